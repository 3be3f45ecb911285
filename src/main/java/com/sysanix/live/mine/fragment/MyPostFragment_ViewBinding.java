/*
 * Adds the posting button's click binding on top of the base list bindings and releases it on
 * unbind.
 */
package com.sysanix.live.mine.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseRecyclerViewFragment_ViewBinding;

public class MyPostFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {

    private MyPostFragment target;

    private View floatingButtonPostingView;

    public MyPostFragment_ViewBinding(final MyPostFragment target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredView throws if the button is absent, and the description string names the
        // bound method in that error.
        View view = Utils.findRequiredView(source, R.id.floating_button_posting, "method 'onViewClicked'");
        floatingButtonPostingView = view;
        // Debouncing drops rapid repeat taps, so a quick double tap does not open the posting
        // screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because target is nulled on the first call.
        if (target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        floatingButtonPostingView.setOnClickListener(null);
        floatingButtonPostingView = null;

        super.unbind();
    }
}
