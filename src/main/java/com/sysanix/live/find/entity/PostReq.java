package com.sysanix.live.find.entity;

import java.io.File;
import java.util.List;

/**
 * 发现 发帖: title and content go in the query string, the files as the multipart upload.
 */
public class PostReq {
    /**
     * Plain holder only. Nothing here checks that the title, content or files are set before the
     * request is built.
     */
    private String title;
    private String content;
    private List<File> files;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<File> getFiles() {
        return files;
    }

    public void setFiles(List<File> files) {
        this.files = files;
    }
}
