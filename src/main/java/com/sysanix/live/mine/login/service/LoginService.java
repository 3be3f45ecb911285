/*
 * Runs the account flows against the HTTP endpoints: sending verification codes, submitting
 * feedback, logging in and fetching the user profile. It also keeps the local login state. Login
 * takes two requests: login fetches a key and IV, then sendLogin AES-encrypts the password with
 * them and posts the login request. The login record is cached in the static mAutoLogin and backed
 * by the LoginDao table, while the profile JSON is kept in shared preferences under
 * LoginConst.FLAG_USER. deleteAutoLogin resets the cache, the table and the service state, and
 * saveLoginStatus calls it before every insert.
 */
package com.sysanix.live.mine.login.service;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.constant.PlatFormConst;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.commom.util.AesUtil;
import com.sysanix.live.commom.util.SharedPreferencesUtil;
import com.sysanix.live.commom.util.ToastUtil;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.imformation.channel.dao.LoginDao;
import com.sysanix.live.mine.login.entity.AutoLogin;
import com.sysanix.live.mine.login.entity.KeyRes;
import com.sysanix.live.mine.login.entity.LoginReq;
import com.sysanix.live.mine.login.entity.SuggestReq;
import com.sysanix.live.mine.login.entity.UserRes;
import com.sysanix.live.mine.login.entity.VerificationCodeReq;
import com.sysanix.live.mine.util.LoginConst;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.utils.AppUtil;
import com.sysanix.live.utils.DateUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginService {

    /**
     * Cached login row loaded by getLogin and reset to null by deleteAutoLogin; saveLoginStatus
     * leaves it null, so the next read reloads from LoginDao.
     */
    private static AutoLogin mAutoLogin;
    /**
     * Wall-clock millis of the last deleteAutoLogin, and so also of every saveLoginStatus; 0 until
     * either runs.
     */
    private static long loginStateChangeTime;

    /**
     * 发送验证码
     */
    public void sendCode(String chet, String mobile, int type, LoginCallback callback) {
        VerificationCodeReq verificationCodeReq = new VerificationCodeReq();
        verificationCodeReq.setChet(chet);
        verificationCodeReq.setMobile(mobile);
        verificationCodeReq.setType(type);
        String params = JSON.toJSONString(verificationCodeReq);
        HttpUtils httpUtils = new HttpUtils();
        // The raw response string goes to the caller unparsed, so checking the result code is the
        // caller's job.
        httpUtils.post(HttpConst.ADDRESS_LOGIN_SEND_CODE, params, callback::result);
    }

    /**
     * 反馈
     */
    public void sendSuggest(List<String> imgUrls, String contactWay, String contentString, LoginCallback callback) {
        SuggestReq sr = new SuggestReq();
        // A null or empty contact leaves the field unset rather than sending an empty value.
        if (StringUtils.isNotNull(contactWay)) {
            sr.setContactWay(contactWay);
        }
        sr.setContent(contentString);
        sr.setType(1);
        sr.setPlatform(PlatFormConst.TYPE_ANDROID);

        // Joins the urls with commas; for example [a, b] becomes "a,b," here and "a,b" after the
        // cut below. imgUrls must be non-null for the loop.
        StringBuilder s = new StringBuilder();
        for (String imgUrl : imgUrls) {
            s.append(imgUrl).append(",");
        }
        // The trailing comma is stripped only when at least one url was appended; with an empty
        // list no image field is set at all.
        if (!s.toString().equals("")) {
            s = new StringBuilder(s.substring(0, s.length() - 1));
            sr.setImg(s.toString());
        }
        String params = JSON.toJSONString(sr);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.post(HttpConst.ADDRESS_SUGGEST, params, callback::result);
    }

    /**
     * 登录
     */
    public void login(Activity activity, String account, String password, String code, LoginCallback callback) {
        HttpUtils httpUtils = new HttpUtils();
        Map params = new HashMap();
        // Step one fetches the encryption key. Only a success code leads on to sendLogin; on any
        // other code, or on a parse failure, a toast is shown and the caller's callback is never
        // invoked.
        httpUtils.get(HttpConst.ADDRESS_USER_KEY, params, result -> {
            try {
                KeyRes key = JSON.parseObject(result, KeyRes.class);
                if (key.getCode() == ResConst.RES_CODE_SUCCESS) {
                    sendLogin(key, account, password, code, callback);
                } else {
                    // The HTTP callback may not be on the main thread, so the toast is posted
                    // through runOnUiThread.
                    activity.runOnUiThread(() -> new ToastUtil(MyApp.getContext(), key.getMessage(), Toast.LENGTH_SHORT).show());
                }
            } catch (Exception e) {
                e.printStackTrace();
                activity.runOnUiThread(() -> new ToastUtil(MyApp.getContext(), "系统繁忙,请稍后重试", Toast.LENGTH_SHORT).show());
            }
        });
    }

    /**
     * Builds and posts the login request with the fetched key. Any exception, for example from
     * encryption, is only printed, and the callback is not called.
     */
    private void sendLogin(KeyRes key, String account, String password, String code, LoginCallback callback) {
        try {
            LoginReq lr = new LoginReq();
            if (StringUtils.isNotNull(password)) {
                String encrypt_password = AesUtil.encrypt(password, key.getData().getKey(), key.getData().getIv());
                lr.setPassword(encrypt_password);
                lr.setMode(0);
            }
            // Mode is decided by the last branch that runs: a password alone gives mode 0, and a
            // code gives mode 1 even when a password was also encrypted and set.
            if (StringUtils.isNotNull(code)) {
                lr.setVerifyCode(code);
                lr.setMode(1);
            }
            // The IV is sent alongside the encrypted password, so both ends use the same IV.
            lr.setIv(key.getData().getIv());
            lr.setMobile(account);
            lr.setAuto(1);
            lr.setPlatform(PlatFormConst.TYPE_ANDROID_INT);
            lr.setChannelId(AppUtil.getChannelId());
            lr.setDeviceToken(AppUtil.getUmengDeviceToken());
            String params = JSON.toJSONString(lr);
            HttpUtils httpUtils = new HttpUtils();
            httpUtils.post(HttpConst.ADDRESS_LOGIN, params, callback::result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getUser(LoginCallback callback) {
        // HttpUtils.get here returns the body synchronously, so it runs on a new thread, and the
        // callback is invoked on that background thread.
        new Thread(() -> {
            Map<String, Object> params = new HashMap<>();
            AutoLogin autoLogin = getLogin();
            if (autoLogin != null) {
                // The token is added only when a login record exists; otherwise the request goes
                // out without it.
                params.put("accessToken", autoLogin.getToken());
            }
            Map header = new HashMap();
            callback.result(HttpUtils.get(HttpConst.ADDRESS_USER, params, header));
        }).start();
    }

    /**
     * 初始化用户信息
     */
    public static void initUserMsg() {
        new LoginService().getUser(result -> {
            try {
                if (StringUtils.isNotNull(result)) {
                    UserRes user = JSONObject.parseObject(result, UserRes.class);
                    // The raw JSON is stored and the login row is tied to the user id only when
                    // the response parses with non-null data.
                    if (user.getData() != null) {
                        saveUser(result);
                        updateAutoLogin(user.getData().getId());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 更新自动登录表
     *
     * @param id 用户id
     */
    public static void updateAutoLogin(int id) {
        // Writes the user id through LoginDao, then starts the match service; saveLoginStatus does
        // not start it.
        LoginDao.update(id);
        AppUtil.startMatchStartService();
    }

    /**
     * 存储当前用户信息
     */
    public static void saveUser(String user) {
        // The full profile JSON is logged at warn level.
        Log.w("用户信息", user);
        // The returned instance is unused; the call simply comes before the static putSP.
        SharedPreferencesUtil.getInstance(MyApp.getContext());
        SharedPreferencesUtil.putSP(LoginConst.FLAG_USER, user);
    }

    /**
     * 当前用户信息
     */
    public static UserRes getUser() {
        // Reads the stored JSON synchronously and returns null when nothing is stored; this is
        // separate from the network overload getUser(callback).
        String userString = SharedPreferencesUtil.getInstance(MyApp.getContext()).getString(LoginConst.FLAG_USER);
        if (StringUtils.isNotNull(userString)) {
            return JSON.parseObject(userString, UserRes.class);
        }
        return null;
    }

    /**
     * 更新密码设置状态
     */
    public static void updateUserHasPwd() {
        // Read-modify-write of the stored profile. It expects a stored profile with non-null data,
        // otherwise the chained calls throw.
        UserRes user = getUser();
        user.getData().setHasPassword(LoginConst.HAS_PWD_TRUE);
        saveUser(JSON.toJSONString(user));
    }

    /**
     * 添加登录状态
     */
    public static void saveLoginStatus(String phone, String token) {
        AutoLogin autoLogin = new AutoLogin();
        autoLogin.setAuto(1);
        // This timestamp starts the seven-day window that isAutoLogin checks.
        autoLogin.setDate(new Date());
        autoLogin.setPhone(phone);
        autoLogin.setToken(token);
        // Clearing first removes any earlier login rows, resets the cache and stamps
        // loginStateChangeTime before the new row is written.
        deleteAutoLogin();
        LoginDao.insertOrReplace(autoLogin);
    }

    /**
     * 删除登录状态
     */
    public static void deleteAutoLogin() {
        mAutoLogin = null;
        LoginDao.deleteAll();
        AppUtil.stopMatchStartService();
        loginStateChangeTime = System.currentTimeMillis();
    }

    /**
     * 登录状态
     */
    public static AutoLogin getLogin() {
        // The cache is reused only once it carries a user id; a record without one is read again
        // from the table, so an id written later by updateAutoLogin gets picked up.
        if (mAutoLogin != null && mAutoLogin.getUserId() != null) {
            return mAutoLogin;
        }
        List<AutoLogin> autoLoginList = LoginDao.findAll();
        if (autoLoginList != null && autoLoginList.size() != 0) {
            // Only the first row is used; an empty or null list yields null.
            mAutoLogin = autoLoginList.get(0);
            return mAutoLogin;
        }
        return null;
    }

    /**
     * 获取登录手机号
     */
    public static String getPhone() {
        try {
            AutoLogin autoLogin = getLogin();
            // Masks the middle four digits, for example 01234567890 becomes 012****7890. A missing
            // login or a phone shorter than 11 characters throws and gives "".
            return autoLogin.getPhone().substring(0, 3) + "****" + autoLogin.getPhone().substring(7, 11);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 是否自动登录
     */
    public static boolean isAutoLogin() {
        try {
            // Unlike getLogin, any non-null cache is used here whether or not it has a user id.
            if (mAutoLogin == null) {
                mAutoLogin = getLogin();
            }
            if (mAutoLogin == null) {
                return false;
            }
            // True while DateUtils.getDay of the saved date and now is at most 7, for example 7
            // gives true and 8 gives false; an exception such as a null date gives false.
            if (DateUtils.getDay(mAutoLogin.getDate(), new Date()) <= 7) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Receives the raw response body, or whatever HttpUtils passes on failure.
     */
    public interface LoginCallback {
        void result(String result);
    }

    public static long getLoginStateChangeTime() {
        return loginStateChangeTime;
    }
}
