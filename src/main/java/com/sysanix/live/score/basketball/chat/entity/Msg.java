package com.sysanix.live.score.basketball.chat.entity;

/**
 * One line of a match chat room: who, what, and its type (1 welcome, 2 another user, 3 myself,
 * 4 reply; see MsgAdapter).
 */
public class Msg {
    private String name;
    private String content;
    private int type;

    /**
     * type takes the codes 1 to 4 listed in the class comment. Nothing here checks the range, so
     * any other int is stored as given.
     */
    public Msg(String name, String content, int type) {
        this.name = name;
        this.content = content;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
