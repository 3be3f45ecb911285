package com.sysanix.live.activity.main;

import com.sysanix.live.fragmentation.base.BaseMainFragment;

/**
 * Base of the fragmentation-based match detail fragments; everything they use (toasts, loading
 * dialog, basketball socket broadcast) is in BaseMainFragment.
 */
public abstract class BaseFragment extends BaseMainFragment {
}
