// Stand-in for Fragmentation's SupportFragment: an androidx Fragment that knows when the user can
// see it (onSupportVisible / onSupportInvisible on show/hide, resume/pause, page selection, and
// when its parent becomes visible or invisible), loads and switches child fragments, starts a
// fragment on top of itself and offers the back key (onBackPressedSupport).
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragment extends Fragment implements ISupportFragment {

    protected FragmentActivity _mActivity;

    private boolean mIsSupportVisible;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mIsSupportVisible && shouldBeVisible()) {
            dispatchSupportVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mIsSupportVisible) {
            dispatchSupportVisible(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            dispatchSupportVisible(false);
        } else if (shouldBeVisible()) {
            dispatchSupportVisible(true);
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isResumed()) {
            return;
        }
        if (isVisibleToUser && shouldBeVisible()) {
            dispatchSupportVisible(true);
        } else if (!isVisibleToUser) {
            dispatchSupportVisible(false);
        }
    }

    @Override
    public void onDestroyView() {
        if (mIsSupportVisible) {
            dispatchSupportVisible(false);
        }
        super.onDestroyView();
    }

    @SuppressWarnings("deprecation")
    private boolean shouldBeVisible() {
        return isResumed() && !isHidden() && getUserVisibleHint() && !isParentInvisible();
    }

    @SuppressWarnings("deprecation")
    private boolean isParentInvisible() {
        Fragment parent = getParentFragment();
        if (parent == null) {
            return false;
        }
        if (parent instanceof ISupportFragment) {
            return !((ISupportFragment) parent).isSupportVisible();
        }
        return parent.isHidden() || !parent.getUserVisibleHint() || !parent.isResumed();
    }

    private void dispatchSupportVisible(boolean visible) {
        if (mIsSupportVisible == visible) {
            return;
        }
        mIsSupportVisible = visible;
        if (visible) {
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (!isAdded()) {
            return;
        }
        // Children follow their parent: all go invisible with it, and those that are themselves
        // shown and resumed become visible with it.
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof SupportFragment) {
                SupportFragment c = (SupportFragment) child;
                if (!visible) {
                    c.dispatchSupportVisible(false);
                } else if (c.shouldBeVisible()) {
                    c.dispatchSupportVisible(true);
                }
            }
        }
    }

    /**
     * Empty hook for subclasses; unlike Fragmentation, whose SupportFragment also calls
     * onLazyInitView before the first onSupportVisible, this stub has no lazy-init callback at
     * all.
     */
    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onSupportInvisible() {
    }

    @Override
    public boolean isSupportVisible() {
        return mIsSupportVisible;
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        SupportHelper.loadMultipleRoot(getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        SupportHelper.showHide(getChildFragmentManager(), showFragment, hideFragment);
    }

    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return SupportHelper.find(getChildFragmentManager(), fragmentClass);
    }

    /** Starts toFragment in this fragment's container, on top of this one (back pops it). */
    public void start(ISupportFragment toFragment) {
        FragmentAnimator animator = _mActivity instanceof SupportActivity
                ? ((SupportActivity) _mActivity).getFragmentAnimator() : null;
        SupportHelper.start(getParentFragmentManager(), this, toFragment, animator);
    }
}
