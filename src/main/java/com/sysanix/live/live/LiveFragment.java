/*
 * Shows the live section as channel tabs, each backed by a LiveChildFragment for one LiveChannel.
 * On lazy load or a later resume it requests the channel list from Api when the network is up.
 * When the network is down or the request fails, it falls back to a single recommend tab instead.
 * Each path puts a recommend channel with id -1 at index 0, fills mTabs and mFragments in step,
 * then calls initViews and showContent.
 */
package com.sysanix.live.live;

import android.util.Log;

import androidx.fragment.app.Fragment;

import butterknife.OnClick;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseTabsFragment;
import com.sysanix.live.http.Api;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.live.entity.LiveChannel;
import com.sysanix.live.live.entity.LiveChannelResponse;
import com.sysanix.live.live.subactivity.SearchActivity;
import com.sysanix.live.live.subfragment.LiveChildFragment;
import com.sysanix.live.utils.NetworkUtils;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LiveFragment extends BaseTabsFragment {

    public LiveFragment() {

    }

    public static LiveFragment getInstance() {
        return new LiveFragment();
    }


    /**
     * With no network no request is made, but the recommend tab is still built so the section is
     * never left blank.
     */
    @Override
    protected void onLazyLoad() {
        if (NetworkUtils.isNetAvailable()) {
            Log.w(TAG, "网络可用");
            requestLiveChannel();
            showLoading();
        } else {
            // 直播板块默认会添加一个推荐频道，所以这里就算没有网络也不能不显示数据，不然整个板块都无法显示了
            Log.w(TAG, "网络不可用");
            showOnlyRecommend();
        }
    }


    private void requestLiveChannel() {
        Log.w(TAG, "requestLiveChannel");
        Api.requestLiveChannel(new RequestCallback<LiveChannelResponse>() {
            @Override
            public void onSucceed(LiveChannelResponse response) {
                Log.w(TAG, "onSucceed");

                // 首项添加一个推荐频道
                LiveChannel recommendChannel = new LiveChannel();
                recommendChannel.setId(-1); // 设置一个负数id
                recommendChannel.setNavName(ResourceUtils.getString(R.string.channel_recommend));

                List<LiveChannel> channelList = new ArrayList<>();
                channelList.add(recommendChannel);
                // Server channels follow the recommend channel in server order; a null response or
                // empty list leaves only the recommend tab, e.g. a reply with 3 channels gives 4
                // tabs with the recommend tab at index 0.
                if (response != null && !Utils.isEmpty(response.getList())) {
                    channelList.addAll(response.getList());
                }

                // Both are rebuilt from scratch and filled index by index, so tab i's title and
                // fragment always come from the same channel.
                mTabs = new String[channelList.size()];
                mFragments = new ArrayList<>();

                for (int i = 0; i < channelList.size(); i++) {
                    LiveChannel channel = channelList.get(i);
                    mTabs[i] = channel.getNavName();
                    mFragments.add(LiveChildFragment.getInstance(channel));
                }

                // The tabs and fragments are stored before this check, so if the view is gone when
                // the reply arrives only the view work below is skipped, and a later
                // onSecondResume finds mTabs non-empty.
                if (isViewDestroyed) {
                    return;
                }

                initViews();
                mStateLayout.showContent();
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                Log.w(TAG, "onFailed");
                // 首次进入时，如果请求直播频道失败了，只加载一个推荐直播频道
                if (isViewDestroyed) {
                    return;
                }
                // Failure and error both fall back to the recommend-only tab unless the view is
                // already gone.
                showOnlyRecommend();
            }

            @Override
            public void onError() {
                Log.w(TAG, "onError");
                if (isViewDestroyed) {
                    return;
                }
                showOnlyRecommend();

            }

        });
    }

    /**
     * Builds the same recommend channel as onSucceed (id -1, the channel_recommend string as its
     * name) as the only tab; it does not check isViewDestroyed itself, so the request callbacks
     * check before calling it.
     */
    private void showOnlyRecommend() {
        LiveChannel recommendChannel = new LiveChannel();
        recommendChannel.setId(-1); // 设置一个负数id
        recommendChannel.setNavName(ResourceUtils.getString(R.string.channel_recommend));

        mTabs = new String[1];
        mTabs[0] = recommendChannel.getNavName();
        mFragments = new ArrayList<>();
        mFragments.add(LiveChildFragment.getInstance(recommendChannel));
        initViews();
        mStateLayout.showContent();
    }


    @Override
    protected void onSecondResume() {
        Log.w(TAG, "onSecondResume");
        if (Utils.isEmpty(mTabs) && NetworkUtils.isNetAvailable()) {
            Log.w(TAG, "数据为空 且有网络则重新加载");
            showLoading();
            requestLiveChannel();
        } else if (!Utils.isEmpty(mTabs)) {
            Log.w(TAG, "有数据");
            mStateLayout.showContent();
        } else { // 既没有网络，也没有数据，就只显示推荐频道
            Log.w(TAG, "数据为空 且 无网络");
            showOnlyRecommend();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live;
    }

    @Override
    protected boolean needStatusBar() {
        return true;
    }

    @Override
    protected String[] setTabs() {
        return null;
    }

    @Override
    protected List<Fragment> setFragments() {
        return null;
    }

    @Override
    protected boolean setAdjustMode() {
        return false;
    }

    @Override
    protected void onTabSelect(int position) {
    }

    @OnClick(R.id.iv_search)
    public void onViewClicked() {
        SearchActivity.startActivity(getActivity());
    }

    /**
     * Passes R.id.rl_filter_recent_situation to the state layout's showLoading; each request path
     * later replaces the loading state with showContent.
     */
    private void showLoading() {
        Log.w(TAG, "showLoading");
        mStateLayout.showLoading(R.id.rl_filter_recent_situation);
    }
}
