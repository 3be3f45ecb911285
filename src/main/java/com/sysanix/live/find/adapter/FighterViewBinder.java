/*
 * Binds one card of a MultiType list: a title from getL(), a status line, and two rows below it,
 * each with a logo, a name and a score. When getS() is 1, the status line is built from getMt();
 * otherwise it shows CompEnum's text for that value. The score cells show "-" whenever
 * FbUtils.isAllNoStart holds for getS(). The holder sets the card width to half the screen less
 * 6dp, and taps hand the bound bean to an optional OnViewBinderInterface.
 */
package com.sysanix.live.find.adapter;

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
import com.sysanix.live.commom.constant.CompEnum;
import com.sysanix.live.imformation.entity.CompetitionRes;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.football.util.FbUtils;
import com.sysanix.live.utils.AppUtil;
import com.sysanix.live.utils.DateUtils;
import com.sysanix.live.utils.ImageUtils;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 赛事，上下排列
 */
public class FighterViewBinder extends ItemViewBinder<CompetitionRes.DataBean, FighterViewBinder.UIViewHolder> {

    /**
     * Payload constant for a partial update; a payload equal to it is taken without a full rebind
     * and changes no views.
     */
    public static int REFRESH_LIKE = 16;
    private OnViewBinderInterface onViewBinderInterface;

    public void setOnViewBinderInterface(OnViewBinderInterface onViewBinderInterface) {
        this.onViewBinderInterface = onViewBinderInterface;
    }

    /**
     * Package-private, so only classes in this package can create the binder.
     */
    FighterViewBinder() {

    }

    @Override
    protected FighterViewBinder.UIViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_recyclerview_fight, parent, false);
        return new FighterViewBinder.UIViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(UIViewHolder holder, CompetitionRes.DataBean bean) {
        initData(holder, bean);

        // The listener field is read at click time, so a listener set after binding still receives
        // clicks.
        holder.itemView.setOnClickListener(v -> {
            if (onViewBinderInterface != null)
                onViewBinderInterface.onItemClick(bean);
        });
    }

    @Override
    protected void onBindViewHolder(@NonNull UIViewHolder holder, @NonNull CompetitionRes.DataBean item, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, item);
        } else if (payloads.get(0).equals(REFRESH_LIKE)) {

        }
    }

    private void initData(UIViewHolder holder, CompetitionRes.DataBean bean) {
        try {
            holder.title.setText(bean.getL());
            //赛事状态
            if (bean.getS() == 1) {
                // getMt() is read at fixed offsets: chars 0 to 10 are compared with
                // DateUtils.getTomorrow(), and chars 11 to 16 are shown after 明日; otherwise chars
                // 5 to 16 are shown. For a string shaped like yyyy-MM-dd HH:mm:ss that gives HH:mm
                // or MM-dd HH:mm, and a shorter string throws, so the catch below skips the rest
                // of the card.
                String time = bean.getMt();
                if (StringUtils.isNotNull(time)) {
                    if (time.substring(0, 10).equals(DateUtils.getTomorrow())) {
                        holder.round.setText("明日" + time.substring(11, 16));
                    } else {
                        holder.round.setText(bean.getMt().substring(5, 16));
                    }
                } else {
                    holder.round.setText("");
                }
                holder.round.setTextColor(MyApp.getContext().getResources().getColor(R.color.text_gray));
            } else {
                holder.round.setText(CompEnum.getValueByKey(bean.getS()));
                holder.round.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimary));
                // The status text defaults to colorPrimary, turns gray for 8, and turns red_mile
                // when FbUtils.isExceptionNoStart holds; 8 is checked first, so gray wins for it.
                if (bean.getS() == 8) {
                    holder.round.setTextColor(MyApp.getContext().getResources().getColor(R.color.text_gray));
                } else if (FbUtils.isExceptionNoStart(bean.getS())) {
                    holder.round.setTextColor(MyApp.getContext().getResources().getColor(R.color.red_mile));
                }
            }

            ImageUtils.load(MyApp.getContext(), bean.getHomeLogo(), R.drawable.team_unloaded_picture, holder.img_top);
            //主队
            holder.team_top.setText(bean.getH());
            //开场状态比分文字不显示
            if (FbUtils.isAllNoStart(bean.getS())) {
                // Both rows follow the same rule: "-" in gray while isAllNoStart holds, otherwise
                // the number, in gray for 8 and in dark text for any other value.
                holder.score_top.setText("-");
                holder.score_top.setTextColor(MyApp.getContext().getResources().getColor(R.color.text_gray));
            } else {
                holder.score_top.setText(bean.getHs() + "");
                if (bean.getS() == 8) {
                    holder.score_top.setTextColor(MyApp.getContext().getResources().getColor(R.color.text_gray));
                } else {
                    holder.score_top.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryTextDark));
                }
            }

            ImageUtils.load(MyApp.getContext(), bean.getAwayLogo(), R.drawable.team_unloaded_picture, holder.img_bottom);
            //客队
            holder.team_bottom.setText(bean.getA());
            //开场状态比分文字不显示
            if (FbUtils.isAllNoStart(bean.getS())) {
                holder.score_bottom.setText("-");
                holder.score_bottom.setTextColor(MyApp.getContext().getResources().getColor(R.color.text_gray));
            } else {
                holder.score_bottom.setText(bean.getAs() + "");
                if (bean.getS() == 8) {
                    holder.score_bottom.setTextColor(MyApp.getContext().getResources().getColor(R.color.text_gray));
                } else {
                    holder.score_bottom.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryTextDark));
                }
            }

        } catch (Exception e) {
            // Any failure, such as a short time string, is logged, and the views after the failing
            // step keep what they showed before.
            e.printStackTrace();
        }
    }

    public static class UIViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView round;

        ImageView img_top;
        TextView team_top;
        TextView score_top;

        ImageView img_bottom;
        TextView team_bottom;
        TextView score_bottom;

        public UIViewHolder(View view) {
            super(view);

            LinearLayout recycleview = view.findViewById(R.id.item_recycleview);
            // Width is half the screen minus 6dp: on a 1080px screen where 6dp is 18px, that is
            // 540 − 18 = 522px, and the height wraps its content.
            recycleview.setLayoutParams(new LinearLayout.LayoutParams(AppUtil.getScreenWidth(MyApp.getContext()) / 2
                    - AppUtil.dp2px(MyApp.getContext(), 6), ViewGroup.LayoutParams.WRAP_CONTENT));

            title = view.findViewById(R.id.title);
            round = view.findViewById(R.id.round);

            img_top = view.findViewById(R.id.img_top);
            team_top = view.findViewById(R.id.team_top);
            score_top = view.findViewById(R.id.score_top);

            img_bottom = view.findViewById(R.id.img_bottom);
            team_bottom = view.findViewById(R.id.team_bottom);
            score_bottom = view.findViewById(R.id.score_bottom);
        }
    }

    public interface OnViewBinderInterface {
        void onItemClick(CompetitionRes.DataBean bean);
    }
}
