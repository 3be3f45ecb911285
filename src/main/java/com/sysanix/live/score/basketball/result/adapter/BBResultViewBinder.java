/*
 * Turns each BBImdlEntity into a basketball result row in a multitype RecyclerView list.
 * onCreateViewHolder inflates the row, and UIViewHolder looks up its views once. Both
 * onBindViewHolder overloads lead to initData, which fills the league, start time, state, score
 * summary, team names and quarter cells, then calls setScoreColor to recolor the quarter cells.
 * Row clicks go to the OnViewBinderInterface passed to the constructor. The two cached parent
 * widths are shared by every row this binder instance binds, so once a width has been read it is
 * reused.
 */
package com.sysanix.live.score.basketball.result.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.commom.constant.BBCompEnum;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.basketball.attention.entity.BBImdlEntity;
import com.sysanix.live.utils.AppUtil;
import com.sysanix.live.utils.DateUtils;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.grantland.widget.AutofitTextView;

/**
 * Binds one basketball result row per BBImdlEntity. Rows are recycled, and initData only sets some
 * views conditionally, so a recycled row can keep colors from an earlier item where a field is null
 * or zero.
 */
public class BBResultViewBinder extends ItemViewBinder<BBImdlEntity, BBResultViewBinder.UIViewHolder> {
    /**
     * Receives row clicks; onBindViewHolder calls it without a null check, so a null listener
     * fails only when a row is tapped.
     */
    private OnViewBinderInterface onViewBinderInterface;
    /**
     * Payload key checked in the three-argument bind; equals autoboxes it, so only an Integer
     * payload of 16 matches.
     */
    public static int REFRESH_LIKE = 0x10;

    public BBResultViewBinder(OnViewBinderInterface onViewBinderInterface) {
        this.onViewBinderInterface = onViewBinderInterface;
    }

