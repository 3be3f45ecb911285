// Stand-in for GroupedRecyclerViewAdapter's BaseViewHolder (com.donkingliang.groupedadapter):
// a RecyclerView holder that finds (and caches) views by id and sets text, colours, images and
// visibility on them.
package com.donkingliang.groupedadapter.holder;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T get(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(int id, CharSequence text) {
        TextView view = get(id);
        view.setText(text);
        return this;
    }

    public BaseViewHolder setTextColor(int id, int color) {
        TextView view = get(id);
        view.setTextColor(color);
        return this;
    }

    public BaseViewHolder setVisible(int id, int visible) {
        get(id).setVisibility(visible);
        return this;
    }

    public BaseViewHolder setBackgroundColor(int id, int color) {
        get(id).setBackgroundColor(color);
        return this;
    }

    public BaseViewHolder setImageResource(int id, int resId) {
        ImageView view = get(id);
        view.setImageResource(resId);
        return this;
    }
}
