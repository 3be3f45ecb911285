/*
 * Drives a password login screen for a phone number and password. onCreate binds the views, builds
 * the tappable agreement text and attaches every listener; the phone and password text watchers
 * keep the login button enabled only while both fields hold text. Tapping login hides the keyboard
 * and checks the phone format, a non-empty password and the agreement tick, in that order, before
 * calling LoginService. On a success code it saves the phone and token, loads user info, and
 * finishes with RESULT_OK. Other buttons open register, forgot-password, help, agreement and
 * privacy screens, or switch to LoginPhoneActivity.
 */
package com.sysanix.live.mine.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseSupportActivity;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.mine.activity.LoginQuestionActivity;
import com.sysanix.live.mine.login.entity.LoginRes;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.mine.util.LoginConst;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.basketball.chat.util.KeyBoardUtils;
import com.sysanix.live.score.basketball.chat.util.SoftKeyBoardListener;
import com.sysanix.live.utils.AppUtil;

/**
 * 登录页
 * <p>
 * 登录方式-密码登录
 */
public class LoginPwdActivity extends BaseSupportActivity {
    private EditText pwd;
    private EditText phone;
    private TextView forgetPwd;
    private ImageView delete_phone;
    private ImageView delete_code;
    private Button login;
    private TextView agreement;
    private ImageView loginAboutBtn;
    private TextView pwdLogin;
    private ImageView showPwd;

    /**
     * Checkbox image; its drawable is swapped to mirror isAgreementSelected.
     */
    private ImageView agreement_select;

    /**
     * Starts false on every new instance, so the user must tick the agreement each time this
     * screen is created before login() can run.
     */
    private boolean isAgreementSelected = false;
    /**
     * True while the password is shown in plain text; read and flipped by the eye button.
     */
    private boolean isShowPwd = false;
    private TextView register;

