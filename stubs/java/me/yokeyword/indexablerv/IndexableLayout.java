// Stand-in for indexablerv's IndexableLayout: a RecyclerView that shows the header adapters' rows
// and then the adapter's items grouped under letter titles (A-Z by pinyin, "#" for the rest), with
// a letter bar on the right that jumps to a group and an optional overlay of the touched letter.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

public class IndexableLayout extends FrameLayout {
    /** Items keep their given order inside a letter group. */
    public static final int MODE_FAST = 0;
    /** Items are sorted by their whole pinyin inside a letter group. */
    public static final int MODE_ALL_LETTERS = 1;

    private static final int TYPE_TITLE = Integer.MAX_VALUE;
    private static final int TYPE_CONTENT = Integer.MAX_VALUE - 1;
    private static final String OTHER = "#";

    private final RecyclerView mRecyclerView;
    private final IndexBar mIndexBar;
    private TextView mCenterOverlay;
    private final RowAdapter mRowAdapter = new RowAdapter();

    private IndexableAdapter<? extends IndexableEntity> mAdapter;
    private final List<IndexableHeaderAdapter<?>> mHeaderAdapters = new ArrayList<>();
    private int mCompareMode = MODE_FAST;

    /** One row of the list: a title, a header row or an item. */
    private static final class Row {
        int type;
        String title;
        IndexableHeaderAdapter<?> header;
        Object data;
        int originalPosition = -1;
    }

    private final List<Row> mRows = new ArrayList<>();
    private final List<String> mIndexes = new ArrayList<>();
    private final List<Integer> mIndexPositions = new ArrayList<>();

    public IndexableLayout(Context context) {
        this(context, null);
    }

