/*
 * Maps match status codes to the labels used on the detail page, with lookup by code and a list of
 * every pair; both walk values() in declaration order. The codes run from 0 to 13 but skip 6.
 */
package com.sysanix.live.commom.constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述: 详情页比赛状态
 */
public enum CompDetailEnum {

    /**
     * 比赛状态
     */
    STATUS0(0,"比赛异常"),
    STATUS1(1,"未开"),
    STATUS2(2,"上半场"),
    STATUS3(3,"中场"),
    STATUS4(4,"下半场"),
    STATUS5(5,"加时赛"),
    /**
     * Code 7 directly follows code 5, so getValueByKey(6) returns an empty string.
     */
    STATUS7(7,"点球决战"),
    STATUS8(8,"完"),
    STATUS9(9,"推迟"),
    STATUS10(10,"中断"),
    STATUS11(11,"腰斩"),
    STATUS12(12,"取消"),
    STATUS13(13,"待定");

    private String value;
    private int key;

    private CompDetailEnum(int key,String value) {

        this.value = value;
        this.key = key;
    }

    public int getKey() {
        return key;
    }

    /**
     * Changes the key on the shared constant, and every later lookup in the process sees the
     * change.
     */
    public void setKey(int key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Builds 13 one-entry maps, one per constant, in declaration order.
     */
    public static List<Map<Integer,String>> queryAll() {

        List<Map<Integer, String>> ceList = new ArrayList<>();

        for (CompDetailEnum ce : values()) {
            Map<Integer, String> map = new HashMap<>();

            map.put(ce.getKey(), ce.getValue());

            ceList.add(map);
        }

        return ceList;
    }

    public static String getValueByKey(int key){
        for (CompDetailEnum ce : values()) {
            if (ce.getKey() == key) {
                return ce.getValue();
            }
        }

        // Any code with no constant, such as 6 or 14, gives an empty string rather than null.
        return "";
    }

    public static void main(String[] args) {
        System.out.println(queryAll());
        System.out.println(getValueByKey(1));
    }
}
