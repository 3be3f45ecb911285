/*
 * Maps basketball match status codes 0 to 15 to display labels. getValueByKey looks up the label
 * for a code, and queryAll lists every pair. Both walk values() in declaration order.
 */
package com.sysanix.live.commom.constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述: 篮球数据
 */
public enum BBCompEnum {

    /**
     * 比赛状态
     */
    STATUS0(0,"比赛异常"),
    STATUS1(1,"未开"),
    STATUS2(2,"1st"),
    STATUS3(3,"1st 完"),
    STATUS4(4,"2nd"),
    STATUS5(5,"2nd 完"),
    /**
     * This constant carries code 6 even though its name does not say so; look statuses up by key,
     * not by constant name.
     */
    STATUS5_1(6,"3rd"),
    STATUS7(7,"3rd 完"),
    STATUS8(8,"4th"),
    STATUS9(9,"加时"),
    STATUS10(10,"完场"),
    STATUS11(11,"中断"),
    STATUS12(12,"取消"),
    STATUS13(13,"推迟"),
    STATUS14(14,"腰斩"),
    STATUS15(15,"待定");

    private String value;
    private int key;

    private BBCompEnum(int key,String value) {

        this.value = value;
        this.key = key;
    }

    public int getKey() {
        return key;
    }

    /**
     * Changes the key on the shared constant, and every later getValueByKey call in the process
     * sees the new key.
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
     * Gives each constant its own one-entry map, so the result is 16 maps in declaration order
     * rather than one combined map.
     */
    public static List<Map<Integer,String>> queryAll() {

        List<Map<Integer, String>> ceList = new ArrayList<>();

        for (BBCompEnum ce : values()) {
            Map<Integer, String> map = new HashMap<>();

            map.put(ce.getKey(), ce.getValue());

            ceList.add(map);
        }

        return ceList;
    }

    /**
     * Returns an empty string, never null, for a code with no constant, such as 16 or -1.
     */
    public static String getValueByKey(int key){
        for (BBCompEnum ce : values()) {
            if (ce.getKey() == key) {
                return ce.getValue();
            }
        }

        return "";
    }

    public static void main(String[] args) {
        System.out.println(queryAll());
        System.out.println(getValueByKey(1));
    }
}
