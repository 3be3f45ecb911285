/*
 * Renders one hot entry of the data-select response as a row with a name and a logo, and reports
 * taps back to the owner. A MultiType adapter calls onCreateViewHolder to inflate the row and
 * cache its two views, then onBindViewHolder for each item. Binding fills the views and installs a
 * click listener that hands the bound bean to the OnViewBinderInterface given to the constructor.
 */
package com.sysanix.live.data.select.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.data.entity.DataSelectRes;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.utils.ImageUtils;

import me.drakeet.multitype.ItemViewBinder;

public class DataSelectHotViewBinder extends ItemViewBinder<DataSelectRes.DataBean.HotsBean, DataSelectHotViewBinder.UIViewHolder> {


    /**
     * The listener is invoked on every row tap without a null check, so it has to be supplied
     * before any row can be clicked.
     */
    public DataSelectHotViewBinder(OnViewBinderInterface onViewBinderInterface) {
        this.onViewBinderInterface = onViewBinderInterface;
    }
    private OnViewBinderInterface onViewBinderInterface;
    public interface OnViewBinderInterface{
        void onHotItemClick(DataSelectRes.DataBean.HotsBean hotsBean);
    }
    @NonNull
    @Override
    protected UIViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_viewbinder_data_select_hot, parent, false);
        return new UIViewHolder(root);
    }

    @Override
    protected void onBindViewHolder( @NonNull UIViewHolder holder, @NonNull DataSelectRes.DataBean.HotsBean hotsBean) {
        initData(holder,hotsBean);
        // The lambda captures the bean from this bind, so a recycled row reports whichever item it
        // was most recently bound to.
        holder.itemView.setOnClickListener(v -> onViewBinderInterface.onHotItemClick(hotsBean));
    }

    private void initData(UIViewHolder holder, DataSelectRes.DataBean.HotsBean hotsBean) {
        // A null name becomes an empty string so a reused holder does not keep the previous item's
        // text.
        if(hotsBean.getName()!=null){
            holder.name.setText(hotsBean.getName());
        }else{
            holder.name.setText("");
        }
        // A logo that fails StringUtils.isNotNull skips the loader and sets the default team icon
        // directly. Otherwise ImageUtils loads the logo, with the same icon passed as its drawable
        // argument.
        if(StringUtils.isNotNull(hotsBean.getLogo())){
            ImageUtils.load(MyApp.getContext(),hotsBean.getLogo(),R.drawable.icon_team_default,holder.logo);
        }else{
            holder.logo.setImageResource(R.drawable.icon_team_default);
        }
    }

    public static class UIViewHolder extends RecyclerView.ViewHolder{
        TextView name;
        ImageView logo;

        UIViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            logo = itemView.findViewById(R.id.logo);
        }
    }
}
