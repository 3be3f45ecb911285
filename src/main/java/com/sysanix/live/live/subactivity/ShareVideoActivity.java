/*
 * Lets the user submit a video name and web address for one match, shown with its league, time,
 * team names and logos. The static startActivity packs the match details into intent extras, and
 * initData reads them back through getParamsFromIntent before filling the header. Text watchers on
 * both inputs keep the submit button enabled only while both have content. A click shows a loading
 * dialog and sends the type, match id and trimmed inputs through Api.requestAddTvAddress. The
 * callback closes the screen on a success code; otherwise it shows an error and leaves the inputs
 * for another try.
 */
package com.sysanix.live.live.subactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.base.BaseActivity;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.commom.dialog.GlobalLoadingDialog;
import com.sysanix.live.http.Api;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.settings.entity.ResTrue;
import com.sysanix.live.utils.ImageUtils;
import com.sysanix.live.utils.ResourceUtils;

public class ShareVideoActivity extends BaseActivity {

    /**
     * Keys shared by startActivity and getParamsFromIntent; both sides must use the same key for a
     * value to arrive.
     */
    private static String EXTRA_TYPE = "EXTRA_TYPE";
    private static String EXTRA_ID = "EXTRA_ID";
    private static String EXTRA_LEAGUE_NAME = "EXTRA_LEAGUE_NAME";
    private static String EXTRA_TIME = "EXTRA_TIME";
    private static String EXTRA_NAME_HOME = "EXTRA_NAME_HOME";
    private static String EXTRA_NAME_AWAY = "EXTRA_NAME_AWAY";
    private static String EXTRA_LOGO_HOME = "EXTRA_LOGO_HOME";
    private static String EXTRA_LOGO_AWAY = "EXTRA_LOGO_AWAY";
    @BindView(R.id.leagueName)
    TextView leagueName;
    @BindView(R.id.dateTime)
    TextView dateTime;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.icon_home)
    ImageView iconHome;
    @BindView(R.id.icon_away)
    ImageView iconAway;
    @BindView(R.id.homeName)
    TextView homeName;
    @BindView(R.id.awayName)
    TextView awayName;
    @BindView(R.id.edit_videoName)
    EditText editVideoName;
    @BindView(R.id.edit_web_address)
    EditText editWebAddress;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    private String leagueNameStr;
    private String time;
    private String name_home;
    private String name_away;
    private String logo_home;
    private String logo_away;
    private String matchId;
    /**
     * Read with a default of 0 when absent; it picks the header background and is sent with the
     * request.
     */
    private int type;

    @Override
    protected boolean darkFont() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_video;
    }

    @Override
    protected void initView() {
        tvTitle.setText(R.string.share_video);
        editVideoName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                checkSubmitBtnEnable();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        editWebAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                checkSubmitBtnEnable();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Runs on every text change in either field, and dims the button to half opacity while it is
     * disabled.
     */
    private void checkSubmitBtnEnable() {
        if (StringUtils.isNotNull(editVideoName) && StringUtils.isNotNull(editWebAddress)) {
            submit.setEnabled(true);
            submit.setAlpha(1f);
        } else {
            submit.setEnabled(false);
            submit.setAlpha(0.5f);
        }
    }

    @Override
    protected void initData() {
        // Must run first, because the fields used below stay null until the intent has been read.
        getParamsFromIntent();
        leagueName.setText(leagueNameStr);
        dateTime.setText(time);
        homeName.setText(name_home);
        awayName.setText(name_away);
        ImageUtils.loadImage(iconHome, logo_home, R.drawable.icon_team_default);
        ImageUtils.loadImage(iconAway, logo_away, R.drawable.icon_team_default);

        //动态设置 layoutHeader的背景
        if (type == 1) {
            // Only type 1 gets this background. Any other value, including the default 0 read when
            // the extra is missing, takes the else branch.
            layoutHeader.setBackground(ResourceUtils.getDrawableById(R.mipmap.group_against_bg));
        } else {
            layoutHeader.setBackground(ResourceUtils.getDrawableById(R.mipmap.group_nbabg_against_bg));
        }
    }

    @OnClick(R.id.submit)
    public void onViewClickd() {
        showLoading();
        Api.requestAddTvAddress(type, matchId, getText(editVideoName), getText(editWebAddress), new RequestCallback<ResTrue>() {
            @Override
            public void onSucceed(ResTrue rt) {
                // Callbacks can arrive after the user has left the screen; returning early avoids
                // showing dialogs or toasts on a destroyed activity.
                if (isDestroyed()) return;
                dismissLoading();
                // A null body, or any code other than RES_CODE_SUCCESS, counts as a failure and
                // keeps the screen open for another submit.
                if (rt != null && rt.getCode() == ResConst.RES_CODE_SUCCESS) {
                    toast("分享成功");
                    finish();
                } else {
                    toastError();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (isDestroyed()) return;
                // Here the error toast comes before the dismiss, while onSucceed dismisses first;
                // every path ends with the dialog closed.
                toastError();
                dismissLoading();
            }

            @Override
            public void onError() {
                if (isDestroyed()) return;
                toastError();
                dismissLoading();
            }
        });
    }

    /**
     * Trims surrounding whitespace, so "  abc " is sent as "abc" and a blank field is sent as an
     * empty string.
     */
    private String getText(EditText text) {
        return text.getText().toString().trim();
    }

    private void getParamsFromIntent() {
        type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        // getStringExtra yields null for any missing key, and those nulls flow into setText and
        // the request.
        matchId = getIntent().getStringExtra(EXTRA_ID);
        leagueNameStr = getIntent().getStringExtra(EXTRA_LEAGUE_NAME);
        time = getIntent().getStringExtra(EXTRA_TIME);
        name_home = getIntent().getStringExtra(EXTRA_NAME_HOME);
        name_away = getIntent().getStringExtra(EXTRA_NAME_AWAY);
        logo_home = getIntent().getStringExtra(EXTRA_LOGO_HOME);
        logo_away = getIntent().getStringExtra(EXTRA_LOGO_AWAY);
    }

    public static void startActivity(Context context, int type, String matchId, String leagueNameStr, String time, String name_home, String name_away, String logo_home, String logo_away) {
        Intent intent = new Intent(context, ShareVideoActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_ID, matchId);
        intent.putExtra(EXTRA_LEAGUE_NAME, leagueNameStr);
        intent.putExtra(EXTRA_TIME, time);
        intent.putExtra(EXTRA_NAME_HOME, name_home);
        intent.putExtra(EXTRA_NAME_AWAY, name_away);
        intent.putExtra(EXTRA_LOGO_HOME, logo_home);
        intent.putExtra(EXTRA_LOGO_AWAY, logo_away);

        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as the application. An Activity context instead keeps the new screen in the
        // caller's task.
        if (context instanceof Activity) {
            context.startActivity(intent);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    protected int setStatusBarColorInt() {
        return Color.WHITE;
    }

    /**
     * Kept across submits, and touched only inside runOnUiThread blocks.
     */
    private GlobalLoadingDialog globalLoadingDialog;

    protected void showLoading() {
        runOnUiThread(() -> {
            try {
                // When called from the UI thread, runOnUiThread runs dismissLoading's block at
                // once, so any dialog still showing is closed before show is called again.
                dismissLoading();
                if (globalLoadingDialog == null) {
                    // Created lazily once with the activity context and reused for later
                    // submits.
                    globalLoadingDialog = new GlobalLoadingDialog(ShareVideoActivity.this);
                }
                globalLoadingDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    protected void dismissLoading() {
        runOnUiThread(() -> {
            try {
                // Does nothing when no dialog was ever created or when it is already hidden.
                if (globalLoadingDialog != null && globalLoadingDialog.isShowing()) {
                    globalLoadingDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
