/*
 * Shows each String item of a multitype list as a room-state row, inflating item_room_state and
 * putting the string into its text view. The holder binds that view by annotation when created, so
 * binding a row only sets text.
 */
package com.sysanix.live.live.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysanix.live.R;

import me.drakeet.multitype.ItemViewBinder;

public class RoomStateViewBinder extends ItemViewBinder<String, RoomStateViewBinder.Holder> {
    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new Holder(layoutInflater.inflate(R.layout.item_room_state, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull String state) {
        // The string is shown as is, and it overwrites whatever a reused holder displayed.
        holder.tvState.setText(state);
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_state)
        TextView tvState;

        Holder(View itemView) {
            super(itemView);
            // Fills tvState from itemView; the row layout must contain tv_state or the lookup
            // fails.
            ButterKnife.bind(this, itemView);
        }
    }
}
