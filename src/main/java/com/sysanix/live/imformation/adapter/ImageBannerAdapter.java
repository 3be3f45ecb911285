/*
 * Binds banner entries to the pages of the banner library, showing each entry's image through
 * ImageUtils.displayCircleImg and, when one is present, its title over a banner background. Page
 * taps go to the OnViewBinderInterface set through setOnBannerClickListener. The field is read
 * when the tap happens, so a listener set after binding still receives clicks.
 */
package com.sysanix.live.imformation.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.imformation.entity.BannerRes;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.utils.ImageUtils;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class ImageBannerAdapter extends BannerAdapter<BannerRes.DataBean, ImageBannerAdapter.BannerViewHolder> {

    /**
     * Caches the image and title views from banner_image_title so that binding never searches the
     * layout again.
     */
    static class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        public TextView title;

        BannerViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            title = view.findViewById(R.id.bannerTitle);
        }
    }

    public ImageBannerAdapter(List<BannerRes.DataBean> mDatas) {
        super(mDatas);
    }


    public void setOnBannerClickListener(OnViewBinderInterface onBannerClickListener) {
        this.onBannerClickListener = onBannerClickListener;
    }

    /**
     * Null until setOnBannerClickListener is called; taps are ignored while it stays null.
     */
    private OnViewBinderInterface onBannerClickListener;

    public interface OnViewBinderInterface {
        void onBannerItemSelected(BannerRes.DataBean dataBean);

        void onItemClick(BannerRes.DataBean dataBean);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(BannerUtils.getView(parent, R.layout.banner_image_title));
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerRes.DataBean data, int position, int size) {
        ImageUtils.displayCircleImg(MyApp.getContext(), data.getBannerImg(), holder.imageView);
        // Text and background are applied only when StringUtils.isNotNull accepts the title.
        if (StringUtils.isNotNull(data.getTitle())) {
            holder.title.setText(data.getTitle());
            holder.title.setBackgroundResource(R.drawable.shape_bg_banner);
        }
        // The lambda captures this page's entry, so each rebind replaces the listener with one for
        // the newly bound data.
        holder.itemView.setOnClickListener(view -> {
            if (null != onBannerClickListener) onBannerClickListener.onItemClick(data);
        });
    }

}
