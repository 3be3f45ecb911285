/*
 * Shows an expert's profile header above two project tabs. onCreateView restores compId, inflates
 * the layout and posts a detail request. The response is parsed on the UI thread into the shared
 * bean. It then fills the avatar, name and collapsible description and wires the follow button,
 * and only after that creates the child fragments and the tab bar, because both need bean. A
 * follow click posts the target state; on success, bean and the button are updated, and on failure
 * the server message is shown.
 */
package com.sysanix.live.mine.expert.detail;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sysanix.live.R;
import com.sysanix.live.activity.main.BaseSupportFragment;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.fragmentation.event.TabSelectedEvent;
import com.sysanix.live.fragmentation.view.BottomBar3;
import com.sysanix.live.fragmentation.view.BottomBarTab2;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.mine.expert.entity.ExpAttentionReq;
import com.sysanix.live.mine.expert.entity.ExpDetailReq;
import com.sysanix.live.mine.expert.entity.ExpDetailRes;
import com.sysanix.live.mine.expert.main.fragment.AllExpertFragment;
import com.sysanix.live.mine.login.activity.LoginPwdActivity;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.mine.util.ExpertConst;
import com.sysanix.live.score.football.detail.indexnumber.fragment.ExpertDetailProjectMainFragment;
import com.sysanix.live.utils.ImageUtils;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * 功能描述：专家详情
 */
public class ExpertDetailMainFragment extends BaseSupportFragment {
    /**
     * Index of the child fragment shown first when the tabs are loaded.
     */
    private static final int FIRST = 0;
    private View view;
    private BottomBar3 mBottomBar;
    /**
     * mTitles2 and mFragments are index-aligned: tab i shows mFragments.get(i), so both lists must
     * be filled in the same order.
     */
    private List<String> mTitles2 = new ArrayList<>();
    private List<SupportFragment> mFragments = new ArrayList<>();
    /**
     * Expert id as text; getData parses it with Integer.parseInt, which throws on null or
     * non-numeric values.
     */
    private String compId;
    private TextView attention;
    /**
     * Set only when the detail response arrives; the click handlers, setDesc and initFragment all
     * read it, so none of them may run before setData.
     */
    private ExpDetailRes.DataBean bean;
    /**
     * Current expand state of the description; only the img_expend click handler flips it.
     */
    private boolean isExpend = false;

    /**
     * compId is kept in a field and in the arguments bundle, so it can be read back after process
     * death or recreation.
     */
    public static ExpertDetailMainFragment newInstance(String compId) {
        Bundle args = new Bundle();
        args.putString("compId", compId);
        ExpertDetailMainFragment fragment = new ExpertDetailMainFragment();
        fragment.compId = compId;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment recreated by the system comes back without the field set, so compId is read
        // back from the arguments bundle.
        if (compId == null && getArguments() != null) {
            compId = getArguments().getString("compId");
        }
        view = inflater.inflate(R.layout.fr_expert_detail_main, container, false);
        MyStatusBarUtils.setMainColor(getActivity());
        // Views are looked up before the request is posted, because the response handler writes to
        // attention and mBottomBar.
        initView();
        initTitle();
        getData();
        return view;
    }

    private void initView() {
        attention = (TextView) view.findViewById(R.id.attention);
        mBottomBar = (BottomBar3) view.findViewById(R.id.bottomBar);
    }

    private void initTitle() {
        // Back finishes the whole host activity instead of popping this fragment; requireNonNull
        // throws if the fragment is no longer attached.
        view.findViewById(R.id.btn_back).setOnClickListener(v -> Objects.requireNonNull(getActivity()).finish());
    }

    /**
     * Creates two ExpertDetailProjectMainFragment children, with arguments 1 and 2, and shows the
     * one at index FIRST; it relies on bean already being set.
     */
    private void initFragment() {
        SupportFragment firstFragment = findChildFragment(AllExpertFragment.class);
        if (firstFragment == null) {
            mFragments.add(ExpertDetailProjectMainFragment.getInstance(compId,bean,1));
            mFragments.add(ExpertDetailProjectMainFragment.getInstance(compId,bean,2));
            loadMultipleRootFragment(R.id.fl_tab_container, FIRST,
                    mFragments.toArray(new SupportFragment[mFragments.size()]));
        }
    }

