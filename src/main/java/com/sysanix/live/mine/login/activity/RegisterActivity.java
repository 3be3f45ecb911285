/*
 * Runs a phone sign-up screen. The phone, code and both password fields, plus the agreement
 * toggle, decide whether the submit button is enabled; the nickname field is optional. Requesting
 * a code checks the phone, shows a verification dialog, and once that dialog reports 100 a delayed
 * VerifySuccessRunnable closes it and calls sendCode with the dialog's token, whose success starts
 * a 60-second countdown on a background thread. Submitting runs local checks, then the chain
 * checkNickName (only when a nickname is given), getKey, reg and parseRegResult. Each step runs
 * inside the previous step's network callback, and each failure shows a toast.
 */
package com.sysanix.live.mine.login.activity;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseSupportActivity;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.constant.PlatFormConst;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.commom.dialog.CustomVerifyDialog;
import com.sysanix.live.commom.util.AesUtil;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.commom.util.RegexUtils;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.mine.entity.NickNameRes;
import com.sysanix.live.mine.login.entity.KeyRes;
import com.sysanix.live.mine.login.entity.RegReq;
import com.sysanix.live.mine.login.entity.RegRes;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.mine.util.LoginConst;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.basketball.chat.util.KeyBoardUtils;
import com.sysanix.live.score.basketball.chat.util.SoftKeyBoardListener;
import com.sysanix.live.utils.AppUtil;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseSupportActivity {
    /**
     * Seconds left in the resend countdown. codeCount sets it to 60 under the activity lock, and
     * the countdown thread decrements it under the same lock; reaching 0 ends the loop.
     */
    int time;
    /**
     * Identifies the latest countdown; guarded by this activity's lock together with time.
     */
    private int countGeneration;

    EditText phone;
    EditText code;
    EditText pwd;
    EditText pwd_again;
    EditText nickName;
    Button login;
    TextView sendCode;
    TextView agreement;
    /**
     * Flipped by taps on agreement_select. It is one of the conditions for enabling the submit
     * button and is checked again as the last step before submit.
     */
    private boolean isAgreementSelected = false;
    /**
     * Each delete_* icon clears the field it is named after. It is visible only while that field
     * has text and is being edited.
     */
    ImageView agreement_select, delete_pwd_again, delete_pwd, delete_code, delete_phone, delete_nickName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView must run before initAgreement and setListener, because both dereference the
        // view fields it assigns.
        super.onCreate(savedInstanceState);
        //改变状态栏颜色
        MyStatusBarUtils.setDarkMode(this);
        initStatusBarHeight_LinearLayout(R.id.layout_title);
        initTitle();
        //初始化view
        initView();
        //初始化协议
        initAgreement();
        //设置监听
        setListener();
    }

    private void initView() {
        agreement_select = (ImageView) findViewById(R.id.agreement_select);
        delete_nickName = (ImageView) findViewById(R.id.delete_nickName);
        delete_pwd_again = (ImageView) findViewById(R.id.delete_pwd_again);
        delete_pwd = (ImageView) findViewById(R.id.delete_pwd);
        delete_code = (ImageView) findViewById(R.id.delete_code);
        delete_phone = (ImageView) findViewById(R.id.delete_phone);
        sendCode = (TextView) findViewById(R.id.sendCode);
        phone = (EditText) findViewById(R.id.phone);
        code = (EditText) findViewById(R.id.verifyCode);
        login = (Button) findViewById(R.id.login);
        agreement = (TextView) findViewById(R.id.agreement);
        pwd = (EditText) findViewById(R.id.pwd);
        pwd_again = (EditText) findViewById(R.id.pwd_again);
        nickName = (EditText) findViewById(R.id.nickName);
    }

    /**
     * Builds the agreement line as spannable text with two tappable ranges. One range opens
     * AgreementActivity and the other opens PrivacyActivity.
     */
    private void initAgreement() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("\u6211\u5df2\u9605\u8bfb\u5e76\u63a5\u53d7\u300a\u770b\u7403\u901a\u7528\u6237\u534f\u8bae\u300b\u548c\u300a\u9690\u79c1\u653f\u7b56\u300b");
        //用来表示一个文本可以对点击进行相应的类
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(RegisterActivity.this, AgreementActivity.class));
            }

            // Overrides the default link styling, which would apply the link color and an
            // underline. Only the underline is switched off here, so the range's color comes from
            // the ForegroundColorSpan set later.
            @Override
            public void updateDrawState(TextPaint ds) {
                //设置下划线为空
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(RegisterActivity.this, PrivacyActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //设置下划线为空
                ds.setUnderlineText(false);
            }
        };
        //setSpan(Object what, int start, int end, int flags)
        // what：表示各种属性，包括文字样式、字体颜色、背景等，我们可以使用系统提供的CharacterStyle的各个子类，也可以自定义CharacterStyle的子类以满足需求
        //start：Span设置的起始位置
        //end：Span设置的终止位置
        //flags：标记属性，也就是确定在Span跨度内的文本与新插入的文本的关系。决定前后插入的文本是否被包含进Span的范围之内，包括以下四种类型：Spannable.SPAN_EXCLUSIVE_EXCLUSIVE、Spannable.SPAN_EXCLUSIVE_INCLUSIVE、Spannable.SPAN_INCLUSIVE_INCLUSIVE、Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        builder.setSpan(clickableSpan, 7, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreement.setText(builder);
        builder.setSpan(clickableSpan1, 17, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreement.setText(builder);
        //用来表示一个文本字体颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
        // The color spans cover exactly the same ranges as the clickable spans, so only the
        // tappable words are tinted.
        builder.setSpan(colorSpan, 7, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(colorSpan1, 17, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置movementMethod这样才能监听点击
        agreement.setMovementMethod(LinkMovementMethod.getInstance());
        // This last setText runs after every span and the movement method are in place, so it is
        // the content the view ends up showing.
        agreement.setText(builder);
    }

    private void initTitle() {
        ImageView backBtn = (ImageView) findViewById(R.id.backBtn);
        backBtn.setOnClickListener(view -> {
            finish();
        });
    }

    /**
     * Enables the button only when phone, code and both passwords are non-blank after trimming and
     * the agreement is ticked. The nickname is ignored here. An enabled button does not mean the
     * input is valid, because the click handler checks formats again.
     */
    private void checkBtnClickable() {
        if (phone.getText().toString().trim().length() != 0
                && code.getText().toString().trim().length() != 0
                && pwd.getText().toString().trim().length() != 0
                && pwd_again.getText().toString().trim().length() != 0
                && isAgreementSelected) {
            setBtnClickable(true);
        } else {
            setBtnClickable(false);
        }
    }

    /**
     * A disabled button is drawn at half opacity; an enabled one at full opacity.
     */
    private void setBtnClickable(boolean clickable) {
        if (clickable) {
            login.setEnabled(true);
            login.setAlpha(1);
        } else {
            login.setEnabled(false);
            login.setAlpha(0.5f);
        }
    }

    /**
     * Returns true only when the trimmed text is non-empty. For example, "   " gives false and "
     * a" gives true.
     */
    private boolean isNotNull(EditText editText) {
        boolean result = false;
        if (editText.getText().toString().trim().length() != 0) {
            result = true;
        }
        return result;
    }

    /**
     * The dialog reports progress together with a token. Only progress 100 acts: it schedules
     * VerifySuccessRunnable to run 1000 ms later through a new Handler, which is bound to the
     * looper of the thread that invokes this callback.
     */
    private void showVerifyDialog() {
        CustomVerifyDialog dialog=new CustomVerifyDialog(this);
        dialog.setOnProgress((progress, token) -> {
            if (progress==100) {
                new Handler().postDelayed(new VerifySuccessRunnable(this,dialog,token),1000);
            }
        });
        dialog.show();
    }

    private void setListener() {
        // Each tap swaps the checkbox image and then recomputes whether submit is enabled.
        agreement_select.setOnClickListener(view -> {
            if (isAgreementSelected) {
                isAgreementSelected = false;
                agreement_select.setImageResource(R.drawable.analysis_the_nor);
            } else {
                isAgreementSelected = true;
                agreement_select.setImageResource(R.drawable.analysis_all_sel);
            }
            checkBtnClickable();
        });
        delete_phone.setOnClickListener(view -> {
            phone.setText("");
        });
        delete_code.setOnClickListener(view -> {
            code.setText("");
        });
        delete_pwd.setOnClickListener(view -> {
            pwd.setText("");
        });
        delete_pwd_again.setOnClickListener(view -> {
            pwd_again.setText("");
        });
        delete_nickName.setOnClickListener(view -> {
            nickName.setText("");
        });
        // Moves focus to the code field first, then count() checks the phone before any dialog
        // appears.
        sendCode.setOnClickListener(view -> {
            code.requestFocus();
            count();
        });
        // Hides the keyboard, then tests the rules in order, and the first failure shows its toast
        // and stops. For example, a valid phone with code "12345" stops at the length check, since
        // 5 is not 6. Password length limits of 6 to 20 count the raw text, while the regex and
        // the later encryption use the trimmed text. The two passwords are compared untrimmed.
        login.setOnClickListener(view -> {
            KeyBoardUtils.hideKeyBoard(this, pwd_again);
            if (!StringUtils.isNotNull(phone) || !StringUtils.isPhone(phone.getText().toString())) {
                toast("请输入正确的手机号码");
            } else if (!StringUtils.isNotNull(code)) {
                toast("请输入验证码");
            } else if (code.getText().toString().length() != 6) {
                toast("验证码输入错误");
            } else if (!StringUtils.isNotNull(pwd)) {
                toast("请输入密码");
            } else if (pwd.getText().toString().length() < 6) {
                toast("密码不能少于6位哦");
            } else if (pwd.getText().toString().length() > 20) {
                toast("密码不能超过20位哦");
            } else if (!RegexUtils.checkPassword(pwd.getText().toString().trim())) {
                toast("密码格式不正确");
            } else if (!StringUtils.isNotNull(pwd_again)) {
                toast("请再次确认密码");
            } else if (pwd_again.getText().toString().length() < 6) {
                toast("密码不能少于6位哦");
            } else if (pwd_again.getText().toString().length() > 20) {
                toast("密码不能超过20位哦");
            } else if (!RegexUtils.checkPassword(pwd_again.getText().toString().trim())) {
                toast("密码格式不正确");
            } else if (!pwd.getText().toString().equals(pwd_again.getText().toString())) {
                toast("两次输入的密码不一致哦");
            } else if (!isAgreementSelected) {
                toast("请先阅读并接受《看球通用户协议》和《隐私政策》");
            } else {
                submit();
            }
        });
        // Each field's watcher routes through setDeleteBtnVisibility, so every keystroke refreshes
        // that field's delete icon and re-checks the submit button.
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setDeleteBtnVisibility(phone, delete_phone);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setDeleteBtnVisibility(code, delete_code);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setDeleteBtnVisibility(pwd, delete_pwd);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        pwd_again.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setDeleteBtnVisibility(pwd_again, delete_pwd_again);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        nickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setDeleteBtnVisibility(nickName, delete_nickName);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // 输入法监听器
        new SoftKeyBoardListener(this).setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                //键盘收回，关闭所有EditText叉号
                delete_phone.setVisibility(View.GONE);
                delete_code.setVisibility(View.GONE);
                delete_pwd.setVisibility(View.GONE);
                delete_pwd_again.setVisibility(View.GONE);
                delete_nickName.setVisibility(View.GONE);
            }
        });
        // Focus listeners show a field's icon only while it is focused and its raw length is
        // non-zero. Losing focus always hides it.
        phone.setOnFocusChangeListener((view, focus) -> {
            if (focus) {
                if (phone.getText().toString().length() != 0) {
                    delete_phone.setVisibility(View.VISIBLE);
                } else {
                    delete_phone.setVisibility(View.GONE);
                }
            } else {
                delete_phone.setVisibility(View.GONE);
            }
        });

        code.setOnFocusChangeListener((view, focus) -> {
            if (focus) {
                if (code.getText().toString().length() != 0) {
                    delete_code.setVisibility(View.VISIBLE);
                } else {
                    delete_code.setVisibility(View.GONE);
                }
            } else {
                delete_code.setVisibility(View.GONE);
            }
        });

        pwd.setOnFocusChangeListener((view, focus) -> {
            if (focus) {
                if (pwd.getText().toString().length() != 0) {
                    delete_pwd.setVisibility(View.VISIBLE);
                } else {
                    delete_pwd.setVisibility(View.GONE);
                }
            } else {
                delete_pwd.setVisibility(View.GONE);
            }
        });

        pwd_again.setOnFocusChangeListener((view, focus) -> {
            if (focus) {
                if (pwd_again.getText().toString().length() != 0) {
                    delete_pwd_again.setVisibility(View.VISIBLE);
                } else {
                    delete_pwd_again.setVisibility(View.GONE);
                }
            } else {
                delete_pwd_again.setVisibility(View.GONE);
            }
        });

        nickName.setOnFocusChangeListener((view, focus) -> {
            if (focus) {
                if (nickName.getText().toString().length() != 0) {
                    delete_nickName.setVisibility(View.VISIBLE);
                } else {
                    delete_nickName.setVisibility(View.GONE);
                }
            } else {
                delete_nickName.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Besides toggling the icon, this re-evaluates the submit button. That is how the text
     * watchers keep the button state current.
     */
    private void setDeleteBtnVisibility(EditText editText, ImageView btn) {
        if (StringUtils.isNotNull(editText)) {
            btn.setVisibility(View.VISIBLE);
        } else {
            btn.setVisibility(View.GONE);
        }
        checkBtnClickable();
    }

    /**
     * Returns RESULT_OK with a loginStatus extra of LoginConst.CODE_SUCCESS to the caller, then
     * closes the screen.
     */
    private void setResult() {
        Intent intent = new Intent();
        intent.putExtra("loginStatus", LoginConst.CODE_SUCCESS);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The verification dialog is shown only when the phone text passes both StringUtils checks.
     * Otherwise the same invalid-phone toast as on submit appears.
     */
    private void count() {
        if (!StringUtils.isNotNull(phone.getText().toString()) || !StringUtils.isPhone(phone.getText().toString())) {
            toast("请输入正确的手机号码");
        } else {
            showVerifyDialog();
        }
    }

    /**
     * Public because VerifySuccessRunnable calls it after the dialog succeeds. Sends the dialog
     * token and the trimmed phone, then branches on the reply's "code" field. 200 starts the
     * countdown, 30001 shows the daily-limit toast, and anything else shows the server's message.
     * Non-JSON text, or a missing code that makes the int cast throw, ends in the generic failure
     * toast.
     */
    public void sendCode(String token) {
        //发送验证码
        LoginService loginService = new LoginService();
        loginService.sendCode(token, phone.getText().toString().trim(), 1, response -> {
            try {
                int code = (int) JSONObject.parseObject(response).get("code");
                switch (code) {
                    case 200:
                        toast("验证码已发送");
                        codeCount();
                        break;
                    case 30001:
                        toast("今日获取验证码已达上限，请明天再来");
                        break;
                    default:
                        toast((String) JSONObject.parseObject(response).get("message"));
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                toast("发送验证码失败，请稍候重试");
            }
        });
    }

    /**
     * Disables the send button, then under the lock bumps countGeneration and resets time to 60. A
     * thread started by an earlier call sees the changed generation after its next sleep and
     * returns without touching the label or the button. Only the newest countdown re-enables
     * sending.
     */
    private void codeCount() {
        setCodeClickable(false);
        final int generation;
        synchronized (this) {
            generation = ++countGeneration;
            time = 60;
        }
        // Trace from time = 1: sleep 1 s, current becomes 0, refleshCode(0) restores the label,
        // the loop sees time == 0 and breaks, and the button becomes clickable. An interrupted
        // sleep is only printed, so that second still counts down.
        new Thread(() -> {
            while (true) {
                if (time == 0) {
                    break;
                } else {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    int current;
                    synchronized (RegisterActivity.this) {
                        if (generation != countGeneration) {
                            return;
                        }
                        current = --time;
                    }
                    refleshCode(current);
                }
            }
            setCodeClickable(true);
        }).start();
    }

    /**
     * With a non-blank nickname, registration waits for checkNickName, which calls getKey only
     * when the name is accepted. Without one, the key is fetched directly.
     */
    public void submit() {
        //填写了昵称时先校验昵称
        if (nickName.getText().toString().trim().length() != 0) {
            checkNickName();
        } else {
            getKey();
        }
    }

    /**
     * Sends the trimmed nickname as a query parameter. A success code continues to getKey, code
     * 500 is shown as a duplicate-name toast, and other codes show the server message. A parse
     * failure shows the generic error.
     */
    private void checkNickName() {
        Map<String, String> params = new HashMap<>();
        params.put("nickName", nickName.getText().toString().trim());
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.get(HttpConst.ADDRESS_USER_CHECK_NICKNAME,
                params,
                response -> {
                    try {
                        NickNameRes nickNameRes = JSON.parseObject(response, NickNameRes.class);
                        if (nickNameRes.getCode() == ResConst.RES_CODE_SUCCESS) {
                            getKey();
                        } else if (nickNameRes.getCode() == 500) {
                            toast("该昵称已存在");
                        } else {
                            toast(nickNameRes.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        toastError();
                    }
                });
    }

    /**
     * Fetches the key material with no parameters. Only a success code passes the whole KeyRes on
     * to reg.
     */
    private void getKey() {
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.get(HttpConst.ADDRESS_USER_KEY,
                new HashMap<String, String>(),
                response -> {
                    try {
                        KeyRes keyRes = JSON.parseObject(response, KeyRes.class);
                        if (keyRes.getCode() == ResConst.RES_CODE_SUCCESS) {
                            reg(keyRes);
                        } else {
                            toast(keyRes.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        toastError();
                    }
                });
    }

    /**
     * Builds and posts the registration. Any exception while building, including a channel id that
     * parseInt rejects or a missing data object, ends in toastError and sends nothing.
     */
    private void reg(KeyRes keyRes) {
        try {
            RegReq req = new RegReq();

            req.setChannelId(Integer.parseInt(AppUtil.getChannelId()));// channelId
            req.setRegisterChannel(Integer.parseInt(AppUtil.getChannelId()));// channelId
            // The same IV used to encrypt the password is sent alongside it in the request.
            req.setIv(keyRes.getData().getIv());
            req.setMobile(phone.getText().toString().trim());
            // When no nickname was typed, this is the empty string.
            req.setNickName(nickName.getText().toString().trim());
            // The trimmed password is AES-encrypted with the key and IV from getKey's reply, so
            // reg must only be reached through that callback.
            req.setPassword(AesUtil.encrypt(pwd.getText().toString().trim(), keyRes.getData().getKey(), keyRes.getData().getIv()));
            req.setPlatform(PlatFormConst.TYPE_ANDROID_INT);//plat
            req.setVerifyCode(code.getText().toString().trim());

            String content = JSON.toJSONString(req);
            HttpUtils httpUtils = new HttpUtils();
            httpUtils.post(HttpConst.ADDRESS_USER_REG,
                    content,
                    (response) -> {
                        parseRegResult(response);
                    });
        } catch (Exception e) {
            e.printStackTrace();
            toastError();
        }
    }

    /**
     * On a success code it toasts and finishes without setting a result, unlike setResult().
     * Otherwise it shows the server message, and unparsable replies show the generic error.
     */
    private void parseRegResult(String response) {
        try {
            RegRes regRes = JSON.parseObject(response, RegRes.class);
            if (regRes.getCode() == ResConst.RES_CODE_SUCCESS) {
                toast("注册成功");
                finish();
            } else {
                toast(regRes.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            toastError();
        }
    }

    /**
     * Called from the countdown thread, so the view change is posted to the UI thread. Only
     * clickability changes; the enabled state is left alone.
     */
    private void setCodeClickable(boolean clickable) {
        runOnUiThread(() -> {
            sendCode.setClickable(clickable);
        });
    }

    /**
     * Runs on the UI thread for the same reason. 0 restores the original label; any other value
     * shows the seconds left, for example 42 gives "(42)重新获取".
     */
    private void refleshCode(int time) {
        runOnUiThread(() -> {
            if (time == 0) {
                sendCode.setText("发送验证码");
            } else {
                sendCode.setText("(" + time + ")" + "重新获取");
            }
        });
    }
}
