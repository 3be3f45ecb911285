/*
 * Shows a fixed-width modal confirm dialog with an optional title, an optional message, and cancel
 * and confirm buttons. Callers set the texts, the confirm text color and the listeners through the
 * setters, then call show(). onCreate reads the texts and the color once, so changes made after
 * the first show do not appear, while the listeners are read only at click time. The back key and
 * outside touches cannot close it, so only the two buttons do; each calls its listener if one is
 * set and then dismisses.
 */
package com.sysanix.live.commom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysanix.live.R;
import com.sysanix.live.utils.AppUtil;

public class CustomDialog extends Dialog implements View.OnClickListener {

    /**
     * 确定按钮文字颜色
     */
    private int btn_color_confirm;


    /**
     * Takes a color resource id, not a color value. onCreate resolves it with getColor, and the
     * default 0 means the button keeps its layout color.
     */
    public void setBtn_color_confirm(int colorId) {
        this.btn_color_confirm = colorId;
    }

    /**
     * 标题内容
     */
    private String title;

    /**
     * 提示内容
     */
    private String message;

    /**
     * 取消按钮内容
     */
    private String cancel;

    /**
     * 确定按钮内容
     */
    private String confirm;

    /**
     * 取消的回调接口
     */
    private OnCancelListener cancelListener;

    /**
     * 确定的回调接口
     */
    private OnConfirmListener confirmListener;

    /**
     * 内容的回调接口
     */
    private OnContentListener contentListener;

    private TextView tv_title, tv_message;
    private Button bt_confirm, bt_cancel;
    private Context context;


    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * An empty or null text keeps the button label from the layout, and a null listener makes the
     * button only dismiss the dialog.
     */
    public void setCancel(String cancel, OnCancelListener cancelListener) {
        this.cancel = cancel;
        this.cancelListener = cancelListener;
    }

    public void setConfirm(String confirm, OnConfirmListener confirmListener) {
        this.confirm = confirm;
        this.confirmListener = confirmListener;
    }

    public void setOnContentListener(OnContentListener onContentListener) {
        this.contentListener = onContentListener;
    }


    public CustomDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_custom);

        getWindow().setBackgroundDrawableResource(R.drawable.round_corner_6dp_white);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Point point = new Point();
        display.getSize(point);
        // The width is fixed at 270dp converted to pixels, so the dialog keeps the same physical
        // width on every screen size.
        lp.width = AppUtil.dp2px(context, 270);
        getWindow().setAttributes(lp);

        // With both flags off, the back key and taps outside leave the dialog open, so only the
        // buttons close it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        tv_title = (TextView) findViewById(R.id.title_dl);
        tv_message = (TextView) findViewById(R.id.content_dl);
        bt_confirm = (Button) findViewById(R.id.confirm);
        bt_cancel = (Button) findViewById(R.id.cancel);
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        } else {
            // Without a title the message takes its place. It is drawn at 17sp with a 30dp top
            // margin and a 9dp bottom margin, replacing whatever layout params the layout gave it.
            tv_title.setVisibility(View.GONE);

            tv_message.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = AppUtil.dp2px(context, 30);
            layoutParams.bottomMargin = AppUtil.dp2px(context, 9);
            tv_message.setLayoutParams(layoutParams);
        }
        // An empty message is hidden entirely, so a dialog with neither title nor message shows
        // only the buttons.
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
        if (this.btn_color_confirm != 0) {
            bt_confirm.setTextColor(context.getResources().getColor(this.btn_color_confirm));
        }
        bt_confirm.setOnClickListener(this);
        bt_cancel.setOnClickListener(this);
        tv_message.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The listener runs before dismiss, so it still sees the dialog showing and may read
            // or change it before it closes.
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
            default:
                break;
        }
    }

    public interface OnCancelListener {
        void onCancel(CustomDialog dialog);
    }

    public interface OnConfirmListener {
        void onConfirm(CustomDialog dialog);
    }

    public interface OnContentListener {
        void onClick(CustomDialog dialog);
    }

}
