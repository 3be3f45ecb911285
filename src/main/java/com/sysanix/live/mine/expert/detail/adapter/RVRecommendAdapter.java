/*
 * Fills RecyclerView rows from a list of recommendation entries, showing the expert, a hit or
 * profit rate, price and paid state, one or two matches and a result badge. onCreateViewHolder
 * inflates a row and makes the adapter the whole-row click handler. onBindViewHolder stores the
 * holder in a shared field and calls initData, which fills the views from the entry at that
 * position and ends by calling setItemClick to wire the expert and list areas. There are two
 * listener paths: OnRecyclerViewItemClickListener gets the position from the row's tag, and
 * OnItemClickListener gets the position plus the id of the tapped area. initData and setItemClick
 * read the holder field rather than a parameter, so they depend on onBindViewHolder setting it
 * just before.
 */
package com.sysanix.live.mine.expert.detail.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.commom.util.TextViewUtil;
import com.sysanix.live.imformation.view.OnRecyclerViewItemClickListener;
import com.sysanix.live.mine.expert.service.ExpertService;
import com.sysanix.live.mine.util.ProjectConst;
import com.sysanix.live.recommend.service.RecommendService;
import com.sysanix.live.score.football.detail.imdl.entity.RecommendRes;
import com.sysanix.live.utils.DateUtils;
import com.sysanix.live.utils.ImageUtils;

import java.util.List;

/**
 * The adapter is also the View.OnClickListener for every row root, so one onClick serves all rows
 * and tells them apart only by tag.
 */
public class RVRecommendAdapter extends RecyclerView.Adapter<RVRecommendAdapter.BookViewHolder> implements View.OnClickListener {

    private List<RecommendRes.DataBean.RecListBean> mainList;
    private Context context;
    private OnRecyclerViewItemClickListener itemClickListener = null;
    /**
     * Chooses which rate the stats field shows: 2 means the seven-match hit rate, and any other
     * value means the weekly profit rate. The setter only stores the value, so rows already bound
     * keep their old text until they are bound again.
     */
    private int orderBy;

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    /**
     * viewId is either R.id.layout_list or R.id.layout_expert, as passed by setItemClick.
     */
    public interface OnItemClickListener {
        public void onItemClick(int postion, int viewId);
    }

    private OnItemClickListener onItemClickListener;

