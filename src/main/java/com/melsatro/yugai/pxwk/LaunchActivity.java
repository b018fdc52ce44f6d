/*
 * A splash screen that fades in the logo, waits one second, then chooses the next screen from
 * flags stored through Utils.takeData. If the "guide" flag is not "yes", it opens the guide. If
 * "launch" is "yes", it logs in again with saved credentials: by openid when "escrow" is "yes",
 * otherwise by phone and password. In every other case it opens MainActivity. Every route leaves
 * through the overridden startActivity, which also finishes this activity, so the splash never
 * stays in the back stack.
 */
package com.melsatro.yugai.pxwk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melsatro.yugai.pxwk.entity.UserBean;
import com.melsatro.yugai.pxwk.http.RequestCallback;
import com.melsatro.yugai.pxwk.util.ApiConfig;
import com.melsatro.yugai.pxwk.util.App;
import com.melsatro.yugai.pxwk.util.Utils;

import org.json.JSONObject;

public class LaunchActivity extends Activity {
    private static final String TAG = "LaunchActivity";
    @Bind(R.id.img_launch)
    ImageView mImgLaunch;
    @Bind(R.id.iv_logo)
    ImageView mIvLogo;
    @Bind(R.id.iv_title)
    ImageView mIvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        ButterKnife.bind(this);
        startLogoAnimation();
        // The Handler is created on the main thread, so the Runnable runs there after 1000 ms, the
        // same length as the logo fade.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "等待跳过");
                // The user left with back meanwhile: nothing is started.
                if (isFinishing()) return;
                // A missing guide flag and any value other than "yes" both count as a first run.
                if (Utils.takeData(LaunchActivity.this, "guide") == null || !Utils.takeData(LaunchActivity.this, "guide").equals("yes"))
                    startActivity(new Intent(LaunchActivity.this, GuideActivity.class));
                else if (Utils.takeData(LaunchActivity.this, "launch") != null && Utils.takeData(LaunchActivity.this, "launch").equals("yes"))
                    if (Utils.takeData(LaunchActivity.this, "escrow") != null && Utils.takeData(LaunchActivity.this, "escrow").equals("yes")) {
                        loginWithOpenId();
                    } else {
                        loginWithPassword();
                    }
                else startActivity(new Intent(LaunchActivity.this, MainActivity.class));
            }
        }, 1000);
    }

    private void loginWithOpenId() {
        // Both login paths treat results the same way. Success stores the user in App, passes its
        // id to loginMessage and opens MainActivity. An error answer shows the message but still
        // opens MainActivity. A failed request opens LoginActivity instead.
        Utils.OkHttp("user_info", ApiConfig.getUrl("OtherLogin"), new RequestCallback() {
            @Override
            public void onSuccee(String msg, JSONObject json) {
                // The whole response object is read as the user record.
                UserBean userBean = Utils.jsonBean(json, UserBean.class);
                App.getInstance().setUserBean(userBean);
                App.getInstance().loginMessage(userBean.getId() + "");
                startActivity(new Intent(LaunchActivity.this, MainActivity.class));
            }

            @Override
            public void onAbnorma(int code, String message) {
                Toast.makeText(LaunchActivity.this, message, Toast.LENGTH_SHORT).show();
                startActivity(new Intent(LaunchActivity.this, MainActivity.class));
            }

            @Override
            public void onFail() {
                startActivity(new Intent(LaunchActivity.this, LoginActivity.class));
            }
        }, "Openid", Utils.takeData(this, "openid"), "otherLoginType", Utils.takeData(this, "type"));
    }

    private void loginWithPassword() {
        // Sends the phone and password saved under the keys "phone" and "password".
        Utils.OkHttp("user_info", ApiConfig.getUrl("Login"), new RequestCallback() {
            @Override
            public void onSuccee(String msg, JSONObject json) {
                UserBean userBean = Utils.jsonBean(json, UserBean.class);
                App.getInstance().setUserBean(userBean);
                App.getInstance().loginMessage(userBean.getId() + "");
                startActivity(new Intent(LaunchActivity.this, MainActivity.class));
            }

            @Override
            public void onAbnorma(int code, String message) {
                Toast.makeText(LaunchActivity.this, message, Toast.LENGTH_SHORT).show();
                startActivity(new Intent(LaunchActivity.this, MainActivity.class));
            }

            @Override
            public void onFail() {
                startActivity(new Intent(LaunchActivity.this, LoginActivity.class));
            }
        }, "loginName", Utils.takeData(this, "phone"), "pwd", Utils.takeData(this, "password"));
    }


    private void startLogoAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0F);
        // One second, the same as the delay before leaving, so the fade finishes before the next
        // screen opens.
        alphaAnimation.setDuration(1000);
        // Keeps the logo fully visible after the fade ends instead of snapping back to
        // transparent.
        alphaAnimation.setFillAfter(true);
        mIvLogo.setAnimation(alphaAnimation);
    }

    @Override
    public void startActivity(Intent intent) {
        // Every start is followed by finish, so each way out of the splash removes it from the
        // back stack.
        super.startActivity(intent);
        finish();
        // Set after the start and the finish, so that the fade is what they use.
        overridePendingTransition(R.anim.fade, R.anim.hold);
    }
}
