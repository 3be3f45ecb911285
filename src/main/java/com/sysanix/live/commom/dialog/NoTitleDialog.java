/*
 * A fixed-width dialog, with no cancelling, that shows a message with confirm and cancel buttons.
 * Each button notifies its listener first and then dismisses the dialog itself, so listeners do
 * not need to close it. The message is read once in onCreate, so setMessage must be called before
 * the dialog is first shown. The listeners are read at click time, so they can be set later.
 */
package com.sysanix.live.commom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sysanix.live.R;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.utils.AppUtil;

public class NoTitleDialog extends Dialog implements View.OnClickListener {

    private String message;
    private OnCancelListener cancelListener;
    private OnConfirmListener confirmListener;

    private TextView message_tv;
    private Context context;
    private Button bt_cancel;
    private Button bt_confirm;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCancel(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setConfirm(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public NoTitleDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public NoTitleDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_no_title);
        // Window setup: rounded white background, 270 dp width, and no closing by the back key or
        // by outside touches, so the two buttons are the only way to close it.
        getWindow().setBackgroundDrawableResource(R.drawable.round_corner_6dp_white);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        Point p1 = new Point();
        display.getSize(p1);
        layoutParams.width = AppUtil.dp2px(context,270);

        getWindow().setAttributes(layoutParams);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        message_tv = findViewById(R.id.message);
        bt_confirm = findViewById(R.id.confirm);
        bt_cancel = findViewById(R.id.cancel);

        // When the message fails the check, the text is cleared, so the message view stays in the
        // layout but is empty.
        if (StringUtils.isNotNull(message)) {
            message_tv.setText(message);
        } else {
            message_tv.setText("");
        }

        bt_confirm.setOnClickListener(this);
        bt_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The listener runs before dismiss, while the dialog is still showing. Dismiss runs
            // even when no listener is set.
            case R.id.confirm:
                if (confirmListener != null) {
                    confirmListener.onConfirm(NoTitleDialog.this);
                }
                dismiss();
                break;
            // Same order as confirm: notify the listener, then dismiss.
            case R.id.cancel:
                if (cancelListener != null) {
                    cancelListener.onCancel(NoTitleDialog.this);
                }
                dismiss();
                break;
        }
    }

    public interface OnConfirmListener {
        void onConfirm(NoTitleDialog dialog);
    }

    public interface OnCancelListener {
        void onCancel(NoTitleDialog dialog);
    }
}
