/*
 * Wires the back button of CommunityActivity to onViewClicked through a debouncing click listener.
 * The base class binding is set up first. unbind clears the target and the listener, and it may
 * run only once.
 */
package com.sysanix.live.community;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseTabActivity_ViewBinding;

public class CommunityActivity_ViewBinding extends BaseTabActivity_ViewBinding {

    private CommunityActivity target;

    private View view7f090078;

    public CommunityActivity_ViewBinding(CommunityActivity target) {
        // The window's decor view serves as the root for view lookups.
        this(target, target.getWindow().getDecorView());
    }

    public CommunityActivity_ViewBinding(CommunityActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // findRequiredView throws if the layout has no backBtn; the text given here names the
        // bound method in that error.
        view = Utils.findRequiredView(source, R.id.backBtn, "method 'onViewClicked'");
        view7f090078 = view;
        View.OnClickListener backBtn = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        };

        view.setOnClickListener(backBtn);
    }

    @Override
    public void unbind() {
        // A second unbind throws, because target was set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listener drops the view's reference to target through the listener.
        view7f090078.setOnClickListener(null);
        view7f090078 = null;

        super.unbind();
    }
}
