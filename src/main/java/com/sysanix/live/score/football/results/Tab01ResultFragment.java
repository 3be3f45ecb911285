/*
 * Shows one date's match results in a list loaded through FootballService.getResults with first
 * argument -1, with no attention callback. Becoming visible writes the tab's date into the shared
 * SelectConst.REQ_DATE, shows loading and loads. Pull-to-refresh and the GIF button reload. Each
 * reply is copied into a local list, then moved on the UI thread into the static matchs list and
 * bound to a new ResultsAdapter. A visibility pass then shows either the list with a date title or
 * the noData view.
 */
package com.sysanix.live.score.football.results;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sysanix.live.R;
import com.sysanix.live.fragmentation.base.BaseMainFragment;
import com.sysanix.live.score.football.adapter.ResultsAdapter;
import com.sysanix.live.score.football.detail.main.DetailMainActivity;
import com.sysanix.live.score.football.entity.ResultsRes;
import com.sysanix.live.score.football.service.FootballService;
import com.sysanix.live.score.select.utils.SelectConst;
import com.sysanix.live.utils.DateUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class Tab01ResultFragment extends BaseMainFragment {
    private ListView listview;
    private RefreshLayout mRefreshLayout;
    private GifImageView btn_gif_refresh;
    private ResultsAdapter adapter;
    /**
     * Static, so one list is shared by every instance of this class. The latest reply for any date
     * refills it, and every instance's adapter and click handler read it.
     */
    private static List<ResultsRes.DataBean.ResultBean> matchs = new ArrayList<>();
    /**
     * Last reply, kept even when its data could not be read; the list is shown only while this is
     * non-null.
     */
    private ResultsRes resultsRes;
    View v;

    private String mDate;

    /**
     * Sets the date on the field and in arguments, so it is kept if the system recreates the
     * fragment.
     */
    public static Tab01ResultFragment getInstance(String date) {
        Tab01ResultFragment f = new Tab01ResultFragment();
        f.mDate = date;
        Bundle args = new Bundle();
        args.putString("date", date);
        f.setArguments(args);
        return f;
    }

    public Tab01ResultFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Restores the date after system recreation, when the field assignment made in
            // getInstance is lost.
            mDate = getArguments().getString("date");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // v is kept so setTitleDate and setListviewVisibility can find the date and noData views
        // later.
        v = inflater.inflate(R.layout.fr_result_tab01, null);
        listview = v.findViewById(R.id.listview);
        btn_gif_refresh = ((GifImageView) v.findViewById(R.id.btn_gif_refresh));
        initRefreshLayout();
        initGifRefresh();

        return v;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Logs at error level each time the tab becomes visible, with the date about to load.
        ViseLog.e("Tab01ResultFragment onSupportVisible mDate = "+mDate);
        SelectConst.REQ_DATE = mDate;
        showLoading(getActivity());
        getData();
    }

    private void setTitleDate(boolean isShow){
        if (isShow){
            TextView date = (TextView) v.findViewById(R.id.date);
            date.setText(DateUtils.format(mDate));
            date.setVisibility(View.VISIBLE);
        }else {
            v.findViewById(R.id.date).setVisibility(View.GONE);
        }
    }
    //刷新按钮
    private void initGifRefresh() {
        btn_gif_refresh.bringToFront();
        btn_gif_refresh.setOnClickListener(v -> showGifRefresh());
    }

    private void showGifRefresh() {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            btn_gif_refresh.setImageResource(R.mipmap.gif_refresh_btn);
            getData();

        });
    }

    private void initRefreshLayout() {
        mRefreshLayout = (RefreshLayout) v.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(layout -> headerRefresh());
        // Only pull-to-refresh is wired; loading more is turned off.
        mRefreshLayout.setEnableLoadMore(false);
    }

    private void headerRefresh() {
        getData();
    }

    private void getData() {
        // Each call builds a new FootballService; -1 is passed where the process tab passes 1.
        new FootballService().getResults(-1, mDate, new FootballService.ResultsCallback() {
            @Override
            public void result(ResultsRes res) {
                resultsRes = res;
                dismissLoading();
                List<ResultsRes.DataBean.ResultBean> fresh = new ArrayList<>();
                try {
                    // The reply is read into a fresh list, so a failed or empty response leaves no
                    // rows and noData is shown.
                    fresh.addAll(resultsRes.getData().getResult());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The adapter's list itself is changed on the UI thread only.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        matchs.clear();
                        matchs.addAll(fresh);
                        // Unlike the process tab, init runs even after a failed read, binding an
                        // adapter to the empty list.
                        init();
                    });
                }
                // Queued after the refill, so the size check reads the new list. Both are skipped
                // once the activity is gone.
                setListviewVisibility();
                refreshComplete();
            }
        });
    }

    private void setListviewVisibility() {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Example: a reply with zero results leaves resultsRes set but size 0, so noData
                // shows and the title hides.
                if (resultsRes != null && matchs != null && matchs.size() != 0) {
                    listview.setVisibility(View.VISIBLE);
                    v.findViewById(R.id.noData).setVisibility(View.GONE);
                    setTitleDate(true);
                } else {
                    // Called again here, after the callback already dismissed loading once.
                    dismissLoading();
                    v.findViewById(R.id.noData).setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                    setTitleDate(false);
                }
            }
        });
    }

    private void refreshComplete() {
        mRefreshLayout.finishRefresh(true);
    }

    public void init() {
        if (getActivity() == null) return;

        getActivity().runOnUiThread(() -> {
            try {
                // Each load replaces the adapter rather than notifying the old one.
                adapter = new ResultsAdapter(getContext(), matchs,1);
                listview.setAdapter(adapter);
                setListviewOnclickListening();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void setListviewOnclickListening() {
        listview.setOnItemClickListener((arg0, arg1, position, arg3) -> {
            if (getActivity() != null) {
                // Because matchs is shared, position is read from whichever list any instance
                // filled last.
                DetailMainActivity.enterMatchDetialActivity(getActivity(), matchs.get(position).getId(), null);
            }
        });
    }
}
