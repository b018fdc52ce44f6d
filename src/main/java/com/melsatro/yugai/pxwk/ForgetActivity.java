/*
 * Handles the first step of a password reset: the user enters a phone number, requests an SMS code
 * and types it, and the activity passes phone and code on to NewPasswordActivity. The activity
 * watches both text fields itself and enables the next button only when both are non-empty. The
 * send button starts the countdown helper before the request goes out. The callbacks stop it if
 * the server rejects the request or the request fails, so the button can be used again.
 */
package com.melsatro.yugai.pxwk;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsatro.yugai.pxwk.http.RequestCallback;
import com.melsatro.yugai.pxwk.util.ApiConfig;
import com.melsatro.yugai.pxwk.util.CountDownButtonHelper;
import com.melsatro.yugai.pxwk.util.Utils;

import org.json.JSONObject;

public class ForgetActivity extends BaseActivity implements TextWatcher {

    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.et_verification)
    EditText mEtVerification;
    @Bind(R.id.bt_time)
    Button mBtTime;
    @Bind(R.id.bt_next)
    Button mBtNext;

    /**
     * Wraps mBtTime; it is created in initViews, which onCreate runs right after binding.
     */
    CountDownButtonHelper countDownHelper;
    String verificationCode;

    @Override
    int getLayoutId() {
        return R.layout.activity_forget;
    }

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

    @OnClick({R.id.bt_time, R.id.bt_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_time:
                // An invalid number neither starts the countdown nor sends a request.
                if (Utils.isPhoneNumberValid(mEtPhone.getText().toString())) {
                    countDownHelper.start();
                    sendVerificationCode();
                } else {
                    Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.bt_next:
                // The code typed goes on with the new password, and the server checks it then.
                verificationCode = mEtVerification.getText().toString();
                navigateToNewPassword();
                break;
        }
    }

    private void navigateToNewPassword() {
        // intent is not declared in this class; it is an inherited field.
        intent = new Intent(this, NewPasswordActivity.class);
        intent.putExtra("phone",mEtPhone.getText().toString());
        intent.putExtra("code", verificationCode);
        startActivityForResult(intent, -1);
        // finish runs right after the start, so going back from the next screen does not return
        // here.
        finish();
    }

    private void sendVerificationCode() {
        Utils.OkHttp(ApiConfig.getUrl("SendFindMSGCode"), new RequestCallback() {
            @Override
            public void onSuccee(String msg, JSONObject jsonObject) {
                // The code goes to the phone alone.
            }

            @Override
            public void onAbnorma(int code, String msg) {
                countDownHelper.stop();
                Toast.makeText(ForgetActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail() {
                super.onFail();
                countDownHelper.stop();
            }
        }, "Phone", mEtPhone.getText().toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // One watcher serves both fields, so both lengths are checked on every edit; for example,
        // clearing the phone disables next even while a code is typed.
        if (mEtPhone.getText().length() > 0 && mEtVerification.getText().length() > 0) {
            mBtNext.setEnabled(true);
        } else {
            mBtNext.setEnabled(false);
        }
    }


}
