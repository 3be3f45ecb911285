/*
 * Shows a RecyclerView row for each Lelink device with the device's name and reports a tapped
 * row's position and device to one optional listener. The adapter keeps the list reference it is
 * given, so the caller must notify the adapter after changing that list.
 */
package com.sysanix.live.score;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;

import java.util.List;

public class LeLinkDeviceAdapter extends RecyclerView.Adapter<LeLinkDeviceAdapter.Holder> {

    private OnItemClickListener onItemClickListener;

    private List<LelinkServiceInfo> devices;

    public LeLinkDeviceAdapter(List<LelinkServiceInfo> devices) {
        this.devices = devices;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the application context, and passes false because RecyclerView attaches
        // the row itself.
        return new Holder(LayoutInflater.from(MyApp.getContext()).inflate(R.layout.item_lelink_device, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.tvDeviceName.setText(devices.get(position).getName());
        // The listener is read at tap time, so setting it after binding still works; without one,
        // taps do nothing.
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, devices.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The size is read from the shared list on every call.
        return devices.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tvDeviceName;

        Holder(View itemView) {
            super(itemView);
            tvDeviceName = itemView.findViewById(R.id.tv_device_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(final int position, final LelinkServiceInfo lelinkServiceInfo);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
