/*
 * Binds a CompetitionRes as one row containing a horizontal nested RecyclerView. Each DataBean in
 * that row is rendered by a FighterViewBinder. Every bind builds a new layout manager, adapter,
 * binder and item list, so no state carries over between recycled rows. The match click listener
 * is handed to the inner binder only at bind time, so rows bound before setMatchClickListener is
 * called do not get it.
 */
package com.sysanix.live.find.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.imformation.entity.CompetitionRes;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 推荐赛事recyclerview
 */

public class RecommendMatchListViewBinder extends ItemViewBinder<CompetitionRes, RecommendMatchListViewBinder.Holder> {

    /**
     * Optional; when null, the inner binder is registered without a click callback.
     */
    private FighterViewBinder.OnViewBinderInterface matchClickListener;

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.layout_list_recommend_match, parent, false);
        return new Holder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder itemFindHolder, @NonNull CompetitionRes item) {
        Log.w("推荐比赛", item.getData().size() + "");
        itemFindHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(MyApp.getContext(), LinearLayoutManager.HORIZONTAL, false));
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        FighterViewBinder binder = new FighterViewBinder();
        //注册点击监听器
        if (matchClickListener != null) {
            binder.setOnViewBinderInterface(matchClickListener);
        }
        // Registering DataBean is what lets the inner adapter render every element of getData();
        // an unregistered type would have no binder.
        adapter.register(CompetitionRes.DataBean.class, binder);
        Items items = new Items();
        items.addAll(item.getData());
        adapter.setItems(items);
        itemFindHolder.mRecyclerView.setAdapter(adapter);
    }

    /**
     * Holds only the nested list that shows the recommended matches.
     */
    static class Holder extends RecyclerView.ViewHolder {
        RecyclerView mRecyclerView;

        Holder(View itemView) {
            super(itemView);
            mRecyclerView = itemView.findViewById(R.id.recyclerView_recommend_match);
        }
    }

    public void setMatchClickListener(FighterViewBinder.OnViewBinderInterface matchClickListener) {
        this.matchClickListener = matchClickListener;
    }


}
