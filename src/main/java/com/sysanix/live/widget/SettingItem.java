/*
 * Builds one settings row in code: a title on the left, an optional icon and content text, one
 * right-hand element chosen by style, and an optional bottom divider. The three-argument
 * constructor reads every styled attribute into fields. It then calls initView, which creates each
 * child, gives it a view id and records its constraints in a single ConstraintSet applied at the
 * end. Which children exist is fixed at construction, so the setters only update views that were
 * created. For example, setting content on a row built without content text changes nothing on
 * screen. In the switch style, a tap flips the switch image's selected state and reports the new
 * value through SwitchChangeListener.
 */
package com.sysanix.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.sysanix.live.R;
import com.sysanix.live.score.football.detail.imdl.view.CircleImageView;
import com.sysanix.live.utils.ImageUtils;
import com.sysanix.live.utils.ResourceUtils;

import java.util.UUID;

/**
 * 支持文字对齐方向
 * 标题图片
 * 右侧样式 箭头 文字 开关 无
 * 底部分割线
 */
public class SettingItem extends ConstraintLayout {

    // 标题相关属性
    private int textColorTitle;
    /**
     * This size and the other sizes below are already in pixels because they are read with
     * getDimensionPixelSize; the sp and dp defaults are converted when they are read.
     */
    private int textSizeTitle;
    private String textTitle;
    private Drawable drawableStartTitle;
    /**
     * This is the gap between drawableStartTitle and the title text. It is applied only when that
     * drawable is set.
     */
    private int drawablePaddingTitle;
    // 右侧样式
    private Drawable arrow;
    // 右侧文字
    private int textColorRight;
    private int textSizeRight;
    private String textRight;
    /**
     * This is the background for the right-hand text view. It is used only in the text style, and
     * only when the attribute is present.
     */
    private Drawable backgroundTextRight;
    // 右侧内容相关属性
    private int textColorContent;
    private int textSizeContent;
    /**
     * A null value here means no content view is created at all, so setContent and getContent have
     * nothing to act on later.
     */
    private String textContent;
    // 样式
    private int settingStyle = SettingStyle.arrow.ordinal();
    // 开关 样式
    private int widthSwitchButton;
    /**
     * This is the fixed pixel size of the switch image, 40dp by 24dp by default.
     */
    private int heightSwitchButton;
    // 图片 属性
    private int resIdIcon;
    /**
     * A resIdIcon of -1 means no icon attribute was given, and then the icon view is never
     * created. sizeIcon is both its width and height and is also passed to the image loaders.
     */
    private int sizeIcon;
    // 内容文字对齐
    private int contentGravity = Gravity.END;
    // 分割线属性
    private int lineHeight;
    private int lineColor;
    private int paddingLeftLine;
    private int paddingRightLine;
    /**
     * This defaults to true, so the divider appears unless the attribute turns it off.
     */
    private boolean showLine;

    // view
    private TextView tvTitle;
    private CircleImageView icon;
    private TextView tvContent;
    private ImageView switchButton;
    /**
     * Each child reference stays null when its part of the row was not built. The public setters
     * check for null before touching the view.
     */
    private TextView tvRight;

    /**
     * This listener is read at click time, so it may be set at any point after construction. When
     * it is null, a tap only changes the switch state.
     */
    private SwitchChangeListener onSwitchChangeListener;

    /**
     * Declaration order matters because initView compares the ordinals of these constants with the
     * integer attribute: arrow 0, text 1, switchButton 2, none 3. Reordering the constants would
     * change what existing layouts show.
     */
    public enum SettingStyle{
        arrow, text, switchButton, none
    }

    public SettingItem(Context context) {
        this(context, null);
    }

