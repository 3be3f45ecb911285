package com.sysanix.live.imformation.channel.entity;

/**
 * 保存订阅频道的请求体: {deviceId, columnIds}; columnIds is the comma-joined column numbers in
 * display order.
 */
public class ChannelSave {

    private String deviceId;
    /**
     * For example, columns 3, 7 and 12 shown in that order give "3,7,12".
     */
    private String columnIds;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getColumnIds() {
        return columnIds;
    }

    public void setColumnIds(String columnIds) {
        this.columnIds = columnIds;
    }
}
