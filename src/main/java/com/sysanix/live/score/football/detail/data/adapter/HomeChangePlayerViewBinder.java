/*
 * Binds one home-side substitution row for a MultiType list. onCreateViewHolder inflates
 * item_substitution, and onBindViewHolder passes each HomeInOutBean to initData, which fills the
 * row. Two decorations depend on where the row sits in the owning adapter: the title line shows
 * only on the first row and the underline only on the last. For that to be right, the adapter must
 * already hold the full list when rows bind. Each non-empty incident list gets its own new nested
 * MultiTypeAdapter using FillInImgViewBinder, laid out horizontally by the holder's constructor.
 */
package com.sysanix.live.score.football.detail.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.football.detail.data.entity.LineupRes;
import com.sysanix.live.score.select.utils.LayoutUtil;
import com.sysanix.live.utils.ImageUtils;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class HomeChangePlayerViewBinder extends ItemViewBinder<LineupRes.DataBean.HomeInOutBean, HomeChangePlayerViewBinder.UIViewHolder> {

    @Override
    protected HomeChangePlayerViewBinder.UIViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View teamProfileView = inflater.inflate(R.layout.item_substitution, parent, false);
        return new HomeChangePlayerViewBinder.UIViewHolder(teamProfileView);
    }

    @Override
    protected void onBindViewHolder(HomeChangePlayerViewBinder.UIViewHolder holder, LineupRes.DataBean.HomeInOutBean item) {
        initData(holder, item);
    }


    /**
     * This runs on every bind, including for recycled holders, so each visibility branch sets both
     * states; a title line, header or list shown for an earlier position would otherwise stay
     * visible.
     */
    private void initData(HomeChangePlayerViewBinder.UIViewHolder holder, LineupRes.DataBean.HomeInOutBean homeInOutBean) {

        if (getPosition(holder) == 0) {
            holder.line_title.setVisibility(View.VISIBLE);
        } else {
            holder.line_title.setVisibility(View.GONE);
        }

        // The count comes from the owning adapter at bind time. With 5 items, only position 4
        // shows the underline.
        if (getPosition(holder) == getAdapter().getItemCount() - 1) {
            holder.underline.setVisibility(View.VISIBLE);
        } else {
            holder.underline.setVisibility(View.GONE);
        }

        // The team header needs both the logo and the name. If StringUtils.isNotNull rejects
        // either one, the whole header block is hidden rather than half filled.
        if (StringUtils.isNotNull(homeInOutBean.getTeamLogo()) && StringUtils.isNotNull(homeInOutBean.getTeamName())) {
            ImageUtils.loadCircle(MyApp.getContext(), homeInOutBean.getTeamLogo(), R.drawable.icon_default_avatar, holder.teamLogo_title);
            holder.teamName_title.setText(homeInOutBean.getTeamName());
            holder.layout_title.setVisibility(View.VISIBLE);
        } else {
            holder.layout_title.setVisibility(View.GONE);
        }

        // Both avatars are loaded as circles, with icon_default_avatar as the placeholder.
        ImageUtils.loadCircle(MyApp.getContext(), homeInOutBean.getInLogo(), R.drawable.icon_default_avatar, holder.headerImg_home);
        ImageUtils.loadCircle(MyApp.getContext(), homeInOutBean.getOutLogo(), R.drawable.icon_default_avatar, holder.headerImg_away);

        // Only the text after the last "·" is kept: "A·B·C" yields "C", and a name without the
        // separator stays whole. split drops trailing empty parts, so a name made only of
        // separators gives an empty array, and the length check then falls back to the full name.
        // getInName must not be null, because split is called on it directly.
        String inNameText = "";
        String[] inName = homeInOutBean.getInName().split("·");
        if (inName.length == 0) {
            inNameText = homeInOutBean.getInName();
        } else {
            inNameText = inName[inName.length - 1];
        }

        // The outgoing name is trimmed the same way: the last "·" segment, or the full name when
        // split returns nothing. getOutName must likewise be non-null.
        String outNameText = "";
        String[] outName = homeInOutBean.getOutName().split("·");
        if (outName.length == 0) {
            outNameText = homeInOutBean.getOutName();
        } else {
            outNameText = outName[outName.length - 1];
        }

        // The incoming player fills the home-named views and the outgoing player fills the
        // away-named views. Each number is shown followed by 号.
        holder.homeName.setText(inNameText);
        holder.homeDesc.setText(homeInOutBean.getInNumber() + "号");
        // The minute is shown with an apostrophe appended, so 67 becomes "67'".
        holder.time.setText(homeInOutBean.getMinute() + "'");
        holder.awayName.setText(outNameText);
        holder.awayDesc.setText(homeInOutBean.getOutNumber() + "号");

        // A null list and an empty list are treated alike: the nested list is hidden and no
        // adapter is built.
        if (homeInOutBean.getInIncidentsList() == null || homeInOutBean.getInIncidentsList().size() == 0) {
            holder.recycler_view_img_home.setVisibility(View.GONE);
        } else {
            // A new adapter is created on every bind. MultiType resolves binders by item class,
            // and only OutIncidentsListBean is registered, so elements of the incoming list are
            // bound only if they are of that class.
            MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter();
            multiTypeAdapter.register(LineupRes.DataBean.OutIncidentsListBean.class, new FillInImgViewBinder());
            holder.recycler_view_img_home.setAdapter(multiTypeAdapter);
            multiTypeAdapter.setItems(homeInOutBean.getInIncidentsList());
            // The items are set after the adapter is attached, so notifyDataSetChanged is what
            // makes the nested list draw them.
            multiTypeAdapter.notifyDataSetChanged();
            holder.recycler_view_img_home.setVisibility(View.VISIBLE);
        }

        // The outgoing incident list follows the same rule: hidden when null or empty, otherwise
        // given a fresh adapter with the same single registration.
        if (homeInOutBean.getOutIncidentsList() == null || homeInOutBean.getOutIncidentsList().size() == 0) {
            holder.recycler_view_img_away.setVisibility(View.GONE);
        } else {
            MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter();
            multiTypeAdapter.register(LineupRes.DataBean.OutIncidentsListBean.class, new FillInImgViewBinder());
            holder.recycler_view_img_away.setAdapter(multiTypeAdapter);
            multiTypeAdapter.setItems(homeInOutBean.getOutIncidentsList());
            multiTypeAdapter.notifyDataSetChanged();
            holder.recycler_view_img_away.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each view is found once per holder in a field initializer. These run after super(itemView),
     * so itemView is already set when findViewById is called.
     */
    public static class UIViewHolder extends RecyclerView.ViewHolder {

        View line_title = itemView.findViewById(R.id.line_title);
        TextView teamName_title = (TextView) itemView.findViewById(R.id.teamName_title);
        ImageView teamLogo_title = (ImageView) itemView.findViewById(R.id.teamLogo_title);
        LinearLayout layout_title = (LinearLayout) itemView.findViewById(R.id.layout_title);

        ImageView headerImg_home = (ImageView) itemView.findViewById(R.id.headerImg_home);
        ImageView headerImg_away = (ImageView) itemView.findViewById(R.id.headerImg_away);
        View underline = itemView.findViewById(R.id.underline);

        TextView homeName = (TextView) itemView.findViewById(R.id.homeName);
        TextView homeDesc = (TextView) itemView.findViewById(R.id.homeDesc);
        TextView time = (TextView) itemView.findViewById(R.id.time);

        TextView awayName = (TextView) itemView.findViewById(R.id.awayName);
        TextView awayDesc = (TextView) itemView.findViewById(R.id.awayDesc);

        RecyclerView recycler_view_img_home = (RecyclerView) itemView.findViewById(R.id.recycler_view_img_home);
        RecyclerView recycler_view_img_away = (RecyclerView) itemView.findViewById(R.id.recycler_view_img_away);

        /**
         * Both incident lists get a horizontal linear layout here, before initData ever attaches
         * an adapter to them.
         */
        UIViewHolder(View itemView) {
            super(itemView);
            LayoutUtil.setLinearLayoutHorizontal(recycler_view_img_home);
            LayoutUtil.setLinearLayoutHorizontal(recycler_view_img_away);
        }
    }
}
