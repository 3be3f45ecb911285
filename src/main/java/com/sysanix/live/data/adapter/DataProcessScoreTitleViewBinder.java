/*
 * Binds one schedule-and-score row: home and away names, a centre separator with both scores, an
 * optional remark, and a nested vertical list of that row's matches. Each holder owns a
 * MultiTypeAdapter that draws DataProcessScoreChildViewBinder rows from the holder's
 * matchBeanList. Binding refills that list in place and notifies the adapter, so the nested list
 * keeps its adapter across binds. Tapping a child match opens MatchDetailActivity from the app's
 * current activity.
 */
package com.sysanix.live.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.commom.util.RecycleViewUtil;
import com.sysanix.live.data.entity.DataProcessOutRes;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.MatchDetailActivity;
import com.sysanix.live.score.football.util.FbUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

// 赛程比分 - 一级view
public class DataProcessScoreTitleViewBinder extends ItemViewBinder<DataProcessOutRes.DataBean, DataProcessScoreTitleViewBinder.UIViewHolder> {

    @Override
    protected DataProcessScoreTitleViewBinder.UIViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_viewbinder_process_data_score_title, parent, false);
        return new DataProcessScoreTitleViewBinder.UIViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull DataProcessScoreTitleViewBinder.UIViewHolder holder, @NonNull DataProcessOutRes.DataBean item) {
        initData(holder, item);
    }

    private void initData(UIViewHolder holder, DataProcessOutRes.DataBean item) {
        holder.name_home.setText(item.getHome());
        holder.name_away.setText(item.getAway());
        // When FbUtils.isAllNoStart accepts the state, the scores are hidden with INVISIBLE rather
        // than GONE, so the team names keep their positions around "VS".
        if (FbUtils.isAllNoStart(item.getState())) {
            //赛程未开始
            holder.score_line.setText("VS");
            holder.score_home.setVisibility(View.INVISIBLE);
            holder.score_away.setVisibility(View.INVISIBLE);
        } else {
            holder.score_line.setText("-");
            holder.score_home.setVisibility(View.VISIBLE);
            holder.score_away.setVisibility(View.VISIBLE);
            // Appending "" turns the numeric scores into text, because setText with a plain int
            // would treat the number as a string resource id.
            holder.score_home.setText(item.getHomeScore() + "");
            holder.score_away.setText(item.getAwayScore() + "");
            //设置比分颜色
            if (item.getHomeScore() > item.getAwayScore()) {
                holder.score_home.setTextColor(MyApp.getContext().getResources().getColor(R.color.time_player));
                holder.score_away.setTextColor(MyApp.getContext().getResources().getColor(R.color.white));
            } else if (item.getHomeScore() < item.getAwayScore()) {
                holder.score_home.setTextColor(MyApp.getContext().getResources().getColor(R.color.white));
                holder.score_away.setTextColor(MyApp.getContext().getResources().getColor(R.color.time_player));
            } else {
                holder.score_home.setTextColor(MyApp.getContext().getResources().getColor(R.color.white));
                holder.score_away.setTextColor(MyApp.getContext().getResources().getColor(R.color.white));
            }
        }
        //备注
        if (StringUtils.isNotNull(item.getRemark())) {
            holder.layout_remark.setVisibility(View.VISIBLE);
            holder.remark.setText(item.getRemark());
        } else {
            holder.layout_remark.setVisibility(View.GONE);
        }
        //子列表
        holder.matchBeanList.clear();
        // The list is cleared and refilled in place because the nested adapter was handed this
        // exact list object in the constructor, and a newly assigned list would go unseen. A null
        // or empty match list leaves the nested list empty.
        if (item.getMatchs() != null && item.getMatchs().size() != 0) {
            holder.matchBeanList.addAll(item.getMatchs());
        }
        holder.adapter.notifyDataSetChanged();
    }

    public static class UIViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout_remark = itemView.findViewById(R.id.layout_remark);
        TextView remark = itemView.findViewById(R.id.remark);

        TextView score_line = itemView.findViewById(R.id.score_line);
        TextView name_away = itemView.findViewById(R.id.name_away);
        TextView score_away = itemView.findViewById(R.id.score_away);
        TextView score_home = itemView.findViewById(R.id.score_home);
        TextView name_home = itemView.findViewById(R.id.name_home);

        RecyclerView recycler_view;
        MultiTypeAdapter adapter;
        List<DataProcessOutRes.DataBean.MatchBean> matchBeanList = new ArrayList<>();

        UIViewHolder(View itemView) {
            super(itemView);
            recycler_view = itemView.findViewById(R.id.recycler_view);
            RecycleViewUtil.setLinearLayoutVertical(recycler_view);
            adapter = new MultiTypeAdapter();
            // Each holder registers its own child binder. A tap passes the tapped match's id to
            // MatchDetailActivity, launched from MyApp's current activity instead of a view
            // context.
            adapter.register(DataProcessOutRes.DataBean.MatchBean.class,
                    new DataProcessScoreChildViewBinder(new DataProcessScoreChildViewBinder.OnViewBinderInterface() {
                        @Override
                        public void onItemClick(DataProcessOutRes.DataBean.MatchBean item) {
                            MatchDetailActivity.enterMatchDetailActivity(MyApp.getContext().getCurrentActivity(), item.getId(), 1, null);
                        }
                    }));
            recycler_view.setAdapter(adapter);
            adapter.setItems(matchBeanList);
            adapter.notifyDataSetChanged();
        }
    }
}
