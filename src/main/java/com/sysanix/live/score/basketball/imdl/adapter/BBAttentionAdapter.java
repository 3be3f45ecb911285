/*
 * Binds a list of basketball match entities to ListView rows, one freshly inflated row per match,
 * showing league, start time, state label, per-period and total scores, score difference and a
 * follow toggle. getView fills the text fields first, then setState fills null scores of the
 * period named by the state with 0, and setScoreColor colours each period's leading side. The
 * follow toggle reads and writes the entity's collect flag and a local record kept through
 * BBAttentionService. When the user is logged in the toggle goes through a remote call, and
 * otherwise it changes only the local record. Unfollowing reports the row position through
 * DeleteCallback so the owner can drop the row.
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

public class BBAttentionAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, read colours and reach the main looper for remote-call results.
     */
    Context context;
    /**
     * Backing data: getCount and getItem read it directly, so it must be non-null before the list
     * is shown.
     */
    private List<BBImdlEntity> list;
    /**
     * Only the value 1 is checked; it hides the follow button.
     */
    private int type;
    /**
     * Called with a row position after unfollowing; it is used without a null check, so it should
     * be set before any unfollow can happen.
     */
    DeleteCallback deleteCallback;

    public void setDeleteCallback(DeleteCallback deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    public void setData(List<BBImdlEntity> list) {
        // Replaces the reference only; as with any BaseAdapter, the owner must call
        // notifyDataSetChanged for the list to redraw.
        this.list = list;
    }

    public BBAttentionAdapter(Context context, List<BBImdlEntity> list, int type) {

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

        // Ids are plain positions, so they change whenever the list is reordered or shortened.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final BBImdlEntity entity = (BBImdlEntity) getItem(position);
        // A new row is inflated on every call and convertView is not reused, so each row starts
        // from layout defaults and nothing carries over from another match.
        convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_bb_imdl, parent, false);
        // Any exception in the binding below is caught at the end, and the row is returned with
        // whatever was filled before the failure.
        try {
            //是否有视屏
            if (entity.getIsTv() == 1) {
                ((ImageView) convertView.findViewById(R.id.live_status)).setImageResource(R.drawable.score_live_video);
            } else if (entity.getIsAnimation() == 1) {
                ((ImageView) convertView.findViewById(R.id.live_status)).setImageResource(R.drawable.score_live_animation);
            } else {
                // Video takes precedence when both flags are 1; with neither, the icon is removed
                // from layout rather than left empty.
                convertView.findViewById(R.id.live_status).setVisibility(View.GONE);
            }

            // Color.parseColor throws on text it cannot parse, which lands in the outer catch and
            // leaves the rest of the row unbound.
            if (StringUtils.isNotNull(entity.getColor())) {
                ((TextView) convertView.findViewById(R.id.teamName)).setTextColor(Color.parseColor(entity.getColor()));
            }
            //联赛名
            ((TextView) convertView.findViewById(R.id.teamName)).setText(entity.getLeagueName());
            //比赛时间
            ((TextView) convertView.findViewById(R.id.time)).setText(entity.getMatchTime().substring(11, 16));
            //星期几
            if (StringUtils.isNotNull(entity.getIssueNum())) {
                ((TextView) convertView.findViewById(R.id.weekNum)).setText(entity.getIssueNum());
            } else {
                // With no issue number, both the number and its separator line are hidden so no
                // dangling divider remains.
                convertView.findViewById(R.id.weekNum).setVisibility(View.GONE);
                convertView.findViewById(R.id.line).setVisibility(View.GONE);
            }

            //未开赛四节显示空
            if (entity.getState() == 1 || entity.getState() == 12 || entity.getState() == 13 || entity.getState() == 14 || entity.getState() == 15) {
                ((TextView) convertView.findViewById(R.id.val1_home)).setText("");
                ((TextView) convertView.findViewById(R.id.val2_home)).setText("");
                ((TextView) convertView.findViewById(R.id.val3_home)).setText("");
                ((TextView) convertView.findViewById(R.id.val4_home)).setText("");
                ((TextView) convertView.findViewById(R.id.val6_home)).setText("");
                ((TextView) convertView.findViewById(R.id.val1_away)).setText("");
                ((TextView) convertView.findViewById(R.id.val2_away)).setText("");
                ((TextView) convertView.findViewById(R.id.val3_away)).setText("");
                ((TextView) convertView.findViewById(R.id.val4_away)).setText("");
                ((TextView) convertView.findViewById(R.id.val6_away)).setText("");
            }

            //状态
            if (entity.getState() == 1 || entity.getState() == 10 || entity.getState() == 11 || entity.getState() == 12 || entity.getState() == 13 || entity.getState() == 14 || entity.getState() == 15) {
                // Within this group, states 1 and 10 get gray label text and states 11 to 15 get
                // red; the label itself comes from BBCompEnum for every state.
                if (entity.getState() == 1 || entity.getState() == 10) {
                    ((TextView) convertView.findViewById(R.id.state)).setTextColor(context.getResources().getColor(R.color.text_gray));
                } else {
                    ((TextView) convertView.findViewById(R.id.state)).setTextColor(context.getResources().getColor(R.color.red_mile));
                }
                ((TextView) convertView.findViewById(R.id.state)).setText(BBCompEnum.getValueByKey(entity.getState()));
            } else if (entity.getState() == 3 || entity.getState() == 5 || entity.getState() == 7) {
                ((TextView) convertView.findViewById(R.id.state)).setText(BBCompEnum.getValueByKey(entity.getState()));
            } else {
                ((TextView) convertView.findViewById(R.id.state)).setText(BBCompEnum.getValueByKey(entity.getState()) + " " + DateUtils.long2Time(entity.getProgressTime()));

            }
            //分差
            if (entity.getDiffScore() == 0 && entity.getAllScore() == 0) {
                ((TextView) convertView.findViewById(R.id.fencha)).setText("分差:" + "-");
            } else {
                ((TextView) convertView.findViewById(R.id.fencha)).setText("分差:" + entity.getDiffScore());
            }
            //总分
            if (entity.getAllScore() != 0) {
                ((TextView) convertView.findViewById(R.id.total)).setText("总分:" + entity.getAllScore());
            } else {
                ((TextView) convertView.findViewById(R.id.total)).setText("总分:" + "-");
            }
            //主客场名
            ((TextView) convertView.findViewById(R.id.homeName)).setText(entity.getHomeName());
            ((TextView) convertView.findViewById(R.id.awayName)).setText(entity.getAwayName());
            //主队
            // 第一节
            if (entity.getHomeOneScore() != null && entity.getHomeOneScore() != 0) {
                ((TextView) convertView.findViewById(R.id.val1_home)).setText(entity.getHomeOneScore() + "");
            } else {
                // A home period score of null or 0 is shown as "0" only when the away side scored
                // in that period; if neither side scored, the cell keeps its layout default.
                // Example: home 0, away 24 gives home "0" and away "24".
                if (entity.getAwayOneScore() != null && entity.getAwayOneScore() != 0) {
                    ((TextView) convertView.findViewById(R.id.val1_home)).setText("0");
                }
            }
            // 第二节
            if (entity.getHomeTwoScore() != null && entity.getHomeTwoScore() != 0) {
                ((TextView) convertView.findViewById(R.id.val2_home)).setText(entity.getHomeTwoScore() + "");
            } else {
                // Same rule for the second period: home shows "0" only when the away score is
                // non-null and non-zero.
                if (entity.getAwayTwoScore() != null && entity.getAwayTwoScore() != 0) {
                    ((TextView) convertView.findViewById(R.id.val2_home)).setText("0");
                }
            }
            // 第三节
            if (entity.getHomeThreeScore() != null && entity.getHomeThreeScore() != 0) {
                ((TextView) convertView.findViewById(R.id.val3_home)).setText(entity.getHomeThreeScore() + "");
            } else {
                // Same rule for the third period.
                if (entity.getAwayThreeScore() != null && entity.getAwayThreeScore() != 0) {
                    ((TextView) convertView.findViewById(R.id.val3_home)).setText("0");
                }
            }
            // 第四节
            if (entity.getHomeFourScore() != null && entity.getHomeFourScore() != 0) {
                ((TextView) convertView.findViewById(R.id.val4_home)).setText(entity.getHomeFourScore() + "");
            } else {
                // Same rule for the fourth period.
                if (entity.getAwayFourScore() != null && entity.getAwayFourScore() != 0) {
                    ((TextView) convertView.findViewById(R.id.val4_home)).setText("0");
                }
            }
            //加时赛
            if (entity.getHomeAddScore() != null && entity.getHomeAddScore() != 0) {
                ((TextView) convertView.findViewById(R.id.val5_home)).setText(entity.getHomeAddScore() + "");
            } else {
                // Same rule for overtime, which fills the val5 cells; those cells are not blanked
                // by the not-started branch above.
                if (entity.getAwayAddScore() != null && entity.getAwayAddScore() != 0) {
                    ((TextView) convertView.findViewById(R.id.val5_home)).setText("0");
                }
            }
            //总分
            if (entity.getHomeScore() != null && entity.getHomeScore() != 0) {
                // Only state 10 turns a non-zero total red; other states keep the layout colour.
                if (entity.getState() == 10) {
                    ((TextView) convertView.findViewById(R.id.val6_home)).setTextColor(context.getResources().getColor(R.color.red_mile));
                }
                ((TextView) convertView.findViewById(R.id.val6_home)).setText(entity.getHomeScore() + "");
            } else {
                // The total follows the same zero-fill rule: home total "0" only when the away
                // total is non-zero.
                if (entity.getAwayScore() != null && entity.getAwayScore() != 0) {
                    ((TextView) convertView.findViewById(R.id.val6_home)).setText("0");
                }
            }
            //客队
            // 第一节
            if (entity.getAwayOneScore() != null && entity.getAwayOneScore() != 0) {
                ((TextView) convertView.findViewById(R.id.val1_away)).setText(entity.getAwayOneScore() + "");
            } else {
                // Mirror of the home rule: the away cell shows "0" only when the home side scored
                // in that period.
                if (entity.getHomeOneScore() != null && entity.getHomeOneScore() != 0) {
                    ((TextView) convertView.findViewById(R.id.val1_away)).setText("0");
                }
            }

            // 第二节
            if (entity.getAwayTwoScore() != null && entity.getAwayTwoScore() != 0) {
                ((TextView) convertView.findViewById(R.id.val2_away)).setText(entity.getAwayTwoScore() + "");
            } else {
                // Mirror rule for the second period.
                if (entity.getHomeTwoScore() != null && entity.getHomeTwoScore() != 0) {
                    ((TextView) convertView.findViewById(R.id.val2_away)).setText("0");
                }
            }
            // 第三节
            if (entity.getAwayThreeScore() != null && entity.getAwayThreeScore() != 0) {
                ((TextView) convertView.findViewById(R.id.val3_away)).setText(entity.getAwayThreeScore() + "");
            } else {
                // Mirror rule for the third period.
                if (entity.getHomeThreeScore() != null && entity.getHomeThreeScore() != 0) {
                    ((TextView) convertView.findViewById(R.id.val3_away)).setText("0");
                }
            }
            // 第四节
            if (entity.getAwayFourScore() != null && entity.getAwayFourScore() != 0) {
                ((TextView) convertView.findViewById(R.id.val4_away)).setText(entity.getAwayFourScore() + "");
            } else {
                // Mirror rule for the fourth period.
                if (entity.getHomeFourScore() != null && entity.getHomeFourScore() != 0) {
                    ((TextView) convertView.findViewById(R.id.val4_away)).setText("0");
                }
            }
            //加时赛
            if (entity.getAwayAddScore() != null && entity.getAwayAddScore() != 0) {
                ((TextView) convertView.findViewById(R.id.val5_away)).setText(entity.getAwayAddScore() + "");
            } else {
                // Mirror rule for overtime.
                if (entity.getHomeAddScore() != null && entity.getHomeAddScore() != 0) {
                    ((TextView) convertView.findViewById(R.id.val5_away)).setText("0");
                }
            }
            //总分
            if (entity.getAwayScore() != null && entity.getAwayScore() != 0) {
                // State 10 colours the away total red, as it does for the home total.
                if (entity.getState() == 10) {
                    ((TextView) convertView.findViewById(R.id.val6_away)).setTextColor(context.getResources().getColor(R.color.red_mile));
                }
                ((TextView) convertView.findViewById(R.id.val6_away)).setText(entity.getAwayScore() + "");
            } else {
                // Away total shows "0" only when the home total is non-zero.
                if (entity.getHomeScore() != null && entity.getHomeScore() != 0) {
                    ((TextView) convertView.findViewById(R.id.val6_away)).setText("0");
                }
            }

            //当前节次的空比分补为0
            setState(entity, entity.getState());

            //设置各节比分颜色
            setScoreColor(entity, convertView);

            //是否关注
            final ImageView collect = ((ImageView) convertView.findViewById(R.id.collect));
            // The follow icon and its click handler are still set up below; only visibility
            // changes for type 1.
            if (type == 1) {
                //查看最近查看时无关注按钮
                collect.setVisibility(View.GONE);
            }

            // Looks up a locally stored record by match id, which lets a match followed while
            // logged out show as followed.
            BBImdlEntity attentioned = BBAttentionService.find(entity.getId());//查看是否存在数据库
            // Either source marks the match followed, and writing 1 into the entity makes the
            // click handler below treat it as followed.
            if ((entity.getCollect() != null && 1 == entity.getCollect()) || attentioned != null) {
                entity.setCollect(1);
                collect.setImageResource(R.drawable.instant_sel_collection);
            } else {
                collect.setImageResource(R.drawable.instant_nor_collection);
            }

            // The choice between cancel and add reads the entity's collect flag, which is set above
            // when a local record exists.
            collect.setOnClickListener(v -> {
                // The URL is chosen when the click happens, from the flag as it is at that moment.
                String httpUrl;
                if (entity.getCollect() != null && 1 == entity.getCollect()) { //如果已关注状态则再关注取消关注
                    httpUrl = HttpConst.ADDRESS_FOOTBALL_ATTENTION_CANCEL;
                } else {
                    httpUrl = HttpConst.ADDRESS_FOOTBALL_ATTENTION_ADD;
                }
                // Logged-in users change the follow state on the server; otherwise only the local
                // record is changed.
                if (LoginService.isAutoLogin()) {
                    // Each click starts a separate request, and the result is handled in the
                    // callback.
                    new BasketballService().addAttention(httpUrl, entity.getId(), new BasketballService.AttentionCallback() {
                        @Override
                        public void result(int status) {
                            // Only a success code changes the flag or icon; any other status
                            // leaves the row unchanged.
                            if (status == ResConst.RES_CODE_SUCCESS) {
                                // Posting through a Handler on the context's main looper runs the
                                // view updates on the UI thread, whatever thread delivers the
                                // callback.
                                new Handler(context.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The flag is read again when the result arrives, so the
                                        // branch follows the entity's current state.
                                        if (entity.getCollect() != null && 1 == entity.getCollect()) {
                                            // The local record is deleted too, so the database
                                            // lookup in getView does not mark the match followed
                                            // again.
                                            BBAttentionService.delete(entity.getId());//取消关注
                                            entity.setCollect(0);//数据为未关注
                                            collect.setImageResource(R.drawable.instant_nor_collection);//切换图片为未关注
                                            // Reports the position captured when this row was
                                            // built; the owner decides whether to remove that
                                            // entry.
                                            deleteCallback.deletePosition(position);//通知列表移出已取消关注
                                        } else {
                                            // A successful follow updates the flag and icon only;
                                            // no local record is inserted on this path.
                                            entity.setCollect(1);
                                            collect.setImageResource(R.drawable.instant_sel_collection);
                                        }
                                    }
                                });

                            } else {
                                // Failure is only logged, so the icon keeps showing the previous
                                // state.
                                ViseLog.e("关注操作失败");
                            }
                        }
                    });
                } else {
                    // Offline path: the local database alone holds follow state, so unfollow
                    // deletes the record and follow inserts the entity.
                    if (entity.getCollect() != null && 1 == entity.getCollect()) {
                        BBAttentionService.delete(entity.getId());//取消关注
                        entity.setCollect(0);//数据为未关注
                        collect.setImageResource(R.drawable.instant_nor_collection);//切换图片为未关注
                        deleteCallback.deletePosition(position);//通知列表移出已取消关注
                    } else {
                        entity.setCollect(1);
                        collect.setImageResource(R.drawable.instant_sel_collection);
                        // The entity is inserted after its flag is set to 1, so the stored copy
                        // carries that flag.
                        BBAttentionService.insert(entity);//关注并添加数据库
                    }
                }
            });

        } catch (Exception e) {
            // Binding errors are printed and not rethrown, so one bad entity cannot break the
            // whole list.
            e.printStackTrace();
        }
        return convertView;

    }

    /**
     * Maps states 2, 4, 6 and 8 to the first, second, third and fourth period and replaces a null
     * score of either team in that period with 0. It changes the entity in place, so later reads
     * of the same object get 0 instead of null. The text cells were already set from the earlier
     * checks, which treat 0 and null alike.
     */
    private void setState(BBImdlEntity entity, Integer state) {
        // Comparing the Integer state with an int literal unboxes it, so state must not be null
        // here.
        if (state == 2) {
            if (entity.getHomeOneScore() == null)
                entity.setHomeOneScore(0);
            if (entity.getAwayOneScore() == null)
                entity.setAwayOneScore(0);
        }
        if (state == 4) {
            if (entity.getHomeTwoScore() == null)
                entity.setHomeTwoScore(0);
            if (entity.getAwayTwoScore() == null)
                entity.setAwayTwoScore(0);
        }
        if (state == 6) {
            if (entity.getHomeThreeScore() == null)
                entity.setHomeThreeScore(0);
            if (entity.getAwayThreeScore() == null)
                entity.setAwayThreeScore(0);
        }
        if (state == 8) {
            if (entity.getHomeFourScore() == null)
                entity.setHomeFourScore(0);
            if (entity.getAwayFourScore() == null)
                entity.setAwayFourScore(0);
        }
    }

    /**
     * 设置比分颜色
     */

    private void setScoreColor(BBImdlEntity entity, View convertView) {

        // A period is coloured only when both teams have non-zero scores; a period such as 0 to 18
        // keeps the layout colours.
        if (isNotNull(entity.getAwayOneScore(), entity.getHomeOneScore())) {
            switchColor(entity.getAwayOneScore(), entity.getHomeOneScore(), (TextView) convertView.findViewById(R.id.val1_away), (TextView) convertView.findViewById(R.id.val1_home));
        }
        if (isNotNull(entity.getAwayTwoScore(), entity.getHomeTwoScore())) {
            switchColor(entity.getAwayTwoScore(), entity.getHomeTwoScore(), (TextView) convertView.findViewById(R.id.val2_away), (TextView) convertView.findViewById(R.id.val2_home));
        }
        if (isNotNull(entity.getAwayThreeScore(), entity.getHomeThreeScore())) {
            switchColor(entity.getAwayThreeScore(), entity.getHomeThreeScore(), (TextView) convertView.findViewById(R.id.val3_away), (TextView) convertView.findViewById(R.id.val3_home));
        }
        if (isNotNull(entity.getAwayFourScore(), entity.getHomeFourScore())) {
            switchColor(entity.getAwayFourScore(), entity.getHomeFourScore(), (TextView) convertView.findViewById(R.id.val4_away), (TextView) convertView.findViewById(R.id.val4_home));
        }
        if (isNotNull(entity.getAwayAddScore(), entity.getHomeAddScore())) {
            // Overtime is included, but the totals in the val6 cells are not coloured here.
            switchColor(entity.getAwayAddScore(), entity.getHomeAddScore(), (TextView) convertView.findViewById(R.id.val5_away), (TextView) convertView.findViewById(R.id.val5_home));
        }
    }

    /**
     * 判断两个比分均不为空且不为0
     */

    private boolean isNotNull(Integer awayScore, Integer homeScore) {
        // Treats 0 the same as null, so a real 0 score never qualifies. Example: (22, 0) returns
        // false and (22, 19) returns true.
        if (awayScore != null && awayScore != 0 && homeScore != null && homeScore != 0) {
            return true;
        }
        return false;
    }

    /**
     * 字体颜色切换
     */
    private void switchColor(Integer awayScore, Integer homeScore, TextView textAway, TextView textHome) {
        // The higher score is dark and the lower gray. Example: away 25, home 21 makes away dark
        // and home gray. Callers pass only non-null values, as the comparison unboxes both.
        if (awayScore > homeScore) {
            textAway.setTextColor(context.getResources().getColor(R.color.colorPrimaryTextDark));
            textHome.setTextColor(context.getResources().getColor(R.color.text_gray));
        } else if (awayScore < homeScore) {
            textAway.setTextColor(context.getResources().getColor(R.color.text_gray));
            textHome.setTextColor(context.getResources().getColor(R.color.colorPrimaryTextDark));
        } else {
            // A tie colours both sides dark, so neither is grayed.
            textAway.setTextColor(context.getResources().getColor(R.color.colorPrimaryTextDark));
            textHome.setTextColor(context.getResources().getColor(R.color.colorPrimaryTextDark));
        }
    }

    /**
     * Lets the owning screen remove a row after it is unfollowed; the adapter only reports the
     * position and does not change its list.
     */
    public interface DeleteCallback {
        void deletePosition(int position);
    }

    public interface RefreshAttentionCallback {
        void excute();
    }
}
