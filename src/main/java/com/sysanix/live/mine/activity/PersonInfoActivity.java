/*
 * Shows and edits the signed-in user's profile: the avatar with its review state, the nickname,
 * the phone number and real-name verification. On each onResume two requests start: the user
 * record through LoginService and the verification record through HttpUtils. Their callbacks
 * switch to the UI thread to fill the views, and the verification callback also caches the
 * verified name and ID number in fields. Tapping the avatar opens a camera/album menu. A chosen
 * image is uploaded through UserService, and on success both requests run again so the new review
 * state appears. Other rows open separate screens for the nickname, the password and verification.
 */
package com.sysanix.live.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hmy.popwindow.PopItemAction;
import com.hmy.popwindow.PopWindow;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseSupportActivity;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.commom.util.ImageSelectorUtils;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.mine.entity.AuthCheckRes;
import com.sysanix.live.mine.login.entity.UserRes;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.mine.service.UserService;
import com.sysanix.live.mine.util.FileConst;
import com.sysanix.live.mine.util.LoginConst;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.mine.util.UserConst;
import com.sysanix.live.utils.ImageUtils;

import java.util.HashMap;

/**
 * @desc 个人资料
 */
public class PersonInfoActivity extends BaseSupportActivity {
    /**
     * Visible only while the nickname can still be edited; setUpdateNickNameEnabled switches it.
     */
    private ImageView arrow_nickName;
    private ImageView headPortrait;
    private TextView headPortrait_status , headPortrait_des , nickName_et , phone,authentication,authStatus;
    /**
     * Last parsed user response, set by getUserMsg. The set* helpers read its data and run only
     * after getUserMsg has checked that the data is non-null.
     */
    private UserRes userRes;
    /**
     * Set only from a successful verification response in initAuthStatus and never cleared, so a
     * later failed response keeps the earlier values. Both must be non-empty for the verification
     * row to open the detail screen instead of the entry screen.
     */
    private String realName,idCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyStatusBarUtils.setMainColor(this);
        initStatusBarHeight_LinearLayout(R.id.layout_title);
        // initView must run before initListener, because initListener attaches a click listener to
        // the headPortrait field that initView fills.
        init();
    }
    private void init(){
        initView();
        initTitle();
        initListener();
        // The phone number comes from LoginService's stored value and is set once here; it is not
        // refreshed on resume.
        phone.setText(LoginService.getPhone());
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoading(this);
        // Runs on every return to this screen, so changes made in the nickname, password or
        // verification screens appear when the user comes back.
        updateMsg();
    }

    /**
     * Starts both requests; each callback calls dismissLoading on its own.
     */
    private void updateMsg(){
        getUserMsg();
        initAuthStatus();
    }

    private void getUserMsg(){
        showLoading(this);
        // The response is handled on the UI thread. A null or empty response only hides the
        // loader, and parse errors are printed and swallowed, which leaves the views as they were.
        new LoginService().getUser(response -> runOnUiThread(()->{
            try {
                dismissLoading();
                if (StringUtils.isNotNull(response)){
                    userRes = JSONObject.parseObject(response,UserRes.class);
                    if (userRes.getData() != null){
                        // Refreshes the stored auto-login entry with the id from the fresh record.
                        LoginService.updateAutoLogin(userRes.getData().getId());
                        setHeadPortrait();
                        setNickName();
                        setUpdateNickNameEnabled();
                    }else {
                        // A response with no data shows the server's message and leaves the
                        // profile views unchanged.
                        toast(userRes.getMessage());
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }));
    }
    /**
     * Maps portraitAudit to one of three displays. Approved loads the current portrait and hides
     * the status label. Pending and failed load getPortraitNew and show the label, in white for
     * pending and yellow for failed. Any other value leaves the views untouched. The default head
     * image is used while loading or if the URL fails.
     */
    private void setHeadPortrait(){
        if (userRes.getData().getPortraitAudit() == UserConst.AUDIT_TRUE){
            ImageUtils.loadCircle(this,userRes.getData().getPortrait(),R.mipmap.my_nor_head,headPortrait);
            headPortrait_status.setVisibility(View.GONE);
            headPortrait_des.setText("点击头像可更换照片");
            headPortrait_des.setTextColor(getResources().getColor(R.color.white));
        }else if (userRes.getData().getPortraitAudit() == UserConst.AUDIT_FALSE){
            ImageUtils.loadCircle(this,userRes.getData().getPortraitNew(),R.mipmap.my_nor_head,headPortrait);
            headPortrait_status.setText("审核中…");
            headPortrait_des.setText("头像正在审核，请耐心等待…");
            headPortrait_des.setTextColor(getResources().getColor(R.color.white));
            headPortrait_status.setTextColor(getResources().getColor(R.color.white));
            headPortrait_status.setVisibility(View.VISIBLE);
        }else if (userRes.getData().getPortraitAudit() == UserConst.AUDIT_FAIL){
            ImageUtils.loadCircle(this,userRes.getData().getPortraitNew(),R.mipmap.my_nor_head,headPortrait);
            headPortrait_status.setText("未通过");
            headPortrait_des.setText("您的头像没有审核通过，请重新上传!");
            headPortrait_status.setTextColor(getResources().getColor(R.color.yellow_ml));
            headPortrait_des.setTextColor(getResources().getColor(R.color.yellow_ml));
            headPortrait_status.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Falls back to the phone number when the nickname is null or empty.
     */
    private void setNickName(){
        if (StringUtils.isNotNull(userRes.getData().getNickName())){
            nickName_et.setText(userRes.getData().getNickName());
        }else {
            nickName_et.setText(LoginService.getPhone());
        }
    }

    /**
     * 设置昵称是否可修改
     */
    private void setUpdateNickNameEnabled(){
        // Any non-zero updateCount hides the arrow and disables the nickname row so taps do
        // nothing; only zero lets the row open UpdateNickNameActivity.
        if (userRes.getData().getUpdateCount() != 0){
            arrow_nickName.setVisibility(View.GONE);
            findViewById(R.id.layout_nickName).setEnabled(false);
        }else {
            arrow_nickName.setVisibility(View.VISIBLE);
            findViewById(R.id.layout_nickName).setEnabled(true);
        }
    }



    private void initView(){
        arrow_nickName = findViewById(R.id.arrow_nickName);

        headPortrait = findViewById(R.id.headPortrait);
        headPortrait_status = findViewById(R.id.headPortrait_status);
        headPortrait_des = findViewById(R.id.headPortrait_des);

        nickName_et = findViewById(R.id.nickName_et);

        phone = findViewById(R.id.phone);
        authentication = findViewById(R.id.authentication);
        authStatus = findViewById(R.id.authStatus);
    }

    private void initListener(){
        findViewById(R.id.layout_nickName).setOnClickListener(v->{
            startActivity(new Intent(this,UpdateNickNameActivity.class));
        });

        headPortrait.setOnClickListener(v->{
            updateIcon();
        });

        findViewById(R.id.layout_loginPwd).setOnClickListener(v->{
            // Reads the user kept by LoginService, not userRes. If a password already exists it
            // opens the change-password screen; otherwise it opens the screen for setting a first
            // password.
            if (LoginService.getUser().getData().getHasPassword() == LoginConst.HAS_PWD_TRUE){
                startActivity(new Intent(this,UpdatePwdActivity.class));
            }else {
                startActivity(new Intent(this,AddPwdActivity.class));
            }
        });
    }

    private void initAuthStatus(){
        HttpUtils httpUtils = new HttpUtils();
        HashMap maps = new HashMap();
        httpUtils.get(HttpConst.ADDRESS_USER_AUTH, maps,response -> runOnUiThread(()->{
            try {
                dismissLoading();
                AuthCheckRes authCheckRes = JSON.parseObject(response,AuthCheckRes.class);
                // All three checks must pass: the success code, non-null data and a non-empty real
                // name. In any other case, including a thrown exception, the verified badge is
                // hidden.
                if (authCheckRes.getCode() == ResConst.RES_CODE_SUCCESS && authCheckRes.getData() != null && StringUtils.isNotNull(authCheckRes.getData().getRealName())){
                    realName = authCheckRes.getData().getRealName();
                    idCard = authCheckRes.getData().getIdentityCard();
                    authentication.setText(authCheckRes.getData().getRealName());
                    authStatus.setVisibility(View.VISIBLE);
                }else {
                    authStatus.setVisibility(View.GONE);
                }
            }catch (Exception e){
                e.printStackTrace();
                authStatus.setVisibility(View.GONE);
            }
        }));

        // The listener is set again on every call, replacing the earlier one. It reads realName
        // and idCard at tap time, so a tap before the response arrives opens the entry screen.
        findViewById(R.id.layout_authentication).setOnClickListener(v->{
            Intent intent ;
            // The name and the ID number must both be present; they go to the detail screen as
            // extras.
            if (StringUtils.isNotNull(realName) && StringUtils.isNotNull(idCard)){
                intent = new Intent(this,AuthDetailActivity.class);
                intent.putExtra("realName",realName);
                intent.putExtra("idCard",idCard);
            }else {
                intent = new Intent(this,AuthActivity.class);
            }
            startActivity(intent);
        });
    }


    private void updateIcon(){
        // A bottom pop-up with camera, album and cancel items. The cancel item is added without a
        // listener.
        new PopWindow.Builder(this).setStyle(PopWindow.PopWindowStyle.PopUp)
                .addItemAction(new PopItemAction("拍照", PopItemAction.PopItemStyle.Normal, new PopItemAction.OnClickListener() {
                    @Override
                    public void onClick() {
                        PersonInfoActivity.this.takePhotos();
                    }
                })).addItemAction(new PopItemAction("从手机相册选择"
                , PopItemAction.PopItemStyle.Normal, new PopItemAction.OnClickListener() {
                    @Override
                    public void onClick() {
                        PersonInfoActivity.this.selectPhoto();
                    }
                })).addItemAction(new PopItemAction("取消"
                , PopItemAction.PopItemStyle.Cancel))
                .create().show();
    }
    private void takePhotos() {
        // Both picker paths hand the resulting file path to uploadFile; cancelling does nothing.
        new ImageSelectorUtils(true).takePhoto(this, new ImageSelectorUtils.PhotoCallback() {
            @Override
            public void onSuccess(String outputPath) {
                uploadFile(outputPath);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void selectPhoto() {
        new ImageSelectorUtils(true).selectPhoto(this, new ImageSelectorUtils.PhotoCallback() {
            @Override
            public void onSuccess(String outputPath) {
                uploadFile(outputPath);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void initTitle(){
        findViewById(R.id.btn_back).setOnClickListener(v->{
            // Back returns RESULT_OK with logoutStatus 0.
            setResults(0);
        });
    }
    /**
     * 上传服务器
     *
     * @param path
     */
    private void uploadFile(String path) {
        // FileConst.TYPE_USER is the upload kind. On success the code switches to the UI thread,
        // shows a toast and reruns both requests so the avatar's review state refreshes. On
        // failure it shows the message.
        new UserService().uploadFile(FileConst.TYPE_USER,path, new UserService.UploadCallback() {
            @Override
            public void onSuccess(String outputPath) {
                PersonInfoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toast("上传成功");
                        updateMsg();
                    }
                });
            }

            @Override
            public void onFail(String message) {
                toast(message);
            }
        });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_personinfo;
    }
    /**
     * Puts logoutStatus into the result intent with RESULT_OK before finishing, so a caller that
     * started this screen for a result can read it.
     */
    public void setResults(int logoutStatus) {
        Intent intent= new Intent();
        intent.putExtra("logoutStatus",logoutStatus);
        setResult(RESULT_OK, intent);
        finish();
    }
}
