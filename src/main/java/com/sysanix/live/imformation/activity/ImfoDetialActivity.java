/*
 * Shows one article fetched by item id and lets the user share it. Callers launch it through
 * getIntent or enterImfoDetialActivity, which put the id under EXTRA_ITEM_ID. onCreate sets up the
 * status bar and title, then init reads the id and calls ImfoService.getListDetail. Each result,
 * from init or from onNewIntent, is stored in detailRes and drawn by showView on the UI thread,
 * and doShare later reads that same field.
 */
package com.sysanix.live.imformation.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseSupportActivity;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.commom.util.ToastUtil;
import com.sysanix.live.imformation.entity.ImfoDetailRes;
import com.sysanix.live.imformation.service.ImfoService;
import com.sysanix.live.score.football.detail.imdl.view.DownLoadUtil;
import com.sysanix.live.utils.AppUtil;
import com.sysanix.live.utils.Utils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.net.URL;

public class ImfoDetialActivity extends BaseSupportActivity {
    /**
     * The one key used both to write the id and to read it in init and onNewIntent, so all three
     * stay matched.
     */
    private static final String EXTRA_ITEM_ID = "itemId";

    /**
     * Null until the first load returns and replaced by each later load; showView, setHtml and
     * doShare all read it.
     */
    private ImfoDetailRes detailRes;

    /**
     * A static overload, separate from the no-argument Activity.getIntent(); it only builds the
     * Intent and leaves starting it to the caller.
     */
    public static Intent getIntent(Context context, int itemId){
        Intent intent = new Intent(context, ImfoDetialActivity.class);
        intent.putExtra(EXTRA_ITEM_ID,itemId);
        return intent;
    }

    public static void enterImfoDetialActivity(Context context,int itemId){
        context.startActivity(getIntent(context,itemId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyStatusBarUtils.setDarkMode(this);
        initStatusBarHeight_LinearLayout(R.id.layout_title);
        // The title bar, and with it the share button, is ready before loading starts; the null
        // check in doShare covers taps made before the load returns.
        initTitle();
        init();
    }

    private void init(){
        showLoading(this);
        // Falls back to item 1 when the Intent has no itemId extra, so an Intent without the extra
        // still loads a detail.
        int itemId=getIntent().getIntExtra(EXTRA_ITEM_ID,1);
        String token= AppUtil.getIMEI(this);
        // Runs when the service returns: it hides the loading dialog shown above, stores the
        // result, then renders it.
        new ImfoService().getListDetail(itemId, token, res -> {
            dismissLoading();
            detailRes=res;
            showView();
        });
        Log.w("资讯ID",itemId+"");
    }

    private void showView(){
        // runOnUiThread runs the block at once when already on the main thread and posts it
        // otherwise, so the views are only touched there.
        runOnUiThread(
                ()->{
                    ((TextView)findViewById(R.id.source_content)).setText(detailRes.getData().getAuthor());
                    ((TextView)findViewById(R.id.title)).setText(detailRes.getData().getTitle());
                    ((TextView)findViewById(R.id.author)).setText(detailRes.getData().getAuthor());
                    ((TextView)findViewById(R.id.time)).setText(detailRes.getData().getCreateTime());

                    DownLoadUtil.setHtmlText(((TextView)findViewById(R.id.content1)),detailRes.getData().getContent(),100,100);
                }
        );
    }

    private void setHtml(){
        // Another way to render the body: a worker thread builds an ImageGetter, then posts
        // Html.fromHtml with that getter to the UI thread.
        new Thread(new Runnable() {
            public void run() {
                Html.ImageGetter imgGetter = new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {
                        Drawable drawable;
                        URL url;
                        Log.i("RG","source---?>>>"+source);
                        try {
                            url = new URL(source);
                            Log.i("RG","url---?>>>"+url);
                            // Opens the img source as a URL stream; a malformed URL or an I/O
                            // failure goes to the catch, which returns null for that image.
                            drawable = Drawable.createFromStream(url.openStream(), "");

                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                        // A Drawable draws nothing until its bounds are set; using the intrinsic
                        // size keeps the image's own dimensions.
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
                        Log.i("RG","url---?>>>"+url);
                        return drawable;
                    }
                };
                runOnUiThread(new Runnable() { // 在系统的主线程（UI线程）上刷新
                    public void run() {
                        Spanned spanned= Html.fromHtml(
                            detailRes.getData().getContent(),
                            imgGetter, null);
                        ((TextView)findViewById(R.id.content1)).setText(spanned);
                    }
                });
            }
        }).start(); // 开启线程

    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle("文章内容");
        titleBar.setLeftIcon(R.drawable.login_back);
        titleBar.setRightIcon(R.drawable.ic_icon_share_black);
        titleBar.setTitleSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onRightClick(View v) {
                    doShare();
            }
        });
    }
    private void doShare() {
        // Returns quietly until a detail has loaded, since the title, description and thumbnail
        // all come from detailRes.
        if(detailRes==null || detailRes.getData()==null)return;
        String url = "https://m.matchview.example/download";
            ShareAction shareAction = new ShareAction(this);
            // The article title becomes the share title and its raw HTML content the description;
            // the first cover image is the thumbnail, or there is none when Utils.isEmpty reports
            // the cover list empty.
            UMWeb web = new UMWeb(url, detailRes.getData().getTitle(), detailRes.getData().getContent(), Utils.isEmpty(detailRes.getData().getCover())?null:new UMImage(this, detailRes.getData().getCover().get(0)));
            shareAction.withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {

                }

                @Override
                public void  onError(SHARE_MEDIA share_media, Throwable throwable) {
                    new ToastUtil(ImfoDetialActivity.this, TextUtils.isEmpty(throwable.getMessage()) ? Utils.getResourceString(R.string.share_error) : throwable.getMessage(), Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    new ToastUtil(ImfoDetialActivity.this, Utils.getResourceString(R.string.share_cancel), Toast.LENGTH_SHORT).show();
                }
            }).open();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.w("咨询详情页","onNewIntent");
        String token= AppUtil.getIMEI(this);
        // Reloads with the id from the new Intent. setIntent is not called, so getIntent() still
        // returns the Intent that launched the screen, and no loading dialog is shown here, unlike
        // in init.
        new ImfoService().getListDetail(intent.getIntExtra(EXTRA_ITEM_ID,1), token, res -> {
            detailRes=res;
            Log.w("咨询详情页","show");
            showView();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_imfo_detial;
    }
}
