/*
 * Binds one basketball match entity into a row of a multitype RecyclerView list: live-media icon,
 * league name and colour, start time, round, state text, per-period and total scores, point
 * difference and sum, and a follow toggle. onCreateViewHolder inflates the row. The full bind runs
 * initData and sets the row click. initData writes texts first, then setState fills some null
 * period scores, then setScoreColor compares periods. The two team-name container widths are
 * measured once and cached in fields shared by every row this binder binds. The follow icon either
 * calls the server (auto-login set) or edits the local store through BBAttentionService, and then
 * asks the host to refresh its follow count.
 */
package com.sysanix.live.score.basketball.result.adapter;

import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.commom.constant.BBCompEnum;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.basketball.attention.entity.BBImdlEntity;
import com.sysanix.live.score.basketball.service.BBAttentionService;
import com.sysanix.live.score.basketball.service.BasketballService;
import com.sysanix.live.utils.AppUtil;
import com.sysanix.live.utils.DateUtils;
import com.sysanix.live.utils.ResourceUtils;
import com.vise.log.ViseLog;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.grantland.widget.AutofitTextView;

public class BBImdlViewBinder extends ItemViewBinder<com.sysanix.live.score.basketball.attention.entity.BBImdlEntity, BBImdlViewBinder.UIViewHolder> {

    /**
     * Payload value checked by the payload bind. It is boxed to Integer for equals, so only an
     * Integer payload of 16 matches.
     */
    public static int REFRESH_LIKE = 16;

    /**
     * Host callback for row clicks and follow-count refreshes. It is called without a null check,
     * so the constructor argument must not be null.
     */
    private OnViewBinderInterface onViewBinderInterface;

    public BBImdlViewBinder(OnViewBinderInterface onViewBinderInterface) {
        this.onViewBinderInterface = onViewBinderInterface;
    }

    /**
     * Cached pixel widths of layout_home (right) and layout_away (left). Zero means not measured
     * yet. Because one binder serves all rows, the first non-zero measurement is reused for every
     * later row.
     */
    private int teamLeftParentWidth;
    private int teamRightParentWidth;

    /**
     * Implemented by the hosting screen; onRefreshAttentionCount runs after every follow change
     * that is applied.
     */
    public interface OnViewBinderInterface {
        void onItemClick(com.sysanix.live.score.basketball.attention.entity.BBImdlEntity item);//点击事件
        void onRefreshAttentionCount();
    }

    @Override
    protected UIViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so layout params resolve.
        View root = inflater.inflate(R.layout.listview_item_bb_imdl2, parent, false);
        return new UIViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(UIViewHolder holder, final com.sysanix.live.score.basketball.attention.entity.BBImdlEntity item) {
        initData(holder, item);
        // The listener is set again on each bind so the lambda captures this item rather than the
        // one a recycled holder showed before.
        holder.itemView.setOnClickListener(v -> onViewBinderInterface.onItemClick(item));
    }

    @Override
    protected void onBindViewHolder(UIViewHolder holder, com.sysanix.live.score.basketball.attention.entity.BBImdlEntity item, List<Object> payloads) {
        // Only an empty payload list causes a full rebind; any non-empty payload list leaves the
        // row's views as they were.
        if (payloads.isEmpty())
            onBindViewHolder(holder, item);

        else if (payloads.get(0).equals(REFRESH_LIKE)) {}
    }

