/*
 * Connects the back button in RecommendMainActivity's window to onViewClicked, on top of the base
 * tab bindings, and undoes that link in unbind.
 */
package com.sysanix.live.recommend.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseTabActivity_ViewBinding;

public class RecommendMainActivity_ViewBinding extends BaseTabActivity_ViewBinding {
    private RecommendMainActivity target;

    /**
     * Kept so unbind can remove the click listener from the same view.
     */
    private View view2131296376;

    public RecommendMainActivity_ViewBinding(RecommendMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RecommendMainActivity_ViewBinding(final RecommendMainActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if backBtn is missing, and the message names the method that
        // needed it.
        view = Utils.findRequiredView(source, R.id.backBtn, "method 'onViewClicked'");
        view2131296376 = view;
        // The debouncing listener ignores rapid repeat taps, so finish is not triggered twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind fails, because target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;

        view2131296376.setOnClickListener(null);
        view2131296376 = null;

        super.unbind();
    }
}