    /**
     * Adds one tab per title, so tab 0 ("近7天") shows the fragment created with 1 and tab 1 shows
     * the one created with 2.
     */
    private void initBottomBarTab() {
        mTitles2.add("近7天");
        mTitles2.add("近15天");
        for (int i = 0; i < mTitles2.size(); i++) {
            mBottomBar.addItem(new BottomBarTab2(_mActivity, 0,
                    0, mTitles2.get(i), R.color.colorPrimaryTextDark, true));
        }
        // Switching tabs shows the fragment at the new position and hides the previous one; any
        // exception, such as a position outside mFragments, is only printed.
        mBottomBar.setOnTabSelectedListener(new BottomBar3.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prevPosition) {
                try {
                    showHideFragment((ISupportFragment) mFragments.get(position), (ISupportFragment) mFragments.get(prevPosition));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabUnselected(int position) {
            }

            // Re-tapping the selected tab posts a TabSelectedEvent on the activity-scoped event
            // bus so that subscribers can react.
            @Override
            public void onTabReselected(int position) {
                // 响应BottomBar的重复点击
                EventBusActivityScope.getDefault(_mActivity).post(new TabSelectedEvent(position));
            }
        });
    }
    /**
     * Builds an ExpDetailReq with eid parsed from compId and type 1, serializes it with fastjson
     * and posts it; the raw response string is handed to setData.
     */
    private void getData() {
        ExpDetailReq req = new ExpDetailReq();
        req.setEid(Integer.parseInt(compId));
        req.setType(1);
        String jsonData = JSON.toJSONString(req);
        new HttpUtils().post(HttpConst.ADDRESS_FB_EXPERT_DETAIL_HEADER, jsonData,
                response -> setData(response));
    }
    /**
     * Returns when the fragment is detached. Otherwise all parsing and view work is posted with
     * runOnUiThread, so it runs on the UI thread whichever thread delivers the response.
     */
    private void setData(String json) {
        if (getActivity() == null) {
            return;
        }
        ExpertDetailMainFragment fragment = this;
        getActivity().runOnUiThread(() -> {
            // A parse failure or a null data object, which makes the bean.getHeadImage() call
            // throw, is caught and printed; the header then stays unfilled and no tabs are
            // created.
            try {
                ExpDetailRes res = JSON.parseObject(json, ExpDetailRes.class);
                bean = res.getData();
                ImageUtils.loadCircle(fragment.getActivity(), bean.getHeadImage(),
                        R.mipmap.my_nor_head, (ImageView) view.findViewById(R.id.icon));
                ((TextView) view.findViewById(R.id.name)).setText(bean.getName());
                setDesc();
                showAttention(bean.getFollow());
                // The handler reads bean.getFollow() at click time, so it sees updates made by
                // setAttention. Any value other than TYPE_ATTENTION_NONE sends 0, including the
                // mutual state.
                attention.setOnClickListener(v -> {
                    // When LoginService.isAutoLogin() is false, the login screen opens and no
                    // request is sent.
                    if (LoginService.isAutoLogin()) {
                        if (bean.getFollow() == ExpertConst.TYPE_ATTENTION_NONE) {
                            sendAttention(bean.getId(), 1);
                        } else {
                            sendAttention(bean.getId(), 0);
                        }
                    } else {
                        startActivity(new Intent(getActivity(), LoginPwdActivity.class));
                    }
                });
                // Tabs are built only at this point, once bean is set, because each child fragment
                // is created with bean.
                initFragment();
                initBottomBarTab();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
    private void setDesc() {
        // The description is limited to 2 lines; whether the expand toggle appears is decided
        // after layout in setMaxEcplise.
        setMaxEcplise((TextView) view.findViewById(R.id.desc), 2, bean.getDescription());
        setExpendOnClick();
    }

    /**
     * Expanded removes the line limit and the ellipsis. Collapsed fixes the view at exactly two
     * lines with an end ellipsis. The toggle image is swapped to match either state.
     */
    private void setExpend(boolean isExpend) {
        if (isExpend) {
            ((TextView)view.findViewById(R.id.desc)).setMaxLines(Integer.MAX_VALUE);
            ((TextView)view.findViewById(R.id.desc)).setEllipsize(null);
            ((ImageView)view.findViewById(R.id.img_expend)).setImageResource(R.drawable.push_plan_white_close);
        } else {
            ((TextView)view.findViewById(R.id.desc)).setLines(2);
            ((TextView)view.findViewById(R.id.desc)).setEllipsize(TextUtils.TruncateAt.END);
            ((ImageView)view.findViewById(R.id.img_expend)).setImageResource(R.drawable.push_plan_white_an);
        }
    }

    /**
     * Each click flips isExpend and reapplies the matching layout, so the state and the view
     * always agree.
     */
    private void setExpendOnClick() {
        view.findViewById(R.id.img_expend).setOnClickListener(v -> {
            if(isExpend) {
                isExpend = false;
                setExpend(isExpend);
            } else {
                isExpend = true;
                setExpend(isExpend);
            }
        });
    }


    public void setMaxEcplise(TextView mTextView, final int maxLines, final String text) {
        /**
         * setMaxEcplise中设置TextView的文本,
         * 并且注册了一个全局布局监听OnGlobalLayoutListener，在布局完成后根据行数决定是否显示展开按钮。
         */
        mTextView.setText(text);
        // The line count is only known after layout, so the decision waits for a global layout
        // pass.
        ViewTreeObserver observer = mTextView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViseLog.i("mTextView 行数：" + mTextView.getLineCount());
                // With maxLines 2, a description laid out in 3 lines collapses to two lines and
                // shows the toggle; one laid out in 2 lines or fewer hides it.
                if (mTextView.getLineCount() > maxLines) {
                    setExpend(false);
                    view.findViewById(R.id.img_expend).setVisibility(View.VISIBLE);
                    // 移除
                    removeGlobalOnLayoutListener(mTextView.getViewTreeObserver(), this);
                } else {
                    view.findViewById(R.id.img_expend).setVisibility(View.GONE);
                    // Both branches unregister the listener so the check runs once; a global
                    // layout listener fires on every layout pass, including the relayout caused by
                    // setExpend. The observer is fetched again because an earlier one may no
                    // longer be alive.
                    removeGlobalOnLayoutListener(mTextView.getViewTreeObserver(), this);
                }
            }
        });
    }

    /**
     * 从ViewTreeObserver移除布局监听
     */
    public void removeGlobalOnLayoutListener(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener victim) {
        // A null observer is ignored.
        if (observer == null)
            return;
        // Below API 16 only removeGlobalOnLayoutListener exists; newer levels use
        // removeOnGlobalLayoutListener.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            observer.removeGlobalOnLayoutListener(victim);
        } else {
            observer.removeOnGlobalLayoutListener(victim);
        }
    }

