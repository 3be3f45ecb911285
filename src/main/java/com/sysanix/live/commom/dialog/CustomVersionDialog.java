/*
 * Shows a modal dialog with a title, a confirm button and an image-based cancel button, drawn over
 * a transparent window so that only the layout's own shape is visible. Title, confirm text and
 * listeners are set before show(). onCreate applies the texts once, and each button calls its
 * listener if one is set and then dismisses. The back key and outside taps do not close it.
 */
package com.sysanix.live.commom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysanix.live.R;

public class CustomVersionDialog extends Dialog implements View.OnClickListener {

    /**
     * 标题内容
     */
    private String title;

    /**
     * 提示内容
     */
    private String message;


    /**
     * 确定按钮内容
     */
    private String confirm;

    /**
     * 确定按钮文字颜色
     */
    private int btn_color_confirm;

    /**
     * 取消的回调接口
     */
    private IOnCancelListener cancelListener;

    /**
     * 确定的回调接口
     */
    private IOnConfirmListener confirmListener;


    private TextView tv_title;
    private Button bt_confirm;
    private ImageView bt_cancel;
    private Context context;


    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The cancel control is an ImageView with no text, so this setter takes only a listener.
     */
    public void setCancel(IOnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setConfirm(String confirm, IOnConfirmListener confirmListener) {
        this.confirm = confirm;
        this.confirmListener = confirmListener;
    }


    public CustomVersionDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CustomVersionDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_version);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        setCanceledOnTouchOutside(false);
        setCancelable(false);
        tv_title = (TextView) findViewById(R.id.title_dl);
        // Both buttons are looked up under the versionchecklib ids, so the layout must define
        // views with exactly these ids.
        bt_confirm = (Button) findViewById(R.id.versionchecklib_version_dialog_commit);
        bt_cancel = (ImageView) findViewById(R.id.versionchecklib_version_dialog_cancel);
        // An empty title or confirm text leaves the layout's own text in place.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        if (!TextUtils.isEmpty(confirm)) {
            bt_confirm.setText(confirm);
        }
        // btn_color_confirm is a color resource id; at its default 0 the layout color is kept.
        if (this.btn_color_confirm != 0) {
            bt_confirm.setTextColor(context.getResources().getColor(this.btn_color_confirm));
        }
        bt_confirm.setOnClickListener(this);
        bt_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The cases match the ids bound in onCreate. In both cases the listener runs first and
            // dismiss follows, so the listener still sees the dialog showing.
            case R.id.versionchecklib_version_dialog_cancel:
                if (cancelListener != null) {
                    cancelListener.onCancel(this);
                }
                dismiss();
                break;
            case R.id.versionchecklib_version_dialog_commit:
                if (confirmListener != null) {
                    confirmListener.onConfirm(this);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface IOnCancelListener {
        void onCancel(CustomVersionDialog dialog);
    }

    public interface IOnConfirmListener {
        void onConfirm(CustomVersionDialog dialog);

    }

}
