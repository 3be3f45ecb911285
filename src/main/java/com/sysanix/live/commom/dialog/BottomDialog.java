/*
 * Shows a one- or two-column options picker from the pickerview library at the bottom of an
 * activity and reports the picked indexes and strings. Both show overloads go through initBuilder,
 * which builds, fills and shows a new picker on each call. The last picker built is kept in a
 * static field so that dismiss can close it.
 */
package com.sysanix.live.commom.dialog;

import android.app.Activity;
import android.graphics.Color;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.sysanix.live.R;

import java.util.ArrayList;
import java.util.List;

public class BottomDialog {
    /**
     * Holds only the most recently built picker; earlier ones can no longer be dismissed through
     * this class.
     */
    private static OptionsPickerView pvOptions;

    public interface BottomDialogInterface {
        void onSelected(int options1, int options2, String data01, String data02);
    }

    public static void show(Activity activity, List<String> data01, List<ArrayList<String>> data02, int selected1, int selected2, BottomDialogInterface bottomDialogInterface) {
        initBuilder(activity, data01, data02, selected1, selected2, bottomDialogInterface);
    }

    public static void show(Activity activity, List<String> data01, List<ArrayList<String>> data02, BottomDialogInterface bottomDialogInterface) {
        // Starts with the first item of each column selected.
        initBuilder(activity, data01, data02, 0, 0, bottomDialogInterface);
    }

    public static void initBuilder(Activity activity, List<String> data01, List<ArrayList<String>> data02, int selected1, int selected2, BottomDialogInterface bottomDialogInterface) {
        pvOptions = new OptionsPickerBuilder(activity, (options1, options2, options3, v) -> {
            String secondString = "";
            String firstString = "";

            // The first string is read only when data01 has items. data02 is read only when
            // options1 and options2 fall inside it; otherwise that string stays empty. Example:
            // data02 with 2 lists and options1 = 3 yields an empty second string.
            if (data01 != null && data01.size() != 0) {
                firstString = data01.get(options1);
            }
            if (data02 != null && data02.size() > options1 && data02.get(options1) != null && data02.get(options1).size() > options2) {
                secondString = data02.get(options1).get(options2);
            }

            bottomDialogInterface.onSelected(options1, options2, firstString, secondString);
        })
                .setSubmitText("确定")
                .setCancelText("取消")
                .setSubCalSize(15)
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(selected1, selected2)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(activity.getResources().getColor(R.color.colorPrimaryBg))
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(activity.getResources().getColor(R.color.colorPrimaryTextDark))
                .setSubmitColor(activity.getResources().getColor(R.color.cyan_ml))
                .setTextColorCenter(Color.BLACK)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .build();

        // A null data02 gives a single-column picker.
        if (data02 != null) {
            pvOptions.setPicker(data01, data02);
        } else {
            pvOptions.setPicker(data01);
        }
        pvOptions.show();
    }

    public static void dismiss() {
        if (pvOptions != null && pvOptions.isShowing()) {
            pvOptions.dismiss();
        }
    }
}
