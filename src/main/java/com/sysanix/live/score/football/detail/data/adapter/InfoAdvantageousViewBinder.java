/*
 * Binds ScoreInfoBean text rows using the item_info_advantageous layout. onBindViewHolder passes
 * the item to initData, which sets the content text. Only the row that is last in the owning
 * adapter at bind time gets a 10dp bottom margin.
 */
package com.sysanix.live.score.football.detail.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.score.football.detail.data.entity.ScoreInfoBean;
import com.sysanix.live.utils.AppUtil;

import me.drakeet.multitype.ItemViewBinder;

public class InfoAdvantageousViewBinder extends ItemViewBinder<ScoreInfoBean, InfoAdvantageousViewBinder.UIViewHolder> {


    @Override
    protected InfoAdvantageousViewBinder.UIViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View teamProfileView = inflater.inflate(R.layout.item_info_advantageous, parent, false);
        return new UIViewHolder(teamProfileView);
    }

    @Override
    protected void onBindViewHolder(InfoAdvantageousViewBinder.UIViewHolder holder, ScoreInfoBean item) {
        initData(holder, item);
    }


    private void initData(UIViewHolder holder, ScoreInfoBean infoBean) {

        holder.content.setText(infoBean.getContent());

        // The last-row test compares the holder's position with the adapter's current item count.
        // The cast requires the content view's parent to be a LinearLayout. dp2px converts 10dp to
        // pixels, for example 30 px at density 3. Rows other than the last get no margin change
        // here.
        if (getPosition(holder) == getAdapter().getItemCount() - 1) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.content.getLayoutParams();
            params.bottomMargin = AppUtil.dp2px(MyApp.getContext(), 10);
            holder.content.setLayoutParams(params);
        }
    }

    public static class UIViewHolder extends RecyclerView.ViewHolder {

        /**
         * The single text view is looked up once per holder, in a field initializer that runs
         * after super(itemView).
         */
        TextView content = (TextView) itemView.findViewById(R.id.content);

        UIViewHolder(View itemView) {
            super(itemView);
        }
    }
}
