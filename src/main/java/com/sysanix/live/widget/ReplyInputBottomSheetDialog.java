/*
 * A BottomSheetDialog whose window height is the screen height minus the status bar. Its sheet
 * container gets a translucent black background while the window background becomes transparent.
 * Each setContentView overload reapplies the background after the base call, since the sheet
 * container is looked up in the window once content is installed.
 */
package com.sysanix.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.sysanix.live.R;
import com.sysanix.live.utils.ResourceUtils;

public class ReplyInputBottomSheetDialog extends BottomSheetDialog {

    public ReplyInputBottomSheetDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int screenHeight = ResourceUtils.getScreenHeight();
        // A fallback status bar height for when getOwnerActivity returns null; otherwise the
        // height is measured from the owner activity.
        int statusBarHeight = 75;
        if (getOwnerActivity() != null) {
            Log.w("BottomSheetDialog", "statusBarHeight");
            statusBarHeight = ImmersionBar.getStatusBarHeight(getOwnerActivity());
        }
        // For example, a 2340px screen with a 75px status bar gives a 2265px dialog.
        int dialogHeight = (screenHeight - statusBarHeight);

        if (getWindow() != null) {
            Log.w("BottomSheetDialog", "getWindow()!=null dialogHeight:" + dialogHeight);
            // A computed height of zero falls back to MATCH_PARENT.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    dialogHeight == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : dialogHeight);
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setBackground();
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        setBackground();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        setBackground();
    }

    /**
     * The lookup runs after super.setContentView, so the sheet view exists when this is called
     * from the overloads.
     */
    private void setBackground() {
        if (getWindow() != null) {
            getWindow().findViewById(R.id.design_bottom_sheet)
                    .setBackgroundColor(Color.parseColor("#66000000"));//这里是背景修改了颜色
            // ColorDrawable(0) is fully transparent, so only the sheet's #66000000 black, about
            // 40% opaque, shows behind the content.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
    }
}
