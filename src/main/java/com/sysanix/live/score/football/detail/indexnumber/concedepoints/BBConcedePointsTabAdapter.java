/*
 * Feeds the vertical tab strip one text tab per entry of BBConcedePointsMainFragment.mTitles, all
 * in cyan_ml at size 12 on the tab_selector background, with no icons or badges.
 */
package com.sysanix.live.score.football.detail.indexnumber.concedepoints;

import com.sysanix.live.R;
import com.sysanix.live.layout.verticalslidingtablayout.ITabView;
import com.sysanix.live.layout.verticalslidingtablayout.TabAdapter;

class BBConcedePointsTabAdapter implements TabAdapter {
    final BBConcedePointsMainFragment fragment;

    BBConcedePointsTabAdapter(BBConcedePointsMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // The count comes from mTitles, so the fragment must fill that array before this adapter
        // is set; the tabs then match the pager pages one for one.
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
        // Null means the tab shows no icon.
        return null;
    }

    @Override
    public ITabView.TabBadge getBadge(int position) {
        // Null means the tab shows no badge.
        return null;
    }
}
