/*
 * Connects the fragment's floating post button to its field and its click handler after the base
 * class binds the shared views, and undoes both in unbind.
 */
package com.sysanix.live.community.subFragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseRecyclerViewFragment_ViewBinding;

public class CommunityInformationFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {

    private CommunityInformationFragment target;

    private View floatingButtonPostingView;

    public CommunityInformationFragment_ViewBinding(CommunityInformationFragment target,
          View source) {
        super(target, source);

        this.target = target;

        View view;
        // Looks up the view and fails if it is absent from the layout, then casts it to
        // FloatingActionButton.
        view = Utils.findRequiredView(source, R.id.floating_button_posting, "field 'floatingButtonPosting' and method 'onViewClicked'");
        target.floatingButtonPosting = Utils.castView(view, R.id.floating_button_posting, "field 'floatingButtonPosting'", FloatingActionButton.class);
        floatingButtonPostingView = view;
        // The debouncing listener ignores rapid repeat taps before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CommunityInformationFragment target = this.target;
        // A second unbind throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.floatingButtonPosting = null;

        // Removing the listener releases the reference to the fragment before the base bindings
        // are cleared.
        floatingButtonPostingView.setOnClickListener(null);
        floatingButtonPostingView = null;

        super.unbind();
    }
}
