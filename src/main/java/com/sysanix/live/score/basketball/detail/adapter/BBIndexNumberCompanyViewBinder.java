/*
 * Binds company entries to a list of names that can be selected, and reports taps through a
 * callback. Each bind sets the company name and paints the background: white when the entry is
 * flagged as current, the unselected color otherwise. It also installs a click listener that
 * passes the row's adapter position to the OnViewBinderInterface given at construction.
 */
package com.sysanix.live.score.basketball.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.score.basketball.detail.entity.BBIndexNum;

import me.drakeet.multitype.ItemViewBinder;

public class BBIndexNumberCompanyViewBinder extends ItemViewBinder<BBIndexNum.DataBean.ZhiBean, BBIndexNumberCompanyViewBinder.UIViewHolder> {
    /**
     * Receiver for row taps, supplied once and shared by every row's listener.
     */
    @NonNull
    private OnViewBinderInterface viewBinderInterface;

    public BBIndexNumberCompanyViewBinder(@NonNull OnViewBinderInterface viewBinderInterface) {
        this.viewBinderInterface = viewBinderInterface;
    }

    @NonNull
    @Override
    protected UIViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_indexnumber01_company, parent, false);
        return new UIViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull UIViewHolder holder, @NonNull BBIndexNum.DataBean.ZhiBean item) {
        initData(holder, item);
        // 监听事件
        holder.itemView.setOnClickListener(view -> viewBinderInterface.onCompanyItemClick(getPosition(holder)));
    }

    private void initData(@NonNull BBIndexNumberCompanyViewBinder.UIViewHolder holder, @NonNull BBIndexNum.DataBean.ZhiBean api) {
        try {
            holder.name.setText(api.getCname());
            // Only isCurPosition equal to 1 counts as current; any other value draws the entry as
            // unselected.
            if (api.getIsCurPosition() == 1) {
                holder.name.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.white));
            } else {
                holder.name.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.selector_unselected));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static class UIViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        UIViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
        }


    }

    /**
     * Callback for company row taps; the argument is the tapped row's adapter position.
     */
    public interface OnViewBinderInterface {
        void onCompanyItemClick(int position);
    }

}
