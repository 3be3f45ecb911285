// Stand-in for PickerView's com.bigkoo.pickerview.view.OptionsPickerView (not served by any
// registry): a dialog at the bottom of the screen with a cancel/confirm bar over one or two linked
// columns (framework NumberPickers). Confirm tells the builder's listener the chosen rows.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    private final OptionsPickerBuilder options;
    private final Dialog dialog;
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private List<T> items1 = new ArrayList<>();
    private List<List<T>> items2;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        options = builder;
        Context context = builder.context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        wheel1 = newWheel(context);
        wheel2 = newWheel(context);
        wheel2.setVisibility(View.GONE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        // dividerColor, textColorTitle and isCenterLabel from the builder are never read here, so
        // the dividers keep NumberPicker's look; PickerView's own view applies them.
        bar.setBackgroundColor(builder.bgColorTitle);
        TextView cancel = barButton(context, builder.textContentCancel, builder.textColorCancel);
        cancel.setOnClickListener(v -> dismiss());
        TextView submit = barButton(context, builder.textContentConfirm, builder.textColorConfirm);
        submit.setOnClickListener(v -> {
            if (options.optionsSelectListener != null) {
                int o2 = wheel2.getVisibility() == View.VISIBLE ? wheel2.getValue() : 0;
                // The third index is always 0 because this stub offers at most two columns and no
                // three-list setPicker, whereas PickerView's own view reports the third wheel's
                // row.
                options.optionsSelectListener.onOptionsSelect(wheel1.getValue(), o2, 0, v);
            }
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setBackgroundColor(builder.bgColorWheel);
        wheels.addView(wheel1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        wheels.addView(wheel2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (items2 != null) {
                fillWheel2(newVal, options.isRestoreItem ? 0 : wheel2.getValue());
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView barButton(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.textSizeSubmitCancel);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        button.setPadding(pad, pad, pad, pad);
        return button;
    }

    private NumberPicker newWheel(Context context) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setWrapSelectorWheel(false);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Text colour and size are set only on API 29 and up, where NumberPicker has these
        // setters, so below that the wheels keep the platform style; PickerView's own wheel
        // applies them on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextColor(options.textColorCenter);
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.textSizeContent,
                    context.getResources().getDisplayMetrics()));
        }
        return wheel;
    }

    private static void fill(NumberPicker wheel, List<?> items, int selected) {
        String[] labels = new String[Math.max(1, items == null ? 0 : items.size())];
        labels[0] = "";
        for (int i = 0; items != null && i < items.size(); i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        // The labels must be swapped with the range collapsed, or NumberPicker reads past them.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(Math.max(0, Math.min(selected, labels.length - 1)));
    }

    private void fillWheel2(int option1, int selected) {
        List<T> column = items2 != null && option1 < items2.size() ? items2.get(option1) : null;
        fill(wheel2, column, selected);
    }

    /** One column. */
    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    /** Two linked columns: options2Items holds the second column for each row of the first. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        items1 = options1Items == null ? new ArrayList<>() : options1Items;
        items2 = options2Items;
        fill(wheel1, items1, options.option1);
        if (items2 != null) {
            wheel2.setVisibility(View.VISIBLE);
            fillWheel2(wheel1.getValue(), options.option2);
        } else {
            wheel2.setVisibility(View.GONE);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