    private void initData(UIViewHolder holder, com.sysanix.live.score.basketball.attention.entity.BBImdlEntity item) {
        // Any exception aborts the rest of the bind and is only printed, so later views keep the
        // recycled holder's old values. Color.parseColor throws on a malformed colour string.
        // substring(11, 16) needs a match time of at least 16 characters; with a yyyy-MM-dd
        // HH:mm:ss layout it yields HH:mm.
        try {
            // TV wins over animation when both flags are 1; GONE in the last branch clears an icon
            // left from a recycled row.
            if(item.getIsTv() == 1){
                holder.live_status.setImageResource(R.drawable.score_live_video);
                holder.live_status.setVisibility(View.VISIBLE);
            } else if(item.getIsAnimation() == 1){
                holder.live_status.setImageResource(R.drawable.score_live_animation);
                holder.live_status.setVisibility(View.VISIBLE);
            } else{
                holder.live_status.setVisibility(View.GONE);
            }

            //赛事名称
            holder.teamName.setText(item.getLeagueName());
            //赛事名称加颜色
            if (StringUtils.isNotNull(item.getColor()))
                holder.teamName.setTextColor(Color.parseColor(item.getColor()));
            else
                holder.teamName.setTextColor(ResourceUtils.getColorById(R.color.colorPrimaryText));

            //比赛时间
            holder.time.setText(item.getMatchTime().substring(11, 16));

            //显示轮次
            if (StringUtils.isNotNull(item.getIssueNum())) {
                // Round text and its divider line are shown or hidden together, so no divider
                // remains without a round.
                holder.weekNum.setText(item.getIssueNum());
                holder.weekNum.setVisibility(View.VISIBLE);
                holder.line.setVisibility(View.VISIBLE);
            } else {
                holder.weekNum.setVisibility(View.GONE);
                holder.line.setVisibility(View.GONE);
            }

            //赛事状态
            //未开赛或异常状态,隐藏比分
            if (item.getState() == 1 || item.getState() == 12 || item.getState() == 13 || item.getState() == 14 || item.getState() == 15) {
                // States 1 and 12 to 15 hide both score rows. The per-period texts written further
                // down still land in these hidden rows.
                holder.val1_home.setText("");
                holder.val2_home.setText("");
                holder.val3_home.setText("");
                holder.val4_home.setText("");
                holder.val6_home.setText("");
                holder.val1_away.setText("");
                holder.val2_away.setText("");
                holder.val3_away.setText("");
                holder.val4_away.setText("");
                holder.val6_away.setText("");
                holder.layout_value_away.setVisibility(View.GONE);
                holder.layout_value_home.setVisibility(View.GONE);

            } else {
                //开赛，显示比分
                holder.layout_value_away.setVisibility(View.VISIBLE);
                // Visibility is set back explicitly because a recycled holder may come from a row
                // that hid the scores.
                holder.layout_value_home.setVisibility(View.VISIBLE);
            }

            //赛事进度或状态
            //异常赛事状态红色，其余蓝色
            if(item.getState() == 1 || item.getState() == 10 || item.getState() == 11 || item.getState() == 12
                    || item.getState() == 13 || item.getState() == 14 || item.getState() == 15) {
                //未开赛或完场灰色，其余红色
                if(item.getState() == 1 || item.getState() == 10){
                    // Within this group only states 1 and 10 use gray; states 11 to 15 use
                    // red_mile. The label comes from BBCompEnum in every branch.
                    holder.state.setTextColor(ResourceUtils.getColorById(R.color.text_gray));
                }else{
                    holder.state.setTextColor(ResourceUtils.getColorById(R.color.red_mile));
                }
                holder.state.setText(BBCompEnum.getValueByKey(item.getState()));
            } else if (item.getState() == 3 || item.getState() == 5 || item.getState() == 7) {
                //显示"中场"这样的标识
                holder.state.setTextColor(ResourceUtils.getColorById(R.color.colorPrimary));
                // States 3, 5 and 7 show the enum label alone, with no clock.
                holder.state.setText(BBCompEnum.getValueByKey(item.getState()));
            } else {
                //显示"第一节 12:00"这样的标识
                holder.state.setTextColor(ResourceUtils.getColorById(R.color.colorPrimary));
                // Every other state gets the label plus a space and DateUtils.long2Time of the
                // progress time, for example state 2 gives its label followed by the formatted
                // clock.
                holder.state.setText(BBCompEnum.getValueByKey(item.getState()) + " " + DateUtils.long2Time(item.getProgressTime()));
            }

            //分差
            if (item.getDiffScore() == 0 && item.getAllScore() == 0) {
                // A dash appears only when both the difference and the sum are 0. A level game
                // with points shows a real zero: diff 0 and sum 150 gives "分差:0".
                holder.fencha.setText("分差:-");
            } else {
                holder.fencha.setText("分差:" + item.getDiffScore());
            }
            //总分
            if (item.getAllScore() != 0)
                holder.total.setText("总分:" + item.getAllScore());
            else
                holder.total.setText("总分:-");

            //测量文字宽度
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            // An UNSPECIFIED spec with size 0 measures each flag at its natural width, with no
            // limit from the parent.
            holder.homeFlag.measure(w, w);
            int homeFlagW = holder.homeFlag.getMeasuredWidth();
            holder.awayFlag.measure(w, w);
            int awayFlagW = holder.awayFlag.getMeasuredWidth();
            // requestLayout only schedules a pass, so getMeasuredWidth returns the last measured
            // size. That is 0 on a view never laid out, which leaves the cache at 0 and repeats
            // this check on the next bind.
            if (teamRightParentWidth == 0) {
                //测量主客队布局宽度
                holder.layout_home.requestLayout();
                teamRightParentWidth = holder.layout_home.getMeasuredWidth();
            }

            if (teamLeftParentWidth == 0) {
                holder.layout_away.requestLayout();
                teamLeftParentWidth = holder.layout_away.getMeasuredWidth();
            }

            // Max name width is parent minus flag minus 6dp. Example: parent 300 px, flag 40 px,
            // 6dp at density 3 is 18 px, giving 242 px. Nothing is set while the cached width is
            // still 0.
            if (teamRightParentWidth > 0) {
                //主队
                holder.homeName.setMaxWidth(teamRightParentWidth - homeFlagW - AppUtil.dp2px(MyApp.getContext(), 6));
            }

            if (teamLeftParentWidth > 0) {
                //客队
                holder.awayName.setMaxWidth(teamLeftParentWidth - awayFlagW - AppUtil.dp2px(MyApp.getContext(), 6));
            }

            //主客名
            holder.homeName.setText(item.getHomeName());
            // Names are set after setMaxWidth so the autofit views size the text against the new
            // limit.
            holder.awayName.setText(item.getAwayName());

            //每节及总分
            if (item.getHomeOneScore() != null && item.getHomeOneScore() != 0)
                holder.val1_home.setText(item.getHomeOneScore() + "");
            else if (item.getAwayOneScore() != null && item.getAwayOneScore() != 0) {
                // When a side's period score is null or 0 but the other side's is non-zero, this
                // side shows "0"; when both are empty it shows blank. Example: home null, away 25
                // gives "0" and "25". The twelve score cells below all follow this rule.
                holder.val1_home.setText("0");
            } else
                holder.val1_home.setText("");

            if (item.getHomeTwoScore() != null && item.getHomeTwoScore() != 0)
                holder.val2_home.setText(item.getHomeTwoScore() + "");
            else if (item.getAwayTwoScore() != null && item.getAwayTwoScore() != 0) {
                holder.val2_home.setText("0");
            } else
                holder.val2_home.setText("");

            if (item.getHomeThreeScore() != null && item.getHomeThreeScore() != 0)
                holder.val3_home.setText(item.getHomeThreeScore() + "");
            else if (item.getAwayThreeScore() != null && item.getAwayThreeScore() != 0) {
                holder.val3_home.setText("0");
            } else
                holder.val3_home.setText("");

            if (item.getHomeFourScore() != null && item.getHomeFourScore() != 0)
                holder.val4_home.setText(item.getHomeFourScore() + "");
            else if (item.getAwayFourScore() != null && item.getAwayFourScore() != 0) {
                holder.val4_home.setText("0");
            } else
                holder.val4_home.setText("");

            // val5 holds the extra-period score and uses the same rule as the four quarters.
            if (item.getHomeAddScore() != null && item.getHomeAddScore() != 0)
                holder.val5_home.setText(item.getHomeAddScore() + "");
            else if (item.getAwayAddScore() != null && item.getAwayAddScore() != 0) {
                holder.val5_home.setText("0");
            } else
                holder.val5_home.setText("");

            // The total's colour is set only when that side has a non-zero total: red_mile when
            // state is 10, colorPrimary otherwise. In the "0" and blank branches the text keeps
            // its previous colour.
            if (item.getHomeScore() != null && item.getHomeScore() != 0) {
                if (item.getState() == 10) {
                    //完场比分标红
                    holder.val6_home.setTextColor(MyApp.getContext().getResources().getColor(R.color.red_mile));
                } else {
                    holder.val6_home.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimary));
                }
                holder.val6_home.setText(item.getHomeScore() + "");
            } else if (item.getAwayScore() != null && item.getAwayScore() != 0) {
                holder.val6_home.setText("0");
            } else
                holder.val6_home.setText("");

