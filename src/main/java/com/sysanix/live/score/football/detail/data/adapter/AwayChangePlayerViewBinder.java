/*
 * Binds one substitution entry (an AwayInOutBean) into a list row. The incoming player fills the
 * home-named views and the outgoing player fills the away-named views, each with name, shirt
 * number and avatar, and the minute goes between them. The first row also shows line_title and the
 * last row shows underline. A team header appears only when the item carries both a team logo and
 * a team name. Each side's incident list is shown in a nested list with a MultiTypeAdapter built
 * on every bind, or hidden when the list is empty.
 */
package com.sysanix.live.score.football.detail.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.football.detail.data.entity.LineupRes;
import com.sysanix.live.score.select.utils.LayoutUtil;
import com.sysanix.live.utils.ImageUtils;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * @desc 换人
 */

public class AwayChangePlayerViewBinder extends ItemViewBinder<LineupRes.DataBean.AwayInOutBean, AwayChangePlayerViewBinder.UIViewHolder> {

    @NonNull
    @Override
    protected AwayChangePlayerViewBinder.UIViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_substitution, parent, false);
        return new AwayChangePlayerViewBinder.UIViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull UIViewHolder holder, @NonNull LineupRes.DataBean.AwayInOutBean item) {
        initData(holder, item);
    }

    private void initData(AwayChangePlayerViewBinder.UIViewHolder holder, LineupRes.DataBean.AwayInOutBean item) {
        // Visibility is set in both branches because holders are recycled; setting only VISIBLE
        // would leave line_title showing on a holder later reused at another position.
        if (getPosition(holder) == 0) {
            holder.line_title.setVisibility(View.VISIBLE);
        }else {
            holder.line_title.setVisibility(View.GONE);
        }
        // With 4 items, only position 3 shows the underline.
        if (getPosition(holder) == getAdapter().getItemCount() - 1){
            holder.underline.setVisibility(View.VISIBLE);
        }else {
            holder.underline.setVisibility(View.GONE);
        }
        /**
         * 赋值
         */
        if (StringUtils.isNotNull(item.getTeamLogo()) && StringUtils.isNotNull(item.getTeamName())) {
            //图片
            ImageUtils.loadCircle(MyApp.getContext(), item.getTeamLogo(), R.drawable.icon_default_avatar, holder.teamLogo_title);
            //主客队
            holder.teamName_title.setText(item.getTeamName());
            holder.layout_title.setVisibility(View.VISIBLE);
        }else {
            holder.layout_title.setVisibility(View.GONE);
        }
        //球队头像
        ImageUtils.loadCircle(MyApp.getContext(), item.getInLogo(), R.drawable.icon_default_avatar, holder.headerImg_home);
        ImageUtils.loadCircle(MyApp.getContext(), item.getOutLogo(), R.drawable.icon_default_avatar, holder.headerImg_away);
        // Keeps only the part after the last "·": "A·B" becomes "B", and "A·" becomes "A" because
        // split drops trailing empty parts. A name made only of separators splits to an empty
        // array, and then the whole name is kept.
        String inNameParts[] = item.getInName().split("·");
        String inName;
        String outName;
        if (inNameParts.length == 0) {
            inName = item.getInName();
        } else {
            inName = inNameParts[inNameParts.length - 1];
        }
        String outNameParts[] = item.getOutName().split("·");
        if (outNameParts.length == 0) {
            outName = item.getOutName();
        } else {
            outName = outNameParts[outNameParts.length - 1];
        }
        holder.homeName.setText(inName);
        // The shirt number gets the 号 suffix, so 10 shows as "10号"; the minute gets an apostrophe,
        // so 67 shows as "67'".
        holder.homeDesc.setText(item.getInNumber() + "号");
        holder.time.setText(item.getMinute() + "'");
        holder.awayName.setText(outName);
        holder.awayDesc.setText(item.getOutNumber() + "号");
        // A null or empty incident list hides the nested list instead of binding an adapter to it.
        if (!(item.getInIncidentsList() != null && item.getInIncidentsList().size() != 0)) {
            holder.recycler_view_img_home.setVisibility(View.GONE);
        } else {
            // A fresh adapter replaces whatever the recycled holder showed before. MultiType's
            // setItems only swaps the list, so notifyDataSetChanged follows it.
            MultiTypeAdapter adapter = new MultiTypeAdapter();
            // Both the incoming and the outgoing incident lists register the OutIncidentsListBean
            // class with FillInImgViewBinder.
            adapter.register(LineupRes.DataBean.OutIncidentsListBean.class, new FillInImgViewBinder());
            holder.recycler_view_img_home.setAdapter(adapter);
            adapter.setItems(item.getInIncidentsList());
            adapter.notifyDataSetChanged();
            holder.recycler_view_img_home.setVisibility(View.VISIBLE);
        }
        if (!(item.getOutIncidentsList() != null && item.getOutIncidentsList().size() != 0)) {
            holder.recycler_view_img_away.setVisibility(View.GONE);
        } else {
            MultiTypeAdapter adapter = new MultiTypeAdapter();
            adapter.register(LineupRes.DataBean.OutIncidentsListBean.class, new FillInImgViewBinder());
            holder.recycler_view_img_away.setAdapter(adapter);
            adapter.setItems(item.getOutIncidentsList());
            adapter.notifyDataSetChanged();
            holder.recycler_view_img_away.setVisibility(View.VISIBLE);
        }
    }

    public static class UIViewHolder extends RecyclerView.ViewHolder {
        /**
         * Field initialisers run after the superclass constructor has stored itemView, so each
         * view is looked up once per holder rather than on every bind.
         */
        View line_title = itemView.findViewById(R.id.line_title);
        LinearLayout layout_title = itemView.findViewById(R.id.layout_title);
        TextView teamName_title = itemView.findViewById(R.id.teamName_title);
        ImageView teamLogo_title = itemView.findViewById(R.id.teamLogo_title);
        ImageView headerImg_home = itemView.findViewById(R.id.headerImg_home);
        ImageView headerImg_away = itemView.findViewById(R.id.headerImg_away);
        View underline = itemView.findViewById(R.id.underline);

        TextView homeName = itemView.findViewById(R.id.homeName);
        TextView homeDesc = itemView.findViewById(R.id.homeDesc);
        TextView time = itemView.findViewById(R.id.time);
        TextView awayName = itemView.findViewById(R.id.awayName);
        TextView awayDesc = itemView.findViewById(R.id.awayDesc);
        RecyclerView recycler_view_img_home = itemView.findViewById(R.id.recycler_view_img_home);
        RecyclerView recycler_view_img_away = itemView.findViewById(R.id.recycler_view_img_away);


        /**
         * Both nested lists get their LayoutUtil setup here, once per holder, so each bind only
         * swaps adapters.
         */
        UIViewHolder(View view) {
            super(view);
            LayoutUtil.setLinearLayoutHorizontal(recycler_view_img_home);
            LayoutUtil.setLinearLayoutHorizontal(recycler_view_img_away);
        }

    }
}