    /**
     * Callers outside an Activity, such as an application context, need FLAG_ACTIVITY_NEW_TASK;
     * Android refuses to start an activity from them without it.
     */
    public static void enterLogin(Context context) {
        Intent intent = new Intent(context, LoginPwdActivity.class);
        if (context instanceof Activity) {
            context.startActivity(intent);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MyStatusBarUtils.setDarkMode(this);
        // The status bar must be set up first, since the title view's top margin is pushed down by
        // the status bar height.
        initStatusBarHeight_BackBtn(R.id.layout_title);
        initTitle();
        // initView must run before initAgreement and setListener, because both use the view fields
        // assigned there.
        initView();
        initAgreement();
        setListener();
    }

    public void initStatusBarHeight_BackBtn(int layout) {
        // These LinearLayout params replace the view's old ones: width and height become
        // wrap_content and only the top margin is set.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.topMargin = AppUtil.getStatusBarHeight(this);
        findViewById(layout).setLayoutParams(layoutParams);
    }

    private void initView() {
        this.forgetPwd = findViewById(R.id.forgetPwd);
        this.delete_code = findViewById(R.id.delete_code);
        this.delete_phone = findViewById(R.id.delete_phone);
        this.phone = findViewById(R.id.phone);
        this.pwd = findViewById(R.id.pwd);
        this.login = findViewById(R.id.login);
        this.agreement = findViewById(R.id.agreement);
        this.loginAboutBtn = findViewById(R.id.loginAboutBtn);
        this.agreement_select = findViewById(R.id.agreement_select);
        this.pwdLogin = findViewById(R.id.pwdLogin);
        this.showPwd = findViewById(R.id.showPwd);
        this.register = findViewById(R.id.register);
        // A phone number passed in as the "phone" extra fills the field; the same key is used when
        // switching to LoginPhoneActivity.
        String phoneStr = getIntent().getStringExtra("phone");
        if (StringUtils.isNotNull(phoneStr)) {
            this.phone.setText(phoneStr);
        }
    }

    /**
     * Listener order does not matter; each method only attaches callbacks to views bound in
     * initView.
     */
    private void setListener() {
        setShowPwdListener();
        setPwdLoginListener();
        setDeleteBtnListener();
        setForgetPwdListener();
        setPhoneListener();
        setPwdListener();
        setLoginAboutBtnListener();
        setAgreement_selectListener();
        setSoftKeyBoardListener();
        setRegisterListener();
        setLoginBtnListener();
    }

    /**
     * 注册
     */
    private void setRegisterListener() {
        register.setOnClickListener(v -> {
            Intent intent = new Intent(LoginPwdActivity.this, RegisterActivity.class);
            startActivity(intent);
        });
    }

    /**
     * 用户协议和隐私政策的可点击文本
     */
    private void initAgreement() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The span indices below count characters of this literal: 7 to 16 covers the bracketed
        // user-agreement title and 17 to 23 the bracketed privacy-policy title, so editing the
        // text means recounting them.
        builder.append("我已阅读并同意《看球通用户协议》和《隐私政策》");

        ClickableSpan agreementClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginPwdActivity.this, AgreementActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overriding without calling super also drops the default link colour, so the
                // colour comes from the ForegroundColorSpans added below.
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan privacyClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginPwdActivity.this, PrivacyActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        builder.setSpan(agreementClick, 7, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreement.setText(builder);
        builder.setSpan(privacyClick, 17, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreement.setText(builder);

        // Two separate span objects are needed; attaching one span object a second time would move
        // it instead of covering both ranges.
        ForegroundColorSpan agreementSection = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
        ForegroundColorSpan privacySection = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));

        builder.setSpan(agreementSection, 7, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(privacySection, 17, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps on the ClickableSpans would not reach their onClick.
        agreement.setMovementMethod(LinkMovementMethod.getInstance());
        agreement.setText(builder);
    }

    private void initTitle() {
        ((ImageView) findViewById(R.id.backBtn)).setOnClickListener(v -> finish());
    }

    private void setBtnClickable() {
        // Example: phone "138" with an empty password leaves the button disabled and dimmed to
        // half alpha; both fields must be non-empty to enable it.
        if (phone.getText().toString().length() == 0 || pwd.getText().toString().length() == 0) {
            login.setEnabled(false);
            login.setAlpha(0.5f);
        } else {
            login.setEnabled(true);
            login.setAlpha(1.0f);
        }
    }

    private void setShowPwdListener() {
        showPwd.setOnClickListener(v -> {
            // When showing, this switches back to masked input with the open-eye icon; otherwise
            // it reveals the text with the closed-eye icon.
            if (isShowPwd) {
                showPwd.setImageResource(R.drawable.login_eye_open);
                isShowPwd = false;
                pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                showPwd.setImageResource(R.drawable.login_eye_closed);
                isShowPwd = true;
                pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            // Puts the cursor back at the end of the password after the transformation method is
            // swapped.
            pwd.setSelection(pwd.getText().length());
        });
    }

    private void setPwdLoginListener() {
        pwdLogin.setOnClickListener(v -> {
            // Carries the trimmed phone over and finishes this screen, so the two login modes
            // replace each other rather than stacking.
            Intent intent = new Intent(this, LoginPhoneActivity.class);
            if (StringUtils.isNotNull(phone.getText().toString().trim())) {
                intent.putExtra("phone", phone.getText().toString().trim());
            }
            startActivity(intent);
            finish();
        });
    }

    private void setDeleteBtnListener() {
        delete_phone.setOnClickListener(v -> phone.setText(""));
        delete_code.setOnClickListener(v -> pwd.setText(""));
    }

    private void setForgetPwdListener() {
        forgetPwd.setOnClickListener(v -> {
            Intent intent = new Intent(LoginPwdActivity.this, ForgetPwd01Activity.class);
            startActivity(intent);
        });
    }

    private void setPhoneListener() {
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone.requestFocus();
            }
        });
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The delete icon follows whether text is present; the enabled state set here is
                // overridden by setBtnClickable, which also checks the password.
                if (s.toString().length() != 0) {
                    login.setEnabled(true);
                    delete_phone.setVisibility(View.VISIBLE);
                } else {
                    login.setEnabled(false);
                    delete_phone.setVisibility(View.GONE);
                }
                setBtnClickable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The clear icon shows only while the field has focus and holds text; losing focus always
        // hides it.
        phone.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (phone.getText().toString().length() != 0) {
                    delete_phone.setVisibility(View.VISIBLE);
                } else {
                    delete_phone.setVisibility(View.GONE);
                }
            } else {
                delete_phone.setVisibility(View.GONE);
            }
        });
    }

    private void setPwdListener() {
        pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pwd.requestFocus();
            }
        });

        // Same focus rule as the phone field: the clear icon is visible only for a focused,
        // non-empty password.
        pwd.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {//获取焦点
                if (pwd.getText().toString().length() != 0) {
                    delete_code.setVisibility(View.VISIBLE);
                } else {
                    delete_code.setVisibility(View.GONE);
                }
            } else {//失去焦点
                delete_code.setVisibility(View.GONE);
            }
        });

        pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() != 0) {
                    delete_code.setVisibility(View.VISIBLE);
                    login.setEnabled(true);
                } else {
                    delete_code.setVisibility(View.GONE);
                    login.setEnabled(true);
                }
                // setBtnClickable has the final say on the button after the enabled call above.
                setBtnClickable();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void setLoginBtnListener() {
        login.setOnClickListener(v -> {
            // The keyboard is hidden before validation, so toasts are not covered and the
            // keyboard-hide callback clears the delete icons.
            KeyBoardUtils.hideKeyBoard(LoginPwdActivity.this, pwd);
            // Checks run in a fixed order (phone present and valid, then password, then
            // agreement), and only the first failure is reported.
            if (!StringUtils.isNotNull(phone.getText().toString()) || !StringUtils.isPhone(phone.getText().toString())) {
                toast("请输入正确的手机号码");
                return;
            }

            if (!StringUtils.isNotNull(pwd.getText().toString())) {
                toast("请输入密码");
                return;
            }
            if (!isAgreementSelected) {
                toast("请先阅读并同意《看球通用户协议》和《隐私政策》");
            } else {
                // 验证成功-进行登录行为
                login();
            }
        });
    }

    private void setLoginAboutBtnListener() {
        loginAboutBtn.setOnClickListener(v -> {
            Intent intent = new Intent(LoginPwdActivity.this, LoginQuestionActivity.class);
            startActivity(intent);
        });
    }

    private void setAgreement_selectListener() {
        agreement_select.setOnClickListener(v -> {
            // Toggles the flag and the checkbox image together so they never disagree.
            if (!isAgreementSelected) {
                isAgreementSelected = true;
                agreement_select.setImageResource(R.drawable.analysis_all_sel);
            } else {
                isAgreementSelected = false;
                agreement_select.setImageResource(R.drawable.analysis_the_nor);
            }
        });
    }

    /**
     * 监听键盘弹出
     */
    private void setSoftKeyBoardListener() {
        //初始化监听
        new SoftKeyBoardListener(this).setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // Both clear icons are hidden when the keyboard closes, even if a field still has
                // focus.
                delete_phone.setVisibility(View.GONE);
                delete_code.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 设置页面返回参数，刷新登录状态
     */
    private void setResult() {
        // Reports success to the caller through the "loginStatus" extra and RESULT_OK, then closes
        // this screen.
        Intent intent = new Intent();
        intent.putExtra("loginStatus", LoginConst.CODE_SUCCESS);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 密码登录
     */
    public void login() {
        // Phone and password are trimmed before sending; the fourth argument is passed as null.
        // The callback receives the raw response string, which is parsed as LoginRes.
        new LoginService().login(this, phone.getText().toString().trim(), pwd.getText().toString().trim(), null, r -> {
            try {
                LoginRes loginRes = JSON.parseObject(r, LoginRes.class);
                if (loginRes != null && loginRes.getCode() == ResConst.RES_CODE_SUCCESS) {
                    // 登录成功操作
                    LoginService.saveLoginStatus(phone.getText().toString().trim(), loginRes.getData().getToken());
                    // 初始化用户信息
                    LoginService.initUserMsg();
                    // Runs last, after the login state and user info are stored, because it
                    // finishes the activity.
                    setResult();
                } else if (loginRes.getCode() == 10011) {
                    // Code 10011 gets a fixed wrong-credentials message that warns of a lock after
                    // five failures; any other code shows the server's message.
                    toast("用户名或密码输入错误，超过五次将被锁定！");
                } else {
                    toast(loginRes.getMessage());
                }
            } catch (Exception e) {
                // Any exception thrown while parsing or handling the response ends here with the
                // generic error toast instead of crashing the callback.
                e.printStackTrace();
                toastError();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // Layout used by the base class for this screen; it must contain every id looked up in
        // initView and initTitle.
        return R.layout.activity_login_pwd;
    }
}
