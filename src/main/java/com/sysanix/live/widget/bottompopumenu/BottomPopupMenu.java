/*
 * Base for the bottom sheets in this package. Each constructor stores the context and runs init,
 * which sets a shared frame layout and clears the sheet container's background. init then adds the
 * subclass view from createView into fl_root and calls helpYourself to bind it. Both hooks run
 * inside the super constructor, before subclass field initializers execute.
 */
package com.sysanix.live.widget.bottompopumenu;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sysanix.live.R;

public abstract class BottomPopupMenu extends BottomSheetDialog {

    protected Context context;
    private FrameLayout rootView;

    BottomPopupMenu(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }
    BottomPopupMenu(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        init();
    }
    BottomPopupMenu(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        init();
    }

    private void init () {
        setContentView(R.layout.bottom_popup_menu);
        // Makes the Material sheet container transparent, so only the inflated content's own
        // background is drawn.
        if (getBackground() != null) {
            getBackground().setBackgroundResource(R.color.transparent);
        }
        rootView = findViewById(R.id.fl_root);
        if (rootView != null) {
            View mContentView = createView();
            rootView.addView(mContentView);
            // Runs only after the content view is attached, so findViewById in subclasses can
            // reach the inflated children.
            helpYourself();
        }
    }

    /**
     * 创建内容view
     * @return View
     */
    protected abstract View createView ();

    protected abstract void helpYourself ();

    private View getBackground() {
        FrameLayout design_bottom_sheet = getDelegate().findViewById(R.id.design_bottom_sheet);
        return design_bottom_sheet;
    }
}
