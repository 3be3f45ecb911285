/*
 * Shows one incident of a lineup player as a single icon in a RecyclerView row run by the
 * MultiType library. onCreateViewHolder inflates item_lineup_img and caches its ImageView.
 * onBindViewHolder then picks the icon from the incident type and attaches a click listener that
 * forwards taps to the callback given to the constructor.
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
public class BattleImgViewBinder extends ItemViewBinder<LineupRes.DataBean.FirstPlayerBean.FirstBean.IncidentsListBean, BattleImgViewBinder.UIViewHolder> {

    /**
     * Callback shared by every row this binder binds. It is stored as given and called without a
     * null check, so the constructor must receive a non-null instance.
     */
    private OnViewBinderInterface onViewBinderInterface;

    /**
     * Click hook with no arguments: the listener reports only that some row was tapped, not which
     * incident it showed.
     */
    public interface OnViewBinderInterface {
        void onItemClick();
    }

    public BattleImgViewBinder(OnViewBinderInterface onViewBinderInterface) {
        this.onViewBinderInterface = onViewBinderInterface;
    }

    @NonNull
    @Override
    protected UIViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the layout params of item_lineup_img are resolved against it.
        @SuppressLint("InflateParams") View root = inflater.inflate(R.layout.item_lineup_img, parent, false);
        return new UIViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull UIViewHolder holder, @NonNull LineupRes.DataBean.FirstPlayerBean.FirstBean.IncidentsListBean item) {
        initData(holder, item);
        // The listener is set again on every bind, so a recycled row always forwards to this
        // binder's callback.
        initListener(holder);
    }

    private void initListener(UIViewHolder holder) {
        holder.itemView.setOnClickListener((View v) -> {
            onViewBinderInterface.onItemClick();
        });
    }

    public static class UIViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        UIViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }

    /**
     * Maps the incident type to a white icon through an if-else chain. Types 8 and 71 also get
     * icons, although the note below does not list them. For example, type 4 selects
     * analysis_event_red_white_zr and type 71 selects icon_assist_white_zr.
     */
    private void initData(UIViewHolder holder, LineupRes.DataBean.FirstPlayerBean.FirstBean.IncidentsListBean item) {
        //类型 1：进球，3黄牌 4：红牌 9:换下 15:两黄变一红 17:乌龙
        if (item.getType() == 1) {
            holder.imageView.setImageResource(R.drawable.analysis_event_goal_white_zr);
        } else if (item.getType() == 3) {
            holder.imageView.setImageResource(R.drawable.analysis_event_yellow_white_zr);
        } else if (item.getType() == 4) {
            holder.imageView.setImageResource(R.drawable.analysis_event_red_white_zr);
        } else if (item.getType() == 8) {
            holder.imageView.setImageResource(R.drawable.analysis_event_point_white_zr);
        } else if (item.getType() == 9) {
            holder.imageView.setImageResource(R.drawable.icon_put_down_white_zr);
        } else if (item.getType() == 15) {
            holder.imageView.setImageResource(R.drawable.analysis_event_turnred_white_zr);
        } else if (item.getType() == 17) {
            holder.imageView.setImageResource(R.drawable.analysis_event_oolong_white_zr);
        } else if (item.getType() == 71) {
            holder.imageView.setImageResource(R.drawable.icon_assist_white_zr);
        }
    }
}
