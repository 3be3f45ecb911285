/*
 * Shows a fixed room notice as one padded text row in a multitype list whose items are Integers.
 * The whole view is built in code when the holder is created. Binding therefore does nothing, and
 * the item's value is ignored.
 */
package com.sysanix.live.live.viewbinder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.utils.ResourceUtils;

import me.drakeet.multitype.ItemViewBinder;

public class RoomNoticeViewBinder extends ItemViewBinder<Integer, RoomNoticeViewBinder.Holder> {
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        TextView textView = new TextView(MyApp.getContext());
        // Full width and wrap-content height; the padding is 12 dp on each side and 9 dp on top,
        // with none at the bottom.
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setPadding(ResourceUtils.dp2px(12), ResourceUtils.dp2px(9), ResourceUtils.dp2px(12), 0);
        textView.setTextSize(13);
        textView.setTextColor(Color.parseColor("#245185"));
        textView.setBackgroundColor(ResourceUtils.getColorById(R.color.colorPrimaryBg));
        textView.setText(R.string.room_notice);
        return new Holder(textView);
    }

    /**
     * Left empty because the text is fixed at creation; every Integer item shows the same notice.
     */
    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull Integer integer) {

    }

    static class Holder extends RecyclerView.ViewHolder {

        public Holder(View itemView) {
            super(itemView);

        }
    }
}
