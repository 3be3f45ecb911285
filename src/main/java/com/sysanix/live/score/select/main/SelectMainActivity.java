/*
 * Hosts the match filter screen. After the base setup it makes the soft keyboard resize the window
 * and sets a dark status bar. It then loads SelectMainFragment into fl_container, passing the int
 * "id" extra as text.
 */
package com.sysanix.live.score.select.main;

import android.os.Bundle;
import android.view.WindowManager;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseSupportActivity;
import com.sysanix.live.commom.util.MyStatusBarUtils;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SelectMainActivity extends BaseSupportActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		MyStatusBarUtils.setDarkMode(this);
		initStatusBarHeight_FrameLayout(R.id.fl_container);
		// A missing "id" extra yields "0", and an id of 7 yields "7".
		String mTitle = "" + getIntent().getIntExtra("id", 0);

		// When the activity is recreated, the fragment manager has already restored this fragment,
		// so this check keeps a second copy from being stacked on top.
		if (findFragment(SelectMainFragment.class) == null) {
			loadRootFragment(R.id.fl_container, SelectMainFragment.getInstance(mTitle));
		}

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_base;
	}

	public void back() {
		this.finish();
	}

	@Override
	public void onBackPressedSupport() {
		super.onBackPressedSupport();
	}

	@Override
	public FragmentAnimator onCreateFragmentAnimator() {
		return new DefaultHorizontalAnimator();
	}

}
