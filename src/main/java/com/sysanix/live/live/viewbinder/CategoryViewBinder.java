/*
 * Renders a Category as a section header row. The title's text, size, boldness and left padding
 * all come from the Category. A "more" link is shown only when isShowSeeMore() is true, and its
 * taps report the row's current position and the category to an optional OnClickListener.
 */
package com.sysanix.live.live.viewbinder;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysanix.live.R;
import com.sysanix.live.live.entity.Category;

import me.drakeet.multitype.ItemViewBinder;

public class CategoryViewBinder extends ItemViewBinder<Category, CategoryViewBinder.Holder> {

	@Override
	protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		return new Holder(inflater.inflate(R.layout.layout_category_see_more, parent, false));
	}

	@Override
	protected void onBindViewHolder(@NonNull Holder holder, @NonNull Category category) {
		holder.tvTitle.setText(category.getCategory());
		// setTextSize(float) interprets its value in scaled pixels, so getTitleSize() is taken as
		// sp.
		holder.tvTitle.setTextSize(category.getTitleSize());
		holder.tvTitle.setTypeface(
				category.isBold() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
		// The padding is in pixels. Only the left side comes from the Category; top, right and
		// bottom are forced to 0.
		holder.tvTitle.setPadding(category.getTitleStartPadding(), 0, 0, 0);
		if (category.isShowSeeMore()) {
			holder.tvSeeMore.setVisibility(View.VISIBLE);
			holder.tvSeeMore.setOnClickListener(v -> {
				if (null != onClickListener) {
					onClickListener.onClickSeeMore(getPosition(holder), category);
				}
			});
		}else {
			// Clearing the listener as well as hiding the link stops a recycled row from reporting
			// a tap for a category it no longer shows.
			holder.tvSeeMore.setVisibility(View.GONE);
			holder.tvSeeMore.setOnClickListener(null);
		}
	}

	private OnClickListener onClickListener;

	static class Holder extends RecyclerView.ViewHolder{
		@BindView(R.id.tv_title)
		TextView tvTitle;
		@BindView(R.id.tv_see_more)
		TextView tvSeeMore;
		public Holder(@NonNull View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			// The link text never changes, so it is set once per holder rather than on every bind.
			tvSeeMore.setText(R.string.more);
		}
	}

	public void setOnClickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	public interface OnClickListener{
		void onClickSeeMore(int pos, Category category);
	}
}
