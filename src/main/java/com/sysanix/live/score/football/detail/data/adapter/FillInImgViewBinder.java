/*
 * Shows one incident of a fill-in player as a single icon, using a MultiType ItemViewBinder over
 * OutIncidentsListBean. The holder caches the one ImageView from item_fillin_img, and initData
 * picks a drawable by incident type.
 */
package com.sysanix.live.score.football.detail.data.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.score.football.detail.data.entity.LineupRes;

import me.drakeet.multitype.ItemViewBinder;

@SuppressWarnings("ALL")
public class FillInImgViewBinder extends ItemViewBinder<LineupRes.DataBean.OutIncidentsListBean, FillInImgViewBinder.UIViewHolder> {

    @NonNull
    @Override
    protected UIViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        @SuppressLint("InflateParams") View root = inflater.inflate(R.layout.item_fillin_img, parent, false);
        return new UIViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull UIViewHolder holder, @NonNull LineupRes.DataBean.OutIncidentsListBean item) {
        initData(holder, item);
    }

    public static class UIViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        UIViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }

    /**
     * Uses the same type codes as BattleImgViewBinder, but maps them to drawables without the
     * _white_zr suffix, and type 9 uses analysis_event_in here. Types 8 and 71 are handled too,
     * although the note below leaves them out. Example: type 17 selects analysis_event_oolong.
     */
    private void initData(UIViewHolder holder, LineupRes.DataBean.OutIncidentsListBean item) {
        //类型 1：进球，3黄牌 4：红牌 15:两黄变一红 17:乌龙
        if (item.getType() == 1) {
            holder.imageView.setImageResource(R.drawable.analysis_event_goal);
        } else if (item.getType() == 3) {
            holder.imageView.setImageResource(R.drawable.analysis_event_yellow);
        } else if (item.getType() == 4) {
            holder.imageView.setImageResource(R.drawable.analysis_event_red);
        } else if (item.getType() == 8) {
            holder.imageView.setImageResource(R.drawable.analysis_event_point_icon);
        } else if (item.getType() == 9) {
            holder.imageView.setImageResource(R.drawable.analysis_event_in);
        } else if (item.getType() == 15) {
            holder.imageView.setImageResource(R.drawable.analysis_event_turnred);
        } else if (item.getType() == 17) {
            holder.imageView.setImageResource(R.drawable.analysis_event_oolong);
        } else if (item.getType() == 71) {
            holder.imageView.setImageResource(R.drawable.icon_assist);
        }
    }
}
