/*
 * Binds each detail entry of one recommendation to a row: league, finished label or sale end time,
 * teams, score or "vs", three values with type-specific labels, a highlight on the predicted side,
 * and a result image for settled plans. Each ViewHolder saves its layout's original backgrounds
 * and text colours when it is created, and every bind restores them first, so a recycled row does
 * not keep an earlier row's highlight. The last bound holder is kept in a field that initData and
 * setMargin read, so both must run within one onBindViewHolder call. Row clicks go to one shared
 * listener, which reads the position tag set on bind.
 */
package com.sysanix.live.mine.expert.detail.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.commom.util.FormatUtils;
import com.sysanix.live.imformation.view.OnRecyclerViewItemClickListener;
import com.sysanix.live.mine.expert.entity.RecommendDetailRes;
import com.sysanix.live.mine.expert.service.ExpertService;
import com.sysanix.live.mine.util.ProjectConst;
import com.sysanix.live.utils.AppUtil;
import com.sysanix.live.utils.DateUtils;

/**
 * 方案详情 明细数据列表
 */

public class ProjectDetailRecyclerViewAdapter extends RecyclerView.Adapter<ProjectDetailRecyclerViewAdapter.BookViewHolder> implements View.OnClickListener{

    private Context context;
    /**
     * Must have non-null data and details: getItemCount and initData dereference them without
     * checks, and the activity creates this adapter only when details is non-empty.
     */
    private RecommendDetailRes mainBean;

    /**
     * Null by default; positions are stored as tags on every bind.
     */
    private OnRecyclerViewItemClickListener itemClickListener = null;  //点击事件

    public ProjectDetailRecyclerViewAdapter(Context context, RecommendDetailRes mainBean){
        this.context = context;
        this.mainBean = mainBean;
    }

