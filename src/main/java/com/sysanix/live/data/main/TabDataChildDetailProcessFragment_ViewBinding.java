/*
 * Binds titleBtn from the inflated layout on top of the base fragment's bindings, and clears it
 * again on unbind.
 */
package com.sysanix.live.data.main;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseRecyclerViewFragment_ViewBinding;

public class TabDataChildDetailProcessFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    private TabDataChildDetailProcessFragment target;

    public TabDataChildDetailProcessFragment_ViewBinding(TabDataChildDetailProcessFragment target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the layout has no titleBtn view of type TextView.
        target.titleBtn = Utils.findRequiredViewAsType(source, R.id.titleBtn, "field 'titleBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        TabDataChildDetailProcessFragment target = this.target;
        // unbind may run only once; the target is dropped first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBtn = null;

        super.unbind();
    }
}