    public SettingItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read before initView because initView builds the children from these fields;
     * the one-argument constructor passes no attributes, so every field takes its default value.
     */
    public SettingItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attrs null from the shorter constructors, every get call below falls back to its
        // default.
        TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.SettingItem,defStyleAttr,0);
        textColorTitle = typedArray.getColor(R.styleable.SettingItem_settingTextColorTitle, ResourceUtils.getColorById(R.color.common_black_text));
        textSizeTitle = typedArray.getDimensionPixelSize(R.styleable.SettingItem_settingTextSizeTitle, ResourceUtils.sp2px(14));
        textTitle = typedArray.getString(R.styleable.SettingItem_settingTextTitle);
        drawableStartTitle = typedArray.getDrawable(R.styleable.SettingItem_settingDrawableStartTitle);
        drawablePaddingTitle = typedArray.getDimensionPixelSize(R.styleable.SettingItem_settingDrawablePaddingTitle, ResourceUtils.dp2px(9));
        arrow = typedArray.getDrawable(R.styleable.SettingItem_settingArrow);
        textColorRight = typedArray.getColor(R.styleable.SettingItem_settingTextColorRight, ResourceUtils.getColorById(R.color.common_gray_text));
        textSizeRight = typedArray.getDimensionPixelSize(R.styleable.SettingItem_settingTextSizeRight, ResourceUtils.sp2px(14));
        textRight = typedArray.getString(R.styleable.SettingItem_settingTextRight);
        backgroundTextRight = typedArray.getDrawable(R.styleable.SettingItem_settingBackgroundButton);
        textColorContent = typedArray.getColor(R.styleable.SettingItem_settingTextColorContent, ResourceUtils.getColorById(R.color.common_gray_text));
        textSizeContent = typedArray.getDimensionPixelSize(R.styleable.SettingItem_settingTextSizeContent, ResourceUtils.sp2px(14));
        textContent = typedArray.getString(R.styleable.SettingItem_settingTextContent);
        settingStyle = typedArray.getInt(R.styleable.SettingItem_stileSetting, SettingStyle.arrow.ordinal());
        widthSwitchButton = typedArray.getDimensionPixelSize(R.styleable.SettingItem_settingWidthSwitchButton, ResourceUtils.dp2px(40));
        heightSwitchButton = typedArray.getDimensionPixelSize(R.styleable.SettingItem_settingHeightSwitchButton, ResourceUtils.dp2px(24));
        resIdIcon = typedArray.getResourceId(R.styleable.SettingItem_settingResIdIcon, -1);
        sizeIcon = typedArray.getDimensionPixelSize(R.styleable.SettingItem_settingSizeIcon, ResourceUtils.dp2px(44));
        lineHeight = typedArray.getDimensionPixelSize(R.styleable.SettingItem_settingLineHeight, ResourceUtils.dp2px(1));
        lineColor = typedArray.getColor(R.styleable.SettingItem_settingLineColor, ResourceUtils.getColorById(R.color.colorPrimaryBg));
        paddingLeftLine = typedArray.getDimensionPixelSize(R.styleable.SettingItem_paddingLeftLine, 0);
        paddingRightLine = typedArray.getDimensionPixelSize(R.styleable.SettingItem_paddingRightLine, 0);
        showLine = typedArray.getBoolean(R.styleable.SettingItem_showLine, true);

        // The array is recycled only after the last read. Any get call placed after this line
        // would read from a released array.
        typedArray.recycle();
        initView(context);
    }

    /**
     * Children are created in a fixed order: title, icon, content, right element, divider. The
     * order matters because the right-element branch ties the END sides of the icon and the
     * content, so those views and their ids must already exist. All constraints go into one local
     * ConstraintSet that is handed to the layout at the end.
     */
    private void initView(Context context) {
        ConstraintSet constraintSet = new ConstraintSet();

        // 设置标题
        tvTitle = new TextView(context);
        // Each child needs an id before any constraint can name it. generateViewId exists from API
        // 17 onward, so older systems get an id from a UUID hash instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            tvTitle.setId(View.generateViewId());
        } else {
            tvTitle.setId(UUID.randomUUID().hashCode());
        }
        // COMPLEX_UNIT_PX is used because textSizeTitle already holds pixels; the default unit
        // would scale the value a second time.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeTitle);
        tvTitle.setTextColor(textColorTitle);
        tvTitle.setText(textTitle);
        tvTitle.setSingleLine(true);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        if (drawableStartTitle != null) {
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(drawableStartTitle, null, null, null);
            tvTitle.setCompoundDrawablePadding(drawablePaddingTitle);
        }
        addView(tvTitle);
        // The title is pinned to the start, and its top and bottom are both tied to the parent so
        // it is centred vertically. Its end is left free.
        constraintSet.connect(tvTitle.getId(), ConstraintSet.START, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.START);
        constraintSet.connect(tvTitle.getId(), ConstraintSet.TOP, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(tvTitle.getId(), ConstraintSet.BOTTOM, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.BOTTOM);
        constraintSet.constrainWidth(tvTitle.getId(), ConstraintLayout.LayoutParams.WRAP_CONTENT);
        constraintSet.constrainHeight(tvTitle.getId(), ConstraintLayout.LayoutParams.WRAP_CONTENT);

        // 设置图标
        if (resIdIcon != -1) {
            icon = new CircleImageView(context);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                icon.setId(View.generateViewId());
            } else {
                icon.setId(UUID.randomUUID().hashCode());
            }
            addView(icon);
            // Only the vertical sides are tied here. Its END is tied later by the right-style
            // branch and its START is never tied, so the icon lines up against whatever sits to
            // its right.
            constraintSet.connect(icon.getId(), ConstraintSet.TOP, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.TOP);
            constraintSet.connect(icon.getId(), ConstraintSet.BOTTOM, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.BOTTOM);
            constraintSet.constrainWidth(icon.getId(), sizeIcon);
            constraintSet.constrainHeight(icon.getId(), sizeIcon);
            ImageUtils.loadResImage(icon, resIdIcon, sizeIcon);
        }

        // 设置内容
        if (textContent != null) {
            if (tvContent != null) {
                removeView(tvContent);
                tvContent = null;
            }
            tvContent = new TextView(context);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                tvContent.setId(View.generateViewId());
            } else {
                tvContent.setId(UUID.randomUUID().hashCode());
            }
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeContent);
            tvContent.setTextColor(textColorContent);
            tvContent.setText(textContent);
            tvContent.setSingleLine(true);
            tvContent.setEllipsize(TextUtils.TruncateAt.END);
            // This uses the field's current value, END by default, so the text is pushed toward
            // the right-hand element.
            tvContent.setGravity(contentGravity);
            addView(tvContent);
            // The content view starts 5dp after the title. With a MATCH_CONSTRAINT width it
            // stretches up to whatever its END is tied to below, and every branch that follows
            // ties that END when the view exists.
            constraintSet.connect(tvContent.getId(), ConstraintSet.START, tvTitle.getId(), ConstraintSet.END, ResourceUtils.dp2px(5));
            constraintSet.connect(tvContent.getId(), ConstraintSet.TOP, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.TOP);
            constraintSet.connect(tvContent.getId(), ConstraintSet.BOTTOM, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.BOTTOM);
            constraintSet.constrainWidth(tvContent.getId(), ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
            constraintSet.constrainHeight(tvContent.getId(), ConstraintLayout.LayoutParams.WRAP_CONTENT);
        }

        // 设置右侧样式
        if (settingStyle == SettingStyle.arrow.ordinal()) {
            // In the arrow style, an image showing the arrow drawable from XML sits at the
            // parent's end and is centred vertically.
            ImageView arrowImageView = new ImageView(context);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                arrowImageView.setId(View.generateViewId());
            } else {
                arrowImageView.setId(UUID.randomUUID().hashCode());
            }
            arrowImageView.setImageDrawable(arrow);
            addView(arrowImageView);
            constraintSet.connect(arrowImageView.getId(), ConstraintSet.END, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.END);
            constraintSet.connect(arrowImageView.getId(), ConstraintSet.TOP, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.TOP);
            constraintSet.connect(arrowImageView.getId(), ConstraintSet.BOTTOM, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.BOTTOM);
            constraintSet.constrainWidth(arrowImageView.getId(), ConstraintLayout.LayoutParams.WRAP_CONTENT);
            constraintSet.constrainHeight(arrowImageView.getId(), ConstraintLayout.LayoutParams.WRAP_CONTENT);
            // 右侧箭头定位内容
            if (tvContent != null && icon != null) {
                constraintSet.connect(icon.getId(), ConstraintSet.END, arrowImageView.getId(), ConstraintSet.START, ResourceUtils.dp2px(2));
                constraintSet.connect(tvContent.getId(), ConstraintSet.END, icon.getId(), ConstraintSet.START, ResourceUtils.dp2px(10));
            } else if (tvContent != null) {
                constraintSet.connect(tvContent.getId(), ConstraintSet.END, arrowImageView.getId(), ConstraintSet.START, ResourceUtils.dp2px(2));
            } else if (icon != null) {
                constraintSet.connect(icon.getId(), ConstraintSet.END, arrowImageView.getId(), ConstraintSet.START, ResourceUtils.dp2px(2));
            }

        } else if (settingStyle == SettingStyle.text.ordinal()) {
            if (tvRight != null) {
                removeView(tvRight);
                tvRight = null;
            }
            tvRight = new TextView(context);
            // The background is set only when one was given; otherwise the TextView keeps its own
            // default.
            if (backgroundTextRight != null) tvRight.setBackground(backgroundTextRight);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                tvRight.setId(View.generateViewId());
            } else {
                tvRight.setId(UUID.randomUUID().hashCode());
            }
            tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeRight);
            tvRight.setTextColor(textColorRight);
            // A missing text attribute shows as empty text rather than null.
            if (textRight != null) {
                tvRight.setText(textRight);
            } else {
                tvRight.setText("");
            }
            addView(tvRight);
            constraintSet.connect(tvRight.getId(), ConstraintSet.END, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.END);
            constraintSet.connect(tvRight.getId(), ConstraintSet.TOP, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.TOP);
            constraintSet.connect(tvRight.getId(), ConstraintSet.BOTTOM, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.BOTTOM);
            constraintSet.constrainWidth(tvRight.getId(), ConstraintLayout.LayoutParams.WRAP_CONTENT);
            constraintSet.constrainHeight(tvRight.getId(), ConstraintLayout.LayoutParams.WRAP_CONTENT);
            // 右侧样式定位内容
            if (tvContent != null && icon != null) {
                // The margins here are the reverse of the arrow case: the icon sits 10dp before
                // the right text, and the content sits 2dp before the icon.
                constraintSet.connect(icon.getId(), ConstraintSet.END, tvRight.getId(), ConstraintSet.START, ResourceUtils.dp2px(10));
                constraintSet.connect(tvContent.getId(), ConstraintSet.END, icon.getId(), ConstraintSet.START, ResourceUtils.dp2px(2));
            } else if (tvContent != null) {
                constraintSet.connect(tvContent.getId(), ConstraintSet.END, tvRight.getId(), ConstraintSet.START,  ResourceUtils.dp2px(2));
            } else if (icon != null) {
                constraintSet.connect(icon.getId(), ConstraintSet.END, tvRight.getId(), ConstraintSet.START,  ResourceUtils.dp2px(2));
            }
        } else if (settingStyle == SettingStyle.switchButton.ordinal()) {
            switchButton = new ImageView(context);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                switchButton.setId(View.generateViewId());
            } else {
                switchButton.setId(UUID.randomUUID().hashCode());
            }
            switchButton.setImageResource(R.drawable.selector_switch_button);
            addView(switchButton);
            constraintSet.connect(switchButton.getId(), ConstraintSet.END, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.END);
            constraintSet.connect(switchButton.getId(), ConstraintSet.TOP, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.TOP);
            constraintSet.connect(switchButton.getId(), ConstraintSet.BOTTOM, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.BOTTOM);
            // Width and height come from the attributes, so the image takes that size rather than
            // its drawable's.
            constraintSet.constrainWidth(switchButton.getId(), widthSwitchButton);
            constraintSet.constrainHeight(switchButton.getId(), heightSwitchButton);
            // 点击切换开关状态
            switchButton.setOnClickListener(v -> {
                // The state is flipped first, so the listener receives the new value; for example,
                // a tap on an unselected switch reports true.
                switchButton.setSelected(!switchButton.isSelected());
                if (onSwitchChangeListener != null) {
                    onSwitchChangeListener.onSwitchChange(switchButton.isSelected());
                }
            });
            // 开关定位内容
            if (tvContent != null && icon != null) {
                // The spacing matches the text style: the icon sits 10dp before the switch, and
                // the content sits 2dp before the icon.
                constraintSet.connect(icon.getId(), ConstraintSet.END, switchButton.getId(), ConstraintSet.START, ResourceUtils.dp2px(10));
                constraintSet.connect(tvContent.getId(), ConstraintSet.END, icon.getId(), ConstraintSet.START, ResourceUtils.dp2px(2));
            } else if (tvContent != null) {
                constraintSet.connect(tvContent.getId(), ConstraintSet.END, switchButton.getId(), ConstraintSet.START,  ResourceUtils.dp2px(2));
            } else if (icon != null) {
                constraintSet.connect(icon.getId(), ConstraintSet.END, switchButton.getId(), ConstraintSet.START,  ResourceUtils.dp2px(2));
            }
        } else {
            // This covers the none style and any style number outside 0 to 2. No right-hand view
            // is added, so the icon or the content ends at the parent's end; with both, the
            // content stops 10dp before the icon.
            if (tvContent != null && icon != null) {
                constraintSet.connect(icon.getId(), ConstraintSet.END, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.END);
                constraintSet.connect(tvContent.getId(), ConstraintSet.END, icon.getId(), ConstraintSet.START,  ResourceUtils.dp2px(10));
            } else if (tvContent != null) {
                constraintSet.connect(tvContent.getId(), ConstraintSet.END, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.END);
            } else if (icon != null) {
                constraintSet.connect(icon.getId(), ConstraintSet.END, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.END);
            }
        }

        // 底部分割线
        if (showLine) {
            // The divider spans the full width between start and end, sits on the bottom edge and
            // is lineHeight pixels tall, 1dp by default.
            View lineView = new View(context);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                lineView.setId(View.generateViewId());
            } else {
                lineView.setId(UUID.randomUUID().hashCode());
            }
            lineView.setBackgroundColor(lineColor);
            lineView.setPadding(paddingLeftLine, 0, paddingRightLine, 0);
            addView(lineView);
            constraintSet.connect(lineView.getId(), ConstraintSet.END, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.END);
            constraintSet.connect(lineView.getId(), ConstraintSet.START, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.START);
            constraintSet.connect(lineView.getId(), ConstraintSet.BOTTOM, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.BOTTOM);
            constraintSet.constrainWidth(lineView.getId(), ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
            constraintSet.constrainHeight(lineView.getId(), lineHeight);
        }

        // This is applied last, after every child has been added and constrained. A child added
        // after this call would get no constraints from this set.
        setConstraintSet(constraintSet);
    }


    /**
     * Returns null when no content view was built. Otherwise it returns the view's current text,
     * including text set later through setContent.
     */
    public String getContent() {
        if (tvContent != null && tvContent.getText() != null) {
            return tvContent.getText().toString();
        }

        return null;
    }

    /**
     * This only changes the selected state. Unlike a tap, it does not call the switch listener,
     * and it does nothing outside the switch style.
     */
    public void setSwitch(boolean isOpen) {
        if (switchButton != null) {
            switchButton.setSelected(isOpen);
        }
    }

    /**
     * A null value clears the title to empty text.
     */
    public void setTitle(String content) {
        if (tvTitle != null) {
            if (content != null) tvTitle.setText(content);
            else tvTitle.setText("");
        }
    }

    /**
     * This works only when a content view exists, which requires settingTextContent in XML. A null
     * value is shown as empty text.
     */
    public void setContent(String content) {
        if (tvContent != null) {
            if (content != null) tvContent.setText(content);
            else tvContent.setText("");
        }
    }

    /**
     * The text is stored in textRight even when no right text view exists, but only the text style
     * displays it.
     */
    public void setRightText(String text) {
        textRight = text;
        if (tvRight != null) {
            if (text != null) tvRight.setText(text);
            else tvRight.setText("");
        }
    }

    /**
     * The listener is attached only in the text style; in other styles the call has no effect.
     */
    public void setRightTextClickListener(View.OnClickListener listener) {
        if (tvRight != null) {
            tvRight.setOnClickListener(listener);
        }
    }

    /**
     * This is ignored when the row has no icon. Otherwise the default head image resource is
     * passed to the loader together with sizeIcon.
     */
    public void setIconUrl(String url) {
        if (icon != null) {
            ImageUtils.loadImageWithCorner(icon, url, R.drawable.ic_user_head_default, sizeIcon);
        }
    }

    /**
     * Stores the gravity and applies it at once when the content view exists.
     */
    public void setContentGravity(int gravity) {
        this.contentGravity = gravity;
        if (tvContent != null) {
            tvContent.setGravity(gravity);
        }
    }

    /**
     * 设置本地头像
     * @param filePath
     */
    public void setIconFilePath(String filePath) {
        // As with setIconUrl, this acts only when the icon view was created from the icon
        // attribute.
        if (icon != null) {
            ImageUtils.loadFileImageWithCorner(icon, filePath, sizeIcon);
        }
    }

    /**
     * This callback fires only for user taps on the switch; setSwitch does not trigger it.
     */
    public interface SwitchChangeListener{
        // 开关改变
        void onSwitchChange(boolean isOpen);
    }

    public void setOnSwitchChangeListener(SwitchChangeListener listener) {
        onSwitchChangeListener = listener;
    }
}
