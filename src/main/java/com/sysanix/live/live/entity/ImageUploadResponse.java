package com.sysanix.live.live.entity;

import com.sysanix.live.score.basketball.chat.entity.BaseExtBean;
import java.util.List;

/**
 * 图片上传结果 (data of /api/upload/upload)：上传后的图片地址
 */
public class ImageUploadResponse extends BaseExtBean {

    /**
     * Addresses of the uploaded images. Check for null or empty before reading the first entry.
     */
    private List<String> list;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

}
