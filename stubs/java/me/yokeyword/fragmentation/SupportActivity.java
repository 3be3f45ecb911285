// Stand-in for Fragmentation's SupportActivity: an AppCompatActivity that loads root fragments,
// switches sibling fragments, finds fragments by class and routes the back key through the
// visible fragments before popping the back stack or finishing.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivity extends AppCompatActivity {

    private FragmentAnimator mFragmentAnimator;

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        SupportHelper.loadRoot(getSupportFragmentManager(), containerId, toFragment);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        SupportHelper.loadMultipleRoot(getSupportFragmentManager(), containerId, showPosition, toFragments);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        SupportHelper.showHide(getSupportFragmentManager(), showFragment, hideFragment);
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportHelper.find(getSupportFragmentManager(), fragmentClass);
    }

    /** Animations for fragments started in this activity; override to change them. */
    public FragmentAnimator onCreateFragmentAnimator() {
        // All four animations are 0 here, so started fragments appear unanimated. Fragmentation's
        // SupportActivity defaults to a DefaultVerticalAnimator.
        return new FragmentAnimator();
    }

    FragmentAnimator getFragmentAnimator() {
        if (mFragmentAnimator == null) {
            mFragmentAnimator = onCreateFragmentAnimator();
        }
        return mFragmentAnimator;
    }

    @Override
    public void onBackPressed() {
        if (SupportHelper.dispatchBackPressed(getSupportFragmentManager())) {
            return;
        }
        onBackPressedSupport();
    }

    /** Called when no fragment consumed the back key: pops a started fragment, else finishes. */
    public void onBackPressedSupport() {
        if (!SupportHelper.popDeepest(getSupportFragmentManager())) {
            ActivityCompat.finishAfterTransition(this);
        }
    }
}
