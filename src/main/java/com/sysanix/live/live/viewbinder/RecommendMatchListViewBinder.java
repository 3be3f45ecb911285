/*
 * Renders a RecommendMatchListResponse as one row holding a horizontal, nested RecyclerView of
 * recommended matches, followed by a trailing "more" item. Each full bind builds a new
 * MultiTypeAdapter with a RecommendMatchViewBinder and a MoreRecommendViewBinder. Those binders
 * receive the two listeners stored here, so the setters must be called before rows are bound. A
 * partial bind with an Integer payload skips the rebuild and only asks the nested adapter to
 * refresh one item.
 */
package com.sysanix.live.live.viewbinder;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.live.entity.MatchBean;
import com.sysanix.live.live.entity.MoreRecommendBean;
import com.sysanix.live.live.entity.RecommendMatchListResponse;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class RecommendMatchListViewBinder extends ItemViewBinder<RecommendMatchListResponse, RecommendMatchListViewBinder.Holder> {
    /**
     * Handed to each new RecommendMatchViewBinder on a full bind; it may be null, which that
     * binder checks before each call.
     */
    private RecommendMatchViewBinder.OnClickListener matchClickListener;
    /**
     * Passed only to the trailing more item's binder.
     */
    private View.OnClickListener seeMoreClickListener;
    @Override
    protected Holder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new  Holder(inflater.inflate(R.layout.layout_list_recommend_match,parent,false));
    }

    @Override
    protected void onBindViewHolder(Holder holder, RecommendMatchListResponse response) {
        Log.w("推荐比赛",response.getList().size()+"");

        // A fresh layout manager and adapter replace the previous ones on every full bind, so a
        // recycled row shows only the new response's list.
        holder.mRecyclerView.setLayoutManager(new LinearLayoutManager(MyApp.getContext(),LinearLayoutManager.HORIZONTAL,false));
        MultiTypeAdapter rvAdapter = new MultiTypeAdapter();
        // Register  ItemViewBinder
        RecommendMatchViewBinder matchViewBinder = new RecommendMatchViewBinder();
        matchViewBinder.setClickListener(matchClickListener);
        rvAdapter.register(MatchBean.class, matchViewBinder);

        MoreRecommendViewBinder moreRecommendViewBinder = new MoreRecommendViewBinder();
        moreRecommendViewBinder.setListener(seeMoreClickListener);
        rvAdapter.register(MoreRecommendBean.class, moreRecommendViewBinder);
        // Register  Item View data
        Items items = new Items();
        // Matches come first and one MoreRecommendBean is appended, so the nested list always has
        // one item more than response.getList(). An empty list shows only the more item.
        items.addAll(response.getList());
        items.add(new MoreRecommendBean());
        // Set items
        rvAdapter.setItems(items);
        holder.mRecyclerView.setAdapter(rvAdapter);
        holder.mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull RecommendMatchListResponse response, @NonNull List<Object> payloads) {
        // No payload means a full rebind. A first payload that is an Integer is read as an index
        // into the nested list. Any other payload does nothing.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, response);
        }else if(payloads.get(0) instanceof Integer){
            int pos = (int) payloads.get(0);
            // Acts only when a nested adapter exists and the index is below its count, which
            // includes the more item; with 5 matches the count is 6. The same Integer goes on as
            // payload, so RecommendMatchViewBinder takes its partial path and refreshes just the
            // reserve icon.
            if (holder.mRecyclerView.getAdapter() != null && pos < holder.mRecyclerView.getAdapter().getItemCount()) {
                Log.w("推荐比赛", response.getList().size() + "");
                holder.mRecyclerView.getAdapter().notifyItemChanged(pos,pos);
            }
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        RecyclerView mRecyclerView;

        Holder(View view) {
            super(view);
            mRecyclerView = view.findViewById(R.id.recyclerView_recommend_match);
        }
    }

    /**
     * Both setters only store a listener, which reaches the nested binders on the next full bind.
     */
    public void setMatchClickListener(RecommendMatchViewBinder.OnClickListener matchClickListener) {
        this.matchClickListener = matchClickListener;
    }

    public void setSeeMoreClickListener(View.OnClickListener seeMoreClickListener) {
        this.seeMoreClickListener = seeMoreClickListener;
    }
}
