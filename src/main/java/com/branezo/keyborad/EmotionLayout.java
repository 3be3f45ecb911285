/*
 * A compound view that inflates emotion_layout, with a horizontal tab strip above a ViewPager of
 * emotion pages and a send button, and reads the grid column counts and the send-button flag from
 * XML attributes. The pager and the tab strip are kept in step: selecting a page moves the tab
 * highlight, and tapping a tab moves the pager. The click listener is kept here and forwarded to
 * the pager adapter, so it can be set at any time after construction. Without an exact size from
 * the parent, measuring falls back to 200 passed through Utils.dp2px.
 */
package com.branezo.keyborad;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sysanix.live.R;

public class EmotionLayout extends LinearLayout {

    /**
     * Default of 7, replaced by the emoji_columns attribute when present; it is read only once in
     * init, so changing it after construction does not reach the adapter.
     */
    public int EMOJI_COLUMNS = 7;

    public int STICKER_COLUMNS = 4;

    /**
     * When false the send button is hidden in init and never gets a click handler.
     */
    private boolean showSend = true;

    private Context mContext;

    private RecyclerView tabsRecyclerView;

    private ViewPager mViewPager;

    private TextView tvSend;

    private EmotionViewPagerAdapter emotionPagerAdapter;

    private EmojiClickListener emojiClickListener;

    private TabAdapter tabsAdapter;

    public EmotionLayout(Context context) {
        this(context, null);
    }

    public EmotionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes must be read before init, because init hands the column counts to the pager
     * adapter; the TypedArray is recycled before any view work starts.
     */
    public EmotionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EmotionLayout, defStyleAttr, 0);
        EMOJI_COLUMNS = a.getInt(R.styleable.EmotionLayout_emoji_columns, EMOJI_COLUMNS);
        STICKER_COLUMNS = a.getInt(R.styleable.EmotionLayout_sticker_columns, STICKER_COLUMNS);
        showSend = a.getBoolean(R.styleable.EmotionLayout_showSend, true);
        a.recycle();
        init();
    }

    /**
     * If no inflater service is available, this returns early, so the layout stays empty and every
     * view and adapter field stays null.
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }
        inflater.inflate(R.layout.emotion_layout, this);
        tabsRecyclerView = this.findViewById(R.id.recyclerView_emotion_tabs);
        mViewPager = this.findViewById(R.id.vpEmotioin);
        tvSend = this.findViewById(R.id.tv_send);
        // The listener field is still null during construction; setEmojiClickListener forwards the
        // real one once it is set.
        emotionPagerAdapter = new EmotionViewPagerAdapter(EMOJI_COLUMNS, STICKER_COLUMNS);
        emotionPagerAdapter.setEmojiClickListener(emojiClickListener);
        mViewPager.setAdapter(emotionPagerAdapter);
        tabsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        tabsAdapter = new TabAdapter(mContext);
        tabsRecyclerView.setAdapter(tabsAdapter);
        // Draws the cut_line_tabs drawable between neighbouring tabs in the horizontal strip.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration
                .HORIZONTAL);
        dividerItemDecoration.setDrawable(getContext().getResources().getDrawable(R.drawable.cut_line_tabs));
        tabsRecyclerView.addItemDecoration(dividerItemDecoration);
        initListener();
        // INVISIBLE keeps the button's space in the layout. The click handler reads the listener
        // field at click time, so a listener set later is still called.
        if (showSend) {
            tvSend.setOnClickListener(view -> {
                if (null != emojiClickListener) {
                    emojiClickListener.onSend();
                }
            });
        } else {
            tvSend.setVisibility(INVISIBLE);
        }
    }

    /**
     * A tab click only moves the pager; the tab highlight is then updated through onPageSelected,
     * so both paths share one selection update.
     */
    private void initListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                tabsAdapter.notifyItemSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        tabsAdapter.setOnItemClickListener(position -> {
            mViewPager.setCurrentItem(position);
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // super runs first so the children are measured, then this view's own size is replaced by
        // the clamped width and height.
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    /**
     * EXACTLY keeps the given size. AT_MOST takes the smaller of the size and the 200 fallback, so
     * with an AT_MOST of 1080 and a fallback of 600 the result is 600. UNSPECIFIED takes the
     * fallback as it is.
     */
    private int measureWidth(int measureSpec) {
        int measureType = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (measureType != MeasureSpec.EXACTLY) {
            int size = Utils.dp2px(mContext, 200);
            if (measureType == MeasureSpec.AT_MOST) {
                specSize = Math.min(size, specSize);
            } else {
                specSize = size;
            }

        }
        return specSize;
    }

    private int measureHeight(int measureSpec) {
        int measureType = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (measureType != MeasureSpec.EXACTLY) {
            int size = Utils.dp2px(mContext, 200);
            if (measureType == MeasureSpec.AT_MOST) {
                specSize = Math.min(size, specSize);
            } else {
                specSize = size;
            }
        }
        return specSize;
    }

    /**
     * The adapter exists only when init got past the inflater check; otherwise the listener is
     * only stored.
     */
    public void setEmojiClickListener(EmojiClickListener emojiClickListener) {
        this.emojiClickListener = emojiClickListener;
        if (null != emotionPagerAdapter) {
            emotionPagerAdapter.setEmojiClickListener(emojiClickListener);
        }
    }


    /**
     * This only toggles the selected state of the send view; its click handler runs either way.
     */
    public void setSendAble(boolean enable) {
        tvSend.setSelected(enable);
    }
}
