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
 * Same screen as Tab01ResultFragment with its own static list, so its rows stay apart from that
 * class.
 */
public class Tab02ResultFragment extends BaseMainFragment {
    private ListView listview;
    private RefreshLayout mRefreshLayout;
    private GifImageView btn_gif_refresh;
    private ResultsAdapter adapter;
    /**
     * Shared by all instances of this class; clearing it in one clears it for the others.
     */
    private static List<ResultsRes.DataBean.ResultBean> matchs = new ArrayList<>();
    private ResultsRes resultsRes;
    View v;

    private String mDate;

    /**
     * Date goes on a field, not in arguments, and is null after system recreation.
     */
    public static Tab02ResultFragment getInstance(String date) {
        Tab02ResultFragment f = new Tab02ResultFragment();
        f.mDate = date;
        return f;
    }

    public Tab02ResultFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
        // The log tag says Tab01ResultFragment with a 2; search for that text when tracing this
        // class.
        ViseLog.e("Tab01ResultFragment 2 onSupportVisible mDate = "+mDate);
        // The global request date becomes this tab's date while it is visible.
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
        // Load-more is off; a refresh replaces the full list.
        mRefreshLayout.setEnableLoadMore(false);
    }

    private void headerRefresh() {
        getData();
    }

    private void getData() {
        new FootballService().getResults(-1, mDate, resultsRes -> {
            this.resultsRes = resultsRes;
            dismissLoading();
            try {
                // Cleared before reading the response, so any failure leaves an empty list and
                // noData.
                if (matchs.size() != 0) {
                    matchs.clear();
                }
                matchs.addAll(this.resultsRes.getData().getResult());
                init();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Outside the try so the view and the refresh spinner always settle, even on error.
            setListviewVisibility();
            refreshComplete();
        });
    }

    private void setListviewVisibility() {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (resultsRes != null && matchs != null && matchs.size() != 0) {
                    listview.setVisibility(View.VISIBLE);
                    v.findViewById(R.id.noData).setVisibility(View.GONE);
                    setTitleDate(true);
                } else {
                    // Repeats the loading dismissal on the UI thread for the empty case.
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
        // Skip when detached, as the callback may come late.
        if (getActivity() == null) return;

        getActivity().runOnUiThread(() -> {
            try {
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
                // position must match the static list as it is now, and a refill between draw and
                // click can change it.
                DetailMainActivity.enterMatchDetialActivity(getActivity(), matchs.get(position).getId(), null);
            }
        });
    }
}
