/*
 * Shows a paged, pull-to-refresh list of one circle's posts, with the list type fixed by
 * newInstance's argument and the circle supplied later through setCircleId. requestData is the
 * only fetch path: refresh resets page to 1, loadMore reuses the current page, and each non-empty
 * success appends items and advances page. refreshState then switches between the content and
 * empty views and ends the refresh or load-more gesture. Row actions from CommunityInfoViewBinder
 * lead to login, shield or report dialogs, liking, sharing, or opening the detail, circle and
 * image screens. Every server callback returns early once the view is destroyed.
 */
package com.sysanix.live.community.subFragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseRecyclerViewFragment;
import com.sysanix.live.commom.ImageViewerActivity;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.commom.dialog.CustomDialog;
import com.sysanix.live.commom.dialog.ReportCommunityInfoDialog;
import com.sysanix.live.community.entity.PostListRes;
import com.sysanix.live.community.subActivity.CircleMainActivity;
import com.sysanix.live.community.subActivity.InfoDetailActivity;
import com.sysanix.live.community.viewbinder.CommunityInfoViewBinder;
import com.sysanix.live.http.Api;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.mine.login.activity.LoginPwdActivity;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.score.settings.entity.ResTrue;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.utils.Utils;
import com.sysanix.live.widget.ShieldAndReportPopup;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

public class CirclePostFragment extends BaseRecyclerViewFragment {
  public static final int TYPE_NEWEST_POST = 0;
  public static final int TYPE_NEWEST_REPLY = 1;

  /**
   * Read from the arguments in onCreate and sent unchanged to the server as the list type, e.g.
   * TYPE_NEWEST_REPLY for reply order.
   */
  private int mType;
  private static final String EXTRA_TYPE = "extra_type";
  /**
   * Stays at -1 until setCircleId runs, and onLazyLoad skips fetching while it is -1.
   */
  private int circleId = -1;
  /**
   * The page number of the next request. It advances only after a successful, non-empty response,
   * so loadMore after an empty or failed page asks for the same page again.
   */
  private int page = 1;
  private int pageSize = 10;

  public static Fragment newInstance(int type) {
    CirclePostFragment fragment = new CirclePostFragment();
    Bundle bundle = new Bundle();
    bundle.putInt(EXTRA_TYPE, type);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      mType = getArguments().getInt(EXTRA_TYPE);
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_community_circle_information;
  }

  @Override
  protected void loadMore() {
    requestData();
  }

  @Override
  protected void refresh() {
    // Resetting page and clearing no-more-data lets a refresh fetch from the top even after an
    // earlier page reported the end of the list.
    page = 1;
    mRefreshLayout.setNoMoreData(false);
    requestData();
  }

  @Override
  protected RecyclerView.LayoutManager initLayoutManager() {
    return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
  }

  @Override
  protected void initViews() {
    super.initViews();
    // Load-more stays off while the rows do not fill the screen, and the footer stays attached
    // under the last row once no more data remains.
    mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
    mRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);

