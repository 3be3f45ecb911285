/*
 * Builds a post screen where the user types a title and a body of up to 200 characters, attaches
 * pictures from the camera or gallery, and uploads everything in one request. The picture grid is
 * backed by imgList, which starts with a placeholder File at its end. The adapter's add callback
 * records the tapped index in position, and the pop-up menu routes to the camera or gallery
 * helper. addImgToList then inserts the chosen file at that index. On submit the body length is
 * checked, send copies the list without its last entry and puts channel, title and body in the
 * query string before uploading the files, and sendResult closes the screen on a success code.
 */
package com.sysanix.live.find.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hmy.popwindow.PopItemAction;
import com.hmy.popwindow.PopWindow;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseSupportActivity;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.commom.util.ImageSelectorUtils;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.find.adapter.PostImgRVAdapter;
import com.sysanix.live.find.entity.PostReq;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.score.select.utils.LayoutUtil;
import com.sysanix.live.score.settings.entity.ResTrue;
import com.sysanix.live.utils.AppUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class PostActivity extends BaseSupportActivity {

    EditText title_et;
    EditText content;
    TextView countNums;

    /**
     * Index reported by the adapter's add callback; addImgToList inserts the next picked image
     * here, so it must be set before getPhoto runs.
     */
    private int position;
    private PostImgRVAdapter adapter;
    /**
     * Files shown in the grid; send treats the last entry as the placeholder added in addImg and
     * drops it before uploading.
     */
    private List<File> imgList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_post;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyStatusBarUtils.setDarkMode(this);
        initStatusBarHeight_LinearLayout(R.id.layout_title);
        title_et = findViewById(R.id.title_et);
        content = findViewById(R.id.content);
        Button submit = findViewById(R.id.submit);
        countNums = findViewById(R.id.count);
        initTitle();
        addImg();

        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the trimmed text, so leading and trailing spaces are not counted; 205
                // visible characters give "(205/200)" in red, while 200 or fewer turn the counter
                // back to gray.
                int nums = s.toString().trim().length();
                if (nums > 200) {
                    countNums.setTextColor(getResources().getColor(R.color.red));
                } else {
                    countNums.setTextColor(getResources().getColor(R.color.text_gray));
                    content.setFocusableInTouchMode(true);
                    content.setFocusable(true);
                    content.requestFocus();
                }
                countNums.setText("(" + nums + "/200" + ")");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        submit.setOnClickListener(view -> {
            // Uses the same trimmed length as the counter: an empty or whitespace-only body, or
            // one over 200, stops here and send is not called.
            if (content.getText().toString().trim().length() == 0) {
                toastCenter("请输入您要发送的内容");
            } else if (content.getText().toString().trim().length() > 200) {
                toastCenter("请将字数控制在200字以内");
            } else {
                send();
            }
        });
    }

    private void addImg() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view_post);
        //GridLayout 网格布局
        LayoutUtil.setGridLayoutVertical(recyclerView, 5);//设置网格布局5个一行
        // Placeholder entry for the add cell; it names no real picture and must stay last for send
        // to strip it.
        imgList.add(new File("def"));

        adapter = new PostImgRVAdapter(this, imgList);
        recyclerView.setAdapter(adapter);

        adapter.setOnAddListener(position -> {
            this.position = position;
            // The size includes the placeholder entry, so the menu opens while the list holds
            // fewer than nine entries.
            if (imgList.size() < 9) {
                getPhoto();
            } else {
                toast("最多上传9张");
            }
        });

        adapter.setOnDeleteListener(position -> {
            // Removes the entry at the index the adapter reports and redraws the whole grid.
            imgList.remove(position);//刷新删除
            adapter.notifyDataSetChanged();
        });
    }

    private void send() {
        List<File> list = new ArrayList<>();
        list.addAll(imgList);
        // Drops the last entry, expected to be the placeholder, so only picked files are uploaded.
        list.remove(list.size() - 1);
        PostReq req = new PostReq();
        req.setTitle(title_et.getText().toString().trim());
        req.setContent(content.getText().toString().trim());
        req.setFiles(list);
        // Title and body travel URL-encoded in the query string, while the files go in the upload
        // body; req only gathers the values here.
        String url = HttpConst.ADDRESS_FIND_POST + "?channelId=" + AppUtil.getChannelId()
                + "&title=" + encode(req.getTitle()) + "&content=" + encode(req.getContent());
        new HttpUtils().uploadFileList(url, list, res -> sendResult(res));
    }

    // 对查询参数进行URL编码
    private static String encode(String value) {
        try {
            // Encodes in form style, so "a b&c" becomes "a+b%26c"; every Java platform must
            // support UTF-8, so the raw fallback below is not expected to run.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    private void sendResult(String res) {
        try {
            ResTrue rt = JSON.parseObject(res, ResTrue.class);
            // Only the success code closes the screen; other codes show the server message and
            // keep the draft, and a body that fails to parse is only logged, with no message to
            // the user.
            if (rt.getCode() == ResConst.RES_CODE_SUCCESS) {
                toast("发送成功");
                finish();
            } else {
                toast(rt.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initTitle() {
        TitleBar titleBar1 = findViewById(R.id.titleBar);
        titleBar1.setLeftIcon(R.drawable.login_back);
        titleBar1.setTitle("发帖");
        titleBar1.setTitleSize(TypedValue.COMPLEX_UNIT_SP, 18F);
        titleBar1.setTitleColor(getResources().getColor(R.color.text_color_title_community_info));
        titleBar1.setOnTitleBarListener(new OnTitleBarListener() {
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

    private void getPhoto() {
        // Three-item menu: camera, gallery, and a cancel item with no listener that only dismisses
        // the menu.
        new PopWindow.Builder(this)
                .setStyle(PopWindow.PopWindowStyle.PopUp)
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
                .create()
                .show();
    }


    private void takePhotos() {
        ImageSelectorUtils selectorUtils = new ImageSelectorUtils();
        selectorUtils.takePhoto(this, new ImageSelectorUtils.PhotoCallback() {
            @Override
            public void onSuccess(String str) {
                // Both the camera and gallery callbacks hand their path to addImgToList; cancel
                // leaves the list unchanged.
                addImgToList(str);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void selectPhoto() {
        ImageSelectorUtils selectorUtils = new ImageSelectorUtils();
        selectorUtils.selectPhoto(this, new ImageSelectorUtils.PhotoCallback() {
            @Override
            public void onSuccess(String str) {
                addImgToList(str);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void addImgToList(String path) {
        File fl = new File(path);
        // Inserts at the stored index; if that is the placeholder's index, the new file lands just
        // before it and the placeholder stays last.
        imgList.add(position, fl);//添加-刷新
        adapter.notifyDataSetChanged();
    }

}
