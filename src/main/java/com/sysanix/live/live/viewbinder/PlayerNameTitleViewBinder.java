/*
 * Renders a String as a centered, 26 dp high row with 12 sp text, built in code rather than
 * inflated. Position 0 is styled as a gray header in the regular typeface. Other positions use
 * dark bold text on striped backgrounds.
 */
package com.sysanix.live.live.viewbinder;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.utils.ResourceUtils;

import me.drakeet.multitype.ItemViewBinder;

public class PlayerNameTitleViewBinder extends ItemViewBinder<String, PlayerNameTitleViewBinder.Holder> {
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // This TextView becomes the holder's itemView, which onBindViewHolder casts back to
        // TextView.
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.dp2px(26.0F)));
        textView.setTextSize(12f);
        textView.setGravity(Gravity.CENTER);
        return new Holder(textView);
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull String title) {
        // Both branches set the color and the typeface because recycled holders keep the styling
        // of the row they showed before.
        if (getPosition(holder) == 0) {
            ((TextView)holder.itemView).setTextColor(ResourceUtils.getColorById(R.color.text_gray));
            ((TextView)holder.itemView).setTypeface(Typeface.DEFAULT);
        } else {
            ((TextView)holder.itemView).setTextColor(ResourceUtils.getColorById(R.color.colorPrimaryTextDark));
            ((TextView)holder.itemView).setTypeface(Typeface.DEFAULT_BOLD);
            // Even positions get white and odd ones colorPrimaryBg, so position 2 is white and
            // position 3 is colorPrimaryBg. Position 0 takes the first branch and gets no
            // background call.
            if (getPosition(holder) % 2 == 0) holder.itemView.setBackgroundColor(ResourceUtils.getColorById(R.color.white));
            else holder.itemView.setBackgroundColor(ResourceUtils.getColorById(R.color.colorPrimaryBg));
        }
        ((TextView)holder.itemView).setText(title);
    }

    static class Holder extends RecyclerView.ViewHolder {
        public Holder(TextView itemView) {
            super(itemView);
        }
    }
}
