/*
 * Bottom sheet with three wheels for picking a year, month and day inside an inclusive range,
 * reporting the result through OnConfirmListener. The picked value lives in the mutable date
 * field. setDate copies the caller's Date and calls setDateRange, which fills all three wheels and
 * clamps the selection. After that, the year wheel rebuilds months and days through changeMonth,
 * and the month wheel rebuilds days. setDate must run before the wheels are used, since every
 * listener writes into date.
 */
package com.sysanix.live.widget.bottompopumenu;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sysanix.live.R;
import com.sysanix.live.utils.DateUtils;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.utils.Utils;
import com.shengrendan.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateSelectPopupWindow extends BottomPopupMenu {

    private final String TAG = getClass().getSimpleName();
    /**
     * Default bounds of the selectable range; months and days in every Date here are 1-based.
     */
    private Date startDate = new Date(2018, 1, 1);
    private Date endDate = getCurrentDate();
    private List<String> years = new ArrayList<>();
    private List<String> months = new ArrayList<>();
    private List<String> days = new ArrayList<>();
    private Date date;      //选中的或默认的日期

    /**
     * Assigned in helpYourself from the base constructor; they carry no initializer, so they are
     * not reset once that constructor returns.
     */
    private WheelView yearWheel,monthWheel,dayWheel;
    private OnConfirmListener onConfirmListener;

    public DateSelectPopupWindow (Context mContext) {
       super(mContext);
    }


    @Override
    protected void helpYourself () {

        TextView cancel,confirm;
        cancel =  findViewById(R.id.tv_cancel);
        confirm = findViewById(R.id.tv_confirm);
        yearWheel = findViewById(R.id.wheel_year);
        monthWheel = findViewById(R.id.wheel_month);
        dayWheel = findViewById(R.id.wheel_day);

        if (cancel != null) {
            cancel.setOnClickListener(v -> dismiss());
        }

        if (confirm != null) {
            // Dismisses first, then passes the listener the internal date object itself rather
            // than a copy.
            confirm.setOnClickListener(v -> {
                dismiss();
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm (getSelectedDate());
                }
            });
        }

        initWheel(yearWheel, monthWheel, dayWheel);

        // Labels carry a suffix character that is stripped before parsing. A year change then
        // rebuilds months, and through them days, for the new year's bounds.
        yearWheel.setOnItemSelectListener(index -> {  //这里都去除中文
            date.year = Utils.parseInt(years.get(index).replace("年", ""));
            changeMonth ();
        });

        monthWheel.setOnItemSelectListener(index -> {
            date.month = Utils.parseInt(months.get(index).replace("月", ""));
            changeDay ();
        });

        dayWheel.setOnItemSelectListener(index -> {
            date.day = Utils.parseInt(days.get(index).replace("日", ""));
        });

    }

    /**
     * Rebuilds the day wheel for date.year and date.month and always resets to the first allowed
     * day. Example: the start bound is day 10 of this month, so startDay is 9, the labels run from
     * 10日 up, and date.day becomes 10.
     */
    private void changeDay () {

        //获取当前月份的日期范围限制
        int startDay = 0;
        // The last day comes from DateUtils and is replaced only in the end bound's own month.
        int endDay = DateUtils.getMonthLastDay(date.year, date.month);

        if (startDate.year == date.year && date.month == startDate.month) {
            startDay = startDate.day - 1;
        }

        if (endDate.year == date.year && date.month == endDate.month) {
            endDay = endDate.day;
        }

        days.clear();
        for (int i = startDay; i < endDay; i ++) {
            days.add((i + 1) + "日");
        }
        dayWheel.setItems(days, 0);
        date.day = startDay + 1;
    }

    /**
     * Rebuilds months for date.year, keeping date.month if it is still in range, otherwise falling
     * back to the first allowed month, then rebuilds days. Example: the year starts at month 3 and
     * date.month is 5, giving wheel index 5 − 3 = 2.
     */
    private void changeMonth () {
        int endMonth = DateUtils.getYearLastMonth(date.year);
        int startMonth = 0;

        if (startDate.year == date.year) {
            startMonth = startDate.month - 1;
        }
        if (endDate.year == date.year) {
            endMonth = endDate.month;
        }

        months.clear();
        int firstMonthIndex = startMonth + 1;
        // Holds a month number; the wheel index is selectMonthIndex − firstMonthIndex.
        int selectMonthIndex = firstMonthIndex;
        for (int i = startMonth; i < endMonth; i ++) {
            months.add((i + 1) + "月");
            if (date != null && date.month == i+1) {
                selectMonthIndex = i + 1;
            }
        }
        monthWheel.setItems(months, selectMonthIndex - firstMonthIndex);
        date.month = selectMonthIndex;

        changeDay ();
    }

    /**
     * 设置日期选择范围，选择范围之外的日期无法选择，传入null则不做处理
     * @param startDate Date 起始日期
     * @param endDate Date 终止日期
     */
    private void setDateRange (Date startDate, Date endDate) {
        // Null bounds leave the current range and wheels untouched.
        if (startDate == null || endDate == null) {
            Log.w(TAG, "置起始和终止时间 错误");
            return;
        }

        this.startDate = startDate;
        this.endDate = endDate;

        years.clear();

        // Holds a year, not an index; it stays at the start year when date.year is outside the
        // range. Example: years Y..Y+2 with date.year Y+1 give wheel index 1.
        int selectYearIndex = startDate.year;
        for (int i = startDate.year; i <= endDate.year; i ++) {
            years.add(i + "年");
            if (date != null && date.year == i) {
                selectYearIndex = i;
            }
            Log.w(TAG, "年 选择区间" + i + "年");
        }
        Log.w(TAG, "年 选择的" + selectYearIndex + "年；索引：" + (selectYearIndex - startDate.year));
        yearWheel.setItems(years, selectYearIndex - startDate.year);
        date.year = selectYearIndex;

        //设置月选择范围
        int startMonth = 0;
        int endMonth = DateUtils.getYearLastMonth(selectYearIndex);

        if (startDate.year == selectYearIndex) {
            startMonth = startDate.month - 1;
        }


        if (endDate.year == selectYearIndex) {
            endMonth = endDate.month;
        }


        months.clear();
        int firstMonthIndex = startMonth + 1;
        int selectMonthIndex = firstMonthIndex;
        for (int i = startMonth; i < endMonth; i ++) {
            months.add((i + 1) + "月");
            if (date != null && date.month == i+1) {
                selectMonthIndex = i + 1;
            }
            Log.w(TAG, "月 选择区间" + (i+1) + "月");
        }
        Log.w(TAG, "月 选择的" + selectMonthIndex + "月；索引：" + (selectMonthIndex - firstMonthIndex));
        monthWheel.setItems(months, selectMonthIndex - firstMonthIndex);
        date.month = selectMonthIndex;

        //设置日选择范围
        int startDay = 0;

        int endDay = DateUtils.getMonthLastDay(selectYearIndex, selectMonthIndex);

        if (startDate.year == selectYearIndex && selectMonthIndex == startDate.month) {
            startDay = startDate.day - 1;
        }

        if (endDate.year == selectYearIndex && selectMonthIndex == endDate.month) {
            endDay = endDate.day;
        }

        days.clear();
        // Holds a day number. The wheel index also subtracts 1 because startDay is a 0-based
        // offset. Example: startDay 9 and date.day 12 give index 2.
        int selectDayIndex = startDay + 1;
        for (int i = startDay; i < endDay; i ++) {
            days.add((i + 1) + "日");
            if (date != null && date.day == i+1) {
                selectDayIndex = i + 1;
            }
            Log.w(TAG, "日 选择区间" + (i+1) + "日");
        }
        Log.w(TAG, "日 选择的" + selectDayIndex + "日；索引：" + (selectDayIndex - startDay));
        dayWheel.setItems(days, selectDayIndex - startDay - 1);
        date.day = selectDayIndex;
    }

    /**
     * 设置日期，并指定日期范围
     * @param date Date
     * @param startDate Date
     * @param endDate Date
     */
    public void setDate (Date date, Date startDate, Date endDate) {
        // Copies the argument, so wheel edits never change the caller's object.
        this.date = new Date(date.year, date.month, date.day);
        setDateRange(startDate, endDate);
    }

    /**
     * 设置日期，使用当前的日期范围
     * @param date 日期
     */
    public void setDate (Date date) {
        this.date = new Date(date.year, date.month, date.day);
        setDateRange(startDate, endDate);
    }

    private Date getSelectedDate() {

        return date;
    }

    /**
     * Applies identical sizing, divider and colour settings to every wheel passed in.
     */
    private void initWheel (WheelView... wheels) {
        if (wheels != null && wheels.length > 0) {
            for (WheelView wheel :
                    wheels) {
                wheel.setVisibleItemCount(7);
                wheel.setOffset(3);
                wheel.setTextSize(17);
                wheel.setCycleDisable(true);  //不循环
                wheel.setGravity(Gravity.CENTER);
                WheelView.DividerConfig config = new WheelView.DividerConfig();
                config.setRatio(0f);
                wheel.setDividerConfig(config);
                wheel.setUseWeight(true);
                wheel.setDividerColor(ResourceUtils.getColorById(R.color.color_divider_picker));
                wheel.setTextColor(ResourceUtils.getColorById(R.color.color_normal_picker),
                        ResourceUtils.getColorById(R.color.color_fouces_picker));

            }

        }

    }

    /**
     * 获取当前日期
     */
    private Date getCurrentDate () {
        Calendar calendar = Calendar.getInstance();

        // Calendar.MONTH is 0-based, so 1 is added to match the 1-based months used here.
        return new Date(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected View createView () {

        return LayoutInflater.from(getContext()).inflate(R.layout.popu_window_date_select, null, false);
    }

    public void setOnConfirmListener (OnConfirmListener listener) {
        this.onConfirmListener = listener;
    }

    public interface OnConfirmListener{

        void onConfirm(Date date);
    }




    /**
     * Plain year/month/day holder; its fields are package-visible so the popup edits them in
     * place.
     */
    public static class Date{
        int year, month, day;

        public Date (int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public int getYear () {
            return year;
        }

        public int getMonth () {
            return month;
        }

        public int getDay () {
            return day;
        }

        @NonNull
        @Override
        public String toString () {
            return "Date{" +
                    "year=" + year +
                    ", month=" + month +
                    ", day=" + day +
                    '}';
        }
    }
}
