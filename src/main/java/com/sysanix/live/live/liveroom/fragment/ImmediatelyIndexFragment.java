/*
 * Shows two lists of odds rows for one match, handicap and over/under, and keeps them current
 * while the match is live. requestIndex rebuilds both Items lists from a full history reply, and
 * refreshIndex then polls every 3 seconds on a Timer. Each poll either appends a row or recolours
 * and overwrites the newest row. The two lists are shared by the adapters wired in initViews and
 * by all request and refresh methods, which always treat the last element as the newest row.
 * Polling starts from a request reply or onSecondResume and stops in onPause; the company popup
 * changes companyId and reloads.
 */
package com.sysanix.live.live.liveroom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseFragment;
import com.sysanix.live.http.Api;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.live.entity.Category;
import com.sysanix.live.live.viewbinder.IndexEmptyViewBinder;
import com.sysanix.live.live.viewbinder.IndexItemViewBinder;
import com.sysanix.live.live.viewbinder.IndexTitleViewBinder;
import com.sysanix.live.score.football.detail.data.entity.LiveImdlRes;
import com.sysanix.live.score.football.detail.data.entity.RefreshImdlIndex;
import com.sysanix.live.score.football.detail.imdl.entity.DTMain;
import com.sysanix.live.score.football.detail.indexnumber.fragment.LiveDetailMainActivity;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.utils.Utils;
import com.sysanix.live.widget.MatchDataCategoryItem;
import com.sysanix.live.widget.bottompopumenu.BottomListPopupWindow;
import com.sysanix.live.widget.bottompopumenu.StringViewBinder;
import com.vise.log.ViseLog;

import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 即时指数
 *
 */

public class ImmediatelyIndexFragment extends BaseFragment {

    /**
     * Label of the chosen data source; selectedCompanyIndex matches its text as a prefix of the
     * popup options, so labels set in the click handler must stay prefixes of those options.
     */
    @BindView(R.id.tv_company)
    TextView company;

    /**
     * Header whose expand listener shows or hides the handicap list below it.
     */
    @BindView(R.id.concede_points)
    MatchDataCategoryItem concedePoints;// 让球

    @BindView(R.id.recycler_view_concede_points)
    RecyclerView recyclerViewConcedePoints;

    @BindView(R.id.big_small_points)
    MatchDataCategoryItem bigSmallPoints;// 大小球

    @BindView(R.id.recycler_view_big_small_points)
    RecyclerView recyclerViewBigSmallPoints;

    /**
     * Holds either a single "" placeholder, or a Category header followed by ZhiBean rows in
     * server order; the refresh code reads and changes only the last element.
     */
    private Items concedePointsItems = new Items();// 让球赔率
    /**
     * Same shape and same last-element rule as concedePointsItems, for the over/under list.
     */
    private Items bigSmallPointsItems = new Items();// 大小球赔率

    /**
     * Binders and backing lists are attached in initViews; every later change mutates the lists in
     * place and then calls notifyDataSetChanged.
     */
    private MultiTypeAdapter concedePointsAdapter = new MultiTypeAdapter();// 让球适配器
    private MultiTypeAdapter bigSmallPointsAdapter = new MultiTypeAdapter();// 大小球适配器

    private long matchId;
    private DTMain matchInfo;
    /**
     * Sent with every index request; only the company popup changes it, to 2 for option 0 and to 3
     * otherwise.
     */
    private int companyId = 3;// 公司id,2：Bet365，3：Crown
    /**
     * Set to false once a stop status is seen, and nothing sets it back, so polling cannot resume
     * for this fragment instance.
     */
    private boolean needTimerRequest = true;

    /**
     * Non-null exactly while polling is scheduled; startTimer uses the null check to avoid
     * scheduling a second timer, and stopTimer nulls it again.
     */
    private Timer timer;// 定时器
    private TimerTask timerTask;// 定时任务

    // fragment传参
    private static final String EXTRA_MATCH_ID = "extra_match_id";
    /**
     * Despite its name, this key carries the parcelable DTMain, not a type code.
     */
    private static final String EXTRA_MATCH_TYPE = "extra_match_type";

