/*
 * Callback that passes a tapped information row's position together with its list entry.
 */
package com.sysanix.live.imformation.adapter;

import com.sysanix.live.imformation.entity.ImfoRes;

public interface InformationItemClickListener {
    void onItemClick(int position,ImfoRes.DataBean.ListBean listBean);
}
