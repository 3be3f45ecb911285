// Stand-in for Fragmentation's DefaultHorizontalAnimator. Only framework animations are used:
// a started fragment fades in over the current one, and on pop it slides out to the right.
package me.yokeyword.fragmentation.anim;

public class DefaultHorizontalAnimator extends FragmentAnimator {

    public DefaultHorizontalAnimator() {
        // Fragmentation's own DefaultHorizontalAnimator slides the started page in from the right
        // instead of fading it in.
        super(android.R.anim.fade_in, 0, 0, android.R.anim.slide_out_right);
    }
}
