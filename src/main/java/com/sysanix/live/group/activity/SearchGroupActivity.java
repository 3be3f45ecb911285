/*
 * Shows a paged list of chat groups, first as recommendations and then, after an IME search
 * action, as search results for the trimmed query. Each request sends the shared `PAGE` and
 * `PAGE_SIZE`. Its HTTP callback posts to the UI thread, where `setAdapter` merges the page into
 * `groupList` (page 1 replaces, later pages append). `setNoData` then stops the refresh spinners
 * and switches between list, hint and empty views. Recommendation pages are also cached in
 * `groupList_recommend`, so an empty search can show them instead. Join and item taps index into
 * `groupList` by adapter position, and a successful join is marked locally.
 */
package com.sysanix.live.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseSupportActivity;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.group.adapter.RVGroupRecommendMainAdapter;
import com.sysanix.live.group.create.entity.ApplyJoinReq;
import com.sysanix.live.group.create.entity.GroupRecommendRes;
import com.sysanix.live.group.entity.GroupRecommendReq;
import com.sysanix.live.group.entity.GroupSearchReq;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.mine.login.activity.LoginPwdActivity;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.recommend.entity.RecommendMainRes;
import com.sysanix.live.score.basketball.chat.util.KeyBoardUtils;
import com.sysanix.live.score.select.utils.LayoutUtil;
import com.sysanix.live.score.settings.entity.ResTrue;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchGroupActivity extends BaseSupportActivity {

    private RefreshLayout mRefreshLayout;
    private RecyclerView recyclerView_recommend;
    private RVGroupRecommendMainAdapter adapter;

    private List<RecommendMainRes.DataBean.RecListBean> mainList = new ArrayList<>();
    /**
     * One-based page number shared by both modes: reset to 1 by pull-to-refresh and by a new
     * search, raised by load-more.
     */
    private int PAGE = 1;
    private int PAGE_SIZE = 5;
    private int orderBy = 1;
    private EditText search_et;
    private ImageView delete_btn;
    private TextView title;
    private ImageView img_recommend;
    private TextView search_noResult;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_search;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyStatusBarUtils.setDarkMode(this);
        initStatusBarHeight_LinearLayout(R.id.layout_title);
        initView();
        initListener();
        initRefreshLayout();
        getRecommendData();
    }

    private void initRefreshLayout() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        // Pull-to-refresh restarts at page 1 in whichever mode is active, so after a search it
        // re-runs the search, not the recommendations.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> headerRefresh());
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is bumped here. If `toSearch` returns early on empty text, it undoes the bump.
            PAGE++;
            if (isSearch) {
                toSearch();
            } else {
                getRecommendData();
            }
        });
    }

    private void headerRefresh() {
        PAGE = 1;
        if (isSearch) {
            toSearch();
        } else {
            getRecommendData();
        }
    }

    private void initView() {
        title = findViewById(R.id.title);
        img_recommend = findViewById(R.id.img_recommend);
        search_noResult = findViewById(R.id.search_noResult);
        search_et = findViewById(R.id.search_et);
        delete_btn = findViewById(R.id.delete_btn);

        recyclerView_recommend = findViewById(R.id.recyclerView_recommend);
        LayoutUtil.setLinearLayoutVertical(recyclerView_recommend);
    }


    private void getRecommendData() {
        GroupRecommendReq req = new GroupRecommendReq();
        req.setPageNum(PAGE);
        req.setPageSize(PAGE_SIZE);
        String reqJson = JSON.toJSONString(req);
        // The response goes to `setRecommendData`, which does its work on the UI thread.
        new HttpUtils().post(HttpConst.ADDRESS_GROUP_RECOMMEND, reqJson, this::setRecommendData);
    }


    private void setRecommendData(String data) {
        runOnUiThread(() -> {
            try {
                // A parse failure or a response without `data` throws inside the try and is only
                // logged; `setNoData` still runs below, so the spinners stop either way.
                dismissLoading();
                setAdapter(JSON.parseObject(data, GroupRecommendRes.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
            setNoData();
        });
    }

    /**
     * True only when the last search response held a non-empty list; `setNoData` uses it to decide
     * whether to switch to the results view.
     */
    private boolean isSearch_hasData;

    private void setSearchData(String data) {
        runOnUiThread(() -> {
            try {
                dismissLoading();
                GroupRecommendRes obj = JSON.parseObject(data, GroupRecommendRes.class);
                // The checks run left to right, so each getter is only called on a non-null
                // object.
                if (obj == null || obj.getData() == null || obj.getData().getList() == null || obj.getData().getList().size() == 0) {
                    isSearch_hasData = false;
                } else {
                    isSearch_hasData = true;
                }
                setAdapter(obj);
            } catch (Exception e) {
                e.printStackTrace();
            }
            setNoData();
        });
    }

    /**
     * `groupList` is the list the adapter shows and the one click positions index into;
     * `groupList_recommend` only ever collects recommendation pages.
     */
    private List<GroupRecommendRes.DataBean.ListBean> groupList = new ArrayList<>();
    private List<GroupRecommendRes.DataBean.ListBean> groupList_recommend = new ArrayList<>();

    /**
     * With `PAGE_SIZE` 5, page 1 clears and leaves 5 rows and page 2 appends to 10. The adapter is
     * built once over the same list object, so later calls only mutate the list and notify. A null
     * `obj` or `data` throws here, and the caller catches it.
     */
    private void setAdapter(GroupRecommendRes obj) {
        if (PAGE == 1) {
            groupList.clear();
        }
        groupList.addAll(obj.getData().getList());

        // Search results never enter the recommendation cache, so it always holds what the last
        // recommendation pages returned.
        if (!isSearch) {
            if (PAGE == 1) {
                groupList_recommend.clear();
            }
            groupList_recommend.addAll(obj.getData().getList());
        }

        if (adapter == null) {
            adapter = new RVGroupRecommendMainAdapter(this, groupList);
            recyclerView_recommend.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // The listeners are set again on every page and always read the current `groupList`. An
        // `isJoin` above 0 counts as already joined and opens the chat; otherwise a join request
        // is sent.
        adapter.setOnJoinListener(position -> {
            if (groupList.get(position).getIsJoin() > 0) {
                toGroupChat(position);
            } else {
                applyJoin(position);
            }
        });
        adapter.setOnItemClickListener(position -> {

            if (groupList.get(position).getIsJoin() > 0) {
                toGroupChat(position);
            } else {
                // Non-members open the group detail screen with the id and the join flag instead
                // of the chat.
                Intent intent = new Intent(this, GroupImfoActivity.class);
                intent.putExtra("groupId", groupList.get(position).getId());
                intent.putExtra("jsJoin", groupList.get(position).getIsJoin());
                startActivity(intent);
            }

        });
    }

    /**
     * Without auto-login it only opens the login screen and sends nothing. The position is
     * captured and reused when the response arrives.
     */
    private void applyJoin(int position) {
        if (!LoginService.isAutoLogin()) {
            startActivity(new Intent(this, LoginPwdActivity.class));
            return;
        }
        ApplyJoinReq req = new ApplyJoinReq();
        req.setGroupId(groupList.get(position).getId());
        String reqJson = JSON.toJSONString(req);
        new HttpUtils().post(HttpConst.ADDRESS_GROUP_APPLY_JOIN, reqJson, data -> applyResult(data, position));
    }

    private void applyResult(String data, int position) {
        runOnUiThread(() -> {
            try {
                ResTrue result = JSON.parseObject(data, ResTrue.class);
                if (result.getCode() == ResConst.RES_CODE_SUCCESS) {
                    // On success the row is set to joined locally, with no reload, so the next tap
                    // on it opens the chat.
                    groupList.get(position).setIsJoin(1);
                    adapter.notifyDataSetChanged();
                } else {
                    toast(result.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                toastError();
            }
        });
    }

    private void toGroupChat(int position) {
        Intent intent = new Intent(this, GroupChatActivity.class);
        intent.putExtra("groupId", groupList.get(position).getId());
        intent.putExtra("groupNum", groupList.get(position).getGroupNum());
        startActivity(intent);
    }


    private void initListener() {
        findViewById(R.id.backBtn).setOnClickListener(view -> finish());
        findViewById(R.id.delete_btn).setOnClickListener(v -> {
            // Setting empty text fires the `TextWatcher`, which hides this button. The list and
            // the search mode are left as they are.
            search_et.setText("");
        });
        // A search action switches to search mode and restarts at page 1. Returning true consumes
        // the action; other actions fall through to the default handling.
        search_et.setOnEditorActionListener((v, actionId, event) -> {
            // 3 is the IME "search" action
            if (actionId == 3) {
                KeyBoardUtils.hideKeyBoard(this, v);
                isSearch = true;
                PAGE = 1;
                toSearch();

                return true;
            }
            return false;
        });
        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button's visibility follows the trimmed text on every change, so text made
                // only of spaces keeps it hidden.
                showDeleteBtn();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Blank or whitespace-only text sends no request. The spinners are stopped here and a
     * load-more page bump is undone. The query is trimmed before it is sent.
     */
    private void toSearch() {
        if (search_et.getText().toString().trim().length() == 0) {
            if (PAGE > 1) {
                PAGE--;
            }
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            return;
        }
        GroupSearchReq groupSearchReq = new GroupSearchReq();
        groupSearchReq.setPageNum(PAGE);
        groupSearchReq.setPageSize(PAGE_SIZE);
        groupSearchReq.setQuery(search_et.getText().toString().trim());

        String reqJson = JSON.toJSONString(groupSearchReq);
        // Search responses go to `setSearchData`, which records whether the page was empty before
        // merging it.
        new HttpUtils().post(HttpConst.ADDRESS_GROUP_SEARCH, reqJson, new HttpUtils.CallBack() {
            @Override
            public void execute(String data) {
                setSearchData(data);
            }
        });

    }

    private void showDeleteBtn() {
        if (search_et.getText().toString().trim().length() == 0) {
            delete_btn.setVisibility(View.GONE);
        } else {
            delete_btn.setVisibility(View.VISIBLE);
        }
    }

    private boolean isSearch;

    /**
     * Stops both spinners first, whatever the outcome. In search mode an empty merged list shows
     * the no-result hint and the recommendation header and copies the cached recommendations into
     * the shown list. In recommendation mode an empty list hides the list and shows the no-data
     * layout.
     */
    private void setNoData() {
        try {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            if (isSearch) {
                // no search results: show the recommended groups instead
                if (groupList.size() == 0) {
                    search_noResult.setVisibility(View.VISIBLE);
                    img_recommend.setVisibility(View.VISIBLE);
                    groupList.addAll(groupList_recommend);
                    adapter.notifyDataSetChanged();
                }else {
                    // A non-empty list after an empty search response, such as a later page with
                    // no rows, leaves the current views as they are.
                    if (isSearch_hasData) {
                        title.setText("搜索结果");
                        search_noResult.setVisibility(View.GONE);
                        img_recommend.setVisibility(View.GONE);
                        recyclerView_recommend.setVisibility(View.VISIBLE);
                        findViewById(R.id.layout_noData).setVisibility(View.GONE);
                    }
                }

            } else {
                // Recommendation mode always hides the no-result hint and shows the recommendation
                // header.
                search_noResult.setVisibility(View.GONE);
                img_recommend.setVisibility(View.VISIBLE);
                if (groupList.size() == 0) {
                    recyclerView_recommend.setVisibility(View.GONE);
                    findViewById(R.id.layout_noData).setVisibility(View.VISIBLE);
                } else {
                    title.setText("推荐群组");
                    recyclerView_recommend.setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_noData).setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