    /**
     * The attrs go only to FrameLayout here, so index-bar and overlay attributes that indexablerv
     * reads from layout XML have no effect in this stub.
     */
    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the list and the letter bar are built. This stub draws no group title pinned to the
        // top of the list while scrolling, unlike indexablerv, whose current letter title stays
        // stuck there.
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setVerticalScrollBarEnabled(false);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndexBar = new IndexBar(context);
        addView(mIndexBar, new LayoutParams(dp(24), LayoutParams.MATCH_PARENT, Gravity.END));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layoutManager;
            // Titles and header rows take the whole width; items fill the columns.
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return position < mRows.size() && mRows.get(position).type == TYPE_CONTENT ? 1 : grid.getSpanCount();
                }
            });
        }
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        mAdapter = adapter;
        adapter.mLayout = this;
        if (mRecyclerView.getAdapter() != mRowAdapter) {
            mRecyclerView.setAdapter(mRowAdapter);
        }
        rebuild();
    }

    public <T> void addHeaderAdapter(IndexableHeaderAdapter<T> headerAdapter) {
        headerAdapter.mLayout = this;
        mHeaderAdapters.add(headerAdapter);
        rebuild();
    }

    public void setCompareMode(int mode) {
        mCompareMode = mode;
        rebuild();
    }

    /** Shows the touched letter of the index bar large in the middle of the layout. */
    public void setOverlayStyle_Center() {
        if (mCenterOverlay != null) {
            return;
        }
        mCenterOverlay = new TextView(getContext());
        mCenterOverlay.setGravity(Gravity.CENTER);
        mCenterOverlay.setTextColor(Color.WHITE);
        mCenterOverlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xaa000000);
        bg.setCornerRadius(dp(8));
        mCenterOverlay.setBackground(bg);
        mCenterOverlay.setVisibility(GONE);
        addView(mCenterOverlay, new LayoutParams(dp(70), dp(70), Gravity.CENTER));
    }

    // ------------------------------------------------------------------ grouping

    void rebuild() {
        mRows.clear();
        mIndexes.clear();
        mIndexPositions.clear();
        for (IndexableHeaderAdapter<?> header : mHeaderAdapters) {
            addIndex(header.mIndex);
            if (header.mIndexTitle != null) {
                Row title = new Row();
                title.type = TYPE_TITLE;
                title.title = header.mIndexTitle;
                mRows.add(title);
            }
            if (header.mDatas != null) {
                for (Object data : header.mDatas) {
                    Row row = new Row();
                    row.type = header.getItemViewType();
                    row.header = header;
                    row.data = data;
                    mRows.add(row);
                }
            }
        }
        List<? extends IndexableEntity> items = mAdapter == null ? null : mAdapter.getItems();
        if (items != null) {
            TreeMap<String, List<Row>> groups = new TreeMap<>((a, b) -> {
                if (a.equals(b)) {
                    return 0;
                }
                if (OTHER.equals(a)) {
                    return 1;
                }
                if (OTHER.equals(b)) {
                    return -1;
                }
                return a.compareTo(b);
            });
            for (int i = 0; i < items.size(); i++) {
                IndexableEntity entity = items.get(i);
                if (entity == null) {
                    continue;
                }
                String pinyin = Pinyin.of(entity.getFieldIndexBy());
                entity.setFieldPinyinIndexBy(pinyin);
                String letter = pinyin.isEmpty() ? OTHER : pinyin.substring(0, 1).toUpperCase(Locale.ROOT);
                if (letter.charAt(0) < 'A' || letter.charAt(0) > 'Z') {
                    letter = OTHER;
                }
                Row row = new Row();
                row.type = TYPE_CONTENT;
                row.data = entity;
                row.title = pinyin;
                row.originalPosition = i;
                List<Row> group = groups.get(letter);
                if (group == null) {
                    group = new ArrayList<>();
                    groups.put(letter, group);
                }
                group.add(row);
            }
            for (String letter : groups.keySet()) {
                List<Row> group = groups.get(letter);
                if (mCompareMode == MODE_ALL_LETTERS) {
                    Collections.sort(group, (a, b) -> a.title.compareTo(b.title));
                }
                addIndex(letter);
                Row title = new Row();
                title.type = TYPE_TITLE;
                title.title = letter;
                mRows.add(title);
                mRows.addAll(group);
            }
        }
        mIndexBar.invalidate();
        mRowAdapter.notifyDataSetChanged();
    }

    private void addIndex(String index) {
        mIndexes.add(index == null ? "" : index);
        mIndexPositions.add(mRows.size());
    }

    private void scrollToIndex(int i) {
        int position = mIndexPositions.get(i);
        RecyclerView.LayoutManager lm = mRecyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            ((LinearLayoutManager) lm).scrollToPositionWithOffset(position, 0);
        } else if (lm != null) {
            lm.scrollToPosition(position);
        }
        if (mCenterOverlay != null) {
            mCenterOverlay.setText(mIndexes.get(i));
            mCenterOverlay.setVisibility(VISIBLE);
        }
    }

    private void hideOverlay() {
        if (mCenterOverlay != null) {
            mCenterOverlay.setVisibility(GONE);
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    // ------------------------------------------------------------------ rows

    private final class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return mRows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return mRows.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) {
                return mAdapter.onCreateTitleViewHolder(parent);
            }
            if (viewType == TYPE_CONTENT) {
                return mAdapter.onCreateContentViewHolder(parent);
            }
            for (IndexableHeaderAdapter<?> header : mHeaderAdapters) {
                if (header.getItemViewType() == viewType) {
                    return header.onCreateContentViewHolder(parent);
                }
            }
            throw new IllegalStateException("no header adapter for view type " + viewType);
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final Row row = mRows.get(position);
            if (row.type == TYPE_TITLE) {
                mAdapter.onBindTitleViewHolder(holder, row.title);
            } else if (row.type == TYPE_CONTENT) {
                IndexableAdapter adapter = mAdapter;
                adapter.onBindContentViewHolder(holder, (IndexableEntity) row.data);
                holder.itemView.setOnClickListener(v -> {
                    IndexableAdapter.OnItemContentClickListener listener = adapter.getOnItemContentClickListener();
                    int current = holder.getAdapterPosition();
                    if (listener != null && current != RecyclerView.NO_POSITION) {
                        listener.onItemClick(v, row.originalPosition, current, row.data);
                    }
                });
            } else {
                IndexableHeaderAdapter header = row.header;
                header.onBindContentViewHolder(holder, row.data);
            }
        }
    }

    // ------------------------------------------------------------------ index bar

    private final class IndexBar extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        IndexBar(Context context) {
            super(context);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setColor(0xff666666);
            mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        }

        private float slot() {
            return mIndexes.isEmpty() ? 0 : Math.min(getHeight() / (float) mIndexes.size(), dp(18));
        }

        private float top() {
            return (getHeight() - slot() * mIndexes.size()) / 2;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float slot = slot();
            float top = top();
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            for (int i = 0; i < mIndexes.size(); i++) {
                float cy = top + slot * i + slot / 2;
                canvas.drawText(mIndexes.get(i), getWidth() / 2f, cy - (fm.ascent + fm.descent) / 2, mPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (mIndexes.isEmpty()) {
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    float slot = slot();
                    int i = slot <= 0 ? 0 : (int) ((event.getY() - top()) / slot);
                    scrollToIndex(Math.max(0, Math.min(mIndexes.size() - 1, i)));
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    hideOverlay();
                    return true;
                default:
                    return true;
            }
        }
    }

    // ------------------------------------------------------------------ pinyin

    private static final class Pinyin {
        private static Object sTransliterator;
        private static boolean sTried;

        /** Latin letters of text (Chinese characters as pinyin, without tones), upper case. */
        static synchronized String of(String text) {
            if (text == null) {
                return "";
            }
            String latin = text;
            if (!sTried) {
                sTried = true;
                try {
                    // The android.icu transliterator exists only from API 24. Where it is missing
                    // or throws, text stays as given, so Chinese names fall under "#" in this
                    // stub, while indexablerv turns them into pinyin on any API level.
                    sTransliterator = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII");
                } catch (Throwable t) {
                    sTransliterator = null;
                }
            }
            if (sTransliterator != null) {
                try {
                    latin = ((android.icu.text.Transliterator) sTransliterator).transliterate(text);
                } catch (Throwable t) {
                    latin = text;
                }
            }
            return latin.replace(" ", "").toUpperCase(Locale.ROOT);
        }
    }
}
