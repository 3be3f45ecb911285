/*
 * Binds the three text views of LiveHistoryActivity to their layout views, sends their clicks to
 * one handler, and undoes all of it on unbind. The constructor runs the base binding first, then
 * for each id looks up the required view, casts it into the activity field, keeps the view in a
 * private field and attaches a debouncing click listener. unbind works in reverse: it clears the
 * activity fields, detaches the listeners, and only then hands over to the base unbind.
 */
package com.sysanix.live.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseRecyclerViewActivity_ViewBinding;

public class LiveHistoryActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {
    private LiveHistoryActivity target;

    private View viewSource;
    private View viewSource1;
    private View viewSource2;

    public LiveHistoryActivity_ViewBinding(LiveHistoryActivity target) {
        // Uses the window's decor view as the root, so the id lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public LiveHistoryActivity_ViewBinding(final LiveHistoryActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_query, "field 'tvQuery' and method 'onViewClicked'");
        target.tvQuery = Utils.castView(view, R.id.tv_query, "field 'tvQuery'", TextView.class);
        // The view is kept here so unbind can still remove its listener after the activity field
        // has been cleared.
        viewSource = view;
        // All three views call the same onViewClicked, which gets the clicked view so it can tell
        // them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
        target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        viewSource1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
        target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        viewSource2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LiveHistoryActivity target = this.target;
        // The target is nulled right below, so a second unbind call always throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tvQuery = null;
        target.tvStartTime = null;
        target.tvEndTime = null;

        // Detaching the listeners stops the views from keeping a reference to the unbound
        // activity.
        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource1.setOnClickListener(null);
        viewSource1 = null;
        viewSource2.setOnClickListener(null);
        viewSource2 = null;

        super.unbind();
    }
}
