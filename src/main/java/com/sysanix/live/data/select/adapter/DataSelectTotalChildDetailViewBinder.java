/*
 * Renders one league entry, a logo and a name, inside a country's nested list, and reports taps by
 * position rather than by bean. The owning adapter inflates the row and binds the name and logo.
 * The click listener forwards the holder's adapter position to OnUIBinderInterface. In
 * DataSelectTotalChildViewBinder, the receiver uses that position to index totalChildList, the
 * same list the nested adapter displays.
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
import com.sysanix.live.utils.ImageUtils;

import me.drakeet.multitype.ItemViewBinder;

public class DataSelectTotalChildDetailViewBinder extends ItemViewBinder<DataSelectRes.DataBean.ListBean.CountrysBean.LeagueNamesBean, DataSelectTotalChildDetailViewBinder.UIViewHolder> {


    public DataSelectTotalChildDetailViewBinder(OnUIBinderInterface onUIBinderInterface) {
        this.onUIBinderInterface = onUIBinderInterface;
    }
    private OnUIBinderInterface onUIBinderInterface;
    public interface OnUIBinderInterface{
        void onSelectTotalChildDetailClick(int position);
    }
    @NonNull
    @Override
    protected UIViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_viewbinder_data_select_total_child_detail, parent, false);
        return new UIViewHolder(root);
    }

    @Override
    protected void onBindViewHolder( @NonNull UIViewHolder holder, @NonNull DataSelectRes.DataBean.ListBean.CountrysBean.LeagueNamesBean childBean) {
        initData(holder,childBean);
        // getPosition is evaluated when the tap happens, not at bind time, so the index follows
        // the row if items shift.
        holder.itemView.setOnClickListener(v -> onUIBinderInterface.onSelectTotalChildDetailClick(getPosition(holder)));
    }

    private void initData(UIViewHolder holder, DataSelectRes.DataBean.ListBean.CountrysBean.LeagueNamesBean childBean) {
        // An empty string for a null name keeps recycled rows from showing a stale league name.
        if(childBean.getName()!=null){
            holder.name.setText(childBean.getName());
        }else{
            holder.name.setText("");
        }
        // The logo is always handed to ImageUtils, even when it is null or empty, with
        // icon_team_default as the drawable argument; the hot binder instead checks the logo
        // first.
        ImageUtils.load(MyApp.getContext(),childBean.getLogo(),R.drawable.icon_team_default,holder.logo);
    }

    public static class UIViewHolder extends RecyclerView.ViewHolder{
        ImageView logo;
        TextView name;

        UIViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.logo);
            name = itemView.findViewById(R.id.name);
        }
    }
}
