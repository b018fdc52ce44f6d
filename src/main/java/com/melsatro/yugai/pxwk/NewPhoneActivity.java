/*
 * Changes the signed-in user's safety phone number in two requests. Tapping bt_time validates the
 * number, starts a countdown on that button and asks the server to send a code. Tapping confirm
 * sends the user id, token, code and new number to UpdateSafePhone. On success the returned user
 * replaces the one held by App and is handed back to the caller under RESULT_REFRESH_USER. The
 * activity watches both inputs itself, so confirm is enabled only when neither is empty.
 */
package com.melsatro.yugai.pxwk;

import android.content.Intent;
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

public class NewPhoneActivity extends BaseActivity implements TextWatcher {
    @Override
    int getLayoutId() {
        return R.layout.activity_setting_phone;
    }

    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.et_verification)
    EditText mEtVerification;
    @Bind(R.id.bt_time)
    Button mBtTime;
    @Bind(R.id.bt_confirm)
    Button mBtConfirm;
    /**
     * Created in initViews from mBtTime, so it exists only after ButterKnife.bind has filled that
     * field. The code-request callbacks call stop on it when the request does not succeed.
     */
    CountDownButtonHelper countDownHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        countDownHelper = new CountDownButtonHelper(mBtTime);
        mEtPhone.addTextChangedListener(this);
        mEtVerification.addTextChangedListener(this);
    }

    @OnClick({R.id.bt_time, R.id.bt_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_time:
                if (Utils.isPhoneNumberValid(mEtPhone.getText().toString())) {
                    // The countdown starts before the request is sent, so an error from the server
                    // or the network has to stop it again in the callbacks below.
                    countDownHelper.start();
                    requestVerificationCode();
                } else {
                    Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.bt_confirm:
                updatePhone();
                break;
        }
    }

    // 确认修改
    private void updatePhone() {
        Utils.OkHttp("user_info", ApiConfig.getUrl("UpdateSafePhone"), new RequestCallback() {
            @Override
            public void onSuccee(String msg, JSONObject data) {
                // The data object is mapped to a UserBean and stored in App before the result is
                // set, so later reads of the current user in the app see the new phone number.
                UserBean userBean = Utils.jsonBean(data,
                        UserBean.class);
                App.getInstance().setUserBean(userBean);
                mIntent = new Intent();
                mIntent.putExtra("user", userBean);
                setResult(UserCenterActivity.RESULT_REFRESH_USER, mIntent);
                finish();
            }

            @Override
            public void onAbnorma(int code, String msg) {
                Toast.makeText(NewPhoneActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        }, "Userid", "" + App.getInstance().getUserBean().getId(), "token",
                App.getInstance().getToken(), "msgCode", mEtVerification
                        .getText().toString(), "newPhone", mEtPhone
                        .getText().toString());
    }

    private static final String TAG = "NewPhoneActivity";
    //请求验证码
    private void requestVerificationCode() {
        Utils.OkHttp(ApiConfig.getUrl("SendUpdateSafePhoneMSGCode"),
                new RequestCallback() {
                    @Override
                    public void onSuccee(String msg, JSONObject data) {
                        Log.i(TAG, "onSuccee: verification code sent");
                    }

                    @Override
                    public void onAbnorma(int code, String msg) {
                        Toast.makeText(NewPhoneActivity.this, msg,
                                Toast.LENGTH_SHORT).show();
                        countDownHelper.stop();
                    }

                    @Override
                    public void onFail() {
                        super.onFail();
                        countDownHelper.stop();
                    }
                }, "Token", App.getInstance().getToken(), "newPhone", mEtPhone
                        .getText().toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after edits to either field, since the same listener is registered on both. For
        // example, a filled phone field with an empty code field keeps confirm disabled.
        if (mEtPhone.getText().length() > 0 && mEtVerification.getText().length() > 0) {
            mBtConfirm.setEnabled(true);
        } else {
            mBtConfirm.setEnabled(false);
        }
    }
}
