/*
 * Shows a section heading row in the data-select list. The adapter inflates the title layout once
 * per holder, and each bind copies the bean's title into the cached TextView. The row is display
 * only, because no click listener is set.
 */
package com.sysanix.live.data.select.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.data.entity.DataPlayerTitleBean;

import me.drakeet.multitype.ItemViewBinder;

public class DataSelectTitleViewBinder extends ItemViewBinder<DataPlayerTitleBean, DataSelectTitleViewBinder.UIViewHolder> {

    @NonNull
    @Override
    protected UIViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_viewbinder_data_select_title, parent, false);
        return new UIViewHolder(root);
    }

    @Override
    protected void onBindViewHolder( @NonNull UIViewHolder holder, @NonNull DataPlayerTitleBean playerTitleBean) {
        initData(holder,playerTitleBean);
    }

    private void initData(UIViewHolder holder, DataPlayerTitleBean playerTitleBean) {
        // Null titles become an empty string so a reused holder never shows a heading from an
        // earlier item.
        if(playerTitleBean.getTitle()!=null){
            holder.title.setText(playerTitleBean.getTitle());
        }else{
            holder.title.setText("");
        }
    }

    public static class UIViewHolder extends RecyclerView.ViewHolder{
        /**
         * This view is looked up once in the constructor, so binding does not repeat findViewById.
         */
        TextView title;
        UIViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }
    }
}
