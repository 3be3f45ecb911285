/*
 * Shows one community circle: it resolves the circle from the launch extras, loads its details
 * over the network, and fills a collapsing header above two tabs of post lists. onCreate picks the
 * id, initData calls getCircleDetail, and that request's success path stores circleInfo and runs
 * setData, which also hands the id to each CirclePostFragment. circleInfo is shared by the follow
 * toggle, which does nothing until it is set, and by the header rendering. While the page scrolls,
 * the app-bar listener cross-fades the large info block against the compact toolbar header, and a
 * successful return from the posting screen refreshes both tabs.
 */
package com.sysanix.live.community.subActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseTabActivity;
import com.sysanix.live.community.entity.Circle;
import com.sysanix.live.community.entity.CircleRes;
import com.sysanix.live.community.subFragment.CirclePostFragment;
import com.sysanix.live.http.Api;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.mine.login.activity.LoginPwdActivity;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.score.football.detail.imdl.view.CircleImageView;
import com.sysanix.live.score.settings.entity.ResTrue;
import com.sysanix.live.utils.ImageUtils;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.utils.ToastUtils;
import com.sysanix.live.utils.Utils;
import com.sysanix.live.widget.AppBarStateChangeListener;
import com.sysanix.live.widget.DiffSizeTextPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * <p>类说明           ：圈子详情页面</p>
 */
public class CircleMainActivity extends BaseTabActivity {
    /**
     * Intent extra keys; a launch supplies one of them, and onCreate gives the Circle object
     * precedence over the bare id.
     */
    private static final String EXTRA_CIRCLE_ID = "extra_circle_id";
    private static final String EXTRA_CIRCLE = "extra_circle";


