/*
 * Shows a RuleDesc's description as a single text row in a multitype list, with nothing else
 * bound.
 */
package com.sysanix.live.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.data.entity.RuleDesc;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 积分规则描述
 */
public class RuleDescViewBinder extends ItemViewBinder<RuleDesc, RuleDescViewBinder.UIViewHolder> {

    @Override
    protected UIViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_viewbinder_rule_desc, parent, false);
        return new UIViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(UIViewHolder holder, RuleDesc item) {
        initData(holder, item);
    }

    /**
     * Text is set again on every bind, so a recycled row always shows the current item's
     * description.
     */
    private void initData(UIViewHolder holder, RuleDesc desc) {
        holder.text.setText(desc.getDesc());
    }

    public static class UIViewHolder extends RecyclerView.ViewHolder {
        TextView text;//排名规则

        UIViewHolder(View root) {
            super(root);

            text = itemView.findViewById(R.id.text);
        }
    }

}
