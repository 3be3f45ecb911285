/*
 * Builds a two-sided comparison row in code: a centred title, an optional pair of progress bars
 * that meet at a small centre anchor, and a main value (plus an optional sub value) on each outer
 * side. initView reads the XML flags, then creates the children in a fixed order and collects
 * their constraints in one ConstraintSet, which it applies once at the end. Later views are
 * anchored to earlier ones, so the title and centre anchor must exist before the bars, and the
 * bars before the side texts. The public setters only update views that were actually built, so
 * calls for parts the flags turned off show nothing.
 */
package com.sysanix.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.sysanix.live.R;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.utils.Utils;

public class BasketballTechStatsItem extends ConstraintLayout {

    private TextView tvTitle;
    private String mTitle;


    private ProgressBar mLeftProgress;
    private ProgressBar mRightProgress;

    private View centerView;


    /**
     * hasSub wraps each side's main text and a smaller sub text in a vertical LinearLayout.
     * noProgress skips the bars and gives the title 6dp above and below. Both are read only in
     * initView, so they can only come from XML attributes.
     */
    private boolean hasSub = false;
    private boolean noProgress = false;

    private LinearLayout llLeft;
    private String mLeftMain;
    private String mLeftSub;
    private LinearLayout llRight;
    private String mRightMain;
    private String mRightSub;

    private TextView tvLeftMain;
    private TextView tvLeftSub;
    private TextView tvRightMain;
    private TextView tvRightSub;


    /**
     * These sizes go to TextView.setTextSize(float), so they are in sp.
     */
    private float mainSize = 13;
    private float titleSize = 13;
    private float subSize = 11;

    private int titleColor = ResourceUtils.getColorById(R.color.colorPrimaryText_2);
    private int mainColor = ResourceUtils.getColorById(R.color.colorPrimaryTextDark);
    private int subColor = ResourceUtils.getColorById(R.color.text_gray);


