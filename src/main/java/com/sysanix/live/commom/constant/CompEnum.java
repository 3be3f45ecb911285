/*
 * Maps match status codes to labels. The codes and labels match the detail-page enum except for
 * code 8, whose label here is 完场. Lookups walk values() in declaration order, and codes 6 and
 * anything above 13 have no constant.
 */
package com.sysanix.live.commom.constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述: 比赛状态
 */
public enum CompEnum {

    /**
     * 比赛状态
     */
    STATUS0(0,"比赛异常"),
    STATUS1(1,"未开"),
    STATUS2(2,"上半场"),
    STATUS3(3,"中场"),
    STATUS4(4,"下半场"),
    STATUS5(5,"加时赛"),
    STATUS7(7,"点球决战"),
    STATUS8(8,"完场"),
    STATUS9(9,"推迟"),
    STATUS10(10,"中断"),
    STATUS11(11,"腰斩"),
    STATUS12(12,"取消"),
    STATUS13(13,"待定");

    private String value;
    private int key;

    private CompEnum(int key,String value) {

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
     * Returns 13 single-entry maps in declaration order, not one map keyed by code.
     */
    public static List<Map<Integer,String>> queryAll() {

        List<Map<Integer, String>> ceList = new ArrayList<>();

        for (CompEnum ce : values()) {
            Map<Integer, String> map = new HashMap<>();

            map.put(ce.getKey(), ce.getValue());

            ceList.add(map);
        }

        return ceList;
    }

    public static String getValueByKey(int key){
        for (CompEnum ce : values()) {
            if (ce.getKey() == key) {
                return ce.getValue();
            }
        }

        // Returns an empty string for a code with no constant, for example 6 or 14.
        return "";
    }

    public static void main(String[] args) {
        System.out.println(queryAll());
        System.out.println(getValueByKey(1));
    }
}