    /**
     * Id-only variant: matchInfo stays null, so toDetail sends null team names.
     */
    public static Fragment newInstance(long matchId) {
        ImmediatelyIndexFragment fragment = new ImmediatelyIndexFragment();
        Bundle args = new Bundle();
        args.putLong(EXTRA_MATCH_ID, matchId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Variant that carries the whole match; onCreate takes matchId from it.
     */
    public static Fragment newInstance(DTMain matchInfo) {
        ImmediatelyIndexFragment fragment = new ImmediatelyIndexFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_MATCH_TYPE, matchInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A DTMain argument wins over a plain id; with no arguments matchId stays 0, and
        // Bundle.getLong returns 0 for a missing key.
        if (getArguments() != null) {
            matchInfo = getArguments().getParcelable(EXTRA_MATCH_TYPE);
            if (matchInfo != null) {
                matchId = matchInfo.getData().getId();
            }else{
                matchId = getArguments().getLong(EXTRA_MATCH_ID);
            }
        }
    }

    /**
     * Only the full history load happens here; polling begins from that request's reply.
     */
    @Override
    protected void onLazyLoad() {
        requestIndex();
    }

    /**
     * 数据请求
     */
    private void requestIndex() {
        // On success each list is rebuilt independently, so one section can show rows while the
        // other shows the placeholder.
        Api.requestFootballIndex(matchId, companyId, new RequestCallback<LiveImdlRes.DataBean>() {
            @Override
            public void onSucceed(LiveImdlRes.DataBean data) {
                // A null body turns both lists into placeholders but leaves any running timer
                // alone.
                if (data == null) {
                    emptyData();
                } else {
                    // ************ 让球 ************
                    concedePointsItems.clear();
                    if (data.getAsia() != null && !Utils.isEmpty(data.getAsia().getZhi())) {
                        // The empty-titled Category becomes the header row, drawn by
                        // IndexTitleViewBinder.
                        Category concedePointsCategory = new Category("", false);
                        concedePointsItems.add(concedePointsCategory);
                        concedePointsItems.addAll(data.getAsia().getZhi());

                        // Only the newest row decides whether polling starts; a finished or empty
                        // status leaves needTimerRequest false, so startTimer stays a no-op for
                        // the life of this fragment, even after a company switch. A reply that
                        // lands while paused or after the view is gone starts nothing;
                        // onSecondResume starts the polling when the page shows again.
                        LiveImdlRes.ZhiBean zhiBean = data.getAsia().getZhi().get(data.getAsia().getZhi().size() - 1);
                        int status = zhiBean.getStatus();// 填写状态(0:没数据 1:早盘未开赛 2\3上半场 4中场 5下半场 6全场 7加时上 8加时下 9全场总结 10 主队完场 11客队完场 12 上半完场 13 点球)
                        // For example, a newest row with status 5 keeps polling (if resumed),
                        // while status 9 stops it for good; statuses outside this set, including
                        // 6, keep polling.
                        if (status == 0 || status == 8 || status == 9 || status == 10 || status == 11 || status == 12 || status == 13) {
                            needTimerRequest = false;
                        } else if (!isViewDestroyed && isResumed()) {
                            startTimer();
                        }
                    } else {
                        // The "" placeholder is drawn by IndexEmptyViewBinder, and the onClose
                        // listeners check for it to refuse collapsing.
                        concedePointsItems.add("");
                    }
                    concedePointsAdapter.notifyDataSetChanged();

                    // ************ 大小 ************
                    bigSmallPointsItems.clear();
                    if (data.getOu() != null && !Utils.isEmpty(data.getOu().getZhi())) {
                        Category bigSmallPointsCategory = new Category("", false);
                        bigSmallPointsItems.add(bigSmallPointsCategory);
                        bigSmallPointsItems.addAll(data.getOu().getZhi());
                    } else {
                        bigSmallPointsItems.add("");
                    }
                    bigSmallPointsAdapter.notifyDataSetChanged();
                }
            }

            // Failures change nothing: before any success both lists stay empty, with no
            // placeholder, and no polling starts.
            @Override
            public void onFailed(int code, String msg) {
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Used for a null reply; leaves exactly one "" placeholder in each list.
     */
    private void emptyData(){
        concedePointsItems.clear();
        bigSmallPointsItems.clear();
        concedePointsItems.add("");
        bigSmallPointsItems.add("");
        concedePointsAdapter.notifyDataSetChanged();
        bigSmallPointsAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initViews() {
        // ************ 让球数据折叠相关 ************
        concedePoints.setOnExpandListener(new MatchDataCategoryItem.OnExpandListener() {
            @Override
            public boolean onExpand() {
                Utils.showView(recyclerViewConcedePoints);
                return true;
            }

            @Override
            public boolean onClose() {
                // Returning false refuses the collapse while the list holds only the placeholder,
                // so the empty notice stays visible.
                if (concedePointsItems.size() == 1 && concedePointsItems.get(0) instanceof String) {
                    return false;// 如果让球数据为空，禁止折叠
                }

                Utils.hideView(recyclerViewConcedePoints);
                return true;
            }

            @Override
            public void onClick() {
            }
        });

        // ************ 大小数据折叠相关 ************
        bigSmallPoints.setOnExpandListener(new MatchDataCategoryItem.OnExpandListener() {
            @Override
            public boolean onExpand() {
                recyclerViewBigSmallPoints.setVisibility(View.VISIBLE);
                return true;
            }

            @Override
            public boolean onClose() {
                // Same placeholder check as the handicap list; this section uses setVisibility
                // directly instead of Utils helpers.
                if (bigSmallPointsItems.size() == 1 && bigSmallPointsItems.get(0) instanceof String) {
                    return false;// 如果大小数据为空，禁止折叠
                }

                recyclerViewBigSmallPoints.setVisibility(View.GONE);
                return true;
            }

            @Override
            public void onClick() {
            }
        });

        // ************ 让球数据 ************
        recyclerViewConcedePoints.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // MultiTypeAdapter picks a binder by item class: String for the placeholder, Category for
        // the header, ZhiBean for an odds row.
        concedePointsAdapter.register(String.class, new IndexEmptyViewBinder());
        concedePointsAdapter.register(Category.class, new IndexTitleViewBinder());
        IndexItemViewBinder indexItemViewBinder = new IndexItemViewBinder();
        // Any row tap opens the detail screen with position 0 for handicap; the tapped row's index
        // is not passed.
        indexItemViewBinder.setOnClickListener(v -> toDetail(0));
        concedePointsAdapter.register(LiveImdlRes.ZhiBean.class, indexItemViewBinder);
        concedePointsAdapter.setItems(concedePointsItems);
        recyclerViewConcedePoints.setAdapter(concedePointsAdapter);

        // ************ 大小数据 ************
        recyclerViewBigSmallPoints.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        bigSmallPointsAdapter.register(String.class, new IndexEmptyViewBinder());
        bigSmallPointsAdapter.register(Category.class, new IndexTitleViewBinder());
        IndexItemViewBinder bigSmallIndexItemViewBinder = new IndexItemViewBinder();
        // Over/under row taps use position 1.
        bigSmallIndexItemViewBinder.setOnClickListener(v -> toDetail(1));
        bigSmallPointsAdapter.register(LiveImdlRes.ZhiBean.class, bigSmallIndexItemViewBinder);
        bigSmallPointsAdapter.setItems(bigSmallPointsItems);
        recyclerViewBigSmallPoints.setAdapter(bigSmallPointsAdapter);

        // One divider decoration is shared by both lists; it is skipped when no Context is
        // attached.
        if (getContext() != null) {
            DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            itemDecoration.setDrawable(ResourceUtils.getDrawableById(R.drawable.divider_index_list));
            recyclerViewConcedePoints.addItemDecoration(itemDecoration);
            recyclerViewBigSmallPoints.addItemDecoration(itemDecoration);
        }
    }

    /**
     * Runs when the page is shown again; startTimer does nothing if polling was stopped for good
     * or a timer already exists.
     */
    @Override
    protected void onSecondResume() {
        /* 开启定时刷新 */
        startTimer();
    }

    /**
     * Pairs with onSecondResume so no polling runs while the page is not visible.
     */
    @Override
    public void onPause() {
        super.onPause();
        /* 中断定时刷新 */
        stopTimer();
    }

    @OnClick(R.id.rl_company)
    void onCompanyClicked() {
        if (getContext() == null) {
            return;
        }
        BottomListPopupWindow window = new BottomListPopupWindow(getContext());
        window.show();
        window.showTitle(false);
        // Option order fixes the mapping: index 0 gives companyId 2, index 1 gives companyId 3.
        final String[] options = {"2号数据(Bet365)", "默认数据(Crown)"};

        StringViewBinder stringViewBinder = new StringViewBinder();
        // The label is a prefix of one option, so the default label marks index 1 as selected; -1
        // means no option matched.
        stringViewBinder.setSelectedItem(selectedCompanyIndex(options, company.getText().toString()));
        stringViewBinder.setOnItemClickListener(index -> {
            company.setText(index == 0 ? "2号数据" : "默认数据");
            companyId = index == 0 ? 2 : 3;
            window.dismiss();
            // The reload rebuilds both lists; a running timer keeps going and its next tick
            // already sends the new companyId.
            requestIndex();
        });
        window.getAdapter().register(String.class, stringViewBinder);
        window.getItems().addAll(Arrays.asList(options));
        window.getAdapter().notifyDataSetChanged();
    }

    /**
     * Returns the first option that starts with selectedItem, or -1 when none does.
     */
    private int selectedCompanyIndex(String[] options, String selectedItem) {
        for (int i = 0; i < options.length; i++) {
            if (options[i].startsWith(selectedItem)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * needTimerRequest guards finished matches; the timer null check prevents stacking a second
     * schedule.
     */
    private void startTimer() {// 开始定时刷新(每3秒执行一次)
        if (needTimerRequest && timer == null) {// 进行中的比赛，启动计时器
            timer = new Timer();

            timerTask = new TimerTask() {
                @Override
                public void run() {
                    refreshIndex();// 刷新指数
                }
            };

            // A delay of 0 fires the first refresh at once, then every 3000 ms on the Timer's own
            // background thread.
            timer.schedule(timerTask, 0, 3000);
        }
    }

    /* 刷新指数 */
    private void refreshIndex() {
        // Fetches only the latest handicap and over/under values, which are merged into the
        // existing lists rather than replacing them.
        Api.refreshFootballIndex(matchId, companyId, new RequestCallback<RefreshImdlIndex.DataBean>() {
            @Override
            public void onSucceed(RefreshImdlIndex.DataBean data) {
                // Drops replies that arrive after the view is gone or carry no body.
                if (isViewDestroyed || data == null) return;

                /* 刷新让球数据 */
                refreshRangQiu(data);

                /* 刷新大小球数据 */
                refreshBigSmall(data);
            }

            @Override
            public void onFailed(int code, String msg) {
            }

            @Override
            public void onError() {
            }
        });
    }

    /* 刷新大小球数据 */
    private void refreshBigSmall(RefreshImdlIndex.DataBean data) {
        // Skips the merge when the list holds only the placeholder or nothing, since there is no
        // newest row to compare against.
        if (this.bigSmallPointsItems.size() >= 1 &&
                this.bigSmallPointsItems.get(this.bigSmallPointsItems.size() - 1) instanceof LiveImdlRes.ZhiBean) {

            LiveImdlRes.ZhiBean oldBean = (LiveImdlRes.ZhiBean) this.bigSmallPointsItems.get(this.bigSmallPointsItems.size() - 1);
            RefreshImdlIndex.DataBean.OuBean bigSmall_new = data.getOu();

            // A status change always appends a row, for example going from status 1 to status 2.
            if (oldBean.getStatus() != bigSmall_new.getStatus()) {// 1. 状态不相同，新增数据
                add2List_bigSmall(bigSmall_new);
            } else {
                switch (oldBean.getStatus()) { // 2. 状态相同，根据状态比较数据
                    case 0:// 没数据
                        break;
                    case 1:// 早盘未开赛
                        // With both times equal to "早", only the odds are compared; a changed time
                        // appends a row; otherwise nothing changes.
                        if (bigSmall_new.getTime().equals("早") && bigSmall_new.getTime().equals(oldBean.getTime())) {// 时间都是"早"，只需要比较赔率
                            checkColor_bigSmall(oldBean, bigSmall_new);
                        } else if (!bigSmall_new.getTime().equals(oldBean.getTime())) {
                            add2List_bigSmall(bigSmall_new);
                        }
                        break;

                    case 2:// 上半场
                    case 3:
                    case 4:// 中场
                    case 5:// 下半场
                    case 7:// 加时上
                        // In these statuses a new score starts a new row, and the same score only
                        // updates the newest row's odds and colours.
                        if (!oldBean.getScore().equals(bigSmall_new.getScore())) {// 比分不同，添加到最后一条
                            add2List_bigSmall(bigSmall_new);
                        } else {// 比分相同，判断赔率是否变化
                            checkColor_bigSmall(oldBean, bigSmall_new);
                        }
                        break;
                    // In the remaining statuses an unchanged status leaves the list as it is.
                    case 6:// 全场
                        break;

                    case 9:// 单场总结
                        break;

                    case 10:// 主队完场
                        break;
                    case 11:// 客队完场
                        break;

                    case 12:// 上半完场
                        break;

                    case 13:// 点球
                        break;
                    default:
                        break;
                }
            }

            // Notifies even when nothing changed, so any colour reset becomes visible.
            bigSmallPointsAdapter.notifyDataSetChanged();
        }
    }

    /* 将未更新的大小球数据增加到数据集合 */
    private void add2List_bigSmall(RefreshImdlIndex.DataBean.OuBean data) {
        ViseLog.i("新增指数到最后一条： bigSmall_new = " + data.toString());

        LiveImdlRes.ZhiBean dataBean = new LiveImdlRes.ZhiBean();
        dataBean.setTime(data.getTime());
        dataBean.setScore(data.getScore());
        dataBean.setStatus(data.getStatus());
        dataBean.setLeft(data.getEndLeft());
        dataBean.setMiddle(data.getEndMiddle());
        dataBean.setRight(data.getEndRight());
        dataBean.setEndLeft(data.getEndLeft());
        dataBean.setEndMiddle(data.getEndMiddle());
        dataBean.setEndRight(data.getEndRight());
        bigSmallPointsItems.add(dataBean);
    }

    /* 刷新让球数据 */
    private void refreshRangQiu(RefreshImdlIndex.DataBean data) {
        if (this.concedePointsItems.size() >= 1 &&
                this.concedePointsItems.get(this.concedePointsItems.size() - 1) instanceof LiveImdlRes.ZhiBean) {

            LiveImdlRes.ZhiBean oldBean = (LiveImdlRes.ZhiBean) this.concedePointsItems.get(this.concedePointsItems.size() - 1);
            RefreshImdlIndex.DataBean.AsiaBean rangQiu_new = data.getAsia();

            if (oldBean.getStatus() != rangQiu_new.getStatus()) {// 1. 状态不相同，新增数据
                add2List_rangQiu(rangQiu_new);
            } else {
                switch (oldBean.getStatus()) { // 2. 状态相同，根据状态比较数据
                    case 0:// 没数据
                        break;
                    case 1:// 早盘未开赛
                        if (rangQiu_new.getTime().equals("早") && rangQiu_new.getTime().equals(oldBean.getTime())) {// 时间都是"早"，只需要比较赔率
                            checkColor_rangQiu(oldBean, rangQiu_new);
                        } else if (!rangQiu_new.getTime().equals(oldBean.getTime())) {
                            add2List_rangQiu(rangQiu_new);
                        }
                        break;

                    case 2:// 上半场
                    case 3:
                    case 4:// 中场
                    case 5:// 下半场
                    case 7:// 加时上
                        if (!oldBean.getScore().equals(rangQiu_new.getScore())) {// 比分不同，添加到最后一条
                            add2List_rangQiu(rangQiu_new);
                        } else {// 比分相同，判断赔率是否变化
                            checkColor_rangQiu(oldBean, rangQiu_new);
                        }
                        break;
                    case 6:// 全场
                        break;

                    case 9:// 单场总结
                        break;

                    case 10:// 主队完场
                        break;
                    case 11:// 客队完场
                        break;

                    case 12:// 上半完场
                        break;

                    case 13:// 点球
                        break;
                    default:
                        break;
                }
            }

            // Called on every merge that reaches this point, whether a row was appended,
            // recoloured or left unchanged.
            concedePointsAdapter.notifyDataSetChanged();
        }
    }

    /* 比较大小球数据变化的颜色 */
    private void checkColor_bigSmall(LiveImdlRes.ZhiBean oldBean, RefreshImdlIndex.DataBean.OuBean bigSmall_new) {
        LiveImdlRes.ZhiBean zhiBean = (LiveImdlRes.ZhiBean) this.bigSmallPointsItems.get(this.bigSmallPointsItems.size() - 1);// 最后一项

        // 主队变化
        if (bigSmall_new.getEndLeft() > oldBean.getEndLeft()) {// 升高
            zhiBean.setLeftColor(R.color.red_mile2);
        } else if (bigSmall_new.getEndLeft() < oldBean.getEndLeft()) {// 降低
            zhiBean.setLeftColor(R.color.green_ml2);
        } else {// 没变化
            zhiBean.setLeftColor(0);
        }

        // 客队变化
        if (bigSmall_new.getEndRight() > oldBean.getEndRight()) {// 升高
            zhiBean.setRightColor(R.color.red_mile2);
        } else if (bigSmall_new.getEndRight() < oldBean.getEndRight()) {// 降低
            zhiBean.setRightColor(R.color.green_ml2);
        } else {// 没变化
            zhiBean.setRightColor(0);
        }

        // These writes come after the comparisons; done first, every comparison would see equal
        // values.
        zhiBean.setTime(bigSmall_new.getTime());
        zhiBean.setScore(bigSmall_new.getScore());
        zhiBean.setEndLeft(bigSmall_new.getEndLeft());
        zhiBean.setEndMiddle(bigSmall_new.getEndMiddle());
        zhiBean.setEndRight(bigSmall_new.getEndRight());
    }

    /* 停止定时刷新 */
    private void stopTimer() {
        if (timer != null) {
            ViseLog.i("定时器——即时指数——取消执行");
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /* 比较让球数据变化的颜色 */
    private void checkColor_rangQiu(LiveImdlRes.ZhiBean oldBean, RefreshImdlIndex.DataBean.AsiaBean rangQiu_new) {
        LiveImdlRes.ZhiBean zhiBean = (LiveImdlRes.ZhiBean) this.concedePointsItems.get(this.concedePointsItems.size() - 1);// 最后一项

        // 主队变化
        if (rangQiu_new.getEndLeft() > oldBean.getEndLeft()) {// 升高
            zhiBean.setLeftColor(R.color.red_mile2);
        } else if (rangQiu_new.getEndLeft() < oldBean.getEndLeft()) {// 降低
            zhiBean.setLeftColor(R.color.green_ml2);
        } else {// 没变化
            zhiBean.setLeftColor(0);
        }

        // 客队变化
        if (rangQiu_new.getEndRight() > oldBean.getEndRight()) {// 升高
            zhiBean.setRightColor(R.color.red_mile2);
        } else if (rangQiu_new.getEndRight() < oldBean.getEndRight()) {// 降低
            zhiBean.setRightColor(R.color.green_ml2);
        } else {// 没变化
            zhiBean.setRightColor(0);
        }

        // 更新数据
        zhiBean.setTime(rangQiu_new.getTime());
        zhiBean.setScore(rangQiu_new.getScore());
        zhiBean.setEndLeft(rangQiu_new.getEndLeft());
        zhiBean.setEndMiddle(rangQiu_new.getEndMiddle());
        zhiBean.setEndRight(rangQiu_new.getEndRight());
    }

    /* 将未更新的让数据增加到数据集合 */
    private void add2List_rangQiu(RefreshImdlIndex.DataBean.AsiaBean data) {
        ViseLog.i("新增指数到最后一条： rangQiu_new = " + data.toString());

        LiveImdlRes.ZhiBean dataBean = new LiveImdlRes.ZhiBean();
        dataBean.setTime(data.getTime());
        dataBean.setScore(data.getScore());
        dataBean.setStatus(data.getStatus());
        dataBean.setLeft(data.getEndLeft());
        dataBean.setMiddle(data.getEndMiddle());
        dataBean.setRight(data.getEndRight());
        dataBean.setEndLeft(data.getEndLeft());
        dataBean.setEndMiddle(data.getEndMiddle());
        dataBean.setEndRight(data.getEndRight());
        concedePointsItems.add(dataBean);
    }

    private void toDetail(int position) {
        // matchInfo is only set when the DTMain factory was used; the id-only factory passes no
        // team names.
        String homeName = matchInfo == null ? null : matchInfo.getData().getHomeName();
        String awayName = matchInfo == null ? null : matchInfo.getData().getAwayName();
        Log.w("toDetail","position："+position+";compId:"+matchId+";homeName:"+homeName+";awayName:"+awayName+";companyId:"+companyId);
        // The detail screen gets ballType 1, the section position, matchId as a String under
        // compId, the team names and the current companyId.
        Intent intent = new Intent(getActivity(), LiveDetailMainActivity.class);
        intent.putExtra("ballType",1);
        intent.putExtra("position",position);
        intent.putExtra("compId",String.valueOf(matchId));
        intent.putExtra("homeName",homeName);
        intent.putExtra("awayName",awayName);
        intent.putExtra("companyId",companyId);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_immediately_index;
    }
}
