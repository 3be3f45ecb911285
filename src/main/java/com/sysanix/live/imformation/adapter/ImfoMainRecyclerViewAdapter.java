/*
 * Builds a composite page where each row inflates one layout holding an image banner with a dot
 * indicator, a horizontal list of competitions and a vertical list of information items. Every
 * bind reads its content from the first element of mainList, whatever the position. It stores the
 * holder in a field that initBanner, initFightView and initImformationView then use, in that
 * order. The banner and information adapters are created once and reused across binds, while the
 * competition adapter is rebuilt on each bind. Banner page changes come back through
 * onPageSelected to move the indicator, and taps open a link or a detail screen.
 */
package com.sysanix.live.imformation.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.sysanix.live.R;
import com.sysanix.live.imformation.activity.ImfoDetialActivity;
import com.sysanix.live.imformation.entity.ImfoRes;
import com.sysanix.live.imformation.entity.InfoMainEntity;
import com.sysanix.live.imformation.service.ImfoService;
import com.sysanix.live.imformation.view.HorizontalListView;
import com.sysanix.live.imformation.view.OnRecyclerViewItemClickListener;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.basketball.detail.main.BBDetailMainActivity;
import com.sysanix.live.score.football.detail.imdl.view.ListviewUtil;
import com.sysanix.live.score.football.detail.main.DetailMainActivity;
import com.sysanix.live.score.select.utils.LayoutUtil;
import com.sysanix.live.utils.MenuUtil;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.List;

public class ImfoMainRecyclerViewAdapter  extends RecyclerView.Adapter<ImfoMainRecyclerViewAdapter.BookViewHolder> implements View.OnClickListener, View.OnLongClickListener, OnPageChangeListener {

    private Context context;
    /**
     * Each element gives one row, but only element 0 is read for content.
     */
    private List<InfoMainEntity> mainList;
    private List<ImfoRes.DataBean.ListBean> infoList;
    /**
     * The row being bound; set at the start of onBindViewHolder and read by the init methods.
     */
    private BookViewHolder holder;
    /**
     * One state per banner page, 1 for the current page and 0 for the rest. It is created by
     * setBannerIndicator and later changed in place, so myBannerAdapter keeps seeing the same list
     * object.
     */
    private List<Integer> bannerIndicatorlist;

    private   ImageBannerAdapter imageBannerAdapter;
    private   ImformationAdapter  adapter_information;
    private   FightAdapter        adapter_fight;
    private   HorizontalListViewAdapter myBannerAdapter;

    /**
     * Tab index from the constructor; only 0 can show a banner.
     */
    private int index;

    private OnRecyclerViewItemClickListener itemClickListener = null;

