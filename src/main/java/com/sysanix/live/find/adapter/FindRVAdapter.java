/*
 * Shows a feed of posts, each row with avatar, author, time, date, title, text, like and comment
 * counts, and an optional image grid. onBindViewHolder stores the holder in a field, and initData
 * fills it from the post at that position, building a FindImgRVAdapter when the post has images.
 * Row taps, image taps, the like and comment counts and the delete icon each report the row
 * position to their own listener set by the caller. The item listener must be set before binding,
 * and the others before the first tap.
 */
package com.sysanix.live.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.find.entity.FindListRes;
import com.sysanix.live.imformation.view.OnRecyclerViewItemClickListener;
import com.sysanix.live.score.select.utils.LayoutUtil;
import com.sysanix.live.utils.ImageUtils;

import java.util.List;

public class FindRVAdapter extends RecyclerView.Adapter<FindRVAdapter.BookViewHolder> implements View.OnClickListener {
    private OnRecyclerViewItemClickListener itemClickListener = null;
    /**
     * Each of these listeners is called only from the click lambdas built in initData.
     */
    private OnCommentListener onCommentListener;
    private OnLikeListener onLikeListener;
    private OnMenuListener onMenuListener;

    private Context context;
    private List<FindListRes.DataBean> list;

    public FindRVAdapter(Context context, List<FindListRes.DataBean> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.recyclerview_item_find_main, parent, false);
        BookViewHolder holder = new BookViewHolder(inflate);
        inflate.setOnClickListener(this);
        return holder;
    }

    /**
     * Written by onBindViewHolder right before initData, which reads the views only through this
     * field.
     */
    private BookViewHolder holder;
    @Override
    public void onBindViewHolder(BookViewHolder holder, final int position) {
        this.holder = holder;
        initData(position);
        if (itemClickListener == null)
            return;
        // The position tag is written only while an item listener exists; onClick reads it back.
        holder.itemView.setTag(position);
    }
    private void initData(final int position){
        // An exception, for example a createTime shorter than eleven characters, is printed and
        // not rethrown, and the views not yet set keep their recycled contents.
        try {
            final FindListRes.DataBean findBean = list.get(position);
            ImageUtils.loadCircle(context, findBean.getUserImg(),R.drawable.team_unloaded_picture, holder.headImg);
            holder.name.setText(findBean.getUserName());
            // createTime is split at index 11: everything from there on is shown as the time, and
            // the first eleven characters, which include the character at index 10, are shown as
            // the date.
            holder.time.setText(findBean.getCreateTime().substring(11));
            holder.title.setText(findBean.getTitle());
            holder.desc.setText(findBean.getContent());
            holder.date.setText(findBean.getCreateTime().substring(0, 11));
            holder.like.setText(findBean.getLikeNum() + "");
            holder.comment.setText(findBean.getCommentNum() + "");

            // A null or empty image list hides the grid. Otherwise a new FindImgRVAdapter is built
            // on every bind, which replaces the adapter a recycled holder carried.
            if(findBean.getImageList()!=null&&findBean.getImageList().size()!=0) {
                holder.recycler_view_img.setVisibility(View.VISIBLE);
                LayoutUtil.setGridLayoutVertical(holder.recycler_view_img);
                FindImgRVAdapter a = new FindImgRVAdapter(context, findBean.getImageList());
                holder.recycler_view_img.setAdapter(a);
                a.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
                    // A tap on any image is reported as a tap on the post: the image index is
                    // dropped and the outer row position is sent.
                    @Override
                    public void onItemClick(int position1) {
                        itemClickListener.onItemClick(position);
                    }

                    @Override
                    public void onItemLongClick(int position) {

                    }
                });
            }else{
                holder.recycler_view_img.setVisibility(View.GONE);
            }

            // These lambdas capture the position at bind time and are set again on every bind, so
            // a recycled row reports its new position.
            holder.imgBtn_delete.setOnClickListener(view -> {
                onMenuListener.OnMenu(view,position);
            });
            holder.like.setOnClickListener(view -> {
                onLikeListener.OnLike(position);
            });
            holder.comment.setOnClickListener(view -> {
                onCommentListener.OnComment(position);
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener == null)
            return;
        itemClickListener.onItemClick((Integer) v.getTag());
    }

    static class BookViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recycler_view_img;
        ImageView headImg,imgBtn_delete;
        TextView name, date, time, title, desc, like, comment;
        BookViewHolder(View inflate) {
            super(inflate);
            imgBtn_delete = inflate.findViewById(R.id.imgBtn_delete);
            recycler_view_img =  inflate.findViewById(R.id.recycler_view_img);
            headImg =  inflate.findViewById(R.id.headImg);
            name = (TextView) inflate.findViewById(R.id.name);
            time = (TextView) inflate.findViewById(R.id.time);
            title = (TextView) inflate.findViewById(R.id.title);
            desc = (TextView) inflate.findViewById(R.id.desc);
            date = (TextView) inflate.findViewById(R.id.date);
            like = (TextView) inflate.findViewById(R.id.like);
            comment = (TextView) inflate.findViewById(R.id.comment);
        }
    }

    public interface OnCommentListener{
        void OnComment(int position);
    }
    public interface OnLikeListener{
        void OnLike(int position);
    }
    /**
     * OnMenu receives the tapped delete icon view as well as the row position.
     */
    public interface OnMenuListener{
        void OnMenu(View view,int position);
    }

    public void setOnCommentListener(OnCommentListener onCommentListener){
        this.onCommentListener = onCommentListener;
    }
    public void setOnLikeListener(OnLikeListener onLikeListener){
        this.onLikeListener = onLikeListener;
    }
    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    public void setOnMenuListener(OnMenuListener onMenuListener){
        this.onMenuListener = onMenuListener;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
}