    /**
     * Launches with an id only, so the header stays empty until the detail request returns. A
     * Context that is not an Activity, such as the application context, needs
     * FLAG_ACTIVITY_NEW_TASK before startActivity will accept the intent.
     */
    public static void startActivity(Context context, int circleId) {
        Intent intent = new Intent(context,CircleMainActivity.class);
        intent.putExtra(EXTRA_CIRCLE_ID,circleId);
        if(context instanceof Activity){
            context.startActivity(intent);
        }else{
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
    /**
     * Passes the whole Circle as a Parcelable extra, and onCreate takes the id from it; circleInfo
     * is therefore already set, so the follow buttons work before the detail request finishes.
     */
    public static void startActivity(Context context, Circle circle) {
        Intent intent = new Intent(context,CircleMainActivity.class);
        intent.putExtra(EXTRA_CIRCLE,circle);
        if(context instanceof Activity){
            context.startActivity(intent);
        }else{
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @BindView(R.id.iv_header_bg)
    ImageView ivHeaderBg;
    @BindView(R.id.icon_circle_header)
    CircleImageView iconCircleHeader;
    @BindView(R.id.tv_btn_add_attention_header)
    TextView tvBtnAddAttentionHeader;
    @BindView(R.id.iv_logo_circle)
    ImageView ivLogoCircle;
    @BindView(R.id.tv_btn_add_attention)
    TextView tvBtnAddAttention;
    @BindView(R.id.tv_circle_name)
    TextView tvCircleName;
    @BindView(R.id.tv_discuss_count)
    TextView tvDiscussCount;
    @BindView(R.id.tv_attention_count)
    TextView tvAttentionCount;
    @BindView(R.id.tv_circle_desc)
    TextView tvDesc;
    @BindView(R.id.layout_circle_info)
    ConstraintLayout layoutCircleInfo;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    /**
     * Id used for the detail request, the follow request and the fragments; -1 means no usable
     * extra arrived.
     */
    private int circleId;
    /**
     * Holds either the Circle passed at launch or the one returned by the detail request, which
     * replaces it. It stays null while neither is available.
     */
    private Circle circleInfo;
    /**
     * Request code that onActivityResult matches to recognise a return from PostingActivity.
     */
    private static final int RQ_POSITING = 1234;


    @Override
    protected String[] setTabs() {
        // Tab labels, whose order must match the fragment order in setFragments (index 0, then 1).
        return new String[]{"最新发布", "最新回复"};
    }

    @Override
    protected List<Fragment> setFragments() {
        List<Fragment> frags = new ArrayList<>();
        // Each fragment is created with its tab index only; it receives the circle id later, in
        // setData.
        frags.add(CirclePostFragment.newInstance(0));
        frags.add(CirclePostFragment.newInstance(1));
        return frags;
    }

    /**
     * 是否使用暗色字体
     */
    @Override
    protected boolean darkFont() {
        return false;
    }

    @Override
    protected int setStatusBarColorInt() {
        return Color.WHITE;
    }

    @Override
    protected void initView() {
        super.initView();
        // Title, small header icon and header follow button start fully transparent because the
        // bar starts expanded. The next statement sets the info block's top margin to the action
        // bar height plus the status bar height, so the block sits below the toolbar area.
        Utils.setViewAlpha(0F,tvTitle,iconCircleHeader,tvBtnAddAttentionHeader);
        ((ViewGroup.MarginLayoutParams)layoutCircleInfo.getLayoutParams()).topMargin = ImmersionBar.getActionBarHeight(this) + ImmersionBar.getStatusBarHeight(this);
        appBarLayout.addOnOffsetChangedListener(appBarStateChangeListener);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // A Circle extra wins over a bare id; when neither is present, getIntExtra falls back to
        // -1.
        circleInfo = getIntent().getParcelableExtra(EXTRA_CIRCLE);
        if(circleInfo != null){
            circleId = circleInfo.getId();
        }else{
            circleId = getIntent().getIntExtra(EXTRA_CIRCLE_ID, -1);
        }
        // No id came from either extra, so an error toast is shown and the screen closes.
        if (circleId == -1) {
            ToastUtils.showCenter(R.string.circle_id_error);
            finish();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_main;
    }

    @Override
    protected boolean setAdjustMode() {
        return false;
    }

    @Override
    protected void initData() {
        // Only starts the load; results arrive later in getCircleDetail's callbacks.
        getCircleDetail();
    }

    @Override
    protected IPagerTitleView createTitleView(Context context, int index) {
        DiffSizeTextPagerTitleView simplePagerTitleView = new DiffSizeTextPagerTitleView(context);
        // mTabs holds the setTabs labels, so index picks the matching label.
        simplePagerTitleView.setText(mTabs[index]);
        simplePagerTitleView.setNormalColor(getResources().getColor(R.color.text_gray));
        simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorPrimaryTextDark));
        simplePagerTitleView.setNormalFace(Typeface.DEFAULT);
        simplePagerTitleView.setSelectedFace(Typeface.DEFAULT_BOLD);
        // Normal and selected sizes are both 15, so selection changes only the colour and the
        // weight.
        simplePagerTitleView.setNormalSize(15);
        simplePagerTitleView.setSelectedSize(15);
        // Tapping a title switches the pager page and calls onTabSelect directly, which does
        // nothing here.
        simplePagerTitleView.setOnClickListener(v -> {
            mViewPager.setCurrentItem(index);
            onTabSelect(index);
        });
        return simplePagerTitleView;
    }

    @Override
    protected IPagerIndicator createIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        indicator.setLineWidth(UIUtil.dip2px(context, 30));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(getResources().getColor(R.color.colorPrimary));
        indicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
        indicator.setYOffset(UIUtil.dip2px(context, 3));
        return indicator;
    }

    @Override
    protected void onTabSelect(int position) {
    }

    @OnClick({R.id.tv_btn_add_attention_header, R.id.tv_btn_add_attention})
    public void onViewClicked(View view) {
        // Logged-out users are sent to the login screen instead.
        if(!LoginService.isAutoLogin()){
            LoginPwdActivity.enterLogin(this);
            return;
        }
        // circle detail not loaded yet
        if (circleInfo == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_btn_add_attention_header:
            case R.id.tv_btn_add_attention:
                // Sends the opposite of the current state: follow 1 sends 0, and any other value
                // sends 1. The local state flips only after the server confirms, so a failed
                // request leaves both buttons unchanged.
                Api.requestCommunityFollow(circleId, circleInfo.getFollow() == 1 ? 0 : 1, new RequestCallback<ResTrue>() {
                    @Override
                    public void onSucceed(ResTrue result) {
                        if (result != null && result.isData()) {
                            // Flips the state, then re-renders both the large button and the
                            // toolbar button so they stay in step; selected state and label both
                            // follow follow == 1.
                            circleInfo.setFollow(circleInfo.getFollow() == 1 ? 0 : 1);
                            tvBtnAddAttention.setSelected(circleInfo.getFollow() == 1);
                            tvBtnAddAttentionHeader.setSelected(circleInfo.getFollow() == 1);
                            tvBtnAddAttention.setText(circleInfo.getFollow() == 1 ? "已关注" : "关注");
                            tvBtnAddAttentionHeader.setText(circleInfo.getFollow() == 1 ? "已关注" : "关注");
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showCenter(message);
                        } else {
                            // follow still holds the old value here, so 1 picks the
                            // unfollow-failed text and any other value picks the follow-failed
                            // text.
                            ToastUtils.showCenter(circleInfo.getFollow() == 1 ? "取消关注失败，请稍后重试！" : "关注失败，请稍后重试！");
                        }
                    }

                    @Override
                    public void onError() {
                        ToastUtils.showCenter(circleInfo.getFollow() == 1 ? "取消关注失败，请稍后重试！" : "关注失败，请稍后重试！");
                    }
                });
                break;
        }
    }

    private void getCircleDetail(){
        // Each callback returns early once the activity is destroyed, so a late response never
        // updates this screen.
        Api.requestCommunityCircleDetail(circleId, new RequestCallback<CircleRes>() {
            @Override
            public void onSucceed(CircleRes res) {
                if(isDestroyed) return;
                // A response without data is treated as a failure, and circleInfo keeps its
                // earlier value.
                if (res.getData() != null)  {
                    circleInfo = res.getData();
                    setData();
                }else{
                    ToastUtils.showCenter(R.string.toast_request_circle_info_fail);
                }

            }

            @Override
            public void onFailed(int code, String message) {
                if(isDestroyed) return;
                // The server's message is shown when present; an empty one falls back to the
                // generic string resource.
                if(TextUtils.isEmpty(message)){
                    ToastUtils.showCenter(R.string.toast_request_circle_info_fail);
                }else{
                    ToastUtils.showCenter(message);
                }
            }

            @Override
            public void onError() {
                if(isDestroyed) return;
                ToastUtils.showCenter(R.string.toast_request_circle_info_fail);
            }
        });
    }

    private void setData(){
        // Renders the loaded circle into both the large header and the compact toolbar header,
        // then gives the id to each fragment.
        Log.w(TAG,circleInfo.toString());
        tvCircleName.setText(circleInfo.getTitle());
        tvTitle.setText(circleInfo.getTitle());
        // The background is sized to the screen width, and both logo views load the same image at
        // 60dp with 4dp corners.
        ImageUtils.loadImageForSize(ivHeaderBg,circleInfo.getBackgroundImg(),R.mipmap.analysis_nav_bg,ResourceUtils.getScreenWidth());
        ImageUtils.loadImageForSizeWithCorner(ivLogoCircle,circleInfo.getLogo(),ResourceUtils.dp2px(60F),ResourceUtils.dp2px(4F));
        ImageUtils.loadImageForSizeWithCorner(iconCircleHeader,circleInfo.getLogo(),ResourceUtils.dp2px(60F),ResourceUtils.dp2px(4F));
        tvAttentionCount.setText(String.valueOf(circleInfo.getFans()));
        tvDiscussCount.setText(String.valueOf(circleInfo.getPostNum()));
        tvDesc.setText(circleInfo.getDescription());
        tvBtnAddAttention.setSelected(circleInfo.getFollow() == 1);
        tvBtnAddAttention.setText(circleInfo.getFollow() == 1 ? "已关注" : "关注");
        tvBtnAddAttentionHeader.setSelected(circleInfo.getFollow() == 1);
        tvBtnAddAttentionHeader.setText(circleInfo.getFollow() == 1 ? "已关注" : "关注");
        // The casts hold because setFragments adds only CirclePostFragment instances.
        for (int i = 0; i < mFragments.size(); i++) {
            CirclePostFragment frag = (CirclePostFragment) mFragments.get(i);
            frag.setCircleId(circleId);
        }
    }
    @OnClick(R.id.floating_button_posting)
    public void onViewClicked() {
        if(LoginService.isAutoLogin()){
            // Posting is opened for a result so that a successful post can refresh the lists.
            startActivityForResult(new Intent(this,PostingActivity.class),RQ_POSITING);
        }else{
            LoginPwdActivity.enterLogin(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.w(TAG,"onActivityResult" + requestCode + "::" + resultCode);
        // -1 is Activity.RESULT_OK; only then do both tabs auto-refresh, since the new post may
        // appear in either list.
        if(requestCode == RQ_POSITING && resultCode == -1){
            for (int i = 0; i < mFragments.size(); i++) {
                CirclePostFragment frag = (CirclePostFragment) mFragments.get(i);
                frag.autoRefresh();
            }
        }
    }

    /**
     * Drives the header cross-fade from the app bar's scroll offset.
     */
    private AppBarStateChangeListener appBarStateChangeListener = new AppBarStateChangeListener() {
        @Override
        public void onStateChanged(AppBarLayout appBarLayout, State state) {
            // Only the expanded and collapsed states trigger an action; any other state is ignored
            // here.
            if (state == State.EXPANDED) {
                Utils.hideView();
            } else if (state == State.COLLAPSED) {
                Utils.showView();
            }
        }

        @Override
        public void onOffsetChanged(int offset) {
            Log.w("onOffsetChanged",offset + "::" + appBarLayout.getTotalScrollRange());
            // The fraction (offset + range) / range is 1 at offset 0 and 0 at minus the range. For
            // example, with a range of 400 and an offset of -100 the info block gets alpha 300/400
            // = 0.75 and the toolbar items get 0.25, so the two alphas always sum to 1.
            Utils.setViewAlpha((offset + appBarLayout.getTotalScrollRange()) * 1.0F/appBarLayout.getTotalScrollRange(),layoutCircleInfo);
            Utils.setViewAlpha(1.0F - (offset + appBarLayout.getTotalScrollRange()) * 1.0F/appBarLayout.getTotalScrollRange(),tvTitle,iconCircleHeader,tvBtnAddAttentionHeader);
        }
    };
}
