/*
 * Static helpers that give a RecyclerView a newly built layout manager, each created with the
 * application context from MyApp. Linear managers get the requested orientation, grid managers use
 * 3 spans unless a count is passed, and the staggered variants always use 2 spans. Each call
 * replaces any layout manager already set on the view.
 */
package com.sysanix.live.commom.util;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.sysanix.live.activity.main.MyApp;

public class RecycleViewUtil {

    /**
     * The view must not be null; the manager lays items out in a single horizontally scrolling
     * row.
     */
    public static void setLinearLayoutHorizontal(RecyclerView mRecycler) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(MyApp.getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycler.setLayoutManager(mLayoutManager);
    }

    public static void setLinearLayoutVertical(RecyclerView mRecycler) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(MyApp.getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(mLayoutManager);
    }

    public static void setGridLayoutVertical(RecyclerView mRecycler) {
        // Default of three spans; the overloads below take the span count instead, and
        // GridLayoutManager requires that count to be at least 1.
        GridLayoutManager mLayoutManager = new GridLayoutManager(MyApp.getContext(), 3);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(mLayoutManager);
    }

    public static void setGridLayoutVertical(RecyclerView mRecycler, int sum) {
        GridLayoutManager mLayoutManager = new GridLayoutManager(MyApp.getContext(), sum);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(mLayoutManager);
    }

    public static void setGridLayoutHorizontal(RecyclerView mRecycler) {
        GridLayoutManager mLayoutManager = new GridLayoutManager(MyApp.getContext(), 3);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycler.setLayoutManager(mLayoutManager);
    }

    public static void setGridLayoutHorizontal(RecyclerView mRecycler, int Num) {
        GridLayoutManager mLayoutManager = new GridLayoutManager(MyApp.getContext(), Num);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycler.setLayoutManager(mLayoutManager);
    }

    public static void setStaggeredGridLayoutHorizontal(RecyclerView mRecycler) {
        // Built with VERTICAL, then setOrientation replaces it, so only the value passed to
        // setOrientation takes effect; the LinearLayoutManager constant has the same value as the
        // staggered one.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycler.setLayoutManager(mLayoutManager);
    }

    public static void setStaggeredGridLayoutVertical(RecyclerView mRecycler) {
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(mLayoutManager);
    }
}