            if (item.getAwayOneScore() != null && item.getAwayOneScore() != 0)
                holder.val1_away.setText(item.getAwayOneScore() + "");
            else if (item.getHomeOneScore() != null && item.getHomeOneScore() != 0) {
                holder.val1_away.setText("0");
            } else
                holder.val1_away.setText("");

            if (item.getAwayTwoScore() != null && item.getAwayTwoScore() != 0)
                holder.val2_away.setText(item.getAwayTwoScore() + "");
            else if (item.getHomeTwoScore() != null && item.getHomeTwoScore() != 0) {
                holder.val2_away.setText("0");
            } else
                holder.val2_away.setText("");

            if (item.getAwayThreeScore() != null && item.getAwayThreeScore() != 0)
                holder.val3_away.setText(item.getAwayThreeScore() + "");
            else if (item.getHomeThreeScore() != null && item.getHomeThreeScore() != 0) {
                holder.val3_away.setText("0");
            } else
                holder.val3_away.setText("");

            if (item.getAwayFourScore() != null && item.getAwayFourScore() != 0)
                holder.val4_away.setText(item.getAwayFourScore() + "");
            else if (item.getHomeFourScore() != null && item.getHomeFourScore() != 0) {
                holder.val4_away.setText("0");
            } else
                holder.val4_away.setText("");

