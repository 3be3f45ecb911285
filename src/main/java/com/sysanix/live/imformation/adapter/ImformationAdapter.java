/*
 * Binds information items to a RecyclerView, where each row has a vertical block and a horizontal
 * block. The item's cover type decides which block shows and whether a cover image loads.
 * onBindViewHolder writes the adapter position into the row's tag. The adapter is registered as
 * every row's click and long-click handler, and it reads that tag back to report the position to
 * an optional OnRecyclerViewItemClickListener. Binding failures are caught per row, so one bad
 * item does not stop the rest of the list from binding.
 */
package com.sysanix.live.imformation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.commom.constant.Const;
import com.sysanix.live.imformation.entity.ImfoRes;
import com.sysanix.live.imformation.view.OnRecyclerViewItemClickListener;
import com.sysanix.live.utils.ImageUtils;

import java.util.List;

public class ImformationAdapter extends RecyclerView.Adapter<ImformationAdapter.BookViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    Context context;
    /**
     * Kept by reference and read at bind time, so changes the owner makes to this list show up
     * after it calls a notify method.
     */
    List<ImfoRes.DataBean.ListBean> list;

    /**
     * Optional; with none set, taps are ignored and long presses are not consumed.
     */
    private OnRecyclerViewItemClickListener itemClickListener = null;

    public ImformationAdapter(Context context, List<ImfoRes.DataBean.ListBean> list){

        this.context=context;
        this.list=list;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // 导入布局
        View view = LayoutInflater.from(context).inflate(R.layout.item_recyclerview_imformation, parent, false);

        // 创建ViewHolder
        BookViewHolder holder = new BookViewHolder(view);

        // One handler serves all rows; which row was hit comes from the view's tag.
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(BookViewHolder holder, int position) {
        // Set before anything can throw, so a row whose binding fails still reports its position
        // when tapped.
        holder.itemView.setTag(position);

        try {
            // A null cover type fails the equals test and falls to the text-only branch. The image
            // branches take the first cover, so an empty cover list throws and is caught below.
            if ( Const.DISPLAY_VERTICAL.equals(list.get(position).getCoverType())) {
                holder.rl_vertical.setVisibility(View.VISIBLE);
                holder.rl_horizontal.setVisibility(View.GONE);
                holder.content_vertical.setText(list.get(position).getTitle());

                // Loads the first cover with home_column_unloaded_picture as the placeholder; the
                // last argument is 4 here and 2 for horizontal rows.
                ImageUtils.load(context, list.get(position).getCover().get(0), R.drawable.home_column_unloaded_picture,holder.img_vertical,4);

            } else if (Const.DISPLAY_HORIZONTAL.equals(list.get(position).getCoverType())) {
                holder.rl_horizontal.setVisibility(View.VISIBLE);
                holder.rl_vertical.setVisibility(View.GONE);
                // a recycled text-only row may have hidden the image
                holder.img_horizontal.setVisibility(View.VISIBLE);
                holder.content_horizontal.setText(list.get(position).getTitle());
                ImageUtils.load(context, list.get(position).getCover().get(0), R.drawable.home_column_unloaded_picture,holder.img_horizontal,2);

            } else {
                // Any other cover type reuses the horizontal block as text only, with its image
                // view hidden.
                holder.rl_horizontal.setVisibility(View.VISIBLE);
                holder.rl_vertical.setVisibility(View.GONE);
                holder.content_horizontal.setText(list.get(position).getTitle());
                holder.img_horizontal.setVisibility(View.GONE);
            }

            // The position tag is set at the start of binding, so onClick always finds a tag
            // once a listener is attached.
            if (itemClickListener == null) return;
            holder.itemView.setTag(position);
        }catch (Exception e) {

            // The exception is only printed. Views set before the failure keep their new values,
            // while those after it keep the recycled row's old content.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The list must not be null; its size is read directly.
        return list.size();
    }

    public class BookViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rl_horizontal;
        private LinearLayout rl_vertical;
        private TextView content_horizontal;
        private ImageView img_horizontal;
        private TextView content_vertical;
        private ImageView img_vertical;

        public BookViewHolder( View view) {
            super(view);

            rl_horizontal=(RelativeLayout) view.findViewById(R.id.rl_horizontal);
            rl_vertical=(LinearLayout) view.findViewById(R.id.rl_vertical);
            content_horizontal=(TextView) view.findViewById(R.id.content_horizontal);
            img_horizontal=(ImageView) view.findViewById(R.id.img_horizontal);
            content_vertical=(TextView) view.findViewById(R.id.content_vertical);
            img_vertical=(ImageView) view.findViewById(R.id.img_vertical);
        }
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener == null) {
            return;
        }
        // The tag holds the position written at the row's most recent bind.
        int position = (int) view.getTag();
        itemClickListener.onItemClick(position);
    }

    @Override
    public boolean onLongClick(View v) {
        if (itemClickListener == null) {
            return false;
        }
        // Returns true only when a listener exists, consuming the long press; with no listener,
        // false lets the press fall through.
        int position = (int) v.getTag();
        itemClickListener.onItemLongClick(position);
        return true;
    }
}
