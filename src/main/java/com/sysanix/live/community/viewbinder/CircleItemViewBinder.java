/*
 * Binds a community circle row in one of two modes fixed at construction. MODE_ATTENTION shows a
 * follow button that reflects the circle's follow state; MODE_SELECT shows a check mark on the row
 * at selectedIndex. A full bind fills the logo, title, formatted fan count and click handlers. A
 * payload bind updates only the check mark or the follow button, so a row can be refreshed without
 * reloading its image. Row taps and button taps both go to one optional listener, with the
 * position taken at tap time.
 */
package com.sysanix.live.community.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.community.entity.Circle;
import com.sysanix.live.utils.ImageUtils;
import com.sysanix.live.utils.ResourceUtils;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class CircleItemViewBinder extends ItemViewBinder<Circle,CircleItemViewBinder.Holder> {
    /**
     * A value of -1 means no row is checked. Changing it through setSelectedIndex does not refresh
     * any rows; they pick up the new value only when rebound.
     */
    private int selectedIndex = -1;
    private OnClickListener onClickListener;
    public static final int MODE_ATTENTION = 0;
    public static final int MODE_SELECT = 1;
    private int mode;

    public CircleItemViewBinder(int mode) {
        this.mode = mode;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    protected CircleItemViewBinder.Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new CircleItemViewBinder.Holder(inflater.inflate(R.layout.item_circle_community, parent, false));
    }

    @Override
    protected void onBindViewHolder(Holder holder, Circle item, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind, which is delegated to the two-argument
        // method.
        if (payloads.isEmpty()){
            onBindViewHolder(holder,item);
            return;
        }else {
            // Only the first payload is read, and it must be an Integer or the cast throws. A
            // value of 1 refreshes the check mark; any other value refreshes the follow button.
            int flag = (int) payloads.get(0);
            if (flag == 1){
                holder.ivCheckCircle.setSelected(getPosition(holder) == selectedIndex);
            }else {
                if (item.getFollow() == 0){
                    holder.tvBtnAddAttention.setSelected(false);
                    holder.tvBtnAddAttention.setText(ResourceUtils.getString(R.string.add_attention));
                }else {
                    holder.tvBtnAddAttention.setSelected(true);
                    holder.tvBtnAddAttention.setText(ResourceUtils.getString(R.string.added_attention));
                }
            }
        }
    }
    @Override
    protected void onBindViewHolder(Holder holder, Circle item) {
        ImageUtils.loadCircle(item.getLogo(),R.drawable.icon_team_default,holder.iconCircle);
        holder.tvNameCircle.setText(item.getTitle());
        // The fan count is inserted into a string resource used as a format pattern, so that
        // resource needs a placeholder that accepts the type of the fans value.
        String prefix = MyApp.getContext().getResources().getString(R.string.prefix_args_attention_num);
        String attentionNum = String.format(prefix,item.getFans());
        holder.tvAttentionNum.setText(attentionNum);
        holder.itemView.setOnClickListener(v -> {
            if (onClickListener != null){
                onClickListener.onClickListener(getPosition(holder),item);
            }
        });
        // In select mode the follow button is hidden and gets no listener, so onAttentionListener
        // can only be reached in attention mode.
        if (mode == MODE_SELECT){
            holder.ivCheckCircle.setVisibility(View.VISIBLE);
            holder.tvBtnAddAttention.setVisibility(View.GONE);
            holder.ivCheckCircle.setSelected(getPosition(holder) == selectedIndex);
        }else {
            holder.ivCheckCircle.setVisibility(View.GONE);
            holder.tvBtnAddAttention.setVisibility(View.VISIBLE);
            // A follow value of 0 means not followed: the button is unselected and shows the add
            // text, while any other value selects it and shows the added text. The payload path
            // repeats this logic, so the two places must change together.
            if (item.getFollow() == 0){
                holder.tvBtnAddAttention.setSelected(false);
                holder.tvBtnAddAttention.setText(ResourceUtils.getString(R.string.add_attention));
            }else {
                holder.tvBtnAddAttention.setSelected(true);
                holder.tvBtnAddAttention.setText(ResourceUtils.getString(R.string.added_attention));
            }
            holder.tvBtnAddAttention.setOnClickListener(v -> {
                if (onClickListener != null){
                    onClickListener.onAttentionListener(getPosition(holder),item);
                }
            });
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_circle)
        ImageView iconCircle;
        @BindView(R.id.tv_name_circle)
        TextView tvNameCircle;
        @BindView(R.id.tv_btn_add_attention)
        TextView tvBtnAddAttention;
        @BindView(R.id.tv_attention_num)
        TextView tvAttentionNum;
        @BindView(R.id.iv_check_circle)
        ImageView ivCheckCircle;
        Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    public interface OnClickListener{
        void onClickListener(int index, Circle circle);
        void onAttentionListener(int index,Circle circle);
    }
}
