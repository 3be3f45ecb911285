package com.sysanix.live.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager adapter for many pages: pages away from the screen are destroyed and only their state is
 * kept. The list is the caller's; after changing it and calling notifyDataSetChanged the pages are
 * rebuilt from it.
 */
public class AmountsPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Not copied: edits to the caller's list take effect on the next notifyDataSetChanged.
     */
    private final List<Fragment> mFragments;

    /**
     * Resumes only the page on screen, which is what BaseFragment's lazy load relies on.
     */
    public AmountsPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        this(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
    }

    public AmountsPagerAdapter(@NonNull FragmentManager fm, int behavior, List<Fragment> fragments) {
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

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page counts as changed, so notifyDataSetChanged removes all pages and asks getItem
        // again.
        return POSITION_NONE;
    }
}
