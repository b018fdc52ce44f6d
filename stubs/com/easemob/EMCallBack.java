// Stand-in for the EaseMob chat SDK 2.x's EMCallBack (the SDK is not served): the result of a
// chat client call.
package com.easemob;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
