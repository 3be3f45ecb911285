package com.sysanix.live.group.constant;

/**
 * 群组操作：群组 socket 推送 sysType 为 3 的消息时，msgType 为这里的 key；
 * 对群成员禁言、取消禁言时 /chat/group/member/action 的 type 也取这里的 key。
 */
public enum GroupActionEnum {

    /**
     * Keys are sent over the wire and skip 2. Use getKey(), never ordinal(), when building a type
     * or reading a msgType.
     */
    NO_TALK(1, "禁言"),
    GROUP_CANCEL_TALK(3, "取消禁言"),
    NO_ALL_TALK(4, "全体禁言"),
    GROUP_CANCEL_ALL_TALK(5, "取消全体禁言");

    private int key;
    private String value;

    GroupActionEnum(int key, String value) {
        this.key = key;
        this.value = value;
    }

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
