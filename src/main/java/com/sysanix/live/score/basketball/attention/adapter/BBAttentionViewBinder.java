/*
 * Binds basketball match rows in a multitype RecyclerView list. onCreateViewHolder inflates a row,
 * and UIViewHolder looks up its views once; each bind then runs initData, which fills league,
 * time, state, period and total scores, and the collect icon from a BBImdlEntity. Team-name
 * container widths are read on the first binds and cached in the binder, so every row bound later
 * shares them. Tapping the collect icon toggles the attention mark, through BasketballService when
 * auto-login is set or through BBAttentionService locally, and reports removals to the
 * OnViewBinderInterface given at construction, which also receives row clicks.
 */
package com.sysanix.live.score.basketball.attention.adapter;

import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.vise.log.ViseLog;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.grantland.widget.AutofitTextView;

/**
 * One instance serves every row of its adapter, so the two cached width fields apply to all rows
 * it binds.
 */
public class BBAttentionViewBinder extends ItemViewBinder<BBImdlEntity, BBAttentionViewBinder.UIViewHolder> {
    /**
     * Payload key checked by the three-argument bind; it is compared with equals against the first
     * payload, so that payload must be an Integer holding this value to match.
     */
    public static int REFRESH_LIKE = 0x10;
    /**
     * Cached width of layout_away in pixels, used to cap awayName; 0 means not yet known, and each
     * bind retries the read until a positive value comes back.
     */
    private int teamLeftParentWidth;
    /**
     * Cached width of layout_home in pixels, used to cap homeName; 0 means not yet known, as with
     * the field above.
     */
    private int teamRightParentWidth;
    /**
     * Receives row taps and removal positions; it is called on every click and every cleared mark,
     * so it must be non-null.
     */
    private OnViewBinderInterface onViewBinderInterface;

    public BBAttentionViewBinder(OnViewBinderInterface onViewBinderInterface) {
        this.onViewBinderInterface = onViewBinderInterface;
    }

    public interface OnViewBinderInterface {
        void onItemClick(BBImdlEntity item);

        /**
         * Called only after a mark is cleared, with the adapter position the entity held at that
         * moment.
         */
        void onDeletePosition(int position);
    }

