/*
 * Shows one date's football matches in a list, loaded through FootballService.getResults with
 * first argument 1 and passed through AttentionService before display. Becoming visible writes
 * this tab's date into the shared SelectConst.REQ_DATE, shows a loading indicator and loads.
 * Pull-to-refresh and the GIF button load again the same way. Each reply is copied into a local
 * list, swapped into matchs on the UI thread, and followed by a visibility pass that shows either
 * the list with a date title or the noData view. Adapter rows call back into excute, which asks
 * the enclosing FootballMainFragment to recount.
 */
package com.sysanix.live.score.football.process;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sysanix.live.R;
import com.sysanix.live.fragmentation.base.BaseMainFragment;
import com.sysanix.live.score.football.adapter.ProcessAdapter;
import com.sysanix.live.score.football.detail.main.DetailMainActivity;
import com.sysanix.live.score.football.entity.ResultsRes;
import com.sysanix.live.score.football.service.AttentionService;
import com.sysanix.live.score.football.service.FootballService;
import com.sysanix.live.score.main.FootballMainFragment;
import com.sysanix.live.score.select.utils.SelectConst;
import com.sysanix.live.utils.DateUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class Tab01ProcessAllFragment extends BaseMainFragment implements ProcessAdapter.RefreshAttentionCallback {
    private ListView listview;
    private View v;
    private RefreshLayout mRefreshLayout;
    private GifImageView btn_gif_refresh;
    private ProcessAdapter adapter;
    /**
     * One list per instance, so each date tab keeps its own matches.
     */
    private List<ResultsRes.DataBean.ResultBean> matchs = new ArrayList<>();
    /**
     * Last reply object, kept even when reading its data threw; setListviewVisibility shows the
     * list only while it is non-null.
     */
    private ResultsRes resultsRes;

    private String mDate;

    /**
     * Also stores the date in arguments, so a fragment rebuilt by the system keeps its date.
     */
    public static Tab01ProcessAllFragment getInstance(String date) {
        Tab01ProcessAllFragment f = new Tab01ProcessAllFragment();
        f.mDate = date;
        Bundle args = new Bundle();
        args.putString("date", date);
        f.setArguments(args);
        return f;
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
        // With a null parent the root view gets no layout params from container. v is kept because
        // setTitleDate and setListviewVisibility look up the date and noData views in it later.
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

        //重置选择的日期
        SelectConst.REQ_DATE = mDate;

        // The loading indicator is dismissed in the getData callback, whether or not the reply
        // could be read.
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
            // A click already runs on the UI thread, so runOnUiThread runs this at once: the
            // button image is swapped, then a reload starts.
            btn_gif_refresh.setImageResource(R.mipmap.gif_refresh_btn);
            getData();

        });
    }

    private void initRefreshLayout() {
        mRefreshLayout = (RefreshLayout) v.findViewById(R.id.refreshLayout);
        // Pull-to-refresh reloads through getData, whose callback calls finishRefresh to end the
        // refreshing state.
        mRefreshLayout.setOnRefreshListener(layout -> headerRefresh());
    }

    private void headerRefresh() {
        getData();
    }

    private void getData() {
        // The first argument is 1 here and -1 in the result tabs. Each call makes a new
        // FootballService, and the lambda handles its reply.
        new FootballService().getResults(1, mDate, resultsRes -> {
            this.resultsRes = resultsRes;
            dismissLoading();
            List<ResultsRes.DataBean.ResultBean> fresh = new ArrayList<>();
            boolean loaded = false;
            try {
                // The reply is read into a fresh list, so a reply with no data or an exception
                // leaves an empty list, and the else branch shows noData.
                fresh.addAll(this.resultsRes.getData().getResult());
                // Runs only on the freshly copied list, and only after getResult succeeded; if
                // either line throws, loaded stays false.
                AttentionService.nativeAttemtionRefreshToList(fresh);
                loaded = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A final copy is needed because the lambda can capture only effectively final
            // variables, and loaded is reassigned.
            final boolean ok = loaded;
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    matchs.clear();
                    matchs.addAll(fresh);
                    // On failure matchs is still emptied but no new adapter is built; the
                    // visibility pass then hides the list.
                    if (ok) init();
                });
            }
            // Queued after the refill runnable, and runOnUiThread keeps that order, so the size
            // check sees the new matches. If the activity is gone, neither runs.
            setListviewVisibility();
            refreshComplete();
        });
    }

    private void setListviewVisibility() {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            // Example: a reply whose result list is empty leaves resultsRes non-null but size 0,
            // so noData shows and the date title hides.
            if (resultsRes != null && matchs != null && matchs.size() != 0) {
                listview.setVisibility(View.VISIBLE);
                v.findViewById(R.id.noData).setVisibility(View.GONE);
                setTitleDate(true);
            } else {
                v.findViewById(R.id.noData).setVisibility(View.VISIBLE);
                listview.setVisibility(View.GONE);
                setTitleDate(false);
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

                // A new adapter is built on each successful load, over the same matchs list.
                adapter = new ProcessAdapter(getContext(),matchs,1);
                adapter.setCallback(this);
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

    /**
     * Requires this fragment to sit two levels below a FootballMainFragment. Otherwise the
     * grandparent cast throws, and a missing parent gives a null pointer.
     */
    @Override
    public void excute() {
        ((FootballMainFragment) getParentFragment().getParentFragment()).refreshAttentionCount();
    }
}
