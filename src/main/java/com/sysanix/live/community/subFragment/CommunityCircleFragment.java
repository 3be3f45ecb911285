/*
 * Shows community circles as two lists: a category column in rvCategory and, in the inherited
 * list, the circles of the selected category. getData fetches every category with its circles in
 * one request and keeps the response. It fills both lists and rebuilds attentionMap from category
 * 0, which serves as the followed-circles category. Picking a category runs tabChange, which uses
 * getChildList to set each circle's follow flag from attentionMap. A follow toggle goes through
 * attention, which calls the server and then updates category 0 and the map to match.
 */
package com.sysanix.live.community.subFragment;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseRecyclerViewFragment;
import com.sysanix.live.community.entity.Circle;
import com.sysanix.live.community.entity.CommunityAllRes;
import com.sysanix.live.community.subActivity.CircleMainActivity;
import com.sysanix.live.community.subActivity.SelectCircleActivity;
import com.sysanix.live.community.viewbinder.CircleCateItemViewBinder;
import com.sysanix.live.community.viewbinder.CircleItemViewBinder;
import com.sysanix.live.http.Api;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.mine.login.activity.LoginPwdActivity;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.score.settings.entity.ResTrue;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class CommunityCircleFragment extends BaseRecyclerViewFragment {

    @BindView(R.id.recycler_view_category)
    RecyclerView rvCategory;

    private MultiTypeAdapter cateAdapter = new MultiTypeAdapter();
    private Items cateItems = new Items();

    private CircleCateItemViewBinder cateItemViewBinder;
    /**
     * Keyed by circle id; getChildList only checks whether a key is present, so any stored value
     * counts as followed.
     */
    private Map<Integer,Object> attentionMap = new HashMap<>();//存储的为关注的bid与status
    /**
     * Target follow state computed in attention and read back by that request's success callback.
     */
    private int attentionStatus;
    /**
     * 1 makes a tap hand the circle back to SelectCircleActivity; any other value opens
     * CircleMainActivity instead.
     */
    public int mode = 1;
    /**
     * Index of the selected category, reused by getData after each reload; starting at 1 means the
     * first load shows the second category, not category 0.
     */
    private int position_child = 1;//当前二级分栏的位置
    /**
     * Null until a load returns at least one category; tabChange and getChildList dereference it
     * without a null check.
     */
    private CommunityAllRes mCommunityAllRes;

    private static final String MODE_ATTENTION = "mode_attention";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_circle_community;
    }

    /**
     * The mode travels in the arguments bundle so it is still there when the fragment is
     * recreated; onCreate reads it back.
     */
    public static CommunityCircleFragment getInstance(int mode) {
        CommunityCircleFragment fragment = new CommunityCircleFragment();
        Bundle args = new Bundle();
        args.putInt(MODE_ATTENTION, mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If the bundle lacks the key, getInt yields 0, which behaves like any non-1 mode.
            mode = getArguments().getInt(MODE_ATTENTION);
        }
    }

    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected void refresh() {
        getData();
        // Called right after starting the request, so the pull indicator stops before the data
        // arrives.
        mRefreshLayout.finishRefresh();
    }

    @Override
    protected void loadMore() {
    }

    @Override
    protected void onLazyLoad() {
        mStateLayout.showLoading();
        getData();
    }

    @Override
    protected void onSecondResume() {
        //加载数据
        getData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Paging is off because one request returns every category and circle, which is also why
        // loadMore is empty.
        mRefreshLayout.setEnableLoadMore(false);
        //二级分栏

        rvCategory.setLayoutManager(initLayoutManager());
        cateAdapter.setItems(cateItems);
        rvCategory.setAdapter(cateAdapter);
        // The binder survives view recreation, so its selection state and listener are kept; it is
        // registered again on every initViews.
        if (cateItemViewBinder ==null){
            cateItemViewBinder = new CircleCateItemViewBinder();
            cateItemViewBinder.setOnCateSelectListener((index, bean) -> {
                tabChange(index);
            });
        }
        cateAdapter.register(CommunityAllRes.DataBean.class,cateItemViewBinder);
        //圈子垂直列表
        CircleItemViewBinder circleItemViewBinder = new CircleItemViewBinder(mode);
        circleItemViewBinder.setOnClickListener(new CircleItemViewBinder.OnClickListener() {
            @Override
            public void onAttentionListener(int position, Circle item) {
                // Without a logged-in session the login screen opens and nothing is toggled.
                if (LoginService.isAutoLogin()) {
                    attention(position, item);
                } else {
                    LoginPwdActivity.enterLogin(getContext());
                }
            }

            @Override
            public void onClickListener(int position, Circle item) {
                // In mode 1 the host activity must be a SelectCircleActivity, or the cast throws.
                if (mode==1){
                    if (getActivity()!=null){
                        ((SelectCircleActivity)getActivity()).setSelectResult(item);
                    }
                }else {
                    CircleMainActivity.startActivity(getContext(), item);
                }
            }
        });
        mAdapter.register(Circle.class, circleItemViewBinder);
        mAdapter.notifyDataSetChanged();

    }

    //分栏切换
    private void tabChange(int index) {
        // Stored before the empty check, so a later refresh returns to this category even if it
        // has no circles.
        position_child = index;
        Log.w(TAG, "tabChange:" + index);
        //排除没有子分栏的分类列表情况
        if (Utils.isEmpty(mCommunityAllRes.getData().get(index).getChildren())) {
            Log.w(TAG, "tabChange: isEmpty");
            mStateLayout.showEmpty(null, index == 0 ? "您还没有关注的圈子哦~" : ResourceUtils.getString(R.string.no_data));
            return;
        }
        //获取当前列表的数据集合
        List<Circle> childrenList = getChildList(index);
        //加载数据内容
        mItems.clear();
        // Can happen for category 0 when none of its circles is in attentionMap.
        if (childrenList.size() == 0) {
            Log.w(TAG, "tabChange: childrenList isEmpty");
            mStateLayout.showEmpty(null, index == 0 ? "您还没有关注的圈子哦~" : ResourceUtils.getString(R.string.no_data));
        } else {
            mItems.addAll(childrenList);
            mStateLayout.showContent();
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Writes follow = 1 into each circle whose id is in attentionMap and 0 otherwise, changing the
     * shared response objects. Example: circles 5 and 7 with only 7 in the map; a regular category
     * returns both, 5 unfollowed and 7 followed, while category 0 returns only 7.
     */
    private List<Circle> getChildList(int index) {
        //"我的圈子"的特殊处理
        List<Circle> childrenList = new ArrayList<>();
        for (int j = 0; j < mCommunityAllRes.getData().get(index).getChildren().size(); j++) {
            int bid = mCommunityAllRes.getData().get(index).getChildren().get(j).getId();
            int status = attentionMap.get(bid)==null?0:1;
            mCommunityAllRes.getData().get(index).getChildren().get(j).setFollow(status);
            if (index == 0) {
                if (status == 1) {
                    childrenList.add(mCommunityAllRes.getData().get(index).getChildren().get(j));
                }
            } else {
                childrenList.add(mCommunityAllRes.getData().get(index).getChildren().get(j));
            }
        }
        return childrenList;
    }

    private void attention(int position, Circle info) {
        // Flips the flag: 0 becomes 1, and any other value becomes 0.
        attentionStatus = info.getFollow();
        if (attentionStatus == 0) {
            attentionStatus = 1;
        } else {
            attentionStatus = 0;
        }

        Api.requestCommunityFollow(info.getId(), attentionStatus, new RequestCallback<ResTrue>() {
            @Override
            public void onSucceed(ResTrue data) {
                if (isViewDestroyed) return;
                //关注/取消关注之后在“我的关注”的处理
                if (cateItemViewBinder.getSelectedIndex()==0){
                    int index = mItems.indexOf(info);
                    if (index >= 0) {
                        mItems.remove(index);
                        mAdapter.notifyItemRemoved(index);
                    }
                    // Removes that same object from the stored category 0 list so a later
                    // tabChange to 0 does not bring it back.
                    mCommunityAllRes.getData().get(0).getChildren().remove(info);
                    if (mItems.size()==0) {
                        //展示无关注的View
                        mStateLayout.showEmpty(0,"您还没有关注的圈子哦~");
                    }
                    addAttentionToMap(info.getId(), 0);
                }else {//非“我的关注”的处理
                    // Outside category 0 the row stays and is rebound with a payload so only its
                    // follow state redraws.
                    info.setFollow(attentionStatus);
                    mAdapter.notifyItemChanged(position,0);
                }

                // On follow, the circle is appended to category 0 and the map, so it shows up on
                // the next switch to category 0.
                if (attentionStatus == 1) {
                    // Category 0 may arrive without a children list; one is created so the append
                    // works.
                    if (mCommunityAllRes.getData().get(0).getChildren()==null){
                        mCommunityAllRes.getData().get(0).setChildren(new ArrayList<>());
                    }
                    mCommunityAllRes.getData().get(0).getChildren().add(info);
                    addAttentionToMap(info.getId(), 1);
                } else {
                    //从“我的关注”列表中移除
                    if (!Utils.isEmpty(mCommunityAllRes.getData().get(0).getChildren())) {
                        int i;
                        for (i = 0; i < mCommunityAllRes.getData().get(0).getChildren().size(); i++) {
                            if (mCommunityAllRes.getData().get(0).getChildren().get(i).getId() == info.getId()) {
                                addAttentionToMap(info.getId(), 0);
                                break;
                            }
                        }
                        //未找到时不移除
                        if (i >= mCommunityAllRes.getData().get(0).getChildren().size()) {
                            i = -1;
                        }
                        if (i != -1) {
                            mCommunityAllRes.getData().get(0).getChildren().remove(i);
                        }
                    }
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                if (isViewDestroyed) return;
                toast(errMsg);
            }

            @Override
            public void onError() {
                if (isViewDestroyed) return;
                toastError();
            }
        });
    }

    /**
     * Status 1 stores the id and any other status deletes it, so the map only ever holds followed
     * ids.
     */
    private void addAttentionToMap(int bid, int status) {
        if (status == 1) {
            attentionMap.put(bid, status);
        } else {
            attentionMap.remove(bid);
        }
    }

    /*更新关注bid->status的map*/
    private void initMap() {
        // Runs on a new thread, so getData returns before the map is rebuilt; each category-0
        // circle id is stored with its follow value.
        new Thread(() -> {
            attentionMap.clear();
            // Leaves the map empty when there is no response, no category, or category 0 has no
            // circles.
            if (mCommunityAllRes == null || Utils.isEmpty(mCommunityAllRes.getData()) || mCommunityAllRes.getData().get(0) == null || Utils.isEmpty(mCommunityAllRes.getData().get(0).getChildren())) {
                return;
            }

            for (int i = 0; i < mCommunityAllRes.getData().get(0).getChildren().size(); i++) {
                attentionMap.put(mCommunityAllRes.getData().get(0).getChildren().get(i).getId(), mCommunityAllRes.getData().get(0).getChildren().get(i).getFollow());
            }
        }).start();
    }

    /*预加载所有分栏塞入属性分栏glob变量中*/
    private void getData() {
        // One request returns every category with its circles, so tab changes need no further
        // network calls.
        Api.requestCommunityAllList(new RequestCallback<CommunityAllRes>() {
            @Override
            public void onSucceed(CommunityAllRes data) {
                if (isViewDestroyed) {
                    return;
                }

                // The response is kept only when it holds categories, so later tab changes still
                // see the last usable data.
                if (data == null || Utils.isEmpty(data.getData())) {
                    mStateLayout.showEmpty();
                    return;
                }
                // Kept for tabChange and attention, which work on this object in place.
                mCommunityAllRes = data;
                initMap();
                //二级分栏数据填充
                cateItems.clear();
                cateItems.addAll(data.getData());
                cateAdapter.notifyDataSetChanged();
                //tab数据更新
                if (Utils.isEmpty(data.getData().get(position_child).getChildren())) {
                    mStateLayout.showEmpty(null, position_child == 0 ? "您还没有关注的圈子哦~" : ResourceUtils.getString(R.string.no_data));
                } else {
                    mStateLayout.showContent();
                    mItems.clear();
                    mItems.addAll(data.getData().get(position_child).getChildren());
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                if (isViewDestroyed) {
                    return;
                }
                // The retry action just repeats the whole request.
                mStateLayout.showError(0, ResourceUtils.getString(R.string.no_net), "重新加载", view -> getData());
            }

            @Override
            public void onError() {
                if (isViewDestroyed) {
                    return;
                }
                // Treated the same as onFailed.
                mStateLayout.showError(0, ResourceUtils.getString(R.string.no_net), "重新加载", view -> getData());
            }
        });
    }
}