    //点击事件
    public void  setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        // Can be set before or after binding; onClick checks for null on each click.
        this.itemClickListener = itemClickListener;
    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.recyclerview_item_project_detail, parent, false);
        BookViewHolder holder = new BookViewHolder(view);
        // The adapter itself handles clicks for every row view, and it is attached once per
        // holder, not per bind.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(BookViewHolder holder, int position) {
        // Stored so that initData and setMargin, which take no holder argument, write to this row.
        this.holder = holder;

        initData(position);

        //点击事件
        // Tags are set on every bind, so a listener set later still finds a position.
        holder.itemView.setTag(Integer.valueOf(position));
    }

    /**
     * Last bound holder; valid only during the current bind.
     */
    private BookViewHolder holder;

    private void initData(int position){
        try {
            // The whole bind is inside one try. An exception is printed and stops the bind there,
            // so the fields not yet written keep what they showed before.
            RecommendDetailRes.DataBean.DetailsBean b = mainBean.getData().getDetails().get(position);
            holder.riZhi.setText(b.getLeagueName());
            // Status 1 shows the finished label; any other status, including null, shows the
            // plan's sale end time, which is the same for every row.
            if(b.getStatus()!=null && b.getStatus()==1){
                holder.datetime.setText("已完场");
            }else {
                holder.datetime.setText(DateUtils.long2Date(mainBean.getData().getSaleEndTime()) + " 截止");
            }

            Integer type = mainBean.getData().getType();
            // type comes from the parent data, so every row takes the same branch, and the
            // visibility set here stays consistent when rows are recycled. Type 2 shows the
            // handicap only when it is not 0 and hides all three labels; type 3 hides the handicap
            // and labels the home and away values.
            if(type!=null && type == 2){
                if(b.getLetGoal() == 0){
                    holder.rangQiu_layout.setVisibility(View.GONE);
                }else{
                    holder.rangQiu_layout.setVisibility(View.VISIBLE);
                    holder.rangQiu_val_top.setText(""+b.getLetGoal());
                }
                holder.homeScore_des_top.setVisibility(View.GONE);
                holder.awayScore_des_top.setVisibility(View.GONE);
                holder.homePing_des_top.setVisibility(View.GONE);
            }else if(type!=null && type == 3){  //大小球
                holder.rangQiu_layout.setVisibility(View.GONE);
                holder.homeScore_des_top.setText("大球");
                holder.homePing_des_top.setVisibility(View.GONE);
                holder.awayScore_des_top.setText("小球");
            }
            holder.homeName.setText(b.getHome());
            holder.awayName.setText(b.getAway());

            //比分
            if(b.getStatus()!=null && b.getStatus() == 1){
                // A null score is shown as 0; for example, home null and away 2 gives "0-2" in
                // red.
                Integer homeScore = b.getHomeScore();
                Integer awayScore = b.getAwayScore();
                if(homeScore==null){
                    homeScore = 0;
                }
                if(awayScore==null){
                    awayScore = 0;
                }
                holder.vs.setText(homeScore+"-"+awayScore);
                holder.vs.setTextColor(context.getResources().getColor(R.color.red_ml2));
            }else{
                holder.vs.setText("vs");
                // Restores the layout's original colour, since a recycled view may still be red
                // from a finished match.
                holder.vs.setTextColor(holder.vsColor);
            }

            //主队得分率
            holder.homeScore_top.setText(FormatUtils.formatDouble(b.getLeft()));
            //平局得分率
            if(type!=null && type == 2){
                // The middle value is formatted one way for type 2 and another way for type 3;
                // other types keep the text already there.
                holder.homePing_top.setText(ExpertService.Goal2GoalCn(b.getMiddle()));
            }else if(type!=null && type == 3){  //大小球
                holder.homePing_top.setText(ExpertService.Goal2GoalCn2(b.getMiddle()));
            }
            //客队得分率
            holder.awayScore_top.setText(FormatUtils.formatDouble(""+b.getRight()));

            //预测结果
            Integer tjResult = b.getTjResult();
            // Clears any highlight left by an earlier row before the new one is applied.
            holder.resetHighlight();
            // tjResult 3 highlights the home column, 1 the middle one and 0 the away one; any
            // other value leaves all three at their defaults.
            if(tjResult ==3){
                holder.layout_home.setBackgroundColor(context.getResources().getColor(R.color.yellow_ml));
                holder.homeScore_top.setTextColor(context.getResources().getColor(R.color.white));
                holder.homeScore_des_top.setTextColor(context.getResources().getColor(R.color.white));
            }else if(tjResult ==1){
                holder.layout_ping.setBackgroundColor(context.getResources().getColor(R.color.yellow_ml));
                holder.homePing_top.setTextColor(context.getResources().getColor(R.color.white));
                holder.homePing_des_top.setTextColor(context.getResources().getColor(R.color.white));
            }else if(tjResult ==0){
                holder.layout_away.setBackgroundColor(context.getResources().getColor(R.color.yellow_ml));
                holder.awayScore_top.setTextColor(context.getResources().getColor(R.color.white));
                holder.awayScore_des_top.setTextColor(context.getResources().getColor(R.color.white));
            }

            //方案结果
            Integer tjState = mainBean.getData().getTjState();
            // States 2 and 3 show a result image and keep room for it to the right of the away
            // name. In every other state the image is hidden and the margin is zero. A result that
            // matches none of the three constants leaves the image as the layout drew it.
            if(tjState == 2||tjState == 3){  //方案状态 0待发布、1提前一方、2中、3走、-1锁单、-2取消、-3撤单
                String result = mainBean.getData().getResult();
                if(ProjectConst.WIN_RECOMMEND.equals(result)){
                    holder.resultImg.setImageResource(R.drawable.push_winning);
                }else if(ProjectConst.LOSE_RECOMMEND.equals(result)){
                    holder.resultImg.setImageResource(R.drawable.push_loss);
                }else if(ProjectConst.GO_RECOMMEND.equals(result)){
                    holder.resultImg.setImageResource(R.drawable.push_go);
                }
                setMargin(true);
            }else{
                holder.resultImg.setVisibility(View.GONE);
                setMargin(false);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Sets the away name's left margin to 20dp, and its right margin to 57dp when b is true or 0
     * when false, each converted to pixels.
     */
    private void setMargin(boolean b){
        int margin ;
        if(b == true){
            margin = 57;
        }else{
            margin = 0;
        }
        // The cast requires awayName's parent in the row layout to be a RelativeLayout.
        android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) holder.awayName.getLayoutParams();
        params.leftMargin = AppUtil.dp2px(context,20);
        params.rightMargin = AppUtil.dp2px(context,margin);
        holder.awayName.setLayoutParams(params);
    }


    @Override
    public int getItemCount() {
        // No null checks; this relies on the constructor's precondition.
        return mainBean.getData().getDetails().size();
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks are ignored.
        if(itemClickListener == null){
            return;
        }
        // The tag is the Integer position written on the last bind of this view.
        itemClickListener.onItemClick((int)v.getTag());
    }

    /**
     * Looks up a row's views once, and keeps their original look so each bind can restore it.
     */
    static class BookViewHolder extends RecyclerView.ViewHolder {

        TextView weekNum;   //方案模版 的 周几
        TextView riZhi; //方案模版 的 联赛名
        TextView datetime;  //方案模版 的 比赛时间
        TextView homeName;  //方案模版 的 主队名字
        TextView vs;    //方案模版 的 比分
        TextView awayName;  //方案模版 的 客队名字
        TextView rangQiu_des_top;   //方案模版 的 上方 让球描述
        TextView rangQiu_val_top;   //方案模版 的 上方 让球 的 值
        TextView homeScore_top; //方案模版 的 上方 主场得分率
        TextView homePing_top;  //方案模版 的 上方 平局得分率
        TextView awayScore_top; //方案模版 的 上方 客场得分率

        TextView rangQiu_des_bottom;    //方案模版 的 下方 让球描述
        TextView rangQiu_val_bottom;    //方案模版 的 下方 让球 的 值
        TextView homeScore_bottom;  //方案模版 的 下方 主场得分率
        TextView homePing_bottom;   //方案模版 的 下方 平局得分率
        TextView awayScore_bottom;  ///方案模版 的 下方 客场得分率

        LinearLayout rangQiu_layout;   //方案模版 上方 的 让球 整个控件

        TextView homeScore_des_top;
        TextView homePing_des_top;
        TextView awayScore_des_top;

        LinearLayout layout_home;
        LinearLayout layout_ping;
        LinearLayout layout_away;

        ImageView resultImg; //方案结果的图片

        /**
         * Captured in the constructor from the freshly inflated layout, before any bind changes
         * it; resetHighlight and the unfinished "vs" colour use these values.
         */
        Drawable homeBg;
        Drawable pingBg;
        Drawable awayBg;
        ColorStateList homeScoreTopColor;
        ColorStateList homeScoreDesColor;
        ColorStateList homePingTopColor;
        ColorStateList homePingDesColor;
        ColorStateList awayScoreTopColor;
        ColorStateList awayScoreDesColor;
        ColorStateList vsColor;

        /**
         * Restores the three column backgrounds and six value and label colours; the "vs" colour
         * is restored separately during binding.
         */
        private void resetHighlight(){
            layout_home.setBackground(homeBg);
            layout_ping.setBackground(pingBg);
            layout_away.setBackground(awayBg);
            homeScore_top.setTextColor(homeScoreTopColor);
            homeScore_des_top.setTextColor(homeScoreDesColor);
            homePing_top.setTextColor(homePingTopColor);
            homePing_des_top.setTextColor(homePingDesColor);
            awayScore_top.setTextColor(awayScoreTopColor);
            awayScore_des_top.setTextColor(awayScoreDesColor);
        }

        BookViewHolder(View itemView) {
            super(itemView);
            resultImg = (ImageView) itemView.findViewById(R.id.resultImg);

            layout_away = (LinearLayout)itemView.findViewById(R.id.layout_away);
            layout_ping = (LinearLayout)itemView.findViewById(R.id.layout_ping);
            layout_home = (LinearLayout)itemView.findViewById(R.id.layout_home);

            awayScore_des_top = (TextView)itemView.findViewById(R.id.awayScore_des_top);
            homePing_des_top = (TextView)itemView.findViewById(R.id.homePing_des_top);
            homeScore_des_top = (TextView)itemView.findViewById(R.id.homeScore_des_top);

            rangQiu_layout = (LinearLayout)itemView.findViewById(R.id.rangQiu_layout);
            weekNum = (TextView) itemView.findViewById(R.id.weekNum);
            riZhi = (TextView) itemView.findViewById(R.id.riZhi);
            datetime = (TextView) itemView.findViewById(R.id.datetime);
            homeName = (TextView) itemView.findViewById(R.id.homeName);
            vs = (TextView) itemView.findViewById(R.id.vs);
            awayName = (TextView) itemView.findViewById(R.id.awayName);

            rangQiu_des_top = (TextView) itemView.findViewById(R.id.rangQiu_des_top);
            rangQiu_val_top = (TextView) itemView.findViewById(R.id.rangQiu_val_top);
            homeScore_top = (TextView) itemView.findViewById(R.id.homeScore_top);
            homePing_top = (TextView) itemView.findViewById(R.id.homePing_top);
            awayScore_top = (TextView) itemView.findViewById(R.id.awayScore_top);

            rangQiu_des_bottom = (TextView) itemView.findViewById(R.id.rangQiu_des_bottom);
            rangQiu_val_bottom = (TextView) itemView.findViewById(R.id.rangQiu_val_bottom);
            homeScore_bottom = (TextView) itemView.findViewById(R.id.homeScore_bottom);
            homePing_bottom = (TextView) itemView.findViewById(R.id.homePing_bottom);
            awayScore_bottom = (TextView) itemView.findViewById(R.id.awayScore_bottom);

            // Must come after the lookups above, and before any bind, so the saved values are the
            // layout's own.
            homeBg = layout_home.getBackground();
            pingBg = layout_ping.getBackground();
            awayBg = layout_away.getBackground();
            homeScoreTopColor = homeScore_top.getTextColors();
            homeScoreDesColor = homeScore_des_top.getTextColors();
            homePingTopColor = homePing_top.getTextColors();
            homePingDesColor = homePing_des_top.getTextColors();
            awayScoreTopColor = awayScore_top.getTextColors();
            awayScoreDesColor = awayScore_des_top.getTextColors();
            vsColor = vs.getTextColors();

        }
    }
}
