/*
 * Holds a WebSocket address and its chat token as strings with plain accessors, and prints both
 * for logging.
 */
package com.sysanix.live.live.entity;

import com.sysanix.live.score.basketball.chat.entity.BaseExtBean;

/**
 * 直播间聊天/开播提醒的WebSocket地址 (data of /api/chat/info, /api/chat/matchWsInfo)
 */
public class SocketEntity extends BaseExtBean {

    private String url; // ws地址
    private String token; // 聊天token

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Produces SocketEntity{url='…', token='…'}, with "null" inside the quotes for any field that
     * has not been set.
     */
    @Override
    public String toString() {
        return "SocketEntity{" +
                "url='" + url + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
