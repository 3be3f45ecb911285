/*
 * Binds one home-side entry of the fill-in list: an avatar, a shortened player name, and a line
 * built from position and shirt number. item_fillin_home is inflated per row and its views are
 * cached in UIViewHolder. initData shows a top divider only at the first adapter position, then
 * either fills the row or hides its content when the entry has no name. FillInMainViewBinder
 * registers this binder for its home list.
 */
package com.sysanix.live.score.football.detail.data.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.football.detail.constant.InjuryEnum;
import com.sysanix.live.score.football.detail.data.entity.LineupRes;
import com.sysanix.live.utils.ImageUtils;

import me.drakeet.multitype.ItemViewBinder;

@SuppressWarnings("ALL")
public class FillInHomeViewBinder extends ItemViewBinder<LineupRes.DataBean.ChangePlayerBean.HomeFillInBean, FillInHomeViewBinder.UIViewHolder> {

    @NonNull
    @Override
    protected UIViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        @SuppressLint("InflateParams") View root = inflater.inflate(R.layout.item_fillin_home, parent, false);
        return new UIViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull UIViewHolder holder, @NonNull LineupRes.DataBean.ChangePlayerBean.HomeFillInBean item) {
        initData(holder, item);
    }

    /**
     * Looks up the row's views once per inflated row, so binding avoids repeated findViewById
     * calls.
     */
    public static class UIViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout_name;
        ImageView headerImg_home;
        View underline;
        TextView homeName;
        TextView homeDesc;

        UIViewHolder(@NonNull View itemView) {
            super(itemView);
            headerImg_home = itemView.findViewById(R.id.headerImg_home);
            layout_name = itemView.findViewById(R.id.layout_name);
            underline = itemView.findViewById(R.id.underline);
            homeName = itemView.findViewById(R.id.homeName);
            homeDesc = itemView.findViewById(R.id.homeDesc);
        }
    }

    @SuppressLint("SetTextI18n")
    private void initData(UIViewHolder holder, LineupRes.DataBean.ChangePlayerBean.HomeFillInBean item) {
        //只有第一条显示分割线
        if (getPosition(holder) == 0) {
            holder.underline.setVisibility(View.VISIBLE);
        } else {
            holder.underline.setVisibility(View.GONE);
        }
        if (StringUtils.isNotNull(item.getName())) {
            holder.headerImg_home.setVisibility(View.VISIBLE);
            holder.layout_name.setVisibility(View.VISIBLE);
            // Without a logo the default avatar is set directly. With a logo,
            // ImageUtils.loadCircle also receives the default avatar resource.
            if (StringUtils.isNotNull(item.getLogo())) {
                ImageUtils.loadCircle(MyApp.getContext(), item.getLogo(), R.drawable.icon_default_avatar, holder.headerImg_home);
            } else {
                holder.headerImg_home.setImageResource(R.drawable.icon_default_avatar);
            }
            // Only the text after the last '·' is shown: "A·B" splits to [A, B] and displays "B".
            // A name made only of separators, such as "·", splits to an empty array because
            // trailing empty strings are dropped, so the full name is shown instead.
            String[] s = item.getName().split("·");
            String name = s.length == 0 ? item.getName() : s[s.length - 1];
            holder.homeName.setText(name);
            // The position key is looked up through InjuryEnum, and the separator is appended only
            // when StringUtils.isNotNull accepts the result. With position text P and number 10,
            // the line reads "P·10号".
            String position = InjuryEnum.getValueByKey(item.getPosition());
            if (StringUtils.isNotNull(position)) position = position + "·";
            holder.homeDesc.setText(position + item.getNumber() + "号");
        } else {
            // INVISIBLE, unlike GONE, keeps the space the avatar and name occupy, so a row without
            // a name still takes up its layout slot.
            holder.headerImg_home.setVisibility(View.INVISIBLE);
            holder.layout_name.setVisibility(View.INVISIBLE);
        }
    }
}
