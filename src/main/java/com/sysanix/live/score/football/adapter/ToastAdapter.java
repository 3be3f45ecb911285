/*
 * Supplies list rows for goal and card notices. Each getView inflates a fresh toast layout and
 * fills the team names and scores from the Winner at that position. It turns one side's score red
 * according to the event, then picks the image, animation and sound by type. The sound plays
 * inside getView, so it fires every time the list asks for that row's view.
 */
package com.sysanix.live.score.football.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysanix.live.R;
import com.sysanix.live.commom.constant.ScoreConst;
import com.sysanix.live.entity.Winner;
import com.sysanix.live.score.settings.utils.VoiceUtils;

import java.util.List;

public class ToastAdapter extends BaseAdapter {

    private List<Winner> list;
    private Context context;
    private LayoutInflater mInflater;

    public ToastAdapter(Context context, List<Winner> list) {
        // The caller's list is stored without copying, and getCount and getView read it directly.
        this.list = list;
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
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
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Stays null if inflation throws, and in that case null is returned.
        View convertView = null;
        try {
            // A new view is inflated on every call; the recycled view passed in is not reused.
            convertView = LayoutInflater.from(context).inflate(R.layout.toast,
                    parent, false);
            ImageView img = convertView.findViewById(R.id.img)
                    ;
            ImageView imgProjection = convertView.findViewById(R.id.img_projection);

            TextView winner = convertView.
                    findViewById(R.id.winner);
            TextView team_top = convertView.
                    findViewById(R.id.team_top);
            TextView team_bottom = convertView.
                    findViewById(R.id.team_bottom);
            TextView score_team_top = convertView.
                    findViewById(R.id.score_team_top);
            TextView score_team_bottom = convertView.
                    findViewById(R.id.score_team_bottom);

            Winner item = list.get(position);
            winner.setText(item.getWinner());
            team_top.setText(item.getTeam_top());
            team_bottom.setText(item.getTeam_bottom());
            score_team_top.setText(item.getScore_top());
            score_team_bottom.setText(item.getScore_bottom());

            // If either name is longer than 7 characters, both names shrink to 12 sp together; for
            // example, an 8-character top name shrinks a short bottom name too.
            if (item.getTeam_top().length() > 7 || item.getTeam_bottom().length() > 7) {
                team_top.setTextSize(12);
                team_bottom.setTextSize(12);
            }

            // Event 0 turns the top score red and 1 the bottom; any other value leaves both colors
            // as inflated.
            if (item.getEvent() == 0) {
                score_team_top.setTextColor(context.getResources().getColor(R.color.red_ml2));
            } else if (item.getEvent() == 1) {
                score_team_bottom.setTextColor(context.getResources().getColor(R.color.red_ml2));
            }
            // Goals show the animation and projection and hide the static image. A cancelled goal
            // swaps in the cancel image, hides the animation and plays the same goal sound. Every
            // other type plays the red-card sound with the layout's default image and keeps the
            // projection's space while it is invisible.
            if (item.getType() == ScoreConst.EVENT_GOAL) {

                convertView.findViewById(R.id.gif)
                        .setVisibility(View.VISIBLE);
                imgProjection.setVisibility(View.VISIBLE);
                img.setVisibility(View.GONE);
                VoiceUtils.play(VoiceUtils.GOAL);
            } else if(item.getType() == ScoreConst.EVENT_GOAL_CANCEL) {
                img.setVisibility(View.VISIBLE);
                img.setImageResource(R.drawable.goal_cancelball);

                convertView.findViewById(R.id.gif)
                        .setVisibility(View.GONE);
                imgProjection.setVisibility(View.VISIBLE);
                VoiceUtils.play(VoiceUtils.GOAL);
            } else {

                VoiceUtils.play(VoiceUtils.REDCARD);
                img.setVisibility(View.VISIBLE);

                convertView.findViewById(R.id.gif)
                        .setVisibility(View.GONE);
                imgProjection.setVisibility(View.INVISIBLE);
            }

        } catch (Exception e) {
            // Errors after inflation are only logged, so a partly filled view is returned.
            e.printStackTrace();
        }
        return convertView;

    }

}