    @Override
    protected UIViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.listview_item_bb_result, parent, false);
        return new UIViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull UIViewHolder holder, @NonNull BBImdlEntity item) {
        initData(holder, item);
        // The lambda captures the entity rather than a position, so a click reports the item that
        // was bound here even if the row later moves.
        holder.itemView.setOnClickListener(view -> onViewBinderInterface.onItemClick(item));
    }

    @Override
    protected void onBindViewHolder(@NonNull UIViewHolder holder, @NonNull BBImdlEntity item, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind; a non-empty list skips initData, so the row's
        // views stay as they were.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, item);
        } else {
            if (payloads.get(0).equals(REFRESH_LIKE)) {

            }
        }
    }

    /**
     * Fills the row from item inside one try block, so the first exception stops binding at that
     * step. An unparsable color or a matchTime shorter than 16 characters are examples, and every
     * view after that step keeps the recycled row's values.
     */
    private void initData(UIViewHolder holder, BBImdlEntity item) {
        try {
            // The TV flag wins over the animation flag when both are 1; with neither flag set the
            // icon is removed with GONE.
            if (item.getIsTv() == 1) {
                holder.live_status.setImageResource(R.drawable.score_live_video);
                holder.live_status.setVisibility(View.VISIBLE);
            } else {
                if (item.getIsAnimation() == 1) {
                    holder.live_status.setImageResource(R.drawable.score_live_animation);
                    holder.live_status.setVisibility(View.VISIBLE);
                } else {
                    holder.live_status.setVisibility(View.GONE);
                }
            }

            // Color.parseColor throws on a string it can't parse; the catch below then skips
            // everything after this step.
            if (StringUtils.isNotNull(item.getColor())) {
                holder.teamName.setTextColor(Color.parseColor(item.getColor()));
            }

            holder.teamName.setText(item.getLeagueName());
            // Characters 11 to 15 of a "yyyy-MM-dd HH:mm:ss" style string are "HH:mm".
            holder.time.setText(item.getMatchTime().substring(11, 16));

            // States 1 and 10 to 15 show only the state label, gray for 1 and 10 and red_mile for
            // 11 to 15. Any other state appends long2Time(progressTime) after a space and leaves
            // the label's current color unchanged.
            if (item.getState() == 1 || item.getState() == 10 ||
                    item.getState() == 11 || item.getState() == 12 || item.getState() == 13 ||
                    item.getState() == 14 || item.getState() == 15) {
                if (item.getState() == 1 || item.getState() == 10) {
                    holder.state.setTextColor(MyApp.getContext().getResources().getColor(R.color.text_gray));
                } else {
                    holder.state.setTextColor(MyApp.getContext().getResources().getColor(R.color.red_mile));
                }
                holder.state.setText(BBCompEnum.getValueByKey(item.getState()));
            } else {
                holder.state.setText(BBCompEnum.getValueByKey(item.getState()) + " " + DateUtils.long2Time(item.getProgressTime()));
            }

            // The dash appears only when both the difference and the total are zero. A difference
            // of 0 with a total of 160 prints "分差:0".
            if (item.getDiffScore() == 0 && item.getAllScore()==0) {
                holder.fencha.setText("分差:-");
            } else {
                holder.fencha.setText("分差:" + item.getDiffScore());
            }

            if(item.getAllScore() != 0){
                holder.total.setText("总分:" + item.getAllScore());
            }else {
                holder.total.setText("总分:-");
            }

            // An UNSPECIFIED spec with size 0 lets each flag report its natural width whatever its
            // parent allows.
            int wm = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            holder.homeFlag.measure(wm, wm);
            int homeFlagWidth = holder.homeFlag.getMeasuredWidth();
            holder.awayFlag.measure(wm, wm);
            int awayFlagWidth = holder.awayFlag.getMeasuredWidth();

            // Widths are read only while the cache is 0. requestLayout doesn't measure at once, so
            // getMeasuredWidth returns the last pass's result, which is 0 before the first layout,
            // and the next bind tries again. The home layout fills teamRightParentWidth and the
            // away layout fills teamLeftParentWidth.
            if (teamRightParentWidth == 0) {
                holder.layout_home.requestLayout();
                teamRightParentWidth = holder.layout_home.getMeasuredWidth();
            }
            if (teamLeftParentWidth == 0) {
                holder.layout_away.requestLayout();
                teamLeftParentWidth = holder.layout_away.getMeasuredWidth();
            }

            // Max name width is the parent width minus the flag width minus 6dp. For example, a
            // 300px parent, a 40px flag and 6dp of 18px at density 3 leave 242px. The step is
            // skipped while the cache is still 0.
            if (teamRightParentWidth > 0) {
                holder.homeName.setMaxWidth(teamRightParentWidth - homeFlagWidth - AppUtil.dp2px(MyApp.getContext(), 6));
            }
            if (teamLeftParentWidth > 0) {
                holder.awayName.setMaxWidth(teamLeftParentWidth - awayFlagWidth - AppUtil.dp2px(MyApp.getContext(), 6));
            }

            holder.homeName.setText(item.getHomeName());
            holder.awayName.setText(item.getAwayName());

            // A zero or null quarter shows "0" when the other side scored in it, else blank, so
            // the previous row's text never stays.
            if(item.getHomeOneScore()!=null && item.getHomeOneScore() != 0) {
                holder.val1_home.setText("" + item.getHomeOneScore());
            } else if(item.getAwayOneScore() != null && item.getAwayOneScore() != 0) {
                holder.val1_home.setText("0");
            } else {
                holder.val1_home.setText("");
            }
            if(item.getHomeTwoScore() != null && item.getHomeTwoScore() != 0) {
                holder.val2_home.setText("" + item.getHomeTwoScore());
            } else if(item.getAwayTwoScore() != null && item.getAwayTwoScore() != 0) {
                holder.val2_home.setText("0");
            } else {
                holder.val2_home.setText("");
            }
            if(item.getHomeThreeScore() != null && item.getHomeThreeScore() != 0) {
                holder.val3_home.setText("" + item.getHomeThreeScore());
            } else if(item.getAwayThreeScore() != null && item.getAwayThreeScore() != 0) {
                holder.val3_home.setText("0");
            } else {
                holder.val3_home.setText("");
            }
            if(item.getHomeFourScore() != null && item.getHomeFourScore() != 0) {
                holder.val4_home.setText("" + item.getHomeFourScore());
            } else if(item.getAwayFourScore() != null && item.getAwayFourScore() != 0) {
                holder.val4_home.setText("0");
            } else {
                holder.val4_home.setText("");
            }
            // Unlike the quarter cells, a zero or null overtime cell keeps its old text and is
            // made INVISIBLE, which keeps its layout space. Each side is decided on its own, so
            // one side can show while the other is hidden.
            if(item.getHomeAddScore() != null && item.getHomeAddScore() != 0) {
                holder.val5_home.setText("" + item.getHomeAddScore());
                holder.val5_home.setVisibility(View.VISIBLE);
            }else {
                holder.val5_home.setVisibility(View.INVISIBLE);
            }
            // A zero or null total clears the text without touching its color, so the next nonzero
            // total resets the color first.
            if(item.getHomeScore() != null && item.getHomeScore() != 0) {
                // The total is drawn red for state 10 and in the row's default color otherwise.
                if(item.getState() == 10) {
                    holder.val6_home.setTextColor(MyApp.getContext().getResources().getColor(R.color.red_mile));
                } else {
                    holder.val6_home.setTextColor(holder.val6HomeColor);
                }
                holder.val6_home.setText("" + item.getHomeScore());
            } else {
                holder.val6_home.setText("");
            }

            // Mirrors the home cells: a side shows "0" only when the other side scored in that
            // quarter.
            if(item.getAwayOneScore()!=null && item.getAwayOneScore() != 0) {
                holder.val1_away.setText("" + item.getAwayOneScore());
            } else if(item.getHomeOneScore() != null && item.getHomeOneScore() != 0) {
                holder.val1_away.setText("0");
            } else {
                holder.val1_away.setText("");
            }
            if(item.getAwayTwoScore() != null && item.getAwayTwoScore() != 0) {
                holder.val2_away.setText("" + item.getAwayTwoScore());
            } else if(item.getHomeTwoScore() != null && item.getHomeTwoScore() != 0) {
                holder.val2_away.setText("0");
            } else {
                holder.val2_away.setText("");
            }
            if(item.getAwayThreeScore() != null && item.getAwayThreeScore() != 0) {
                holder.val3_away.setText("" + item.getAwayThreeScore());
            } else if(item.getHomeThreeScore() != null && item.getHomeThreeScore() != 0) {
                holder.val3_away.setText("0");
            } else {
                holder.val3_away.setText("");
            }
            if(item.getAwayFourScore() != null && item.getAwayFourScore() != 0) {
                holder.val4_away.setText("" + item.getAwayFourScore());
            } else if(item.getHomeFourScore() != null && item.getHomeFourScore() != 0) {
                holder.val4_away.setText("0");
            } else {
                holder.val4_away.setText("");
            }
            if(item.getAwayAddScore() != null && item.getAwayAddScore() != 0) {
                holder.val5_away.setText("" + item.getAwayAddScore());
                holder.val5_away.setVisibility(View.VISIBLE);
            }else {
                holder.val5_away.setVisibility(View.INVISIBLE);
            }
            if(item.getAwayScore() != null && item.getAwayScore() != 0) {
                if(item.getState() == 10) {
                    holder.val6_away.setTextColor(MyApp.getContext().getResources().getColor(R.color.red_mile));
                } else {
                    holder.val6_away.setTextColor(holder.val6AwayColor);
                }
                holder.val6_away.setText("" + item.getAwayScore());
            } else {
                holder.val6_away.setText("");
            }

            // Compares this holder's adapter position with the current item count, so only the row
            // bound as the last item hides its divider.
            if (getPosition(holder) == getAdapter().getItemCount() - 1) {
                holder.underLine.setVisibility(View.GONE);
            } else {
                holder.underLine.setVisibility(View.VISIBLE);
            }

            // Runs after the texts are set, so colors follow this item. Quarters where either side
            // is null or zero are not recolored and keep their earlier colors.
            setScoreColor(item, holder);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the four quarters and overtime in turn. isNotNull gates each pair because
     * switchColor unboxes both Integers and would throw on null.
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
     * The higher score is drawn in colorPrimaryTextDark and the lower in text_gray, and a tie
     * draws both dark. For example, away 25 and home 21 give a dark away cell and a gray home
     * cell.
     */
    private void switchColor(Integer awayScore, Integer homeScore, TextView val_away, TextView val_home) {
        if (awayScore > homeScore) {
            val_away.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryTextDark));
            val_home.setTextColor(MyApp.getContext().getResources().getColor(R.color.text_gray));
        } else if (awayScore < homeScore) {
            val_away.setTextColor(MyApp.getContext().getResources().getColor(R.color.text_gray));
            val_home.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryTextDark));
        } else {
            val_away.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryTextDark));
            val_home.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryTextDark));
        }
    }

    /**
     * True only when both scores are non-null and non-zero, so a quarter ending 0 to 18 counts as
     * missing and its cells keep their previous colors.
     */
    private boolean isNotNull(Integer awayScore, Integer homeScore) {
        boolean isNotNull = false;
        if (awayScore != null && awayScore != 0 && homeScore != null && homeScore != 0) {
            isNotNull = true;
        }
        return isNotNull;
    }


    /**
     * Holds one row's view references, looked up once when the row is inflated and reused on every
     * rebind.
     */
    public static class UIViewHolder extends RecyclerView.ViewHolder {
        TextView awayFlag;
        ConstraintLayout layout_home, layout_away;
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
        /**
         * Read in the constructor before any bind changes them, so the total cells can go back to
         * the layout's own color after being drawn red for state 10.
         */
        int val6HomeColor, val6AwayColor;

        ImageView collect;

        UIViewHolder(View view) {
            super(view);
            awayFlag = view.findViewById(R.id.awayFlag);
            layout_home = view.findViewById(R.id.layout_home);
            layout_away = view.findViewById(R.id.layout_away);
            underLine = view.findViewById(R.id.underLine);
            live_status = view.findViewById(R.id.live_status);
            line = view.findViewById(R.id.line);
            teamName = view.findViewById(R.id.teamName);
            time = view.findViewById(R.id.time);
            state = view.findViewById(R.id.state);
            week = view.findViewById(R.id.week);
            fencha = view.findViewById(R.id.fencha);
            total = view.findViewById(R.id.total);
            awayName = view.findViewById(R.id.awayName);
            val1_away = view.findViewById(R.id.val1_away);
            val2_away = view.findViewById(R.id.val2_away);
            val3_away = view.findViewById(R.id.val3_away);
            val4_away = view.findViewById(R.id.val4_away);
            val5_away = view.findViewById(R.id.val5_away);
            val6_away = view.findViewById(R.id.val6_away);
            // Captured right after lookup, while the text color is still the layout's default.
            val6AwayColor = val6_away.getCurrentTextColor();
            homeName = view.findViewById(R.id.homeName);
            homeFlag = view.findViewById(R.id.homeFlag);
            val1_home = view.findViewById(R.id.val1_home);
            val2_home = view.findViewById(R.id.val2_home);
            val3_home = view.findViewById(R.id.val3_home);
            val4_home = view.findViewById(R.id.val4_home);
            val5_home = view.findViewById(R.id.val5_home);
            val6_home = view.findViewById(R.id.val6_home);
            val6HomeColor = val6_home.getCurrentTextColor();
            collect = view.findViewById(R.id.collect);
        }
    }

    public interface OnViewBinderInterface {
        void onItemClick(BBImdlEntity item);
    }

    /**
     * Shared by every row bound through this instance; 0 means not yet measured.
     */
    private int teamLeftParentWidth;
    private int teamRightParentWidth;
}
