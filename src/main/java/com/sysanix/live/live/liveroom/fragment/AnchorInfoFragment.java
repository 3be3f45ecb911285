/*
 * Shows a live anchor's profile (avatar, name, room number, popularity, fan count and notice) and
 * a list of matches the anchor has reserved, where the user can toggle a reservation on each.
 * Anchor data arrives through setAnchorInfo, which may run before or after the views are bound, so
 * both setAnchorInfo and initViews call refreshView once the views exist. The match list is
 * fetched through requestData from onLazyLoad or onSecondResume and kept in items, the list the
 * adapter reads from. Each network callback returns early once isViewDestroyed is set, so no view
 * is touched after teardown.
 */
package com.sysanix.live.live.liveroom.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseFragment;
import com.sysanix.live.http.Api;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.live.entity.Anchor;
import com.sysanix.live.live.entity.AnchorReserveMatch;
import com.sysanix.live.live.entity.AnchorReserveMatchResponse;
import com.sysanix.live.live.viewbinder.MatchOfAnchorItemViewBinder;
import com.sysanix.live.mine.login.activity.LoginPwdActivity;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.score.football.detail.imdl.view.CircleImageView;
import com.sysanix.live.utils.ImageUtils;
import com.sysanix.live.utils.NetworkUtils;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.utils.ToastUtils;
import com.sysanix.live.utils.Utils;
import com.sysanix.live.widget.ExpandTextView;
import com.youqiu.statelayout.StateFrameLayout;
import com.youqiu.statelayout.StateLinearLayout;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 主播信息：直播间昵称，直播间id
 * <p>
 * 主播预约的比赛
 *
 */

public class AnchorInfoFragment extends BaseFragment {
  @BindView(R.id.state_layout_anchor_info)
  StateLinearLayout stateLayout;
  @BindView(R.id.icon_anchor)
  CircleImageView iconAnchor;
  @BindView(R.id.tv_anchor_name)
  TextView tvAnchorName;
  @BindView(R.id.tv_room_id)
  TextView tvRoomId;
  @BindView(R.id.expanded_notice)
  ExpandTextView expandedNotice;
  @BindView(R.id.state_layout_match_list)
  StateFrameLayout stateLayoutMatchList;
  @BindView(R.id.recyclerView_match_of_anchor)
  RecyclerView anchorMatch;
  @BindView(R.id.tv_popularity)
  TextView tvPopularity;
  @BindView(R.id.tv_attention_num)
  TextView tvAttentionNum;

