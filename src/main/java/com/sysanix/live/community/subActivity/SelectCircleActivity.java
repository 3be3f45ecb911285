/*
 * Lets the user pick a circle and returns it to the caller. enter starts this screen for a result
 * when given an Activity, and initData embeds a CommunityCircleFragment in the fl_content frame to
 * show the choices. setSelectResult sends the chosen Circle back as a JSON string under
 * INTENT_BEAN with RESULT_OK, then closes the screen.
 */
package com.sysanix.live.community.subActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseActivity;
import com.sysanix.live.community.entity.Circle;
import com.sysanix.live.community.subFragment.CommunityCircleFragment;

public class SelectCircleActivity extends BaseActivity {
  @BindView(R.id.fl_content)
  FrameLayout flContent;

  public static final String INTENT_BEAN = "INTENT_BEAN";
  /**
   * Used as the request code in startActivityForResult, so the calling activity matches this value
   * in its onActivityResult.
   */
  public static final int RESULT_CODE = 289;

  public static void enter(Context context) {
    Intent intent = new Intent(context, SelectCircleActivity.class);
    if (context instanceof Activity) {
      ((Activity) context).startActivityForResult(intent, RESULT_CODE);
    } else {
      // A non-activity context cannot receive a result, so the screen is only launched, and the
      // new-task flag is needed to start an activity from such a context.
      context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
  }

  public void setSelectResult(Circle bean) {
    Intent intent = new Intent();
    // The Circle travels as fastjson text, so the receiver must parse INTENT_BEAN back into a
    // Circle.
    intent.putExtra(INTENT_BEAN, JSON.toJSONString(bean));
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  protected boolean darkFont() {
    return true;
  }

  @Override
  protected int setStatusBarColorInt() {
    return Color.WHITE;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_select_circle;
  }

  @Override
  protected void initView() {
    tvTitle.setText(R.string.title_select_circle);
  }

  @Override
  protected void initData() {
    getSupportFragmentManager().beginTransaction().add(R.id.fl_content, CommunityCircleFragment.getInstance(1)).commit();
  }
}
