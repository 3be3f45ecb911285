/*
 * Pager title for MagicIndicator that swaps color, text size and typeface when its tab is selected
 * or deselected. The four style values come only from the setters, so they must be set before the
 * indicator first selects a tab. The sizes go to TextView.setTextSize, which reads them as sp.
 */
package com.sysanix.live.widget;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 不同字号的PagerTitleView
 */
public class DiffSizeTextPagerTitleView extends SimplePagerTitleView {
    protected int normalSize;
    protected int selectedSize;
    protected Typeface normalFace;
    protected Typeface selectedFace;

    public DiffSizeTextPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // mSelectedColor and mNormalColor are inherited from SimplePagerTitleView.
        setTextColor(mSelectedColor);
        setTextSize(selectedSize);
        setTypeface(selectedFace);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
        setTextSize(normalSize);
        setTypeface(normalFace);
    }

    /**
     * Defaults to 0 when never set, which would give an unreadable size on deselect.
     */
    public void setNormalSize(int normalSize) {
        this.normalSize = normalSize;
    }

    public void setSelectedSize(int selectedSize) {
        this.selectedSize = selectedSize;
    }

    public void setNormalFace(Typeface normalFace) {
        this.normalFace = normalFace;
    }

    public void setSelectedFace(Typeface selectedFace) {
        this.selectedFace = selectedFace;
    }
}
