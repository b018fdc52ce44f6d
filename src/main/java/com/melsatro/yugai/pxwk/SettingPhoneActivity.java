/*
 * Binds a security phone number to the logged-in account using an SMS code. The user enters a
 * number and taps the timer button, which validates it, starts a countdown and requests a code.
 * The user then enters the code and confirms; the confirm button stays disabled until both fields
 * hold text. On success the server's user data replaces the cached user. The activity then
 * finishes with a result code that its caller can use to refresh.
 */
package com.melsatro.yugai.pxwk;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsatro.yugai.pxwk.entity.UserBean;
import com.melsatro.yugai.pxwk.http.RequestCallback;
import com.melsatro.yugai.pxwk.util.ApiConfig;
import com.melsatro.yugai.pxwk.util.App;
import com.melsatro.yugai.pxwk.util.CountDownButtonHelper;
import com.melsatro.yugai.pxwk.util.Utils;

import org.json.JSONObject;

public class SettingPhoneActivity extends BaseActivity implements TextWatcher {

    private static final String LOG_TAG = "SettingPhoneActivity";
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.et_verification)
    EditText mEtVerification;
    @Bind(R.id.bt_time)
    Button mBtTime;
    @Bind(R.id.bt_confirm)
    Button mBtConfirm;
    /**
     * Created in onCreate from the bound timer button. It is started when a code is requested and
     * stopped when that request fails, so the button can be used again.
     */
    CountDownButtonHelper countDownHelper;

    @Override
    int getLayoutId() {
        return R.layout.activity_setting_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        // One watcher serves both fields, because afterTextChanged checks them together.
        mEtPhone.addTextChangedListener(this);
        mEtVerification.addTextChangedListener(this);

        countDownHelper = new CountDownButtonHelper(mBtTime);
    }

    @OnClick({R.id.bt_time, R.id.bt_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_time:
                // The countdown starts before the request is sent, so the button is locked while
                // the request is in flight. An invalid number only shows a toast.
                if (Utils.isPhoneNumberValid(mEtPhone.getText().toString())) {
                    countDownHelper.start();
                    sendVerificationCode();
                } else
                    Toast.makeText(SettingPhoneActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                break;
            case R.id.bt_confirm:
                bindPhone();
                break;
        }
    }

    private void bindPhone() {
        // The entered code and number are read at tap time and sent with the token as alternating
        // name/value arguments. Nothing is checked locally beyond the confirm button's non-empty
        // rule.
        Utils.OkHttp("user_info", ApiConfig.getUrl("SetSafePhone"), new RequestCallback() {
            @Override
            public void onSuccee(String message, JSONObject data) {
                Toast.makeText(SettingPhoneActivity.this, "手机绑定成功", Toast.LENGTH_SHORT).show();

                // The cached user is replaced before setResult and finish, so it is already
                // updated when the result reaches the caller.
                UserBean userBean = Utils.jsonBean(data, UserBean.class);
                App.getInstance().setUserBean(userBean);
                SettingPhoneActivity.this.setResult(UserCenterActivity.RESULT_REFRESH_USER);

                finish();
            }

            @Override
            public void onAbnorma(int code, String message) {
                Toast.makeText(SettingPhoneActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        }, "token", App.getInstance().getToken(), "msgCode", mEtVerification.getText().toString(), "phone", mEtPhone.getText().toString());
    }

    /**
     * 发送短信验证码
     */
    private void sendVerificationCode() {
        Utils.OkHttp(ApiConfig.getUrl("SendSetSecurityPhoneMSGCode"), new RequestCallback() {
            @Override
            public void onSuccee(String message, JSONObject data) {
                Log.i(LOG_TAG, "onSuccee: " + message);
            }

            @Override
            public void onAbnorma(int code, String message) {
                Toast.makeText(SettingPhoneActivity.this, message, Toast.LENGTH_SHORT).show();
                // Stopping the countdown on a rejected request lets the user ask for a new code
                // right away.
                countDownHelper.stop();
            }

            @Override
            public void onFail() {
                // The base callback's onFail runs first, then the countdown is stopped, just as on
                // a rejected request.
                super.onFail();
                countDownHelper.stop();
            }
        }, "token", App.getInstance().getToken(), "phone", mEtPhone.getText().toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The button is enabled only when both fields are non-empty; for example, phone "138" with
        // an empty code leaves it disabled. The number's format is checked only when a code is
        // requested.
        if (mEtPhone.getText().length() > 0 && mEtVerification.getText().length() > 0)
            mBtConfirm.setEnabled(true);
        else
            mBtConfirm.setEnabled(false);
    }
}
