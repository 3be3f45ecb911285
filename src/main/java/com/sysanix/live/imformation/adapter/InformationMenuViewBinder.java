/*
 * Multitype binder that renders a single menu row with three text buttons. At every bind it shows
 * or hides each button according to its MenuUtil flag. Taps on a button are forwarded to the
 * matching method of the OnMenuClickListener set through setOnMenuClickListener. The field is
 * looked up at tap time, so a listener set after binding is still used.
 */
package com.sysanix.live.imformation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.utils.MenuUtil;

import me.drakeet.multitype.ItemViewBinder;

public class InformationMenuViewBinder extends ItemViewBinder<String, InformationMenuViewBinder.Holder> {

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_menu_information, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull String items) {
        // Visibility is set in both branches so that a recycled holder never keeps a state left
        // over from an earlier bind. GONE also removes the button's space from the row.
        if (MenuUtil.displayNewsCommunity()) {
            holder.tvFind.setVisibility(View.VISIBLE);
        } else {
            holder.tvFind.setVisibility(View.GONE);
        }
        if (MenuUtil.displayNewsData()) {
            holder.tvExpert.setVisibility(View.VISIBLE);
        } else {
            holder.tvExpert.setVisibility(View.GONE);
        }
        if (MenuUtil.displayNewsGroup()) {
            holder.tvGroup.setVisibility(View.VISIBLE);
        } else {
            holder.tvGroup.setVisibility(View.GONE);
        }
        // The listeners are reattached on every bind. Each one forwards to its callback only when
        // a listener has been set.
        holder.tvFind.setOnClickListener(view -> {
            if (null != onMenuClickListener) onMenuClickListener.onClickFind();
        });
        holder.tvExpert.setOnClickListener(view -> {
            if (null != onMenuClickListener) onMenuClickListener.onClickExpert();
        });
        holder.tvGroup.setOnClickListener(view -> {
            if (null != onMenuClickListener) onMenuClickListener.onClickGroup();
        });
    }


    /**
     * Null until set, and taps do nothing while it is null.
     */
    private OnMenuClickListener onMenuClickListener;

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    public interface OnMenuClickListener {
        void onClickFind();

        void onClickExpert();

        void onClickGroup();
    }

    /**
     * Holds the three buttons found by id in item_menu_information, so that binding only toggles
     * them.
     */
    static class Holder extends RecyclerView.ViewHolder {
        private TextView tvFind;
        private TextView tvExpert;
        private TextView tvGroup;

        Holder(@NonNull View itemView) {
            super(itemView);
            tvFind = itemView.findViewById(R.id.btn_find);
            tvExpert = itemView.findViewById(R.id.btn_center_expert);
            tvGroup = itemView.findViewById(R.id.btn_group);

        }
    }
}
