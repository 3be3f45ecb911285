/*
 * Binds BaseDialog's annotated view fields and click handlers by resource id, and undoes that in
 * unbind. Construction looks up each required view in the given source and casts it to its field
 * type. It also hooks debounced click listeners on the cancel and confirm views to onCancel and
 * onConfirm. unbind nulls the fields and listeners and may run only once per binding.
 */
package com.sysanix.live.commom.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysanix.live.R;

public class BaseDialog_ViewBinding implements Unbinder {
    private BaseDialog target;

    private View cancelView;
    private View confirmView;

    public BaseDialog_ViewBinding(BaseDialog target) {
        // Without an explicit source, the dialog window's decor view is searched, so the dialog
        // must already have a window with its content set.
        this(target, target.getWindow().getDecorView());
    }

    public BaseDialog_ViewBinding(final BaseDialog target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_dialog, "field 'tvTitle'", TextView.class);
        // findRequiredView throws when the id is missing from the source, and the message names
        // the field and method.
        View view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onCancel'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        cancelView = view;
        // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap triggers
        // onCancel once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancel();
            }
        });
        View view1 = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onConfirm'");
        target.tvConfirm = Utils.castView(view1, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        confirmView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirm();
            }
        });
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        target.layoutDialogParent = Utils.findRequiredViewAsType(source, R.id.layout_dialog_parent, "field 'layoutDialogParent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BaseDialog target = this.target;
        // A second unbind finds target null and throws, so callers must drop the binding after one
        // call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tvTitle = null;
            target.tvCancel = null;
            target.tvConfirm = null;
            target.flContent = null;
            target.layoutDialogParent = null;
            cancelView.setOnClickListener(null);
            cancelView = null;
            confirmView.setOnClickListener(null);
            confirmView = null;
        }
    }
}
