/*
 * Draws the tab strip for the data-select screen. Each tab shows its title. The tab whose bean is
 * selected gets a visible underline, bold text and the dark primary colour, while the others get
 * normal weight, grey text and an invisible underline. While binding, the binder records the
 * selected tab's adapter position. A tap then reports both the tapped position and that recorded
 * one, so the owner can update both the old tab and the new one.
 */
package com.sysanix.live.data.select.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.data.entity.DataSelectTitleBean;

import me.drakeet.multitype.ItemViewBinder;

public class DataSelectTotalTabViewBinder extends ItemViewBinder<DataSelectTitleBean, DataSelectTotalTabViewBinder.UIViewHolder> {

    /**
     * One value is shared by every row of this binder: the adapter position of the most recently
     * bound selected tab, which stays 0 until one is bound. For example, if tab 2 is selected and
     * tab 4 is tapped, the callback receives (4, 2).
     */
    private int selectedPosition;
    public DataSelectTotalTabViewBinder( OnUIViewInterface onUIViewInterface) {
        this.onUIViewInterface = onUIViewInterface;
    }

    private OnUIViewInterface onUIViewInterface;
    public interface  OnUIViewInterface{
        void onSelectTotalTabSelected(int position,int preSelectedPosition);
    }
    @NonNull
    @Override
    protected UIViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_viewbinder_data_select_total_tab, parent, false);
        return new UIViewHolder(root);
    }

    @Override
    protected void onBindViewHolder( @NonNull UIViewHolder holder, @NonNull DataSelectTitleBean titleBean) {
        //初始化数据
        initData(holder,titleBean);
        // Both arguments are read at tap time, so the second one is whatever the latest selected
        // bind recorded.
        holder.itemView.setOnClickListener(v -> onUIViewInterface.onSelectTotalTabSelected(getPosition(holder),selectedPosition));
    }

    private void initData(UIViewHolder holder, DataSelectTitleBean titleBean) {
        if(titleBean.getTitle()!=null){
            holder.title.setText(titleBean.getTitle());
        }else{
            holder.title.setText("");
        }
        if(titleBean.isSelected()){
            // Only a selected bean writes the field; binding an unselected tab leaves it
            // unchanged.
            selectedPosition = getPosition(holder);
            holder.underLine.setVisibility(View.VISIBLE);
            holder.title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.title.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryTextDark));
        }else{
            // INVISIBLE rather than GONE keeps the underline's space reserved whether or not the
            // tab is selected.
            holder.underLine.setVisibility(View.INVISIBLE);
            holder.title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.title.setTextColor(MyApp.getContext().getResources().getColor(R.color.text_gray));
        }
    }

    public static class UIViewHolder extends RecyclerView.ViewHolder{
        TextView title;
        ImageView underLine;

        UIViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            underLine = itemView.findViewById(R.id.underLine);
        }
    }
}
