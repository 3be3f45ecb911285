/*
 * Builds football match rows for a plain ListView through BaseAdapter. Each row shows league,
 * time, status, a round label, team names with optional bracketed rankings, a fixed "vs" score and
 * a follow star. The star toggles follow state. When auto-login is on, FootballService is called
 * and the item and local AttentionService record are updated on the main thread after success.
 * Otherwise only the local record changes. The RefreshAttentionCallback set through setCallback is
 * called after each toggle.
 */
package com.sysanix.live.score.football.adapter;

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
import com.sysanix.live.commom.constant.CompEnum;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.commom.constant.SettingConst;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.football.entity.ResultsRes;
import com.sysanix.live.score.football.service.AttentionService;
import com.sysanix.live.score.football.service.FootballService;
import com.sysanix.live.score.football.util.FbUtils;
import com.sysanix.live.score.settings.entity.FbSysSettings;
import com.sysanix.live.score.settings.service.SettingsService;
import com.vise.log.ViseLog;

import java.util.List;

public class ProcessAdapter extends BaseAdapter {

    private List<ResultsRes.DataBean.ResultBean> list;
    Context context;
    private int type;

    public RefreshAttentionCallback getCallback() {
        return Callback;
    }

    public void setCallback(RefreshAttentionCallback callback) {
        Callback = callback;
    }

    /**
     * Invoked after every completed star toggle with no null check, so setCallback must run before
     * a star can be clicked.
     */
    RefreshAttentionCallback Callback;
    public ProcessAdapter(Context context, List<ResultsRes.DataBean.ResultBean> list, int type){
        this.list = list;
        this.type = type;
        this.context = context;
    }
    @Override
    public int getCount() {
        // Reads the list reference passed to the constructor, so caller changes to that list show
        // up here.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across list changes.
        return position;
    }

    //data转化为view并返回
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ResultsRes.DataBean.ResultBean item = (ResultsRes.DataBean.ResultBean) getItem(position);
        FbSysSettings settings = SettingsService.getSettings();

        // A new row is inflated on every call and convertView is not reused, so no view carries
        // state from another position.
        View contentView = LayoutInflater.from(context).inflate(R.layout.listview_item_process, parent, false);

        ((TextView)contentView.findViewById(R.id.name)).setText(item.getL());
        if(StringUtils.isNotNull(item.getColor())) {
            ((TextView) contentView.findViewById(R.id.name)).setTextColor(Color.parseColor(item.getColor()));
        }
        ((TextView)contentView.findViewById(R.id.time)).setText(item.getMt().substring(11,16));
        ((TextView)contentView.findViewById(R.id.round)).setText(CompEnum.getValueByKey(item.getS()));
        // Abnormal statuses get the red colour. Because the view is fresh, other rows keep the
        // layout colour without a reset.
        if(FbUtils.isExceptionNoStart(item.getS())) {
            ((TextView)contentView.findViewById(R.id.round)).setTextColor(context.getResources().getColor(R.color.red_mile));
        }
        ((TextView)contentView.findViewById(R.id.week)).setText(item.getIn());
        String rankingLeft = item.getHor();
        String rankingRight = item.getAyr();
        // A ranking is bracketed only when it is non-empty and the ranking setting is on. For
        // example, "5" becomes "[5]"; otherwise it becomes an empty string.
        if(StringUtils.isNotNull(rankingLeft)&& settings.getRanking()==SettingConst.BTN_ON) {
            rankingLeft = "[" + rankingLeft + "]";
        }else{
            rankingLeft = "";
        }
        if(StringUtils.isNotNull(rankingRight)&& settings.getRanking()==SettingConst.BTN_ON) {
            rankingRight = "[" + rankingRight + "]";
        }else{
            rankingRight="";
        }
        ((TextView)contentView.findViewById(R.id.ranking_left)).setText(rankingLeft);
        ((TextView)contentView.findViewById(R.id.team_left)).setText(item.getH());
        ((TextView)contentView.findViewById(R.id.team_right)).setText(item.getA());
        ((TextView)contentView.findViewById(R.id.ranking_right)).setText(rankingRight);
        ((TextView)contentView.findViewById(R.id.score)).setText("vs");
        ((TextView)contentView.findViewById(R.id.score)).setTextColor(context.getResources().getColor(R.color.colorPrimaryText));
        // This row type always hides the bottom title strip and shows "vs" in place of a score.
        contentView.findViewById(R.id.title_bottom).setVisibility(View.GONE);
        ImageView collect = contentView.findViewById(R.id.collect);
        // Only a value of 1 counts as followed; any other value shows the empty star.
        if(1==item.getCo()) {
            collect.setImageResource(R.drawable.instant_sel_collection);
        }else {
            collect.setImageResource(R.drawable.instant_nor_collection);
        }
        collect.setOnClickListener(view -> {
            String address;
            if(1==item.getCo()) {
                address = HttpConst.ADDRESS_FOOTBALL_ATTENTION_CANCEL;
            }else {
                address = HttpConst.ADDRESS_FOOTBALL_ATTENTION_ADD;
            }
            // When logged in, state changes only after the server reports success; a failure is
            // logged and the star is left unchanged.
            if(LoginService.isAutoLogin()) {
                new FootballService().addAttention(address, item.getId(), new FootballService.AttentionCallback() {
                    @Override
                    public void result(int status) {
                        if(ResConst.RES_CODE_SUCCESS==status){
                            // Runs the update on the UI thread of the adapter's context, since the
                            // result callback's thread is not fixed here.
                            Handler handler = new Handler(context.getMainLooper());

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Reads the flag again at post time. On cancel, the local
                                    // record is removed; on add, nothing is inserted locally.
                                    if(1==item.getCo()) {
                                        item.setCo(0);
                                        AttentionService.delete(item.getId());
                                        collect.setImageResource(R.drawable.instant_nor_collection);
                                    } else {
                                        item.setCo(1);
                                        collect.setImageResource(R.drawable.instant_sel_collection);
                                    }
                                    Callback.excute();
                                }
                            });
                        }else{
                            ViseLog.e("关注操作失败");
                        }
                    }
                });
            }else {
                // When logged out, the toggle works only on the local store, and insert receives
                // the item after its flag is already 1.
                if(1==item.getCo()) {
                    AttentionService.delete(item.getId());
                    item.setCo(0);
                    collect.setImageResource(R.drawable.instant_nor_collection);
                } else {
                    item.setCo(1);
                    collect.setImageResource(R.drawable.instant_sel_collection);
                    AttentionService.insert(item);
                }
                Callback.excute();
            }
        });
        return contentView;
    }

    /**
     * Single-method hook that lets the host refresh its follow counter.
     */
    public interface RefreshAttentionCallback {
        void excute();

    }
}