    public ImfoMainRecyclerViewAdapter(Context context, List<InfoMainEntity> mainList, int index) {
        this.context = context;
        this.mainList = mainList;
        this.index = index;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

        @Override
        public BookViewHolder onCreateViewHolder (ViewGroup parent,int viewType){

            // 导入布局
            View view = LayoutInflater.from(context).inflate(R.layout.fr_imformation_tab2_item, parent, false);

            // 创建ViewHolder
            BookViewHolder holder = new BookViewHolder(view);

            // The adapter itself handles row taps; onClick takes the position from the row's tag.
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
            return holder;
        }

    @Override
    public void onBindViewHolder(BookViewHolder holder, int position) {
        // Must be assigned before the init calls below, since they all work on this field rather
        // than on a parameter.
        this.holder = holder;
        initBanner();
        initFightView();
        initImformationView();
        if (itemClickListener == null) return;
    }

    private void initBanner() {
        // The banner appears only on tab index 0 when the menu allows it. Its adapter is built
        // once; later binds of a banner that already shows it only notify it.
        if (index == 0 && MenuUtil.displayBanner()) {
            // A null banner list leaves the banner block as the holder constructor set it, with no
            // adapter and no indicator.
            if (mainList.get(0).getBannerList() != null) {
                // True on the first bind, and when a holder whose banner shows another adapter, or
                // none, is bound; otherwise the existing adapter is only notified.
                if (imageBannerAdapter == null || holder.banner.getAdapter() != imageBannerAdapter) {
                    if (imageBannerAdapter == null) imageBannerAdapter = new ImageBannerAdapter(mainList.get(0).getBannerList());
                    holder.banner.setAdapter(imageBannerAdapter);
                    // The click handler looks the banner up again by position in element 0's
                    // current banner list. It opens the landing URL with ACTION_VIEW only when
                    // StringUtils.isNotNull accepts it.
                    imageBannerAdapter.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(Object data, int position) {
                            String landingUrl = mainList.get(0).getBannerList().get(position).getLandingUrl();
                            if (StringUtils.isNotNull(landingUrl)) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(landingUrl));
                                context.startActivity(intent);
                            }
                        }

                        public void onBannerChanged(int position) {

                        }
                    });
                    // The page listener and start() are added only when a banner first gets the
                    // adapter, so a rebind does not register duplicate page callbacks.
                    holder.banner.addOnPageChangeListener(this);
                    holder.banner.start();
                } else {
                    imageBannerAdapter.notifyDataSetChanged();
                }
                // Runs on every bind that has a banner list, whether the banner adapter was just
                // attached or only notified.
                setBannerIndicator(holder);
            }
        } else {
            // Other tabs, or a menu setting that disables the banner, hide the whole banner block,
            // overriding what the holder constructor set.
            holder.layout_banner.setVisibility(View.GONE);
        }
    }

    private void setBannerIndicator(BookViewHolder holder) {
        // A non-empty list is cleared and refilled in place because myBannerAdapter holds that
        // very object. A null or empty list is replaced, and a new indicator adapter is attached
        // to the holder's list view.
        if (bannerIndicatorlist != null && bannerIndicatorlist.size() != 0) {
            bannerIndicatorlist.clear();
            bannerIndicatorlist.addAll(ImfoService.getBannerIndicator(mainList));
            myBannerAdapter.notifyDataSetChanged();
        } else {
            bannerIndicatorlist = ImfoService.getBannerIndicator(mainList);
            myBannerAdapter = new HorizontalListViewAdapter(context, bannerIndicatorlist);
            holder.horizontal_lv.setAdapter(myBannerAdapter);
        }

        // 设置horizontal_lv的宽度
        ListviewUtil.setHorizontalListViewWidthBasedOnChildren(holder.horizontal_lv);
    }

    private void initFightView() {
        try {
            // The layout manager is set on every bind, before any adapter.
            LayoutUtil.setLinearLayoutHorizontal(holder.recycler_fight);
            // Without competition data, the list keeps whatever adapter it already had.
            if (mainList.get(0).getCompetitionRes() != null && mainList.get(0).getCompetitionRes().getData() != null) {
                    // A new FightAdapter is built on every bind, so the click listener has to be
                    // attached again each time.
                    adapter_fight = new FightAdapter(context, mainList.get(0).getCompetitionRes().getData());
                    holder.recycler_fight.setAdapter(adapter_fight);
                    initFightItemClickListener();
            }
        }
        catch (Exception e) {
            // Any failure here is printed and swallowed, so the information list below is still
            // bound.
            e.printStackTrace();
        }
    }

    /**
     * Needs adapter_fight already assigned, as initFightView does just before calling it.
     */
    private void initFightItemClickListener() {

        OnRecyclerViewItemClickListener itemClickListener = new OnRecyclerViewItemClickListener() {

            /**
             * 单击事件
             * @param position
             */
            @Override
            public void onItemClick(int position) {
                Intent intent;
                // A sport type of 1 opens DetailMainActivity, and any other value opens
                // BBDetailMainActivity; both receive the competition's id under the "id" extra,
                // read from element 0 at tap time.
                if (mainList.get(0).getCompetitionRes().getData().get(position).getSportType() == 1) {
                    intent = new Intent(context, DetailMainActivity.class);
                } else {
                    intent = new Intent(context, BBDetailMainActivity.class);
                }
                intent.putExtra("id", mainList.get(0).getCompetitionRes().getData().get(position).getId());
                context.startActivity(intent);
            }

            /**
             * 长按事件
             * @param position
             */
            @Override
            public void onItemLongClick(int position) {

            }
        };
        adapter_fight.setOnRecyclerViewItemClickListener(itemClickListener);
    }

    private void initImformationView() {
        // Called outside the try, so a failure on this line is not caught here.
        LayoutUtil.setLinearLayoutVertical(holder.recycler_imformation);
        try {
            if (mainList.get(0).getImfoList() != null) {
                // The information adapter is built once from element 0's list. A holder showing a
                // different adapter gets it attached along with a fresh click listener, while a
                // holder already showing it only gets a refresh.
                if (adapter_information == null || holder.recycler_imformation.getAdapter() != adapter_information) {
                    if (adapter_information == null) adapter_information = new ImformationAdapter(context, mainList.get(0).getImfoList());
                    holder.recycler_imformation.setAdapter(adapter_information);
                    initImformationItemClickListener();
                } else {
                    ((SimpleItemAnimator)holder.recycler_imformation.getItemAnimator()).setSupportsChangeAnimations(false);
                    // Load-more appends to the list, but a refresh clears and refills it in place
                    // (it may shrink), so the change can't be told from the sizes: every row is
                    // redrawn.
                    adapter_information.notifyDataSetChanged();
                }
            }
        }
        catch (Exception e) {
            // Any failure in this block is printed and swallowed, including a null item animator
            // in the cast above.
            e.printStackTrace();
        }
    }

    private void initImformationItemClickListener() {

            OnRecyclerViewItemClickListener itemClickListener = new OnRecyclerViewItemClickListener() {

                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent(context, ImfoDetialActivity.class);
                    // Opens the detail screen with the tapped item's id under "itemId", read from
                    // element 0's list at tap time.
                    intent.putExtra("itemId", mainList.get(0).getImfoList().get(position).getId());
                    context.startActivity(intent);
                }

                @Override
                public void onItemLongClick(int position) {

                }
            };
            adapter_information.setOnRecyclerViewItemClickListener(itemClickListener);
    }

    @Override
    public int getItemCount() {
        // One row per element of mainList, each filled from element 0.
        return mainList.size();
    }

        static class BookViewHolder extends RecyclerView.ViewHolder {
            FrameLayout          layout_banner;
            com.youth.banner.Banner banner;
            HorizontalListView   horizontal_lv;
            RecyclerView         recycler_fight;
            RecyclerView         recycler_imformation;

            BookViewHolder(View itemView) {
                super(itemView);
                layout_banner                = itemView.findViewById(R.id.layout_banner);
                banner                       = itemView.findViewById(R.id.banner);
                horizontal_lv                = itemView.findViewById(R.id.horizontal_lv);
                recycler_fight               = itemView.findViewById(R.id.recycler_fight);
                recycler_imformation         = itemView.findViewById(R.id.recycler_imformation);

                // 是否展示banner广告位
                if (MenuUtil.displayBanner()) {
                    layout_banner.setVisibility(View.VISIBLE);
                } else {
                    layout_banner.setVisibility(View.GONE);
                }

            }
        }

    @Override
    public void onClick(View v) {
        if (itemClickListener == null) {
            return;
        }
        // The tag is cast to int, so it must hold an Integer position.
        int position = (int) v.getTag();
        itemClickListener.onItemClick(position);
    }

    @Override
    public boolean onLongClick(View v) {
        if (itemClickListener == null) {
            // With no listener, false leaves the long press unconsumed, so a normal click can
            // still follow it.
            return false;
        }
        int position = (int) v.getTag();
        itemClickListener.onItemLongClick(position);
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Marks only the selected page with 1. For example, three pages and position 1 give [0, 1,
        // 0], and a position past the end leaves all zeros. It needs setBannerIndicator to have
        // created the list and its adapter.
        for (int i = 0; i < bannerIndicatorlist.size(); i++) {
            if (i == position) {
                bannerIndicatorlist.set(i, 1);
            } else {
                bannerIndicatorlist.set(i, 0);
            }
        }
        myBannerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
