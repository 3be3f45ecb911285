/*
 * Shows one date's match results in a list loaded through FootballService.getResults with first
 * argument -1, using the same layout as the first results tab. Becoming visible stores its date in
 * the shared SelectConst.REQ_DATE, shows loading and loads. Pull-to-refresh and the GIF button
 * reload the same way. Each reply is copied into a local list, moved on the UI thread into this
 * instance's matchs, and bound to a new ResultsAdapter. A visibility pass then shows the list with
 * a date title or the noData view.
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

/**
 * Same screen as Tab01ResultFragment, for the later dates.
 */
public class Tab02ResultFragment extends BaseMainFragment {
    private ListView listview;
    private RefreshLayout mRefreshLayout;
    private GifImageView btn_gif_refresh;
    private ResultsAdapter adapter;
    /**
     * One list per instance, so each date tab keeps its own matches.
     */
    private List<ResultsRes.DataBean.ResultBean> matchs = new ArrayList<>();
    /**
     * Last reply, kept even when reading it threw; setListviewVisibility shows the list only while
     * it is non-null.
     */
    private ResultsRes resultsRes;
    View v;

    /**
     * Set by getInstance, restored from arguments in onCreate, and used both for loading and for
     * the title.
     */
    private String mDate;

    /**
     * Date goes in arguments, so it survives system recreation.
     */
    public static Tab02ResultFragment getInstance(String date) {
        Tab02ResultFragment f = new Tab02ResultFragment();
        f.mDate = date;
        Bundle args = new Bundle();
        args.putString("date", date);
        f.setArguments(args);
        return f;
    }

    public Tab02ResultFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mDate = getArguments().getString("date");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is fr_result_tab01, shared with the other tabs; v is kept for later lookups
        // of the date and noData views.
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
        // Logs at error level each time the tab becomes visible, with the date about to load; the
        // text reads Tab01ResultFragment 2.
        ViseLog.e("Tab01ResultFragment 2 onSupportVisible mDate = "+mDate);
        // Tab01ProcessAllFragment and Tab01ResultFragment write this field the same way, so it
        // holds the date of whichever of them became visible last.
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
            // A click already runs on the UI thread, so this runs at once and starts a reload.
            btn_gif_refresh.setImageResource(R.mipmap.gif_refresh_btn);
            getData();

        });
    }

    private void initRefreshLayout() {
        mRefreshLayout = (RefreshLayout) v.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(layout -> headerRefresh());
        // Pull-to-refresh only; loading more is disabled.
        mRefreshLayout.setEnableLoadMore(false);
    }

    private void headerRefresh() {
        getData();
    }

    private void getData() {
        // A new FootballService is made per call. The lambda parameter shadows the field, hence
        // this.resultsRes below.
        new FootballService().getResults(-1, mDate, resultsRes -> {
            this.resultsRes = resultsRes;
            dismissLoading();
            List<ResultsRes.DataBean.ResultBean> fresh = new ArrayList<>();
            try {
                // Read into a fresh list, so any failure leaves an empty list and noData.
                fresh.addAll(this.resultsRes.getData().getResult());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The adapter's list itself is changed on the UI thread only.
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    matchs.clear();
                    matchs.addAll(fresh);
                    // Runs after every reply, so a failed read still binds an adapter, over an
                    // empty list.
                    init();
                });
            }
            // Queued after the refill, so the visibility check sees the new list.
            setListviewVisibility();
            refreshComplete();
        });
    }

    private void setListviewVisibility() {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Example: a reply with an empty result keeps resultsRes non-null but size 0, so
                // noData shows and the date title hides.
                if (resultsRes != null && matchs != null && matchs.size() != 0) {
                    listview.setVisibility(View.VISIBLE);
                    v.findViewById(R.id.noData).setVisibility(View.GONE);
                    setTitleDate(true);
                } else {
                    // Dismisses loading a second time; the callback already did so once.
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
                // A new adapter is built per load, each over the same matchs list.
                adapter = new ResultsAdapter(getContext(), matchs, 1);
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
                // position indexes this fragment's list, refilled only on the UI thread.
                DetailMainActivity.enterMatchDetialActivity(getActivity(), matchs.get(position).getId(), null);
            }
        });
    }
}
