/*
 * Fills each row of a basketball match list from a List of BBImdlEntity: league, time, state
 * label, per-quarter and total scores, score difference and sum, and a collect icon. getView
 * inflates a fresh row on every call and writes the cells. It then calls setState, which can
 * change the entity, and setScoreColor, which tints the quarter cells. The collect icon toggles a
 * match through BasketballService when LoginService.isAutoLogin is true and through the local
 * BBAttentionService store otherwise. Both paths end in the RefreshAttentionCallback, so
 * setCallback must run before any click. Entities are changed in place, so their collect flags
 * persist in the shared list.
 */
package com.sysanix.live.score.basketball.imdl.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysanix.live.R;
import com.sysanix.live.commom.constant.BBCompEnum;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.basketball.attention.entity.BBImdlEntity;
import com.sysanix.live.score.basketball.service.BBAttentionService;
import com.sysanix.live.score.basketball.service.BasketballService;
import com.sysanix.live.utils.DateUtils;
import com.vise.log.ViseLog;

import java.util.List;

public class BBImdlAdapter extends BaseAdapter {

    private Context context;
    /**
     * Backing list held by reference: getCount, getItem and getView read it directly, and the
     * click handlers change the collect flag of its entities.
     */
    private List<BBImdlEntity> list;
    /**
     * When 1, the collect icon is hidden in every row; any other value shows it.
     */
    private int type;
    /**
     * Invoked after every completed collect toggle; null until setCallback runs, and the click
     * handlers call it without a null check.
     */
    private RefreshAttentionCallback Callback;

    public void setCallback(RefreshAttentionCallback callback) {
        Callback = callback;
    }

