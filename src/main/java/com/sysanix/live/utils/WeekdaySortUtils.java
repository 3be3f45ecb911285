/*
 * Builds seven day labels that start from today. getWeekdays reads Calendar's DAY_OF_WEEK (1
 * Sunday to 7 Saturday) and gets from getOrderedWeekdaysByCurrent the days from today to Saturday,
 * followed by Sunday up to yesterday. It maps each number to its label and renames the first one
 * 今天.
 */
package com.sysanix.live.utils;

import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class WeekdaySortUtils {


    /**
     * 以今天为起点，返回按顺序排列的一周七天名称，第一个元素为“今天”
     * 周列表 weekdays.length = 7
     * 周日 周一 周二 周三 周四 周五 周六
     *
     * @return
     */
    public static String[] getWeekdays() {
        String[] weekdays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        List<String> week = new ArrayList<>();

        Calendar cal = Calendar.getInstance();
        int index = cal.get(Calendar.DAY_OF_WEEK);
        Set<Integer> set = getOrderedWeekdaysByCurrent(index);
        ViseLog.d("" + set.toString());
        // position - 1 turns 1 to 7 into indexes 0 to 6. Example: Wednesday is 4, which gives
        // 4,5,6,7,1,2,3, so the labels run 周三 to 周六 and then 周日 to 周二, with 周三 replaced by 今天.
        for (int position : set) {
            week.add(weekdays[position - 1]);
        }
        //替换第一个元素为当前日期
        week.set(0, "今天");

        String[] data = new String[7];
        for (int i = 0; i < week.size(); i++) {
            data[i] = week.get(i);
        }
        return data;
    }

    /**
     * Throws for values outside 1 to 7. The LinkedHashSet keeps insertion order, today's part
     * first and then the rest. Within each part the order comes from a HashSet, which in the
     * standard implementation iterates the Integers 1 to 7 in ascending order because an Integer
     * hashes to its own value.
     */
    public static Set<Integer> getOrderedWeekdaysByCurrent(Integer weekRealTimeDay){
        Set<Integer> weekDatas = new LinkedHashSet<>();
        //PS：获取 Calendar.DAY_OF_WEEK 默认返回的数字1~7分别代表周日~周六
        if (weekRealTimeDay < 1 || weekRealTimeDay >7 ){
            throw new RuntimeException("weekday should be between 1 to 7");
        }
        final Set<Integer> ahead = getWeekdaysAhead(weekRealTimeDay);
        final Set<Integer> rear = getWeekdaysRear(weekRealTimeDay);
        weekDatas.addAll(ahead);
        weekDatas.addAll(rear);
        return weekDatas;
    }

    /**
     * 获取本周中今天之前的日期
     * @param weekRealTimeDay
     * @return
     */
    private static Set<Integer> getWeekdaysRear(int weekRealTimeDay){
        Set<Integer> rears = new HashSet<>();
        for (int i = 1; i < weekRealTimeDay; i++) {
            rears.add(i);
        }
        return rears;
    }

    /**
     * 获取本周中今天及之后的日期
     * @param weekRealTimeDay
     * @return
     */
    private static Set<Integer> getWeekdaysAhead(int weekRealTimeDay){
        Set<Integer> aheads = new HashSet<>();
        for (int i = weekRealTimeDay; i < 8; i++) {
            aheads.add(i);
        }
        return aheads;
    }
}
