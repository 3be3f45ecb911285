/*
 * Collects a report made of a room id, a description, an optional contact and up to three
 * pictures, then sends it to the server. initView wires the form: span-styled titles, a length
 * counter, a horizontal picture strip backed by imagePath, and a layout listener that scrolls the
 * form above the soft keyboard. The commit button's selected state is the submit flag, and text
 * watchers refresh it through ableCommit. On commit, pictures are uploaded first through
 * uploadPic, whose returned URLs feed doCommit; with no pictures doCommit is called directly with
 * null.
 */
package com.sysanix.live.live.subactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseActivity;
import com.sysanix.live.commom.ImageViewerActivity;
import com.sysanix.live.commom.util.GlideEngine;
import com.sysanix.live.http.Api;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.http.UploadCallback;
import com.sysanix.live.live.entity.ImageUploadResponse;
import com.sysanix.live.live.viewbinder.FeedBackPreviewImageViewBinder;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.utils.ToastUtils;
import com.sysanix.live.utils.Utils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.youqiu.statelayout.StateLinearLayout;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class ReportActivity extends BaseActivity {

    @BindView(R.id.tv_title_room_id)
    TextView tvTitleRoomId;
    @BindView(R.id.edit_room_id)
    EditText editRoomId;
    @BindView(R.id.tv_title_content)
    TextView tvTitleContent;
    @BindView(R.id.tv_length)
    TextView tvLength;
    @BindView(R.id.edit_web_address)
    EditText editContent;
    @BindView(R.id.tv_title_add_picture)
    TextView tvTitleAddPicture;
    @BindView(R.id.recyclerView_preview)
    RecyclerView recyclerViewPreview;
    @BindView(R.id.tv_contact_method)
    TextView tvContactMethod;
    @BindView(R.id.edit_contact_method)
    EditText editContactMethod;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.state_layout_report)
    StateLinearLayout stateLayout;

    /**
     * Content cap used by the LengthFilter, the hint, the counter text and the shake trigger, so
     * all four follow a change here.
     */
    private static final int LIMIT_LENGTH_FEED_BACK_INPUT = 200;
    private static final int LIMIT_LENGTH_CONTACT_METHOD_INPUT = 50;
    private static final int LIMIT_LENGTH_ROOM_ID_INPUT = 20;


    private MultiTypeAdapter mAdapter;

    /**
     * Backing list of the picture strip. An empty string is the add placeholder and only ever sits
     * at the end, while three real paths fill the strip with no placeholder. The adapter holds
     * this same list, so each edit must be followed by a notify call.
     */
    private List<String> imagePath = new ArrayList<>();

    /**
     * Hidden height below the visible frame at the first layout pass, used as the keyboard-closed
     * baseline; hasInitial ensures only the first pass sets it.
     */
    private int initial = 0;
    private boolean hasInitial = false;



    /**
     * Sent as the first argument of Api.addReport; no shown code changes it, so every report
     * carries this value alongside the typed room id.
     */
    private long roomId = 4L;

    /**
     * Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so the flag
     * is added only in that case.
     */
    public static void startActivity(Context context){
        Intent intent = new Intent(context, ReportActivity.class);
        if (context instanceof Activity){
            context.startActivity(intent);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    protected boolean darkFont() {
        return true;
    }

    @Override
    protected int setStatusBarColorInt() {
        return Color.WHITE;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        tvTitle.setText(R.string.report);
        // Colors the first character of each required-field title with a fixed accent color.
        SpannableStringBuilder builder1 = new SpannableStringBuilder(ResourceUtils.getString(R.string.title_room_id_report));
        builder1.setSpan(new ForegroundColorSpan(Color.parseColor("#DE3434")), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvTitleRoomId.setText(builder1);

        SpannableStringBuilder builder2 = new SpannableStringBuilder(ResourceUtils.getString(R.string.title_content_report));
        builder2.setSpan(new ForegroundColorSpan(Color.parseColor("#DE3434")), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvTitleContent.setText(builder2);

        SpannableStringBuilder builder3 = new SpannableStringBuilder(ResourceUtils.getString(R.string.title_add_picture_report));
        // Bolds characters 0 to 4 and grays characters 4 to 12, so the string resource must be at
        // least 12 characters long or setSpan throws.
        builder3.setSpan(new ForegroundColorSpan(ResourceUtils.getColorById(R.color.text_gray)), 4, 12, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder3.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvTitleAddPicture.setText(builder3);

        editContent.setHint(ResourceUtils.getString(R.string.args_hint_content_report, LIMIT_LENGTH_FEED_BACK_INPUT));
        // Shows (0/200) before any typing, since the watcher only fires on a change.
        showInputLenght(0);

        recyclerViewPreview.setLayoutManager(new LinearLayoutManager(getBaseContext(), LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new MultiTypeAdapter();
        // The adapter keeps a reference to imagePath, so the placeholder added next is present
        // when the adapter is attached, with no separate notify.
        mAdapter.setItems(imagePath);
        imagePath.add("");
        FeedBackPreviewImageViewBinder viewBinder = new FeedBackPreviewImageViewBinder();
        viewBinder.setItemListener(new FeedBackPreviewImageViewBinder.ItemListener() {
            @Override
            public void onClick(int position, String imageItem) {
                // The tapped position indexes the full list. The only empty entry is the trailing
                // placeholder, so the position matches the index in this filtered list.
                List<String> noEmpty = new ArrayList<>();
                for (int i = 0; i < imagePath.size(); i++) {
                    if (!TextUtils.isEmpty(imagePath.get(i))) {
                        noEmpty.add(imagePath.get(i));
                    }
                }
                ImageViewerActivity.enter(ReportActivity.this, (ArrayList<String>) noEmpty, position);
            }

            @Override
            public void onAdd() {
                showPic();
            }

            @Override
            public void onDelete(int position, String imageItem) {
                // With one item left, that item is reset to the placeholder instead of removed, so
                // the strip never becomes empty.
                if (mAdapter.getItemCount() == 1) {
                    imagePath.set(0, "");
                    mAdapter.notifyItemChanged(0);
                } else {
                    imagePath.remove(position);
                    mAdapter.notifyItemRemoved(position);
                    // Deleting from a full strip leaves no placeholder, so one is appended:
                    // [A,B,C] minus B gives [A,C], then [A,C,""].
                    if (!TextUtils.isEmpty(imagePath.get(imagePath.size() - 1))) {
                        imagePath.add("");
                        mAdapter.notifyItemInserted(imagePath.size() - 1);
                    }
                    // Rebinds the last cell so it redraws correctly after the shift.
                    mAdapter.notifyItemChanged(mAdapter.getItemCount() - 1);
                }
            }
        });
        mAdapter.register(String.class, viewBinder);
        recyclerViewPreview.setAdapter(mAdapter);

        // Runs on every layout pass, including when the keyboard opens and closes.
        stateLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            //判断View可见高度，即窗口高度
            stateLayout.getWindowVisibleDisplayFrame(r);
            //判断View高度，即窗口高度 减去 View可见大小
            int rootInvisibleHeight = stateLayout.getRootView().getHeight() - r.bottom;
            Log.w(TAG, "rootInvisibleHeight" + rootInvisibleHeight);
            if (!hasInitial){
                initial = rootInvisibleHeight;
                hasInitial = true;
            }
            // Keyboard height relative to the baseline. For example, a baseline of 0 and 800 px
            // hidden with the keyboard up gives 800, then 78 dp and 17 sp converted to pixels are
            // subtracted. When the difference is 0 the subtraction is skipped, so closing the
            // keyboard resets the padding to 0.
            int scrollOffset = rootInvisibleHeight - initial;
            Log.w(TAG, "scrollOffset" + scrollOffset);
            if (scrollOffset != 0){
                scrollOffset = scrollOffset - ResourceUtils.dp2px( 78) - ResourceUtils.sp2px(17);
            }

            // Only focus on the contact field adds the bottom padding and scroll; focus on the
            // other fields leaves the layout unchanged.
            if (editContactMethod.hasFocus()){
                llContent.setPadding(0,0,0,scrollOffset);
                scrollView.scrollBy(0, scrollOffset);
            }
        });

        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The commit state is updated for both empty and non-empty text, so clearing the
                // content deselects tvCommit.
                if (s == null || TextUtils.isEmpty(s.toString())){
                    showInputLenght(0);
                    tvCommit.setSelected(ableCommit());
                } else {
                    showInputLenght(s.length());
                    // LengthFilter stops input at 200, so this fires once the text reaches the cap
                    // and shakes the counter; dropping below the cap stops the shake.
                    if (s.length() >= LIMIT_LENGTH_FEED_BACK_INPUT){
                        tipAnim();
                    } else {
                        tvLength.clearAnimation();
                    }
                    tvCommit.setSelected(ableCommit());
                }
            }
        });

        editRoomId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Room id is the other required field, so its edits also refresh the commit state.
                tvCommit.setSelected(ableCommit());
            }
        });

        //最大长度限制
        editContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LIMIT_LENGTH_FEED_BACK_INPUT)});
        editRoomId.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LIMIT_LENGTH_ROOM_ID_INPUT)});
        editContactMethod.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LIMIT_LENGTH_CONTACT_METHOD_INPUT)});

    }

    /**
     * Contact method is optional; only room id and content must be non-empty.
     */
    private boolean ableCommit(){
        return !Utils.isEditTextEmpty(editRoomId) && !Utils.isEditTextEmpty(editContent);
    }


    /**
     * Builds "(n/200)" and colors only the digits of n. For 57 the text is "(57/200)" and the span
     * covers indices 1 to 3, the characters "57".
     */
    private void showInputLenght(int length){
        String current = String.valueOf(length);

        SpannableStringBuilder builder = new SpannableStringBuilder("(");
        builder.append(current).append("/").append(LIMIT_LENGTH_FEED_BACK_INPUT + "").append(")");

        builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColorById(R.color.colorPrimaryTextDark)), 1, current.length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvLength.setText(builder);
    }


    private void showPic() {
        // Each gallery pick allows up to 3 images, and request code CHOOSE_REQUEST must match the
        // check in onActivityResult.
        int size = 3;
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(size)
                .minSelectNum(0)
                .isCompress(true)
                .isCamera(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored here once the base class has seen
        // them.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            Log.w("图片选择","CHOOSE_REQUEST");
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            if (images != null && images.size() > 0) {
                Log.w("图片选择","images:"+images.size());
                for (LocalMedia image : images) {
                    Log.w("图片选择","images:"+image.getCompressPath());
                    // Media with no usable path is skipped.
                    String path = getPath(image);
                    if (!TextUtils.isEmpty(path)) {
                        Log.w("图片选择","images：exists");
                        // Each path is inserted before the trailing placeholder, and once the list
                        // holds three entries the placeholder slot itself is overwritten. Tracing
                        // picks A, B, C one at a time: [""] to [A,""] to [A,B,""] to [A,B,C]. Any
                        // further path at size three replaces index 2 again.
                        if (imagePath.size() == 3) {
                            imagePath.set(2, path);
                        } else {
                            int last = imagePath.size() - 1;
                            // Guards an empty list, which would otherwise give index -1.
                            if (last < 0) {
                                last = 0;
                            }
                            imagePath.add(last, path);
                        }
                    } else {
                        Log.w("图片选择","images：exists");
                    }
                }
                mAdapter.notifyDataSetChanged();
            } else {
                Log.w("图片选择","images: empty");
            }
        }
    }

    /**
     * Prefers the compressed file, then the Android Q copy, then the plain, original and real
     * paths; returns null when all of them are empty.
     */
    private String getPath(LocalMedia image) {
        if (!TextUtils.isEmpty(image.getCompressPath())) {
            return image.getCompressPath();
        } else if (!TextUtils.isEmpty(image.getAndroidQToPath())) {
            return image.getAndroidQToPath();
        } else if (!TextUtils.isEmpty(image.getPath())) {
            return image.getPath();
        } else if (!TextUtils.isEmpty(image.getOriginalPath())) {
            return image.getOriginalPath();
        } else if (!TextUtils.isEmpty(image.getRealPath())) {
            return image.getRealPath();
        }
        return null;
    }


    /**
     * Shifts the counter 10 px right and back in two cycles over 500 ms, a short shake.
     */
    private void tipAnim() {
        Animation animation = new TranslateAnimation(0, 10, 0, 0);
        animation.setInterpolator(new CycleInterpolator(2));
        animation.setDuration(500);
        tvLength.setAnimation(animation);
        animation.start();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_live_room;
    }

    @OnClick(R.id.tv_commit)
    public void onCommitClicked(){
        // Selected is set only by ableCommit, so an unselected button means a required field is
        // empty.
        if (!tvCommit.isSelected()){
            Toast.makeText(this, R.string.toast_report_room_commit_empty, Toast.LENGTH_LONG).show();
            return;
        }

        List<String> paths = new ArrayList<>();
        for (int i = 0; i < imagePath.size(); i++) {
            if (!TextUtils.isEmpty(imagePath.get(i))) {
                paths.add(imagePath.get(i));
            }
        }

        // Without pictures the report goes out at once with null URLs; otherwise it waits for the
        // upload to finish.
        if (Utils.isEmpty(paths)){
            doCommit(null);
        } else {
            uploadPic(paths);
        }
    }

    private void doCommit(List<String> urls){
        // Sends the fixed roomId together with the three typed texts; the contact text may be
        // empty.
        Api.addReport(roomId, editRoomId.getText().toString(), editContent.getText().toString(), editContactMethod.getText().toString(), urls, new RequestCallback<Boolean>() {
            @Override
            public void onSucceed(Boolean aBoolean) {
                String msg;
                // Only a true result closes the screen; false keeps the form filled so the user
                // can retry.
                if (aBoolean){
                    msg = "举报成功";
                } else {
                    msg = "举报失败，请稍后再试！";
                }
                ToastUtils.showCenter(msg);
                if (aBoolean){
                    finish();
                }
            }

            @Override
            public void onFailed(int i, String s) {
                String msg;
                // Prefers the server's message and falls back to a generic failure text.
                if (!TextUtils.isEmpty(s)){
                    msg = s;
                } else {
                    msg = "举报失败，请稍后再试！";
                }
                ToastUtils.showCenter(msg);
            }

            @Override
            public void onError() {
                ToastUtils.showCenter("举报失败");
            }
        });
    }

    private void uploadPic(List<String> paths){
        // Uploads all non-empty paths in one call. On success the returned list becomes the
        // report's urls, and a failure or error stops before doCommit runs.
        Api.uploadImage(paths, new UploadCallback<ImageUploadResponse>() {
            @Override
            public void onSucceed(ImageUploadResponse imageUploadResponse) {
                doCommit(imageUploadResponse.getList());
            }

            @Override
            public void onFailed(int i, String s) {
                ToastUtils.showCenter("图片上传失败");
            }

            @Override
            public void onError() {
                ToastUtils.showCenter("图片上传失败");
            }

            @Override
            public void inProgress(float v, long l, int i) {

            }
        });

    }
}
