/*
 * Runs a feedback screen where the user describes a problem in at most COUNT characters, picks a
 * contact type, attaches images and submits. imgList backs the horizontal image list and starts
 * with one entry, new File("def"), added by addImg. onAdd stores the tapped position and opens a
 * camera or gallery chooser; addImgToList inserts the picked file there and starts its upload at
 * once. Upload results land in imgUrls and imgUrlList on the UI thread, and onDelete removes from
 * all three collections, so send submits only urls of images that finished uploading and are still
 * shown.
 */
package com.sysanix.live.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hmy.popwindow.PopItemAction;
import com.hmy.popwindow.PopWindow;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseSupportActivity;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.commom.util.ImageSelectorUtils;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.mine.adapter.SuggestionViewBinder;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.mine.service.UserService;
import com.sysanix.live.mine.util.FileConst;
import com.sysanix.live.mine.util.LoginConst;
import com.sysanix.live.score.select.utils.LayoutUtil;
import com.vise.log.ViseLog;

import java.io.File;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

public class SuggestionActivity extends BaseSupportActivity implements SuggestionViewBinder.OnSuggestionInterface {

    EditText content, contactWay;
    Button submit;
    /**
     * Insertion index for the next picked image, taken from the last onAdd call and read later in
     * addImgToList when the picker returns.
     */
    private int position;
    TextView countNums, select;
    /**
     * Character limit for the trimmed description, used by both the counter label and the submit
     * check.
     */
    int COUNT = 200;
    private MultiTypeAdapter adapter;
    /**
     * The same list object is handed to the adapter by setItems, so changes made here appear after
     * notifyDataSetChanged.
     */
    private List<File> imgList = new ArrayList<>();
    /**
     * Urls sent with the feedback, in the order their uploads finished rather than the order the
     * images are shown.
     */
    private List<String> imgUrlList = new ArrayList<>();
    /**
     * Url of each picked image still in imgList, or null while its upload has not succeeded.
     */
    private Map<File, String> imgUrls = new IdentityHashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggestion;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyStatusBarUtils.setDarkMode(this);
        initStatusBarHeight_LinearLayout(R.id.layout_title);
        content = findViewById(R.id.content);
        contactWay = findViewById(R.id.contactWay);
        submit = findViewById(R.id.submit);
        countNums = findViewById(R.id.count);
        select = findViewById(R.id.select);
        initTitle();
        initListener();
        addImg();
    }

    private void initListener() {
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the trimmed text, so leading and trailing spaces are not counted; e.g.
                // 201 characters turn the counter red and the submit check then refuses the text,
                // which is not cut.
                int number = s.toString().trim().length();
                if (number > COUNT) {
                    countNums.setTextColor(getResources().getColor(R.color.red));
                } else {
                    countNums.setTextColor(getResources().getColor(R.color.text_gray));
                    content.setFocusableInTouchMode(true);
                    content.setFocusable(true);
                    content.requestFocus();
                }
                // With the default COUNT the label reads e.g. (12/200字).
                countNums.setText("(" + number + "/" + COUNT + "字)");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Checks run on the trimmed text in order, empty first and then over COUNT, so only text
        // of 1 to COUNT characters reaches send.
        submit.setOnClickListener((v) -> {
            //判断输入内容是否为空
            if (this.content.getText().toString().trim().length() == 0) {
                toastCenter("请描述您遇到的问题或建议");
            } else if (this.content.getText().toString().trim().length() > COUNT) {
                toastCenter("请将字数控制在" + COUNT + "字以内");
            } else {
                send();
            }
        });
        select.setOnClickListener(v -> {
            showDialog();
        });
    }

    private void send() {
        LoginService loginService = new LoginService();
        // imgUrlList is sent as it stands at tap time, so an image whose upload is still running
        // or has failed is left out.
        loginService.sendSuggest(imgUrlList, contactWay.getText().toString().trim(), content.getText().toString().trim(), new LoginService.LoginCallback() {
            @Override
            public void result(String result) {
               try {
                    // A reply without a code field makes getInteger return null and intValue
                    // throw, which lands in the catch with the same failure toast; only success
                    // closes the screen.
                    if (JSONObject.parseObject(result).getInteger("code").intValue() == ResConst.RES_CODE_SUCCESS) {
                        toastCenter("提交成功,感谢您的宝贵意见");
                        finish();
                    } else {
                        toastCenter("提交失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    toastCenter("提交失败");
                }
            }
        });
    }

    private void initTitle() {
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setLeftIcon(R.drawable.login_back);
        titleBar.setTitle("意见反馈");
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    /**
     * A pick only writes its label into select, and 取消 has no action, so the text stays as it was.
     */
    private void showDialog() {
        PopWindow popWindow = new PopWindow.Builder(this)
                .setStyle(PopWindow.PopWindowStyle.PopUp)
                .setTitle("请选择")
                .addItemAction(new PopItemAction("手机", () -> {
                    select.setText("手机");
                }))
                .addItemAction(new PopItemAction("电话", PopItemAction.PopItemStyle.Normal, () -> {
                    select.setText("电话");
                }))
                .addItemAction(new PopItemAction("邮箱", PopItemAction.PopItemStyle.Normal, () -> {
                    select.setText("邮箱");
                }))
                .addItemAction(new PopItemAction("微信", PopItemAction.PopItemStyle.Normal, () -> {
                    select.setText("微信");
                }))
                .addItemAction(new PopItemAction("取消", PopItemAction.PopItemStyle.Cancel))
                .create();
        popWindow.show();
    }

    private void addImg() {
        RecyclerView rv = findViewById(R.id.recycler_view_img);
        LayoutUtil.setLinearLayoutHorizontal(rv);
        // First entry, present before any image is picked; it is counted by the size check in
        // onAdd.
        imgList.add(new File("def"));
        adapter = new MultiTypeAdapter();
        adapter.register(File.class, new SuggestionViewBinder(this));
        rv.setAdapter(adapter);
        adapter.setItems(imgList);
        adapter.notifyDataSetChanged();
    }

    private void getPhoto() {
        // Both choices end in addImgToList through a PhotoCallback; cancelling the picker does
        // nothing.
        PopWindow popWindow = new PopWindow.Builder(this).setStyle(PopWindow.PopWindowStyle.PopUp)
                .addItemAction(new PopItemAction("拍照", PopItemAction.PopItemStyle.Normal, new PopItemAction.OnClickListener() {
                    @Override
                    public void onClick() {
                        takePhotos();
                    }
                }))
                .addItemAction(new PopItemAction("从手机相册选择", PopItemAction.PopItemStyle.Normal, new PopItemAction.OnClickListener() {
                    @Override
                    public void onClick() {
                        selectPhoto();
                    }
                }))
                .addItemAction(new PopItemAction("取消", PopItemAction.PopItemStyle.Cancel))
                .create();
        popWindow.show();
    }

    //拍照获取
    private void takePhotos() {
        ImageSelectorUtils imageSelectorUtils = new ImageSelectorUtils();
        imageSelectorUtils.takePhoto(SuggestionActivity.this, new ImageSelectorUtils.PhotoCallback() {
            @Override
            public void onSuccess(String photo) {
                addImgToList(photo);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    //选择图片
    private void selectPhoto() {
        ImageSelectorUtils imageSelectorUtils = new ImageSelectorUtils();
        imageSelectorUtils.selectPhoto(SuggestionActivity.this, new ImageSelectorUtils.PhotoCallback() {
            @Override
            public void onSuccess(String photo) {
                addImgToList(photo);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void addImgToList(String photo) {
        File file = new File(photo);
        // Inserts at the position saved by onAdd, moving the entry that was there one place right;
        // the null url marks the upload as pending.
        imgList.add(position, file);
        imgUrls.put(file, null);
        adapter.notifyDataSetChanged();
        // The upload starts as soon as the image is picked, independent of submit.
        new UserService().uploadFile(FileConst.TYPE_SUGGESTION, photo, new UserService.UploadCallback() {
            @Override
            public void onSuccess(String url) {
                // The reply comes on an http thread; the lists are kept on the UI thread, where
                // onDelete changes them.
                runOnUiThread(() -> {
                    // imgUrls is an IdentityHashMap, so this matches only this exact File object,
                    // and two picks of the same path stay separate; if the image was deleted
                    // before the reply, its url is dropped and never sent.
                    if (imgUrls.containsKey(file)) {
                        imgUrls.put(file, url);
                        imgUrlList.add(url);
                    }
                });
                ViseLog.i("上传成功");
            }

            @Override
            public void onFail(String msg) {
                // On failure the file stays in imgList with a null url, so it is shown but its
                // image is not submitted.
                toast(msg);
            }
        });
    }

    /**
     * Returns RESULT_OK with the unLogin extra set to REQUEST_CODE_UNLOGIN and closes the screen.
     */
    private void setResults() {
        Intent intent = new Intent();
        intent.putExtra("unLogin", LoginConst.REQUEST_CODE_UNLOGIN);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onAdd(int position) {
        this.position = position;
        // The size includes the first entry from addImg: with three images picked the size is 4
        // and the toast shows, so at most three images can be added.
        if (imgList.size() <= 3) {
            getPhoto();
        } else {
            toast("最多上传3张");
        }
    }

    @Override
    public void onDelete(int position) {
        // remove(int) returns the removed File, the same object used as the key in imgUrls.
        File removed = imgList.remove(position);
        // an image whose upload failed or is still running has no url yet
        String url = imgUrls.remove(removed);
        if (url != null) {
            // List.remove(Object) drops the first equal url string.
            imgUrlList.remove(url);
        }
        adapter.notifyDataSetChanged();
    }
}
