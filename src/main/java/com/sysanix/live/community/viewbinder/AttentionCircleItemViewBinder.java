/*
 * Binds one followed circle as a single tappable row: the circle's logo is drawn as a drawable on
 * the same TextView that shows its title, and a tap forwards the row's position and bean to an
 * optional listener that the enclosing list binder shares with it.
 */
package com.sysanix.live.community.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.community.entity.MyAttentionCircleRes;
import com.sysanix.live.utils.ImageUtils;
import com.sysanix.live.utils.ResourceUtils;

import me.drakeet.multitype.ItemViewBinder;

public class AttentionCircleItemViewBinder extends ItemViewBinder<MyAttentionCircleRes.DataBean,AttentionCircleItemViewBinder.Holder> {
    /**
     * Optional; while it is null, taps on the row do nothing.
     */
    private AttentionCommunityListViewBinder.OnCircleClickListener onCircleClickListener;

    public void setOnCircleClickListener(AttentionCommunityListViewBinder.OnCircleClickListener onCircleClickListener) {
        this.onCircleClickListener = onCircleClickListener;
    }

    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_attention_circle, parent, false));
    }

    @Override
    protected void onBindViewHolder(Holder holder, MyAttentionCircleRes.DataBean bean) {
        ImageUtils.loadDrawableForTextViewWithCorner(bean.getLogo(),holder.tvCircle, R.drawable.icon_team_default, ResourceUtils.dp2px(48.0F),1,ResourceUtils.dp2px(2.0F));
        holder.tvCircle.setText(bean.getTitle());
        // The listener field is read when the tap happens, not at bind time, so a listener set
        // after binding still takes effect; the position also comes from getPosition at tap time.
        holder.itemView.setOnClickListener(view -> {
            if (onCircleClickListener != null){
                onCircleClickListener.onCircleClick(getPosition(holder),bean);
            }
        });
    }
    static class Holder extends RecyclerView.ViewHolder {
        TextView tvCircle;
        Holder(@NonNull View itemView) {
            super(itemView);
            tvCircle = itemView.findViewById(R.id.tv_circle);
        }
    }
}
