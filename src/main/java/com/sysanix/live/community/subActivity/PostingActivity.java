/*
 * Lets the user compose a community post: a title capped at 30 characters, a rich-text body mixing
 * text and images, and a chosen circle. Editing opens only after a stored posting-agreement flag
 * is set, and a saved draft is then restored from shared preferences by splitting its HTML on img
 * tags. The images list mirrors the image paths in the editor through the insert, restore and
 * delete paths. Posting first uploads any images, rewrites the editor's image paths to the
 * returned sources, then submits title, serialized content and circle id. Closing with unsaved
 * input asks whether to keep a draft, copying images into app storage first.
 */
package com.sysanix.live.community.subActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.base.BaseActivity;
import com.sysanix.live.commom.ImageViewerActivity;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.commom.dialog.CustomDialog;
import com.sysanix.live.commom.util.GlideEngine;
import com.sysanix.live.commom.util.SharedPreferencesUtil;
import com.sysanix.live.community.entity.Circle;
import com.sysanix.live.community.entity.PostImagesRes;
import com.sysanix.live.http.Api;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.http.UploadCallback;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.settings.entity.ResTrue;
import com.sysanix.live.utils.AppUtil;
import com.sysanix.live.utils.ImageUtils;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.utils.ToastUtils;
import com.sysanix.live.utils.Utils;
import com.sysanix.live.widget.PostingAgreementDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.shengrendan.xrich.RichTextEditor;
import com.branezo.keyborad.EmojiClickListener;
import com.branezo.keyborad.EmotionKeyBroad;
import com.branezo.keyborad.EmotionLayout;
import com.youqiu.statelayout.StateRelativeLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Posting screen; title, content and circleId are overwritten by every checkContent call, so
 * submitAll always sends the values from the latest check.
 */
public class PostingActivity extends BaseActivity {

