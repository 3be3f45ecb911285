/*
 * Shows a system message row by placing the message content into a formatted string resource.
 */
package com.sysanix.live.live.viewbinder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.live.entity.SystemMessage;
import com.sysanix.live.utils.ResourceUtils;

import me.drakeet.multitype.ItemViewBinder;

public class SystemMessageViewBinder extends ItemViewBinder<SystemMessage, SystemMessageViewBinder.Holder> {
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated without attaching, because RecyclerView adds the row itself.
        return new Holder(inflater.inflate(R.layout.item_system_message, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull SystemMessage item) {
        // For null or empty content the label is left as it is, so a reused row keeps the text it
        // showed before.
        if (!TextUtils.isEmpty(item.getContent())) {
            holder.tvMessage.setText(ResourceUtils.getString(R.string.args_system_message, item.getContent()));
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tvMessage;

        public Holder(@NonNull View itemView) {
            super(itemView);
            // Looked up by id once per holder rather than on each bind.
            tvMessage = itemView.findViewById(R.id.tv_system_message);
        }
    }
}
