/*
 * Binds one post to a feed row for a MultiType adapter, using the same layout and views as
 * FindRVAdapter. onBindViewHolder fills the row and sends row taps to OnFindInterface. The payload
 * overload either runs that full bind or, for the REFRESH_LIKE payload, only rewrites the like
 * count. Taps on the row, an image or the comment count pass the post itself, while the like count
 * and the delete icon pass the position the holder had at its last full bind.
 */
package com.sysanix.live.find.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.find.entity.FindListRes;
import com.sysanix.live.imformation.view.OnRecyclerViewItemClickListener;
import com.sysanix.live.score.select.utils.LayoutUtil;
import com.sysanix.live.utils.ImageUtils;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class FindViewBinder extends ItemViewBinder<FindListRes.DataBean, FindViewBinder.UIViewHolder> {
    /**
     * The single callback target for every tap in every row this binder creates; it is supplied
     * through the constructor.
     */
    private OnFindInterface onFindInterface;

    public FindViewBinder(OnFindInterface onFindInterface) {
        this.onFindInterface = onFindInterface;
    }

    @Override
    protected UIViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.recyclerview_item_find_main, parent, false);
        return new UIViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(UIViewHolder holder, final FindListRes.DataBean item) {
        initData(holder, item);
        holder.itemView.setOnClickListener(view -> {
            onFindInterface.onItemClick(item);
        });
    }
    /**
     * Payload that asks for a refresh of the like count only. It is compared with equals against
     * the first payload, so a notify carrying the Integer 16 matches.
     */
    public static int REFRESH_LIKE = 16;

    //带刷新的
    @Override
    protected void onBindViewHolder(UIViewHolder holder, FindListRes.DataBean item, List<Object> payloads) {

        // An empty payload list means a full bind. Otherwise only the first payload is checked:
        // REFRESH_LIKE updates just the like text and keeps the images, texts and listeners from
        // the last full bind, and any other payload leaves the row unchanged.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, item);
        } else {
            Object o = payloads.get(0);
            if (o.equals(REFRESH_LIKE)) {
                holder.like.setText(item.getLikeNum() + "");
            }
        }
    }

    private void initData(UIViewHolder holder, final FindListRes.DataBean item) {
        try {
            // getPosition gives the holder's position at bind time. The like and menu lambdas
            // capture this value, so it is refreshed only when a full bind runs.
            int position = getPosition(holder);
            // The avatar and image grid use the application context from MyApp, because the binder
            // holds no context of its own.
            ImageUtils.loadCircle(MyApp.getContext(), item.getUserImg(),R.drawable.team_unloaded_picture, holder.headImg);
            holder.name.setText(item.getUserName());
            // Characters from index 11 on are shown as the time, and the first eleven as the date.
            holder.time.setText(item.getCreateTime().substring(11));
            holder.title.setText(item.getTitle());
            holder.desc.setText(item.getContent());
            holder.date.setText(item.getCreateTime().substring(0, 11));
            holder.like.setText(item.getLikeNum() + "");
            holder.comment.setText(item.getCommentNum() + "");

            // A null or empty image list hides the grid; otherwise a new FindImgRVAdapter replaces
            // whatever adapter the recycled holder carried.
            if(item.getImageList()!=null&&item.getImageList().size()!=0) {
                holder.recycler_view_img.setVisibility(View.VISIBLE);
                LayoutUtil.setGridLayoutVertical(holder.recycler_view_img);
                FindImgRVAdapter a = new FindImgRVAdapter(MyApp.getContext(), item.getImageList());
                holder.recycler_view_img.setAdapter(a);
                // Tapping any image opens the post, the same as tapping the row; the image index
                // is dropped.
                a.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(int position1) {
                        onFindInterface.onItemClick(item);
                    }

                    @Override
                    public void onItemLongClick(int position) {

                    }
                });
            }else{
                holder.recycler_view_img.setVisibility(View.GONE);
            }

            holder.imgBtn_delete.setOnClickListener(view -> {
                onFindInterface.onMenu(view,position);
            });
            holder.like.setOnClickListener(view -> {
                onFindInterface.onLike(position);
            });
            holder.comment.setOnClickListener(view -> {
                onFindInterface.onComment(item);
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static class UIViewHolder extends RecyclerView.ViewHolder{
        RecyclerView recycler_view_img;
        ImageView headImg,imgBtn_delete;
        TextView name, date, time, title, desc, like, comment;
        UIViewHolder(View inflate) {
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

    public interface OnFindInterface{
        void onItemClick(FindListRes.DataBean item);
        void onLike(int position);
        void onComment(FindListRes.DataBean item);
        void onMenu(View view,int position);
    }
}
