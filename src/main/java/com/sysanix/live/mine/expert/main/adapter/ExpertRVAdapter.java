/*
 * Binds a list of expert profiles into RecyclerView rows. Each row shows a round avatar, a name,
 * an optional description, a joined list of league labels, fan and recommendation counts, and a
 * follow button styled by follow state. Tapping the follow button sends an unlogged user to the
 * password login screen. Otherwise it reports the expert id, the requested follow action and the
 * row position to an OnAttentionListener. Tapping the row itself goes to the item listener through
 * a position tag set during binding.
 */
package com.sysanix.live.mine.expert.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.imformation.view.OnRecyclerViewItemClickListener;
import com.sysanix.live.mine.expert.entity.ExpertRes;
import com.sysanix.live.mine.login.activity.LoginPwdActivity;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.mine.util.ExpertConst;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.utils.ImageUtils;

import java.util.List;

public class ExpertRVAdapter extends RecyclerView.Adapter<ExpertRVAdapter.BookViewHolder> implements View.OnClickListener{

    private Context context;
    /**
     * Holder of the latest bind; initData fills views through this field, so onBindViewHolder
     * assigns it first.
     */
    private BookViewHolder holder;
    private int type;
    private List<ExpertRes.DataBean.ExpertsBean> list;
    private OnRecyclerViewItemClickListener itemClickListener=null;
    /**
     * Called from the follow button's click handler once the user is logged in.
     */
    private OnAttentionListener onAttentionListener;

    public ExpertRVAdapter(Context context, List<ExpertRes.DataBean.ExpertsBean> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        itemClickListener=listener;
    }

    public void setOnAttentionListener(OnAttentionListener onAttentionListener) {
        this.onAttentionListener = onAttentionListener;
    }

    //创建ViewHolder
    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.recyclerview_item_expert, viewGroup,false);
        BookViewHolder holder = new BookViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    //绑定ViewHolder，每次更改数据后调用此方法更新显示
    @Override
    public void onBindViewHolder(final BookViewHolder v, final int i) {
        holder=v;
        initData(i);
        if(itemClickListener==null){
            return;
        }
        // Set only when an item listener exists; onClick casts it back to the row position.
        v.itemView.setTag(i);
    }

    private void initData(int i) {
        try {
            ExpertRes.DataBean.ExpertsBean data=list.get(i);
            // Loads the avatar as a circle, with team_unloaded_picture given as the placeholder
            // resource.
            ImageUtils.loadCircle(context,data.getHeadImage(),R.drawable.team_unloaded_picture,holder.img);
            holder.name.setText(data.getName());
            // The description view is hidden when the text is absent, so rows without one take no
            // space for it.
            if(StringUtils.isNotNull(data.getDescription())){
                holder.detail.setText(data.getDescription());
                holder.detail.setVisibility(View.VISIBLE);
            }else {
                holder.detail.setVisibility(View.GONE);
            }
            List<ExpertRes.DataBean.LabelBean> labels = data.getLabels();
            if(labels!=null && labels.size()!=0){
                StringBuilder sb=new StringBuilder("擅长联赛：");
                for (ExpertRes.DataBean.LabelBean bean : labels){
                    sb.append(bean.getLabelName());
                    sb.append("、");
                }
                // Every label is followed by a separator, so the last character is cut off; labels
                // A and B give the prefix then "A、B、", trimmed to end at "B".
                holder.strongComp.setText(sb.toString().substring(0, sb.length() - 1));
                holder.strongComp.setVisibility(View.VISIBLE);
            }else {
                holder.strongComp.setVisibility(View.GONE);
            }

            holder.fans.setText("粉丝: " + data.getFans());
            holder.star.setText(data.getRecNum()+"");

            // Only the three follow constants restyle the button; any other value leaves the
            // recycled button's previous look.
            if (data.getFollow() == ExpertConst.TYPE_ATTENTION_NONE) {
                holder.attention.setText("关注");
                Drawable drawable= context.getResources().getDrawable(R.drawable.focus_add);
                // setCompoundDrawables uses the drawable's own bounds, so they are set to its
                // minimum size or the icon would draw with zero size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.attention.setCompoundDrawables(drawable, null, null, null);
                holder.attention.setBackground(context.getResources().getDrawable(R.drawable.round_corner_attention_expert_true));
            } else if(data.getFollow() == ExpertConst.TYPE_ATTENTION_HAVE){
                holder.attention.setText("已关注");
                Drawable drawable= context.getResources().getDrawable(R.drawable.focus_has);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.attention.setCompoundDrawables(drawable, null, null, null);
                holder.attention.setBackground(context.getResources().getDrawable(R.drawable.round_corner_attention_expert_false));
            }else if(data.getFollow() == ExpertConst.TYPE_ATTENTION_MUTUAL){
                holder.attention.setText("相互关注");
                // Mutual follow clears the icon so a drawable from an earlier bind of this view
                // does not remain.
                holder.attention.setCompoundDrawables(null, null, null, null);
                holder.attention.setBackground(context.getResources().getDrawable(R.drawable.round_corner_attention_expert_false));
            }

            // The handler captures this row's bean and position, and rebinding replaces it, so it
            // always refers to the row's latest data.
            holder.attention.setOnClickListener(view -> {//关注
                // A user who is not logged in is sent to the password login screen and no follow
                // request is made.
                if(!LoginService.isAutoLogin()){
                    context.startActivity(new Intent(context, LoginPwdActivity.class));
                    return;
                }
                // Follow state is read from the bean when tapped: 1 requests a follow when not yet
                // following, 0 is sent in every other state.
                if (data.getFollow() == ExpertConst.TYPE_ATTENTION_NONE) {
                    onAttentionListener.OnAttention(data.getId(),1,i);
                } else {
                    onAttentionListener.OnAttention(data.getId(),0,i);
                }
            });


        } catch (Exception e) {
            // Any exception during binding is only logged; views after the failing step keep their
            // previous content.
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    static class BookViewHolder extends RecyclerView.ViewHolder{
        ImageView img, grade;
        TextView name, detail, fans, star,attention,strongComp;

        BookViewHolder(View view) {
            super(view);
            img = view.findViewById(R.id.img);
            grade = view.findViewById(R.id.grade);
            name = view.findViewById(R.id.name);
            detail = view.findViewById(R.id.detail);
            fans = view.findViewById(R.id.fans);
            star = view.findViewById(R.id.star);
            attention = view.findViewById(R.id.attention);
            strongComp=view.findViewById(R.id.strongComp);
        }
    }

    public interface OnAttentionListener{
        /**
         * expertId identifies the expert, type is 1 to follow and 0 to unfollow, and position is
         * the row index captured at bind time.
         */
        void OnAttention(int expertId,int type,int position);
    }

    @Override
    public void onClick(View v) {
        if(itemClickListener==null){
            return;
        }
        // Casts the tag set during binding back to the row position and hands it to the item
        // listener.
        itemClickListener.onItemClick((int)v.getTag());
    }
}
