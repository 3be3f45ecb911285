/*
 * Shows the signed-in user's profile area: nickname, level icon, avatar and review status, coin
 * balance and daily sign-in state, or a logged-out default when no automatic login is stored. Each
 * onResume either resets the views to that default or starts three independent requests (user
 * info, sign-in state, coin count), and their callbacks write into the bound views and into the
 * user record cached by LoginService. Most callbacks return early once isViewDestroyed is set.
 * onViewClicked routes every bound tap, and most destinations send a logged-out user to the
 * password login screen instead. Signing in updates the cached user and then re-fetches the coin
 * count.
 */
package com.sysanix.live.score.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseFragment;
import com.sysanix.live.commom.dialog.CustomDialog;
import com.sysanix.live.http.Api;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.live.entity.MyCoinCount;
import com.sysanix.live.live.liveroom.LiveRoomActivity;
import com.sysanix.live.mine.activity.AboutUsActivity;
import com.sysanix.live.mine.activity.LiveHistoryActivity;
import com.sysanix.live.mine.activity.MyAttentionActivity;
import com.sysanix.live.mine.activity.MyCommunityActivity;
import com.sysanix.live.mine.activity.MySubscribeActivity;
import com.sysanix.live.mine.activity.PersonInfoActivity;
import com.sysanix.live.mine.activity.QuestionsActivity;
import com.sysanix.live.mine.activity.RoomManageActivity;
import com.sysanix.live.mine.activity.SettingMineActivity;
import com.sysanix.live.mine.activity.SuggestionActivity;
import com.sysanix.live.mine.entity.SignInResult;
import com.sysanix.live.mine.expert.main.AttentionExpertMainActivity;
import com.sysanix.live.mine.login.activity.LoginPwdActivity;
import com.sysanix.live.mine.login.entity.UserRes;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.score.football.detail.imdl.view.CircleImageView;
import com.sysanix.live.score.settings.activity.SocketSettingsActivity;
import com.sysanix.live.utils.AppUtil;
import com.sysanix.live.utils.ImageUtils;
import com.sysanix.live.utils.MenuUtil;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.utils.ToastUtils;
import com.sysanix.live.utils.Utils;
import com.youqiu.statelayout.StateRelativeLayout;

public class MineFragment extends BaseFragment {

    @BindView(R.id.icon_mine)
    CircleImageView iconMine;
    @BindView(R.id.text_login)
    TextView textLogin;
    @BindView(R.id.my_attention)
    TextView myAttention;
    @BindView(R.id.my_subscribe)
    TextView mySubscribe;
    @BindView(R.id.tv_coin_count)
    TextView tvCoinCount;
    @BindView(R.id.tv_title_coin_count)
    TextView tvTitleCoinCount;
    @BindView(R.id.tv_btn_sign_in)
    TextView tvBtnSignIn;
    @BindView(R.id.headPortrait_status)
    TextView headPortraitStatus;
    @BindView(R.id.live_history)
    TextView liveHistory;
    @BindView(R.id.manage_room)
    TextView manageRoom;
    @BindView(R.id.state_layout_mine_fragment)
    StateRelativeLayout mStateLayout;
    @BindView(R.id.fl_sign_in)
    FrameLayout flSignIn;
    @BindView(R.id.iv_header_bg)
    ImageView ivHeaderBg;
    @BindView(R.id.tv_expert)
    TextView tvExpert;
    @BindView(R.id.tv_enter_room)
    TextView tvEnterRoom;

    public MineFragment() {
    }

    /**
     * Runs on every resume, not only the first, so the header reflects a login or logout that
     * happened while another screen was in front.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (LoginService.isAutoLogin()) {
            initUserData();
        } else {
            setUnLoginUser();
        }
    }

    /**
     * Puts every user-dependent view back to its logged-out default, so nothing from an earlier
     * session stays on screen after logout.
     */
    private void setUnLoginUser() {
        textLogin.setText(R.string.login_or_register);
        Utils.hideView(headPortraitStatus, tvEnterRoom, manageRoom);

        // When logged out, the live history entry is relabelled with the become-an-anchor text;
        // the live_history click case shows the matching hint toast for anyone who is not an
        // anchor.
        liveHistory.setText(R.string.title_setting_item_be_anchor);

        iconMine.setImageResource(R.drawable.ic_user_head_default);
        // Coin count is shown as the literal "0" rather than being cleared.
        tvCoinCount.setText(String.valueOf(0));
        flSignIn.setSelected(false);
        tvBtnSignIn.setSelected(false);
        tvBtnSignIn.setText(R.string.sign_in);
    }

