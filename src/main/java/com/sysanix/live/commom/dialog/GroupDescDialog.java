/*
 * Shows a fixed-width modal dialog with a text field for a group description and cancel and
 * confirm buttons. Confirm checks the length of the entered text, and only text that passes is
 * given to the confirm listener before the dialog dismisses. Cancel calls its listener and
 * dismisses. Listeners may be set before or after show(), since they are read only when a button
 * is tapped.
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
import android.widget.EditText;
import android.widget.Toast;

import com.sysanix.live.R;
import com.sysanix.live.commom.util.ToastUtil;
import com.sysanix.live.utils.AppUtil;

public class GroupDescDialog extends Dialog implements View.OnClickListener {



    private Context context;

    /**
     * 取消的回调接口
     */
    private OnCancelListener cancelListener;

    /**
     * 确定的回调接口
     */
    private OnConfirmListener confirmListener;

    private EditText content_dl;
    private Button bt_confirm, bt_cancel;

    public void setCancel(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setConfirm(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public GroupDescDialog(Context context) {
        super(context);
        this.context = context;
    }

    public GroupDescDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_group_desc);

        getWindow().setBackgroundDrawableResource(R.drawable.round_corner_6dp_white);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Point point = new Point();
        display.getSize(point);
        // The width is 270dp converted to pixels, whatever the screen size.
        lp.width = AppUtil.dp2px(context, 270);
        getWindow().setAttributes(lp);

        // The back key and outside taps cannot close the dialog, so it closes only through the
        // buttons.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        content_dl = (EditText) findViewById(R.id.content_dl);
        bt_confirm = (Button) findViewById(R.id.confirm);
        bt_cancel = (Button) findViewById(R.id.cancel);
        bt_confirm.setOnClickListener(this);
        bt_cancel.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                if (cancelListener != null) {
                    cancelListener.onCancel(this);
                }
                dismiss();
                break;
            case R.id.confirm:
                // The limit is checked on the trimmed text. 101 non-space characters are rejected
                // with a toast and the dialog stays open, while 100 characters plus trailing
                // spaces pass.
                if (content_dl.getText().toString().trim().length() > 100) {
                    new ToastUtil(context, "字数已超出限制，请修改后提交", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (confirmListener != null) {
                    // The listener gets the untrimmed text, so surrounding whitespace reaches it
                    // even though the length check ignored it.
                    confirmListener.onConfirm(this, content_dl.getText().toString());
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnCancelListener {
        void onCancel(GroupDescDialog dialog);
    }

    public interface OnConfirmListener {
        void onConfirm(GroupDescDialog dialog, String validate);
    }


}
