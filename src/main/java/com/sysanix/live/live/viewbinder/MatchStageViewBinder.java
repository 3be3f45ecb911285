/*
 * Lays out basketball stage buttons as equal-width cells in a horizontal RecyclerView row and
 * tracks which one is selected. A full bind sets the label, the selected state and a width
 * computed from screen size. A click selects an unselected stage and reports it through
 * OnItemClickListener. A payload bind with REFRESH_SELECT re-applies only the selected state.
 */
package com.sysanix.live.live.viewbinder;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.score.basketball.detail.entity.BBTextLiveBtn;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.utils.Utils;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class MatchStageViewBinder extends ItemViewBinder<BBTextLiveBtn, MatchStageViewBinder.Holder> {

    /**
     * Payload that asks for a selection-only refresh; it is compared ignoring case.
     */
    public static final String REFRESH_SELECT = "refresh_select";
    OnItemClickListener onItemClickListener;

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_match_stage, parent, false);
        return new Holder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull BBTextLiveBtn item) {
        int index = getPosition(holder);
        holder.tvStage.setText(item.getCompNum());
        holder.tvStage.setSelected(item.isSelected());

        // The cast requires the parent to supply MarginLayoutParams, which RecyclerView's params
        // do.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        // The width divides the screen minus 24dp of padding and a 15dp gap per gap between items
        // by a fixed 5. For example, a 1080px screen at 3x density with five items gives (1080 -
        // 72 - 4*45) / 5 = 165px after integer division.
        params.width = (ResourceUtils.getScreenWidth() - ResourceUtils.dp2px(24) - (getAdapter().getItemCount() - 1) * ResourceUtils.dp2px(15)) / 5;
        // The last item gets no right margin, so the gaps total exactly the (count - 1) * 15dp
        // subtracted above.
        params.rightMargin = index == getAdapter().getItemCount() -1 ? 0: ResourceUtils.dp2px(15);

        // A click on an already selected stage does nothing. This binder only ever sets selected
        // to true and never clears the flag on other items.
        holder.itemView.setOnClickListener(v -> {
            if (!item.isSelected()) {
                item.setSelected(true);
                holder.tvStage.setSelected(true);
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(getPosition(holder), item);
                }
            }
        });
    }

    /**
     * With a non-empty list, only the first payload is checked, and it must be a String or the
     * cast throws. A matching REFRESH_SELECT updates just the selected state. An empty list is
     * passed to the superclass implementation.
     */
    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull BBTextLiveBtn item, @NonNull List<Object> payloads) {
        Log.w("DevUser", "payloads");
        if (!Utils.isEmpty(payloads)) {
            Log.w("DevUser", "payloads ！isEmpty");
            if (REFRESH_SELECT.equalsIgnoreCase((String) payloads.get(0))) {
                Log.w("DevUser", "payloads REFRESH_SELECT");
                holder.tvStage.setSelected(item.isSelected());
            }
            Log.w("DevUser", "payloads ！ REFRESH_SELECT");
        } else {
            Log.w("DevUser", "payloads isEmpty");
            super.onBindViewHolder(holder, item, payloads);
        }
    }

    /**
     * Unlike the other holders here, the view is looked up with findViewById, so no ButterKnife
     * binding is involved.
     */
    static class Holder extends RecyclerView.ViewHolder {
        TextView tvStage;

        Holder(@NonNull View itemView) {
            super(itemView);
            tvStage = itemView.findViewById(R.id.tv_stage);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(int position, BBTextLiveBtn item);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
