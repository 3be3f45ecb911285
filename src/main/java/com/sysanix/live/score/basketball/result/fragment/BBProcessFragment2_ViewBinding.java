/*
 * Binds BBProcessFragment2's refresh button and date label from the inflated view and routes the
 * button's clicks to onViewClicked through a debouncing listener. unbind reverses this and may run
 * only once per binding.
 */
package com.sysanix.live.score.basketball.result.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseRecyclerViewFragment_ViewBinding;

import pl.droidsonroids.gif.GifImageView;

public class BBProcessFragment2_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {

	private BBProcessFragment2 target;

	private View btnGifRefreshView;

	@UiThread
	public BBProcessFragment2_ViewBinding(final BBProcessFragment2 target, View source) {
		// The base binding runs first, so the inherited list views are bound before this class
		// adds its own.
		super(target, source);

		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.btn_gif_refresh, "field 'btnGifRefresh' and method 'onViewClicked'");
		target.btnGifRefresh = Utils.castView(view, R.id.btn_gif_refresh, "field 'btnGifRefresh'", GifImageView.class);
		btnGifRefreshView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
		target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
	}

	@Override
	public void unbind() {
		BBProcessFragment2 target = this.target;
		// A second unbind throws, because the first one cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.btnGifRefresh = null;
		target.date = null;

		// Removing the listener stops the view from calling into the fragment after its fields are
		// cleared.
		btnGifRefreshView.setOnClickListener(null);
		btnGifRefreshView = null;

		super.unbind();
	}
}
