/*
 * Binds ExpertRes.DataBean.ExpertsBean entries into list rows: a round avatar, name, optional
 * description, joined label names, fan and recommendation counts, and a follow button styled by
 * getFollow. Row taps report the position, and follow taps report the expert id, the requested
 * follow value and the position through OnViewBinderInterface. The binder never changes item's
 * follow value itself, so the button's look changes only when the caller updates the data and
 * rebinds. A follow tap while not auto-logged-in opens the password login screen instead.
 */
package com.sysanix.live.score.basketball.result.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.mine.expert.entity.ExpertRes;
import com.sysanix.live.mine.login.activity.LoginPwdActivity;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.utils.ImageUtils;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class ExpertViewBinder extends ItemViewBinder<ExpertRes.DataBean.ExpertsBean, ExpertViewBinder.UIViewHolder> {
    private OnViewBinderInterface onViewBinderInterface;


    public ExpertViewBinder(OnViewBinderInterface onViewBinderInterface) {
        this.onViewBinderInterface = onViewBinderInterface;
    }

    @Override
    protected UIViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.recyclerview_item_expert, parent, false);
        return new UIViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull UIViewHolder holder, @NonNull ExpertRes.DataBean.ExpertsBean item) {
        // The position is captured once at bind time. The follow listener below instead calls
        // getPosition when tapped.
        int position = getPosition(holder);
        initData(holder,  item);
        holder.itemView.setOnClickListener(view -> {
            onViewBinderInterface.onItemClick(position);
        });
    }

    private void initData(UIViewHolder holder, final ExpertRes.DataBean.ExpertsBean item) {
        try {

            ImageUtils.loadCircle(MyApp.getContext(), item.getHeadImage(), R.drawable.icon_team_default, holder.img);
            holder.name.setText(item.getName());
            if(StringUtils.isNotNull(item.getDescription())) {
                holder.detail.setText(item.getDescription());
                holder.detail.setVisibility(View.VISIBLE);
            }else{
                holder.detail.setVisibility(View.GONE);
            }
            // A null or empty label list hides the line. Otherwise each name is followed by "、"
            // after the prefix, so labels A and B build the prefix plus "A、B、".
            List<ExpertRes.DataBean.LabelBean> labels = item.getLabels();
            if(labels == null || labels.size() == 0) {
                holder.strongComp.setVisibility(View.GONE);
            }else {
                StringBuilder builder = new StringBuilder();
                builder.append("擅长联赛：");
                for(ExpertRes.DataBean.LabelBean labelBean : labels) {
                    builder.append(labelBean.getLabelName());
                    builder.append("、");
                }
                // The list is non-empty here, so there is always one trailing separator for
                // length()-1 to drop.
                holder.strongComp.setText(builder.toString().substring(0, builder.length()-1));
                holder.strongComp.setVisibility(View.VISIBLE);
            }


            holder.fans.setText("粉丝: " + item.getFans());
            holder.star.setText(item.getRecNum() + "");

            // Follow values 0, 1 and 2 set the text, icon and background. Any other value leaves
            // the button as the recycled row had it.
            if(item.getFollow() == 0) {
                holder.attention.setText("关注");
                Drawable drawable = MyApp.getContext().getResources().getDrawable(R.drawable.focus_add);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.attention.setCompoundDrawables(drawable, null, null, null);
                holder.attention.setBackground(MyApp.getContext().getResources().getDrawable(R.drawable.round_corner_attention_expert_true));
            }else if(item.getFollow() == 1) {
                holder.attention.setText("已关注");
                Drawable drawable = MyApp.getContext().getResources().getDrawable(R.drawable.focus_has);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.attention.setCompoundDrawables(drawable, null, null, null);
                holder.attention.setBackground(MyApp.getContext().getResources().getDrawable(R.drawable.round_corner_attention_expert_false));
            }else if(item.getFollow() == 2) {
                holder.attention.setText("相互关注");
                // The mutual-follow state clears the icon so a recycled row drops the previous
                // one.
                holder.attention.setCompoundDrawables(null, null, null, null);
                holder.attention.setBackground(MyApp.getContext().getResources().getDrawable(R.drawable.round_corner_attention_expert_false));
            }

            holder.attention.setOnClickListener(view -> {
                // MyApp.getContext() is not an Activity, so the intent needs
                // FLAG_ACTIVITY_NEW_TASK to start the login screen.
                if(!LoginService.isAutoLogin()) {
                    MyApp.getContext().startActivity(new Intent(MyApp.getContext(), LoginPwdActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    return;
                }

                // Only an unfollowed expert (0) requests follow 1. States 1 and 2 both request 0.
                if(item.getFollow() == 0) {
                    onViewBinderInterface.OnAttention(item.getId(), 1, getPosition(holder));
                }else {
                    onViewBinderInterface.OnAttention(item.getId(), 0, getPosition(holder));
                }
            });



        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class UIViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        ImageView grade;
        TextView name;
        TextView detail;
        TextView fans;
        TextView star;
        TextView attention;
        TextView strongComp;

        UIViewHolder(View view) {
            super(view);
            img = view.findViewById(R.id.img);
            grade = view.findViewById(R.id.grade);
            name = view.findViewById(R.id.name);
            detail = view.findViewById(R.id.detail);
            fans = view.findViewById(R.id.fans);
            star = view.findViewById(R.id.star);
            attention = view.findViewById(R.id.attention);
            strongComp = view.findViewById(R.id.strongComp);
        }
    }

    public interface OnViewBinderInterface {
        void onItemClick(int position);
        /**
         * The third argument, named item, carries the adapter position at tap time.
         */
        void OnAttention(int id, int follow, int item);
    }

}