    public BasketballTechStatsItem(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public BasketballTechStatsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public BasketballTechStatsItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);

    }

    /**
     * All three constructors share this. With a null AttributeSet (construction from code only)
     * both flags stay false, so the item always gets progress bars and no sub texts.
     */
    private void initView(Context context, AttributeSet attrs, int defStyle) {


        //加载自定义属性
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.BasketballTechStatsItem,
                    defStyle, 0);

            // The numbers are raw positions in the generated styleable array, so they must match
            // the order in which the attributes are declared there; reordering that declaration
            // would silently swap the title and the flags.
            mTitle = a.getString(2);
            hasSub = a.getBoolean(0, false);
            noProgress = a.getBoolean(1, false);

            a.recycle();
        }

        ConstraintSet set = new ConstraintSet();


        //标题
        createTitle(context, set);

        createCenterView(context, set);

        // Without bars, tying the title's bottom to the parent with 6dp makes the title set the
        // item's height. The side texts are then centred between the parent's top and bottom.
        if (noProgress) {
            set.connect(tvTitle.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, ResourceUtils.dp2px(6));
        } else {
            //进度条
            createProgress(context, set);
        }


        //左侧
        createLeft(context, set);

        //右侧
        createRight(context, set);


        // Applies every constraint collected above to the children already added with addView.
        // Each child needs its generated id before this point, or its constraints match no view.
        setConstraintSet(set);
    }

    /**
     * The centre anchor is an empty 5dp by 1dp view, centred horizontally. The left bar ends at
     * its start and the right bar begins at its end, which leaves a 5dp gap. Without bars, the
     * side texts measure their 127dp offset from it.
     */
    private void createCenterView(Context context, ConstraintSet set) {
        centerView = new View(context);
        centerView.setId(View.generateViewId());
        set.constrainWidth(centerView.getId(), ResourceUtils.dp2px(5));
        set.constrainHeight(centerView.getId(), ResourceUtils.dp2px(1));


        set.connect(centerView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        set.connect(centerView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        set.connect(centerView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);

        addView(centerView);

    }

    /**
     * Both bars are created together, so a non-null field for either one means both exist. Each
     * bar is 112dp wide and 6dp tall and sits 4dp under the title.
     */
    private void createProgress(Context context, ConstraintSet set) {

        mLeftProgress = new ProgressBar(context);
        mLeftProgress.setId(View.generateViewId());
        // Clears mOnlyIndeterminate through the Utils helper so that setIndeterminate(false) two
        // lines down is not ignored. ProgressBar keeps an indeterminate-only bar indeterminate,
        // and in that state setMax and setProgress would show nothing.
        Utils.setFieldValue(mLeftProgress,"mOnlyIndeterminate",Boolean.FALSE);
        mLeftProgress.setProgressDrawable(ResourceUtils.getDrawableById(R.drawable.bg_progressbar_yellow));
        mLeftProgress.setIndeterminate(false);
        mLeftProgress.setMax(100);
        // This is only the starting fill; setLeftProgress replaces it.
        mLeftProgress.setProgress(29);

        set.constrainWidth(mLeftProgress.getId(), ResourceUtils.dp2px(112));
        set.constrainHeight(mLeftProgress.getId(), ResourceUtils.dp2px(6));

        // Unlike the left bar, this one is built with a style resource as its default style. Its
        // blue drawable is still set explicitly right after.
        mRightProgress = new ProgressBar(context, null, 0, R.style.ReverseProgressbarBlue);
        mRightProgress.setId(View.generateViewId());
        Utils.setFieldValue(mRightProgress,"mOnlyIndeterminate",Boolean.FALSE);
        mRightProgress.setProgressDrawable(ResourceUtils.getDrawableById(R.drawable.bg_progressbar_blue));
        mRightProgress.setIndeterminate(false);
        mRightProgress.setMax(100);
        mRightProgress.setProgress(29);

        set.constrainWidth(mRightProgress.getId(), ResourceUtils.dp2px(112));
        set.constrainHeight(mRightProgress.getId(), ResourceUtils.dp2px(6));


        //进度条位置设置
        //左侧进度条x轴方向
        set.connect(mLeftProgress.getId(), ConstraintSet.END, centerView.getId(), ConstraintSet.START);

        //左侧进度条y轴方向
        set.connect(mLeftProgress.getId(), ConstraintSet.TOP, tvTitle.getId(), ConstraintSet.BOTTOM, ResourceUtils.dp2px(4));

        //右侧进度条x轴方向
        set.connect(mRightProgress.getId(), ConstraintSet.START, centerView.getId(), ConstraintSet.END);

        //右侧进度条y轴方向
        set.connect(mRightProgress.getId(), ConstraintSet.TOP, tvTitle.getId(), ConstraintSet.BOTTOM, ResourceUtils.dp2px(4));

        addView(mLeftProgress);
        addView(mRightProgress);
    }


    /**
     * Mirrors createLeft for the right side. Texts start 15dp after the right bar's end or,
     * without bars, 127dp after the centre anchor. Both land on the same spot, because a 112dp bar
     * plus a 15dp gap is 127dp.
     */
    private void createRight(Context context, ConstraintSet set) {
        if (hasSub && llRight == null) {

            // When hasSub is set, the column is the only constrained view on this side.
            // LinearLayout positions the texts inside it, so they get no constraints of their own.
            llRight = new LinearLayout(context);
            llRight.setId(View.generateViewId());
            llRight.setOrientation(LinearLayout.VERTICAL);
            llRight.setGravity(Gravity.START);
            set.constrainHeight(llRight.getId(), LayoutParams.WRAP_CONTENT);
            set.constrainWidth(llRight.getId(), LayoutParams.WRAP_CONTENT);

            if (mRightProgress != null) {
                set.connect(llRight.getId(), ConstraintSet.START, mRightProgress.getId(), ConstraintSet.END, ResourceUtils.dp2px(15));
                set.connect(llRight.getId(), ConstraintSet.TOP, mRightProgress.getId(), ConstraintSet.TOP);
                set.connect(llRight.getId(), ConstraintSet.BOTTOM, mRightProgress.getId(), ConstraintSet.BOTTOM);
            } else {
                set.connect(llRight.getId(), ConstraintSet.START, centerView.getId(), ConstraintSet.END, ResourceUtils.dp2px(127));
                set.connect(llRight.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                set.connect(llRight.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            }

            addView(llRight);
        }


        // The main text is added to the column before the sub text, so it appears on top in the
        // vertical layout.
        if (tvRightMain == null) {
            tvRightMain = new TextView(context);
            tvRightMain.setTextSize(mainSize);
            tvRightMain.setTextColor(mainColor);
            if (!TextUtils.isEmpty(mRightMain)) {
                tvRightMain.setText(mRightMain);
            }
        }

        // Without a column, the main text gets its own id and is constrained directly. It is
        // centred vertically on the bar or, without bars, on the whole item.
        if (llRight != null) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            tvRightMain.setLayoutParams(lp);
            llRight.addView(tvRightMain);
        } else {

            tvRightMain.setId(View.generateViewId());
            set.constrainWidth(tvRightMain.getId(), LayoutParams.WRAP_CONTENT);
            set.constrainHeight(tvRightMain.getId(), LayoutParams.WRAP_CONTENT);


            // Checking the left bar here gives the same result as checking the right one, since
            // createProgress creates both or neither.
            if (mLeftProgress != null) {
                set.connect(tvRightMain.getId(), ConstraintSet.START, mRightProgress.getId(), ConstraintSet.END, ResourceUtils.dp2px(15));
                set.connect(tvRightMain.getId(), ConstraintSet.TOP, mRightProgress.getId(), ConstraintSet.TOP);
                set.connect(tvRightMain.getId(), ConstraintSet.BOTTOM, mRightProgress.getId(), ConstraintSet.BOTTOM);
            } else {
                set.connect(tvRightMain.getId(), ConstraintSet.START, centerView.getId(), ConstraintSet.END, ResourceUtils.dp2px(127));
                set.connect(tvRightMain.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                set.connect(tvRightMain.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            }

            addView(tvRightMain);
        }


        // This relies on llRight from above, which is non-null whenever hasSub is true.
        if (hasSub && tvRightSub == null) {


            tvRightSub = new TextView(context);
            tvRightSub.setId(View.generateViewId());
            tvRightSub.setTextSize(subSize);
            tvRightSub.setTextColor(subColor);
            if (!TextUtils.isEmpty(mRightSub)) {
                tvRightSub.setText(mRightSub);
            }

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            tvRightSub.setLayoutParams(lp);

            llRight.addView(tvRightSub);
        }
    }

    /**
     * The left column is end-aligned, so its texts sit against the bar. It is placed 15dp before
     * the left bar's start, or 127dp before the centre anchor when there are no bars.
     */
    private void createLeft(Context context, ConstraintSet set) {

        //左侧 数值和副字段
        if (hasSub && llLeft == null) {
            llLeft = new LinearLayout(context);
            llLeft.setId(View.generateViewId());
            llLeft.setOrientation(LinearLayout.VERTICAL);
            llLeft.setGravity(Gravity.END);
            set.constrainHeight(llLeft.getId(), LayoutParams.WRAP_CONTENT);
            set.constrainWidth(llLeft.getId(), LayoutParams.WRAP_CONTENT);


            if (mLeftProgress != null) {
                // Tying both top and bottom to the bar's edges centres the column vertically on
                // the 6dp bar, even when the column is taller than the bar.
                set.connect(llLeft.getId(), ConstraintSet.END, mLeftProgress.getId(), ConstraintSet.START, ResourceUtils.dp2px(15));
                set.connect(llLeft.getId(), ConstraintSet.TOP, mLeftProgress.getId(), ConstraintSet.TOP);
                set.connect(llLeft.getId(), ConstraintSet.BOTTOM, mLeftProgress.getId(), ConstraintSet.BOTTOM);
            } else {
                set.connect(llLeft.getId(), ConstraintSet.END, centerView.getId(), ConstraintSet.START, ResourceUtils.dp2px(127));
                set.connect(llLeft.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                set.connect(llLeft.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            }


            addView(llLeft);
        }

        if (tvLeftMain == null) {
            tvLeftMain = new TextView(context);
            tvLeftMain.setTextSize(mainSize);
            tvLeftMain.setTextColor(mainColor);



            if (!TextUtils.isEmpty(mLeftMain)) {
                tvLeftMain.setText(mLeftMain);
            }
        }

        if (llLeft != null) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            tvLeftMain.setLayoutParams(lp);
            llLeft.addView(tvLeftMain);
        } else {

            tvLeftMain.setId(View.generateViewId());
            set.constrainWidth(tvLeftMain.getId(), LayoutParams.WRAP_CONTENT);
            set.constrainHeight(tvLeftMain.getId(), LayoutParams.WRAP_CONTENT);


            if (mLeftProgress != null) {
                set.connect(tvLeftMain.getId(), ConstraintSet.END, mLeftProgress.getId(), ConstraintSet.START, ResourceUtils.dp2px(15));
                set.connect(tvLeftMain.getId(), ConstraintSet.TOP, mLeftProgress.getId(), ConstraintSet.TOP);
                set.connect(tvLeftMain.getId(), ConstraintSet.BOTTOM, mLeftProgress.getId(), ConstraintSet.BOTTOM);
            } else {
                set.connect(tvLeftMain.getId(), ConstraintSet.END, centerView.getId(), ConstraintSet.START, ResourceUtils.dp2px(127));
                set.connect(tvLeftMain.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                set.connect(tvLeftMain.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            }

            addView(tvLeftMain);
        }


        if (hasSub && tvLeftSub == null) {

            tvLeftSub = new TextView(context);
            tvLeftSub.setId(View.generateViewId());
            tvLeftSub.setTextSize(subSize);
            tvLeftSub.setTextColor(subColor);
            if (!TextUtils.isEmpty(mLeftSub)) {
                tvLeftSub.setText(mLeftSub);
            }

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            tvLeftSub.setLayoutParams(lp);
            llLeft.addView(tvLeftSub);
        }

    }

    /**
     * The early return stops a second call from adding another title view. The title is centred
     * between the parent's edges. Its 6dp top margin applies only without bars, matching the 6dp
     * bottom margin set in initView.
     */
    private void createTitle(Context context, ConstraintSet set) {
        if (tvTitle != null) {
            return;
        }
        //标题
        tvTitle = new TextView(context);
        tvTitle.setId(View.generateViewId());
        set.connect(tvTitle.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        set.connect(tvTitle.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        set.connect(tvTitle.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, noProgress ? ResourceUtils.dp2px(6) : 0);
        set.constrainWidth(tvTitle.getId(), LayoutParams.WRAP_CONTENT);
        set.constrainHeight(tvTitle.getId(), LayoutParams.WRAP_CONTENT);
        tvTitle.setTextSize(titleSize);
        tvTitle.setTextColor(titleColor);
        if (!TextUtils.isEmpty(mTitle)) {
            tvTitle.setText(mTitle);
        }

        addView(tvTitle);
    }

    /**
     * Shorthand for a percentage: setLeftProgress(40) shows 40 of 100.
     */
    public void setLeftProgress(int level) {
        setLeftProgress(level, 100);
    }

    /**
     * Max is set before progress because ProgressBar clamps progress to the current max. If
     * progress 150 were set first against max 100, it would be stored as 100 and stay there after
     * setMax(200). Example: setLeftProgress(3, 4) fills the bar to 75%. Does nothing when the item
     * was built with noProgress.
     */
    public void setLeftProgress(int progress, int max) {
        if (mLeftProgress != null) {
            mLeftProgress.setMax(max);
            mLeftProgress.setProgress(progress);
        }
    }

    /**
     * Works like the left side: the level is out of 100.
     */
    public void setRightProgress(int level) {
        setRightProgress(level, 100);
    }

    /**
     * Uses the same order and the same noProgress no-op as setLeftProgress(int, int).
     */
    public void setRightProgress(int progress, int max) {
        if (mRightProgress != null) {
            mRightProgress.setMax(max);
            mRightProgress.setProgress(progress);
        }
    }


    /**
     * Unlike the side setters, this does not update mTitle, which is only read while the title
     * view is being created.
     */
    public void setTitle(String title) {

        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * The int goes to TextView.setText(int), so it must be a string resource id, not a number to
     * display.
     */
    public void setTitle(int title) {

        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }


    /**
     * The value is stored in mLeftMain, but that field is only read while initView builds the
     * view, which has already run. The visible change comes from updating the view.
     */
    public void setLeftMain(String mainData) {
        mLeftMain = mainData;
        if (tvLeftMain != null) {
            tvLeftMain.setText(mainData);
        }
    }

    public void setRightMain(String mainData) {
        mRightMain = mainData;
        if (tvRightMain != null) {
            tvRightMain.setText(mainData);
        }
    }

    /**
     * When hasSub is false no sub view exists, so only the field changes and nothing is shown.
     */
    public void setLeftSub(String subData) {
        mLeftSub = subData;
        if (tvLeftSub != null) {
            tvLeftSub.setText(subData);
        }
    }

    public void setRightSub(String subData) {
        mRightSub = subData;
        if (tvRightSub != null) {
            tvRightSub.setText(subData);
        }
    }

}
