/*
 * Shows a list of member entries as rows, each holding one circular head image loaded from the
 * entry's head image URL together with a default head drawable. The adapter itself is the click
 * listener of every row. onBindViewHolder stores the row's position as the view's tag, and onClick
 * reads that tag back and passes it to OnItemClickListener.
 */
package com.sysanix.live.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.group.entity.GroupImfoRes;
import com.sysanix.live.utils.ImageUtils;

import java.util.List;

public class RVGroupImfoAdapter extends RecyclerView.Adapter<RVGroupImfoAdapter.BookViewHolder> implements View.OnClickListener {

    private Context context;
    private List<GroupImfoRes.DataBean.MemberTopFiveBean> mainList;
    private OnItemClickListener onItemClickListener;
    /**
     * Holder from the latest onBindViewHolder call; initData reads it instead of taking a
     * parameter, so it must be set before initData runs.
     */
    private BookViewHolder holder;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public RVGroupImfoAdapter(Context context, List<GroupImfoRes.DataBean.MemberTopFiveBean> mainList) {
        this.context = context;
        this.mainList = mainList;
    }

    @NonNull
    @Override
    public BookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.rv_item_group_imfo, parent, false);

        BookViewHolder holder = new BookViewHolder(view);

        // A single listener serves all rows, so the clicked row is told apart by its tag, not by
        // the listener.
        view.setOnClickListener(this);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RVGroupImfoAdapter.BookViewHolder holder, int position) {

        this.holder = holder;

        initData(position);

        if (onItemClickListener == null) {
            return;
        }

        // The int position is autoboxed to an Integer tag, which onClick casts back; the tag is
        // only written while a listener is set.
        holder.itemView.setTag(position);
    }

    private void initData(final int position) {
        // Any exception, such as a position outside mainList, is printed and the row is left as it
        // was.
        try {
            GroupImfoRes.DataBean.MemberTopFiveBean thisData = mainList.get(position);

            //头像
            ImageUtils.loadCircle(context, thisData.getHeadImg(), R.mipmap.my_nor_head, holder.icon);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    public int getItemCount() {
        return mainList.size();
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener == null) {
            return;
        }

        onItemClickListener.onItemClick((Integer) v.getTag());

    }


    static class BookViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;

        BookViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
        }
    }

    @Override
    public long getItemId(int position) {
        // Item id is just the adapter position, so an item's id changes when items before it are
        // added or removed.
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
