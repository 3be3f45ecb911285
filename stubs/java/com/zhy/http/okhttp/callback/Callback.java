// Stand-in for okhttputils' Callback (com.zhy:okhttputils): the answer of one request, delivered
// on the main thread (onBefore runs on the thread that executes the call).
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Lacks the library's onAfter hook.
 */
public abstract class Callback<T> {

    public void onBefore(Request request, int id) {
    }

    /** Upload progress of a form post with files: progress 0..1 of total bytes. */
    public void inProgress(float progress, long total, int id) {
    }

    /** Runs on the network thread and turns the response into the value given to onResponse. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
