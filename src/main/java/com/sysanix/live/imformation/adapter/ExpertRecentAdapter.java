/*
 * Shows a list of integer codes in a RecyclerView as one-character badges, where each code picks a
 * label, a background drawable and a text colour. The first and last items get their own outer
 * margins. Each bound view is tagged with its position, so onClick and onLongClick can pass that
 * position to the OnRecyclerViewItemClickListener set through setOnRecyclerViewItemClickListener.
 */
package com.sysanix.live.imformation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.imformation.view.OnRecyclerViewItemClickListener;
import com.sysanix.live.utils.AppUtil;

import java.util.List;

public class ExpertRecentAdapter extends RecyclerView.Adapter<ExpertRecentAdapter.BookViewHolder> implements View.OnClickListener,View.OnLongClickListener {
    // 单击事件回调接口
    private OnRecyclerViewItemClickListener itemClickListener = null;
    private Context context;
    /**
     * Held by reference rather than copied, and read on every bind and count, so the caller's
     * later edits show up after a notify call.
     */
    private List<Integer> list;

    public class BookViewHolder extends RecyclerView.ViewHolder {

        TextView status;

        public BookViewHolder(View parent) {
            super(parent);

            status=parent.findViewById(R.id.status);
        }
    }


    public ExpertRecentAdapter(Context context,List<Integer> list) {
        this.context = context;
        this.list=list;
    }
    //设置ViewHolder单击事件回调
    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }

    //创建新View，被LayoutManager所调用
    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_expert_detail_recent, parent, false);
        return new BookViewHolder(view);
    }

    /*
     * RecyclerView.Adapter子类必须要重载的方法2
     * 用于对控件数据进行绑定，每次数据重新展示时
     * 即使ViewHolder已经不再是原来的ViewHolder，
     * 即从缓存列表返回ViewHolder，重新在这里进行绑定
     * */
    @Override
    public void onBindViewHolder(BookViewHolder holder, int position) {
        // Layout params are replaced only for the first and last positions. Middle items keep
        // whatever params their view already has, which for a recycled view can be those set for a
        // first or last item.
        if(position==0) {
            // First item: 12dp on the left and 11dp on the right. With a single-item list only
            // this branch runs, so that item gets the first-item margins.
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            );
            layoutParam.setMargins(AppUtil.dp2px(context,12),0,AppUtil.dp2px(context,11),0);
            holder.status.setLayoutParams(layoutParam);
        }else if(position==list.size()-1){
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            );
            layoutParam.setMargins(0,0,AppUtil.dp2px(context,12),0);
            holder.status.setLayoutParams(layoutParam);
        }

                // Codes 3, 0 and 1 give white text on red, gray and blue backgrounds, and codes 4
                // and 5 share one background and text colour. Any other code changes nothing, so
                // the view keeps what it showed before.
                Integer integer = list.get(position);
        if(integer==3){
            holder.status.setText("中");

            holder.status.setBackground(context.getDrawable(R.drawable.round_all_red));
            holder.status.setTextColor(context.getResources().getColor(R.color.white));
        }else if(integer==0){
            holder.status.setText("失");

            holder.status.setBackground(context.getDrawable(R.drawable.round_all_gray));
            holder.status.setTextColor(context.getResources().getColor(R.color.white));
        }else if(integer==1){
            holder.status.setText("走");

            holder.status.setBackground(context.getDrawable(R.drawable.round_all_blue));
            holder.status.setTextColor(context.getResources().getColor(R.color.white));
        }else if(integer==4){
        holder.status.setText("近");
        holder.status.setTextColor(context.getResources().getColor(R.color.colorPrimaryText_2));
        holder.status.setBackground(context.getDrawable(R.drawable.round_all_bg));
    }else if(integer==5){
        holder.status.setText("远");
        holder.status.setTextColor(context.getResources().getColor(R.color.colorPrimaryText_2));
        holder.status.setBackground(context.getDrawable(R.drawable.round_all_bg));
    }
        // The tag is the position at bind time, and onClick reads it back as an Integer.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    /*
     * 单击事件回调函数
     * 自定义该函数用以传递被单击的view和它的位置
     * */
    @Override
    public void onClick(View v) {
        // When no listener has been set, clicks are ignored.
        if(itemClickListener==null){
            return;
        }
        //注意这里使用getTag方法获取position
        itemClickListener.onItemClick((Integer) v.getTag());
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press, so no ordinary click follows it.
        itemClickListener.onItemLongClick((Integer) v.getTag());
        return true;
    }
}
