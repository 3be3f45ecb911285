/*
 * Binds InjuryBean rows using the item_info_injured layout. initData fills the circular avatar,
 * name, number, status text and reason, and picks a type icon from the bean's type. The underline
 * shows on every row except the one at adapter position 0, so it acts as a separator between rows.
 */
package com.sysanix.live.score.football.detail.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.score.football.detail.constant.InjuryEnum;
import com.sysanix.live.score.football.detail.data.entity.InjuryRes;
import com.sysanix.live.utils.ImageUtils;

import me.drakeet.multitype.ItemViewBinder;

public class InfoInjuredViewBinder extends ItemViewBinder<InjuryRes.DataBean.InjuryBean, InfoInjuredViewBinder.UIViewHolder> {


    @Override
    protected InfoInjuredViewBinder.UIViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View teamProfileView = inflater.inflate(R.layout.item_info_injured, parent, false);
        return new UIViewHolder(teamProfileView);
    }

    @Override
    protected void onBindViewHolder(InfoInjuredViewBinder.UIViewHolder holder, InjuryRes.DataBean.InjuryBean item) {
        initData(holder, item);
    }


    private void initData(UIViewHolder holder, InjuryRes.DataBean.InjuryBean injuryBean) {
        // Both branches set visibility because holders are reused across positions. A holder moved
        // to position 0 must lose an underline it had before.
        if (getPosition(holder) == 0) {
            holder.underline.setVisibility(View.GONE);
        } else {
            holder.underline.setVisibility(View.VISIBLE);
        }

        // The avatar falls back to the my_nor_head mipmap when loading gives nothing.
        ImageUtils.loadCircle(MyApp.getContext(), injuryBean.getLogo(), R.mipmap.my_nor_head, holder.headerImg);
        holder.name.setText(injuryBean.getName());
        holder.desc.setText(injuryBean.getNumber() + "号");
        // The status text is InjuryEnum's value for the bean's own getPosition field. This is
        // separate from the binder's getPosition(holder), which is the adapter position used
        // above.
        holder.status.setText(InjuryEnum.getValueByKey(injuryBean.getPosition()));
        holder.statueDesc.setText(injuryBean.getReason());

        // Type 1 shows icon_medical_treatment, type 2 shows icon_stop, and any other value hides
        // the icon. Visibility is set in every branch so that a reused holder never keeps a stale
        // icon.
        if (injuryBean.getType() == 1) {
            holder.typeImg.setImageResource(R.drawable.icon_medical_treatment);
            holder.typeImg.setVisibility(View.VISIBLE);
        } else if (injuryBean.getType() == 2) {
            holder.typeImg.setImageResource(R.drawable.icon_stop);
            holder.typeImg.setVisibility(View.VISIBLE);
        } else {
            holder.typeImg.setVisibility(View.GONE);
        }
    }

    /**
     * All seven views are found once per holder in field initializers, which run after
     * super(itemView).
     */
    public static class UIViewHolder extends RecyclerView.ViewHolder {

        ImageView headerImg = (ImageView) itemView.findViewById(R.id.headerImg);
        View underline = itemView.findViewById(R.id.underline);

        TextView name = (TextView) itemView.findViewById(R.id.name);
        TextView desc = (TextView) itemView.findViewById(R.id.desc);
        TextView status = (TextView) itemView.findViewById(R.id.status);

        TextView statueDesc = (TextView) itemView.findViewById(R.id.statueDesc);
        ImageView typeImg = (ImageView) itemView.findViewById(R.id.typeImg);

        UIViewHolder(View itemView) {
            super(itemView);
        }
    }
}
