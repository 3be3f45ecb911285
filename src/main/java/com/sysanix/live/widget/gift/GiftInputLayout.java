/*
 * Bottom gift picker panel: it loads the gift list from shared preferences and lays it out as
 * ViewPager pages, each a RecyclerView grid of column × row gifts. A dot indicator tracks the
 * current page. Tapping a gift updates the selected gift, the shared GiftViewBinder and every live
 * page. The send button checks that a gift is selected and that the user has enough gold, then
 * passes the gift to OnSendListener. Tapping outside the card hides the panel.
 */
package com.sysanix.live.widget.gift;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.commom.util.SharedPreferencesUtil;
import com.sysanix.live.live.entity.GiftBean;
import com.sysanix.live.live.viewbinder.GiftViewBinder;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.utils.ToastUtils;
import com.sysanix.live.utils.Utils;
import com.sysanix.live.widget.CircleDotNavigator;
import com.sysanix.live.widget.GridItemDecoration;

import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class GiftInputLayout extends RelativeLayout {

    private Context mContext;

    @BindView(R.id.root_gift_popup)
    ConstraintLayout rootView;

    @BindView(R.id.tv_coin)
    TextView tvCoin;

    @BindView(R.id.tv_send)
    TextView tvSend;

    @BindView(R.id.vpGift)
    ViewPager vpGift;

    @BindView(R.id.indicators)
    MagicIndicator indicators;

    @BindView(R.id.input_layout)
    CardView cardView;

    private GiftViewBinder giftViewBinder;
    /**
     * The gift the send button acts on; null when nothing is selected, and tvSend's selected state
     * mirrors whether it is non-null.
     */
    private GiftBean selectedGift;

    private GiftPagerAdapter giftPagerAdapter;

    OnSendListener onSendListener;

    /**
     * Balance shown in tvCoin; the send check reads the gold of the LoginService user instead of
     * this field.
     */
    private int gold;

    private int pageCount = 1;
    private List<GiftBean> giftBeans;

    /**
     * A page holds column × row gifts; both are overwritten from XML attributes in initView,
     * defaulting to 4 columns and 1 row.
     */
    private int row = 1;

    private int column = 4;

    private int giftNameColor;
    private int bgResId;

    private int paddingStart;

    private int paddingEnd;


    public GiftInputLayout(Context context) {
        super(context);
        mContext = context;
        initView(context, null, 0);
    }

    public GiftInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context, attrs, 0);
    }

    public GiftInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Reads styling attributes, defaulting to a white card, black gift names, 4 columns, 1 row
        // and no side padding.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.GiftInputLayout);
        // Attribute indices within R.styleable.GiftInputLayout
        int backgroundColor = typedArray.getColor(0, Color.parseColor("#FFFFFF"));
        giftNameColor = typedArray.getColor(3, ResourceUtils.getColorById(R.color.common_black_text));
        bgResId = typedArray.getResourceId(2, R.drawable.shape_bg_item_gift_input);
        column = typedArray.getInteger(1, 4);
        row = typedArray.getInteger(6, 1);
        paddingStart = typedArray.getDimensionPixelOffset(5,0);
        paddingEnd = typedArray.getDimensionPixelOffset(4,0);
        typedArray.recycle();
        // Inflates with no parent, then attaches with bottom alignment so the panel sits at the
        // bottom of this layout whatever its height.
        View view = inflate(context, R.layout.popup_window_gift, null);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(view, params);
        // Fills the @BindView fields through GiftInputLayout_ViewBinding; every use of those views
        // below depends on this running first.
        ButterKnife.bind(this);

        // Making the card clickable makes it consume its own taps, so only taps outside it reach
        // the listener that hides the whole panel.
        cardView.setClickable(true);
        cardView.setCardBackgroundColor(backgroundColor);
        rootView.setPadding(paddingStart, 0, paddingEnd, 0);

        setOnClickListener(v -> setVisibility(GONE));
        tvSend.setOnClickListener(v -> {
            // The send button is selected only while a gift is selected, so this stands for "no
            // gift chosen".
            if (!tvSend.isSelected()) {
                ToastUtils.showCenter(R.string.select_gift_to_send);
                return;
            }

            // Compares against the user's current gold from LoginService; sending is refused when
            // the gift costs more than that.
            if (LoginService.getUser().getData().getGold() < selectedGift.getGold()) {
                ToastUtils.showCenter(R.string.coin_is_not_enough);
                return;
            }
            if (onSendListener != null) onSendListener.onSendGift(selectedGift);
        });

        // When no gifts are stored, the panel is hidden and the pager, binder and adapter are
        // never created, so the null checks in the click listener matter.
        giftBeans = SharedPreferencesUtil.getInstance(MyApp.getContext()).getGift();
        if (!Utils.isEmpty(giftBeans)) {
            initGiftPager();
        } else {
            setVisibility(GONE);
        }
    }


    private void initGiftPager() {

        // Page count is the gift count divided by page size, rounded up: 10 gifts with 4 × 1 per
        // page gives 2 full pages plus 1 partial page, so 3 pages.
        int i = giftBeans.size() / (column * row);
        pageCount = giftBeans.size() % (column * row) != 0 ? i + 1 : i;
        // A single binder serves every page, so the selected gift id stored in it applies across
        // all pages.
        giftViewBinder = new GiftViewBinder(bgResId, giftNameColor);
        giftViewBinder.setOnGiftClickListener(onGiftClickListener);

        CircleDotNavigator circleDotNavigator = new CircleDotNavigator(mContext);

        circleDotNavigator.setTotalCount(pageCount);
        circleDotNavigator.setRadius(ResourceUtils.dp2px(2.5f));
        circleDotNavigator.setCircleColor(ResourceUtils.getColorById(R.color.colorPrimary));
        circleDotNavigator.setUnSelectedColor(Color.parseColor("#ECECEC"));
        circleDotNavigator.setCircleClickListener(index -> vpGift.setCurrentItem(index));

        indicators.setNavigator(circleDotNavigator);
        giftPagerAdapter = new GiftPagerAdapter();
        vpGift.setAdapter(giftPagerAdapter);
        ViewPagerHelper.bind(indicators, vpGift);

    }

    /**
     * Selecting stores the gift, tells the binder its id and redraws every live page so the
     * earlier choice shows as unselected. Deselecting only clears the field, and the send button's
     * state follows either way.
     */
    private GiftViewBinder.OnGiftClickListener onGiftClickListener = (gift, isSelect) -> {

        if (isSelect) {
            selectedGift = gift;
            if (giftViewBinder != null) giftViewBinder.setSelectedGiftId(gift.getId());
            if (giftPagerAdapter != null) giftPagerAdapter.refreshSelectedState();
        } else {
            selectedGift = null;
        }

        tvSend.setSelected(selectedGift != null);
    };


    class GiftPagerAdapter extends PagerAdapter {

        /**
         * Adapters of the pages currently instantiated, keyed by page position; destroyItem
         * removes them so refreshSelectedState only touches pages that exist.
         */
        HashMap<Integer, MultiTypeAdapter> adapterHashMap = new HashMap<>();

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // Each page's object is its RecyclerView itself, so identity comparison is enough.
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            RecyclerView recyclerView = new RecyclerView(mContext);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, column));
            recyclerView.setPadding(0, ResourceUtils.dp2px(16), 0, ResourceUtils.dp2px(16));
            recyclerView.addItemDecoration(new GridItemDecoration.Builder(mContext)
                    .margin(0, 0)
                    .color(R.color.transparent)
                    .horSize(ResourceUtils.dp2px(8))
                    .verSize(ResourceUtils.dp2px(13))
                    .build());
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            MultiTypeAdapter adapter = new MultiTypeAdapter();
            Items items = new Items();
            // Each page's items are the slice of the gift list for that page.
            items.addAll(getGiftListByPosition(position));
            adapter.register(GiftBean.class, giftViewBinder);
            adapter.setItems(items);
            recyclerView.setAdapter(adapter);
            container.addView(recyclerView);
            adapterHashMap.put(position, adapter);
            return recyclerView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
            adapterHashMap.remove(position);
        }

        void refreshSelectedState() {
            for (MultiTypeAdapter adapter : adapterHashMap.values()) {
                // Passes a payload so the binder can rebind only the selection state of each item
                // instead of the whole item.
                adapter.notifyItemRangeChanged(0, adapter.getItemCount(), "refresh_select_state");
            }
        }
    }

    private List<GiftBean> getGiftListByPosition(int position) {
        // The end index works out to column × row × (position + 1), capped at the list size. With
        // 4 × 1 per page and 10 gifts, page 2 gives start 8 and end min(12, 10) = 10, so two
        // gifts.
        int endPosition = Math.min((column * row - 1) * (position + 1) + position + 1, giftBeans.size());
        return giftBeans.subList(position * column * row, endPosition);
    }


    public interface OnSendListener {
        void onSendGift(GiftBean gift);

        void onDoTask();
    }


    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * The null check covers calls made when tvCoin is not bound.
     */
    public void setCoin(int gold) {
        this.gold = gold;
        if (tvCoin != null) tvCoin.setText(String.valueOf(gold));
    }

    /**
     * Subtracts from the locally shown balance only and refreshes the text; it does not touch the
     * LoginService user.
     */
    public void deductCoin(int cost) {
        this.gold -= cost;
        tvCoin.setText(String.valueOf(gold));
    }

    public void setOnSendListener(OnSendListener onSendListener) {
        this.onSendListener = onSendListener;
    }
}
