/*
 * Full-screen image viewer that pages through a list of picture paths or URLs. A caller starts it
 * through enter, which packs the list and the start index into the intent. initData reads them
 * back, hands the list to the pager adapter and sets the page counter, while initView sets up the
 * system bars and keeps the counter in step as pages change. A tap on an image comes back through
 * onActivityBackPressed and closes the screen.
 */
package com.sysanix.live.commom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseActivity;
import com.sysanix.live.utils.ResourceUtils;
import com.luck.picture.lib.widget.PreviewViewPager;

import java.util.ArrayList;
import java.util.List;

public class ImageViewerActivity extends BaseActivity implements ImageViewerSimpleFragmentAdapter.OnCallBackActivity {

    private final static String EXTRA_PIC_LIST = "extra_pic_list";
    private final static String EXTRA_CURRENT_POSITION = "extra_current_position";

    @BindView(R.id.preview_view_pager)
    PreviewViewPager previewViewPager;
    @BindView(R.id.page_index)
    TextView pageIndex;

    /**
     * A context that is not an Activity, such as the application context, has no task for the new
     * screen to join, so it needs FLAG_ACTIVITY_NEW_TASK. From an Activity, the viewer joins the
     * caller's task.
     */
    public static void enter(Context context, ArrayList<String> picList, int currentPosition) {
        Intent intent = new Intent(context, ImageViewerActivity.class);
        intent.putStringArrayListExtra(EXTRA_PIC_LIST, picList);
        intent.putExtra(EXTRA_CURRENT_POSITION, currentPosition);
        if (context instanceof Activity) {
            context.startActivity(intent);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    protected boolean darkFont() {
        return false;
    }


    /**
     * The adapter is given this same list object through bindData, so the activity and the adapter
     * read one shared list.
     */
    protected ImageViewerSimpleFragmentAdapter adapter;
    private List<String> pics = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_viewer;
    }

    @Override
    protected int setStatusBarColorInt() {
        return 0;
    }

    @Override
    protected void initData() {
        // Stays on the first page when there is no intent or it carries no position extra.
        int currentPosition = 0;
        if (getIntent() != null) {
            ArrayList<String> picList = getIntent().getStringArrayListExtra(EXTRA_PIC_LIST);
            // A missing list leaves pics empty, so the pager has no pages and the counter is
            // formatted with 1 and 0.
            if (picList != null) {
                pics.addAll(picList);
            }
            currentPosition = getIntent().getIntExtra(EXTRA_CURRENT_POSITION, 0);
        }
        // The activity is passed in as the tap callback, so a tap on any image ends up in
        // onActivityBackPressed.
        adapter = new ImageViewerSimpleFragmentAdapter(this);
        adapter.bindData(pics);
        previewViewPager.setAdapter(adapter);
        // ViewPager clamps an index outside 0 to count minus 1 into that range.
        previewViewPager.setCurrentItem(currentPosition);
        // The counter is one-based: position 2 in a list of 5 passes 3 and 5 to the format string.
        pageIndex.setText(ResourceUtils.getString(R.string.args_page_index_image_viewer, (currentPosition + 1), pics.size()));
    }

    @Override
    protected void initView() {
        // Draws the window full screen, with a transparent status bar and a black navigation bar.
        ImmersionBar
                .with(this)
                .fullScreen(true)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(R.color.black)
                .init();
        previewViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                Log.w("图片地址", pics.get(i));
                // Refreshes the one-based counter for the new page, reading pics by the same index
                // the adapter uses.
                pageIndex.setText(ResourceUtils.getString(R.string.args_page_index_image_viewer, (i + 1), pics.size()));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onActivityBackPressed() {
        // The adapter calls this when an image is tapped; it closes the viewer through the normal
        // back handling.
        onBackPressed();
    }

}
