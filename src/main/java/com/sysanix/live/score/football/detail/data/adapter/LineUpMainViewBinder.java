/*
 * Binds the whole lineup card from a LineupRes. It fills team names, formations, manager lines and
 * team logos, and gives the data to a BattleArrayWeight pitch view that reports player taps.
 * Callers supply an OnViewBinderInterface, which receives player clicks and a shareable bitmap.
 * The payload overload decides how much to refresh: logos load only on a full bind of an item
 * whose isFirst is false. Both full-bind paths then reach initData through the two-argument
 * onBindViewHolder. The share button stitches three measured views into one bitmap.
 */
package com.sysanix.live.score.football.detail.data.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.football.detail.data.entity.LineupRes;
import com.sysanix.live.score.football.detail.view.BattleArrayWeight;
import com.sysanix.live.score.football.detail.view.ShareLineup;
import com.sysanix.live.utils.AppUtil;
import com.sysanix.live.utils.ImageUtils;
import com.vise.log.ViseLog;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class LineUpMainViewBinder extends ItemViewBinder<LineupRes, LineUpMainViewBinder.UIViewHolder> {

    /**
     * The callback is set once in the constructor and called from click handlers without a null
     * check, so a non-null value must be passed.
     */
    private OnViewBinderInterface onViewBinderInterface;

    public static int REFRESH_LIKE = 0x10;

    /**
     * There are two callbacks: onShare receives the stitched lineup image, and onPlayerItemClick
     * receives the player tapped on the pitch view.
     */
    public interface OnViewBinderInterface {
        void onShare(Bitmap lineUpImg);

        void onPlayerItemClick(LineupRes.DataBean.FirstPlayerBean.FirstBean bean);
    }

    public LineUpMainViewBinder(OnViewBinderInterface onViewBinderInterface) {
        this.onViewBinderInterface = onViewBinderInterface;
    }

    @Override
    protected LineUpMainViewBinder.UIViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View teamProfileView = inflater.inflate(R.layout.item_lineup, parent, false);
        return new LineUpMainViewBinder.UIViewHolder(teamProfileView);
    }

    @Override
    protected void onBindViewHolder(LineUpMainViewBinder.UIViewHolder holder, LineupRes item) {
        initData(holder, item);
    }


    /**
     * MultiType routes binds here, and the two-argument overload is reached only through the calls
     * below. If payloads are empty and the item is not first, the logos load and then a full bind
     * runs. If the item is first, the full bind runs without touching the logos. If payloads are
     * non-empty and the item is not first, nothing runs and the holder keeps its current contents.
     */
    @Override
    protected void onBindViewHolder(UIViewHolder holder, LineupRes item, List<Object> payloads) {


        if (payloads.isEmpty() && !item.isFirst()) {
            // An empty logo URL sets icon_default_avatar directly instead of calling the loader.
            if (StringUtils.isNotNull(item.getData().getLineUp().getHomeLogo())) {
                ImageUtils.load(MyApp.getContext(), item.getData().getLineUp().getHomeLogo(), R.drawable.icon_default_avatar, holder.homeImg_zr);
            } else {
                holder.homeImg_zr.setImageResource(R.drawable.icon_default_avatar);
            }

            if (StringUtils.isNotNull(item.getData().getLineUp().getAwayLogo())) {
                ImageUtils.load(MyApp.getContext(), item.getData().getLineUp().getAwayLogo(), R.drawable.icon_default_avatar, holder.awayImg_zr);
            } else {
                holder.awayImg_zr.setImageResource(R.drawable.icon_default_avatar);
            }
            onBindViewHolder(holder, item);
        } else if (item.isFirst()) {
            onBindViewHolder(holder, item);
        }

    }

    /**
     * This fills the card from the item and attaches the share listener. If the item is null, all
     * data binding is skipped, but the share listener is still set.
     */
    private void initData(LineUpMainViewBinder.UIViewHolder holder, LineupRes lineupResources) {

        final LineupRes.DataBean.LineUpBean lineUpBean;
        if (lineupResources != null) {
            holder.lineupLayout.setData(lineupResources);
            // A new listener is set on every bind, replacing the earlier one, and it forwards each
            // tapped player bean to onPlayerItemClick.
            holder.lineupLayout.setItemOnClickListener(new BattleArrayWeight.OnPLayerListener() {
                @Override
                public void onPlayerClick(LineupRes.DataBean.FirstPlayerBean.FirstBean firstBean) {
                    onViewBinderInterface.onPlayerItemClick(firstBean);
                }
            });

            // getData().getLineUp() is dereferenced without a check, so a non-null item must carry
            // both.
            lineUpBean = lineupResources.getData().getLineUp();
            holder.homeName_zr.setText(lineUpBean.getHomeTeamName());
            holder.teamNum_home.setText(lineUpBean.getHomeFormation());

            // When there is no home manager, the label is followed by spaces instead of a name.
            // The away side below uses the same rule.
            if (StringUtils.isNotNull(lineUpBean.getHomeManager())) {
                holder.coachName_home.setText("主教练：" + lineUpBean.getHomeManager());
            } else {
                holder.coachName_home.setText("主教练：        ");
            }


            holder.awayName_zr.setText(lineUpBean.getAwayTeamName());
            holder.teamNum_away.setText(lineUpBean.getAwayFormation());

            if (StringUtils.isNotNull(lineUpBean.getAwayManager())) {
                holder.coachName_awayName.setText("主教练：" + lineUpBean.getAwayManager());
            } else {
                holder.coachName_awayName.setText("主教练：        ");
            }

        }

        //分享
        holder.tv_btn_shareLineUp.setOnClickListener(v -> {
            // The top title, the pitch view and the bottom title are captured at their measured
            // sizes and joined in that order: top, pitch, bottom. Measured sizes are only filled
            // in after a layout pass, which has run by the time the button can be tapped.
            Bitmap bitmap1 = ShareLineup.createBitmap3(holder.layout_title_top, holder.layout_title_top.getMeasuredWidth(), holder.layout_title_top.getMeasuredHeight());
            Bitmap bitmap2 = ShareLineup.createBitmap3(holder.layout_title_bottom, holder.layout_title_bottom.getMeasuredWidth(), holder.layout_title_bottom.getMeasuredHeight());
            Bitmap bitmap = ShareLineup.createBitmap3(holder.lineupLayout, holder.lineupLayout.getMeasuredWidth(), holder.lineupLayout.getMeasuredHeight());

            Bitmap bit = ShareLineup.concat(bitmap1, bitmap, bitmap2);
            // These lines log the pitch view's measured width and height next to the screen size.
            // They have no effect on the bitmap.
            ViseLog.i("阵容 宽 :" + holder.lineupLayout.getMeasuredWidth() + ";屏幕 :" + AppUtil.getScreenWidth());
            ViseLog.i("阵容 高 :" + holder.lineupLayout.getMeasuredHeight() + ";屏幕 :" + AppUtil.getScreenHeight());

            // The caller receives the joined bitmap and decides what to do with it.
            onViewBinderInterface.onShare(bit);
        });

    }

    /**
     * Every view is found once per holder in field initializers. This includes the three
     * containers captured for sharing and the BattleArrayWeight pitch view.
     */
    public static class UIViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout_title_bottom = (RelativeLayout) itemView.findViewById(R.id.layout_title_bottom);
        RelativeLayout layout_title_top = (RelativeLayout) itemView.findViewById(R.id.layout_title_top);
        LinearLayout layout_parent = (LinearLayout) itemView.findViewById(R.id.layout_parent);
        TextView tv_btn_shareLineUp = (TextView) itemView.findViewById(R.id.tv_btn_shareLineUp);
        TextView teamNum_away = (TextView) itemView.findViewById(R.id.teamNum_away);
        TextView awayName_zr = (TextView) itemView.findViewById(R.id.awayName_zr);
        TextView coachName_awayName = (TextView) itemView.findViewById(R.id.coachName_awayName);
        TextView coachName_home = (TextView) itemView.findViewById(R.id.coachName_home);
        TextView teamNum_home = (TextView) itemView.findViewById(R.id.teamNum_home);
        TextView homeName_zr = (TextView) itemView.findViewById(R.id.homeName_zr);
        ImageView awayImg_zr = (ImageView) itemView.findViewById(R.id.awayImg_zr);
        ImageView homeImg_zr = (ImageView) itemView.findViewById(R.id.homeImg_zr);
        BattleArrayWeight lineupLayout = (BattleArrayWeight) itemView.findViewById(R.id.lineupLayout);


        UIViewHolder(View itemView) {
            super(itemView);

        }
    }
}
