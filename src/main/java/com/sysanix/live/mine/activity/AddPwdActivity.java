/*
 * Lets a user set a password. Both fields must be non-empty to enable the save button, and a click
 * checks blanks, format and equality before sending anything. update fetches a key and IV through
 * AesUtil, encrypts both entries with them and posts the request as JSON. On the success code it
 * records that the user has a password and closes; otherwise it shows the server's message.
 */
package com.sysanix.live.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseSupportActivity;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.commom.util.AesUtil;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.mine.entity.ResString;
import com.sysanix.live.mine.entity.UpdatePwdReq;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.mine.util.LoginConst;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.basketball.chat.util.KeyBoardUtils;

public class AddPwdActivity extends BaseSupportActivity {

	private Button saveBtn;

	private EditText newPwd;
	private EditText newPwdAgain;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		MyStatusBarUtils.setDarkMode(this);
		initStatusBarHeight_LinearLayout(R.id.layout_title);
		init();
	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_add_pwd;
	}

	private void init() {
		initTitle();
		initView();
		initListener();
	}

	private void initTitle() {
		findViewById(R.id.btn_back).setOnClickListener(view -> setResults(LoginConst.REQUEST_CODE_LOGIN));
	}

	private void initView() {
		saveBtn = findViewById(R.id.saveBtn);
		newPwd = findViewById(R.id.newPwd);
		newPwdAgain = findViewById(R.id.newPwdAgain);
	}

	private void initListener() {
		// Both watchers re-evaluate the button on every edit, so its state always reflects the two
		// fields together.
		newPwd.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				setBtnClickable();
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});

		newPwdAgain.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				setBtnClickable();
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});

		// Checks run in order and stop at the first failure: blanks, emptiness and then format for
		// the first field, the same three for the second, then whether the two match. For example,
		// a valid first field with an empty second shows the re-enter prompt.
		saveBtn.setOnClickListener(view -> {

				KeyBoardUtils.hideKeyBoard(AddPwdActivity.this, newPwdAgain);

				if (StringUtils.containsBlank(newPwd)) {
					toastCenter("密码不能包含空格哦");
					return;
				} else if (!StringUtils.isNotNull(newPwd)) {
					toastCenter("请输入密码");
					return;
				} else if (!StringUtils.checkPassword(newPwd)) {
					toastCenter("密码格式不正确");
					return;
				} else if (StringUtils.containsBlank(newPwdAgain)) {
					toastCenter("密码不能包含空格哦");
					return;
				} else if (!StringUtils.isNotNull(newPwdAgain)) {
					toastCenter("请再次输入密码");
					return;
				} else if (!StringUtils.checkPassword(newPwdAgain)) {
					toastCenter("密码格式不正确");
					return;
				} else if (!StringUtils.equalsPassword(newPwd, newPwdAgain)) {
					toastCenter("两次输入的密码不一致哦");
					return;
				}

				update();
		});
	}

	private void update(){
		AesUtil aesUtil = new AesUtil();
		// If the key result is null, nothing is sent and no message is shown.
		aesUtil.getKey(keyRes -> {
			if (keyRes != null) {
				try {
					String key = keyRes.getData().getKey();
					String iv = keyRes.getData().getIv();
					UpdatePwdReq updatePwdReq = new UpdatePwdReq();
					// The IV is placed in the request beside the two encrypted fields, while the
					// key itself is not added.
					updatePwdReq.setIv(keyRes.getData().getIv());
					updatePwdReq.setNewPassword(AesUtil.encrypt(newPwd.getText().toString(), key, iv));
					updatePwdReq.setConfirmPassword(AesUtil.encrypt(newPwdAgain.getText().toString(), key, iv));
					String jsonObject = JSON.toJSONString(updatePwdReq);

					HttpUtils httpUtils = new HttpUtils();
					httpUtils.post(HttpConst.ADDRESS_USER_ADD_PWD, jsonObject, s -> {
						try {
							ResString resString = JSON.parseObject(s, ResString.class);
							// Only RES_CODE_SUCCESS counts as success. A response that fails to
							// parse falls to the catch and shows the generic error toast.
							if (resString.getCode() == ResConst.RES_CODE_SUCCESS) {
								toast("设置成功");
								// Records locally that the user now has a password before the
								// screen closes.
								LoginService.updateUserHasPwd();
								finish();
							} else {
								toast(resString.getMessage());
							}
						} catch (Exception e) {
							e.printStackTrace();
							toastError();
						}
					});


				} catch (Exception e) {
					e.printStackTrace();
					toastError();
				}
			}
		});
	}

	private void setBtnClickable() {
		// Posted through runOnUiThread, so this can be called from any thread. A disabled button
		// is dimmed to half alpha.
		runOnUiThread(() -> {
			if (StringUtils.isNotNull(newPwd) && StringUtils.isNotNull(newPwdAgain)
			) {
				saveBtn.setEnabled(true);
				saveBtn.setAlpha(1.0f);
			} else {
				saveBtn.setEnabled(false);
				saveBtn.setAlpha(0.5f);
			}
		});
	}

	/**
	 * Returns RESULT_OK with the given value under the logoutStatus extra, then closes the
	 * activity.
	 */
	public void setResults(int logoutStatus) {
		Intent intent = new Intent();
		intent.putExtra("logoutStatus",logoutStatus);
		setResult(RESULT_OK, intent);
		finish();//finishing this Activity.
	}
}
