package com.sysanix.live.socket.entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Football score frame from the socket; data is itself a JSON string holding a MsgBean, which the
 * receiver parses and keeps in beanData.
 */
public class SocketMsg {

    private String data;

    /**
     * beanData is skipped by JSON in both directions, so only data is sent and parsed; beanData
     * stays null until setBeanData is called.
     */
    @JSONField(serialize = false, deserialize = false)
    private MsgBean beanData;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public MsgBean getBeanData() {
        return beanData;
    }

    public void setBeanData(MsgBean beanData) {
        this.beanData = beanData;
    }

    @Override
    public String toString() {
        return "SocketMsg{" +
                "data='" + data + '\'' +
                ", beanData=" + beanData +
                '}';
    }
}
