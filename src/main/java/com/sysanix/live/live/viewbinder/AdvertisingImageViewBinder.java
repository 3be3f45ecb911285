/*
 * Shows a BannerRes as a single static ad image row. Only the first DataBean in item.getData() is
 * used: its bannerImg is loaded into iv_advertising_image, with the placeholder drawable for
 * loading and error. A tap on the row passes that same first entry to the optional listener. The
 * data list must hold at least one entry, because an empty list makes get(0) throw
 * IndexOutOfBoundsException during binding.
 */
package com.sysanix.live.live.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.imformation.entity.BannerRes;
import com.sysanix.live.utils.ImageUtils;

import me.drakeet.multitype.ItemViewBinder;

public class AdvertisingImageViewBinder extends ItemViewBinder<BannerRes, AdvertisingImageViewBinder.Holder> {

	private OnAdBannerClickListener onAdBannerClickListener;

	public void setOnAdBannerClickListener(OnAdBannerClickListener onAdBannerClickListener) {
		this.onAdBannerClickListener = onAdBannerClickListener;
	}

	@Override
	protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		return new Holder(inflater.inflate(R.layout.item_advertising_image, parent, false));
	}

	@Override
	protected void onBindViewHolder(@NonNull Holder holder, @NonNull BannerRes item) {
		ImageUtils.loadImage(holder.ivAd, item.getData().get(0).getBannerImg(),
				R.drawable.picture_image_placeholder, R.drawable.picture_image_placeholder);
		holder.itemView.setOnClickListener(v -> {
			// The first entry is fetched again when the tap happens, so the listener gets whatever
			// the list's first element is at that moment.
			if (null != onAdBannerClickListener) onAdBannerClickListener.onClick(item.getData().get(0));
		});
	}

	static class Holder extends RecyclerView.ViewHolder {
		ImageView ivAd;
		public Holder(@NonNull View itemView) {
			super(itemView);
			ivAd = itemView.findViewById(R.id.iv_advertising_image);
		}
	}
}
