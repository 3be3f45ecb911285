/*
 * Renders a PlayerName as one centered 26 dp row that reads the number, a space and the name. A
 * span tints the number gray. Rows alternate between white and colorPrimaryBg by adapter position.
 * The TextView is built in code and serves as the holder's itemView.
 */
package com.sysanix.live.live.viewbinder;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.live.entity.PlayerName;
import com.sysanix.live.utils.ResourceUtils;

import me.drakeet.multitype.ItemViewBinder;

public class PlayerNameViewBinder extends ItemViewBinder<PlayerName, PlayerNameViewBinder.Holder> {

    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.dp2px(26.0F)));
        textView.setTextSize(12f);
        // This dark default color applies to the name; the span added at bind time overrides it
        // only over the number.
        textView.setTextColor(ResourceUtils.getColorById(R.color.colorPrimaryTextDark));
        textView.setGravity(Gravity.CENTER);
        return new Holder(textView);
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull PlayerName playerName) {
        // String concatenation renders the number the same way String.valueOf does below, so the
        // span's end index equals the number's printed length.
        String text = playerName.getPlayerNumber() + " " + playerName.getPlayerName();
        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        ForegroundColorSpan span = new ForegroundColorSpan(ResourceUtils.getColorById(R.color.text_gray));
        // The span covers the number before the space, as the number column of the basketball
        // table is gray; with "10 Messi" it grays "10".
        sb.setSpan(span, 0, String.valueOf(playerName.getPlayerNumber()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView)holder.itemView).setText(sb);
        // Position 0 is striped like the other rows: even positions get white and odd ones
        // colorPrimaryBg, so position 4 is white and position 5 is colorPrimaryBg.
        if (getPosition(holder) % 2 == 0) holder.itemView.setBackgroundColor(ResourceUtils.getColorById(R.color.white));
        else holder.itemView.setBackgroundColor(ResourceUtils.getColorById(R.color.colorPrimaryBg));
    }

    static class Holder extends RecyclerView.ViewHolder {
        public Holder(TextView itemView) {
            super(itemView);
        }
    }
}