    @NonNull
    @Override
    protected UIViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false since RecyclerView attaches the row itself; the parent is passed
        // so the root's layout params are resolved against it.
        View root = inflater.inflate(R.layout.listview_item_bb_imdl2, parent, false);
        return new UIViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final UIViewHolder holder, @NonNull final BBImdlEntity entity) {
        // The listener is set again on every bind so it captures the entity now held by this
        // holder, not one from an earlier use of a recycled row.
        initData(holder, entity);
        holder.itemView.setOnClickListener(view -> onViewBinderInterface.onItemClick(entity));
    }

    @Override
    protected void onBindViewHolder(@NonNull UIViewHolder holder, @NonNull final BBImdlEntity entity, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind through the two-argument method.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, entity);
        } else {
            // Only the first payload is examined, and this path never calls initData, so the views
            // keep what the last full bind set.
            if (payloads.get(0).equals(REFRESH_LIKE)) {

            }
        }
    }

    private void initData(@NonNull final UIViewHolder holder, @NonNull final BBImdlEntity entity) {
        // Compares the holder's position with the last index; e.g. with 5 items, position 4 hides
        // the divider and 0 to 3 show it. Both branches set visibility because a recycled row
        // keeps its last value.
        if (getPosition(holder) != getAdapter().getItemCount() - 1) { //最后一个去掉分割线
            holder.underLine.setVisibility(View.VISIBLE);
        } else {
            holder.underLine.setVisibility(View.GONE);
        }
        // A TV flag of 1 wins over the animation flag; getIsAnimation is checked only when the TV
        // flag is not 1, and the icon is hidden when neither is 1.
        if (entity.getIsTv() == 1) { //视频直播
            holder.live_status.setImageResource(R.drawable.score_live_video);
            holder.live_status.setVisibility(View.VISIBLE);
        } else { //动画直播
            if (entity.getIsAnimation() == 1) {
                holder.live_status.setImageResource(R.drawable.score_live_animation);
                holder.live_status.setVisibility(View.VISIBLE);
            } else {
                holder.live_status.setVisibility(View.GONE);
            }
        }
        // The colour string must be in a form Color.parseColor accepts or it throws
        // IllegalArgumentException; when StringUtils.isNotNull rejects it, no colour is set here.
        if (StringUtils.isNotNull(entity.getColor())) {
            holder.teamName.setTextColor(Color.parseColor(entity.getColor()));
        }
        holder.teamName.setText(entity.getLeagueName());
        // Takes the five characters at indices 11 to 15 of the match time; a string shorter than
        // 16 characters throws StringIndexOutOfBoundsException.
        holder.time.setText(entity.getMatchTime().substring(11, 16));
        // weekNum and its separator line are always shown or hidden together.
        if (StringUtils.isNotNull(entity.getIssueNum())) {
            holder.weekNum.setText(entity.getIssueNum());
            holder.weekNum.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.VISIBLE);
        } else {
            holder.weekNum.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);
        }
        // For states 1 and 12 through 15 the score cells other than the fifth pair are blanked
        // first; the per-cell blocks below then write each cell again from the entity.
        if (entity.getState() == 1 || entity.getState() == 12 || entity.getState() == 13 || entity.getState() == 14 || entity.getState() == 15) {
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
        }
        // State text colour: 1 and 10 use text_gray, 11 through 15 use red_mile, and 3, 5 and 7
        // use colorPrimary with the plain state label. Any other state also gets colorPrimary,
        // plus the progress time from DateUtils.long2Time after a space.
        if (entity.getState() == 1 || entity.getState() == 10 || entity.getState() == 11 || entity.getState() == 12 || entity.getState() == 13 || entity.getState() == 14 || entity.getState() == 15) {
            if (entity.getState() == 1 || entity.getState() == 10) {
                holder.state.setTextColor(MyApp.getContext().getResources().getColor(R.color.text_gray));
            } else {
                holder.state.setTextColor(MyApp.getContext().getResources().getColor(R.color.red_mile));
            }
            holder.state.setText(BBCompEnum.getValueByKey(entity.getState()));
        } else if (entity.getState() == 3 || entity.getState() == 5 || entity.getState() == 7) {
            holder.state.setText(BBCompEnum.getValueByKey(entity.getState()));
            holder.state.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimary));
        } else {
            holder.state.setText(BBCompEnum.getValueByKey(entity.getState()) + " " + DateUtils.long2Time(entity.getProgressTime()));
            holder.state.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimary));
        }
        // A dash appears only when both the difference and the total are 0; e.g. a difference of 0
        // with a total of 150 shows 0, and a total of 0 with a difference of 4 shows 4.
        if (entity.getDiffScore() == 0 && entity.getAllScore() == 0) {
            holder.fencha.setText("分差:-");
        } else {
            holder.fencha.setText("分差:" + entity.getDiffScore());
        }
        // The total label depends only on getAllScore, showing a dash for 0.
        if (entity.getAllScore() != 0) {
            holder.total.setText("总分:" + entity.getAllScore());
        } else {
            holder.total.setText("总分:-");
        }
        // UNSPECIFIED specs of size 0 let each flag report its natural width, regardless of the
        // row's current layout.
        int wm = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int hm = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        holder.homeFlag.measure(wm, hm);
        int homeFlagWidth = holder.homeFlag.getMeasuredWidth();

        holder.awayFlag.measure(wm, hm);
        int awayFlagWidth = holder.awayFlag.getMeasuredWidth();
        // requestLayout only schedules a pass, so getMeasuredWidth returns the last measured
        // width, which is 0 for a row not yet laid out; the cache then stays 0 and the read is
        // retried on the next bind.
        if (teamRightParentWidth == 0) {
            holder.layout_home.requestLayout();
            teamRightParentWidth = holder.layout_home.getMeasuredWidth();
        }
        if (teamLeftParentWidth == 0) {
            holder.layout_away.requestLayout();
            teamLeftParentWidth = holder.layout_away.getMeasuredWidth();
        }
        // Name cap = container width minus flag width minus 6dp; e.g. a width of 300px, a flag of
        // 40px and dp2px returning 18 give a max of 242px. The cap is skipped while the width is
        // still unknown.
        if (teamRightParentWidth > 0) {
            holder.homeName.setMaxWidth(teamRightParentWidth - homeFlagWidth - AppUtil.dp2px(MyApp.getContext(), 6));
        }
        if (teamLeftParentWidth > 0) {
            holder.awayName.setMaxWidth(teamLeftParentWidth - awayFlagWidth - AppUtil.dp2px(MyApp.getContext(), 6));
        }
        holder.homeName.setText(entity.getHomeName());
        holder.awayName.setText(entity.getAwayName());

        // Each period cell follows one rule: show this side's value if it is non-null and nonzero,
        // else show "0" if the other side's value for that period is non-null and nonzero, else
        // leave it blank. E.g. home null with away 25 shows 0 and 25, while both 0 or null show
        // two blanks.
        if (entity.getHomeOneScore() != null && entity.getHomeOneScore() != 0) {
            holder.val1_home.setText(entity.getHomeOneScore() + "");
        } else if (entity.getAwayOneScore() != null && entity.getAwayOneScore() != 0) {
            holder.val1_home.setText("0");
        } else {
            holder.val1_home.setText("");
        }

        if (entity.getHomeTwoScore() != null && entity.getHomeTwoScore() != 0) {
            holder.val2_home.setText(entity.getHomeTwoScore() + "");
        } else if (entity.getAwayTwoScore() != null && entity.getAwayTwoScore() != 0) {
            holder.val2_home.setText("0");
        } else {
            holder.val2_home.setText("");
        }

        if (entity.getHomeThreeScore() != null && entity.getHomeThreeScore() != 0) {
            holder.val3_home.setText(entity.getHomeThreeScore() + "");
        } else if (entity.getAwayThreeScore() != null && entity.getAwayThreeScore() != 0) {
            holder.val3_home.setText("0");
        } else {
            holder.val3_home.setText("");
        }

        if (entity.getHomeFourScore() != null && entity.getHomeFourScore() != 0) {
            holder.val4_home.setText(entity.getHomeFourScore() + "");
        } else if (entity.getAwayFourScore() != null && entity.getAwayFourScore() != 0) {
            holder.val4_home.setText("0");
        } else {
            holder.val4_home.setText("");
        }

        if (entity.getHomeAddScore() != null && entity.getHomeAddScore() != 0) {
            holder.val5_home.setText(entity.getHomeAddScore() + "");
        } else if (entity.getAwayAddScore() != null && entity.getAwayAddScore() != 0) {
            holder.val5_home.setText("0");
        } else {
            holder.val5_home.setText("");
        }

        // Totals follow the same rule, but a nonzero total turns red_mile in state 10 and
        // colorPrimary otherwise; the colour is set on every branch so a recycled row does not
        // keep red.
        if (entity.getHomeScore() != null && entity.getHomeScore() != 0) {
            if (entity.getState() == 10) {
                holder.val6_home.setTextColor(MyApp.getContext().getResources().getColor(R.color.red_mile));
            } else {
                holder.val6_home.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimary));
            }
            holder.val6_home.setText(entity.getHomeScore() + "");
        } else if (entity.getAwayScore() != null && entity.getAwayScore() != 0) {
            holder.val6_home.setText("0");
            holder.val6_home.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimary));
        } else {
            holder.val6_home.setText("");
            holder.val6_home.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimary));
        }

        // Away cells mirror the home blocks with the sides swapped.
        if (entity.getAwayOneScore() != null && entity.getAwayOneScore() != 0) {
            holder.val1_away.setText(entity.getAwayOneScore() + "");
        } else if (entity.getHomeOneScore() != null && entity.getHomeOneScore() != 0) {
            holder.val1_away.setText("0");
        } else {
            holder.val1_away.setText("");
        }

        if (entity.getAwayTwoScore() != null && entity.getAwayTwoScore() != 0) {
            holder.val2_away.setText(entity.getAwayTwoScore() + "");
        } else if (entity.getHomeTwoScore() != null && entity.getHomeTwoScore() != 0) {
            holder.val2_away.setText("0");
        } else {
            holder.val2_away.setText("");
        }

        if (entity.getAwayThreeScore() != null && entity.getAwayThreeScore() != 0) {
            holder.val3_away.setText(entity.getAwayThreeScore() + "");
        } else if (entity.getHomeThreeScore() != null && entity.getHomeThreeScore() != 0) {
            holder.val3_away.setText("0");
        } else {
            holder.val3_away.setText("");
        }

        if (entity.getAwayFourScore() != null && entity.getAwayFourScore() != 0) {
            holder.val4_away.setText(entity.getAwayFourScore() + "");
        } else if (entity.getHomeFourScore() != null && entity.getHomeFourScore() != 0) {
            holder.val4_away.setText("0");
        } else {
            holder.val4_away.setText("");
        }

        if (entity.getAwayAddScore() != null && entity.getAwayAddScore() != 0) {
            holder.val5_away.setText(entity.getAwayAddScore() + "");
        } else if (entity.getHomeAddScore() != null && entity.getHomeAddScore() != 0) {
            holder.val5_away.setText("0");
        } else {
            holder.val5_away.setText("");
        }

        if (entity.getAwayScore() != null && entity.getAwayScore() != 0) {
            if (entity.getState() == 10) {
                holder.val6_away.setTextColor(MyApp.getContext().getResources().getColor(R.color.red_mile));
            } else {
                holder.val6_away.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimary));
            }
            holder.val6_away.setText(entity.getAwayScore() + "");
        } else if (entity.getHomeScore() != null && entity.getHomeScore() != 0) {
            holder.val6_away.setText("0");
            holder.val6_away.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimary));
        } else {
            holder.val6_away.setText("");
            holder.val6_away.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimary));
        }

        // setState runs after the cells are filled, so the zeros it writes into the entity appear
        // only on a later bind; setScoreColor then compares the period values now in the entity.
        setState(entity, entity.getState());
        setScoreColor(entity, holder);
        final ImageView collect = holder.collect;
        // The icon shows as selected if the entity's collect flag is 1 or the local attention
        // store holds its id; either source is enough.
        final BBImdlEntity entity1 = BBAttentionService.find(entity.getId());
        if ((entity.getCollect() != null && 1 == entity.getCollect()) || entity1 != null) {
            collect.setImageResource(R.drawable.instant_sel_collection);
        } else {
            collect.setImageResource(R.drawable.instant_nor_collection);
        }
        collect.setOnClickListener(v -> {
            // The endpoint is chosen from the entity's collect flag alone: 1 means cancel, and
            // anything else, including null, means add.
            String address = (entity.getCollect() != null && 1 == entity.getCollect()) ? HttpConst.ADDRESS_FOOTBALL_ATTENTION_CANCEL : HttpConst.ADDRESS_FOOTBALL_ATTENTION_ADD;
            if (LoginService.isAutoLogin()) {
                // The callback may arrive off the main thread, so every view and entity change is
                // posted to the main looper.
                new BasketballService().addAttention(address, entity.getId(), new BasketballService.AttentionCallback() {
                    @Override
                    public void result(final int code) {
                        if (code == ResConst.RES_CODE_SUCCESS) {
                            new Handler(MyApp.getContext().getMainLooper()).post(() -> {
                                // The flag is read again when the post runs, so the branch follows
                                // the entity's state at that moment, not at tap time.
                                if (entity.getCollect() != null && 1 == entity.getCollect()) {
                                    BBAttentionService.delete(entity.getId());
                                    entity.setCollect(0);
                                    collect.setImageResource(R.drawable.instant_nor_collection);
                                    // The position is the entity's current place in the
                                    // adapter's items when the response arrives.
                                    int position = getAdapter().getItems().indexOf(entity);
                                    // indexOf returns -1 when the entity has left the list while
                                    // the request was in flight; no removal is reported then.
                                    if (position >= 0) {
                                        onViewBinderInterface.onDeletePosition(position);
                                    }
                                } else {
                                    entity.setCollect(1);
                                    collect.setImageResource(R.drawable.instant_sel_collection);
                                }
                            });
                        } else {
                            // On failure nothing is changed, so the icon and flag stay as they
                            // were.
                            ViseLog.e("关注操作失败");
                        }
                    }
                });
            } else {
                // Without auto-login the toggle is local only: clearing deletes the id from
                // BBAttentionService and reports the holder's current position, while setting
                // stores the entity there.
                if (entity.getCollect() != null && 1 == entity.getCollect()) {
                    BBAttentionService.delete(entity.getId());
                    entity.setCollect(0);
                    collect.setImageResource(R.drawable.instant_nor_collection);
                    onViewBinderInterface.onDeletePosition(getPosition(holder));
                } else {
                    entity.setCollect(1);
                    collect.setImageResource(R.drawable.instant_sel_collection);
                    BBAttentionService.insert(entity);
                }
            }
        });
    }

    /**
     * For states 2, 4, 6 and 8, fills a null score with 0 for both sides of the first, second,
     * third and fourth period respectively. Other states and values already present are left
     * alone. The state is unboxed, so a null state throws NullPointerException.
     */
    private void setState(BBImdlEntity item, Integer state) {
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
     * Colours the four period pairs and the fifth pair by which side leads in that period; the
     * total pair is not coloured here. A pair is touched only when both values are non-null and
     * nonzero, so a period containing a zero keeps whatever colours its cells already had.
     */
    private void setScoreColor(BBImdlEntity item, UIViewHolder holder) {
        if (isNotNull(item.getAwayOneScore(), item.getHomeOneScore())) {
            switchColor(item.getAwayOneScore(), item.getHomeOneScore(), holder.val1_away, holder.val1_home);
        }
        if (isNotNull(item.getAwayTwoScore(), item.getHomeTwoScore())) {
            switchColor(item.getAwayTwoScore(), item.getHomeTwoScore(), holder.val2_away, holder.val2_home);
        }
        if (isNotNull(item.getAwayThreeScore(), item.getHomeThreeScore())) {
            switchColor(item.getAwayThreeScore(), item.getHomeThreeScore(), holder.val3_away, holder.val3_home);
        }
        if (isNotNull(item.getAwayFourScore(), item.getHomeFourScore())) {
            switchColor(item.getAwayFourScore(), item.getHomeFourScore(), holder.val4_away, holder.val4_home);
        }
        if (isNotNull(item.getAwayAddScore(), item.getHomeAddScore())) {
            switchColor(item.getAwayAddScore(), item.getHomeAddScore(), holder.val5_away, holder.val5_home);
        }
    }

    /**
     * The higher score gets colorPrimaryTextDark and the lower text_gray, and a tie makes both
     * dark; e.g. away 28 and home 22 darken away and grey home. Both values are unboxed, so
     * callers must pass non-null values, as isNotNull ensures.
     */
    private void switchColor(Integer away, Integer home, TextView tvAway, TextView tvHome) {
        if (away > home) {
            tvAway.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryTextDark));
            tvHome.setTextColor(MyApp.getContext().getResources().getColor(R.color.text_gray));
        } else if (away < home) {
            tvAway.setTextColor(MyApp.getContext().getResources().getColor(R.color.text_gray));
            tvHome.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryTextDark));
        } else {
            tvAway.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryTextDark));
            tvHome.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryTextDark));
        }
    }

    /**
     * True only when both values are non-null and nonzero; e.g. (0, 12) and (null, 5) both give
     * false.
     */
    private boolean isNotNull(Integer before, Integer after) {
        boolean result = false;
        if (before != null && before != 0 && after != null && after != 0) {
            result = true;
        }
        return result;
    }

    /**
     * Looks up every row view once at creation so binds reuse the references instead of searching
     * the tree each time.
     */
    public static class UIViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layout_value_home;
        LinearLayout layout_value_away;
        TextView weekNum;
        TextView awayFlag;
        ConstraintLayout layout_home;
        ConstraintLayout layout_away;
        View underLine;
        ImageView live_status;
        View line;
        TextView teamName;
        TextView time;
        TextView state;
        TextView week;
        TextView fencha;
        TextView total;
        AutofitTextView awayName;
        TextView val1_away;
        TextView val2_away;
        TextView val3_away;
        TextView val4_away;
        TextView val5_away;
        TextView val6_away;
        AutofitTextView homeName;
        TextView homeFlag;
        TextView val1_home;
        TextView val2_home;
        TextView val3_home;
        TextView val4_home;
        TextView val5_home;
        TextView val6_home;
        ImageView collect;

        /**
         * Each id must exist in listview_item_bb_imdl2, otherwise findViewById returns null and
         * the first bind that uses that field throws.
         */
        UIViewHolder(View root) {
            super(root);
            layout_value_home = root.findViewById(R.id.layout_value_home);
            layout_value_away = root.findViewById(R.id.layout_value_away);
            weekNum = root.findViewById(R.id.weekNum);
            awayFlag = root.findViewById(R.id.awayFlag);
            layout_home = root.findViewById(R.id.layout_home);
            layout_away = root.findViewById(R.id.layout_away);
            underLine = root.findViewById(R.id.underLine);
            live_status = root.findViewById(R.id.live_status);
            line = root.findViewById(R.id.line);
            teamName = root.findViewById(R.id.teamName);
            time = root.findViewById(R.id.time);
            state = root.findViewById(R.id.state);
            week = root.findViewById(R.id.week);
            fencha = root.findViewById(R.id.fencha);
            total = root.findViewById(R.id.total);
            awayName = root.findViewById(R.id.awayName);
            val1_away = root.findViewById(R.id.val1_away);
            val2_away = root.findViewById(R.id.val2_away);
            val3_away = root.findViewById(R.id.val3_away);
            val4_away = root.findViewById(R.id.val4_away);
            val5_away = root.findViewById(R.id.val5_away);
            val6_away = root.findViewById(R.id.val6_away);
            homeName = root.findViewById(R.id.homeName);
            homeFlag = root.findViewById(R.id.homeFlag);
            val1_home = root.findViewById(R.id.val1_home);
            val2_home = root.findViewById(R.id.val2_home);
            val3_home = root.findViewById(R.id.val3_home);
            val4_home = root.findViewById(R.id.val4_home);
            val5_home = root.findViewById(R.id.val5_home);
            val6_home = root.findViewById(R.id.val6_home);
            collect = root.findViewById(R.id.collect);
        }
    }
}
