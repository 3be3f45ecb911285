package com.sysanix.live.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter for a few pages: every page fragment is kept once created. The list is the
 * caller's; after changing it and calling notifyDataSetChanged the pages are rebuilt from it.
 */
public class FewPagerAdapter extends FragmentPagerAdapter {
    /**
     * Not copied: edits to the caller's list take effect on the next notifyDataSetChanged.
     */
    private final List<Fragment> mFragments;

    /**
     * Resumes only the page on screen, which is what BaseFragment's lazy load relies on.
     */
    public FewPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        this(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
    }

    public FewPagerAdapter(@NonNull FragmentManager fm, int behavior, List<Fragment> fragments) {
        super(fm, behavior);
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as no pages, so getItem is never asked.
        return mFragments == null ? 0 : mFragments.size();
    }

    /**
     * Keyed by the fragment itself, so a replaced list does not reuse the old page at the same
     * position.
     */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(mFragments.get(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // On notifyDataSetChanged every page is dropped and looked up again by getItemId. A
        // fragment still in the list is found under its old tag and reattached.
        return POSITION_NONE;
    }
}
