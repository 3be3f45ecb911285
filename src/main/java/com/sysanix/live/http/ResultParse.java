package com.sysanix.live.http;

/**
 * Turns a response body into the caller's entity.
 */
public interface ResultParse<T> {

    /**
     * Gets the raw response body, before any code check.
     */
    T parse(String responseText);
}