    CommunityInfoViewBinder binder = new CommunityInfoViewBinder(getContext());
    binder.setOnClickListener(new CommunityInfoViewBinder.OnClickListener() {
      @Override
      public void onClickMore(View view, int position, PostListRes.DataBean.PostListBean item) {
        if (!LoginService.isAutoLogin()) {
          LoginPwdActivity.enterLogin(getContext());
          return;
        }

        ShieldAndReportPopup popup = new ShieldAndReportPopup(getContext());
        // Opens the popup to the left of the anchor, shifted by the anchor's width plus 200dp, and
        // 30dp up from the anchor's bottom edge.
        popup.showAsDropDown(view, -view.getWidth() - ResourceUtils.dp2px(200f), -ResourceUtils.dp2px(30f));

        popup.setOnCheckListener(new ShieldAndReportPopup.OnCheckListener() {
          @Override
          public void onClickShield() {
            // The popup callback can arrive after the fragment has detached, and the dialog needs
            // a live context.
            if (getContext() == null) {
              return;
            }

            CustomDialog dialog = new CustomDialog(getContext());
            dialog.setTitle("提示");
            dialog.setMessage(ResourceUtils.getString(R.string.tip_shield_him_community));
            dialog.setBtn_color_confirm(R.color.cyan_ml);
            dialog.setCancel(ResourceUtils.getString(R.string.no_shielding),
                    customDialog -> customDialog.dismiss());
            dialog.setConfirm(ResourceUtils.getString(R.string.confirm), customDialog -> {
              customDialog.dismiss();
              // Reason 0 with type 1 files a shield for this post instead of a report.
              report(0, 1, item.getId());
            });
            dialog.show();
          }

          @Override
          public void onClickReport() {
            if (getContext() == null) {
              return;
            }

            if (!LoginService.isAutoLogin()) {
              LoginPwdActivity.enterLogin(getContext());
              return;
            }

            ReportCommunityInfoDialog dialog = new ReportCommunityInfoDialog(getContext());
            dialog.setOnReportClickListener(new ReportCommunityInfoDialog.OnReportClickListener() {
              @Override
              public void onConfirm(int reason) {
                dialog.dismiss();
                report(reason, 2, item.getId());
              }

              @Override
              public void onCancel() {

              }
            });
            dialog.show();
          }
        });
      }

      @Override
      public void onClickLike(int position, PostListRes.DataBean.PostListBean bean) {
        if (!LoginService.isAutoLogin()) {
          LoginPwdActivity.enterLogin(getContext());
          return;
        }

        // A like is only sent when hasLike is 0; any other value shows an already-liked message
        // and makes no request.
        if (bean.getHasLike() == 0) {
          like(position, bean);
        } else {
          toast("您已点赞!");
        }
      }

      @Override
      public void onClickShare(int position, PostListRes.DataBean.PostListBean bean) {
        doShare(bean.getId(), bean.getTitle(), bean.getImageList());
      }

      @Override
      public void onClickItem(int position, PostListRes.DataBean.PostListBean bean) {
        InfoDetailActivity.enter(getContext(), bean);
      }

      @Override
      public void onClickCircle(String backUrl, int position, PostListRes.DataBean.PostListBean bean) {
        CircleMainActivity.startActivity(getActivity(), bean.getCircleId());
      }

      @Override
      public void onClickImage(View imageView, List<?> imgUrlList, int position, String currentImgUrl) {
        // The binder must pass an ArrayList of strings here, because the list is cast to that type
        // for the viewer.
        ImageViewerActivity.enter(getContext(), (ArrayList<String>) imgUrlList, position);
      }
    });
    mAdapter.register(PostListRes.DataBean.PostListBean.class, binder);

