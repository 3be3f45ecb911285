/*
 * A banner indicator that does not draw itself but hands the banner an inflated layout whose
 * ListView shows one entry per page through MyBannerAdapter. The adapter is fed a shared list of
 * integer flags, 1 for the current page and 0 for the rest. The constructor builds that list from
 * the config, onPageChanged rebuilds it for a new page count, and onPageSelected moves the 1; each
 * change is followed by notifyDataSetChanged so the list redraws. getBitmapFormDrawable is a
 * standalone helper that renders a drawable into a bitmap.
 */
package com.sysanix.live.imformation.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.sysanix.live.R;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.Indicator;

import java.util.ArrayList;
import java.util.List;

public class BaseIndicator extends View implements Indicator {
    protected Context context;
    protected Paint mPaint;
    protected IndicatorConfig config;


    ListView listView;
    MyBannerAdapter adapter;
    /**
     * One flag per page, shared by reference with the adapter, so every change to it must be
     * followed by notifyDataSetChanged.
     */
    List<Integer>  list;
    /**
     * Inflated on the first getIndicatorView call and reused on every call after that.
     */
    View indicatorView;

    public BaseIndicator(Context context) {
        this(context, null);
    }

    public BaseIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        config = new IndicatorConfig();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(config.getNormalColor());
        // init reads the page count from config, so it must run after config is assigned above.
        init();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public static Bitmap getBitmapFormDrawable(Context context,Drawable drawable) {
        // The bitmap takes the drawable's intrinsic size, and createBitmap needs both sides
        // positive. Alpha is kept with ARGB_8888 unless the drawable reports itself opaque, in
        // which case RGB_565 uses half the memory per pixel.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),//获取图片长宽
                drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);//获取原图片透明度

        Canvas canvas = new Canvas(bitmap); //利用位图来初始化画布
        // A drawable's bounds start empty, so without this it would draw nothing into the bitmap.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());//设置Drawable边界
        drawable.draw(canvas);//绘制
        return bitmap;
    }

    @Override
    public View getIndicatorView() {

        // the banner asks again to take the indicator off, so it gets the same view each time
        if(indicatorView==null){
            indicatorView= LayoutInflater.from(context).inflate(R.layout.layout_banner,null);
            listView=indicatorView.findViewById(R.id.listview);
            // The adapter already exists at this point because init ran in the constructor.
            listView.setAdapter(adapter);
        }

        return indicatorView;
    }

    private void init(){


        list=new ArrayList<>();

        int indicatorSize = config.getIndicatorSize();
        // Example: a size of 3 gives [1, 0, 0], which marks the first page as current.
        for(int i=0;i<indicatorSize;i++){
            if(i==0)list.add(1);
            else list.add(0);
        }

        adapter=new MyBannerAdapter(context,list);

    }
    @Override
    public IndicatorConfig getIndicatorConfig() {
        return config;
    }

    @Override
    public void onPageChanged(int count, int currentPosition) {
        // Example: count 4 and currentPosition 2 give [0, 0, 1, 0]. The list is cleared first so
        // it can shrink or grow to the new count.
        config.setIndicatorSize(count);
        config.setCurrentPosition(currentPosition);
        list.clear();
        for(int i=0;i<count;i++){
            list.add(i==currentPosition?1:0);
        }
        adapter.notifyDataSetChanged();
        requestLayout();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        config.setCurrentPosition(position);
        // Only existing entries are rewritten, so a position at or past the list end leaves every
        // flag at 0.
        for(int i=0;i<list.size();i++){
            list.set(i,i==position?1:0);
        }
        adapter.notifyDataSetChanged();
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
