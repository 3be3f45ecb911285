/*
 * Gives the vertical tab strip one text tab per entry in ConcedePointsMainFragment.mTitles, each
 * in cyan_ml at size 12 on the tab_selector background, with no icon or badge.
 */
package com.sysanix.live.score.football.detail.indexnumber.concedepoints;

import com.sysanix.live.R;
import com.sysanix.live.layout.verticalslidingtablayout.ITabView;
import com.sysanix.live.layout.verticalslidingtablayout.TabAdapter;

class ConcedePointsTabAdapter implements TabAdapter {
    final ConcedePointsMainFragment fragment;

    ConcedePointsTabAdapter(ConcedePointsMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // The count follows mTitles, so the fragment fills it before attaching this adapter,
        // keeping tabs in step with the pager pages.
        return fragment.mTitles.length;
    }

    @Override
    public ITabView.TabTitle getTitle(int position) {
        return new ITabView.TabTitle.Builder()
                .setContent(fragment.mTitles[position])
                .setTextColor(fragment.getResources().getColor(R.color.cyan_ml), fragment.getResources().getColor(R.color.cyan_ml))
                .setTextSize(12)
                .build();
    }

    @Override
    public int getBackground(int position) {
        return R.drawable.tab_selector;
    }

    @Override
    public ITabView.TabIcon getIcon(int position) {
        // Null leaves the tab without an icon.
        return null;
    }

    @Override
    public ITabView.TabBadge getBadge(int position) {
        // Null leaves the tab without a badge.
        return null;
    }
}
