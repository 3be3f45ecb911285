/*
 * Binds a banner row for a MultiType list. Each full bind builds an ImageBannerAdapter over the
 * item's data, wires the click and selection listener, and tints the background behind the banner
 * with the selected page's color. Autoplay follows the row's visibility: it starts when the holder
 * is attached to the window and stops when it is detached. It can also be toggled without a rebind
 * by sending one of the two payload constants through a partial update.
 */
package com.sysanix.live.find.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.imformation.adapter.ImageBannerAdapter;
import com.sysanix.live.imformation.entity.BannerRes;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class BannerViewBinder extends ItemViewBinder<BannerRes, BannerViewBinder.Holder> {
    /**
     * Payload values for partial updates; a caller passes one of these as the payload, and the
     * boxed Integer is matched with equals.
     */
    public static int REFRESH_BANNER_START = 16;
    public static int REFRESH_BANNER_STOP = 17;

    private LifecycleOwner bannerLifecycleObserver;
    private ImageBannerAdapter.OnViewBinderInterface onBannerClickListener;

    public void setOnBannerClickListener(ImageBannerAdapter.OnViewBinderInterface onBannerClickListener) {
        this.onBannerClickListener = onBannerClickListener;
    }

    public void setBannerLifecycleObserver(LifecycleOwner bannerLifecycleObserver) {
        this.bannerLifecycleObserver = bannerLifecycleObserver;
    }

    @NonNull
    @Override
    protected BannerViewBinder.Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_viewbinder_banner, parent, false);
        return new BannerViewBinder.Holder(view);
    }

    @Override
    protected void onBindViewHolder(Holder holder, BannerRes item, List<Object> payloads) {
        // An empty payload list means a full bind; otherwise only the first payload is checked and
        // any other value is ignored.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, item);
        } else if (payloads.get(0).equals(REFRESH_BANNER_START)) {
            holder.banner.start();
        } else if (payloads.get(0).equals(REFRESH_BANNER_STOP)) {
            holder.banner.stop();
        }
    }

    @Override
    protected void onBindViewHolder(Holder holder, BannerRes item) {
        // Optional lifecycle owner the banner observes; when it is unset, the banner only follows
        // attach and detach.
        if (bannerLifecycleObserver != null)
            holder.banner.addBannerLifecycleObserver(bannerLifecycleObserver);
        ImageBannerAdapter imageBannerAdapter = new ImageBannerAdapter(item.getData());
        if (onBannerClickListener != null)
            imageBannerAdapter.setOnBannerClickListener(onBannerClickListener);
        holder.banner.setAdapter(imageBannerAdapter)
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Each page change recolors the background and reports that page's data
                        // item to the listener.
                        setBannerBackgroundColor(holder, item, position);
                        if (onBannerClickListener != null)
                            onBannerClickListener.onBannerItemSelected(item.getData().get(position));

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
        // Colors the first page at bind time, since no selection event fires before the user or
        // autoplay moves the banner.
        setBannerBackgroundColor(holder, item, 0);
    }

    private void setBannerBackgroundColor(Holder holder, BannerRes item, int position) {
        // Skips the tint when the data is missing or the position is past its end;
        // Color.parseColor accepts strings such as "#RRGGBB" and throws IllegalArgumentException
        // on anything it cannot parse.
        if (item != null && item.getData() != null && item.getData().size() > position) {
            holder.bannerBg.setBackgroundColor(Color.parseColor(item.getData().get(position).getBackgroundColor()));
        }
    }

    @Override
    protected void onViewDetachedFromWindow(@NonNull Holder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.banner.stop();
    }

    @Override
    protected void onViewAttachedToWindow(@NonNull Holder holder) {
        super.onViewAttachedToWindow(holder);
        holder.banner.start();
    }

    static class Holder extends RecyclerView.ViewHolder {

        ImageView bannerBg;
        Banner banner;

        Holder(@NonNull View itemView) {
            super(itemView);
            bannerBg = itemView.findViewById(R.id.banner_bg);
            banner = itemView.findViewById(R.id.banner);
        }

    }
}
