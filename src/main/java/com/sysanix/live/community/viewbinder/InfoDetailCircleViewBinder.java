/*
 * Shows one Circle as a list row with its logo, title, description and a formatted line of fans
 * and post count. A tap anywhere on the row passes the bound circle to the OnViewBinderListener
 * given to the constructor. Views are found through ButterKnife when each Holder is constructed.
 */
package com.sysanix.live.community.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysanix.live.R;
import com.sysanix.live.community.entity.Circle;
import com.sysanix.live.utils.ImageUtils;
import com.sysanix.live.utils.ResourceUtils;

import me.drakeet.multitype.ItemViewBinder;

public class InfoDetailCircleViewBinder extends ItemViewBinder<Circle, InfoDetailCircleViewBinder.Holder> {

    /**
     * Must not be null, because the row click calls it without a check.
     */
    private OnViewBinderListener onViewBinderListener;

    public InfoDetailCircleViewBinder(OnViewBinderListener onViewBinderListener) {
        this.onViewBinderListener = onViewBinderListener;
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_circle_info_detail, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull Circle circle) {
        ImageUtils.load(circle.getLogo(), holder.ivLogoCircle);
        holder.tvCircleName.setText(circle.getTitle());
        holder.tvCircleDesc.setText(circle.getDescription());
        // Fans and post count fill the string resource's arguments in that order.
        holder.tvCirclePopularityInfo.setText(ResourceUtils.getString(R.string.args_circle_popularity_info, circle.getFans(), circle.getPostNum()));
        // Replaced on every bind, so a recycled row reports the circle it currently shows.
        holder.itemView.setOnClickListener(v -> onViewBinderListener.onItemClick(circle));
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_logo_circle)
        ImageView ivLogoCircle;
        @BindView(R.id.tv_enter_circle)
        TextView tvEnterCircle;
        @BindView(R.id.tv_circle_name)
        TextView tvCircleName;
        @BindView(R.id.tv_circle_desc)
        TextView tvCircleDesc;
        @BindView(R.id.tv_circle_popularity_info)
        TextView tvCirclePopularityInfo;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the Circle whose row was tapped.
     */
    public interface OnViewBinderListener {
        void onItemClick(Circle circle);
    }

}
