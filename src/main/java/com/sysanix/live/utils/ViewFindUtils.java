/*
 * Finds child views, either with a per-parent cache or with a plain lookup. hold keeps a
 * SparseArray as the parent's tag and reuses cached children on later calls, while find always
 * searches.
 */
package com.sysanix.live.utils;

import android.util.SparseArray;
import android.view.View;

public class ViewFindUtils {
    @SuppressWarnings("unchecked")
    public static <T extends View> T hold(View view, int id) {
        // The parent's tag must be unset or this cache; any other tag object makes the cast throw
        // ClassCastException. An id that is not found is cached as null and looked up again on the
        // next call.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }

    public static <T extends View> T find(View view, int id) {
        return view.findViewById(id);
    }
}
