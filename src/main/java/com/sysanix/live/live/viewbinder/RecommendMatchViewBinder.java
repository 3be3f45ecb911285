/*
 * Draws one recommended match as a card in the nested horizontal list, with league tag, status
 * text, team names with logos, scores and a reserve icon. State 1 is treated as not started: the
 * card shows the show time, a grey status and the reserve icon, and keeps the scores invisible.
 * Any other state gets the live label in red, visible scores and an animated spectrum. Clicks on
 * the card and on the icon go to one OnClickListener set by the list binder. A partial bind with
 * an Integer payload refreshes only the icon's selected state.
 */
package com.sysanix.live.live.viewbinder;

import android.graphics.Color;
import android.util.Log;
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
import com.sysanix.live.live.entity.MatchBean;
import com.sysanix.live.utils.ImageUtils;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.utils.Utils;
import com.sysanix.live.widget.SpectrumView;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class RecommendMatchViewBinder extends ItemViewBinder<MatchBean,RecommendMatchViewBinder.Holder> {
    /**
     * Set through setClickListener; it may be null, so each click handler checks it before
     * calling.
     */
    private OnClickListener clickListener;
    @Override
    protected Holder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return  new Holder(inflater.inflate(R.layout.layout_item_recommend_match,parent,false));
    }

    @Override
    protected void onBindViewHolder(Holder holder, MatchBean bean) {
        Log.w("推荐比赛",bean.toString());
        holder.tvTag.setText(bean.getLeagueName());
        if(bean.getMatchState() == 1) {
            holder.tvState.setTextColor(Color.parseColor("#999999"));
            // Holders are recycled, so a card that last showed a live match must stop and hide its
            // spectrum when rebound to a not-started one.
            holder.spectrum.cancel();
            holder.spectrum.setVisibility(View.GONE);
        }else {
            // 直播中
            holder.tvState.setTextColor(Color.parseColor("#FF3C00"));
            // 直播中频谱动画
            holder.spectrum.setVisibility(View.VISIBLE);
            // The spectrum starts 200 ms after binding with an argument of 800. The field is
            // checked again when the delayed task runs.
            holder.spectrum.postDelayed(()->{
                if (holder.spectrum!=null){
                    holder.spectrum.start(800);
                }
            },200);
        }
        if(bean.getMatchState() == 1){
            // 未开赛
            Utils.showView(holder.ivAddAttention);
            // Scores are still written below even while they are not shown, so the views always
            // hold the current bean's numbers.
            Utils.invisibleView(holder.tvHomeScore,holder.tvGuestScore);
        }else{
            Utils.hideView(holder.ivAddAttention);
            Utils.showView(holder.tvHomeScore,holder.tvGuestScore);
        }
        // Selected means the bean's isReserve is 1; the payload path updates only this flag.
        holder.ivAddAttention.setSelected(bean.getIsReserve() == 1);
        // getState gives the show time for state 1 and the fixed live label for every other state.
        holder.tvState.setText(getState(bean));
        holder.tvHomeName.setText(bean.getHomeName());
        holder.tvGuestName.setText(bean.getAwayName());
        holder.tvGuestScore.setText(String.valueOf(bean.getAwayScore()));
        holder.tvHomeScore.setText(String.valueOf(bean.getHomeScore()));
        // Logos are loaded into the name text views with an 18 dp size argument, each side passing
        // its own default logo resource.
        ImageUtils.loadDrawableForTextView(bean.getHomeLogo(), holder.tvHomeName, R.drawable.default_logo_home_team, R.drawable.default_logo_home_team, ResourceUtils.dp2px(18f), 0);
        ImageUtils.loadDrawableForTextView(bean.getAwayLogo(), holder.tvGuestName, R.drawable.default_logo_guest_team, R.drawable.default_logo_guest_team, ResourceUtils.dp2px(18f), 0);
        // Listeners are set again on each bind and capture this bean, so a recycled card reports
        // the match it currently shows.
        holder.itemView.setOnClickListener(v-> {
            if (clickListener!=null){
                clickListener.onItemClick(bean);
            }
        });
        holder.ivAddAttention.setOnClickListener(v -> {
            if (clickListener!=null){
                // getPosition(holder) is read at click time, giving the card's current adapter
                // position to the caller.
                clickListener.onClickReserve(getPosition(holder),bean);
            }
        });
        // The divider shows on all but the last two adapter items; in the nested list the last
        // item is the more item. For example, with count 6 (5 matches plus more), positions 0 to 3
        // show the divider and position 4, the last match, hides it.
        holder.cutLine.setVisibility(getPosition(holder)<(getAdapter().getItemCount()-2)? View.VISIBLE:View.GONE);
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull MatchBean matchBean, @NonNull List<Object> payloads) {
        // Empty payloads mean a full bind. An Integer first payload, as the list binder sends,
        // changes only the reserve icon and leaves status, spectrum and listeners as they are.
        // Other payloads do nothing.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, matchBean);
        }else if(payloads.get(0) instanceof Integer){
            Log.w("推荐比赛","refresh delay");
            holder.ivAddAttention.setSelected(matchBean.getIsReserve() == 1);
        }
    }

    /**
     * Starts from the live label and replaces it with getShowTime only when the state is 1.
     */
    private String getState(MatchBean matchBean) {
        String state ="直播中";
        if(matchBean.getMatchState() ==1){
            state = matchBean.getShowTime();
        }
        return state;
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.spectrum)
        SpectrumView spectrum;
        @BindView(R.id.tv_score_home)
        TextView tvHomeScore;
        @BindView(R.id.tv_score_guest)
        TextView tvGuestScore;
        @BindView(R.id.tv_name_home_team)
        TextView tvHomeName;
        @BindView(R.id.tv_name_guest_team)
        TextView tvGuestName;
        @BindView(R.id.iv_add_attention)
        ImageView ivAddAttention;
        @BindView(R.id.view_cut_line)
        View cutLine;
        Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }

    /**
     * onClickReserve receives the card's adapter position with the bean, so the caller can later
     * notify that position.
     */
    public interface OnClickListener{
        void onItemClick(MatchBean matchBean);
        void  onClickReserve(int position,MatchBean bean);

    }
    /**
     * Package-private; the list binder calls it before registering this binder with the nested
     * adapter.
     */
    void setClickListener(OnClickListener listener){
        clickListener =listener;
    }
}