  /**
   * Null until setAnchorInfo runs, and requestData and refreshView dereference it, so every caller
   * checks it first.
   */
  private Anchor anchor;
  private String notice;
  private MultiTypeAdapter mAdapter = new MultiTypeAdapter();
  /**
   * Backing list shared with mAdapter, so each change to it has to be followed by a notify call on
   * the adapter.
   */
  private Items items = new Items();

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_anchor_info;
  }

  @Override
  protected void initViews() {
    anchorMatch.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    mAdapter.setItems(items);
    MatchOfAnchorItemViewBinder viewBinder = new MatchOfAnchorItemViewBinder();
    // Each row's click passes its adapter position and item to attentionOpe.
    viewBinder.setOnClickListener((position, item) -> attentionOpe(position, item));
    mAdapter.register(AnchorReserveMatch.class, viewBinder);
    anchorMatch.setAdapter(mAdapter);
    // Covers the case where setAnchorInfo ran before the views were bound and could not refresh
    // them.
    if (anchor != null) {
      Log.w(TAG, "主播信息 initViews refreshView");
      refreshView();
    }
  }

  /**
   * A logged-out user is sent to login instead. Otherwise the API is asked to remove the
   * reservation when isAttention is 1 and to add it for any other value.
   */
  private void attentionOpe(int position, AnchorReserveMatch item) {
    if (!LoginService.isAutoLogin()) {
      LoginPwdActivity.enterLogin(getContext());
      ToastUtils.showCenter(R.string.toast_login_first);
      return;

    }
    Api.matchAttentionOpe(item.getMatchId(), item.getMatchType(),
            item.getIsAttention() == 1 ? Api.REMOVEATTENTION : Api.ADDATTENTION,
            new RequestCallback<Boolean>() {
              @Override
              public void onSucceed(Boolean data) {
                if (isViewDestroyed) return;

                // The toast reads the flag before it is flipped, so it names the action just done.
                // For example, a flag of 1 gives the cancelled message and then becomes 0.
                ToastUtils.showCenter(item.getIsAttention() == 1 ? "已取消预约" : "已预约");
                ((AnchorReserveMatch) items.get(position)).setIsAttention(item.getIsAttention() == 1 ? 0 : 1);
                // Sends a payload so a binder that handles it can redraw only the attention state
                // instead of the whole row.
                mAdapter.notifyItemChanged(position, "refresh_attention_state");
              }

              @Override
              public void onFailed(int errorCode, String errorInfo) {
                if (isViewDestroyed) return;

                ToastUtils.showCenter(item.getIsAttention() == 1 ? "取消预约失败，稍后再试" : "预约失败，稍后再试");
              }

              @Override
              public void onError() {
                if (isViewDestroyed) return;

                ToastUtils.showCenter(item.getIsAttention() == 1 ? "取消预约失败，稍后再试" : "预约失败，稍后再试");
              }
            });
  }

  @Override
  protected void onSecondResume() {
    // On returning, items already loaded are shown directly. If none are loaded, it fetches when
    // the network and an anchor are both available, and otherwise shows the error state with a
    // retry.
    if (items.size() > 0) {
      stateLayoutMatchList.showContent();
    } else if (NetworkUtils.isNetAvailable() && anchor != null) {
      stateLayoutMatchList.showLoading();
      requestData();
    } else {
      showError();
    }
  }

  @Override
  protected void onLazyLoad() {
    // With no anchor there is nothing to fetch, so the empty message is shown.
    if (anchor != null) {
      stateLayoutMatchList.showLoading();
      requestData();
    } else {
      showEmpty();
    }
  }

  private void showEmpty() {
    stateLayoutMatchList.showEmpty(null, "主播当前还没有预约比赛哦！");
  }

  private void requestData() {
    Api.requestAnchorMatch(anchor.getUserId(), new RequestCallback<AnchorReserveMatchResponse>() {
      @Override
      public void onSucceed(AnchorReserveMatchResponse data) {
        if (isViewDestroyed) return;

        // A null response and an empty list both lead to the empty state, and in that case the
        // earlier contents of items are left in place.
        if (data != null && !Utils.isEmpty(data.getList())) {
          items.clear();
          items.addAll(data.getList());
          mAdapter.notifyDataSetChanged();
          stateLayoutMatchList.showContent();
        } else {
          showEmpty();
        }
      }

      @Override
      public void onFailed(int errorCode, String errorInfo) {
        if (isViewDestroyed) return;

        // The server's message is shown only when there is one, and the list still falls back to
        // the empty state either way.
        if (!TextUtils.isEmpty(errorInfo)) {
          ToastUtils.showCenter(errorInfo);
        }
        showEmpty();
      }

      @Override
      public void onError() {
        if (isViewDestroyed) return;

        showEmpty();
      }
    });
  }

  private void showError() {
    stateLayoutMatchList.showError(null, null, null, onErrorClickListener);
  }

  /**
   * Retry: if the network or the anchor is still missing, it shows loading for 500 ms and then
   * returns to the error state. Otherwise it fetches again.
   */
  private View.OnClickListener onErrorClickListener = v -> {
    stateLayoutMatchList.showLoading();
    if (!NetworkUtils.isNetAvailable() || anchor == null) {
      stateLayoutMatchList.postDelayed(() -> {
        if (isViewDestroyed) return;
        showError();
      }, 500);
      return;
    }
    stateLayoutMatchList.showLoading();
    requestData();
  };

  public void setAnchorInfo(Anchor anchor, String notice) {
    this.anchor = anchor;
    this.notice = notice;
    // iconAnchor stays null until the views are bound, so the refresh happens here only after
    // binding. Before that, initViews does it instead.
    if (iconAnchor != null) {
      refreshView();
      Log.w(TAG, "主播信息 setAnchorInfo refreshView");
    }
  }

  private void refreshView() {
    ImageUtils.loadImage(iconAnchor, anchor.getHeadImg(), R.drawable.ic_user_head_default);
    tvAnchorName.setText(anchor.getNickName());
    tvRoomId.setText(ResourceUtils.getString(R.string.args_room_id, anchor.getRoomNum()));
    tvPopularity.setText(anchor.getFinalShowNum());
    tvAttentionNum.setText(String.valueOf(anchor.getFansCount()));

    // A null notice clears the text, so an earlier anchor's notice is not left on screen.
    if (notice != null) {
      expandedNotice.setText(notice);
    } else {
      expandedNotice.setText("");
    }
  }
}
