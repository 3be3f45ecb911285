/*
 * Binds a TextLiveMainBean to a row with a title, two description blocks and a nested vertical
 * list of text-live entries. Each holder owns its own entry list and a MultiTypeAdapter that draws
 * those entries with FBTextLiveItemViewBinder. On every full bind initData clears that list and
 * may add a placeholder for a match that has not started. It then appends the bean's entries,
 * reverses the order and notifies the adapter.
 */
package com.sysanix.live.score.football.detail.imdl.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.score.football.detail.imdl.entity.RadioDatailRes;
import com.sysanix.live.score.football.detail.imdl.entity.TextLiveMainBean;
import com.sysanix.live.score.select.utils.LayoutUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class FBTextLiveViewBinder extends ItemViewBinder<TextLiveMainBean, FBTextLiveViewBinder.UIViewHolder> {

    public static int REFRESH_LIKE = 16;
    public interface OnViewBinderInterface{
        void onItemClick(RadioDatailRes.DataBean.TextLiveBean bean);
    }

    @NonNull @Override protected UIViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.listview_item_textlive2, parent, false);
        return new UIViewHolder(root);
    }

    @Override protected void onBindViewHolder(@NonNull UIViewHolder holder, @NonNull TextLiveMainBean bean) {
        initData(holder, bean);
    }

    /**
     * An empty payload list rebuilds the nested list; otherwise only the first payload is checked
     * and nothing is rebuilt.
     */
    @Override protected void onBindViewHolder(@NonNull UIViewHolder holder, @NonNull TextLiveMainBean bean, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, bean);
        } else {
            Object object = payloads.get(0);
            if (object.equals(REFRESH_LIKE)) {
            }
        }
    }

    public static class UIViewHolder extends RecyclerView.ViewHolder {
        /*******************实况********************/
        LinearLayout layout_desc2, layout_desc1, layout_title;
        RecyclerView recycler_view;
        /**
         * initData changes this list in place and then only calls notifyDataSetChanged, so it
         * relies on the adapter reading from the list given to setItems.
         */
        List<RadioDatailRes.DataBean.TextLiveBean> liveBeanList = new ArrayList<>();
        MultiTypeAdapter adapter;
        UIViewHolder(View view){
            super(view);
            layout_desc2 = (LinearLayout) view.findViewById(R.id.layout_desc2);
            layout_desc1 = (LinearLayout) view.findViewById(R.id.layout_desc1);
            recycler_view = view.findViewById(R.id.recycler_view);
            layout_title = (LinearLayout) view.findViewById(R.id.layout_title);
            // The nested RecyclerView gets a vertical layout from LayoutUtil before its adapter is
            // attached.
            LayoutUtil.setLinearLayoutVertical(recycler_view);
            adapter = new MultiTypeAdapter();
            adapter.register(RadioDatailRes.DataBean.TextLiveBean.class, new FBTextLiveItemViewBinder());
            recycler_view.setAdapter(adapter);
            adapter.setItems(liveBeanList);
            adapter.notifyDataSetChanged();
        }
    }


    /*******************************************初始化数据***********************************************/
    private void initData(UIViewHolder holder, TextLiveMainBean textLiveMainBean){
        try {
            // A null bean or entry list hides the title and returns. The nested list and the
            // description blocks keep what the last bind set.
            if(textLiveMainBean == null || textLiveMainBean.getLiveBeanList() == null){
                holder.layout_title.setVisibility(View.GONE);
                return;
            }
            holder.layout_title.setVisibility(View.VISIBLE);
            // The list is cleared before it is refilled, so rebinding a holder does not pile up
            // entries from earlier bindings.
            holder.liveBeanList.clear();
            // Example: state 1 with an empty entry list adds one type-101 entry whose text ends
            // with the match time, and both description blocks are hidden. Any other case shows
            // both blocks.
            if(textLiveMainBean.getDtMain().getData().getState() ==1 && textLiveMainBean.getLiveBeanList().size()==0){//未开始并且文字直播没有数据，手动添加一条
                RadioDatailRes.DataBean.TextLiveBean bean = new RadioDatailRes.DataBean.TextLiveBean();
                // The child binder collapses a row whose type maps to icon 0 in FbTextLiveEnum, so
                // this entry shows only if 101 has an icon there.
                bean.setType(101);//开始
                bean.setData("客官请坐，比赛马上开始。开始时间："+textLiveMainBean.getDtMain().getData().getMatchTime());
                holder.liveBeanList.add(bean);
                holder.layout_desc1.setVisibility(View.GONE);
                holder.layout_desc2.setVisibility(View.GONE);//直播没有开始并且没有数据时候隐藏
            }else {
                holder.layout_desc1.setVisibility(View.VISIBLE);
                holder.layout_desc2.setVisibility(View.VISIBLE);
            }

            // The bean's entries are appended after any placeholder, then the whole list is
            // reversed. For example, entries a, b, c are shown as c, b, a.
            holder.liveBeanList.addAll(textLiveMainBean.getLiveBeanList());
            Collections.reverse(holder.liveBeanList);
            holder.adapter.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
