/*
 * Phone-number and SMS-code login screen. It binds the views, builds a tappable agreement
 * sentence, and wires listeners that keep the clear icons and the login button in step with the
 * two inputs. Tapping send checks the number and shows a verification dialog; at progress 100 a
 * SendCodeAfterVerify task runs a second later and calls sendCode with the token. A successful
 * send starts a 60-second countdown on a worker thread whose UI updates go through runOnUiThread.
 * A successful login saves the token and finishes with RESULT_OK.
 */
package com.sysanix.live.mine.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseSupportActivity;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.commom.dialog.CustomVerifyDialog;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.mine.activity.LoginQuestionActivity;
import com.sysanix.live.mine.login.entity.LoginRes;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.mine.util.LoginConst;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.basketball.chat.util.SoftKeyBoardListener;
import com.sysanix.live.utils.AppUtil;

/**
 * 登录界面
 */

public class LoginPhoneActivity extends BaseSupportActivity {
    /**
     * Toggled only by the agreement icon; the login click refuses to proceed while this is false.
     */
    private boolean isAgreementSelected = false;

    /**
     * View references assigned in initView; they stay null until then, so initView must run before
     * initAgreement and setListener touch them.
     */
    EditText phone;
    EditText code;
    Button login;
    TextView agreement;
    ImageView loginAboutBtn;
    ImageView agreement_select;
    TextView pwdLogin;
    TextView register;
    TextView sendCode;
    ImageView delete_phone;
    ImageView delete_code;
    /**
     * Countdown seconds, written by the countdown worker thread and reset to 60 by codeCount(),
     * both under this activity's lock.
     */
    int time;
    /**
     * Identifies the latest countdown; guarded by this activity's lock together with time.
     */
    private int countGeneration;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyStatusBarUtils.setDarkMode(this);
        initStatusBarHeight_BackBtn(R.id.layout_title);
        initTitle();
        initView();
        initAgreement();
        // 设置监听者
        setListener();
    }

    /**
     * Replaces the view's layout params with wrap-content params whose top margin is the
     * status-bar height, so the title bar starts below the status bar.
     */
    public void initStatusBarHeight_BackBtn(int id) {
        LinearLayout.LayoutParams topbar_Params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        topbar_Params.topMargin = AppUtil.getStatusBarHeight(this);
        findViewById(id).setLayoutParams(topbar_Params);
    }

    private void initView() {
        sendCode = (TextView) findViewById(R.id.sendCode);
        delete_code = (ImageView) findViewById(R.id.delete_code);
        delete_phone = (ImageView) findViewById(R.id.delete_phone);
        phone = (EditText) findViewById(R.id.phone);
        code = (EditText) findViewById(R.id.code);
        login = (Button) findViewById(R.id.login);
        agreement = (TextView) findViewById(R.id.agreement);
        loginAboutBtn = (ImageView) findViewById(R.id.loginAboutBtn);
        agreement_select = (ImageView) findViewById(R.id.agreement_select);
        pwdLogin = (TextView) findViewById(R.id.pwdLogin);
        register = (TextView) findViewById(R.id.register);

        // Prefills the number when the caller passes a non-empty "phone" extra. The text watchers
        // are attached later in setListener, so this prefill does not change the clear icon or the
        // login button.
        Intent intent = getIntent();
        String phoneNumber = intent.getStringExtra("phone");
        if (StringUtils.isNotNull(phoneNumber)) {
            phone.setText(phoneNumber);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_phone;
    }

    private void initAgreement() {
        // 设置协议点击事件
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("我已阅读并同意《看球通用户协议》和《隐私政策》");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(LoginPhoneActivity.this, AgreementActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //设置是否显示下划线
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(LoginPhoneActivity.this, PrivacyActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //设置是否显示下划线
                ds.setUnderlineText(false);
            }
        };

        // Offsets 7..16 cover the first bracketed title including both brackets, and 17..23 cover
        // the second; they must be updated if the sentence text changes.
        spannableStringBuilder.setSpan(clickableSpan, 7, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreement.setText(spannableStringBuilder);

        spannableStringBuilder.setSpan(clickableSpan1, 17, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreement.setText(spannableStringBuilder);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
        spannableStringBuilder.setSpan(colorSpan, 7, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(colorSpan1, 17, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod lets the ClickableSpans receive taps; without it the spans would only
        // render.
        agreement.setMovementMethod(LinkMovementMethod.getInstance());
        agreement.setText(spannableStringBuilder);
    }

    private void initTitle() {
        findViewById(R.id.backBtn).setOnClickListener(v -> {
            finish();
        });
    }

    /**
     * Enables the login button at full opacity only when both fields are non-empty, and otherwise
     * disables it at half opacity. Both text watchers call this after their own setEnabled calls,
     * so its result is what stays.
     */
    private void setBtnClickable() {
        if (phone.getText().toString().length() == 0 || code.getText().toString().length() == 0) {
            login.setEnabled(false);
            login.setAlpha(0.5f);

        } else {
            login.setEnabled(true);
            login.setAlpha(1f);
        }
    }

    private void setListener() {
        // 直接进入注册页面
        register.setOnClickListener(view -> {
            Intent intent = new Intent(LoginPhoneActivity.this, RegisterActivity.class);
            startActivity(intent);
        });

        // 跳转到密码登录页
        pwdLogin.setOnClickListener(v -> {
            // Forwards the trimmed number to the password screen and finishes this one, so back
            // does not return here.
            Intent intent = new Intent(this, LoginPwdActivity.class);
            if (StringUtils.isNotNull(phone.getText().toString().trim())) {
                intent.putExtra("phone", phone.getText().toString().trim());
            }
            startActivity(intent);
            finish();
        });

        delete_phone.setOnClickListener(v -> {
            phone.setText("");
        });

        delete_code.setOnClickListener(v -> {
            code.setText("");
        });

        // Moves focus to the code field first, then runs the number check and the verification
        // dialog.
        sendCode.setOnClickListener(v -> {
            code.requestFocus();
            count();
        });

        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon follows whether the phone field has content.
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

        // A clear icon shows only while its field has focus and content, and losing focus hides
        // it; the code field below follows the same rule.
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

        code.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (code.getText().toString().length() != 0) {
                    delete_code.setVisibility(View.VISIBLE);
                } else {
                    delete_code.setVisibility(View.GONE);
                }
            } else {
                delete_code.setVisibility(View.GONE);
            }
        });

        code.addTextChangedListener(new TextWatcher() {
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
                setBtnClickable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 点击登录按钮
        login.setOnClickListener(v -> {
            // 验证手机号
            if (!StringUtils.isNotNull(phone.getText().toString()) || !StringUtils.isPhone(phone.getText().toString())) {
                toast("请输入正确的手机号码");
            } else if (!StringUtils.isNotNull(code.getText().toString())) {
                toast("请输入验证码");
            } else if (code.getText().toString().length() != 6) {
                toast("验证码输入错误");
            } else if (!isAgreementSelected) {
                toast("请先阅读并同意《看球通用户协议》和《隐私政策》");
            } else {
                login();
            }
        });

        // 关于手机号登录
        loginAboutBtn.setOnClickListener(view -> {
            Intent intent = new Intent(this, LoginQuestionActivity.class);
            startActivity(intent);
        });

        // 同意协议选择按钮
        agreement_select.setOnClickListener(v -> {
            if (isAgreementSelected) {
                isAgreementSelected = false;
                agreement_select.setImageResource(R.drawable.analysis_the_nor);
            } else {
                isAgreementSelected = true;
                agreement_select.setImageResource(R.drawable.analysis_all_sel);
            }
        });

        // Hiding the soft keyboard hides both clear icons, even if a field keeps focus.
        new SoftKeyBoardListener(this).setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                delete_phone.setVisibility(View.GONE);
                delete_code.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reports success to the caller through the "loginStatus" extra and RESULT_OK, then closes the
     * screen.
     */
    private void setResult() {
        Intent intent = new Intent();
        intent.putExtra("loginStatus", LoginConst.CODE_SUCCESS);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * @description: 获取验证码
     */
    private void count() {
        // Uses the same number rules as the login click, so the dialog only opens for a number
        // that passes them.
        if (!StringUtils.isNotNull(phone.getText().toString()) || !StringUtils.isPhone(phone.getText().toString())) {
            toast("请输入正确的手机号码");
        } else {
            showVerifyDialog();
        }
    }

    // 验证码弹框
    private void showVerifyDialog() {
        CustomVerifyDialog verifyDialog = new CustomVerifyDialog(this);
        // Only progress 100 acts. The send is deferred by one second through SendCodeAfterVerify,
        // which dismisses the dialog before requesting the code.
        verifyDialog.setOnProgress((progress, token) -> {
            // 验证成功后发送手机验证码
            if (progress == 100) {
                new Handler().postDelayed(new SendCodeAfterVerify(this, verifyDialog, token), 1000);
            }
        });
        verifyDialog.show();
    }

    /**
     * Requests an SMS code for the trimmed number with the verification token. The reply's "code"
     * field picks the path: success toasts and starts the countdown, 30001 shows the daily-limit
     * message, and any other value shows the server's "message".
     */
    public void sendCode(String token) {
        new LoginService().sendCode(token, phone.getText().toString().trim(), 3, result -> {
            try {
                // A missing or non-integer "code", or unparsable JSON, throws here and lands in
                // the catch, which shows the generic send-failure toast.
                int code = (Integer) JSONObject.parseObject(result).get("code");
                if (code == ResConst.RES_CODE_SUCCESS) {
                    toast("验证码已发送");
                    codeCount();
                } else if (code == 30001) {
                    toast("今日获取验证码已达上限，请明天再来");
                } else {
                    toast((String) JSONObject.parseObject(result).get("message"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                toast("发送验证码失败，请稍候重试");
            }
        });
    }

    /**
     * @description: 获取验证码计时
     */
    private void codeCount() {
        // Disables the send link, then bumps the generation and resets time to 60 together under
        // the lock. A countdown still running from an earlier send sees the changed generation and
        // exits without touching time or the link.
        setCodeClickable(false);
        final int generation;
        synchronized (this) {
            generation = ++countGeneration;
            time = 60;
        }
        new Thread(() -> {
            // Each tick sleeps a second and then decrements under the lock. Starting from 60 the
            // thread posts 59, 58 and so on down to 0; refleshCode(0) restores the send label
            // before the link is made clickable again.
            while (time != 0) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                int current;
                synchronized (LoginPhoneActivity.this) {
                    // A superseded thread returns here without re-enabling the link, leaving that
                    // to the newest countdown.
                    if (generation != countGeneration) {
                        return;
                    }
                    current = --time;
                }
                refleshCode(current);
            }
            setCodeClickable(true);
        }).start();
    }

    /**
     * @description: 登录
     */
    public void login() {
        // Logs in with the trimmed number and SMS code, passing null for the third argument.
        new LoginService().login(this, phone.getText().toString().trim(), null, code.getText().toString().trim(), result -> {
            try {
                LoginRes res = JSON.parseObject(result, LoginRes.class);
                // On success it stores the number and token, loads the user info, and then
                // finishes with a result. Any other response shows the server message, and
                // exceptions show the generic failure toast.
                if (res != null && res.getCode() == ResConst.RES_CODE_SUCCESS) {
                    LoginService.saveLoginStatus(phone.getText().toString().trim(), res.getData().getToken());
                    LoginService.initUserMsg();
                    setResult();
                } else {
                    toast(res.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                toast("登录失败");
            }
        });
    }

    /**
     * @description: 设置验证码是否可点击
     */
    private void setCodeClickable(boolean clickable) {
        // Posted to the UI thread because the countdown worker calls this method.
        runOnUiThread(() -> {
            sendCode.setClickable(clickable);
        });
    }

    /**
     * @description: 刷新验证码时间
     */
    private void refleshCode(int time) {
        // The parameter shadows the field and carries the value read under the lock. A value of 0
        // restores the original label; otherwise, for example, 42 shows "(42)重新获取".
        runOnUiThread(() -> {
            if (time == 0) {
                sendCode.setText("发送验证码");
            } else {
                sendCode.setText("(" + time + ")重新获取");
            }
        });
    }
}
