/*
 * Builds a shareable picture of the line-up and sends it to the Umeng share panel. doShare
 * inflates a share layout, fills its header with match data from DTMain and puts the given pitch
 * bitmap in the centre. After 600 ms it lays the layout out at screen size and draws it into a
 * bitmap on white. It then opens the panel for WeChat and Moments only. The other static methods
 * render or stack views and bitmaps in a similar way.
 */
package com.sysanix.live.score.football.detail.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.commom.util.ToastUtil;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.football.detail.imdl.entity.DTMain;
import com.sysanix.live.utils.AppUtil;
import com.sysanix.live.utils.ImageUtils;
import com.sysanix.live.utils.Utils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.vise.log.ViseLog;

public class ShareLineup {

    /**
     * Must be called on a looper thread, because the Handler takes the current thread's looper.
     * homeBitmap is recycled when the share ends, fails or is cancelled, so the caller must not
     * use it afterwards.
     */
    public static void doShare(DTMain resource, Bitmap homeBitmap) {
        View dialogHeader = MyApp.getContext().getCurrentActivity().getLayoutInflater().inflate(R.layout.layout_lineup_share, null);
        RelativeLayout parent = dialogHeader.findViewById(R.id.layout_parent_lineup);
        ImageView imageViewCenter = dialogHeader.findViewById(R.id.imageView_center);
        initHeader(resource, dialogHeader);
        imageViewCenter.setImageBitmap(homeBitmap);

        Handler handler = new Handler();
        handler.postDelayed(() -> {
            layoutView(dialogHeader, AppUtil.getScreenWidth(MyApp.getContext()), AppUtil.getScreenHeight(MyApp.getContext()));
            // The parent's measured size comes from layoutView, which ran just before, so the
            // capture is limited to screen width and the laid-out height.
            Bitmap result = createBitmap3(dialogHeader, parent.getMeasuredWidth(), parent.getMeasuredHeight());
            UMImage image = new UMImage(MyApp.getContext().getCurrentActivity(), result);
            new ShareAction(MyApp.getContext().getCurrentActivity())
                    .withMedias(image)
                    // 三方平台 微信 朋友圈
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA platform) {
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            if (result != null)
                                result.recycle();
                            if (homeBitmap != null)
                                homeBitmap.recycle();
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            // The error's own message is shown when it has one; otherwise the
                            // generic share-error string is used.
                            new ToastUtil(MyApp.getContext(), TextUtils.isEmpty(throwable.getMessage()) ? Utils.getResourceString(R.string.share_error) : throwable.getMessage(), Toast.LENGTH_SHORT).show();

                            if (result != null)
                                result.recycle();
                            if (homeBitmap != null)
                                homeBitmap.recycle();
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            new ToastUtil(MyApp.getContext(), Utils.getResourceString(R.string.share_cancel), Toast.LENGTH_SHORT).show();

                            if (result != null)
                                result.recycle();
                            if (homeBitmap != null)
                                homeBitmap.recycle();
                        }
                    })
                    .open();
            ViseLog.i("dialog 宽度 " + dialogHeader.getMeasuredWidth() + "; 屏幕 宽度 " + AppUtil.getScreenWidth(MyApp.getContext()));
        }, 600);   //毫秒
    }

    private static void initHeader(DTMain resource, View header) {
        TextView league = header.findViewById(R.id.leagueName);
        TextView vs = header.findViewById(R.id.vs);
        TextView datetime = header.findViewById(R.id.dateTime);
        TextView home = header.findViewById(R.id.homeName);
        TextView away = header.findViewById(R.id.name_away);
        ImageView logoHome = header.findViewById(R.id.logo_home);
        ImageView logoAway = header.findViewById(R.id.logo_away);

        String stageName = resource.getData().getStageName();
        // The stage name is appended after a space only when present, for example "League Stage";
        // otherwise the league name stands alone.
        if (StringUtils.isNotNull(stageName)) {
            league.setText(resource.getData().getLeagueName() + " " + stageName);
        } else {
            league.setText(resource.getData().getLeagueName());
        }
        vs.setText(resource.getData().getHomeScore() + "-" + resource.getData().getAwayScore());
        datetime.setText(resource.getData().getMatchTime());
        home.setText(resource.getData().getHomeName());
        away.setText(resource.getData().getAwayName());

        ImageUtils.load(MyApp.getContext(), resource.getData().getHomeLogo(), R.drawable.icon_team_default, logoHome);
        ImageUtils.load(MyApp.getContext(), resource.getData().getAwayLogo(), R.drawable.icon_team_default, logoAway);
    }


    /**
     * Needs at least one bitmap, because the first one is read for the width. Each bitmap is
     * scaled to the widest width and keeps its aspect ratio, then all are stacked top to bottom.
     * For example, 500×200 and 1000×300 give width 1000, the first becomes 1000×400, and the total
     * height is 700. The scaled copies replace the entries in the passed array.
     */
    public static Bitmap concat(Bitmap... bmps) {
        int width = bmps[0].getWidth();
        for (Bitmap b : bmps) {
            width = Math.max(width, b.getWidth());
        }

        int height = 0;
        for (int i = 0; i < bmps.length; ++i) {
            Bitmap b = bmps[i];
            int newHeight = (int) (b.getHeight() * (width * 1f / b.getWidth()));
            height += newHeight;
            bmps[i] = Bitmap.createScaledBitmap(b, width, newHeight, false);
        }

        Bitmap bmOverlay = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bmOverlay);
        int top = 0;
        for (Bitmap b : bmps) {
            // The scaled height is used here as the vertical step to the next bitmap.
            int w = b.getHeight();
            canvas.drawBitmap(b, 0, top, null);
            top += w;
        }

        return bmOverlay;
    }

    /**
     * The view is measured with both sizes as upper limits and then laid out at its measured size.
     * The bitmap therefore matches the content, not necessarily width×height. The RGB_565 result
     * has no alpha channel, which is why it is filled with white first.
     */
    public static Bitmap createBitmap3(View v, int width, int height) {

        v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        //测量大小
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bitmap);
        //白色背景
        c.drawColor(Color.WHITE);

        v.draw(c);
        return bitmap;
    }

    /**
     * Same as createBitmap3, but bounded by screen size and with no background fill before
     * drawing.
     */
    public static Bitmap getBitmap(View view) {
        //测量使得view指定大小
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(AppUtil.getScreenWidth(MyApp.getContext()), View.MeasureSpec.AT_MOST);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(AppUtil.getScreenHeight(MyApp.getContext()), View.MeasureSpec.AT_MOST);
        view.measure(measuredWidth, measuredHeight);
        //调用layout方法布局后，可以得到view的尺寸大小
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bmp);
        view.draw(canvas);
        return bmp;
    }

    /**
     * 需要传递的宽高的单位是px
     */
    public static void layoutView(View v, int width, int height) {
        //指定整个View的大小 参数是左上角 和右下角的坐标
        v.layout(0, 0, width, height);
        // The width is forced to the screen width while the height may shrink to the content. For
        // example, on a 1080×2340 screen, content 1500 px tall ends up laid out at 1080×1500.
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
        /** 当然，measure完后，并不会实际改变View的尺寸，需要调用View.layout方法去进行布局。
         * 按示例调用layout函数后，View的大小将会变成你想要设置成的大小。
         * */
        v.measure(measuredWidth, measuredHeight);
        //调用layout方法布局后，可以得到view的尺寸大小
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }


    /**
     * Uses the view's current size, so the view must already be laid out; a zero width or height
     * makes Bitmap.createBitmap throw. Unlike the other helpers it uses ARGB_8888.
     */
    public static Bitmap loadBitmapFromView(View v) {
        int w = v.getWidth();
        int h = v.getHeight();

        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);

        c.drawColor(Color.WHITE);
        /** 如果不设置canvas画布为白色，则生成透明 */

        v.layout(0, 0, w, h);
        v.draw(c);
        return bmp;
    }
}