    /**
     * 初始化个人信息
     */
    private void initUserData() {
        //get userRes info
        Api.requestUserInfo(new RequestCallback<UserRes>() {
            @Override
            public void onSucceed(UserRes res) {
                // A null response leaves the views and the stored user unchanged; error and
                // failure are ignored here, leaving whatever was shown before.
                if (res != null) {
                    setUserInfo(res);
                    // Stores the fresh user as JSON and refreshes the auto-login entry with its
                    // id, so later LoginService.getUser() calls see this data.
                    LoginService.saveUser(JSON.toJSONString(res));
                    LoginService.updateAutoLogin(res.getData().getId());
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFailed(int code, String message) {

            }
        });
        requestSignState();
        requestMyCoin();
    }


    private void requestSignState() {
        Log.w(TAG, "requestSignState");
        // The server reports the sign-in state as an Integer where only 1 means signed in today;
        // null or any other value, e.g. 0 or 2, is treated as not signed.
        Api.requestSignState(new RequestCallback<Integer>() {
            @Override
            public void onSucceed(Integer code) {
                // Both the frame and the text view get the same selected state, so the button's
                // look and its label always change together.
                if (isViewDestroyed) return;
                boolean signed = code != null && code == 1;
                flSignIn.setSelected(signed);
                tvBtnSignIn.setSelected(signed);
                tvBtnSignIn.setText(signed ? R.string.signed_in : R.string.sign_in);
                Log.w(TAG, "requestSignState ,onSucceed : " + signed);
            }

            @Override
            public void onFailed(int code, String message) {
                // A failed or errored request shows "not signed" instead of keeping an earlier
                // selected state.
                if (isViewDestroyed) return;
                Log.w(TAG, "requestSignState ,onFailed : " + code);
                flSignIn.setSelected(false);
                tvBtnSignIn.setSelected(false);
                tvBtnSignIn.setText(R.string.sign_in);
            }

            @Override
            public void onError() {
                if (isViewDestroyed) return;
                Log.w(TAG, "requestSignState ,onError : ");
                flSignIn.setSelected(false);
                tvBtnSignIn.setSelected(false);
                tvBtnSignIn.setText(R.string.sign_in);
            }
        });
    }

    private void requestMyCoin() {
        Api.requestMyCoin(new RequestCallback<MyCoinCount>() {

            @Override
            public void onSucceed(MyCoinCount countResult) {
                // Merges the new gold and level into the cached user and saves it before the
                // isViewDestroyed check, so storage is updated even when the view is already gone.
                UserRes userRes = LoginService.getUser();
                userRes.getData().setGold(countResult.getGold());
                userRes.getData().setLevel(countResult.getLevel());
                LoginService.saveUser(JSON.toJSONString(userRes));
                LoginService.updateAutoLogin(userRes.getData().getId());
                if (isViewDestroyed) return;
                // The label is read back from the merged user record, so it shows the same value
                // that was just saved.
                tvCoinCount.setText(String.valueOf(userRes.getData().getGold()));
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFailed(int code, String message) {

            }
        });
    }

    /**
     * 设置个人信息
     */
    private void setUserInfo(UserRes res) {
        if (getActivity() == null) {
            return;
        }
        // Posted to the UI thread because this runs from a network callback. Like the other
        // callbacks, it checks isViewDestroyed before touching bound views.
        getActivity().runOnUiThread(() -> {
            if (isViewDestroyed) return;
            setHeadPortrait(res);
            UserRes.DataBean data = res.getData();
            textLogin.setText(data.getNickName());

            // The level is mapped to a drawable through Utils.getLevelIconId and placed as the
            // right compound drawable of the nickname text.
            textLogin.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawableById(Utils.getLevelIconId(data.getLevel())), null);
            tvCoinCount.setText(String.valueOf(data.getGold()));

            // Audit 0 (pending) and 2 (rejected) load portraitNew, so the user sees the uploaded
            // picture together with a status label. Any other value, e.g. 1, loads the approved
            // portrait and hides the label. setHeadPortrait has already set the label's text and
            // colour.
            if (data.getPortraitAudit() == 0 || data.getPortraitAudit() == 2) {
                ImageUtils.loadImage(iconMine, data.getPortraitNew(), R.drawable.ic_user_head_default);
                Utils.showView(headPortraitStatus);
            } else {
                Utils.hideView(headPortraitStatus);
                // 审核通过直接替换
                ImageUtils.loadImage(iconMine, data.getPortrait(), R.drawable.ic_user_head_default);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fr_mine;
    }

    @Override
    protected void initViews() {
        // The expert entry is shown or hidden only here, once per view setup, according to
        // MenuUtil.displayAttentionExpert().
        if (MenuUtil.displayAttentionExpert()) {
            tvExpert.setVisibility(View.VISIBLE);
        } else {
            tvExpert.setVisibility(View.GONE);
        }
        // These views start hidden when the layout is set up; the update methods still write text
        // and selection into them.
        Utils.hideView(tvEnterRoom, tvCoinCount, tvTitleCoinCount, flSignIn, myAttention, mySubscribe, liveHistory, manageRoom);
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void onSecondResume() {

    }

    @OnClick({R.id.text_login, R.id.my_attention, R.id.my_subscribe, R.id.iv_settings,
            R.id.text_question, R.id.text_suggestion,
            R.id.live_history, R.id.icon_mine, R.id.tv_expert, R.id.fl_sign_in, R.id.socketSettingBtn,
            R.id.manage_room, R.id.tv_enter_room, R.id.personInfoBtn, R.id.my_community, R.id.aboutBtn})
    public void onViewClicked(View view) {
        // Entries that need an account check LoginService.isAutoLogin() at tap time and open
        // LoginPwdActivity otherwise. Settings, questions, expert, about, room management and
        // enter room open without that check.
        switch (view.getId()) {
            case R.id.my_attention:
                if (LoginService.isAutoLogin()) {
                    MyAttentionActivity.enter(getActivity());
                } else {
                    LoginPwdActivity.enterLogin(getActivity());
                }
                break;
            case R.id.my_subscribe:
                if (LoginService.isAutoLogin()) {
                    MySubscribeActivity.enter(getActivity());
                } else {
                    LoginPwdActivity.enterLogin(getActivity());
                }
                break;
            case R.id.iv_settings:
                Intent intent = new Intent(getActivity(), SettingMineActivity.class);
                startActivity(intent);
                break;
            case R.id.text_suggestion:
                if (LoginService.isAutoLogin()) {
                    Intent suggestionIntent = new Intent(getActivity(), SuggestionActivity.class);
                    startActivity(suggestionIntent);
                } else {
                    LoginPwdActivity.enterLogin(getActivity());
                }
                break;
            case R.id.text_question:
                Intent questionIntent = new Intent(getActivity(), QuestionsActivity.class);
                startActivity(questionIntent);
                break;
            case R.id.live_history:
                //还不是主播的，显示提示信息：如何成为主播
                if (LoginService.isAutoLogin() && LoginService.getUser() != null && LoginService.getUser().getData().getIsAnchor() == 1) {
                    LiveHistoryActivity.enter(getActivity());
                } else {
                    ToastUtils.showCenter(R.string.toast_how_to_be_anchor);
                }
                break;
            // Three separate views share one destination: personal info when logged in, login
            // otherwise.
            case R.id.text_login:
            case R.id.icon_mine:
            case R.id.personInfoBtn:
                if (LoginService.isAutoLogin()) {
                    startActivity(new Intent(getActivity(), PersonInfoActivity.class));
                } else {
                    LoginPwdActivity.enterLogin(getActivity());
                }
                break;
            case R.id.tv_expert:
                startActivity(new Intent(getActivity(), AttentionExpertMainActivity.class));
                break;
            case R.id.fl_sign_in:
                if (LoginService.isAutoLogin()) {
                    signIn();
                } else {
                    LoginPwdActivity.enterLogin(getActivity());
                }

                break;
            case R.id.manage_room:
                RoomManageActivity.enter(getActivity());
                break;
            case R.id.tv_enter_room:
                // Passes -1L as the room id argument.
                LiveRoomActivity.startActivity(getActivity(), - 1L);
                break;
            case R.id.socketSettingBtn:
                // Needs a live activity both for the permission check and for building the dialog,
                // so a detached fragment ignores the tap.
                if (getActivity() ==  null) return;
                if (LoginService.isAutoLogin()) {
                    // Push settings open only if AppUtil.isPermissionOpen reports the permission
                    // enabled; otherwise a two-button dialog asks first, and its confirm button
                    // dismisses it before opening the system permission settings.
                    if (AppUtil.isPermissionOpen(getActivity())) {
                        startActivity(new Intent(getActivity(), SocketSettingsActivity.class));
                    } else {
                        CustomDialog dialog = new CustomDialog(getActivity());
                        dialog.setMessage("您尚未开启消息推送");
                        dialog.setCancel("取消", Dialog::dismiss);
                        dialog.setConfirm("去开启", v -> {
                            v.dismiss();
                            AppUtil.openPermissionSetting(getActivity());
                        });
                        dialog.show();
                    }
                } else {
                    LoginPwdActivity.enterLogin(getActivity());
                }
                break;
            case R.id.my_community:
                if (LoginService.isAutoLogin()) {
                    MyCommunityActivity.enter(getActivity());
                } else {
                    LoginPwdActivity.enterLogin(getActivity());
                }
                break;
            // Falls into default, which only breaks.
            case R.id.aboutBtn:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
            default:
                break;
        }
    }

    /**
     * 签到
     */
    private void signIn() {
        // Reached only from the fl_sign_in tap, and only after the isAutoLogin() check there.
        Api.requestSignIn(new RequestCallback<SignInResult>() {

            @Override
            public void onSucceed(SignInResult signInResult) {
                if (isViewDestroyed) return;
                // A null result changes nothing: the button stays unselected and no toast is
                // shown.
                if (signInResult != null) {
                    // Gold and level are set on the in-memory cached user only, with no save here;
                    // the requestMyCoin call below fetches the count again and saves the user.
                    LoginService.getUser().getData().setGold(signInResult.getGold());
                    LoginService.getUser().getData().setLevel(signInResult.getLevel());
                    tvBtnSignIn.setSelected(true);
                    flSignIn.setSelected(true);
                    tvBtnSignIn.setText(R.string.signed_in);
                    requestMyCoin();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (isViewDestroyed) return;
                // The server's message is shown only when it has text; an empty or null message
                // fails silently.
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showCenter(message);
                }
            }

            @Override
            public void onError() {
                if (isViewDestroyed) return;
                ToastUtils.showCenter(R.string.toast_sign_in_fail);
            }
        });
    }

    /**
     * Sets the review label for the avatar: 1 hides it, 0 shows the pending text in white, 2 shows
     * the rejected text in yellow_ml. Any other value leaves the label as it was, and setUserInfo
     * then hides it in its else branch.
     */
    private void setHeadPortrait(UserRes res) {
        if (res.getData().getPortraitAudit() == 1) {
            headPortraitStatus.setVisibility(View.GONE);
        } else if (res.getData().getPortraitAudit() == 0) {
            headPortraitStatus.setText("审核中…");
            headPortraitStatus.setTextColor(getResources().getColor(R.color.white));
            headPortraitStatus.setVisibility(View.VISIBLE);
        } else if (res.getData().getPortraitAudit() == 2) {
            headPortraitStatus.setText("未通过");
            headPortraitStatus.setTextColor(getResources().getColor(R.color.yellow_ml));
            headPortraitStatus.setVisibility(View.VISIBLE);
        }
    }
}
