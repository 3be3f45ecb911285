/*
 * A fixed-width dialog, with no cancelling, that lets the user pick one of two silence scopes (all
 * groups or the current group) by tapping a row, and then confirm or cancel. Each row tap goes
 * through setSilent, which swaps the selected and unselected icons and records the choice in who.
 * Confirm hands that stored value to the confirm listener. The title and listeners must be set
 * before the dialog is first created, since onCreate reads the title once. Neither button
 * dismisses the dialog, so the listeners are responsible for closing it.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sysanix.live.R;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.utils.AppUtil;

public class GroupSilentDialog extends Dialog implements View.OnClickListener {

    /**
     * Scope values that setSilent stores and that the confirm listener receives as who.
     */
    public static final int SILENT_ALL = 1;
    public static final int SILENT_CURRENT = 2;
    private String title;
    private GroupSilentDialog.OnCancelListener cancelListener;
    private GroupSilentDialog.OnConfirmListener confirmListener;

    private TextView title_tv;
    private Context context;
    private Button bt_cancel;
    private Button bt_confirm;
    /**
     * The current scope. It stays 0 until a row is tapped, so confirming without a selection
     * passes 0, which matches neither constant.
     */
    private int who;

    private ImageView img_silent_allGroup,img_silent_currentGroup;
    private LinearLayout layout_silent_allGroup,layout_silent_currentGroup;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCancel(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setConfirm(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public GroupSilentDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public GroupSilentDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Window setup, called right after setContentView in onCreate: rounded white background, 270
     * dp width, and no closing by the back key or by outside touches.
     */
    private void initDialogParams(){
        getWindow().setBackgroundDrawableResource(R.drawable.round_corner_6dp_white);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        Point p1 = new Point();
        display.getSize(p1);
        layoutParams.width = AppUtil.dp2px(context,270);

        getWindow().setAttributes(layoutParams);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_group_silent);
        initDialogParams();
        title_tv = findViewById(R.id.title);
        img_silent_allGroup = findViewById(R.id.img_silent_allGroup);
        img_silent_currentGroup = findViewById(R.id.img_silent_currentGroup);
        layout_silent_allGroup = findViewById(R.id.layout_silent_allGroup);
        layout_silent_currentGroup = findViewById(R.id.layout_silent_currentGroup);
        bt_confirm = findViewById(R.id.confirm);
        bt_cancel = findViewById(R.id.cancel);

        layout_silent_allGroup.setOnClickListener(this);
        layout_silent_currentGroup.setOnClickListener(this);
        bt_confirm.setOnClickListener(this);
        bt_cancel.setOnClickListener(this);

        // If the title fails this check, the layout's own title text is left unchanged.
        if (StringUtils.isNotNull(title)) {
            title_tv.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        // Row taps only change the selection. The confirm and cancel buttons only notify their
        // listeners and leave the dialog open; with no listener set, they do nothing.
        switch (v.getId()){
            case R.id.layout_silent_allGroup:
                setSilent(SILENT_ALL);
                break;
            case R.id.layout_silent_currentGroup:
                setSilent(SILENT_CURRENT);
                break;
            case R.id.confirm:
                if (confirmListener != null) {
                    confirmListener.onConfirm(GroupSilentDialog.this,who);
                }
                break;
            case R.id.cancel:
                if (cancelListener != null) {
                    cancelListener.onCancel(GroupSilentDialog.this);
                }
                break;
        }
    }

    private void setSilent(int who){
        // Any value other than SILENT_ALL selects the current-group row, so after any call exactly
        // one row shows the selected icon.
        if (who == SILENT_ALL){
            img_silent_allGroup.setImageResource(R.drawable.group_window_sel);
            img_silent_currentGroup.setImageResource(R.drawable.group_window_nor);
        } else {
            img_silent_allGroup.setImageResource(R.drawable.group_window_nor);
            img_silent_currentGroup.setImageResource(R.drawable.group_window_sel);
        }

        // Stored after the icons change, so that confirm reports the row the user tapped last.
        this.who = who;

    }

    public interface OnConfirmListener {
        void onConfirm(GroupSilentDialog dialog, int who);
    }

    public interface OnCancelListener {
        void onCancel(GroupSilentDialog dialog);
    }
}
