/*
 * Home screen that hosts the main tabs in a ViewPager kept in step with a BottomBar, and that
 * starts background work when it opens. initMaps registers each tab key with a BottomBarTab and a
 * fragment; initView then walks the ordered keys from MenuUtil.getTabBar to build the bar and the
 * page list in the same order, picks a pager adapter by page count, and keeps bar, pager and
 * status bar styling in step on each switch. initData asks for storage permissions, starts the
 * socket services, may start the match timer service, shows the privacy dialog, checks for
 * updates, and refreshes cached gift images when the server's gift list is newer. setCurrentItem
 * and goHotScore let other code jump to a tab by key, optionally choosing a page inside the score
 * fragment.
 */
package com.sysanix.live.activity.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.sysanix.live.R;
import com.sysanix.live.base.AmountsPagerAdapter;
import com.sysanix.live.base.BaseActivity;
import com.sysanix.live.base.FewPagerAdapter;
import com.sysanix.live.commom.dialog.CustomUserDialog;
import com.sysanix.live.commom.util.SharedPreferencesUtil;
import com.sysanix.live.commom.util.VersionUtils;
import com.sysanix.live.community.CommunityFragment;
import com.sysanix.live.data.main.ScoreMainFragment;
import com.sysanix.live.data.main.TabGroupFragment;
import com.sysanix.live.fragmentation.view.BottomBar;
import com.sysanix.live.fragmentation.view.BottomBarTab;
import com.sysanix.live.http.Api;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.imformation.main.InformationFragment;
import com.sysanix.live.live.entity.GiftBean;
import com.sysanix.live.live.entity.GiftListResponse;
import com.sysanix.live.mine.login.activity.AgreementActivity;
import com.sysanix.live.mine.login.activity.PrivacyActivity;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.recommend.fragment.ExpertMainFragment2;
import com.sysanix.live.recommend.fragment.RecommendMainFragment;
import com.sysanix.live.score.fragment.MineFragment;
import com.sysanix.live.socket.util.BBSocketUtil;
import com.sysanix.live.socket.util.SocketUtil;
import com.sysanix.live.utils.AppUtil;
import com.sysanix.live.utils.ImageUtils;
import com.sysanix.live.utils.MenuUtil;
import com.sysanix.live.utils.Utils;
import com.vise.log.ViseLog;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity {

    @BindView(R.id.bottomBar)
    BottomBar mBottomBar;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private List<Fragment> mFragments;
    /**
     * Both maps use the same string keys; a key's tab and fragment end up at the same index
     * because initView adds them in one loop.
     */
    private Map<String,Fragment> fragmentMap = new HashMap<>();
    private Map<String,BottomBarTab> bottomBarTabMap = new HashMap<>();
    /**
     * Ordered tab keys from MenuUtil; only keys present in the maps become tabs or pages.
     */
    private List<String> tabBars;

    @Override
    protected boolean darkFont() {
        return false;
    }

    @Override
    protected int setStatusBarColorInt() {
        // 0 as an ARGB int is a fully transparent color.
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }



    @Override
    protected void initData() {

        logPermissions();

        // SocketUtil and BBSocketUtil each start their own client service.
        SocketUtil.startJWebSClientService(this);

        BBSocketUtil.startJWebSClientService(this);

        //开启比赛计时服务
        if (LoginService.isAutoLogin()) {
            // Started only when LoginService reports auto-login.
            AppUtil.startMatchStartService();
        }

        readPrivate();

        VersionUtils.checkNewVersion();

        //拉取本地礼物
        //通过接口查询列表
        Api.requestGiftList(new RequestCallback<GiftListResponse>() {
            @Override
            public void onError() {

            }

            @Override
            public void onSucceed(GiftListResponse response) {
                // A null response or an empty list leaves the cached gift info untouched.
                if (response != null && !Utils.isEmpty(response.getList())) {
                    Log.w("礼物加载", "接口请求成功 version:" + response.getVersion());
                    GiftListResponse localInfo = SharedPreferencesUtil.getLocalGiftInfo();
                    Log.w("礼物加载", "本地礼物 " + (localInfo == null ? "empty" : localInfo.toString()));
                    // The cache is refreshed only when nothing is stored or the server version is
                    // higher: local 3 and server 4 saves and downloads every gift, while 4 and 4
                    // do nothing.
                    if (localInfo == null || localInfo.getVersion() < response.getVersion()) {
                        //保存最新的版本信息
                        SharedPreferencesUtil.saveGift(response);

                        //保存图片到本地
                        for (GiftBean giftBean : response.getList()) {
                            // The new version is saved before these downloads run, so a later
                            // launch with the same server version will not fetch them again.
                            saveLocal(giftBean);
                        }
                    }

                }
            }

            @Override
            public void onFailed(int code, String message) {

            }
        });
    }

    private void saveLocal(final GiftBean bean) {
        // The download runs on the io scheduler, and the copy into app storage runs on a new
        // thread.
        Observable.create((ObservableOnSubscribe<File>) e -> {
            //下载礼物图片
            File file = ImageUtils.downOnly(bean.getImg());
            e.onNext(file);
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(file -> {
                    Log.w("savePic", "file:" + (file == null ? "empty" : file.getAbsolutePath()));

                    // getExternalFilesDir can return null when external storage is unavailable;
                    // the null check keeps mkdirs from being called on it.
                    File giftDir = MyApp.getContext().getExternalFilesDir("gift");
                    //防异常
                    if (giftDir != null && !giftDir.exists()) {
                        giftDir.mkdirs();
                    }
                    // 拼装最终文件路径
                    String name = bean.getId() + "_" + bean.getGiftName() + ".png";

                    // Name is built from gift id and gift name, so id 7 and name Rose give
                    // 7_Rose.png inside giftDir.
                    File destFile = new File(giftDir, name);
                    Log.w("savePic", "destFile:" + destFile.getAbsolutePath());
                    // Names whose path parts lead out of giftDir are refused before any copy.
                    if (!isInsideDir(giftDir, destFile)) {
                        Log.w("savePic", "invalid gift file name: " + name);
                        return;
                    }
                    // An exception from the download, the path check or this copy reaches the
                    // error handler below and is only logged.
                    Utils.copy(file, destFile);
                }, throwable -> Log.w("savePic", "gift image save failed", throwable));
    }

    /**
     * Compares canonical paths, which resolve .. and symbolic links, and adds a separator to the
     * base so a sibling such as /x/gift2 does not pass for /x/gift. With base /x/gift, the name
     * 1_/../../a.png resolves to /x/a.png, lacks the prefix /x/gift/ and returns false; 7_Rose.png
     * gives /x/gift/7_Rose.png and returns true. A null dir falls back to the working directory.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = (dir == null ? new File("") : dir).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return file.getCanonicalPath().startsWith(prefix);
    }

    @Override
    protected void initView() {
        // Starting style: transparent status bar (0) with light icons and a navigation bar of -1,
        // which as an ARGB int is opaque white.
        ImmersionBar.with(this)
                .statusBarColorInt(0)
                .statusBarDarkFont(false)
                .navigationBarColorInt(-1)
                .navigationBarDarkIcon(false)
                .init();


        //初始化映射关系表
        initMaps();
        //底部栏目
        mFragments = new ArrayList<>();
        // Each key adds its tab and its fragment only if mapped, so keys unknown to the maps are
        // skipped in both lists.
        for (String bar : tabBars) {
            BottomBarTab tabBar = bottomBarTabMap.get(bar);
            if(tabBar != null) {
                mBottomBar.addItem(tabBar);
            }
            Fragment frag = fragmentMap.get(bar);
            if(frag != null) {
                mFragments.add(frag);
            }
        }
        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                if(mViewPager!=null){
                    // Bar selection moves the pager, and the pager listener below moves the bar
                    // back, so both stay on the same index.
                    mViewPager.setCurrentItem(position);
                }else {
                    ViseLog.e("Tab菜单切换发生异常，mViewPager = null");
                }
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });

        // More than five pages use AmountsPagerAdapter, up to five use FewPagerAdapter; both get
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page reaches the resumed
        // state.
        PagerAdapter adapter = mFragments.size() > 5 ? new AmountsPagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, mFragments) : new FewPagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, mFragments);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //viewpager切换也会影响到BottomBar切换
                mBottomBar.setCurrentItem(position);
                //在切换tab的时候调整状态栏
                if (mFragments.get(position) instanceof TabGroupFragment) {
                    // TabGroupFragment and ExpertMainFragment2 pages get a white status bar with
                    // dark icons; every other page returns to the transparent bar with light icons
                    // set in initView.
                    ImmersionBar.with(MainActivity.this).keyboardEnable(false)
                            .statusBarColorInt(-1)
                            .statusBarDarkFont(true)
                            .navigationBarColorInt(-1)
                            .init();
                } else if (mFragments.get(position) instanceof ExpertMainFragment2) {
                    ImmersionBar.with(MainActivity.this).keyboardEnable(false)
                            .statusBarColorInt(-1)
                            .statusBarDarkFont(true)
                            .navigationBarColorInt(-1)
                            .init();
                } else {
                    ImmersionBar.with(MainActivity.this).keyboardEnable(false)
                            .statusBarColorInt(0)
                            .statusBarDarkFont(false)
                            .navigationBarColorInt(-1)
                            .init();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void logPermissions() {
        // 6.0才用动态权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 检查是否有读写文件权限
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            // Both permissions are requested together as soon as one is missing, and the loop
            // stops there.
            for (int i = 0; i < 2; i++) {
                if (checkSelfPermission(permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(permissions, 101);
                    return;
                }
            }
        }
    }

    private void readPrivate() {
        // The dialog is shown only when AppUtil.isReadPrivacy() returns true.
        if (AppUtil.isReadPrivacy()) {
            CustomUserDialog customDialog1 = new CustomUserDialog(this);
            customDialog1.setTitle("用户隐私政策概要");
            customDialog1.setMessage("\n感谢您使用看球通APP！\n\n在您使用看球通APP之前，请您认真阅读并了解《用户协议》和《隐私政策》，以帮助您了解我们的服务内容和我们在收集、存储或使用您个人信息时的处理规则，以及您所享有的相关权利。\n\n我们将严格按照用户协议和隐私政策为您提供服务，尊重并保护您的个人信息。");
            customDialog1.setBtn_color_confirm(R.color.colorPrimary);
            // Declining stores false through readPrivacy and exits the app; agreeing stores true
            // and only closes the dialog.
            customDialog1.setCancel("退出APP", customDialog -> {

                customDialog.dismiss();
                AppUtil.readPrivacy(false);
                AppUtil.exit();
            });
            customDialog1.setConfirm("同意", customDialog -> {
                customDialog.dismiss();
                AppUtil.readPrivacy(true);
            });
            customDialog1.setOnContentListener(customInfoDialog -> {
                // The content and user links each open their own screen, the privacy policy or the
                // user agreement.
                Intent intent = new Intent(MainActivity.this, PrivacyActivity.class);
                startActivity(intent);
            });
            customDialog1.setUserListener(customInfoDialog -> {
                Intent intent = new Intent(MainActivity.this, AgreementActivity.class);
                startActivity(intent);
            });
            customDialog1.show();
        }
    }

    public void setCurrentItem(int index) {
        // Maps outside indexes to tab keys: 1 is news, 2 and 3 are score with inner page 1 or 2, 6
        // is recMenu; any other index does nothing.
        switch (index) {
            case 1://资讯
                setCurrentTab("news");
                break;
            case 2://比分
                setCurrentTab("score");
                // The inner page is set only when the page at index 1 is the ScoreMainFragment,
                // which depends on the key order from MenuUtil.
                if(mFragments.get(1) instanceof ScoreMainFragment) {
                    ((ScoreMainFragment)mFragments.get(1)).setCurrentItem(1);
                }
                break;
            case 3://比分
                setCurrentTab("score");
                if(mFragments.get(1) instanceof ScoreMainFragment) {
                    ((ScoreMainFragment)mFragments.get(1)).setCurrentItem(2);
                }
                break;
            case 6: //推荐菜单 recMenu
                setCurrentTab("recMenu");
                break;
            default:
                break;
        }
    }

    public void goHotScore(){
        // Same as cases 2 and 3 of setCurrentItem, but selects inner page 0 of the score fragment.
        setCurrentTab("score");
        if(mFragments.get(1) instanceof ScoreMainFragment) {
            ((ScoreMainFragment)mFragments.get(1)).setCurrentItem(0);
        }
    }

    private void setCurrentTab(String tab) {
        BottomBarTab tabBar = bottomBarTabMap.get(tab);
        if(tabBar != null) {
            // The position comes from the tab, so it is right wherever MenuUtil placed that key; a
            // key missing from the map is ignored.
            int position = tabBar.getTabPosition();
            mBottomBar.setCurrentItem(position);
        }
    }

    private void initMaps() {
        // tabBars must be loaded here, before initView iterates it.
        tabBars = MenuUtil.getTabBar();
        //头条
        bottomBarTabMap.put("news", new BottomBarTab(this, R.drawable.home_tab_sel_information_new, R.drawable.home_tab_nor_information_new, "头条",R.color.main_tab, false));
        // Five keys are registered here: news, score, userCenter, community and recMenu, each
        // under the same key in both maps.
        fragmentMap.put("news", InformationFragment.getInstance());
        //比分
        bottomBarTabMap.put("score",new BottomBarTab(this, R.drawable.home_tab_sel_score_new, R.drawable.home_tab_nor_score_new, "比分",R.color.main_tab, false));
        fragmentMap.put("score", ScoreMainFragment.getInstance());
        //个人中心
        bottomBarTabMap.put("userCenter",new BottomBarTab(this, R.drawable.home_tab_sel_my_new, R.drawable.home_tab_nor_my_new, "我的",R.color.main_tab, false));
        fragmentMap.put("userCenter", new MineFragment());
        //社区
        bottomBarTabMap.put("community",new BottomBarTab(this, R.drawable.icon_tab_community_sel, R.drawable.icon_tab_community_nor, "社区",R.color.main_tab, false));
        fragmentMap.put("community", new CommunityFragment());
        //推荐菜单
        bottomBarTabMap.put("recMenu",new BottomBarTab(this, R.drawable.home_tab_sel_push_new, R.drawable.home_tab_nor_push_new, "求经",R.color.main_tab, false));
        fragmentMap.put("recMenu", RecommendMainFragment.getInstance());

    }
}
