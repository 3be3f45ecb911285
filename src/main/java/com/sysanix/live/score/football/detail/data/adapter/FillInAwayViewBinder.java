/*
 * Binds one away-side entry of the fill-in list: an avatar, a shortened player name, and a line
 * built from position and shirt number. item_fillin_away is inflated per row and its views are
 * cached in UIViewHolder. initData shows a top divider only at the first adapter position, then
 * either fills the row or hides its content when the entry has no name. FillInMainViewBinder
 * registers this binder for its away list.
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
public class FillInAwayViewBinder extends ItemViewBinder<LineupRes.DataBean.ChangePlayerBean.AwayFillInBean, FillInAwayViewBinder.UIViewHolder> {

    @NonNull
    @Override
    protected UIViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        @SuppressLint("InflateParams") View root = inflater.inflate(R.layout.item_fillin_away, parent, false);
        return new UIViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull UIViewHolder holder, @NonNull LineupRes.DataBean.ChangePlayerBean.AwayFillInBean item) {
        initData(holder, item);
    }

    /**
     * Looks up the row's views once per inflated row, so binding avoids repeated findViewById
     * calls.
     */
    public static class UIViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout_name;
        ImageView headerImg_away;
        View underline;
        TextView awayDesc;
        TextView awayName;

        UIViewHolder(@NonNull View itemView) {
            super(itemView);
            headerImg_away = itemView.findViewById(R.id.headerImg_away);
            layout_name = itemView.findViewById(R.id.layout_name);
            underline = itemView.findViewById(R.id.underline);
            awayName = itemView.findViewById(R.id.awayName);
            awayDesc = itemView.findViewById(R.id.awayDesc);
        }
    }

    @SuppressLint("SetTextI18n")
    private void initData(UIViewHolder holder, LineupRes.DataBean.ChangePlayerBean.AwayFillInBean item) {
        //只有第一条显示分割线
        if (getPosition(holder) == 0) {
            holder.underline.setVisibility(View.VISIBLE);
        } else {
            holder.underline.setVisibility(View.GONE);
        }
        if (StringUtils.isNotNull(item.getName())) {
            holder.headerImg_away.setVisibility(View.VISIBLE);
            holder.layout_name.setVisibility(View.VISIBLE);
            // Without a logo the default avatar is set directly. With a logo,
            // ImageUtils.loadCircle also receives the default avatar resource.
            if (StringUtils.isNotNull(item.getLogo())) {
                ImageUtils.loadCircle(MyApp.getContext(), item.getLogo(), R.drawable.icon_default_avatar, holder.headerImg_away);
            } else {
                holder.headerImg_away.setImageResource(R.drawable.icon_default_avatar);
            }
            // Only the text after the last '·' is shown: "A·B·C" splits to [A, B, C] and displays
            // "C". A name made only of separators, such as "··", splits to an empty array because
            // trailing empty strings are dropped, so the full name is shown instead.
            String[] s = item.getName().split("·");
            String name = s.length == 0 ? item.getName() : s[s.length - 1];
            holder.awayName.setText(name);
            // The position key is looked up through InjuryEnum, and the separator is appended only
            // when StringUtils.isNotNull accepts the result. With position text P and number 7,
            // the line reads "P·7号".
            String position = InjuryEnum.getValueByKey(item.getPosition());
            if (StringUtils.isNotNull(position)) position = position + "·";
            holder.awayDesc.setText(position + item.getNumber() + "号");
        } else {
            // INVISIBLE, unlike GONE, keeps the space the avatar and name occupy, so a row without
            // a name still takes up its layout slot.
            holder.headerImg_away.setVisibility(View.INVISIBLE);
            holder.layout_name.setVisibility(View.INVISIBLE);
        }
    }
}
