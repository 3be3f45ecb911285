/*
 * Shows a ranked hot-search row made of a 1-based rank badge and the word. Each of the top three
 * ranks gets its own background and every later rank shares one. A tap passes the bound HotWord to
 * the OnHotWordClickListener if one is set.
 */
package com.sysanix.live.live.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.live.entity.HotWord;

import me.drakeet.multitype.ItemViewBinder;

public class HotSearchViewBinder extends ItemViewBinder<HotWord, HotSearchViewBinder.Holder> {

    /**
     * Indexed by rank minus one, so it needs one entry for each of ranks 1 to 3.
     */
    private int[] topThreeBg = new int[]{R.drawable.shape_bg_hot_word_first, R.drawable.shape_bg_hot_word_second,
            R.drawable.shape_bg_hot_word_third};

    private OnHotWordClickListener onClickListener;

    public HotSearchViewBinder() {
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return new Holder(inflater.inflate(R.layout.item_hot_search, container, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull HotWord item) {
        int position = getPosition(holder);
        // The pre-increment turns the 0-based adapter position into the shown rank and keeps it
        // for the checks below. Example: position 0 shows 1 and uses topThreeBg[0]; position 4
        // shows 5 and gets the after-three background.
        holder.tvIndex.setText(String.valueOf(++position));
        if (position > 3) {
            holder.tvIndex.setBackgroundResource(R.drawable.shape_bg_hot_word_after_three);
        } else {
            holder.tvIndex.setBackgroundResource(topThreeBg[position - 1]);
        }
        holder.tvWord.setText(item.getWord());
        // The listener is read at click time, so it may be set after binding; the HotWord is the
        // one captured at bind.
        holder.itemView.setOnClickListener(view -> {
            if (onClickListener != null) {
                onClickListener.onClick(item);
            }
        });
    }

    public void setOnClickListener(OnHotWordClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnHotWordClickListener {
        void onClick(HotWord hotWord);
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tvIndex;
        TextView tvWord;

        public Holder(View itemView) {
            super(itemView);
            tvIndex = itemView.findViewById(R.id.tv_index);
            tvWord = itemView.findViewById(R.id.tv_word);
        }
    }
}
