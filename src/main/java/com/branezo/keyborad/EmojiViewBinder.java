/*
 * Renders each emoji entry as a square TextView cell in a multitype RecyclerView list, sized so a
 * fixed number of columns fills the screen width. Each tap passes the entry's spannable form to an
 * optional listener. The click lambda reads the listener field at tap time, so it can be set or
 * replaced after cells are bound.
 */
package com.branezo.keyborad;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import me.drakeet.multitype.ItemViewBinder;

import com.sysanix.live.R;

public class EmojiViewBinder extends ItemViewBinder<EmojiEntry, EmojiViewBinder.Holder> {

    /**
     * Number of cells per row; it divides the screen width, so it must be non-zero.
     */
    private int emoji_columns;


    EmojiViewBinder(int emoji_columns) {
        this.emoji_columns = emoji_columns;
    }

    @Override
    protected Holder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_emoji, parent, false));
    }

    @Override
    protected void onBindViewHolder(Holder holder, EmojiEntry item) {
        holder.tvEmoji.setText(EmojiManager.getSpannble(item));
        // Width and height both become the screen width divided by the column count. For example,
        // 1080 px over 8 columns gives 135 px squares.
        holder.tvEmoji.getLayoutParams().height = holder.tvEmoji.getLayoutParams().width = (Utils.getScreenWidth(holder.itemView.getContext()) / emoji_columns);
        // The text size is half of px2sp applied to the cell side, so the glyph scales with the
        // cell.
        holder.tvEmoji.setTextSize(Utils.px2sp(holder.itemView.getContext(), Utils.getScreenWidth(holder.itemView.getContext()) / emoji_columns) * 0.5f);
        holder.tvEmoji.setOnClickListener(v -> {
            // A null listener makes taps do nothing.
            if (emojiClickListener != null) {
                emojiClickListener.onEmojiClick(EmojiManager.getSpannble(item));
            }
        });

    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tvEmoji;

        Holder(View view) {
            super(view);
            tvEmoji = (TextView) view.findViewById(R.id.tv_emoji);
        }
    }

    private EmojiClickListener emojiClickListener;

    void setEmojiClickListener(EmojiClickListener emojiClickListener) {
        this.emojiClickListener = emojiClickListener;
    }
}