    @BindView(R.id.et_new_content)
    RichTextEditor etNewContent;
    @BindView(R.id.edit_title)
    EditText editTitle;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.tv_count_num)
    TextView tvCountNum;
    @BindView(R.id.btn_add_image)
    ImageView btnAddImage;
    @BindView(R.id.btn_expression)
    ImageView btnExpression;
    @BindView(R.id.tv_add_circle)
    TextView tvAddCircle;
    @BindView(R.id.state_layout_posting)
    StateRelativeLayout stateLayoutPosting;
    @BindView(R.id.input_layout)
    LinearLayout inputLayout;
    @BindView(R.id.elEmotion)
    EmotionLayout elEmotion;
    private EmotionKeyBroad emotionKeyBroad;
    /**
     * Id of the selected circle; 0 means none has been chosen yet, which keeps checkContent
     * returning false.
     */
    private int circleId;
    private String title;
    private String content;
    /**
     * Image paths in insertion order, used by the image viewer and the uploader; a deleted image
     * removes only the first equal entry.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Subscription of the draft-restore stream, disposed in onStop.
     */
    private Disposable mDisposable;

    /**
     * Starts this screen; a non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an
     * activity, so the flag is added only in that case.
     */
    public static void enter(Context context) {
        Intent intent = new Intent(context, PostingActivity.class);
        if (context instanceof Activity) {
            ((Activity) context).startActivity(intent);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

    }

    @Override
    protected void initData() {

        // Until the agreement flag is stored, the agreement dialog is shown and nothing is
        // restored.
        if (!SharedPreferencesUtil.getInstance(MyApp.getContext()).getBoolean("key_agree_posting")) {
            PostingAgreementDialog dialog = new PostingAgreementDialog(this);
            dialog.setOnDismissListener(dialogInterface -> {
                // Closes the screen on dismissal unless the flag has been set by then.
                if (!SharedPreferencesUtil.getInstance(MyApp.getContext()).getBoolean("key_agree_posting")) {
                    finish();
                }
            });
            dialog.show();
        } else {
            //同意规则，显示编辑信息
            String title = SharedPreferencesUtil.getInstance(MyApp.getContext()).getString("KEY_SAVE_POSTING_TITLE");
            if (!TextUtils.isEmpty(title)) {
                editTitle.setText(title);
            }

            String saveInfo = SharedPreferencesUtil.getInstance(MyApp.getContext()).getString("key_save_posting");
            Log.w("保存","保存内容"+saveInfo);
            if (!TextUtils.isEmpty(saveInfo)) {
                // Removes the editor's current blocks so the restored draft replaces them rather
                // than being appended.
                etNewContent.clearAllLayout();
                showDataSync(saveInfo);
            }
        }


    }

    /**
     * Rebuilds the editor from saved HTML: splitting runs on an io thread and each piece is added
     * on the main thread, in order, at the end of the editor. Errors are swallowed, so a broken
     * draft simply leaves a partial body.
     */
    private void showDataSync(String html) {

        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            List<String> textList = cutStringByImgTag(html);
            for (int i = 0; i < textList.size(); i++) {
                emitter.onNext(textList.get(i));
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mDisposable = disposable;
                    }

                    @Override
                    public void onNext(String text) {
                        try {
                            // The view may be unbound by the time a piece arrives, so pieces are
                            // dropped rather than crashing.
                            if (etNewContent != null) {
                                if (text.contains("<img") && text.contains("src=")) {
                                    String imagePath = getImgSrc(text);
                                    // Restored images are added to images so the delete and viewer
                                    // listeners find them.
                                    images.add(imagePath);

                                    etNewContent.addImageViewAtIndex(etNewContent.getLastIndex(), imagePath);
                                } else {
                                    etNewContent.addEditTextAtIndex(etNewContent.getLastIndex(), text);

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {


                    }
                });
    }

    /**
     * Returns the src value of the last img tag in the string, or null if none has a quoted src.
     * Example: for <img src="a.jpg"> group 2 is the attribute text ' src="a.jpg"' and the inner
     * pattern's group 3 gives a.jpg.
     */
    private String getImgSrc(String html) {
        String img = null;
        Pattern p_image;
        Matcher m_image;
        String regEx_img = "<(img|IMG)(.*?)(/>|></img>|>)";
        p_image = Pattern.compile(regEx_img);
        m_image = p_image.matcher(html);
        boolean result_img = m_image.find();
        if (result_img) {
            while (result_img) {
                String str_img = m_image.group(2);

                String regEx_src = "(src|SRC)=(\"|')(.*?)(\"|')";
                Pattern p_src = Pattern.compile(regEx_src);

                Matcher m_src = p_src.matcher(str_img);
                if (m_src.find()) {
                    img = m_src.group(3);
                }

                result_img = m_image.find();
            }
        }

        return img;
    }

    //根据规则分割html标签，一个<img></img>单独拿出来，剩下的文字归为一类
    private List<String> cutStringByImgTag(String html) {
        List<String> textList = new ArrayList<>();
        int start = 0;
        //img标签正则表达式
        String imgRegex = "<img.*?src=\"(.*?)\".*?>";
        Pattern pattern = Pattern.compile(imgRegex);
        Matcher matcher = pattern.matcher(html);

        while (matcher.find()) {
            // Skips empty text between two adjacent tags.
            if (matcher.start() > start) {
                textList.add(html.substring(start, matcher.start()));
            }
            String imgTag = html.substring(matcher.start(), matcher.end());
            textList.add(imgTag);
            start = matcher.end();
        }

        // Keeps any text after the last tag.
        if (start != html.length()) {
            textList.add(html.substring(start, html.length()));
        }
        return textList;
    }


    @Override
    protected void initView() {
        tvTitle.setText(R.string.title_posting_activity);
        // The title has focus first, so image insertion stays off until the body is focused.
        btnAddImage.setEnabled(false);
        //emoji键盘
        emotionKeyBroad = new EmotionKeyBroad() {
            @Override
            protected boolean controlShowKeyBroad() {
                return false;
            }
        };

        // The emoji keyboard starts bound to the title; the body's focus listener rebinds it to
        // whichever body text box gains focus.
        emotionKeyBroad.setRootView(stateLayoutPosting)
                .setInputLayout(inputLayout)
                .setEmotionLayout(elEmotion)
                .setEditText(editTitle)
                .setSwitchButton(btnExpression, R.drawable.icon_expression_live_room, R.drawable.icon_keybroad_live_room)
                .build(MyApp.getContext());


        emotionKeyBroad.setEmojiClickListener(new EmojiClickListener() {
            @Override
            public void onEmojiClick(SpannableString text) {

                // Blocks insertion once the body already holds 10 emoji tokens.
                if (checkEmojiSize(10)) {
                    ToastUtils.showCenter(ResourceUtils.getString(R.string.toast_input_emoji_limit, 10));
                    return;
                }

                View viewFocus = getCurrentFocus();
                if (viewFocus != null) {
                    if (viewFocus instanceof EditText) {
                        EditText editText = (EditText) viewFocus;
                        int start = editText.getSelectionStart();
                        int end = editText.getSelectionEnd();
                        // A negative selection start means no cursor, so the emoji is appended;
                        // otherwise it replaces the selection, whichever direction it was made in.
                        if (start < 0) {
                            editText.append(text);
                        } else {
                            editText.getText().replace(Math.min(start, end),
                                    Math.max(start, end), text, 0, text.length());
                        }
                    }
                }
            }

            @Override
            public void onRemoveEmoji() {
                View viewFocus = getCurrentFocus();
                if (viewFocus != null) {
                    // Simulates one Delete key press so the focused box deletes the character or
                    // emoji before the cursor.
                    viewFocus.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                }
            }

            @Override
            public void onSend() {

            }

        });

        // Keeps images in step when an image is deleted in the editor.
        etNewContent.setOnRtImageDeleteListener(s -> images.remove(s));
        etNewContent.setOnRtImageClickListener((view, url) -> {
            // Opens the viewer on all images, starting at the clicked one.
            ImageViewerActivity.enter(this, (ArrayList<String>) images, getImagePosition(url));
        });

        etNewContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every body edit re-runs checkContent, which rebuilds the serialized content each
                // time.
                setSubmitBtnColor();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the body's text length (images excluded) against 800; the limit is only
                // displayed here, not enforced.
                tvCountNum.setText(ResourceUtils.getString(R.string.args_page_index_image_viewer, getEditString().length(), 800));
            }
        });

        etNewContent.setOnFocusListener((view, hasFocus) -> {

            if (hasFocus) {
                tvCountNum.setText(ResourceUtils.getString(R.string.args_page_index_image_viewer, getEditString().length(), 800));
                btnAddImage.setEnabled(true);
                btnExpression.setEnabled(true);

                // The body holds several text boxes, so the emoji keyboard is pointed at the one
                // that currently has focus.
                if (getCurrentFocus() instanceof EditText) {
                    emotionKeyBroad.setEditText((EditText) getCurrentFocus());

                }


            }
        });

        //标题设置
        editTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                setSubmitBtnColor();

            }

            @Override
            public void afterTextChanged(Editable editable) {
                tvCountNum.setText(ResourceUtils.getString(R.string.args_page_index_image_viewer, editable.length(), 30));
            }
        });

        editTitle.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                tvCountNum.setText(ResourceUtils.getString(R.string.args_page_index_image_viewer, editTitle.getText().length(), 30));
                // Images and emoji are only allowed in the body, so both buttons are disabled
                // while the title is focused.
                btnAddImage.setEnabled(false);
                btnExpression.setEnabled(false);
            }
        });

        //限制标题字数
        InputFilter[] digitsFilter = new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // keep is how many characters may still be inserted: 30 minus the length left
                // after removing the replaced range. Example: 28 characters, no selection, pasting
                // 5 gives keep 2, so only the first 2 are inserted.
                int keep = 30 - (dest.length() - (dend - dstart));
                if (keep <= 0) {
                    return "";
                }
                if (keep >= end - start) {
                    // Null accepts the whole insertion unchanged.
                    return null;
                }
                keep += start;
                //不拆分代理对
                if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                    keep--;
                    if (keep == start) {
                        return "";
                    }
                }
                return source.subSequence(start, keep);
            }
        }};
        editTitle.setFilters(digitsFilter);
        editTitle.requestFocus();
    }


    /**
     * 检查emoji数量大小
     *
     * @param max 限制的数量
     */
    private boolean checkEmojiSize(int max) {
        //输入文字个数不足
        String content = getEditString();
        Log.w(TAG, "checkEmojiSize:" + content);
        // Each token such as [em_1] is at least 6 characters, so text shorter than max*6 (60 for
        // 10) cannot hold max tokens and the pattern match is skipped.
        if (TextUtils.isEmpty(content) || content.length() < max * 6) {
            Log.w(TAG, "checkEmojiSize: 长度不足" + (TextUtils.isEmpty(content) ? "0" : content.length()));
            return false;
        }

        // Matches tokens of the [em_N] form with N from 1 to 100.
        String regex = "\\[+em+_+([1-9][0-9]{0,1}|100)]";

        return Utils.countNum(regex, content) >= max;
    }


    /**
     * Finds the image's index ignoring case; an unknown path falls back to 0, so the viewer opens
     * on the first image.
     */
    private int getImagePosition(String src) {
        for (int i = 0; i < images.size(); i++) {
            if (src.equalsIgnoreCase(images.get(i))) {
                return i;
            }
        }
        return 0;
    }

    @OnClick({R.id.iv_back, R.id.tv_post, R.id.tv_add_circle, R.id.btn_add_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
            case R.id.tv_add_circle:
                //选择社区
                SelectCircleActivity.enter(this);
                break;
            case R.id.tv_post:
                // uploadImages re-runs checkContent and does nothing if the post is incomplete.
                uploadImages();

                break;
            case R.id.btn_add_image:
                //图片选择
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(9)
                        .minSelectNum(0)
                        .isCompress(true)
                        .compressQuality(70)
                        .isCamera(false)
                        .isGif(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .forResult(188);
                break;
            default:
                break;

        }
    }

    /**
     * Posting entry point: with images, uploads them first and continues in uploadResult; without,
     * submits directly. Each callback returns early once the activity is destroyed, so no UI is
     * touched after that.
     */
    private void uploadImages() {

        if (checkContent()) {
            showGlobalLoading();
            if (!Utils.isEmpty(images)) {

                Api.postImages(images, new UploadCallback<PostImagesRes>() {
                    @Override
                    public void onSucceed(PostImagesRes result) {
                        if(isDestroyed) {
                            return;
                        }
                        uploadResult(result);
                    }

                    @Override
                    public void onFailed(int code, String resultMsg) {
                        if(isDestroyed) {
                            return;
                        }
                        toast(resultMsg);
                        dismissGlobalLoading();
                    }

                    @Override
                    public void onError() {
                        if(isDestroyed) {
                            return;
                        }
                        toastError();
                        dismissGlobalLoading();
                    }

                    @Override
                    public void inProgress(float progress, long size, int index) {

                    }
                });
            } else {
                submitAll();
            }
        }

    }

    private void uploadResult(PostImagesRes result) {
        if(isDestroyed) {
            return;
        }

        // Only a code of 200 with a non-empty list counts as success; the error branch dismisses
        // the loading indicator.
        if (result != null && result.getData() != null && result.getData().size() != 0 && result.getCode() == ResConst.RES_CODE_SUCCESS) {
            // A local list: the images field keeps the local paths, and only the editor is
            // switched to the server sources, which are assumed to come back in editor order.
            ArrayList<String> images = new ArrayList<>();
            for (int i = 0; i < result.getData().size(); i++) {
                images.add(result.getData().get(i).getSrc());
            }
            etNewContent.setImagePaths(images);
            // Re-serializes the body so the submitted content holds the server image sources
            // instead of local paths.
            content = getEditData();
            submitAll();
        } else {

            toastError();
            dismissGlobalLoading();
        }
    }


    /**
     * Fills title (trimmed) and content from the views, then requires a non-empty title, non-empty
     * content and a chosen circle.
     */
    private boolean checkContent() {
        title = editTitle.getText().toString().trim();
        content = getEditData();
        if (StringUtils.isNotNull(title) == false) {
            return false;
        }
        if (StringUtils.isNotNull(content) == false) {
            return false;
        }
        if (circleId == 0) {
            return false;
        }

        return true;
    }

    /**
     * Colors the post button as enabled or grey from checkContent; it is only a hint, since the
     * click handler re-checks.
     */
    private void setSubmitBtnColor() {
        if (checkContent()) {
            tvPost.setTextColor(ResourceUtils.getColorById(R.color.colorPrimary));
        } else {
            tvPost.setTextColor(ResourceUtils.getColorById(R.color.text_gray));
        }
    }

    private void submitAll() {

        Api.requestPost(title, content, circleId, new RequestCallback<ResTrue>() {
            @Override
            public void onSucceed(ResTrue rt) {
                if(isDestroyed) {
                    return;
                }

                // The loading indicator is dismissed before checking the code, so failure cases
                // also clear it.
                dismissGlobalLoading();
                if (rt != null && rt.getCode() == ResConst.RES_CODE_SUCCESS) {
                    ToastUtils.showCenter("发帖成功");
                    // On success the saved draft is cleared so it is not restored next time.
                    SharedPreferencesUtil.putSP("KEY_SAVE_POSTING_TITLE","");
                    SharedPreferencesUtil.putSP("key_save_posting","");
                    setResult(Activity.RESULT_OK);
                    // Calls the base finish directly to skip this class's keep-draft dialog.
                    PostingActivity.super.finish();
                } else {
                    ToastUtils.showCenter("发帖失败，请稍后重试！");
                }
            }

            @Override
            public void onFailed(int code, String resultMsg) {
                if(isDestroyed) {
                    return;
                }

                ToastUtils.showCenter(TextUtils.isEmpty(resultMsg) ? "发帖失败，请稍后重试！" : resultMsg);
                dismissGlobalLoading();
            }

            @Override
            public void onError() {
                if(isDestroyed) {
                    return;
                }

                ToastUtils.showCenter("发帖失败，请稍后重试！");
                dismissGlobalLoading();
            }
        });
    }

    /**
     * Serializes the editor: text blocks as-is and each image as <img src="path"> plus a newline.
     * Example: text hi then image /a.jpg gives hi<img src="/a.jpg"> and a newline.
     * cutStringByImgTag parses this form back when a draft is restored; a failure returns whatever
     * was built so far.
     */
    private String getEditData() {
        StringBuilder content_ = new StringBuilder();
        try {
            List<RichTextEditor.EditData> editList = etNewContent.buildEditData();
            for (RichTextEditor.EditData itemData : editList) {
                if (itemData.inputStr != null) {
                    content_.append(itemData.inputStr);
                } else if (itemData.imagePath != null) {
                    content_.append("<img src=\"").append(itemData.imagePath).append("\">");
                    content_.append("\n");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content_.toString();
    }

    /**
     * Text-only serialization, used for the length counter and the emoji limit, so images add
     * nothing to the count.
     */
    private String getEditString() {
        StringBuilder content_ = new StringBuilder();
        try {
            List<RichTextEditor.EditData> editList = etNewContent.buildEditData();
            for (RichTextEditor.EditData itemData : editList) {
                if (itemData.inputStr != null) {
                    content_.append(itemData.inputStr);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content_.toString();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The emoji keyboard is told about resume and pause so it can track the screen's
        // lifecycle.
        emotionKeyBroad.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.w("执行","onPause");
        emotionKeyBroad.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored for both requests.
        if (resultCode == Activity.RESULT_OK) {

            //获取所有选中图片路径
            if (requestCode == 188) {
                Log.w("图片选择","CHOOSE_REQUEST");
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {

                    insertImagesSync(selectList);
                }

            } else if (requestCode == 289 && data != null) {
                //所属社区
                showSelectedCommunity(data);
            }
        }
    }

    /**
     * Reads the chosen circle from the INTENT_BEAN JSON extra, stores its id and shows its title
     * and logo; the button color is refreshed even if parsing yields nothing.
     */
    private void showSelectedCommunity(Intent data) {
        String json = data.getStringExtra("INTENT_BEAN");
        if (StringUtils.isNotNull(json)) {
            Circle circle = JSON.parseObject(json, Circle.class);

            if (circle != null) {
                circleId = circle.getId();
                tvAddCircle.setText(circle.getTitle());
                ImageUtils.loadDrawableForTextView(circle.getLogo(), tvAddCircle, R.drawable.icon_team_default, AppUtil.dp2px(18), 0);
            }

        }
        setSubmitBtnColor();
    }

    /**
     * Subscription of the image-insert stream, disposed in onStop.
     */
    private Disposable subsInsert;

    /**
     * 插入图片
     */
    private void insertImagesSync(final List<LocalMedia> data) {
        Observable.create((ObservableOnSubscribe<String>) e -> {
            try {
                etNewContent.measure(0, 0);

                if (!Utils.isEmpty(data)) {
                    for (LocalMedia media : data) {

                        Log.w("图片地址", "CompressPath:" + media.getCompressPath() + "；Path：" + media.getPath() +"；AndroidQToPath:"+media.getAndroidQToPath()+"；OriginalPath"+media.getOriginalPath()+"；RealPath"+media.getRealPath());
                        if (!TextUtils.isEmpty(media.getCompressPath())) {
                            e.onNext(media.getCompressPath());
                            images.add(media.getCompressPath());
                        } else  if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                            e.onNext(media.getAndroidQToPath());
                            images.add(media.getAndroidQToPath());

                        }  else if (!TextUtils.isEmpty(media.getPath())) {
                            e.onNext(media.getPath());
                            images.add(media.getPath());
                        }
                    }
                }
                e.onComplete();
            } catch (Exception error) {
                error.printStackTrace();
                // Errors reach onError, which shows the message in a toast.
                e.onError(error);

            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        subsInsert = disposable;
                    }

                    @Override
                    public void onNext(String text) {
                        etNewContent.insertImage(text);

                    }

                    @Override
                    public void onError(Throwable e) {


                        ToastUtils.showCenter("图片插入失败：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {


                        ToastUtils.showCenter("图片插入成功");
                    }
                });

    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Stopping the screen abandons any restore or insert still running, so their remaining
            // pieces never reach the editor.
            if (subsInsert != null && !subsInsert.isDisposed()) {
                subsInsert.dispose();

            }
            if (mDisposable != null && !mDisposable.isDisposed()) {
                mDisposable.dispose();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected boolean darkFont() {
        return true;
    }

    @Override
    protected int setStatusBarColorInt() {
        return -1;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_posting;
    }

    @Override
    public void finish() {
        // Asks about keeping a draft only when the title or body has content; otherwise it closes
        // at once. Returning early keeps the screen open until a button is chosen.
        if (!Utils.isEditTextEmpty(editTitle) || getEditData().length() > 0) {
            CustomDialog dialog = new CustomDialog(this);
            dialog.setTitle("");
            dialog.setMessage("是否保留此次编辑");
            dialog.setBtn_color_confirm(R.color.cyan_ml);
            dialog.setCancel("不保留", dialog1 -> {
                dialog1.dismiss();
                // Not keeping clears both saved keys before closing.
                SharedPreferencesUtil.putSP("KEY_SAVE_POSTING_TITLE","");
                SharedPreferencesUtil.putSP("key_save_posting","");
                super.finish();
            });
            dialog.setConfirm("保留", dialog1 -> {
                dialog1.dismiss();

                //保存信息
                //移动图片到指定位置，同时替换路径
                showGlobalLoading();
                // Picked images may live in temporary or picker locations, so each one is copied
                // into the app's external image folder under its own file name and its path is
                // replaced in both images and the editor before saving.
                if (!Utils.isEmpty(images)) {
                    for (int i = 0; i < images.size(); i++) {
                        String path = images.get(i);
                        Log.w("保存","保存图片"+path);
                        File imgPath = new File(path);
                        File dir = MyApp.getContext().getExternalFilesDir("image");
                        // getExternalFilesDir can return null when storage is unavailable.
                        if (dir != null && dir.exists() == false) {
                            dir.mkdirs();
                        }
                        String fileName = imgPath.getName();
                        File newPath = new File(dir, fileName);

                        //复制文件
                        Utils.copy(imgPath, newPath);

                        //替换集合内容
                        images.set(i, newPath.getAbsolutePath());

                    }

                    etNewContent.setImagePaths((ArrayList<String>) images);
                }

                content = getEditData();
                Log.w("保存","保存内容"+content);
                //保留标题
                if (!Utils.isEditTextEmpty(editTitle)) {
                    SharedPreferencesUtil.putSP("KEY_SAVE_POSTING_TITLE", editTitle.getText().toString());
                }
                //保留内容
                SharedPreferencesUtil.putSP("key_save_posting", content);

                dismissGlobalLoading();
                super.finish();
            });
            dialog.show();
            return;
        }

        super.finish();

    }
}
