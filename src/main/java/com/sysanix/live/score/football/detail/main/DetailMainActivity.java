/*
 * Hosts the match detail screen. It resizes the window for the soft keyboard, colours the status
 * bar, and reads a match id and an optional JSON-serialized group bean from its launching Intent.
 * It then loads DetailMainFragment with them as the root fragment. Callers build that Intent with
 * getIntent, or launch it in one step with enterMatchDetialActivity; both use the extra keys
 * declared here.
 */
package com.sysanix.live.score.football.detail.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.jaeger.library.StatusBarUtil;
import com.sysanix.live.R;
import com.sysanix.live.group.entity.GroupImfoRes;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class DetailMainActivity extends SupportActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the layout shrink when the soft keyboard opens, instead of being covered by it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.wechat_activity_main);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary));

        Intent intent = getIntent();
        // A missing id extra falls back to 0, so the fragment then receives the string "0".
        String id = intent.getIntExtra(EXTRA_MATCH_ID, 0) + "";
        // This is null when the caller passed no group bean, because getIntent only adds this
        // extra for a non-null bean.
        String groupBeanStr = intent.getStringExtra(EXTRA_GROUP_BEAN);

        // When the activity is recreated, the fragment manager restores the existing fragment, and
        // this check keeps a second root fragment from being loaded.
        if (findFragment(DetailMainFragment.class) == null) {
            loadRootFragment(R.id.fl_container, DetailMainFragment.newInstance(id, groupBeanStr));
        }
        Log.w("赛事ID", "" + id);

    }


    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    private static final String EXTRA_MATCH_ID = "id";
    private static final String EXTRA_GROUP_BEAN = "groupBean";

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    /**
     * The group bean travels as a fastjson string, which DetailMainFragment receives unchanged as
     * groupBeanStr.
     */
    public static Intent getIntent(Context context, int matchId, GroupImfoRes.DataBean.GroupBean groupBean) {
        Intent intent = new Intent(context, DetailMainActivity.class);
        intent.putExtra(EXTRA_MATCH_ID, matchId);
        if (groupBean != null) {
            intent.putExtra(EXTRA_GROUP_BEAN, JSON.toJSONString(groupBean));
        }
        return intent;
    }

    public static void enterMatchDetialActivity(Context context, int id, GroupImfoRes.DataBean.GroupBean groupBean) {
        context.startActivity(getIntent(context, id, groupBean));
    }
}
