/*
 * Feeds a Banner carousel with one full-size, center-cropped ImageView page per
 * BannerRes.DataBean. Each page's bannerImg is loaded with the same placeholder drawable for the
 * loading and error states. A tap on a page passes that page's DataBean to an optional
 * OnAdBannerClickListener. The listener field is read when the tap happens, so setting it after
 * pages are bound still takes effect.
 */
package com.sysanix.live.live.viewbinder;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.imformation.entity.BannerRes;
import com.sysanix.live.utils.ImageUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * 广告轮播banner
 */
public class AdvertisingBannerAdapter
		extends BannerAdapter<BannerRes.DataBean, AdvertisingBannerAdapter.Holder> {

	@Nullable
	@Override
	public Holder onCreateHolder(ViewGroup parent, int viewType) {
		// The ImageView is the whole page; nothing is inflated, so Holder.imageView and itemView
		// are the same object.
		final ImageView imageView = new ImageView(parent.getContext());
		imageView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		return new Holder(imageView);
	}

	@Override
	public void onBindView(Holder holder, BannerRes.DataBean data, int position, int size) {
		Log.w("广告轮播", data.getBannerImg());
		ImageUtils.loadImage(holder.imageView, data.getBannerImg(),
				R.drawable.picture_image_placeholder, R.drawable.picture_image_placeholder);
		// The click listener is set again on every bind, so a recycled page reports the DataBean
		// it shows now rather than an earlier one.
		holder.itemView.setOnClickListener(v -> {
			if (null != onAdBannerClickListener) onAdBannerClickListener.onClick(data);
		});
	}

	private OnAdBannerClickListener onAdBannerClickListener;

	/**
	 * Package-private: AdvertisingBannerViewBinder creates one with the data list of a single
	 * BannerRes.
	 */
	AdvertisingBannerAdapter(List<BannerRes.DataBean> datas) {
		super(datas);
	}

	public void setOnAdBannerClickListener(OnAdBannerClickListener onAdBannerClickListener) {
		this.onAdBannerClickListener = onAdBannerClickListener;
	}

	static class Holder extends RecyclerView.ViewHolder {
		private ImageView imageView;

		public Holder(@NonNull ImageView imageView) {
			super(imageView);
			this.imageView = imageView;
		}
	}
}
