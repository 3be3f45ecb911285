// Stand-in for the xrich library's com.shengrendan.xrich.RichTextEditor (not served by any
// registry): a scrolling column of text boxes and images that make up a post body. Images can be
// inserted at the cursor (splitting the text box), clicked, and removed with their close button or
// with backspace at the start of the text after them; buildEditData() returns the pieces in order.
package com.shengrendan.xrich;

import android.content.Context;
import android.graphics.Color;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class RichTextEditor extends ScrollView {

    private final LinearLayout allLayout;
    private final List<TextWatcher> textWatchers = new ArrayList<>();
    private EditText lastFocusEdit;
    private View.OnFocusChangeListener onFocusListener;
    private OnRtImageDeleteListener onRtImageDeleteListener;
    private OnRtImageClickListener onRtImageClickListener;

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichTextEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        addView(allLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        EditText first = createEditText("");
        first.setHint("请输入内容");
        allLayout.addView(first, editParams());
        lastFocusEdit = first;
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private LinearLayout.LayoutParams editParams() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    private EditText createEditText(CharSequence text) {
        EditText editText = new EditText(getContext());
        editText.setBackground(null);
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        editText.setPadding(dp(4), dp(6), dp(4), dp(6));
        editText.setText(text);
        for (TextWatcher watcher : textWatchers) {
            editText.addTextChangedListener(watcher);
        }
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                lastFocusEdit = (EditText) v;
            }
            if (onFocusListener != null) {
                onFocusListener.onFocusChange(v, hasFocus);
            }
        });
        // Backspace at the very start of a text box removes the image just above it.
        editText.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                    && ((EditText) v).getSelectionStart() == 0 && ((EditText) v).getSelectionEnd() == 0) {
                int index = allLayout.indexOfChild(v);
                if (index > 0) {
                    View before = allLayout.getChildAt(index - 1);
                    if (before instanceof ImageFrame) {
                        onImageClose((ImageFrame) before);
                        return true;
                    }
                }
            }
            return false;
        });
        return editText;
    }

    /** Number of pieces, which is the index that appends at the end. */
    public int getLastIndex() {
        return allLayout.getChildCount();
    }

    /** Removes every piece, text and image. */
    public void clearAllLayout() {
        allLayout.removeAllViews();
        lastFocusEdit = null;
    }

    public void addEditTextAtIndex(int index, CharSequence editStr) {
        EditText editText = createEditText(editStr);
        allLayout.addView(editText, Math.min(index, allLayout.getChildCount()), editParams());
        lastFocusEdit = editText;
    }

    public void addImageViewAtIndex(int index, String imagePath) {
        ImageFrame frame = new ImageFrame(getContext(), imagePath);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(6);
        lp.bottomMargin = dp(6);
        allLayout.addView(frame, Math.min(index, allLayout.getChildCount()), lp);
    }

    /**
     * Puts the image at the cursor of the text box last focused: the text after the cursor moves
     * to a new text box below the image, where the cursor goes. Without a text box the image is
     * appended, followed by an empty text box.
     */
    public void insertImage(String imagePath) {
        if (lastFocusEdit == null || allLayout.indexOfChild(lastFocusEdit) < 0) {
            addImageViewAtIndex(getLastIndex(), imagePath);
            addEditTextAtIndex(getLastIndex(), "");
            lastFocusEdit.requestFocus();
            return;
        }
        String text = lastFocusEdit.getText().toString();
        int cursor = Math.max(0, Math.min(lastFocusEdit.getSelectionStart(), text.length()));
        String before = text.substring(0, cursor);
        String after = text.substring(cursor);
        int index = allLayout.indexOfChild(lastFocusEdit);
        if (before.isEmpty()) {
            // The cursor is at the start: the image goes above this text box.
            addImageViewAtIndex(index, imagePath);
            EditText edit = (EditText) allLayout.getChildAt(index + 1);
            edit.requestFocus();
            edit.setSelection(0);
            lastFocusEdit = edit;
        } else {
            lastFocusEdit.setText(before);
            addImageViewAtIndex(index + 1, imagePath);
            addEditTextAtIndex(index + 2, after);
            EditText edit = lastFocusEdit;
            edit.requestFocus();
            edit.setSelection(0);
        }
    }

    /**
     * Removes an image, tells the delete listener, and joins the text boxes above and below it.
     */
    private void onImageClose(ImageFrame frame) {
        int index = allLayout.indexOfChild(frame);
        if (index < 0) {
            return;
        }
        allLayout.removeView(frame);
        if (onRtImageDeleteListener != null) {
            onRtImageDeleteListener.onRtImageDelete(frame.imagePath);
        }
        View above = index > 0 ? allLayout.getChildAt(index - 1) : null;
        View below = index < allLayout.getChildCount() ? allLayout.getChildAt(index) : null;
        if (above instanceof EditText && below instanceof EditText) {
            EditText upper = (EditText) above;
            EditText lower = (EditText) below;
            int joinAt = upper.getText().length();
            upper.append(lower.getText());
            allLayout.removeView(lower);
            upper.requestFocus();
            upper.setSelection(joinAt);
            lastFocusEdit = upper;
        }
    }

    /**
     * Gives the images, in order, the paths in imagePaths (for example the uploaded copies); the
     * images shown stay as they are.
     */
    public void setImagePaths(ArrayList<String> imagePaths) {
        if (imagePaths == null) {
            return;
        }
        int i = 0;
        for (int c = 0; c < allLayout.getChildCount() && i < imagePaths.size(); c++) {
            View child = allLayout.getChildAt(c);
            if (child instanceof ImageFrame) {
                ((ImageFrame) child).imagePath = imagePaths.get(i++);
            }
        }
    }

    /** The pieces in order: a text box gives inputStr, an image gives imagePath. */
    public List<EditData> buildEditData() {
        List<EditData> dataList = new ArrayList<>();
        for (int c = 0; c < allLayout.getChildCount(); c++) {
            View child = allLayout.getChildAt(c);
            EditData data = new EditData();
            if (child instanceof EditText) {
                data.inputStr = ((EditText) child).getText().toString();
            } else if (child instanceof ImageFrame) {
                data.imagePath = ((ImageFrame) child).imagePath;
            } else {
                continue;
            }
            dataList.add(data);
        }
        return dataList;
    }

    /** The watcher is put on every text box, present and future. */
    public void addTextChangedListener(TextWatcher watcher) {
        textWatchers.add(watcher);
        for (int c = 0; c < allLayout.getChildCount(); c++) {
            View child = allLayout.getChildAt(c);
            if (child instanceof EditText) {
                ((EditText) child).addTextChangedListener(watcher);
            }
        }
    }

    /** Told when any text box gains or loses focus. */
    public void setOnFocusListener(View.OnFocusChangeListener listener) {
        onFocusListener = listener;
    }

    public void setOnRtImageDeleteListener(OnRtImageDeleteListener listener) {
        onRtImageDeleteListener = listener;
    }

    public void setOnRtImageClickListener(OnRtImageClickListener listener) {
        onRtImageClickListener = listener;
    }

    /** An image piece: the picture and its close button. */
    private class ImageFrame extends FrameLayout {
        String imagePath;

        ImageFrame(Context context, String path) {
            super(context);
            imagePath = path;
            ImageView image = new ImageView(context);
            image.setAdjustViewBounds(true);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setBackgroundColor(Color.parseColor("#F2F2F2"));
            image.setMinimumHeight(dp(120));
            image.setOnClickListener(v -> {
                if (onRtImageClickListener != null) {
                    onRtImageClickListener.onRtImageClick(v, imagePath);
                }
            });
            addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            ImageView close = new ImageView(context);
            close.setImageResource(android.R.drawable.ic_delete);
            close.setOnClickListener(v -> onImageClose(this));
            addView(close, new LayoutParams(dp(28), dp(28), Gravity.TOP | Gravity.END));
            Glide.with(context).load(path).into(image);
        }
    }

    /** One piece of the body: text (inputStr) or an image (imagePath); the other field is null. */
    public static class EditData {
        public String inputStr;
        public String imagePath;
    }

    public interface OnRtImageDeleteListener {
        void onRtImageDelete(String imagePath);
    }

    public interface OnRtImageClickListener {
        void onRtImageClick(View view, String imagePath);
    }
}
