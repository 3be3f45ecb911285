/*
 * Wraps the menu reply in two levels, so the switches are reached through getData().getMenu().
 * Each level stays null unless something sets it.
 */
package com.sysanix.live.entity;

/**
 * 菜单开关：{code, message, data:{menu:{...}}}, cached as raw JSON by MenuUtil.
 */
public class MenuRes {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private MenuBean menu;

        public MenuBean getMenu() {
            return menu;
        }

        public void setMenu(MenuBean menu) {
            this.menu = menu;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "menu=" + menu +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Nests the DataBean and MenuBean output through string concatenation, which prints the
        // word null for a missing data or menu instead of throwing.
        return "MenuRes{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
