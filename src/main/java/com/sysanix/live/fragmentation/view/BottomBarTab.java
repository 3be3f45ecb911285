/*
 * Builds a tab view in code: a vertical row holding an icon and a title, centred in a frame, plus
 * a small indicator bar pinned to the frame's bottom. The constructor fixes the layout and
 * resolves both colours once. setSelected then repaints the icon, title colour, typeface and
 * indicator from those stored values whenever the owning bar changes selection. The owning bar
 * assigns the position through setTabPosition.
 */
package com.sysanix.live.fragmentation.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.sysanix.live.R;

/**
 * One tab of a BottomBar: an icon (the selected or the normal drawable) over a title, or, for a
 * text-only tab, the title alone with a line under it while selected. The selected title takes the
 * given colour, the others are grey.
 */
public class BottomBarTab extends FrameLayout {
    protected ImageView mIcon;
    protected TextView mTvTitle;
    protected View mIndicator;
    private final int mSelectedIcon;
    private final int mNormalIcon;
    private final int mSelectedColor;
    private final int mNormalColor;
    private final boolean mTextOnly;
    /**
     * Stays -1 until BottomBar.addItem assigns the index this tab takes in that bar.
     */
    private int mTabPosition = -1;

    /**
     * @param selectedIcon drawable while selected, 0 for none
     * @param normalIcon   drawable while not selected, 0 for none
     * @param colorRes     title colour while selected
     * @param textOnly     a tab of text without icon, marked by a line while selected
     */
    public BottomBarTab(Context context, @DrawableRes int selectedIcon, @DrawableRes int normalIcon,
                        CharSequence title, @ColorRes int colorRes, boolean textOnly) {
        super(context);
        mSelectedIcon = selectedIcon;
        mNormalIcon = normalIcon;
        // Resolved to colour values once here, so a later resource change does not reach an
        // existing tab. The unselected colour is always R.color.gray.
        mSelectedColor = ContextCompat.getColor(context, colorRes);
        mNormalColor = ContextCompat.getColor(context, R.color.gray);
        mTextOnly = textOnly;

        TypedValue typedValue = new TypedValue();
        // Resolves the theme's selectable background so that a tap shows the platform press
        // feedback. BottomBarTab3 replaces it when given a nonzero background.
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
        setBackgroundResource(typedValue.resourceId);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        mIcon = new ImageView(context);
        int iconSize = dp(context, 24);
        layout.addView(mIcon, new LinearLayout.LayoutParams(iconSize, iconSize));

        mTvTitle = new TextView(context);
        mTvTitle.setText(title);
        mTvTitle.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.addView(mTvTitle, titleParams);

        mIndicator = new View(context);
        mIndicator.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        addView(mIndicator, new LayoutParams(dp(context, 16), dp(context, 2), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        // Both conditions hide the icon and use a 15sp title. For example, with textOnly false and
        // both icons 0, the icon is hidden, but setSelected also hides the indicator, so that tab
        // shows selection by colour alone.
        if (textOnly || (selectedIcon == 0 && normalIcon == 0)) {
            mIcon.setVisibility(GONE);
            mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        } else {
            // titleParams is the same object already passed to addView, and no layout pass has run
            // yet, so setting the margin here still takes effect.
            titleParams.topMargin = dp(context, 2);
            mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        }
        // Gives the tab its unselected look at once. BottomBar.addItem then calls setSelected
        // again, marking the first tab as selected.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        int icon = selected ? mSelectedIcon : mNormalIcon;
        // A drawable id of 0 leaves whatever image is already shown.
        if (icon != 0) {
            mIcon.setImageResource(icon);
        }
        mTvTitle.setTextColor(selected ? mSelectedColor : mNormalColor);
        if (mTextOnly) {
            mTvTitle.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            mIndicator.setVisibility(selected ? VISIBLE : INVISIBLE);
        } else {
            mIndicator.setVisibility(GONE);
        }
    }

    public void setTabPosition(int position) {
        mTabPosition = position;
    }

    public int getTabPosition() {
        return mTabPosition;
    }

    public CharSequence getTitle() {
        return mTvTitle.getText();
    }

    protected static int dp(Context context, float dp) {
        // Truncates toward zero: 24dp at density 1.5 gives 36px, and 2dp at density 0.75 gives
        // 1.5, which becomes 1px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
