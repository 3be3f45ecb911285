/*
 * Shows a fixed-width, non-cancelable confirm/cancel dialog with an optional message. The setters
 * store the message, button labels, listeners and confirm color, and onCreate applies them once,
 * so they must be set before the first show. A click on either button calls its listener with the
 * dialog and then dismisses it.
 */
package com.sysanix.live.commom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.sysanix.live.R;
import com.sysanix.live.utils.AppUtil;

public class CommonDialog extends Dialog implements View.OnClickListener {

    private Button bt_cancel;
    private Button bt_confirm;
    private TextView tv_message;
    private String message;
    private String cancel;
    private String confirm;

    private Context context;

    private OnCancelListener cancelListener;
    private OnConfirmListener confirmListener;

    /**
     * Color resource id, not a color value; 0 keeps the layout's confirm text color.
     */
    private int btn_color_confirm;

    public void setBtn_color_confirm(int btn_color_confirm) {
        this.btn_color_confirm = btn_color_confirm;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Label and listener are set together; a null or empty label keeps the layout's default text
     * while the listener still applies.
     */
    public void setCancel(String cancel, OnCancelListener cancelListener) {
        this.cancel = cancel;
        this.cancelListener = cancelListener;
    }

    public void setConfirm(String confirm, OnConfirmListener confirmListener) {
        this.confirm = confirm;
        this.confirmListener = confirmListener;
    }

    public CommonDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_common);

        getWindow().setBackgroundDrawableResource(R.drawable.round_corner_6dp_white);
        Display defaultDisplay = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        Point size = new Point();
        defaultDisplay.getSize(size);
        // Width is fixed at 270dp in pixels, and neither outside touches nor the back key close
        // the dialog.
        params.width = AppUtil.dp2px(context, 270);
        getWindow().setAttributes(params);

        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);


        tv_message = findViewById(R.id.content_dl);
        bt_confirm = findViewById(R.id.confirm);
        bt_cancel = findViewById(R.id.cancel);

        // An empty message hides the message view instead of leaving a blank area.
        if (!TextUtils.isEmpty(message)) {
            tv_message.setText(message);
        } else {
            tv_message.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(cancel)) {
            bt_cancel.setText(cancel);
        }

        if (!TextUtils.isEmpty(confirm)) {
            bt_confirm.setText(confirm);
        }

        if (btn_color_confirm != 0){
            // Resolves the resource id against the context's resources before applying it.
            bt_confirm.setTextColor(context.getResources().getColor(btn_color_confirm));
        }

        bt_confirm.setOnClickListener(this);
        bt_cancel.setOnClickListener(this);
        tv_message.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss, so it still sees the dialog showing; with no listener,
        // the button just closes it.
        switch (v.getId()) {
            case R.id.cancel:
                if (cancelListener != null) {
                    cancelListener.onCancel(this);
                }
                dismiss();
                break;
            case R.id.confirm:
                if (confirmListener != null) {
                    confirmListener.onConfirm(this);
                }
                dismiss();
                break;
        }
    }


    /**
     * Each callback gets the dialog, letting one handler serve several dialogs.
     */
    public interface OnCancelListener {
        void onCancel(CommonDialog dialog);
    }

    public interface OnConfirmListener {
        void onConfirm(CommonDialog dialog);
    }

    public interface OnContentListener {
        void onClick(CommonDialog dialog);
    }
}
