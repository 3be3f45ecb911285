/*
 * Shows a 270 dp wide, rounded white dialog from a fixed layout and routes its two buttons:
 * confirm passes the dialog itself to the listener set through setOnCreateListener, and cancel
 * dismisses it. The listener should be set before the user can tap confirm, since onClick reads
 * the field at tap time.
 */
package com.sysanix.live.commom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.sysanix.live.R;
import com.sysanix.live.utils.AppUtil;

/**
 * 创建群组须知: shows the group rules with a create and a cancel button. Create only calls the
 * listener, which dismisses the dialog and opens the create screen; cancel closes it.
 */
public class CreateGroupDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept so onCreate can turn the dialog width from dp into pixels.
     */
    private Context context;
    private OnCreateListener createListener;

    public CreateGroupDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public void setOnCreateListener(OnCreateListener createListener) {
        this.createListener = createListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_create_group);
        getWindow().setBackgroundDrawableResource(R.drawable.round_corner_6dp_white);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The 270 dp go through the stored context, so the pixel width follows the screen density.
        layoutParams.width = AppUtil.dp2px(context, 270);
        getWindow().setAttributes(layoutParams);
        setCanceledOnTouchOutside(false);

        Button confirm = findViewById(R.id.confirm);
        Button cancel = findViewById(R.id.cancel);
        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm) {
            // Confirm never dismisses the dialog here; with no listener set the tap does nothing
            // and the dialog stays open.
            if (createListener != null) {
                createListener.onCreate(CreateGroupDialog.this);
            }
        } else if (v.getId() == R.id.cancel) {
            dismiss();
        }
    }

    public interface OnCreateListener {
        void onCreate(CreateGroupDialog dialog);
    }
}