            if (item.getAwayAddScore() != null && item.getAwayAddScore() != 0)
                holder.val5_away.setText(item.getAwayAddScore() + "");
            else if (item.getHomeAddScore() != null && item.getHomeAddScore() != 0) {
                holder.val5_away.setText("0");
            } else
                holder.val5_away.setText("");

            if (item.getAwayScore() != null && item.getAwayScore() != 0) {
                if (item.getState() == 10) {//完场
                    //完场比分标红
                    holder.val6_away.setTextColor(MyApp.getContext().getResources().getColor(R.color.red_mile));
                } else {
                    holder.val6_away.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimary));
                }
                holder.val6_away.setText(item.getAwayScore() + "");
            } else if (item.getHomeScore() != null && item.getHomeScore() != 0) {
                holder.val6_away.setText("0");
            } else
                holder.val6_away.setText("");

            // setState writes into the item after the texts above are set, so zeros it fills
            // affect only later binds of the same object. setScoreColor also treats 0 the same as
            // null.
            setState(item, item.getState());
            // Periods where either side is null or 0 are skipped here, so their cells keep the
            // colour they had before.
            setScoreColor(item, holder);

            //关注
            ImageView collect = holder.collect;
            // The icon counts as followed when the server flag is 1 or a local record exists for
            // this id; the lookup runs on each bind.
            BBImdlEntity db_entity = BBAttentionService.find(item.getId());
            if ((item.getCollect() != null && item.getCollect() == 1) || db_entity != null) {
                collect.setImageResource(R.drawable.instant_sel_collection);
            } else {
                collect.setImageResource(R.drawable.instant_nor_collection);
            }

            // This listener reads item.getCollect() when tapped, not at bind time, so it sees flag
            // changes made by earlier taps.
            collect.setOnClickListener(v -> {
                String address;
                // The server's add or cancel is chosen from the item flag only, not the local
                // record.
                if ((item.getCollect() != null && item.getCollect() == 1))
                    address = HttpConst.ADDRESS_FOOTBALL_ATTENTION_CANCEL;
                else
                    address = HttpConst.ADDRESS_FOOTBALL_ATTENTION_ADD;

                // When auto-login is set, the change goes to the server first; the icon and flag
                // change only after a success code.
                if (LoginService.isAutoLogin()) {
                    new BasketballService().addAttention(address, item.getId(), (statecode) -> {
                        if (statecode == ResConst.RES_CODE_SUCCESS) {
                            // A Handler on the main looper runs the item and icon update on the UI
                            // thread, whatever thread delivers the callback.
                            new Handler(MyApp.getContext().getMainLooper()).post(() -> {
                                if ((item.getCollect() != null && item.getCollect() == 1)) {
                                    // A successful cancel also removes any local record. A
                                    // successful add sets only the flag and stores nothing
                                    // locally.
                                    BBAttentionService.delete(item.getId());
                                    item.setCollect(0);
                                    collect.setImageResource(R.drawable.instant_nor_collection);
                                } else {
                                    item.setCollect(1);
                                    collect.setImageResource(R.drawable.instant_sel_collection);
                                }
                                onViewBinderInterface.onRefreshAttentionCount();
                            });
                        } else {
                            // On failure only a log line is written; the icon, flag and count stay
                            // unchanged.
                            ViseLog.e("关注操作失败");
                        }
                    });
                } else {
                    // Not logged in: following is kept only in the local store, and the flag flips
                    // at once. A local record counts as followed, as for the icon.
                    if ((item.getCollect() != null && item.getCollect() == 1)
                            || BBAttentionService.find(item.getId()) != null) {
                        // Deleting and setting the flag to 0 together keep the icon rule above
                        // from treating the row as still followed.
                        BBAttentionService.delete(item.getId());
                        item.setCollect(0);
                        collect.setImageResource(R.drawable.instant_nor_collection);
                    } else {
                        item.setCollect(1);
                        collect.setImageResource(R.drawable.instant_sel_collection);
                        // The flag is set to 1 before insert, so the stored record is saved with
                        // collect equal to 1.
                        BBAttentionService.insert(item);
                    }
                    // In this branch the count refresh always runs, since there is no server
                    // result to wait for.
                    onViewBinderInterface.onRefreshAttentionCount();
                }


            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For states 2, 4, 6 and 8, replaces a null score of period one, two, three or four,
     * respectively, with 0 on both sides. Other states leave the item unchanged. Example: state 4
     * with homeTwoScore null sets it to 0 and keeps awayTwoScore if it is already set.
     */
    private void setState(com.sysanix.live.score.basketball.attention.entity.BBImdlEntity item, Integer state) {
        //设置每节得分
        if (state == 2) {
            if (item.getHomeOneScore() == null) {
                item.setHomeOneScore(0);
            }
            if (item.getAwayOneScore() == null) {
                item.setAwayOneScore(0);
            }
        }

        if (state == 4) {
            if (item.getHomeTwoScore() == null) {
                item.setHomeTwoScore(0);
            }
            if (item.getAwayTwoScore() == null) {
                item.setAwayTwoScore(0);
            }
        }

        if (state == 6) {
            if (item.getHomeThreeScore() == null) {
                item.setHomeThreeScore(0);
            }
            if (item.getAwayThreeScore() == null) {
                item.setAwayThreeScore(0);
            }
        }

        if (state == 8) {
            if (item.getHomeFourScore() == null) {
                item.setHomeFourScore(0);
            }
            if (item.getAwayFourScore() == null) {
                item.setAwayFourScore(0);
            }
        }
    }

    /**
     * Colours each of the five period pairs only when isNotNull accepts both scores, and the final
     * totals are never recoloured here. The pairs are passed away first, then home, to match
     * switchColor's order.
     */
    private void setScoreColor(com.sysanix.live.score.basketball.attention.entity.BBImdlEntity item, UIViewHolder holder) {
        if (isNotNull(item.getAwayOneScore(), item.getHomeOneScore()))
            switchColor(item.getAwayOneScore(), item.getHomeOneScore(), holder.val1_away, holder.val1_home);
        if (isNotNull(item.getAwayTwoScore(), item.getHomeTwoScore()))
            switchColor(item.getAwayTwoScore(), item.getHomeTwoScore(), holder.val2_away, holder.val2_home);
        if (isNotNull(item.getAwayThreeScore(), item.getHomeThreeScore()))
            switchColor(item.getAwayThreeScore(), item.getHomeThreeScore(), holder.val3_away, holder.val3_home);
        if (isNotNull(item.getAwayFourScore(), item.getHomeFourScore()))
            switchColor(item.getAwayFourScore(), item.getHomeFourScore(), holder.val4_away, holder.val4_home);
        if (isNotNull(item.getAwayAddScore(), item.getHomeAddScore()))
            switchColor(item.getAwayAddScore(), item.getHomeAddScore(), holder.val5_away, holder.val5_home);
    }

    /**
     * The higher score gets colorPrimaryTextDark and the lower gets text_gray; a tie makes both
     * dark. Example: away 28, home 25 makes away dark and home gray. The comparison unboxes both
     * values, so callers must pass non-null scores, which setScoreColor checks first.
     */
    private void switchColor(Integer away, Integer home, TextView val1_away, TextView val1_home) {
        if (away > home) {
            val1_away.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryTextDark));
            val1_home.setTextColor(MyApp.getContext().getResources().getColor(R.color.text_gray));
        } else if (away < home) {
            val1_away.setTextColor(MyApp.getContext().getResources().getColor(R.color.text_gray));
            val1_home.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryTextDark));
        } else {
            val1_away.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryTextDark));
            val1_home.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryTextDark));
        }
    }

    /**
     * True only when both scores are non-null and non-zero; a 0–25 period therefore returns false
     * and is not coloured.
     */
    private boolean isNotNull(Integer awayScore, Integer homeScore) {
        return awayScore != null && awayScore != 0 && homeScore != null && homeScore != 0;
    }

    /**
     * Holds the row's view references so findViewById runs once per inflated row rather than on
     * every bind. The binder reads the fields directly.
     */
    public static class UIViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout_value_home, layout_value_away;
        TextView weekNum, awayFlag;
        ConstraintLayout layout_home, layout_away;
        View underLine;
        ImageView live_status;
        AutofitTextView awayName, homeName;  //主客名称
        View line;
        TextView teamName;//联赛名称
        ImageView collect;//关注
        TextView time;//比赛开始时间
        TextView state;
        TextView week;
        TextView val1_home, val2_home, val3_home, val4_home, val5_home, val6_home;
        TextView val1_away, val2_away, val3_away, val4_away, val5_away, val6_away;
        TextView fencha;
        TextView total;
        TextView homeFlag;

        /**
         * Every id is looked up in the row inflated from listview_item_bb_imdl2. The name views
         * are AutofitTextView, and the others are plain TextView, LinearLayout, ConstraintLayout
         * or ImageView as declared.
         */
        UIViewHolder(View itemView) {
            super(itemView);
            layout_value_home = itemView.findViewById(R.id.layout_value_home);
            layout_value_away = itemView.findViewById(R.id.layout_value_away);
            weekNum = itemView.findViewById(R.id.weekNum);
            awayFlag = itemView.findViewById(R.id.awayFlag);
            layout_home = itemView.findViewById(R.id.layout_home);
            layout_away = itemView.findViewById(R.id.layout_away);
            underLine = itemView.findViewById(R.id.underLine);
            live_status = itemView.findViewById(R.id.live_status);
            line = itemView.findViewById(R.id.line);
            teamName = itemView.findViewById(R.id.teamName);
            time = itemView.findViewById(R.id.time);
            state = itemView.findViewById(R.id.state);
            week = itemView.findViewById(R.id.week);
            fencha = itemView.findViewById(R.id.fencha);
            total = itemView.findViewById(R.id.total);

            awayName = itemView.findViewById(R.id.awayName);
            val1_away = itemView.findViewById(R.id.val1_away);
            val2_away = itemView.findViewById(R.id.val2_away);
            val3_away = itemView.findViewById(R.id.val3_away);
            val4_away = itemView.findViewById(R.id.val4_away);
            val5_away = itemView.findViewById(R.id.val5_away);
            val6_away = itemView.findViewById(R.id.val6_away);

            homeName = itemView.findViewById(R.id.homeName);
            homeFlag = itemView.findViewById(R.id.homeFlag);
            val1_home = itemView.findViewById(R.id.val1_home);
            val2_home = itemView.findViewById(R.id.val2_home);
            val3_home = itemView.findViewById(R.id.val3_home);
            val4_home = itemView.findViewById(R.id.val4_home);
            val5_home = itemView.findViewById(R.id.val5_home);
            val6_home = itemView.findViewById(R.id.val6_home);

            collect = itemView.findViewById(R.id.collect);
        }
    }
}