    /**
     * The list is kept as passed, and getItemCount reads its size on each call, so later changes
     * to it show once the adapter is notified.
     */
    public RVRecommendAdapter(Context context, List<RecommendRes.DataBean.RecListBean> recListBeanList) {
        this.context = context;
        this.mainList = recListBeanList;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.rv_item_recommend, parent, false);
        view.setOnClickListener(this);
        return new BookViewHolder(view);
    }

    /**
     * Holds the holder most recently passed to onBindViewHolder. It is shared by initData and
     * setItemClick and matches the current position only during that bind call.
     */
    private BookViewHolder holder;

    @Override
    public void onBindViewHolder(BookViewHolder holder, int position) {
        this.holder = holder;
        initData(position);
        // The position tag that onClick reads is set only when a row listener is registered. Rows
        // bound before setOnRecyclerViewItemClickListener get no tag until they are bound again.
        if (itemClickListener == null) return;
        holder.itemView.setTag(position);
    }

    private void initData(int position) {
        // The whole bind is wrapped, so any exception, such as one from an entry with an empty
        // events list, is printed. The views after the failing step in this row are then left
        // unchanged.
        try{
            String str;
            RecommendRes.DataBean.RecListBean userTicketsBean = mainList.get(position);

            ImageUtils.loadCircle(context, userTicketsBean.getExpertPic(), R.mipmap.my_nor_head, holder.icon);
                holder.name.setText(userTicketsBean.getExpertName());
            // The blue badge joins total and hits, so sevenTotal 7 and sevenHit 5 show "7中5". The
            // null check runs before the value is passed to is7Score3Show.
            if (userTicketsBean.getSevenHit() != null && RecommendService.is7Score3Show(userTicketsBean.getSevenHit())) {
                holder.blueText.setVisibility(View.VISIBLE);
                holder.blueText.setText(userTicketsBean.getSevenTotal() + "中" + userTicketsBean.getSevenHit());
            } else {
                holder.blueText.setVisibility(View.GONE);
            }
            // A maxHit of 4 shows "4连红". The badge is hidden when maxHit is null or isRedShow
            // rejects it.
            if (userTicketsBean.getMaxHit() != null && RecommendService.isRedShow(userTicketsBean.getMaxHit())) {
                holder.redText.setVisibility(View.VISIBLE);
                holder.redText.setText(userTicketsBean.getMaxHit() + "连红");
            } else {
                holder.redText.setVisibility(View.GONE);
            }



                // The rate gets "%" appended, so a sevenDayHitRate of 60 shows "60%". The label is
                // chosen in the same branch, so label and value always match.
                if (orderBy == 2) {
                        str = "近7场命中率";
                        holder.huibaolu_val.setText(userTicketsBean.getSevenDayHitRate() + "%");
                } else {
                    str = "周盈利率";
                    holder.huibaolu_val.setText(userTicketsBean.getSevenRepayRate()+ "%");
                }
                holder.huibaolu_des.setText(str);
                holder.chuan.setText(ExpertService.getLotType(userTicketsBean.getLotType()));
                holder.dateTime.setText(DateUtils.long2Date(userTicketsBean.getMatchTime()));
                holder.eyes_val.setText(userTicketsBean.getReads()+ "" );

                // A null free flag, or any value other than 1, counts as a paid entry. A free
                // entry hides the coin icon, the price and the whole paid group.
                if (userTicketsBean.getFree() != null  && userTicketsBean.getFree() == 1) {
                    holder.bi_des.setText("免费");

                    holder.bi_val.setVisibility(View.GONE);
                    holder.bi_img.setVisibility(View.GONE);
                    holder.line_vertical2.setVisibility(View.GONE);
                    holder.havePay_left.setVisibility(View.GONE);
                    holder.havePay_val.setVisibility(View.GONE);
                    holder.havePay_right.setVisibility(View.GONE);
                } else {
                    // Both branches set the visibility of the same price and paid views, so a
                    // recycled row never keeps the other branch's state.
                    holder.bi_img.setVisibility(View.VISIBLE);
                    holder.bi_val.setVisibility(View.VISIBLE);
                    holder.bi_val.setText(ExpertService.formatDouble(userTicketsBean.getPrice()) + "");
                    holder.bi_des.setText("币");
                    // A pay value of 1 shows the paid group, which repeats the same formatted
                    // price.
                    if (userTicketsBean.getPay() == 1) {
                        holder.line_vertical2.setVisibility(View.VISIBLE);
                        holder.havePay_left.setVisibility(View.VISIBLE);
                        holder.havePay_val.setVisibility(View.VISIBLE);
                        holder.havePay_right.setVisibility(View.VISIBLE);
                        holder.havePay_val.setText(ExpertService.formatDouble(userTicketsBean.getPrice()) + "");
                    }else{
                        holder.line_vertical2.setVisibility(View.GONE);
                        holder.havePay_left.setVisibility(View.GONE);
                        holder.havePay_val.setVisibility(View.GONE);
                        holder.havePay_right.setVisibility(View.GONE);
                    }
                }


                // The first event is always read, so each entry needs at least one event.
                holder. teamName_top.setText(userTicketsBean.getEvents().get(0).getLeagueName());
                holder. homeName_top.setText(userTicketsBean.getEvents().get(0).getHome());

                // statuses 2 and 3 show the score instead of "vs"
                if (userTicketsBean.getStatus() == 2 || userTicketsBean.getStatus() == 3) {
                    // A home score of 2 and an away score of 1 show "2-1" in red bold.
                    holder. vs_top.setText(userTicketsBean.getEvents().get(0).getHomeScore() + "-" + userTicketsBean.getEvents().get(0).getAwayScore());
                    holder. vs_top.setTextColor(context.getResources().getColor(R.color.red_ml2));
                    holder. vs_top.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    // Restores the colour and typeface saved by the holder, because a recycled row
                    // may still be red and bold from a finished match.
                    holder. vs_top.setText("vs");
                    holder. vs_top.setTextColor(holder.vsTopColors);
                    holder. vs_top.setTypeface(holder.vsTopTypeface);
                }
                holder. awayName_top.setText(userTicketsBean.getEvents().get(0).getAway());

                // The second match row is shown only when a second event exists. Events after the
                // second are not shown.
                if (userTicketsBean.getEvents().size() > 1) {
                    holder.layout_bottom.setVisibility(View.VISIBLE);
                    holder. teamName_bottom.setText(userTicketsBean.getEvents().get(1).getLeagueName());
                    holder. homeName_bottom.setText(userTicketsBean.getEvents().get(1).getHome());
                    if (userTicketsBean.getStatus() == 2 || userTicketsBean.getStatus() == 3) {
                        holder. vs_bottom.setText(userTicketsBean.getEvents().get(1).getHomeScore() + "-" + userTicketsBean.getEvents().get(1).getAwayScore());
                        holder. vs_bottom.setTextColor(context.getResources().getColor(R.color.red_ml2));
                        holder. vs_bottom.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        holder. vs_bottom.setText("vs");
                        holder. vs_bottom.setTextColor(holder.vsBottomColors);
                        holder. vs_bottom.setTypeface(holder.vsBottomTypeface);
                    }
                    holder. awayName_bottom.setText(userTicketsBean.getEvents().get(1).getAway());
                } else {
                    holder.layout_bottom.setVisibility(View.GONE);
                }
                
                // For statuses 2 and 3, the badge image is chosen from the result. A result that
                // matches none of the three constants keeps whatever image the view last had.
                // INVISIBLE, unlike GONE, keeps the badge's space in the layout.
                if (userTicketsBean.getStatus() == 2 || userTicketsBean.getStatus() == 3) {
                    holder. typeImg.setVisibility(View.VISIBLE);
                    if (userTicketsBean.getResult() == ProjectConst.WIN_LOTTERY) {
                        holder. typeImg.setImageResource(R.drawable.push_winning);
                    } else if (userTicketsBean.getResult() == ProjectConst.LOSE_LOTTERY) {
                        holder. typeImg.setImageResource(R.drawable.push_loss);
                    } else if (userTicketsBean.getResult() == ProjectConst.GO_LOTTERY) {
                        holder. typeImg.setImageResource(R.drawable.push_go);
                    }
                } else {
                    holder. typeImg.setVisibility(View.INVISIBLE);
                }


                // Passes the description with a limit of 2 to TextViewUtil.setMaxEcplise.
                TextViewUtil.setMaxEcplise(holder.des, 2, userTicketsBean.getDescription());
            setItemClick(position);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Each bind replaces both listeners. The lambdas capture the position at bind time, but they
     * read onItemClickListener only when tapped, so a listener set after binding still gets the
     * clicks.
     */
    private void setItemClick(int position) {
        holder.layout_list.setOnClickListener(v -> {
            if (onItemClickListener != null)
                onItemClickListener.onItemClick(position, R.id.layout_list);
        });

        holder.layout_expert.setOnClickListener(v -> {
            if (onItemClickListener != null)
                onItemClickListener.onItemClick(position, R.id.layout_expert);
        });
    }



    @Override
    public int getItemCount() {
        return mainList.size();
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener == null) return;
        // The tag holds the position stored by onBindViewHolder, which is set only once a row
        // listener is registered.
        itemClickListener.onItemClick((Integer) v.getTag());
    }

    /**
     * Looks up every child view once per inflated row, so binding needs no further findViewById
     * calls.
     */
    static class BookViewHolder extends RecyclerView.ViewHolder {
        //预览
        TextView eyes_val;
        RelativeLayout layout_expert;
        LinearLayout layout_list;

        //购买
        TextView price_finish;
        TextView havePay_right;
        TextView havePay_val;
        TextView havePay_left;
        View line_vertical2;
        RelativeLayout layout_bottom;
        ImageView typeImg;
        //专家信息
        ImageView icon;
        TextView name, blueText, redText, huibaolu_val, huibaolu_des, chuan, dateTime;
        ImageView grade;

        //推荐详情
        ImageView bi_img;
        TextView bi_val;
        TextView bi_des;
        TextView teamName_top;
        TextView homeName_top;
        TextView vs_top;
        TextView awayName_top;
        TextView teamName_bottom;
        TextView homeName_bottom;
        TextView vs_bottom;
        TextView awayName_bottom, des;
        ColorStateList vsTopColors, vsBottomColors;
        Typeface vsTopTypeface, vsBottomTypeface;

        BookViewHolder(View itemView) {
            super(itemView);
            //预览
            eyes_val = itemView.findViewById(R.id.eyes_val);
            layout_expert = itemView.findViewById(R.id.layout_expert);
            layout_list = itemView.findViewById(R.id.layout_list);

            //购买
            price_finish = itemView.findViewById(R.id.price_finish);
            havePay_right = itemView.findViewById(R.id.havePay_right);
            havePay_val = itemView.findViewById(R.id.havePay_val);
            havePay_left= itemView.findViewById(R.id.havePay_left);
            line_vertical2 = itemView.findViewById(R.id.line_vertical2);
            layout_bottom = itemView.findViewById(R.id.layout_bottom);
            typeImg = itemView.findViewById(R.id.typeImg);
            //专家信息
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
            grade = itemView.findViewById(R.id.grade);
            blueText = itemView.findViewById(R.id.blueText);
            redText = itemView.findViewById(R.id.redText);
            huibaolu_val = itemView.findViewById(R.id.huibaolu_val);
            huibaolu_des = itemView.findViewById(R.id.huibaolu_des);
            chuan = itemView.findViewById(R.id.chuan);
            dateTime = itemView.findViewById(R.id.dateTime);

            //推荐详情
            bi_img = itemView.findViewById(R.id.bi_img);
            bi_val = itemView.findViewById(R.id.bi_val);
            bi_des = itemView.findViewById(R.id.bi_des);
            teamName_top = itemView.findViewById(R.id.teamName_top);
            homeName_top = itemView.findViewById(R.id.homeName_top);
            vs_top = itemView.findViewById(R.id.vs_top);
            awayName_top = itemView.findViewById(R.id.awayName_top);
            teamName_bottom = itemView.findViewById(R.id.teamName_bottom);
            homeName_bottom = itemView.findViewById(R.id.homeName_bottom);
            vs_bottom = itemView.findViewById(R.id.vs_bottom);
            awayName_bottom = itemView.findViewById(R.id.awayName_bottom);
            des = itemView.findViewById(R.id.des);
            // Saves the layout's own text colour and typeface before any bind changes them, so the
            // "vs" branches can restore them on recycled rows.
            vsTopColors = vs_top.getTextColors();
            vsBottomColors = vs_bottom.getTextColors();
            vsTopTypeface = vs_top.getTypeface();
            vsBottomTypeface = vs_bottom.getTypeface();

        }
    }

}
