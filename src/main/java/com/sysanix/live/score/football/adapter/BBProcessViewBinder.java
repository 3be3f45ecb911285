/*
 * Binds basketball match rows in a multitype RecyclerView list, each showing league, kick-off
 * time, teams, a live-media icon and a follow star. Each full bind fills the views from a
 * BBImdlEntity and attaches two click listeners. A row tap goes to
 * OnViewBinderInterface.onItemClick. A star tap toggles the follow state: through
 * BasketballService when auto-login is on, otherwise only in the local BBAttentionService store.
 * Either path ends with onRefreshAttentionCount.
 */
package com.sysanix.live.score.football.adapter;

import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.basketball.attention.entity.BBImdlEntity;
import com.sysanix.live.score.basketball.service.BBAttentionService;
import com.sysanix.live.score.basketball.service.BasketballService;
import com.vise.log.ViseLog;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class BBProcessViewBinder extends ItemViewBinder<BBImdlEntity, BBProcessViewBinder.UIViewHolder> {
    /**
     * Payload value that onBindViewHolder with payloads compares against; equals matches only a
     * boxed Integer of the same value.
     */
    public static int REFRESH_LIKE = 16;
    private OnViewBinderInterface onViewBinderInterface;
    public BBProcessViewBinder(OnViewBinderInterface onViewBinderInterface) {
        this.onViewBinderInterface = onViewBinderInterface;
    }



    @NonNull
    @Override
    protected UIViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the layout params resolve.
        View root = inflater.inflate(R.layout.listview_item_bb_process, parent, false);
        return new UIViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull UIViewHolder holder, @NonNull BBImdlEntity item) {
        // A full bind re-runs initData and replaces the row listener, so the lambda always
        // captures the item now bound to this recycled holder.
        initData(holder,item);

        //绑定事件
        holder.itemView.setOnClickListener(view -> {
            onViewBinderInterface.onItemClick(item);
        });
    }

    @Override
    protected void onBindViewHolder(@NonNull UIViewHolder holder, @NonNull BBImdlEntity item, @NonNull List<Object> payloads) {
        // A non-empty payload list skips the full bind, so the row keeps whatever the previous
        // bind put into its views.
        if(payloads.isEmpty()){
            //payloads为空时完整绑定
            onBindViewHolder(holder,item);
        }else{
            Object payload = payloads.get(0);
            if(payload.equals(REFRESH_LIKE)){
                //局部刷新暂不处理
            }
        }
    }

    private void initData(UIViewHolder holder, BBImdlEntity item) {
        // Any exception while binding, such as a bad colour string or a short match time, is
        // caught and printed. Views set before the failing step get new values; views after it
        // keep their recycled content.
        try {
            //加载列表数据
            if(getPosition(holder)==getAdapter().getItemCount()-1) {
                holder.underLine.setVisibility(View.GONE);
            }else {
                holder.underLine.setVisibility(View.VISIBLE);
            }

            // The video icon takes precedence: when both flags are 1 the animation icon is never
            // shown.
            if(item.getIsTv()==1){
                //视频
                holder.live_status.setImageResource(R.drawable.score_live_video);
                holder.live_status.setVisibility(View.VISIBLE);
            }else if (item.getIsAnimation() == 1) {
                //动画直播显示
                holder.live_status.setImageResource(R.drawable.score_live_animation);
                holder.live_status.setVisibility(View.VISIBLE);
            } else {
                holder.live_status.setVisibility(View.GONE);
            }

            if(StringUtils.isNotNull(item.getColor())) {
                // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB; anything else
                // throws and ends the bind in the catch below.
                holder.teamName.setTextColor(Color.parseColor(item.getColor()));
            }
            holder.teamName.setText(item.getLeagueName());
            // Takes the characters at indices 11 to 15, which is the HH:mm part of a yyyy-MM-dd
            // HH:mm:ss string. A shorter string throws here.
            holder.time.setText(item.getMatchTime().substring(11,16));
            holder.homeName.setText(item.getHomeName());
            holder.awayName.setText(item.getAwayName());

            ImageView collect = holder.collect;
            // The icon shows as followed if either the item flag is 1 or a local record exists.
            // When logged out, the click handler below checks both too; when logged in, it reads
            // only the item flag.
            BBImdlEntity collectInDb = BBAttentionService.find(item.getId());
            if(item.getCollect()!=null&&1==item.getCollect()
                    ||collectInDb!=null) {
                collect.setImageResource(R.drawable.instant_sel_collection);
            } else {
                collect.setImageResource(R.drawable.instant_nor_collection);
            }
            // The listener reads the item's flag at click time, not bind time, so a second tap
            // after a toggle picks the opposite address.
            collect.setOnClickListener(view -> {
                String address;
                if(item.getCollect()!=null&&1==item.getCollect()) {
                    address = HttpConst.ADDRESS_FOOTBALL_ATTENTION_CANCEL;
                }else {
                    address = HttpConst.ADDRESS_FOOTBALL_ATTENTION_ADD;
                }
                if(LoginService.isAutoLogin()) {
                    // The server address is chosen from the flag alone; a local-only record does
                    // not switch the request to cancel.
                    new BasketballService().addAttention(address, item.getId(), resultCode -> {
                        if(resultCode==ResConst.RES_CODE_SUCCESS){
                            // Posts to the main looper so the item and the star icon are changed
                            // on the UI thread, whatever thread the callback runs on.
                            Handler handler = new Handler(MyApp.getContext().getMainLooper());

                            handler.post(()->{
                                // The flag is read again when the post runs. On cancel, the local
                                // record is also deleted. On add, only the flag changes and
                                // nothing is inserted locally.
                                if(item.getCollect()!=null&&1==item.getCollect()) {
                                    BBAttentionService.delete(item.getId());
                                    item.setCollect(0);
                                    collect.setImageResource(R.drawable.instant_nor_collection);
                                } else {
                                    item.setCollect(1);
                                    collect.setImageResource(R.drawable.instant_sel_collection);
                                }
                                onViewBinderInterface.onRefreshAttentionCount();
                            });
                        }else{
                            ViseLog.e("关注操作失败");
                        }
                    });
                }else {
                    if(item.getCollect()!=null&&1==item.getCollect()
                            ||BBAttentionService.find(item.getId())!=null) {
                        BBAttentionService.delete(item.getId());
                        item.setCollect(0);
                        collect.setImageResource(R.drawable.instant_nor_collection);
                    } else {
                        item.setCollect(1);
                        collect.setImageResource(R.drawable.instant_sel_collection);
                        // The item handed to insert already has its flag set to 1.
                        BBAttentionService.insert(item);
                    }
                    onViewBinderInterface.onRefreshAttentionCount();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Implemented by the hosting screen: one method for opening a match and one for updating its
     * follow counter after any toggle.
     */
    public interface OnViewBinderInterface {
        void onItemClick(BBImdlEntity item);
        void onRefreshAttentionCount();
    }

    /**
     * Looks up each child view once per inflated row, so binds do not repeat findViewById.
     */
    public static class UIViewHolder extends RecyclerView.ViewHolder{
        View underLine;
        ImageView live_status;
        View line;
        TextView teamName;
        TextView time;
        TextView homeName;
        TextView awayName;
        ImageView collect;


        UIViewHolder(View itemView) {
            super(itemView);

            underLine = itemView.findViewById(R.id.underLine);
            live_status = itemView.findViewById(R.id.live_status);
            line = itemView.findViewById(R.id.line);
            teamName = itemView.findViewById(R.id.teamName);
            time = itemView.findViewById(R.id.time);
            homeName = itemView.findViewById(R.id.homeName);
            awayName = itemView.findViewById(R.id.awayName);
            collect = itemView.findViewById(R.id.collect);
        }
    }
}
