/*
 * Builds one gift banner in code: a user name over an action label beside a gift image, with a
 * background view stretched behind them. initView creates the four children and positions them
 * with a ConstraintSet, mirrored by style (1 puts the text at the start and the image after it;
 * other values reverse this). setStyle rebuilds everything when the style changes. The other
 * setters update text, image and background in place, so they belong after any setStyle call.
 */
package com.sysanix.live.widget.gift;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.sysanix.live.R;
import com.sysanix.live.utils.ImageUtils;
import com.sysanix.live.utils.ResourceUtils;

public class GiftLayout extends ConstraintLayout {

    private Context mContext;
    private TextView textUser;
    private TextView textAction;
    private ImageView ivGift;
    private View bgView;

    /**
     * Placeholder text until setUser and setAction are called; kept in fields so a rebuild in
     * setStyle restores the latest values.
     */
    private String user = "示例用户";
    private String action = "送出";

    /**
     * 1 lays out text then image from the start edge; any other value mirrors the layout from the
     * end edge.
     */
    private int style = 1;


    public GiftLayout(Context context) {
        super(context);
        this.mContext = context;
        initView(context);
    }

    public GiftLayout(Context context, int style) {
        super(context);
        this.mContext = context;
        this.style = style;
        initView(context);
    }

    public GiftLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView(context);
    }

    public GiftLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView(context);
    }

    private void initView(Context context) {


        ConstraintSet set = new ConstraintSet();
        textUser = new TextView(context);
        textUser.setId(generateViewId());
        textUser.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textUser.setTextColor(Color.WHITE);
        textUser.setText(user);
        textUser.setSingleLine(true);
        textUser.setEllipsize(TextUtils.TruncateAt.END);
        textUser.setPadding(0, ResourceUtils.dp2px(5), 0, 0);
        textUser.setMaxWidth(ResourceUtils.dp2px(150));

        textAction = new TextView(context);
        textAction.setId(generateViewId());
        textAction.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textAction.setTextColor(Color.WHITE);
        textAction.setText(action);
        textAction.setSingleLine(true);
        textAction.setEllipsize(TextUtils.TruncateAt.END);

        ivGift = new ImageView(context);
        ivGift.setId(generateViewId());
        // The 20 dp padding sits on the image's outer side, away from the text, leaving room at
        // the banner's edge.
        if (style == 1) {
            ivGift.setPadding(0, 0, ResourceUtils.dp2px(20), 0);
        } else {
            ivGift.setPadding(ResourceUtils.dp2px(20), 0, 0, 0);
        }

        // MATRIX scale type leaves the image unscaled, placed at the view's top-left, inside the
        // fixed 90 × 70 dp box.
        ivGift.setScaleType(ImageView.ScaleType.MATRIX);


        bgView = new View(context);
        bgView.setId(generateViewId());
        // The background view is added first so it draws beneath the image and texts.
        addView(bgView);
        addView(ivGift);
        addView(textAction);
        addView(textUser);

        set.constrainWidth(ivGift.getId(), ResourceUtils.dp2px(90));
        set.constrainHeight(ivGift.getId(), ResourceUtils.dp2px(70));

        set.constrainWidth(textAction.getId(), ViewGroup.LayoutParams.WRAP_CONTENT);
        set.constrainHeight(textAction.getId(), ViewGroup.LayoutParams.WRAP_CONTENT);

        set.constrainWidth(textUser.getId(), ViewGroup.LayoutParams.WRAP_CONTENT);
        set.constrainHeight(textUser.getId(), ViewGroup.LayoutParams.WRAP_CONTENT);

        // A size of 0 means match constraints, so the background stretches between the anchors
        // connected below instead of having its own size.
        set.constrainWidth(bgView.getId(), 0);
        set.constrainHeight(bgView.getId(), 0);

        if (style == 1) {

            set.connect(ivGift.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            // The image follows the user name with a 28 dp gap, so a longer name (capped at 150
            // dp) pushes the image outward.
            set.connect(ivGift.getId(), ConstraintSet.START, textUser.getId(), ConstraintSet.END, ResourceUtils.dp2px(28));

            // The action text's bottom sits 5 dp above the image's bottom, and the user name
            // stacks on top of it, so both lines align to the lower part of the image.
            set.connect(textAction.getId(), ConstraintSet.BOTTOM, ivGift.getId(), ConstraintSet.BOTTOM, ResourceUtils.dp2px(5));
            set.connect(textAction.getId(), ConstraintSet.START, textUser.getId(), ConstraintSet.START);
            set.connect(textAction.getId(), ConstraintSet.END, textUser.getId(), ConstraintSet.END);

            set.connect(textUser.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, ResourceUtils.dp2px(10));
            set.connect(textUser.getId(), ConstraintSet.BOTTOM, textAction.getId(), ConstraintSet.TOP);

            // The background spans from the parent's start edge to the image's end edge, and from
            // the user name's top to the image's bottom.
            set.connect(bgView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            set.connect(bgView.getId(), ConstraintSet.END, ivGift.getId(), ConstraintSet.END);
            set.connect(bgView.getId(), ConstraintSet.TOP, textUser.getId(), ConstraintSet.TOP);
            set.connect(bgView.getId(), ConstraintSet.BOTTOM, ivGift.getId(), ConstraintSet.BOTTOM);
        } else {

            set.connect(ivGift.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            set.connect(ivGift.getId(), ConstraintSet.END, textUser.getId(), ConstraintSet.START, ResourceUtils.dp2px(28));

            set.connect(textAction.getId(), ConstraintSet.BOTTOM, ivGift.getId(), ConstraintSet.BOTTOM, ResourceUtils.dp2px(5));
            set.connect(textAction.getId(), ConstraintSet.START, textUser.getId(), ConstraintSet.START);
            set.connect(textAction.getId(), ConstraintSet.END, textUser.getId(), ConstraintSet.END);

            set.connect(textUser.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, ResourceUtils.dp2px(10));
            set.connect(textUser.getId(), ConstraintSet.BOTTOM, textAction.getId(), ConstraintSet.TOP);

            // Mirror of the style 1 background: from the parent's end edge back to the image's
            // start edge.
            set.connect(bgView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            set.connect(bgView.getId(), ConstraintSet.START, ivGift.getId(), ConstraintSet.START);
            set.connect(bgView.getId(), ConstraintSet.TOP, textUser.getId(), ConstraintSet.TOP);
            set.connect(bgView.getId(), ConstraintSet.BOTTOM, ivGift.getId(), ConstraintSet.BOTTOM);
        }

        // Applies the constraints to the children added above; the ids used in the set must match
        // theirs.
        setConstraintSet(set);
    }

    public void setUser(String user) {
        this.user = user;
        if (textUser != null) textUser.setText(user);
    }

    public void setAction(String action) {
        this.action = action;
        if (textAction != null) textAction.setText(action);
    }

    public void setGiftImageUrl(String url) {
        Log.w("礼物加载"," setGiftImageUrl:"+url);
        ImageUtils.loadImage(ivGift, url, R.drawable.picture_icon_placeholder, R.drawable.picture_icon_placeholder);
    }

    public void setGiftImageLocalPath(String localPath) {
        Log.w("礼物加载"," setGiftImageLocalPath:"+localPath);
        ImageUtils.loadFileImage(ivGift,localPath);
    }

    public void setBgRes(int res) {
        if (bgView != null) bgView.setBackgroundResource(res);
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        // Same style is a no-op. Otherwise all children are recreated: the new background and
        // image are blank until set again, while the texts come back from the user and action
        // fields.
        if (this.style == style) return;
        this.style = style;
        removeAllViews();
        initView(mContext);
    }
}
