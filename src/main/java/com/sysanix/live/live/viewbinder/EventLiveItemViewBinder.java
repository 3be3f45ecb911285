/*
 * Renders one text-live event per list row. Each item's type code is mapped through FbTextLiveEnum
 * to a drawable id, which is shown as a left icon beside the item's text. The row's divider is
 * indented unless the row sits second from the end of the adapter list. Views come from Holder,
 * which binds them through ButterKnife when it is built.
 */
package com.sysanix.live.live.viewbinder;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysanix.live.R;
import com.sysanix.live.commom.constant.FbTextLiveEnum;
import com.sysanix.live.score.football.detail.imdl.entity.RadioDatailRes;
import com.sysanix.live.utils.ResourceUtils;

import me.drakeet.multitype.ItemViewBinder;

public class EventLiveItemViewBinder extends ItemViewBinder<RadioDatailRes.DataBean.TextLiveBean, EventLiveItemViewBinder.Holder> {

    @Override
    protected Holder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_event_live, parent, false));
    }

    @Override
    protected void onBindViewHolder(Holder holder, RadioDatailRes.DataBean.TextLiveBean item) {
        // The type arrives as a string; Integer.valueOf throws NumberFormatException if it is null
        // or not a decimal number.
        int eventLogo = FbTextLiveEnum.valueOf(Integer.valueOf(item.getType()));

        // When no icon maps to the type, the drawable and the text are cleared (such rows show
        // nothing, as FbTextLiveEnum says), so a recycled holder does not keep the icon and text
        // of its previous row.
        if (eventLogo != 0) {
            Drawable drawable = ResourceUtils.getDrawableById(eventLogo);
            holder.tvEvent.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            holder.tvEvent.setText(item.getData());
        } else {
            holder.tvEvent.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.tvEvent.setText(null);
        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.cutLine.getLayoutParams();
        // The divider runs full width only at position itemCount - 2: with 10 items, row 8 gets a
        // 0 left margin, while every other row, including the last, is inset by 60dp converted to
        // pixels.
        if (getPosition(holder) == getAdapter().getItemCount() - 2) {
            layoutParams.leftMargin = 0;
        } else {
            layoutParams.leftMargin = ResourceUtils.dp2px(60);
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_event) TextView tvEvent;
        @BindView(R.id.line) View cutLine;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
