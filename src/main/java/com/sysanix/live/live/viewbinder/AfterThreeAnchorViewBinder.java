/*
 * Binds an Anchor to a list row with avatar, name, fan count, live state and a follow button. Taps
 * on the row and on the follow button go to an optional OnClickListener, together with the row's
 * current adapter position. The full bind sets every view. The payload bind handles only
 * "refresh_attention_state" and redraws just the follow button, so a follow change does not reload
 * the avatar or restart the spectrum. Any other non-empty payload leaves the row untouched.
 */
package com.sysanix.live.live.viewbinder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysanix.live.R;
import com.sysanix.live.live.entity.Anchor;
import com.sysanix.live.score.football.detail.imdl.view.CircleImageView;
import com.sysanix.live.utils.ImageUtils;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.utils.Utils;
import com.sysanix.live.widget.SpectrumView;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class AfterThreeAnchorViewBinder extends ItemViewBinder<Anchor, AfterThreeAnchorViewBinder.Holder> {
	/**
	 * Read when a tap happens, so it may be set or replaced after rows are bound.
	 */
	private OnClickListener onClickListener;

	@Override
	protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		return new Holder(inflater.inflate(R.layout.item_after_three_anchor, parent, false));
	}

	@Override
	protected void onBindViewHolder(@NonNull Holder holder, @NonNull Anchor anchor) {
		// Only adapter position 3 gets the rounded background; every other row gets plain white.
		// Both branches set a background, so a recycled row never keeps the wrong one. For
		// example, position 3 gets the shape and position 4 gets white.
		if (getPosition(holder) == 3) {
			holder.itemView.setBackgroundResource(R.drawable.shape_corner_bg_banner_list);
		}else {
			holder.itemView.setBackgroundColor(Color.WHITE);
		}

		ImageUtils.loadImage(holder.icon, anchor.getHeadImg(),
				R.drawable.picture_icon_placeholder, R.drawable.picture_icon_placeholder);
		// Nickname with an empty word shows the plain nickname. Nickname with a non-empty word
		// shows Utils.searchLight(word, nickname). No nickname shows empty text, which also clears
		// text left over from a recycled row.
		if ((!TextUtils.isEmpty(anchor.getNickName())) && TextUtils.isEmpty(anchor.getWord())) {
			holder.tvAnchorName.setText(anchor.getNickName());
		}else if ((!TextUtils.isEmpty(anchor.getNickName()))) {
			holder.tvAnchorName.setText(
					Utils.searchLight(anchor.getWord(), anchor.getNickName()));
		}else {
			holder.tvAnchorName.setText("");
		}

		holder.tvAttentionNum.setText(
				ResourceUtils.getString(R.string.args_attention_num, anchor.getFansCount()));
		// State 1 shows the spectrum and starts it with 800 after a 200 ms delay. State 3 shows
		// the reserved icon instead. Any other state hides both. The hiding branches call cancel
		// so that a recycled row stops animating.
		if (anchor.getState() == 1) {
			holder.spectrum.setVisibility(View.VISIBLE);
			holder.spectrum.postDelayed(() -> {
				if (null != holder.spectrum) holder.spectrum.start(800);
			}, 200);
			holder.ivStateReserved.setVisibility(View.GONE);
		}else if (anchor.getState() == 3) {
			holder.spectrum.setVisibility(View.GONE);
			holder.spectrum.cancel();
			holder.ivStateReserved.setVisibility(View.VISIBLE);
		}else {
			holder.spectrum.setVisibility(View.GONE);
			holder.spectrum.cancel();
			holder.ivStateReserved.setVisibility(View.GONE);
		}

		// attentionType 1 means followed: the button and its frame are selected, the text is
		// "added" and there is no icon. Any other value shows the add text with icon_add_attention
		// on the left. The payload bind repeats this block, so the two copies must be changed
		// together.
		if (anchor.getAttentionType() == 1) {
			holder.tvBtnAddAttention.setSelected(true);
			holder.layoutAddAttention.setSelected(true);
			holder.tvBtnAddAttention.setText(R.string.added_attention);
			holder.tvBtnAddAttention.setCompoundDrawablesWithIntrinsicBounds(
					null, null, null, null);
		}else {
			holder.tvBtnAddAttention.setSelected(false);
			holder.layoutAddAttention.setSelected(false);
			holder.tvBtnAddAttention.setText(R.string.add_attention);
			holder.tvBtnAddAttention.setCompoundDrawablesWithIntrinsicBounds(
					ResourceUtils.getDrawableById(R.drawable.icon_add_attention) ,
					null, null, null);
		}
		// getPosition(holder) is evaluated at tap time, so a row that has moved since binding
		// reports its current position.
		holder.tvBtnAddAttention.setOnClickListener(v -> {
			if (null != onClickListener) {
				onClickListener.onClickAttention(getPosition(holder), anchor);
			}
		});
		holder.itemView.setOnClickListener(v -> {
			if (null != onClickListener) {
				onClickListener.onClickItem(getPosition(holder), anchor);
			}
		});
	}
	@Override
	protected void onBindViewHolder(@NonNull Holder holder, @NonNull Anchor anchor, @NonNull List<Object> payloads) {
		// Empty payloads mean a full rebind; otherwise only the first payload is examined.
		if (payloads.isEmpty()) {
			onBindViewHolder(holder, anchor);
		}else {
			// The change payload must equal this exact string for the follow button to be redrawn.
			if (payloads.get(0).equals("refresh_attention_state")) {
				if (anchor.getAttentionType() == 1) {
					holder.tvBtnAddAttention.setSelected(true);
					holder.layoutAddAttention.setSelected(true);
					holder.tvBtnAddAttention.setText(R.string.added_attention);
					holder.tvBtnAddAttention.setCompoundDrawablesWithIntrinsicBounds(
							null, null, null, null);
				}else {
					holder.tvBtnAddAttention.setSelected(false);
					holder.layoutAddAttention.setSelected(false);
					holder.tvBtnAddAttention.setText(R.string.add_attention);
					holder.tvBtnAddAttention.setCompoundDrawablesWithIntrinsicBounds(
							ResourceUtils.getDrawableById(R.drawable.icon_add_attention) ,
							null, null, null);
				}
			}
		}
	}

	/**
	 * ButterKnife.bind in the constructor fills these fields through the matching ViewBinding
	 * class, which is why they are package-private instead of private.
	 */
	static class Holder extends RecyclerView.ViewHolder{
		@BindView(R.id.icon)
		CircleImageView icon;
		@BindView(R.id.layout_add_attention)
		FrameLayout layoutAddAttention;
		@BindView(R.id.tv_btn_add_attention)
		TextView tvBtnAddAttention;
		@BindView(R.id.tv_anchor_name)
		TextView tvAnchorName;
		@BindView(R.id.spectrum)
		SpectrumView spectrum;
		@BindView(R.id.iv_state_reserved)
		ImageView ivStateReserved;
		@BindView(R.id.tv_attention_num)
		TextView tvAttentionNum;

		public Holder(@NonNull View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	public void setOnClickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	public interface OnClickListener{
		/**
		 * 点击列表item
		 * @param pos pos
		 * @param anchor 主播信息
		 */
		void onClickItem(int pos, Anchor anchor);

		/**
		 * 点击关注
		 * @param pos pos
		 * @param anchor 主播信息
		 */
		void onClickAttention(int pos, Anchor anchor);
	}
}
