/*
 * Draws one expandable country group: a title bar with logo, name and arrow, above a nested
 * vertical list of that country's leagues. Each holder owns its own MultiTypeAdapter and backing
 * list. Binding refills that list from the bean and sets the arrow and the list visibility from
 * isDisplay. A tap on the title bar only reports the position, so the row expands or collapses
 * only after the bean's display flag changes and the row is bound again. A tap on a league opens
 * TabDataMainActivity with that league's type, name and id plus the season id.
 */
package com.sysanix.live.data.select.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.commom.util.RecycleViewUtil;
import com.sysanix.live.data.entity.DataSelectRes;
import com.sysanix.live.data.select.main.TabDataMainActivity;
import com.sysanix.live.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class DataSelectTotalChildViewBinder extends ItemViewBinder<DataSelectRes.DataBean.ListBean.CountrysBean, DataSelectTotalChildViewBinder.UIViewHolder> {


    public DataSelectTotalChildViewBinder(int curSeasonId,OnUIBinderInterface onUIBinderInterface) {
        mOnUIBinderInterface = onUIBinderInterface;
        // mCurSeasonId is static, which lets the static nested UIViewHolder read it. It also means
        // every binder and every holder share one value, so constructing another binder changes
        // the season used by all league taps.
        this.mCurSeasonId = curSeasonId;
    }
    private OnUIBinderInterface mOnUIBinderInterface;
    private static int mCurSeasonId;//当前赛季
    public interface OnUIBinderInterface{
        void onSelectTotalChildClick(int position);
    }
    @NonNull
    @Override
    protected UIViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_viewbinder_data_select_total_child, parent, false);
        return new UIViewHolder(root);
    }

    @Override
    protected void onBindViewHolder( @NonNull UIViewHolder holder, @NonNull DataSelectRes.DataBean.ListBean.CountrysBean parentBean) {
        //初始化数据
        initData(holder,parentBean);
        //根据boolean 刷新列表 和 展开/收起箭头的状态
        if(parentBean.isDisplay()){
            // When expanded, the row shows the collection arrow and the nested list. When
            // collapsed, it shows the other arrow and sets the list to GONE so it takes no space.
            holder.arrow.setImageResource(R.drawable.my_arrow_collection);
            holder.recycler_view_tab.setVisibility(View.VISIBLE);
        }else{
            holder.arrow.setImageResource(R.drawable.my_arrow_an);
            holder.recycler_view_tab.setVisibility(View.GONE);
        }
        //点击父TitleLayout 列表展开，收起
        holder.layout_title.setOnClickListener(v -> mOnUIBinderInterface.onSelectTotalChildClick(getPosition(holder)));
    }

    // 初始化数据
    private void initData(UIViewHolder holder, DataSelectRes.DataBean.ListBean.CountrysBean parentBean) {
        //初始化父Type层数据
        if(parentBean.getName()!=null){
            // A null name is replaced with an empty string so a reused holder drops the previous
            // country's name.
            holder.name.setText(parentBean.getName());
        }else{
            holder.name.setText("");
        }
        ImageUtils.load(MyApp.getContext(),parentBean.getLogo(),R.drawable.icon_team_default,holder.logo);
        //初始化子Tab列表
        holder.totalChildList.clear();
        // The list is cleared first because holders are reused across countries. A null or empty
        // league list leaves it empty, and notifyDataSetChanged then redraws the nested list in
        // either case.
        if(parentBean.getLeagueNames()!=null&&parentBean.getLeagueNames().size()!=0){
            holder.totalChildList.addAll(parentBean.getLeagueNames());
        }
        holder.adapter_tab.notifyDataSetChanged();
    }

    public static class UIViewHolder extends RecyclerView.ViewHolder{
        //Title Item UI
        LinearLayout layout_title;
        ImageView logo;
        TextView name;
        ImageView arrow;//列表展开状态

        //子列表 UI
        RecyclerView recycler_view_tab;
        MultiTypeAdapter adapter_tab;
        /**
         * This list instance is passed to adapter_tab through setItems, so initData changes it in
         * place instead of replacing it. Replacing it would leave the adapter holding the old
         * list.
         */
        List<DataSelectRes.DataBean.ListBean.CountrysBean.LeagueNamesBean> totalChildList = new ArrayList<>();   //子列表数据源

        UIViewHolder(View itemView) {
            super(itemView);
            layout_title = itemView.findViewById(R.id.layout_title);
            logo = itemView.findViewById(R.id.logo);
            name = itemView.findViewById(R.id.name);
            arrow = itemView.findViewById(R.id.arrow);
            //初始化Recyclerview
            recycler_view_tab = itemView.findViewById(R.id.recycler_view_tab);
            RecycleViewUtil.setLinearLayoutVertical(recycler_view_tab);
            recycler_view_tab.setItemAnimator(null);
            //初始化Adapter
            adapter_tab = new MultiTypeAdapter();
            // The league binder reports a position inside adapter_tab, which is backed by
            // totalChildList, so indexing that list gives the tapped league. For example, a tap on
            // the third league gives position 2, and the type, name and id of
            // totalChildList.get(2) are passed on. The activity is started from MyApp's current
            // activity, not from the holder's context.
            adapter_tab.register(DataSelectRes.DataBean.ListBean.CountrysBean.LeagueNamesBean.class,new DataSelectTotalChildDetailViewBinder(position -> {
                int type = totalChildList.get(position).getType();
                int id = totalChildList.get(position).getId();
                String name = totalChildList.get(position).getName();
                TabDataMainActivity.startActivity(MyApp.getContext().getCurrentActivity(),type,name,id,mCurSeasonId);
            }));
            adapter_tab.setItems(totalChildList);
            recycler_view_tab.setAdapter(adapter_tab);

        }
    }
}
