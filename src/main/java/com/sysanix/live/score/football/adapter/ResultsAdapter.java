/*
 * Builds one list row per match result, showing league, time, status label, rankings, scores, card
 * and corner counts, and a follow button that toggles the follow state through the server. Each
 * getView call inflates a new row and fills it inside one try block, so if filling throws, the
 * exception is printed and the partly filled row is still returned. Follow state lives only in
 * each ResultBean's co field, and nothing is stored locally.
 */
package com.sysanix.live.score.football.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysanix.live.R;
import com.sysanix.live.commom.constant.CompEnum;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.commom.constant.SettingConst;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.football.entity.ResultsRes;
import com.sysanix.live.score.football.service.FootballService;
import com.sysanix.live.score.settings.entity.FbSysSettings;
import com.sysanix.live.score.settings.service.SettingsService;
import com.vise.log.ViseLog;

import java.util.List;

public class ResultsAdapter extends BaseAdapter {
    private List<ResultsRes.DataBean.ResultBean> list;
    /**
     * When this is 1, the follow button is hidden on every row.
     */
    private int type;
    Context context;

    public ResultsAdapter(Context context, List<ResultsRes.DataBean.ResultBean> list, int type) {
        super();
        this.list = list;
        this.type = type;
        this.context=context;
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View v, ViewGroup viewgroup) {
        // Inflated before the try block so a row is always returned, even when filling fails;
        // convertView is never reused.
        View inflate= LayoutInflater.from(context).inflate(R.layout.listview_item_results2,viewgroup,false);
        try {
            FbSysSettings settings = SettingsService.getSettings();
            // Any exception from here on, such as a match time shorter than 16 characters or a
            // color string that cannot be parsed, lands in the catch and leaves the remaining
            // views at their layout defaults.
            final ResultsRes.DataBean.ResultBean result = (ResultsRes.DataBean.ResultBean) getItem(i);
            ((TextView) inflate.findViewById(R.id.name)).setText(result.getL());
            if (StringUtils.isNotNull(result.getColor())){
                ((TextView) inflate.findViewById(R.id.name)).setTextColor(Color.parseColor(result.getColor()));
            }
            ((TextView) inflate.findViewById(R.id.time)).setText(result.getMt().substring(11,16));
            ((TextView) inflate.findViewById(R.id.round)).setText(CompEnum.getValueByKey(result.getS()));
            ((TextView) inflate.findViewById(R.id.week)).setText(result.getIn());
            // A ranking is wrapped in brackets only when it is present and the ranking setting is
            // on, so 3 becomes [3]; otherwise it is cleared to an empty string.
            String rankingLeft=result.getHor();
            String rankingRight=result.getAyr();
            if (StringUtils.isNotNull(rankingLeft)&&settings.getRanking()==SettingConst.BTN_ON){
                rankingLeft="["+rankingLeft+"]";
            }else{
                rankingLeft="";
            }
            if (StringUtils.isNotNull(rankingRight)&&settings.getRanking()==SettingConst.BTN_ON){
                rankingRight="["+rankingRight+"]";
            }else{
                rankingRight="";
            }
            ((TextView) inflate.findViewById(R.id.ranking_left)).setText(rankingLeft);
            ((TextView) inflate.findViewById(R.id.team_left)).setText(result.getH());
            ((TextView) inflate.findViewById(R.id.team_right)).setText(result.getA());
            ((TextView) inflate.findViewById(R.id.ranking_right)).setText(rankingRight);
            ((TextView) inflate.findViewById(R.id.score)).setText(result.getHs()+"-"+result.getAs());

            // A red or yellow card count of zero is hidden, and a yellow count also needs the
            // yellow setting on. Scores always show, so hs 2 and as 1 give 2-1.
            if (result.getHr()!=0){
                ((TextView) inflate.findViewById(R.id.result_01)).setText(result.getHr()+"");
            }else{
                inflate.findViewById(R.id.result_01).setVisibility(View.GONE);
            }
            if (result.getHy()!=0&&settings.getYellow()==SettingConst.BTN_ON){
                ((TextView) inflate.findViewById(R.id.result_02)).setText(result.getHy()+"");
            }else{
                inflate.findViewById(R.id.result_02).setVisibility(View.GONE);
            }
            // A home corner count of -1 hides both home corner views, and so does turning the
            // corner setting off.
            if (result.getHc()!=-1&&settings.getCorner()==SettingConst.BTN_ON){
                ((ImageView) inflate.findViewById(R.id.result_03)).setImageResource(R.drawable.instant_nor_corner);
                ((TextView) inflate.findViewById(R.id.result_04)).setText(result.getHc()+"");
            }else{
                inflate.findViewById(R.id.result_03).setVisibility(View.GONE);
                inflate.findViewById(R.id.result_04).setVisibility(View.GONE);
            }
            ((TextView) inflate.findViewById(R.id.score_half)).setText("半"+result.getHhs()+"-"+result.getAhs());
            // Away corners depend only on the setting and have no else branch, so with the setting
            // off, result_05 and result_06 keep their layout contents instead of being hidden.
            if (settings.getCorner()==SettingConst.BTN_ON){
                ((ImageView) inflate.findViewById(R.id.result_05)).setImageResource(R.drawable.instant_nor_corner);
                ((TextView) inflate.findViewById(R.id.result_06)).setText(result.getAc()+"");
            }
            if (result.getAy()!=0&&settings.getYellow()==SettingConst.BTN_ON){
                ((TextView) inflate.findViewById(R.id.result_07)).setText(result.getAy()+"");
            }else {
                inflate.findViewById(R.id.result_07).setVisibility(View.GONE);
            }
            if (result.getAr()!=0){
                ((TextView) inflate.findViewById(R.id.result_08)).setText(result.getAr()+"");
            }else {
                inflate.findViewById(R.id.result_08).setVisibility(View.GONE);
            }
            // The bottom title line is removed when StringUtils reports the remark text as null.
            if (StringUtils.isNotNull(result.getR())){
                ((TextView) inflate.findViewById(R.id.title_bottom)).setText(result.getR());
            }else{
                inflate.findViewById(R.id.title_bottom).setVisibility(View.GONE);
            }
            final ImageButton button=(ImageButton)inflate.findViewById(R.id.collect);
            if (this.type==1){
                button.setVisibility(View.GONE);
            }
            //设置收藏图标
            if (1==result.getCo()){
                button.setImageResource(R.drawable.instant_sel_collection);
            }else{
                button.setImageResource(R.drawable.instant_nor_collection);
            }
            // The endpoint is chosen from co at click time: a value of 1 sends the cancel request,
            // and anything else sends the add request.
            button.setOnClickListener(clicked -> {
                String url=1==result.getCo()? HttpConst.ADDRESS_FOOTBALL_ATTENTION_CANCEL:HttpConst.ADDRESS_FOOTBALL_ATTENTION_ADD;
                    new FootballService().addAttention(url,result.getId(), new FootballService.AttentionCallback() {
                        @Override
                        public void result(int responseCode) {
                            if (responseCode==ResConst.RES_CODE_SUCCESS){
                                // The reply may come off the UI thread, so the toggle is posted to
                                // the main looper, where it flips co again instead of reusing the
                                // endpoint choice.
                                new Handler(context.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(1==result.getCo()){
                                            result.setCo(0);
                                            button.setImageResource(R.drawable.instant_nor_collection);
                                        } else {
                                            result.setCo(1);
                                            button.setImageResource(R.drawable.instant_sel_collection);
                                        }
                                    }
                                });
                            }else{
                                // A failure code is only logged, so co and the icon stay
                                // unchanged.
                                ViseLog.e("关注操作失败");
                            }
                        }
                    });

            });
        } catch (Exception e) {
            // Errors are only printed, and the caller still gets the inflated row.
            e.printStackTrace();
        }
        return inflate;
    }
}
