/*
 * Binds IndexNumberEntity rows into a multitype RecyclerView as one table row per company. Each
 * row shows three chupan values, taken from the entity's start fields, beside three imdl values,
 * and a title row appears above the first entry. Each imdl value is coloured by
 * IndexNumService.getColor against the start value of its own column, not against another row.
 * Tapping a row reports its adapter position, read at tap time, to the OnViewBinderInterface given
 * to the constructor.
 */
package com.sysanix.live.score.football.detail.indexnumber.adapter;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.score.football.detail.indexnumber.entity.IndexNumberEntity;
import com.sysanix.live.score.football.detail.service.IndexNumService;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class IndexNumber02MainViewBinder extends ItemViewBinder<IndexNumberEntity, IndexNumber02MainViewBinder.UIViewHolder> {

    private OnViewBinderInterface onViewBinderInterface;

    /*
     * 刷新喜欢
     * */
    public static int REFRESH_LIKE = 0x10;

    public interface OnViewBinderInterface {

        void onMainItemClick(int position);

    }

    public IndexNumber02MainViewBinder(OnViewBinderInterface onViewBinderInterface) {
        this.onViewBinderInterface = onViewBinderInterface;
    }

    @NonNull
    @Override
    protected UIViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new UIViewHolder(inflater.inflate(R.layout.listview_item_oup2, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull UIViewHolder holder, @NonNull IndexNumberEntity companyBean) {
        initData(holder, companyBean);

        holder.itemView.setOnClickListener(v -> onViewBinderInterface.onMainItemClick(getPosition(holder)));
    }


    @Override
    protected void onBindViewHolder(@NonNull UIViewHolder holder, @NonNull IndexNumberEntity companyBean, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, companyBean);
        } else {
            Object item = payloads.get(0);


            if (item.equals(REFRESH_LIKE)) {
            }

        }
    }


    /**
     * 把传入的数据加到相应的控件中
     *
     * @param holder  控件holder
     */
    private void initData(@NonNull UIViewHolder holder, @NonNull IndexNumberEntity company) {
        try {
            //首行显示标题
            if (getPosition(holder) == 0) {
                // Rows other than position 0 hide the title row, which is needed because holders
                // are reused.
                holder.layout_title.setVisibility(View.VISIBLE);
            } else {
                holder.layout_title.setVisibility(View.GONE);

            }
            holder.company.setText(company.getCompany());


            holder.chupan1.setText(company.getStart1());
            holder.chupan2.setText(company.getStart2());
            holder.chupan3.setText(company.getStart3());


            holder.imdl1.setText(company.getImdl1());


            holder.imdl2.setText(company.getImdl2());

            holder.imdl3.setText(company.getImdl3());


            //变化比较
            holder.imdl1.setTextColor(holder.imdlColors);
            // All three imdl views are reset to one saved ColorStateList taken from imdl1, so
            // imdl2 and imdl3 show imdl1's layout colours whenever getColor returns 0.
            holder.imdl2.setTextColor(holder.imdlColors);
            holder.imdl3.setTextColor(holder.imdlColors);

            // The strings go to getColor as they stand, with the current imdl value first and the
            // start value second. Nothing is parsed here, unlike in IndexNumber01MainViewBinder.
            int color = IndexNumService.getColor(company.getImdl1(), company.getStart1());
            if (color != 0) {

                holder.imdl1.setTextColor(color);
            }


            color = IndexNumService.getColor(company.getImdl2(), company.getStart2());
            if (color != 0) {

                holder.imdl2.setTextColor(color);
            }
            color = IndexNumService.getColor(company.getImdl3(), company.getStart3());
            if (color != 0) {

                holder.imdl3.setTextColor(color);
            }

        } catch (Exception e) {
            // If a getter or getColor throws, the exception is printed and the remaining steps are
            // skipped.
            e.printStackTrace();
        }
    }


    public static class UIViewHolder extends RecyclerView.ViewHolder {
        TableRow layout_title;

        TextView company;
        TextView chupan1;
        TextView chupan2;
        TextView chupan3;
        TextView imdl1;
        TextView imdl2;
        TextView imdl3;
        ColorStateList imdlColors;


        UIViewHolder(View item) {
            super(item);
            layout_title = item.findViewById(R.id.layout_title);

            company = item.findViewById(R.id.company);

            chupan1 = item.findViewById(R.id.chupan1);
            chupan2 = item.findViewById(R.id.chupan2);
            chupan3 = item.findViewById(R.id.chupan3);


            imdl1 = item.findViewById(R.id.imdl1);
            imdl2 = item.findViewById(R.id.imdl2);
            imdl3 = item.findViewById(R.id.imdl3);
            // This is captured from imdl1 alone right after inflation, before any bind changes it,
            // and is reused for all three imdl views.
            imdlColors = imdl1.getTextColors();


        }
    }
}
