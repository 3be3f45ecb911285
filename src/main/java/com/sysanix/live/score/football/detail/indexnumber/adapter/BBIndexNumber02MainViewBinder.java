/*
 * Binds one IndexNumberEntity per company in a multitype RecyclerView list, showing its start
 * values and imdl values for columns 1 and 3. The header row is shown only on the first item. Each
 * imdl value is coloured by comparing it with its own start value through
 * IndexNumService.getColor; a result of 0 restores the colour saved when the holder was created.
 * Tapping a row reports its adapter position to the interface passed to the constructor.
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

public class BBIndexNumber02MainViewBinder extends ItemViewBinder<IndexNumberEntity, BBIndexNumber02MainViewBinder.UIViewHolder> {

    public interface OnViewBinderInterface {
        void onMainItemClick(int position);
    }

    private OnViewBinderInterface onViewBinderInterface;

    public static int REFRESH_LIKE = 0X10;

    /**
     * The interface is called on every row tap without a null check, so it must not be null.
     */
    public BBIndexNumber02MainViewBinder(OnViewBinderInterface onViewBinderInterface) {
        this.onViewBinderInterface = onViewBinderInterface;
    }

    @NonNull
    @Override
    protected UIViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.listview_item_oup_bb, parent, false);
        return new UIViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull UIViewHolder holder, @NonNull IndexNumberEntity item) {
        initData(holder, item);
        // getPosition is read when the tap happens, so the reported index reflects the item's
        // current place even if rows moved after binding.
        holder.itemView.setOnClickListener(v -> {
            onViewBinderInterface.onMainItemClick(getPosition(holder));
        });
    }

    @Override
    protected void onBindViewHolder(@NonNull UIViewHolder holder, @NonNull IndexNumberEntity item, @NonNull List<Object> payloads) {
        // With a non-empty payload, only the equality test runs and the row is not rebound.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, item);
        } else {
            payloads.get(0).equals(REFRESH_LIKE);
        }
    }

    private void initData(UIViewHolder holder, IndexNumberEntity element) {

        try {
            // The header is set both ways because holders are reused; a holder bound first at
            // position 0 would otherwise keep showing it.
            if (getPosition(holder) == 0) {
                holder.title.setVisibility(View.VISIBLE);
            } else {
                holder.title.setVisibility(View.GONE);
            }
            holder.company.setText(element.getCompany());
            holder.chupan1.setText(element.getStart1());
            holder.chupan3.setText(element.getStart3());
            holder.imdl1.setText(element.getImdl1());
            holder.imdl3.setText(element.getImdl3());
            // The current imdl value comes first and the start value second. A result of 0 restores
            // the layout's text colour.
            int color = IndexNumService.getColor(element.getImdl1(), element.getStart1());
            if (color != 0) {
                holder.imdl1.setTextColor(color);
            } else {
                holder.imdl1.setTextColor(holder.imdl1DefaultColors);
            }
            color = IndexNumService.getColor(element.getImdl3(), element.getStart3());
            if (color != 0) {
                holder.imdl3.setTextColor(color);
            } else {
                holder.imdl3.setTextColor(holder.imdl3DefaultColors);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class UIViewHolder extends RecyclerView.ViewHolder {
        TableRow title;
        TextView company;
        TextView chupan1;
        TextView chupan2;
        TextView chupan3;
        TextView imdl1;
        TextView imdl2;
        TextView imdl3;
        ColorStateList imdl1DefaultColors;
        ColorStateList imdl3DefaultColors;

        UIViewHolder(View itemView) {
            super(itemView);
            title = (TableRow) itemView.findViewById(R.id.title);
            company = (TextView) itemView.findViewById(R.id.company);
            chupan1 = (TextView) itemView.findViewById(R.id.chupan1);
            chupan2 = (TextView) itemView.findViewById(R.id.chupan2);
            chupan3 = (TextView) itemView.findViewById(R.id.chupan3);
            imdl1 = (TextView) itemView.findViewById(R.id.imdl1);
            imdl2 = (TextView) itemView.findViewById(R.id.imdl2);
            imdl3 = (TextView) itemView.findViewById(R.id.imdl3);
            // Only columns 1 and 3 save their default colours, because only imdl1 and imdl3 are
            // recoloured in initData.
            imdl1DefaultColors = imdl1.getTextColors();
            imdl3DefaultColors = imdl3.getTextColors();
        }
    }
}
