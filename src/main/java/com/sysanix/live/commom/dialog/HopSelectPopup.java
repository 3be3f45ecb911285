/*
 * A popup, as wide as the screen and 247 dp tall, that shows a list of rounds in a grid and
 * reports the chosen round to a listener. The constructor builds everything at once: it inflates
 * the layout, fills a multi-type adapter with the given list, sizes the window, and then calls
 * onShowSuccess. That call happens inside the constructor, before the caller can show the popup.
 * The view binder calls back into onItemClick, which forwards the round value, and any kind of
 * dismissal calls onCancel.
 */
package com.sysanix.live.commom.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.find.adapter.HotSelectViewBinder;
import com.sysanix.live.score.hot.entity.HotRound;
import com.sysanix.live.score.select.utils.LayoutUtil;
import com.sysanix.live.utils.AppUtil;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class HopSelectPopup extends PopupWindow implements HotSelectViewBinder.OnViewBinderInterface {

    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private List<HotRound> list;
    private int height;

    /**
     * The listener is called without a null check in init, in onItemClick and on dismiss, so it
     * must not be null.
     */
    public HopSelectPopup( Context context, List<HotRound> list, int height, OnItemClickListener onItemClickListener) {
        super(context);
        mContext = context;
        this.list = list;
        this.height = height;
        this.onItemClickListener = onItemClickListener;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.popup_window_hot_select, null);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        // Five spans, set through the project's layout helper.
        LayoutUtil.setGridLayoutHorizontal(recyclerView,5);

        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(HotRound.class, new HotSelectViewBinder(this));
        recyclerView.setAdapter(adapter);
        adapter.setItems(list);
        adapter.notifyDataSetChanged();

        setContentView(view);

        setWidth(AppUtil.getScreenWidth(mContext));
        setHeight(AppUtil.dp2px(mContext,247));
        setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.white)));
        setFocusable(true);
        setOutsideTouchable(false);
        // Runs during construction, so the listener is notified before show is ever called.
        onItemClickListener.onShowSuccess();

        setOnDismissListener(() -> {
            onItemClickListener.onCancel();
        });

    }

    @Override
    public void onItemClick(HotRound round) {
        // The value passed is the item's own round number, not its position in the adapter.
        onItemClickListener.onItem(round.getRound());
    }

    public interface OnItemClickListener {
        void onItem(int position);
        void onCancel();
        void onShowSuccess();
    }

}
