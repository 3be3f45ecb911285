/*
 * Binds flIndicator for MyCommunityActivity after the base tab binding has run, and on unbind
 * clears it before handing back to the base class; a second unbind throws.
 */
package com.sysanix.live.mine.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseTabActivity_ViewBinding;

public class MyCommunityActivity_ViewBinding extends BaseTabActivity_ViewBinding {
    private MyCommunityActivity target;

    public MyCommunityActivity_ViewBinding(MyCommunityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyCommunityActivity_ViewBinding(MyCommunityActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the layout has no fl_indicator or if that view is not a FrameLayout.
        target.flIndicator = Utils.findRequiredViewAsType(source, R.id.fl_indicator, "field 'flIndicator'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        MyCommunityActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.flIndicator = null;

        super.unbind();
    }
}
