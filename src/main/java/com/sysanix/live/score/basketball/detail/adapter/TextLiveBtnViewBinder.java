/*
 * Lays out a row of selectable buttons in a multitype RecyclerView list. Each button's width comes
 * from the screen width and the adapter's total item count, and its style comes from
 * item.isSelected. A click on a row is passed to the TextListBtnInterface given to the constructor
 * as that row's current adapter position. Selection is not changed here; it is read from the item
 * on the next bind.
 */
package com.sysanix.live.score.basketball.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.score.basketball.detail.entity.BBTextLiveBtn;
import com.sysanix.live.utils.AppUtil;

import me.drakeet.multitype.ItemViewBinder;

public class TextLiveBtnViewBinder extends ItemViewBinder<BBTextLiveBtn, TextLiveBtnViewBinder.UIViewHolder> {

    private TextListBtnInterface textListBtnInterface;

    public TextLiveBtnViewBinder(TextListBtnInterface textListBtnInterface) {
        this.textListBtnInterface = textListBtnInterface;
    }

    @Override
    protected UIViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_text_live_btn, parent, false);
        return new UIViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(UIViewHolder holder, BBTextLiveBtn item) {
        initData(holder, item);

        // The listener reads the position when the click happens rather than when the row is
        // bound, so the index stays right after items move. Each bind replaces the previous
        // listener.
        holder.itemView.setOnClickListener(v -> {
            textListBtnInterface.onBtnClick(getPosition(holder));
        });
    }

    // Fewer than five buttons share the row four to a screen, otherwise five
    private int getItemWidth(int count, int paddingWidth) {
        int width;
        int screenWidth = AppUtil.getScreenWidth(MyApp.getContext());
        // Four (or five) buttons plus five (or six) gaps fill the screen width. For a 1080 px
        // screen and 45 px padding, 3 items give (1080-225)/4 = 213 px each and 6 items give
        // (1080-270)/5 = 162 px; integer division drops the remainder.
        if (count < 5) {
            width = (screenWidth - paddingWidth * 5) / 4;
        } else {
            width = (screenWidth - paddingWidth * 6) / 5;
        }
        return width;
    }

    private void initData(UIViewHolder holder, BBTextLiveBtn item) {
        try {
            // The width depends on the count of the whole list, so when the number of buttons
            // changes, only rows that are bound again get resized.
            int count = getAdapter().getItemCount();
            int paddingWidth = AppUtil.dp2px(MyApp.getContext(), 15);
            holder.btn_first.getLayoutParams().width = getItemWidth(count, paddingWidth);
            // Every button except the last gets right padding as the gap to its neighbour. The
            // last has none, so the row ends without a trailing gap.
            if (getPosition(holder) == count - 1) {
                holder.layout_parent.setPadding(0, 0, 0, 0);
            } else {
                holder.layout_parent.setPadding(0, 0, paddingWidth, 0);
            }


            holder.btn_first.setText(item.getCompNum());
            // Each branch sets both the text colour and the background, so a recycled holder never
            // keeps the other state's styling.
            if (item.isSelected()) {
                holder.btn_first.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimary));
                holder.btn_first.setBackground(MyApp.getContext().getResources().getDrawable(R.drawable.round_corner_4dp_green_light));
            } else {
                holder.btn_first.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryText_2));
                holder.btn_first.setBackground(MyApp.getContext().getResources().getDrawable(R.drawable.round_corner_4dp_gray3));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class UIViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layout_parent = itemView.findViewById(R.id.layout_parent);
        TextView btn_first = itemView.findViewById(R.id.btn_first);

        UIViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface TextListBtnInterface {
        void onBtnClick(int position);
    }
}
