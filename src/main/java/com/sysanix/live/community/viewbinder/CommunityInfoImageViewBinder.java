/*
 * Lays out image thumbnails three per row, each a square ImageView sized from the screen width. It
 * loads each URL into its cell with rounded corners and forwards taps to an optional listener,
 * together with the full item list and the tapped position.
 */
package com.sysanix.live.community.viewbinder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.utils.AppUtil;
import com.sysanix.live.utils.ImageUtils;
import com.sysanix.live.utils.ResourceUtils;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class CommunityInfoImageViewBinder extends ItemViewBinder<String, CommunityInfoImageViewBinder.Holder> {
    private Context mContext;
    private OnImageClickListener onClickListener;

    public CommunityInfoImageViewBinder(Context context) {
        this.mContext = context;
    }

    @Override
    protected Holder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        ImageView icon = new ImageView(mContext);
        // Three columns share the screen width minus 36dp. On a 1080px screen at density 3, 36dp
        // is 108px, so each side is (1080 - 108) / 3 = 324px.
        int size = (int) ((ResourceUtils.getScreenWidth() - ResourceUtils.dp2px(36)) / 3.0f);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(size, size);
        icon.setLayoutParams(layoutParams);
        return new Holder(icon);
    }

    @Override
    protected void onBindViewHolder(Holder holder, String item) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        // Positions 2, 5, 8 and so on end a row and get no end margin, while the others get 6dp.
        // Every position from 3 onward gets a 10dp top margin to separate the rows.
        params.setMarginEnd(ResourceUtils.dp2px((getPosition(holder) + 1) % 3 == 0 ? 0.0f : 6));
        params.setMargins(0, ResourceUtils.dp2px(getPosition(holder) > 2 ? 10 : 0), 0, 0);
        ImageUtils.loadImageWithCorner((ImageView) holder.itemView, item, R.drawable.details_unloaded_picture_two, AppUtil.dp2px(mContext, 2));
        // The position is read at tap time, and nothing happens until setOnClickListener has
        // supplied a listener.
        holder.itemView.setOnClickListener(v -> {
            if (onClickListener != null)
                onClickListener.onClickImage(v, getAdapter().getItems(), getPosition(holder), item);
        });
    }

    public void setOnClickListener(OnImageClickListener listener) {
        this.onClickListener = listener;
    }

    static class Holder extends RecyclerView.ViewHolder {
        public Holder(ImageView imageView) {
            super(imageView);
        }
    }

    public interface OnImageClickListener {
        void onClickImage(View view, List<?> item, int position, String url);
    }
}
