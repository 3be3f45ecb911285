/*
 * Binds one text-live entry to a row with an icon, its text and a bottom divider. The entry's type
 * picks the icon through FbTextLiveEnum, and a type that maps to 0 collapses all three views.
 * FBTextLiveViewBinder registers this binder for the nested list inside its rows.
 */
package com.sysanix.live.score.football.detail.imdl.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.commom.constant.FbTextLiveEnum;
import com.sysanix.live.score.football.detail.imdl.entity.RadioDatailRes;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class FBTextLiveItemViewBinder extends ItemViewBinder<RadioDatailRes.DataBean.TextLiveBean, FBTextLiveItemViewBinder.UIViewHolder> {

    /**
     * A partial-bind payload equal to this boxed value matches in the payload overload below.
     */
    public static int REFRESH_LIKE = 16;
    private FBTextLiveItemViewBinder.OnViewBinderInterface onViewBinderInterface;
    public interface OnViewBinderInterface{
        void onItemClick(RadioDatailRes.DataBean.TextLiveBean bean);
    }
    @NonNull @Override protected FBTextLiveItemViewBinder.UIViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.listview_item_textlive_item, parent, false);
        return new FBTextLiveItemViewBinder.UIViewHolder(root);
    }
    @Override protected void onBindViewHolder(@NonNull FBTextLiveItemViewBinder.UIViewHolder holder, @NonNull RadioDatailRes.DataBean.TextLiveBean bean) {
        initData(holder, bean);
    }
    /**
     * An empty payload list gives a full rebind; otherwise only the first payload is checked and
     * the row is not rebound.
     */
    @Override protected void onBindViewHolder(@NonNull FBTextLiveItemViewBinder.UIViewHolder holder, @NonNull RadioDatailRes.DataBean.TextLiveBean bean, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, bean);
        } else {
            Object object = payloads.get(0);
            if (object.equals(REFRESH_LIKE)) {
            }
        }
    }
    public static class UIViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView text;
        View line;//底部分割线
        UIViewHolder(View view){
            super(view);
            img = view.findViewById(R.id.img);
            text = (TextView) view.findViewById(R.id.text);
            line = view.findViewById(R.id.line);
        }
    }

    /*******************************************初始化数据***********************************************/
    private void initData(FBTextLiveItemViewBinder.UIViewHolder holder, RadioDatailRes.DataBean.TextLiveBean bean){
        try {
            // valueOf maps the entry's type to a drawable resource id that is passed to
            // setImageResource. A result of 0 means no icon for that type.
            int imgRes = FbTextLiveEnum.valueOf(bean.getType());
            // With no icon the icon, text and divider are all set to GONE, and the text is not
            // updated.
            if(imgRes == 0){
                holder.img.setVisibility(View.GONE);
                holder.text.setVisibility(View.GONE);
                holder.line.setVisibility(View.GONE);
                return;
            }
            holder.img.setImageResource(imgRes);
            holder.text.setText(bean.getData());
            // All three views are made visible again because a recycled holder may have been
            // collapsed by an earlier zero-icon entry.
            holder.img.setVisibility(View.VISIBLE);
            holder.text.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.VISIBLE);
        }catch (Exception e){
            // An exception is only logged, so the holder keeps the icon, text and visibility of
            // its previous bind.
            e.printStackTrace();
        }
    }
}