    public BBImdlAdapter(Context context, List<BBImdlEntity> list, int type) {
        this.list = list;
        this.type = type;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BBImdlEntity bbImdlEntity = (BBImdlEntity) getItem(position);
        // convertView is never reused; each call inflates a new row, so no text or color from a
        // previously shown match carries over.
        View view = LayoutInflater.from(context).inflate(R.layout.listview_item_bb_imdl, parent, false);
        // Any exception while filling the row is caught below, and the row is returned with only
        // the cells written so far. Examples are a matchTime shorter than 16 characters, for which
        // substring(11, 16) throws, or an unparsable color string.
        try {

            //直播/动画
            if (bbImdlEntity.getIsTv() == 1) {
                ((ImageView) view.findViewById(R.id.live_status)).setImageResource(R.drawable.score_live_video);
            } else if (bbImdlEntity.getIsAnimation() == 1) {
                ((ImageView) view.findViewById(R.id.live_status)).setImageResource(R.drawable.score_live_animation);
            } else {
                // Reached when neither the TV flag nor the animation flag is 1, so the icon is
                // removed from the layout; TV wins when both are 1.
                view.findViewById(R.id.live_status).setVisibility(View.GONE);
            }

            //联赛名
            ((TextView) view.findViewById(R.id.teamName)).setText(bbImdlEntity.getLeagueName());
            // The league color is applied only when present; Color.parseColor throws on an
            // unrecognised string, which ends the row early through the catch.
            if (StringUtils.isNotNull(bbImdlEntity.getColor())) {
                ((TextView) view.findViewById(R.id.teamName)).setTextColor(Color.parseColor(bbImdlEntity.getColor()));
            }
            //时间
            ((TextView) view.findViewById(R.id.time)).setText(bbImdlEntity.getMatchTime().substring(11, 16));
            //第几周
            if (StringUtils.isNotNull(bbImdlEntity.getIssueNum())) {
                ((TextView) view.findViewById(R.id.weekNum)).setText(bbImdlEntity.getIssueNum());
            } else {
                // Without an issue number, both the week label and its separator line are hidden.
                view.findViewById(R.id.weekNum).setVisibility(View.GONE);
                view.findViewById(R.id.line).setVisibility(View.GONE);
            }

            //判断状态
            if (bbImdlEntity.getState() == 1 || bbImdlEntity.getState() == 12 || bbImdlEntity.getState() == 13 || bbImdlEntity.getState() == 14
                    || bbImdlEntity.getState() == 15) {
                ((TextView) view.findViewById(R.id.val1_home)).setText("");
                ((TextView) view.findViewById(R.id.val2_home)).setText("");
                ((TextView) view.findViewById(R.id.val3_home)).setText("");
                ((TextView) view.findViewById(R.id.val4_home)).setText("");
                ((TextView) view.findViewById(R.id.val6_home)).setText("");

                ((TextView) view.findViewById(R.id.val1_away)).setText("");
                ((TextView) view.findViewById(R.id.val2_away)).setText("");
                ((TextView) view.findViewById(R.id.val3_away)).setText("");
                ((TextView) view.findViewById(R.id.val4_away)).setText("");
                ((TextView) view.findViewById(R.id.val6_away)).setText("");
            }

            // States 1 and 10 get a gray label and 11 to 15 a red one, each showing only the
            // BBCompEnum text. The block above blanked quarters 1 to 4 and the total for states 1
            // and 12 to 15, but the score blocks below still write into those cells when a score
            // is non-zero.
            if ((bbImdlEntity.getState() == 1 || bbImdlEntity.getState() == 10 || bbImdlEntity.getState() == 11 || bbImdlEntity.getState() == 12
                    || bbImdlEntity.getState() == 13 || bbImdlEntity.getState() == 14 || bbImdlEntity.getState() == 15)) {
                if (bbImdlEntity.getState() == 1 || bbImdlEntity.getState() == 10) {
                    ((TextView) view.findViewById(R.id.state)).setTextColor(context.getResources().getColor(R.color.text_gray));
                } else {
                    ((TextView) view.findViewById(R.id.state)).setTextColor(context.getResources().getColor(R.color.red_mile));
                }
                ((TextView) view.findViewById(R.id.state)).setText(BBCompEnum.getValueByKey(bbImdlEntity.getState()));
            } else {
                // For any other state, 3, 5 and 7 show the label alone; every remaining state
                // appends long2Time of progressTime after a space.
                if (bbImdlEntity.getState() == 3 || bbImdlEntity.getState() == 5 || bbImdlEntity.getState() == 7) {
                    ((TextView) view.findViewById(R.id.state)).setText(BBCompEnum.getValueByKey(bbImdlEntity.getState()));
                } else {
                    ((TextView) view.findViewById(R.id.state)).setText(BBCompEnum.getValueByKey(bbImdlEntity.getState()) + " " + DateUtils.long2Time(bbImdlEntity.getProgressTime()));
                }
            }

            // "-" is used only when both difference and total are 0, so a level game with points
            // still shows a number. For example, diffScore 0 with allScore 160 gives 分差:0.
            if (bbImdlEntity.getDiffScore() == 0 && bbImdlEntity.getAllScore() == 0) {
                ((TextView) view.findViewById(R.id.fencha)).setText("分差:" + "-");
            } else {
                ((TextView) view.findViewById(R.id.fencha)).setText("分差:" + bbImdlEntity.getDiffScore());
            }
            // A total of 0 is treated as no score yet and shown as "-".
            if (bbImdlEntity.getAllScore() != 0) {
                ((TextView) view.findViewById(R.id.total)).setText("总分:" + bbImdlEntity.getAllScore());
            } else {
                ((TextView) view.findViewById(R.id.total)).setText("总分:" + "-");
            }
            ((TextView) view.findViewById(R.id.homeName)).setText(bbImdlEntity.getHomeName());
            ((TextView) view.findViewById(R.id.awayName)).setText(bbImdlEntity.getAwayName());

            // A quarter cell shows the score only if it is non-null and non-zero. Otherwise it
            // shows "0" only when the opponent's score for that quarter is non-zero, so 0-0 or
            // unplayed quarters stay blank. A null opponent score is treated as zero.
            if (bbImdlEntity.getHomeOneScore() != null && bbImdlEntity.getHomeOneScore() != 0) {
                ((TextView) view.findViewById(R.id.val1_home)).setText("" + bbImdlEntity.getHomeOneScore());
            } else if (bbImdlEntity.getAwayOneScore() != null && bbImdlEntity.getAwayOneScore() != 0) {
                ((TextView) view.findViewById(R.id.val1_home)).setText("0");
            }
            if (bbImdlEntity.getHomeTwoScore() != null && bbImdlEntity.getHomeTwoScore() != 0) {
                ((TextView) view.findViewById(R.id.val2_home)).setText("" + bbImdlEntity.getHomeTwoScore());
            } else if (bbImdlEntity.getAwayTwoScore() != null && bbImdlEntity.getAwayTwoScore() != 0) {
                ((TextView) view.findViewById(R.id.val2_home)).setText("0");
            }
            if (bbImdlEntity.getHomeThreeScore() != null && bbImdlEntity.getHomeThreeScore() != 0) {
                ((TextView) view.findViewById(R.id.val3_home)).setText("" + bbImdlEntity.getHomeThreeScore());
            } else if (bbImdlEntity.getAwayThreeScore() != null && bbImdlEntity.getAwayThreeScore() != 0) {
                ((TextView) view.findViewById(R.id.val3_home)).setText("0");
            }
            if (bbImdlEntity.getHomeFourScore() != null && bbImdlEntity.getHomeFourScore() != 0) {
                ((TextView) view.findViewById(R.id.val4_home)).setText("" + bbImdlEntity.getHomeFourScore());
            } else if (bbImdlEntity.getAwayFourScore() != null && bbImdlEntity.getAwayFourScore() != 0) {
                ((TextView) view.findViewById(R.id.val4_home)).setText("0");
            }
            // Overtime follows the same rule in the val5 cells, which the state-based blanking
            // above does not touch.
            if (bbImdlEntity.getHomeAddScore() != null && bbImdlEntity.getHomeAddScore() != 0) {
                ((TextView) view.findViewById(R.id.val5_home)).setText("" + bbImdlEntity.getHomeAddScore());
            } else if (bbImdlEntity.getAwayAddScore() != null && bbImdlEntity.getAwayAddScore() != 0) {
                ((TextView) view.findViewById(R.id.val5_home)).setText("0");
            }
            // The full-game total follows the same rule. In state 10 a non-zero total is also
            // drawn in red_mile, while a "0" written for a missing total keeps the layout color.
            if (bbImdlEntity.getHomeScore() != null && bbImdlEntity.getHomeScore() != 0) {
                if (bbImdlEntity.getState() == 10) {
                    ((TextView) view.findViewById(R.id.val6_home)).setTextColor(context.getResources().getColor(R.color.red_mile));
                }
                ((TextView) view.findViewById(R.id.val6_home)).setText("" + bbImdlEntity.getHomeScore());
            } else if (bbImdlEntity.getAwayScore() != null && bbImdlEntity.getAwayScore() != 0) {
                ((TextView) view.findViewById(R.id.val6_home)).setText("0");
            }

            // Away cells mirror the home rules with the roles swapped. For example, home 22 and
            // away null in a quarter gives 22 in the home cell and "0" in the away cell.
            if (bbImdlEntity.getAwayOneScore() != null && bbImdlEntity.getAwayOneScore() != 0) {
                ((TextView) view.findViewById(R.id.val1_away)).setText("" + bbImdlEntity.getAwayOneScore());
            } else if (bbImdlEntity.getHomeOneScore() != null && bbImdlEntity.getHomeOneScore() != 0) {
                ((TextView) view.findViewById(R.id.val1_away)).setText("0");
            }
            if (bbImdlEntity.getAwayTwoScore() != null && bbImdlEntity.getAwayTwoScore() != 0) {
                ((TextView) view.findViewById(R.id.val2_away)).setText("" + bbImdlEntity.getAwayTwoScore());
            } else if (bbImdlEntity.getHomeTwoScore() != null && bbImdlEntity.getHomeTwoScore() != 0) {
                ((TextView) view.findViewById(R.id.val2_away)).setText("0");
            }
            if (bbImdlEntity.getAwayThreeScore() != null && bbImdlEntity.getAwayThreeScore() != 0) {
                ((TextView) view.findViewById(R.id.val3_away)).setText("" + bbImdlEntity.getAwayThreeScore());
            } else if (bbImdlEntity.getHomeThreeScore() != null && bbImdlEntity.getHomeThreeScore() != 0) {
                ((TextView) view.findViewById(R.id.val3_away)).setText("0");
            }
            if (bbImdlEntity.getAwayFourScore() != null && bbImdlEntity.getAwayFourScore() != 0) {
                ((TextView) view.findViewById(R.id.val4_away)).setText("" + bbImdlEntity.getAwayFourScore());
            } else if (bbImdlEntity.getHomeFourScore() != null && bbImdlEntity.getHomeFourScore() != 0) {
                ((TextView) view.findViewById(R.id.val4_away)).setText("0");
            }
            if (bbImdlEntity.getAwayAddScore() != null && bbImdlEntity.getAwayAddScore() != 0) {
                ((TextView) view.findViewById(R.id.val5_away)).setText("" + bbImdlEntity.getAwayAddScore());
            } else if (bbImdlEntity.getHomeAddScore() != null && bbImdlEntity.getHomeAddScore() != 0) {
                ((TextView) view.findViewById(R.id.val5_away)).setText("0");
            }
            if (bbImdlEntity.getAwayScore() != null && bbImdlEntity.getAwayScore() != 0) {
                if (bbImdlEntity.getState() == 10) {
                    ((TextView) view.findViewById(R.id.val6_away)).setTextColor(context.getResources().getColor(R.color.red_mile));
                }
                ((TextView) view.findViewById(R.id.val6_away)).setText("" + bbImdlEntity.getAwayScore());
            } else if (bbImdlEntity.getHomeScore() != null && bbImdlEntity.getHomeScore() != 0) {
                ((TextView) view.findViewById(R.id.val6_away)).setText("0");
            }
            // Runs after the cells are written, so filling nulls with 0 does not change this row.
            // The entity keeps the 0s for later getView calls, where the != 0 checks still treat
            // them as empty.
            setState(bbImdlEntity, bbImdlEntity.getState());
            // Colors are set only for quarters where both teams have non-zero scores; the total
            // cells are not recolored here.
            setScoreColor(bbImdlEntity, view);
            ImageView collectImg = view.findViewById(R.id.collect);
            // A hidden icon still gets its image and click listener below.
            if (type == 1) {
                collectImg.setVisibility(View.GONE);
            }
            // The icon shows as collected if either the entity's collect flag is 1 or a local
            // BBAttentionService record exists for this id.
            BBImdlEntity attention = BBAttentionService.find(bbImdlEntity.getId());
            if ((bbImdlEntity.getCollect() != null && 1 == bbImdlEntity.getCollect()) || attention != null) {
                collectImg.setImageResource(R.drawable.instant_sel_collection);
            } else {
                collectImg.setImageResource(R.drawable.instant_nor_collection);
            }

            collectImg.setOnClickListener(v -> {
                // The endpoint is chosen from the collect flag alone, so a match marked only by a
                // local record sends the add request.
                String URL = (bbImdlEntity.getCollect() != null && 1 == bbImdlEntity.getCollect()) ? HttpConst.ADDRESS_FOOTBALL_ATTENTION_CANCEL : HttpConst.ADDRESS_FOOTBALL_ATTENTION_ADD;
                if (LoginService.isAutoLogin()) {
                    // Logged-in path: nothing changes locally until the request reports success.
                    new BasketballService().addAttention(URL, bbImdlEntity.getId(), code -> {
                        if (code == ResConst.RES_CODE_SUCCESS) {
                            // Posting to the main looper keeps the entity and icon updates on the
                            // UI thread, whatever thread the result arrives on.
                            Handler handler = new Handler(context.getMainLooper());
                            handler.post(() -> {
                                // The flag is rechecked when the post runs rather than taken from
                                // URL. Removing also deletes the local record, while adding only
                                // sets the flag and inserts no local record.
                                if (bbImdlEntity.getCollect() != null && 1 == bbImdlEntity.getCollect()) {
                                    BBAttentionService.delete(bbImdlEntity.getId());
                                    bbImdlEntity.setCollect(0);
                                    collectImg.setImageResource(R.drawable.instant_nor_collection);
                                } else {
                                    bbImdlEntity.setCollect(1);
                                    collectImg.setImageResource(R.drawable.instant_sel_collection);
                                }
                                // Throws NullPointerException if setCallback was never called; the
                                // try/catch in getView does not cover code that runs on click.
                                Callback.excute();
                            });
                        } else {
                            // On any non-success code, only a log line is written; the icon and
                            // flag stay as they were.
                            ViseLog.e("关注操作失败");
                        }
                    });
                } else {
                    // Offline path: the local store and the flag are toggled immediately, with no
                    // request.
                    if ((bbImdlEntity.getCollect() != null && 1 == bbImdlEntity.getCollect())
                            || BBAttentionService.find(bbImdlEntity.getId()) != null) {
                        BBAttentionService.delete(bbImdlEntity.getId());
                        bbImdlEntity.setCollect(0);
                        collectImg.setImageResource(R.drawable.instant_nor_collection);
                    } else {
                        bbImdlEntity.setCollect(1);
                        collectImg.setImageResource(R.drawable.instant_sel_collection);
                        // The whole entity is stored, with collect already set to 1.
                        BBAttentionService.insert(bbImdlEntity);
                    }
                    Callback.excute();
                }
            });

        } catch (Exception e) {
            // The failure is swallowed so the list keeps drawing, and the partly filled row is
            // still returned.
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Colors quarters one to four and overtime pairwise through switchColor. Any quarter where
     * either side is null or zero is skipped, and its cells keep the layout color.
     */
    private void setScoreColor(BBImdlEntity bbImdlEntity, View view) {
        if (isNotNull(bbImdlEntity.getAwayOneScore(), bbImdlEntity.getHomeOneScore())) {
            switchColor(bbImdlEntity.getAwayOneScore(), bbImdlEntity.getHomeOneScore(), (TextView) view.findViewById(R.id.val1_away), (TextView) view.findViewById(R.id.val1_home));
        }
        if (isNotNull(bbImdlEntity.getAwayTwoScore(), bbImdlEntity.getHomeTwoScore())) {
            switchColor(bbImdlEntity.getAwayTwoScore(), bbImdlEntity.getHomeTwoScore(), (TextView) view.findViewById(R.id.val2_away), (TextView) view.findViewById(R.id.val2_home));
        }
        if (isNotNull(bbImdlEntity.getAwayThreeScore(), bbImdlEntity.getHomeThreeScore())) {
            switchColor(bbImdlEntity.getAwayThreeScore(), bbImdlEntity.getHomeThreeScore(), (TextView) view.findViewById(R.id.val3_away), (TextView) view.findViewById(R.id.val3_home));
        }
        if (isNotNull(bbImdlEntity.getAwayFourScore(), bbImdlEntity.getHomeFourScore())) {
            switchColor(bbImdlEntity.getAwayFourScore(), bbImdlEntity.getHomeFourScore(), (TextView) view.findViewById(R.id.val4_away), (TextView) view.findViewById(R.id.val4_home));
        }
        if (isNotNull(bbImdlEntity.getAwayAddScore(), bbImdlEntity.getHomeAddScore())) {
            switchColor(bbImdlEntity.getAwayAddScore(), bbImdlEntity.getHomeAddScore(), (TextView) view.findViewById(R.id.val5_away), (TextView) view.findViewById(R.id.val5_home));
        }
    }

    /**
     * The higher score gets colorPrimaryTextDark and the lower gets text_gray; a tie colors both
     * dark. For example, away 25 and home 30 gives a gray away cell and a dark home cell. Both
     * values are unboxed by the comparisons, so callers pass only non-null scores.
     */
    private void switchColor(Integer awayValue, Integer homeValue, TextView awayValTV, TextView homeValTV) {
        if (awayValue > homeValue) {
            awayValTV.setTextColor(context.getResources().getColor(R.color.colorPrimaryTextDark));
            homeValTV.setTextColor(context.getResources().getColor(R.color.text_gray));
        } else if (awayValue < homeValue) {
            awayValTV.setTextColor(context.getResources().getColor(R.color.text_gray));
            homeValTV.setTextColor(context.getResources().getColor(R.color.colorPrimaryTextDark));
        } else {
            awayValTV.setTextColor(context.getResources().getColor(R.color.colorPrimaryTextDark));
            homeValTV.setTextColor(context.getResources().getColor(R.color.colorPrimaryTextDark));
        }
    }


    /**
     * True only when both scores are non-null and non-zero; a 0 counts the same as a missing
     * score.
     */
    private boolean isNotNull(Integer awayValue, Integer homeValue) {
        return awayValue != null && awayValue != 0 && homeValue != null && homeValue != 0;
    }

    /**
     * For state 2, 4, 6 or 8, replaces a null home or away score with 0 for quarter one, two,
     * three or four respectively; any other state leaves the entity unchanged.
     */
    private void setState(BBImdlEntity bbImdlEntity, Integer state) {
        if (state == 2) {
            if (bbImdlEntity.getHomeOneScore() == null) {
                bbImdlEntity.setHomeOneScore(0);
            }
            if (bbImdlEntity.getAwayOneScore() == null) {
                bbImdlEntity.setAwayOneScore(0);
            }
        }
        if (state == 4) {
            if (bbImdlEntity.getHomeTwoScore() == null) {
                bbImdlEntity.setHomeTwoScore(0);
            }
            if (bbImdlEntity.getAwayTwoScore() == null) {
                bbImdlEntity.setAwayTwoScore(0);
            }
        }
        if (state == 6) {
            if (bbImdlEntity.getHomeThreeScore() == null) {
                bbImdlEntity.setHomeThreeScore(0);
            }
            if (bbImdlEntity.getAwayThreeScore() == null) {
                bbImdlEntity.setAwayThreeScore(0);
            }
        }
        if (state == 8) {
            if (bbImdlEntity.getHomeFourScore() == null) {
                bbImdlEntity.setHomeFourScore(0);
            }
            if (bbImdlEntity.getAwayFourScore() == null) {
                bbImdlEntity.setAwayFourScore(0);
            }
        }
    }

    /**
     * Notified after each completed collect toggle in either path, so the owner can refresh its
     * data.
     */
    public interface RefreshAttentionCallback {
        void excute();
    }

}
