// Stand-in for Umeng social's WXCallbackActivity: the real one takes the WeChat app's reply; no
// other app replies to the sign-in stand-in, so it closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
