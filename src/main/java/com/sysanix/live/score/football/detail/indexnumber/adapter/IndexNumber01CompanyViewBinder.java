/*
 * Binds the company entries of IndexNumRes into a RecyclerView through the multitype
 * ItemViewBinder. Each company gets one row with its name and a background that shows whether it
 * is selected, and only the first row shows a title line. Tapping a row reports the row's adapter
 * position to the OnViewBinderInterface passed to the constructor. When a partial update arrives
 * with payloads, the row is not rebound and only the first payload is read.
 */
package com.sysanix.live.score.football.detail.indexnumber.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.score.football.detail.indexnumber.entity.IndexNumRes;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 头部公司列表
 */
public class IndexNumber01CompanyViewBinder extends ItemViewBinder<IndexNumRes.DataBean.CompanyListBean, IndexNumber01CompanyViewBinder.UIViewHolder> {

    private OnViewBinderInterface onViewBinderInterface;

    /*
     * 刷新背景色
     * */
    public static int REFRESH_BG_COLOR = 0x10;

    public interface OnViewBinderInterface {
        void onCompanyItemClick(int position);

    }

    public IndexNumber01CompanyViewBinder(OnViewBinderInterface onViewBinderInterface) {
        this.onViewBinderInterface = onViewBinderInterface;
    }

    @NonNull
    @Override
    protected UIViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new UIViewHolder(inflater.inflate(R.layout.recyclerview_item_indexnumber_company_01, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull UIViewHolder holder, @NonNull IndexNumRes.DataBean.CompanyListBean companyBean) {

        initData(holder, companyBean);

        // The position is read once at bind time and captured by the click listener, so the index
        // reported is the one the row had when it was last fully bound. If the position is
        // negative, no listener is attached in this call.
        final int position = getPosition(holder);
        if (position >= 0) {
            holder.itemView.setOnClickListener(v -> onViewBinderInterface.onCompanyItemClick(position));
        }
    }


    @Override
    protected void onBindViewHolder(@NonNull UIViewHolder holder, @NonNull IndexNumRes.DataBean.CompanyListBean companyBean, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, companyBean);
        } else {
            Object item = payloads.get(0);
            // REFRESH_BG_COLOR autoboxes to an Integer, so this match holds only for an Integer
            // payload equal to 16 (0x10).
            if (item.equals(REFRESH_BG_COLOR)) {
            }

        }
    }


    /**
     * 把传入的数据加到相应的控件中
     *
     * @param holder  控件holder
     */
    private void initData(UIViewHolder holder, IndexNumRes.DataBean.CompanyListBean company) {
        // Any exception from the steps below is printed and swallowed, which leaves the row with
        // whatever had been set before it.
        try {
            //首行显示标题
            if (getPosition(holder) == 0) {
                holder.line_title.setVisibility(View.VISIBLE);
            } else {
                holder.line_title.setVisibility(View.GONE);
            }
            // Selected companies get a white background and all others the selector_unselected
            // colour. Both branches set the colour because holders are reused across rows.
            if (company.isSelected()) {
                holder.layout_company.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.white));
            } else {
                holder.layout_company.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.selector_unselected));
            }

            holder.name.setText(company.getNameZh());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class UIViewHolder extends RecyclerView.ViewHolder {
        View line_title;
        RelativeLayout layout_company;
        TextView name;



        UIViewHolder(View item) {
            super(item);
            layout_company =  item.findViewById(R.id.layout_company);
            line_title =item.findViewById(R.id.line_title);
            name =item.findViewById(R.id.name);

        }
    }
}
