// Stand-in for Fragmentation's ISupportFragment (me.yokeyword:fragmentationx): the callbacks a
// fragment managed by SupportActivity/SupportFragment receives.
package me.yokeyword.fragmentation;

import android.os.Bundle;

public interface ISupportFragment {

    /** The fragment became visible to the user (shown, resumed, or its page selected). */
    void onSupportVisible();

    /** The fragment stopped being visible to the user. */
    void onSupportInvisible();

    boolean isSupportVisible();

    /** Back key while this fragment is the active one; return true to consume it. */
    boolean onBackPressedSupport();

    void onFragmentResult(int requestCode, int resultCode, Bundle data);
}
