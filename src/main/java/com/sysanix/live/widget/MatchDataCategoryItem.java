/*
 * Builds a category header row: a title with a leading drawable at the start, an optional arrow
 * image at the end, and a thin divider along the bottom, all created in code. Clicking the row,
 * when the arrow is shown and clicks are enabled, does one of two things. If expanding is allowed,
 * it flips the arrow's selected state and asks the OnExpandListener to expand or close. Otherwise
 * it just forwards the click to the listener. The listener's boolean answer decides whether the
 * divider is hidden after expanding or shown after closing.
 */
package com.sysanix.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysanix.live.R;
import com.sysanix.live.utils.ResourceUtils;

public class MatchDataCategoryItem extends RelativeLayout {

    private TextView tvTitle;
    private ImageView ivArrow;
    private View cutLine;
    private boolean showArrow = true;
    //是否允许折叠，如果不允许则只能由接口回调决定
    private boolean expandAble = true;
    private boolean clickAble = true;
    private String mTitle;
    //箭头的初始选中状态，选中时点击后展开，未选中时点击后折叠
    private boolean selected = false;
    /**
     * Divider defaults of 0.5dp high and light grey; they stay in effect when the view is built
     * without XML attributes.
     */
    private int cutLineHeight = ResourceUtils.dp2px(0.5f);
    private int cutLineColor = Color.parseColor("#D8D8D8");
    private boolean cutLineVisible = false;
    private OnExpandListener onExpandListener;

    public MatchDataCategoryItem(Context context) {
        super(context);
        init(context, null, 0);
    }

    public MatchDataCategoryItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public MatchDataCategoryItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * All three constructors end here, and attrs is null only for the code-only constructor, which
     * keeps the field defaults. Attributes are read by position within the styleable and the
     * TypedArray is recycled before the children are built. The children copy these fields when
     * they are created, so parsing must come first.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        if(attrs!=null){
            TypedArray mTypeArray=context.obtainStyledAttributes(attrs,R.styleable.MatchDataCategoryItem,defStyleAttr,0);
            showArrow=mTypeArray.getBoolean(6,true);
            mTitle =mTypeArray.getString(7);
            clickAble =mTypeArray.getBoolean(0,true);
            expandAble =mTypeArray.getBoolean(1,true);
            selected =mTypeArray.getBoolean(5,false);
            cutLineHeight = mTypeArray.getDimensionPixelOffset(3, ResourceUtils.dp2px(0.5f));
            cutLineColor = mTypeArray.getColor(2, Color.parseColor("#D8D8D8"));
            cutLineVisible=mTypeArray.getBoolean(4,false);
            mTypeArray.recycle();
        }
        addView(context);
    }

    private void addView(Context context){
        //====================== title =========================
        tvTitle = new TextView(context);
        LayoutParams startLP = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        startLP.addRule(ALIGN_PARENT_START);
        tvTitle.setGravity(Gravity.CENTER_VERTICAL);
        tvTitle.setCompoundDrawablePadding(ResourceUtils.dp2px(8));
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shape_drawable_start_category_match_info,0,0,0);
        tvTitle.setTextSize(14);
        tvTitle.setTextColor(ResourceUtils.getColorById(R.color.colorPrimaryTextDark));
        // A null or empty title leaves the text unset, so setTitle can fill it in later.
        if (!TextUtils.isEmpty(mTitle)) {
            tvTitle.setText(mTitle);
        }
        addView(tvTitle, startLP);
        //======================= ivArrow ========================
        if(showArrow){
            ivArrow = new ImageView(context);
            ivArrow.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            LayoutParams endLP = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            endLP.addRule(ALIGN_PARENT_END);
            ivArrow.setPadding(ResourceUtils.dp2px(12),0,ResourceUtils.dp2px(12),0);
            ivArrow.setImageResource(R.drawable.selector_arrow_match_data_category);
            addView(ivArrow, endLP);
            if(clickAble){
                // Starting from selected = true, a click clears the arrow's selection and calls
                // setExpand(true), so a selected arrow means the next click expands, as the field
                // comment says.
                setOnClickListener(view->{
                    if(expandAble){
                        ivArrow.setSelected(!ivArrow.isSelected());
                        setExpand(!ivArrow.isSelected());
                    }else{
                        if(onExpandListener!=null){
                            onExpandListener.onClick();
                        }
                    }
                });
            }
            // The initial state is applied after the listener is attached; setSelected does not
            // fire the click handler, so no expand or close callback is sent for the starting
            // state.
            ivArrow.setSelected(selected);
        }
        //===================== cutLine ===========================
        cutLine =new View(context);
        cutLine.setBackgroundColor(cutLineColor);
        LayoutParams cutLineLP=new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,cutLineHeight);
        cutLineLP.addRule(ALIGN_PARENT_BOTTOM);
        addView(cutLine, cutLineLP);
        cutLine.setVisibility(cutLineVisible?VISIBLE:GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnExpandListener(OnExpandListener onExpandListener) {
        this.onExpandListener = onExpandListener;
    }

    /**
     * Both the arrow and the listener must exist, or nothing changes, not even the divider. If
     * onExpand or onClose returns false, the divider keeps its current visibility.
     */
    public void setExpand(boolean open){
        if(ivArrow==null){
            return;
        }
        if(onExpandListener ==null){
            return;
        }
        if(open){
            if(onExpandListener.onExpand()){
                cutLine.setVisibility(GONE);
            }
        }else{
            if(onExpandListener.onClose()){
                cutLine.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * The field is kept in sync so the value is remembered even when the divider view is absent.
     */
    public void setCutLineColor(int cutLineColor) {
        this.cutLineColor = cutLineColor;
        if(cutLine==null){
            return;
        }
        cutLine.setBackgroundColor(cutLineColor);
    }

    /**
     * Changes the height in the divider's existing layout params in place; the new height shows
     * once the view is next laid out.
     */
    public void addCutLineHeight(int height){
        this.cutLineHeight=height;
        if(cutLine==null){
            return;
        }
        cutLine.getLayoutParams().height=height;
    }

    public void setTitle(String title) {
        this.mTitle=title;
        if(tvTitle!=null){
            tvTitle.setText(title);
        }
    }

    /**
     * onExpand and onClose return true to let the divider toggle. onClick is called only when
     * expandAble is false.
     */
    public interface OnExpandListener{
        boolean onExpand();
        boolean onClose();
        void onClick();

    }
}
