// Stand-in for indexablerv's IndexableHeaderAdapter: rows shown above the letter groups of an
// IndexableLayout under their own index (e.g. "↑"), with an optional title row.
package me.yokeyword.indexablerv;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class IndexableHeaderAdapter<T> {

    final String mIndex;
    final String mIndexTitle;
    final List<T> mDatas;
    IndexableLayout mLayout;

    public IndexableHeaderAdapter(String index, String indexTitle, List<T> datas) {
        mIndex = index;
        mIndexTitle = indexTitle;
        mDatas = datas;
    }

    /** View type of this header's rows; distinct for each header adapter. */
    public abstract int getItemViewType();

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public void notifyDataSetChanged() {
        if (mLayout != null) {
            mLayout.rebuild();
        }
    }
}
