package com.sysanix.live.http;

/**
 * RequestCallback for uploads, which also reports the upload progress.
 */
public interface UploadCallback<T> extends RequestCallback<T> {

    /**
     * Called during the upload, before onSucceed or onFailed.
     */
    void inProgress(float progress, long total, int id);
}
