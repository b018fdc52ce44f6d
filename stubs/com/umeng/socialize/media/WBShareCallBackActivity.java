// Stand-in for Umeng social's WBShareCallBackActivity: the real one takes the Weibo app's reply;
// no other app replies to the sign-in stand-in, so it closes at once.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
