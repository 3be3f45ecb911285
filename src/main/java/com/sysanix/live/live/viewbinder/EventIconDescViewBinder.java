/*
 * Shows a fixed legend of match event types as tags in a TagFlowLayout. The bound String item is
 * ignored. Each bind builds a new TagAdapter over the nine labels in iconDesc. Each tag is a
 * TextView with 11sp text in the primary dark text color, and the icon at the same index in icons
 * is drawn on its left, 6dp from the text.
 */
package com.sysanix.live.live.viewbinder;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysanix.live.R;
import com.sysanix.live.utils.ResourceUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Arrays;

import me.drakeet.multitype.ItemViewBinder;

public class EventIconDescViewBinder extends ItemViewBinder<String, EventIconDescViewBinder.Holder> {

	/**
	 * Used to create every tag TextView, and held for as long as the binder exists.
	 */
	private Context mContext;
	/**
	 * Runs parallel to icons: label i is paired with drawable icons[i], so both arrays must keep
	 * the same length and order. A label without a matching icon makes getView throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private String[] iconDesc = {"进球", "点球", "点球未进", "乌龙球", "角球", "换人", "黄牌",
			"红牌", "两黄变红"};
	private int[] icons = {R.drawable.analysis_event_goal, R.drawable.analysis_event_point_icon,
			R.drawable.analysis_event_notinto, R.drawable.analysis_event_oolong,
			R.drawable.analysis_event_corner, R.drawable.analysis_event_in,
			R.drawable.analysis_event_yellow, R.drawable.analysis_event_red,
			R.drawable.analysis_event_turnred};

	public EventIconDescViewBinder(Context context) {
		this.mContext = context;
	}

	@Override
	protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		return new Holder(inflater.inflate(R.layout.event_live_icon_desc, parent, false));
	}

	@Override
	protected void onBindViewHolder(@NonNull Holder holder, @NonNull String s) {
		// The item string s is not used, so every row of this type shows the same legend.
		holder.eventIconLayout.setAdapter(new TagAdapter<String>(Arrays.asList(iconDesc)) {
			@Override
			public View getView(FlowLayout parent, int position, String s) {
				TextView tv = new TextView(mContext);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
				tv.setTextColor(ResourceUtils.getColorById(R.color.colorPrimaryTextDark));
				tv.setCompoundDrawablePadding(ResourceUtils.dp2px(6));
				tv.setText(s);
				// position indexes icons directly, which relies on the adapter's list being
				// exactly iconDesc in the same order.
				tv.setCompoundDrawablesWithIntrinsicBounds(
						ResourceUtils.getDrawableById(icons[position]),
						null, null, null);
				return tv;
			}
		});
	}

	static class Holder extends RecyclerView.ViewHolder{
		@BindView(R.id.flow_layout)
		TagFlowLayout eventIconLayout;
		public Holder(@NonNull View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
