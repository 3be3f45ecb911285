/*
 * Callback that receives the banner data of a clicked advertisement banner.
 */
package com.sysanix.live.live.viewbinder;

import com.sysanix.live.imformation.entity.BannerRes;

public interface OnAdBannerClickListener {
    void onClick(BannerRes.DataBean data);
}
