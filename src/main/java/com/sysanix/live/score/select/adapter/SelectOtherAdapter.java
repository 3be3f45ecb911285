/*
 * Lists CompSelect competitions as chip-style rows and reports taps and long presses to a
 * registered listener by position. The adapter serves as the click and long-click handler for
 * every row view; binding stores the position in the row view's tag, and the handlers turn that
 * tag back into the position they pass on. The adapter keeps the list reference passed in, so
 * edits to it show up after the adapter is notified.
 */
package com.sysanix.live.score.select.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.commom.constant.Const;
import com.sysanix.live.imformation.view.OnRecyclerViewItemClickListener;
import com.sysanix.live.score.select.entity.CompSelect;

import java.util.List;

public class SelectOtherAdapter extends RecyclerView.Adapter<SelectOtherAdapter.BookViewHolder> implements View.OnClickListener, View.OnLongClickListener{

    Context context;
    List<CompSelect> list;
    /**
     * Must be registered before rows are bound, since binding only writes the position tag while a
     * listener is set.
     */
    private OnRecyclerViewItemClickListener itemClickListener = null;

    public SelectOtherAdapter(Context context, List<CompSelect> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recyclerview_select_other, parent, false);
        BookViewHolder holder = new BookViewHolder(view);
        //将创建的View注册点击事件
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(BookViewHolder holder, int position) {
        holder.content.setText(list.get(position).getCompName());
        // Selected rows, those whose state equals Const.SELECT_TRUE, get the selected background
        // and primary colour; all others get the plain background and secondary text colour.
        if (Const.SELECT_TRUE.equals(list.get(position).getState())) {
            holder.content.setBackgroundResource(R.drawable.round_corner_1dp_selected);
            holder.content.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.content.setBackgroundResource(R.drawable.round_corner_1dp);
            holder.content.setTextColor(context.getResources().getColor(R.color.colorPrimaryText_2));
        }
        // Adds 30 pixels of padding above and below the chip text.
        holder.content.setPadding(0, 30, 0, 30);
        //将position保存在itemView的Tag中，以便点击时进行获取
        if (itemClickListener == null)
            return;
        // The tag is refreshed on every bind, so a recycled view reports its current position.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener == null) {
            return;
        }
        // The tag set in binding is cast back to Integer to give the tapped position.
        itemClickListener.onItemClick((Integer) v.getTag());
    }

    @Override
    public boolean onLongClick(View v) {
        if (itemClickListener == null) {
            // With no listener the long press is left unconsumed; once handled, true is returned
            // to consume it.
            return false;
        }
        itemClickListener.onItemLongClick((Integer) v.getTag());
        return true;
    }

    public class BookViewHolder extends RecyclerView.ViewHolder {
        TextView content;

        public BookViewHolder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.content);
        }
    }

}
