/*
 * Callbacks for an anchor list: onSeeMore takes no data, while onItemClick and addAttention
 * receive the row position and its Anchor.
 */
package com.sysanix.live.live.viewbinder;

import com.sysanix.live.live.entity.Anchor;

public interface HotAnchorClickListener {
    void onSeeMore();

    void onItemClick(int position, Anchor anchor);

    void addAttention(int position, Anchor anchor);
}
