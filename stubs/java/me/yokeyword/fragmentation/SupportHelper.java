// Part of the Fragmentation stand-in: the fragment transactions and look-ups shared by
// SupportActivity and SupportFragment.
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

final class SupportHelper {

    private SupportHelper() {
    }

    static String tagOf(Object fragment) {
        return fragment.getClass().getName();
    }

    /** Adds a root fragment to the container; roots are not on the back stack. */
    static void loadRoot(FragmentManager fm, int containerId, ISupportFragment toFragment) {
        Fragment to = (Fragment) toFragment;
        fm.beginTransaction()
                .add(containerId, to, tagOf(to))
                .commitAllowingStateLoss();
    }

    /** Adds sibling roots to one container; only the one at showPosition stays shown. */
    static void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment to = (Fragment) toFragments[i];
            ft.add(containerId, to, tagOf(to));
            if (i != showPosition) {
                ft.hide(to);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /** Shows one fragment and hides another; with hide null, every other added fragment is hidden. */
    static void showHide(FragmentManager fm, ISupportFragment showFragment, ISupportFragment hideFragment) {
        if (showFragment == hideFragment) {
            return;
        }
        Fragment show = (Fragment) showFragment;
        FragmentTransaction ft = fm.beginTransaction().show(show);
        if (hideFragment == null) {
            for (Fragment f : fm.getFragments()) {
                if (f != show && f.getId() == show.getId() && f.getId() != 0) {
                    ft.hide(f);
                }
            }
        } else {
            ft.hide((Fragment) hideFragment);
        }
        ft.commitAllowingStateLoss();
    }

    /** Puts toFragment on top of from in from's container, as a back-stack entry. */
    static void start(FragmentManager fm, Fragment from, ISupportFragment toFragment, FragmentAnimator animator) {
        Fragment to = (Fragment) toFragment;
        String tag = tagOf(to);
        FragmentTransaction ft = fm.beginTransaction();
        if (animator != null) {
            ft.setCustomAnimations(animator.getEnter(), animator.getExit(), animator.getPopEnter(), animator.getPopExit());
        }
        ft.add(from.getId(), to, tag);
        ft.hide(from);
        ft.addToBackStack(tag);
        ft.commitAllowingStateLoss();
    }

    @SuppressWarnings("unchecked")
    static <T extends ISupportFragment> T find(FragmentManager fm, Class<T> fragmentClass) {
        Fragment byTag = fm.findFragmentByTag(fragmentClass.getName());
        if (fragmentClass.isInstance(byTag)) {
            return (T) byTag;
        }
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f != null && f.getClass() == fragmentClass) {
                return (T) f;
            }
        }
        return null;
    }

    /** The topmost fragment of fm that the user sees: added, shown, resumed and with a view. */
    static Fragment getActiveFragment(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f == null || !f.isAdded() || f.isHidden() || f.getView() == null) {
                continue;
            }
            if (f instanceof ISupportFragment) {
                if (((ISupportFragment) f).isSupportVisible()) {
                    return f;
                }
            } else if (f.isResumed() && f.getUserVisibleHint()) {
                return f;
            }
        }
        return null;
    }

    /** Offers the back key to the active fragments, deepest child first. */
    static boolean dispatchBackPressed(FragmentManager fm) {
        Fragment active = getActiveFragment(fm);
        if (active == null) {
            return false;
        }
        if (dispatchBackPressed(active.getChildFragmentManager())) {
            return true;
        }
        return active instanceof ISupportFragment && ((ISupportFragment) active).onBackPressedSupport();
    }

    /** Pops the deepest back stack along the active fragments; false when every stack is empty. */
    static boolean popDeepest(FragmentManager fm) {
        Fragment active = getActiveFragment(fm);
        if (active != null && popDeepest(active.getChildFragmentManager())) {
            return true;
        }
        if (fm.getBackStackEntryCount() > 0 && !fm.isStateSaved()) {
            fm.popBackStack();
            return true;
        }
        return false;
    }
}
