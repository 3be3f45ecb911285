/*
 * Shows one day's basketball matches of the process request type in a pull-to-refresh list, with a
 * date header and a GIF refresh button. Every resume, pull-to-refresh and button tap runs getData.
 * getData fetches results for mDate and passes them through
 * BBAttentionService.nativeAttemtionRefreshToList. It then replaces, on the UI thread, the
 * contents of the matchs list that initViews handed to the adapter, and redraws. After each redraw
 * the state layout shows either the list with the formatted date or an empty message.
 */
package com.sysanix.live.score.basketball.result.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseRecyclerViewFragment;
import com.sysanix.live.commom.constant.ScoreConst;
import com.sysanix.live.score.MatchDetailActivity;
import com.sysanix.live.score.basketball.attention.entity.BBImdlEntity;
import com.sysanix.live.score.basketball.service.BBAttentionService;
import com.sysanix.live.score.basketball.service.BasketballService;
import com.sysanix.live.score.football.adapter.BBProcessViewBinder;
import com.sysanix.live.score.main.BasketballMainFragment;
import com.sysanix.live.score.select.utils.BBSelectConst;
import com.sysanix.live.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * 篮球赛事结果
 */
public class BBProcessFragment2 extends BaseRecyclerViewFragment implements BBProcessViewBinder.OnViewBinderInterface {

    @BindView(R.id.btn_gif_refresh)
    GifImageView btnGifRefresh;
    @BindView(R.id.date)
    TextView date;

    /**
     * Read from the arguments in onCreate; sent with every request, copied into
     * BBSelectConst.REQ_DATE on resume and formatted for the header.
     */
    private String mDate;//日期
    /**
     * The list instance given to the adapter in initViews; it is only cleared and refilled, never
     * reassigned, so the adapter keeps seeing its contents.
     */
    private List<BBImdlEntity> matchs= new ArrayList<>();

    /**
     * Stores the date under the EXTRA_TYPE key so it survives fragment re-creation; onCreate reads
     * it back from the same key.
     */
    public static Fragment getInstance(String date) {
        BBProcessFragment2 fragment = new BBProcessFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_TYPE", date);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mDate stays null and is still passed to the request and to the date
        // formatter.
        if (getArguments() != null) {
            mDate = getArguments().getString("EXTRA_TYPE");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fr_football_result_child;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // A day's results come in one response, so load-more is turned off and loadMore only
        // closes the footer.
        mRefreshLayout.setEnableLoadMore(false);
        mAdapter.register(BBImdlEntity.class, new BBProcessViewBinder(this));
        mAdapter.setItems(matchs);
    }


    @Override
    protected void loadMore() {
        mRefreshLayout.finishLoadMore(true);
    }

    @Override
    protected void refresh() {
        // getData is asynchronous, so the refresh indicator is closed as soon as the request
        // starts, not when data arrives.
        getData();
        mRefreshLayout.finishRefresh(true);
    }

    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
    }

    @Override
    protected void onLazyLoad() {
        // Only shows the loading state; the fetch itself comes from onResume.
        mStateLayout.showLoading();
    }

    @Override
    protected void onSecondResume() {}

    @Override
    public void onResume() {
        super.onResume();
        // Writes this fragment's date into a static shared field, so whichever fragment resumed
        // last decides BBSelectConst.REQ_DATE.
        initSetting();//初始化设置参数
        getData();
    }


    private void initSetting() {
        BBSelectConst.REQ_DATE=mDate;
    }

    private void setTitleDate(boolean flag) {
        if (flag) {
            String formatDate = DateUtils.format(mDate);
            date.setText(formatDate);
            date.setVisibility(View.VISIBLE);
        } else {
            date.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_gif_refresh})
    public void onViewClicked() {
        // Raises the button above the list before its GIF image is set and a new fetch starts.
        btnGifRefresh.bringToFront();
        showGifRefresh();
    }

    private void showGifRefresh() {
        if (getActivity() == null) {
            return;
        }
        btnGifRefresh.setImageResource(R.mipmap.gif_refresh_btn);
        getData();
    }


    private void getData() {
        // The callback may run off the main thread, so it builds a separate list and only changes
        // the adapter's list on the UI thread.
        new BasketballService().getResults(ScoreConst.REQ_TYPE_PROCESS,mDate,res -> {
            try {
                List<BBImdlEntity> result = new ArrayList<>();
                if (res != null && res.getData() != null && res.getData().getResult() != null) {
                    result.addAll(res.getData().getResult());
                }
                //匹配关注
                BBAttentionService.nativeAttemtionRefreshToList(result);
                // If the fragment is detached when the response arrives, the result is dropped and
                // the list keeps its old contents.
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(() -> {
                    // Clearing and refilling happen in one UI-thread task, so the adapter never
                    // draws a half-filled list.
                    matchs.clear();
                    matchs.addAll(result);
                    notifyDataSetChanged();
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        });
    }

    /**
     * Redraws every row, scrolls to the top and updates the content or empty state; called from
     * the UI thread, runOnUiThread runs the block at once.
     */
    public void notifyDataSetChanged(){
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            try {
                mAdapter.notifyDataSetChanged();
                mRecyclerView.scrollToPosition(0);
                setListviewVisibility();
            }catch (Exception e){
                e.printStackTrace();
            }
        });
    }

    /**
     * An empty list shows the empty message and hides the date header; otherwise the list and the
     * formatted date are shown.
     */
    private void setListviewVisibility(){
        if (getActivity()!=null){
            getActivity().runOnUiThread(() -> {
                if (matchs.size() != 0) {
                    mStateLayout.showContent();
                    setTitleDate(true);
                } else {
                    mStateLayout.showEmpty(0, "没有相关比赛哦~");
                    setTitleDate(false);
                }
            });
        }
    }

    @Override
    public void onItemClick(BBImdlEntity entity) {
        // Opens the detail screen for the tapped match; the id is unboxed with intValue, so it
        // must not be null.
        MatchDetailActivity.enterMatchDetailActivity(getActivity(),entity.getId().intValue(),2,null);
    }

    @Override
    public void onRefreshAttentionCount() {
        // The count is refreshed only when this fragment sits two levels below a parent, and that
        // grandparent must be a BasketballMainFragment or the cast throws.
        if (getParentFragment() != null && getParentFragment().getParentFragment() != null) {
            ((BasketballMainFragment)getParentFragment().getParentFragment()).refreshAttentionCount();
        }
    }
}
