/*
 * Draws a football line-up on a pitch background, placing one inflated player badge per starter
 * for both teams. The two-argument constructor builds 22 badges up front (indices 0–10 home, 11–21
 * away) and records the view's height on every layout pass. setData later positions each badge
 * from the player's X/Y values, mirroring the away side. It then fills each badge with the
 * player's shirt number, short name, avatar and two rows of incident icons. Taps on an avatar or
 * an incident icon go to one optional listener with that player's bean.
 */
package com.sysanix.live.score.football.detail.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.football.detail.data.adapter.BattleImgViewBinder;
import com.sysanix.live.score.football.detail.data.entity.LineupRes;
import com.sysanix.live.score.select.utils.LayoutUtil;
import com.sysanix.live.utils.AppUtil;
import com.sysanix.live.utils.ImageUtils;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class BattleArrayWeight extends RelativeLayout {
    /**
     * Both constructors keep this context; getTeamView and the avatar loader use it.
     */
    Context context;
    /**
     * Captured once, on the first layout pass where the first badge has a non-zero width; guarded
     * by viewWidth still being 0.
     */
    private int height, width, viewWidth, viewHeight;
    /**
     * Updated on every global layout pass; battleArray scales Y positions by it.
     */
    private int mHeight;
    /**
     * Filled only by the two-argument constructor, so with the one-argument constructor the list
     * stays empty.
     */
    private List<View> mListViews = new ArrayList<>();
    private OnPLayerListener onPLayerListener;

    public interface OnPLayerListener {
        void onPlayerClick(LineupRes.DataBean.FirstPlayerBean.FirstBean bean);
    }

    public BattleArrayWeight(Context context) {
        super(context);
        this.context = context;
    }

    public BattleArrayWeight(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.weight_battlearray, this, true);

        // Badges 0–10 are for home players and 11–21 for away players, matching the index ranges
        // in battleArray.
        for (int i = 0; i < 22; i++) {
            View view = getTeamView();
            view.setTag(i);
            mListViews.add(view);
            this.addView(view);
        }

        ViseLog.i("阵容背景图高度 " + getHeight());

        // The listener stays registered, so mHeight follows later size changes while the size
        // fields below are set only once.
        this.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            mHeight = getHeight();

            if (mListViews.size() > 0 && viewWidth == 0 && mListViews.get(0).getWidth() != 0) {
                width = getWidth();
                viewHeight = mListViews.get(0).getHeight();
                viewWidth = mListViews.get(0).getWidth();
                height = getHeight();
            }
        });
    }

    /**
     * Positioning runs 100 ms later on a handler for the calling thread's looper, so the layout
     * listener may already have set mHeight. While mHeight is still 0, every Y becomes just the
     * negative dp offset.
     */
    public void setData(LineupRes res) {
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            if (res.getData().getFirstPlayer().getHome() != null)
                battleArray(true, res.getData().getFirstPlayer().getHome());
            if (res.getData().getFirstPlayer().getAway() != null)
                battleArray(false, res.getData().getFirstPlayer().getAway());

        }, 100);
    }

    public void setItemOnClickListener(OnPLayerListener onPLayerListener) {
        this.onPLayerListener = onPLayerListener;
    }

    /**
     * Each list must hold at least 11 players, because exactly 11 entries are read. X is a
     * percentage of screen width and Y is out of 200 of this view's height, then fixed dp offsets
     * are subtracted. For example, with a width of 1080 and a height of 1000, a home player at
     * (50, 30) goes to 540 and 150 before offsets.
     */
    private void battleArray(boolean homeOrAway, final List<LineupRes.DataBean.FirstPlayerBean.FirstBean> playerNames) {
        int screenW = AppUtil.getScreenWidth(MyApp.getContext());

        if (homeOrAway) {
            for (int i = 0; i < 11; i++) {
                mListViews.get(i).setX(playerNames.get(i).getX() * screenW / 100 - AppUtil.dp2px(MyApp.getContext(), 24));
                mListViews.get(i).setY(playerNames.get(i).getY() * mHeight / 200 - AppUtil.dp2px(MyApp.getContext(), 22));
                setViewData(true, mListViews.get(i), playerNames.get(i));
            }
        } else {
            // away players are mirrored onto the opposite half of the pitch
            for (int i = 11; i < 22; i++) {
                mListViews.get(i).setX((100 - playerNames.get(i - 11).getX()) * screenW / 100 - AppUtil.dp2px(MyApp.getContext(), 24));
                mListViews.get(i).setY((200 - playerNames.get(i - 11).getY()) * mHeight / 200 - AppUtil.dp2px(MyApp.getContext(), 22));
                setViewData(false, mListViews.get(i), playerNames.get(i - 11));
            }
        }
    }

    /**
     * Inflated without a parent; addView in the constructor then gives each badge its layout
     * params.
     */
    private View getTeamView() {
        return LayoutInflater.from(context).inflate(R.layout.layout_battle_array, null, false);
    }

    /**
     * Each call builds new adapters and a new click listener for the badge, so calling setData
     * again replaces what an earlier call bound.
     */
    private void setViewData(boolean homeOrAway, View view, LineupRes.DataBean.FirstPlayerBean.FirstBean playerBean) {
        TextView name = (TextView) view.findViewById(R.id.name);
        ImageView logo = (ImageView) view.findViewById(R.id.imageView);
        TextView minutes = (TextView) view.findViewById(R.id.minutes);
        RecyclerView recyclerViewEventTop = (RecyclerView) view.findViewById(R.id.recycler_view_event_top);
        LayoutUtil.setLinearLayoutHorizontal(recyclerViewEventTop);
        RecyclerView recyclerViewEventBottom = (RecyclerView) view.findViewById(R.id.recycler_view_event_bottom);
        LayoutUtil.setLinearLayoutHorizontal(recyclerViewEventBottom);

        // Holds this call's playerBean, so the tap reports the player now shown on the badge.
        logo.setOnClickListener(v -> {
            if (onPLayerListener != null) {
                onPLayerListener.onPlayerClick(playerBean);
            }
        });

        if (homeOrAway) {
            name.setTextColor(MyApp.getContext().getResources().getColor(R.color.white));
        } else {
            name.setTextColor(MyApp.getContext().getResources().getColor(R.color.black2));
        }
        // The name is cut at "·" and the last part is kept, so number 10 with name "Ab·Cd" shows
        // "10 Cd". A name made only of separators splits into an empty array, and then the full
        // name is kept.
        String[] nameArray = playerBean.getName().split("·");

        String shortName;
        if (nameArray.length == 0) {
            shortName = playerBean.getName();
        } else {
            shortName = nameArray[nameArray.length - 1];
        }
        name.setText(playerBean.getNumber() + " " + shortName);

        ImageUtils.loadCircle(context, playerBean.getLogo(), R.drawable.icon_default_avatar, logo);

        List<LineupRes.DataBean.FirstPlayerBean.FirstBean.IncidentsListBean> top = new ArrayList<>();
        List<LineupRes.DataBean.FirstPlayerBean.FirstBean.IncidentsListBean> bottom = new ArrayList<>();
        // Incident types 3, 4, 9 and 15 go to the top row and 1, 8, 17 and 71 to the bottom row.
        // Any other type is not shown.
        if (playerBean.getIncidentsList() != null) {
            for (int i = 0; i < playerBean.getIncidentsList().size(); i++) {
                LineupRes.DataBean.FirstPlayerBean.FirstBean.IncidentsListBean incidentsListBean = playerBean.getIncidentsList().get(i);
                if (incidentsListBean.getType() == 1) {
                    bottom.add(incidentsListBean);
                } else if (incidentsListBean.getType() == 3) {
                    top.add(incidentsListBean);
                } else if (incidentsListBean.getType() == 4) {
                    top.add(incidentsListBean);
                } else if (incidentsListBean.getType() == 8) {
                    bottom.add(incidentsListBean);
                } else if (incidentsListBean.getType() == 9) {
                    // Type 9 also sets the minute label, so if there are several, the last one in
                    // the list wins. If no type 9 incident exists, the label keeps the visibility
                    // it already had.
                    top.add(incidentsListBean);
                    String min = "" + incidentsListBean.getMinute();
                    if (StringUtils.isNotNull(min)) {
                        minutes.setText(min + "'");
                        minutes.setVisibility(View.VISIBLE);
                    } else {
                        minutes.setVisibility(View.GONE);
                    }
                } else if (incidentsListBean.getType() == 15) {
                    top.add(incidentsListBean);
                } else if (incidentsListBean.getType() == 17) {
                    bottom.add(incidentsListBean);
                } else if (incidentsListBean.getType() == 71) {
                    bottom.add(incidentsListBean);
                }
            }
        }

        final MultiTypeAdapter eventAdapterTop = new MultiTypeAdapter();
        // A tap on any icon in either row opens the same player, just like a tap on the avatar.
        eventAdapterTop.register(LineupRes.DataBean.FirstPlayerBean.FirstBean.IncidentsListBean.class, new BattleImgViewBinder(new BattleImgViewBinder.OnViewBinderInterface() {
            @Override
            public void onItemClick() {
                if (onPLayerListener != null) {
                    onPLayerListener.onPlayerClick(playerBean);
                }
            }
        }));
        recyclerViewEventTop.setAdapter(eventAdapterTop);
        eventAdapterTop.setItems(top);
        eventAdapterTop.notifyDataSetChanged();

        final MultiTypeAdapter eventAdapterBottom = new MultiTypeAdapter();
        eventAdapterBottom.register(LineupRes.DataBean.FirstPlayerBean.FirstBean.IncidentsListBean.class, new BattleImgViewBinder(new BattleImgViewBinder.OnViewBinderInterface() {
            @Override
            public void onItemClick() {
                if (onPLayerListener != null) {
                    onPLayerListener.onPlayerClick(playerBean);
                }
            }
        }));
        recyclerViewEventBottom.setAdapter(eventAdapterBottom);
        eventAdapterBottom.setItems(bottom);
        eventAdapterBottom.notifyDataSetChanged();
    }
}