    /**
     * Maps a follow state to the button's text, color, icon and background; a value matching none
     * of the three ExpertConst constants leaves the button as it was.
     */
    private void showAttention(int follow) {
        if (follow == ExpertConst.TYPE_ATTENTION_NONE) {
            attention.setText("关注");
            attention.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
            Drawable drawable = getResources().getDrawable(R.drawable.focus_add_green);
            // setCompoundDrawables draws a drawable only within explicit bounds, so it is sized to
            // its minimum width and height here.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            attention.setCompoundDrawables(drawable, null, null, null);
            attention.setBackground(getResources().getDrawable(R.drawable.round_corner_attention_expert_true_white));
        } else if (follow == ExpertConst.TYPE_ATTENTION_HAVE) {
            attention.setText("已关注");
            attention.setTextColor(getActivity().getResources().getColor(R.color.white));
            Drawable drawable = getResources().getDrawable(R.drawable.focus_has);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            attention.setCompoundDrawables(drawable, null, null, null);
            attention.setBackground(getResources().getDrawable(R.drawable.round_corner_attention_expert_false));
        } else if(follow == ExpertConst.TYPE_ATTENTION_MUTUAL){
            attention.setText("相互关注");
            attention.setTextColor(getActivity().getResources().getColor(R.color.white));
            // The mutual state has no icon, so any icon from an earlier state is cleared.
            attention.setCompoundDrawables(null, null, null, null);
            attention.setBackground(getResources().getDrawable(R.drawable.round_corner_attention_expert_false));
        }
    }

    /**
     * Posts the target follow state for expert eid, together with the client IP and os code 3; the
     * response and the same follow value are passed to setAttention.
     */
    private void sendAttention(int eid, int follow) {
        ExpAttentionReq req = new ExpAttentionReq();
        req.setEid(eid);
        req.setFollow(follow);
        req.setIp(HttpConst.getIP());
        req.setOs(3);
        String jsonData = JSON.toJSONString(req);
        new HttpUtils().post(HttpConst.ADDRESS_FB_EXPERT_ATTENTION, jsonData,
                response -> setAttention(response, follow));
    }

    private void setAttention(String json, int follow) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            try {
                JSONObject jsonObject = JSONObject.parseObject(json);
                // The cast assumes code is an integer in the JSON; a missing or non-integer code
                // throws and is only printed, which leaves bean and the button unchanged.
                int code = (int) jsonObject.get("code");
                if (code == ResConst.RES_CODE_SUCCESS) {
                    // On success bean is updated before the button is redrawn, so the next click
                    // sends the opposite value; for example, follow 1 sets bean's follow to 1 and
                    // calls showAttention(1).
                    if (follow == 1) {
                        bean.setFollow(1);
                        showAttention(1);
                    } else if (follow == 0) {
                        bean.setFollow(0);
                        showAttention(0);
                    }
                } else {
                    // For any other code, the response's message field is shown as a toast.
                    toast((String) JSONObject.parseObject(json).get("message"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
    /**
     * Starts targetFragment through this fragment with start(), so it is pushed from this fragment
     * rather than from inside the tab container.
     */
    public void startBrotherFragment(SupportFragment targetFragment) {
        start(targetFragment);
    }

}
