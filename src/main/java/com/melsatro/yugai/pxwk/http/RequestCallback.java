/*
 * Receives a request's outcome: subclasses must handle success and abnormal status, while failure
 * and abnormal status with data do nothing unless overridden.
 */
package com.melsatro.yugai.pxwk.http;

import org.json.JSONObject;

public abstract class RequestCallback {

    public void onFail() {
        // 请求失败
    }

    public abstract void onSuccee(String message, JSONObject object);
    public abstract void onAbnorma(int status, String message);
    public void onAbnormaData(int status, JSONObject object) {
        // 异常状态附带返回的数据
    }

}
