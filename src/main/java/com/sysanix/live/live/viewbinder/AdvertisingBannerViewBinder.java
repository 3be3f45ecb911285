/*
 * Shows a BannerRes as one list row holding a Banner carousel. On each bind it builds a new
 * AdvertisingBannerAdapter over item.getData(), gives it the click listener, attaches a
 * CircleIndicator, and registers the banner with the lifecycle owner if one was set. Both setters
 * must be called before rows bind. The listener is copied into each adapter at bind time, so
 * replacing it later does not reach adapters that already exist.
 */
package com.sysanix.live.live.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.imformation.entity.BannerRes;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import me.drakeet.multitype.ItemViewBinder;

public class AdvertisingBannerViewBinder extends ItemViewBinder<BannerRes, AdvertisingBannerViewBinder.Holder> {
	private OnAdBannerClickListener onAdBannerClickListener;
	/**
	 * Holds a LifecycleOwner, not an observer; it is passed to addBannerLifecycleObserver so the
	 * banner is tied to that owner's lifecycle.
	 */
	private LifecycleOwner bannerLifecycleObserver;

	public void setOnAdBannerClickListener(OnAdBannerClickListener onAdBannerClickListener) {
		this.onAdBannerClickListener = onAdBannerClickListener;
	}

	public void setBannerLifecycleObserver(LifecycleOwner bannerLifecycleObserver) {
		this.bannerLifecycleObserver = bannerLifecycleObserver;
	}

	@Override
	protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		return new Holder(inflater.inflate(R.layout.item_advertising_banner, parent, false));
	}

	@Override
	protected void onBindViewHolder(@NonNull Holder holder, @NonNull BannerRes item) {
		// A fresh adapter on every bind replaces whatever a recycled Banner showed before.
		AdvertisingBannerAdapter bannerAdapter = new AdvertisingBannerAdapter(item.getData());
		if (null != onAdBannerClickListener) bannerAdapter.setOnAdBannerClickListener(onAdBannerClickListener);
		// The indicator is built with the application context from MyApp, not with the parent
		// view's context.
		holder.banner.setAdapter(bannerAdapter).setIndicator(new CircleIndicator(MyApp.getContext()));
		// This runs on every bind, so a recycled holder registers with the owner again each time
		// it is rebound.
		if (null != bannerLifecycleObserver) holder.banner.addBannerLifecycleObserver(bannerLifecycleObserver);
	}

	static class Holder extends RecyclerView.ViewHolder {
		Banner banner;

		public Holder(@NonNull View itemView) {
			super(itemView);
			banner = itemView.findViewById(R.id.banner_advertising);
		}
	}
}