    mRecyclerView.setBackgroundColor(Color.TRANSPARENT);
    mRecyclerView.setPadding(0, ResourceUtils.dp2px(6f), 0, 0);
  }

  @Override
  protected void onLazyLoad() {
    // When no circle has been set yet, the loading view stays up until setCircleId starts the
    // first request.
    mStateLayout.showLoading();
    if (circleId != -1) {
      requestData();
    }
  }

  private void requestData() {
    // Capturing the page makes the response use the page it asked for, even if a refresh resets
    // page while the request is in flight.
    final int requestPage = page;
    Api.requestCirclePostList(requestPage, pageSize, circleId, mType, new RequestCallback<PostListRes.DataBean>() {
      @Override
      public void onSucceed(PostListRes.DataBean bean) {
        if (isViewDestroyed) {
          return;
        }

        int size = 0;
        // A first-page response replaces the list, so a refresh never shows stale rows above new
        // ones.
        if (requestPage == 1) {
          mItems.clear();
        }

        if (!Utils.isEmpty(bean.getPostList())) {
          size = bean.getPostList().size();
          mItems.addAll(bean.getPostList());
          if (requestPage == 1) {
            mAdapter.notifyDataSetChanged();
          } else {
            // The new rows start at the old end of the list. With 10 rows and 10 new posts, mItems
            // grows to 20 and the insert runs from index 10 for 10 rows.
            mAdapter.notifyItemRangeInserted(mItems.size() - bean.getPostList().size(),
                    bean.getPostList().size());
          }
          page = requestPage + 1;
        } else {
          // An empty first page still redraws, so rows cleared above vanish from the screen.
          if (requestPage == 1) {
            mAdapter.notifyDataSetChanged();
          }
        }
        refreshState(size);
      }

      @Override
      public void onFailed(int code, String message) {
        if (isViewDestroyed) {
          return;
        }

        // A failure counts as an empty page, so refreshState ends the gesture unsuccessfully and
        // also marks the list as having no more data.
        refreshState(0);
      }

      @Override
      public void onError() {
        if (isViewDestroyed) {
          return;
        }

        refreshState(0);
      }
    });
  }

  @Override
  protected void onSecondResume() {
    // After a return to this screen, the list is only refetched when it is empty; otherwise the
    // existing rows are shown again.
    if (mItems.size() == 0) {
      requestData();
    } else {
      mStateLayout.showContent();
    }
  }

  /**
   * Setting the circle fetches right away with the current page, which is 1 unless earlier pages
   * have loaded.
   */
  public void setCircleId(int circleId) {
    this.circleId = circleId;
    requestData();
  }

  /**
   * Shows the content or empty view to match mItems, then ends whichever gesture is running,
   * marking it successful only when the page held items. A page shorter than pageSize marks the
   * end: 7 posts with pageSize 10 sets no-more-data, while 10 posts leaves load-more open.
   */
  protected void refreshState(int size) {
    // state 1: content shown, state 2: empty view shown
    if (mItems.size() > 0 && mStateLayout.getCurrentState() != 1) {
      mStateLayout.showContent();
    } else if (mItems.size() == 0 && mStateLayout.getCurrentState() != 2) {
      mStateLayout.showEmpty(null, "暂无帖子，快去发帖吧~");
    }

    if (mRefreshLayout.getState() == RefreshState.Refreshing) {
      mRefreshLayout.finishRefresh(size > 0);
    } else if (mRefreshLayout.getState() == RefreshState.Loading){
      mRefreshLayout.finishLoadMore(size > 0);
    }

    mRefreshLayout.setNoMoreData(size < pageSize);
  }

  /**
   * @param type 1 屏蔽，2 举报
   */
  private void report(int reason, int type, int infoId) {
    Api.requestCommunityReport(reason, type, infoId, new RequestCallback<ResTrue>() {
      @Override
      public void onSucceed(ResTrue resTrue) {
        if (isViewDestroyed) {
          return;
        }

        if (resTrue != null) {
          if (resTrue.getCode() == ResConst.RES_CODE_SUCCESS) {
            // A successful result for type 1 shows a shield message; any other type shows a report
            // message.
            if (type == 1) {
              toast("屏蔽成功");
            } else {
              toast("举报成功");
            }
          } else {
            toast(resTrue.getMessage());
          }
        } else {
          toastError();
        }
      }

      @Override
      public void onFailed(int code, String message) {
        if (isViewDestroyed) {
          return;
        }

        toast(message);
      }

      @Override
      public void onError() {
        if (isViewDestroyed) {
          return;
        }

        toastError();
      }
    });
  }

  private void like(int position, PostListRes.DataBean.PostListBean item) {
    Api.requestCommunityLikePost(item.getId(), new RequestCallback<ResTrue>() {
      @Override
      public void onSucceed(ResTrue resTrue) {
        if (isViewDestroyed) {
          return;
        }

        if (resTrue != null) {
          if (resTrue.getCode() == ResConst.RES_CODE_SUCCESS) {
            // The row is updated locally instead of refetched: hasLike becomes 1, likeNum goes up
            // by one, and the payload lets the binder redraw only the like area.
            item.setHasLike(1);
            item.setLikeNum(item.getLikeNum() + 1);
            mAdapter.notifyItemChanged(position, "refresh_like_state");
          } else {
            toast(resTrue.getMessage());
          }
        } else {
          toastError();
        }
      }

      @Override
      public void onFailed(int code, String message) {
        if (isViewDestroyed) {
          return;
        }

        toastError();
      }

      @Override
      public void onError() {
        if (isViewDestroyed) {
          return;
        }

        toastError();
      }
    });
  }

  /**
   * 分享
   */
  private void doShare(int id, String title, List<String> imageList) {
    UMImage image;
    // Uses the post's first image as the share thumbnail, or the app's launcher logo when the post
    // has none.
    if (Utils.isEmpty(imageList)) {
      image = new UMImage(getActivity(),
              ResourceUtils.getBitmapById(R.mipmap.launcher_logo));
    } else {
      image = new UMImage(getActivity(), imageList.get(0));
    }

    // The share link is built from the post id, and the title and summary text go with it.
    final UMWeb web = new UMWeb(
            "https://m.share-host.example/community/detail?code=" + id,
            title,
            "头条新闻,社群动态,一手资讯,尽在示例平台", image);

    new ShareAction(getActivity()).withMedia(web)
            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
            .setCallback(new UMShareListener() {
              @Override
              public void onStart(SHARE_MEDIA share_media) {

              }

              @Override
              public void onResult(SHARE_MEDIA share_media) {
              }

              @Override
              public void onError(SHARE_MEDIA share_media, Throwable throwable) {

              }

              @Override
              public void onCancel(SHARE_MEDIA share_media) {

              }
            }).open();
  }

  public void autoRefresh() {
    // The refresh layout exists only after the view is created, so a call before that does
    // nothing.
    if (mRefreshLayout != null) {
      mRefreshLayout.autoRefresh();
    }
  }
}
