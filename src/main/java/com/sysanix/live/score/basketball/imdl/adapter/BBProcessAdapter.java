/*
 * Fills rows of a basketball match list with only league name, time and team names, plus the same
 * collect toggle as BBImdlAdapter. getView inflates a fresh row on each call. The collect icon
 * reflects the entity's collect flag or a local BBAttentionService record. A click goes through
 * BasketballService when LoginService.isAutoLogin is true and through the local store otherwise.
 * Both paths change the entity in the shared list and then call the RefreshAttentionCallback,
 * which must be set before a click.
 */
package com.sysanix.live.score.basketball.imdl.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysanix.live.R;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.score.basketball.attention.entity.BBImdlEntity;
import com.sysanix.live.score.basketball.service.BBAttentionService;
import com.sysanix.live.score.basketball.service.BasketballService;
import com.vise.log.ViseLog;

import java.util.List;

public class BBProcessAdapter extends BaseAdapter {

    private Context context;
    private List<BBImdlEntity> list;
    /**
     * 1 hides the collect icon; other values show it.
     */
    private int type;
    private RefreshAttentionCallback Callback;

    public RefreshAttentionCallback getCallback() {
        return Callback;
    }

    public void setCallback(RefreshAttentionCallback callback) {
        Callback = callback;
    }

    public BBProcessAdapter(Context context, List<BBImdlEntity> list, int type) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BBImdlEntity bbImdlEntity = (BBImdlEntity) getItem(position);
        // There is no convertView reuse and no try/catch, so a matchTime shorter than 16
        // characters throws out of getView.
        View view = LayoutInflater.from(context).inflate(R.layout.listview_item_bb_process, parent,false);
        //联赛名
        ((TextView) view.findViewById(R.id.teamName)).setText(bbImdlEntity.getLeagueName());
        //时间
        ((TextView) view.findViewById(R.id.time)).setText(bbImdlEntity.getMatchTime().substring(11, 16));
        //主队/客队
        ((TextView) view.findViewById(R.id.homeName)).setText(bbImdlEntity.getHomeName());
        ((TextView) view.findViewById(R.id.awayName)).setText(bbImdlEntity.getAwayName());

        ImageView collectImg = view.findViewById(R.id.collect);
        if (type == 1) {
            collectImg.setVisibility(View.GONE);
        }
        // Shown as collected if the flag is 1 or a local record exists for the id.
        BBImdlEntity attention = BBAttentionService.find(bbImdlEntity.getId());
        if ((bbImdlEntity.getCollect() != null && 1 == bbImdlEntity.getCollect()) || attention != null) {
            collectImg.setImageResource(R.drawable.instant_sel_collection);
        } else {
            collectImg.setImageResource(R.drawable.instant_nor_collection);
        }

        collectImg.setOnClickListener(v -> {
            // The endpoint is picked from the flag alone, so a match marked only by a local record
            // sends the add request.
            String URL = (bbImdlEntity.getCollect() != null && 1 == bbImdlEntity.getCollect()) ? HttpConst.ADDRESS_FOOTBALL_ATTENTION_CANCEL : HttpConst.ADDRESS_FOOTBALL_ATTENTION_ADD;
            if (LoginService.isAutoLogin()) {
                new BasketballService().addAttention(URL, bbImdlEntity.getId(), code -> {
                    if (code == ResConst.RES_CODE_SUCCESS) {
                        // Results are applied on the main looper; here, as in the offline path,
                        // Callback must already be non-null.
                        Handler handler = new Handler(context.getMainLooper());
                        handler.post(() -> {
                            // Adding on the server path sets only the flag, while removing also
                            // deletes any local record.
                            if (bbImdlEntity.getCollect() != null && 1 == bbImdlEntity.getCollect()) {
                                BBAttentionService.delete(bbImdlEntity.getId());
                                bbImdlEntity.setCollect(0);
                                collectImg.setImageResource(R.drawable.instant_nor_collection);
                            } else {
                                bbImdlEntity.setCollect(1);
                                collectImg.setImageResource(R.drawable.instant_sel_collection);
                            }
                            Callback.excute();
                        });
                    } else {
                        ViseLog.e("关注操作失败");
                    }
                });
            } else {
                // Offline toggle through the local store, inserting the whole entity when adding.
                if ((bbImdlEntity.getCollect() != null && 1 == bbImdlEntity.getCollect())
                        || BBAttentionService.find(bbImdlEntity.getId()) != null) {
                    BBAttentionService.delete(bbImdlEntity.getId());
                    bbImdlEntity.setCollect(0);
                    collectImg.setImageResource(R.drawable.instant_nor_collection);
                } else {
                    bbImdlEntity.setCollect(1);
                    collectImg.setImageResource(R.drawable.instant_sel_collection);
                    BBAttentionService.insert(bbImdlEntity);
                }
                Callback.excute();
            }
        });

        return view;
    }

    public interface RefreshAttentionCallback {
        void excute();
    }

}
