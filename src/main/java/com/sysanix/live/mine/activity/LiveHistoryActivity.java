/*
 * Shows live broadcast history records between a start date and an end date, loaded page by page.
 * Both dates default to today. Each date label opens a picker that only updates the label and
 * field. The query button resets to page 1 and reloads with the chosen range. Pull-to-refresh is
 * turned off, so the list grows only through load-more, and refreshState() then picks the content
 * or empty view and sets whether more pages exist.
 */
package com.sysanix.live.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseRecyclerViewActivity;
import com.sysanix.live.http.Api;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.mine.adapter.LiveHistoryViewBinder;
import com.sysanix.live.mine.entity.LiveHistory;
import com.sysanix.live.mine.entity.LiveHistoryResponse;
import com.sysanix.live.utils.Utils;
import com.sysanix.live.widget.bottompopumenu.DateSelectPopupWindow;
import com.sysanix.live.widget.bottompopumenu.DateSelectPopupWindow.Date;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.Calendar;

/**
 * 直播历史
 */
public class LiveHistoryActivity extends BaseRecyclerViewActivity {
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_query)
    TextView tvQuery;

    /**
     * Next page to request. It advances only after a successful reply with rows, and the query
     * button resets it to 1.
     */
    private int page = 1;
    private int pageSize = 15;

    /**
     * Selected range as year, month and day, with the month counted from 1 as built by
     * getCurrentDate. Both dates start as today and are passed as they are to the request.
     */
    private Date startDate;
    private Date endDate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_history;
    }

    public static void enter(Context context) {
        Intent intent = new Intent(context, LiveHistoryActivity.class);
        if (context instanceof Activity) {
            context.startActivity(intent);
        } else {
            // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void loadMore() {
        requestData();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText(R.string.title_setting_item_live_history);

        startDate = getCurrentDate();
        endDate = getCurrentDate();

        tvStartTime.setText(formatDate(startDate));
        tvEndTime.setText(formatDate(endDate));

        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);

        // The refresh gesture is turned off; reloading from page 1 happens only through the query
        // button.
        mRefreshLayout.setEnableRefresh(false);

        mAdapter.register(LiveHistory.class, new LiveHistoryViewBinder());

    }

    @Override
    protected void initData() {
        super.initData();
        mStateLayout.showLoading(R.id.toolbar, R.id.layout_date);
        requestData();
    }

    private void requestData() {
        Api.requestLiveHistory(page, pageSize, startDate, endDate, new RequestCallback<LiveHistoryResponse>() {
            @Override
            public void onSucceed(LiveHistoryResponse result) {
                Log.w(TAG, result.toString());
                if (page == 1) {
                    mItems.clear();
                }
                int count = 0;

                if (!Utils.isEmpty(result.getList())) {
                    count = result.getList().size();
                    // Unlike the banned-user list there is no trailing count item, so rows are
                    // appended and the inserted range starts at size - added. Example: 15 rows
                    // loaded plus a page of 15 gives 30 items and a range starting at 15.
                    mItems.addAll(result.getList());
                    if (page == 1) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.notifyItemRangeInserted(mItems.size() - result.getList().size(), result.getList().size());
                    }
                    page++;
                } else {
                    if (page == 1) {
                        // An empty first page still needs a full notify, because the clear above
                        // removed the old rows.
                        mAdapter.notifyDataSetChanged();
                    }
                }
                refreshState(count);
            }

            @Override
            public void onFailed(int code, String message) {
                Log.w(TAG, message);
                refreshState(0);
            }

            @Override
            public void onError() {
                Log.w(TAG, "");
                refreshState(0);
            }
        });
    }

    /**
     * Joins year, month and day with their Chinese unit characters, without zero padding.
     */
    private StringBuilder formatDate(Date date) {
        return new StringBuilder()
                .append(date.getYear()).append("年")
                .append(date.getMonth()).append("月")
                .append(date.getDay()).append("日");
    }

    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    }

    @OnClick({R.id.tv_start_time, R.id.tv_end_time, R.id.tv_query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start_time:
                selectStartDate();
                break;
            case R.id.tv_end_time:
                selectEndDate();
                break;
            case R.id.tv_query:
                mStateLayout.showLoading(R.id.toolbar, R.id.layout_date);
                page = 1;
                // Clears a no-more-data flag left by an earlier short page so that load-more can
                // run for the new range.
                mRefreshLayout.setNoMoreData(false);
                requestData();
                break;
        }
    }

    /**
     * 选择结束日期
     */
    private void selectEndDate() {
        DateSelectPopupWindow dateSelectPopupWindow = new DateSelectPopupWindow(this);
        dateSelectPopupWindow.show();
        // The picker gets the current end date together with the start date and today. The label
        // and endDate change only when the user confirms.
        dateSelectPopupWindow.setDate(endDate, startDate, getCurrentDate());
        dateSelectPopupWindow.setOnConfirmListener((date) -> {
            StringBuilder stringBuilder = new StringBuilder()
                    .append(date.getYear()).append("年")
                    .append(date.getMonth()).append("月")
                    .append(date.getDay()).append("日");
            tvEndTime.setText(stringBuilder);
            endDate = date;
        });
        Log.w(TAG, "DateSelect selectEndDate" + startDate.toString() + "\n" + endDate.toString());
    }

    /**
     * 选择开始日期
     */
    private void selectStartDate() {
        DateSelectPopupWindow dateSelectPopupWindow = new DateSelectPopupWindow(this);
        dateSelectPopupWindow.show();
        // The start picker gets the current start date, a fixed early date and the current end
        // date.
        dateSelectPopupWindow.setDate(startDate, new Date(2018, 1, 1), endDate);
        dateSelectPopupWindow.setOnConfirmListener((date) -> {
            StringBuilder stringBuilder = new StringBuilder()
                    .append(date.getYear()).append("年")
                    .append(date.getMonth()).append("月")
                    .append(date.getDay()).append("日");
            tvStartTime.setText(stringBuilder);
            // Changing a date does not reload the list; the new range applies at the next query.
            startDate = date;
        });
        Log.w(TAG, "DateSelect selectStartDate" + startDate.toString() + "\n" + endDate.toString());
    }

    private Date getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so 1 is added to give months 1 to 12 as shown in the
        // labels.
        return new Date(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    protected void refreshState(int count) {
        // 状态 1 为内容，2 为空
        if (mItems.size() > 0 && mStateLayout.getCurrentState() != 1) {
            mStateLayout.showContent();
        } else if (mItems.size() == 0 && mStateLayout.getCurrentState() != 2) {
            mStateLayout.showEmpty(null, "该时间段内没有直播历史哦！", R.id.toolbar, R.id.layout_date);
        }

        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh(count > 0);
        } else if (mRefreshLayout.getState() == RefreshState.Loading) {
            // count > 0 is the success flag, so an empty or failed reply ends the load-more as
            // unsuccessful.
            mRefreshLayout.finishLoadMore(count > 0);
        }

        // Fewer rows than pageSize (15) marks the last page. Failures pass 0, so they also stop
        // load-more until the next query clears the flag.
        mRefreshLayout.setNoMoreData(count < pageSize);
    }
}
