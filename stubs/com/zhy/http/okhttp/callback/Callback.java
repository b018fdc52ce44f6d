// Stand-in for okhttputils' Callback (the 2.x form without request ids): turns the response into T
// on the network thread; onError/onResponse/inProgress run on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {
    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);

    /** Download progress: the fraction received (0..1) and the total length. */
    public void inProgress(float progress, long total) {
    }
}
