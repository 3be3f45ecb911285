package com.sysanix.live.http;

/**
 * Result of a BaseRequest call: onSucceed for code 200, onFailed with the server's code and message
 * (or an ErrorCode value for network and parse errors).
 */
public interface RequestCallback<T> {

    /**
     * Called only for a response with code 200, holding the parsed entity.
     */
    void onSucceed(T t);

    void onFailed(int code, String message);

    void onError();
}
