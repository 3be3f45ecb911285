/*
 * A fixed-width dialog that shows one optional message and a single confirm button, and cannot be
 * cancelled. Callers set the message and the confirm listener before the dialog is first shown,
 * because onCreate reads the message only once when it builds the views. The confirm click is
 * handed to the listener together with the dialog itself.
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

import androidx.annotation.NonNull;

import com.sysanix.live.R;
import com.sysanix.live.utils.AppUtil;

public class GroupDialog extends Dialog implements View.OnClickListener {
    private TextView content_dl;
    private Button confirm;
    /**
     * Read only in onCreate, so changing it after the dialog has been created does not update the
     * text.
     */
    private String msg;
    private OnConfirmListener confirmListener;
    private Context context;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setConfirm(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public GroupDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public GroupDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_group);
        getWindow().setBackgroundDrawableResource(R.drawable.round_corner_6dp_white);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        Point p1 = new Point();
        display.getSize(p1);
        // The width is fixed at 270 dp, converted to pixels for this context, whatever the screen
        // size.
        layoutParams.width = AppUtil.dp2px(context, 270);

        getWindow().setAttributes(layoutParams);
        // The back key and outside touches are both disabled, so the dialog closes only when code
        // calls dismiss.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        content_dl = findViewById(R.id.content_dl);
        confirm = findViewById(R.id.confirm);
        // A null or empty message hides the text view entirely rather than leaving a blank line.
        if (!TextUtils.isEmpty(msg)) {
            content_dl.setText(msg);
        } else {
            content_dl.setVisibility(View.GONE);
        }

        confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The click does not dismiss the dialog, so the listener must close it if needed. With no
        // listener set, the button does nothing.
        if (v.getId() == R.id.confirm) {
            if (confirmListener!=null){
                confirmListener.onConfirm(GroupDialog.this);
            }
        }
    }

    public interface OnConfirmListener {
        void onConfirm(GroupDialog dialog);
    }


}
