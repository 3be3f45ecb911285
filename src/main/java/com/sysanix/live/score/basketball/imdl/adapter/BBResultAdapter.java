/*
 * Adapts a list of basketball match entities for an Android list, building one row view per entry
 * in getView. Each call inflates a fresh row and fills in the league name, start time, a state
 * label, the score difference and total, the team names, and each side's per-period, extra and
 * final scores. Number slots left unset keep the layout's defaults. The list, context and type are
 * fixed at construction, while the refresh callback is stored and read through its accessors.
 */
package com.sysanix.live.score.basketball.imdl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysanix.live.R;
import com.sysanix.live.commom.constant.BBCompEnum;
import com.sysanix.live.score.basketball.attention.entity.BBImdlEntity;
import com.sysanix.live.utils.DateUtils;

import java.util.List;

public class BBResultAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, so getCount and getItem read the caller's live list; it must
     * be non-null, and caller edits show up on the next layout pass.
     */
    private List<BBImdlEntity> list;
    private Context context;
    private int type;

    /**
     * The adapter keeps this callback only for callers to set and fetch; nothing in getView
     * touches it.
     */
    private RefreshAttentionCallback Callback;

    public RefreshAttentionCallback getCallback() {
        return Callback;
    }

    public void setCallback(RefreshAttentionCallback callback) {
        Callback = callback;
    }

    /**
     * Single no-argument hook for whoever holds the callback.
     */
    public interface RefreshAttentionCallback {
        public void excute();
    }


    //新建构造器
    public BBResultAdapter(Context context, List<BBImdlEntity> list, int type) {
        this.list = list;
        this.type = type;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list passed to the constructor fails here with a NullPointerException.
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BBImdlEntity map = (BBImdlEntity) this.getItem(position);
        // A new row is inflated every time and convertView is ignored, so no recycled row carries
        // old text, colors or hidden slots. The optional fields below rely on this, since they set
        // nothing when skipped. matchTime must be at least 16 characters long, because
        // substring(11, 16) takes HH:mm from a "yyyy-MM-dd HH:mm:ss" shape.
        convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_bb_result, parent, false);

        //赛事及联赛
        ((TextView) convertView.findViewById(R.id.teamName)).setText(map.getLeagueName());
        //比赛时间 HH:mm
        ((TextView) convertView.findViewById(R.id.time)).setText(map.getMatchTime().substring(11, 16));

        //这些状态只显示状态文字，其余状态附加进行时间
        if (map.getState() == 1 || map.getState() == 10 || map.getState() == 11 || map.getState() == 12 || map.getState() == 13 || map.getState() == 14 || map.getState() == 15) {
            // For states 1, 10 and 11–15 only the label from BBCompEnum is shown, gray for 1 and
            // 10 and red otherwise. Any other state adds DateUtils.long2Time(progressTime) after a
            // space.
            if (map.getState() == 1 || map.getState() == 10) {
                ((TextView) convertView.findViewById(R.id.state)).setTextColor(context.getResources().getColor(R.color.text_gray));
            } else {
                ((TextView) convertView.findViewById(R.id.state)).setTextColor(context.getResources().getColor(R.color.red_mile));
            }

            ((TextView) convertView.findViewById(R.id.state)).setText(BBCompEnum.getValueByKey(map.getState()));
        } else {
            ((TextView) convertView.findViewById(R.id.state)).setText(BBCompEnum.getValueByKey(map.getState()) + " " + DateUtils.long2Time(map.getProgressTime()));
        }

        //分差与总分
        if (map.getDiffScore() == 0 && map.getAllScore() == 0) {
            ((TextView) convertView.findViewById(R.id.fencha)).setText("分差:-");
        } else {
            ((TextView) convertView.findViewById(R.id.fencha)).setText("分差:" + map.getDiffScore());
        }
        // The total shows "-" only when allScore is 0, but the difference shows "-" only when both
        // are 0. For example, diff 0 with total 150 shows "分差:0".
        if (map.getAllScore() == 0) {
            ((TextView) convertView.findViewById(R.id.total)).setText("总分:-");
        } else {
            ((TextView) convertView.findViewById(R.id.total)).setText("总分:" + map.getAllScore());
        }

        //主队与客队
        ((TextView) convertView.findViewById(R.id.homeName)).setText(map.getHomeName());
        ((TextView) convertView.findViewById(R.id.awayName)).setText(map.getAwayName());

        //显示主队的分数
        if (map.getHomeOneScore() != null && map.getHomeOneScore() != 0) {
            ((TextView) convertView.findViewById(R.id.val1_home)).setText(map.getHomeOneScore() + "");
        }
        // For each period, a null or zero score leaves the layout's default text in place, so a
        // period scored 0 shows the same as one not yet played.
        if (map.getHomeTwoScore() != null && map.getHomeTwoScore() != 0) {
            ((TextView) convertView.findViewById(R.id.val2_home)).setText(map.getHomeTwoScore() + "");
        }
        if (map.getHomeThreeScore() != null && map.getHomeThreeScore() != 0) {
            ((TextView) convertView.findViewById(R.id.val3_home)).setText(map.getHomeThreeScore() + "");
        }
        if (map.getHomeFourScore() != null && map.getHomeFourScore() != 0) {
            ((TextView) convertView.findViewById(R.id.val4_home)).setText(map.getHomeFourScore() + "");
        }
        // With no extra score, the extra-period slot is made INVISIBLE rather than GONE, so it
        // still takes up its space in the row.
        if (map.getHomeAddScore() != null && map.getHomeAddScore() != 0) {
            ((TextView) convertView.findViewById(R.id.val5_home)).setText(map.getHomeAddScore() + "");
        } else {
            convertView.findViewById(R.id.val5_home).setVisibility(View.INVISIBLE);
        }
        // The final score turns red only in state 10, the same state whose label was drawn in gray
        // above.
        if (map.getHomeScore() != null && map.getHomeScore() != 0) {
            if (map.getState() == 10) {
                ((TextView) convertView.findViewById(R.id.val6_home)).setTextColor(context.getResources().getColor(R.color.red_mile));
            }

            ((TextView) convertView.findViewById(R.id.val6_home)).setText(map.getHomeScore() + "");
        }
        //显示客队的分数
        if (map.getAwayOneScore() != null && map.getAwayOneScore() != 0) {
            ((TextView) convertView.findViewById(R.id.val1_away)).setText(map.getAwayOneScore() + "");
        }
        if (map.getAwayTwoScore() != null && map.getAwayTwoScore() != 0) {
            ((TextView) convertView.findViewById(R.id.val2_away)).setText(map.getAwayTwoScore() + "");
        }
        if (map.getAwayThreeScore() != null && map.getAwayThreeScore() != 0) {
            ((TextView) convertView.findViewById(R.id.val3_away)).setText(map.getAwayThreeScore() + "");
        }
        if (map.getAwayFourScore() != null && map.getAwayFourScore() != 0) {
            ((TextView) convertView.findViewById(R.id.val4_away)).setText(map.getAwayFourScore() + "");
        }
        if (map.getAwayAddScore() != null && map.getAwayAddScore() != 0) {
            ((TextView) convertView.findViewById(R.id.val5_away)).setText(map.getAwayAddScore() + "");
        } else {
            convertView.findViewById(R.id.val5_away).setVisibility(View.INVISIBLE);
        }
        // Away scores follow the same null-or-zero rules as the home side, including the hidden
        // extra slot and red final in state 10.
        if (map.getAwayScore() != null && map.getAwayScore() != 0) {
            if (map.getState() == 10) {
                ((TextView) convertView.findViewById(R.id.val6_away)).setTextColor(context.getResources().getColor(R.color.red_mile));
            }
            ((TextView) convertView.findViewById(R.id.val6_away)).setText(map.getAwayScore() + "");
        }

        // The freshly inflated, fully filled row goes back to the list.
        return convertView;
    }

}
