/*
 * Registration screen that collects a phone number, an SMS verification code and a password and
 * posts them to the server. One shared TextWatcher keeps the register button enabled only while
 * all three fields hold text. The code button checks the phone number, starts a countdown and
 * requests a code, while the register button first requires the agreement checkbox. On success the
 * activity returns the user name to its caller and closes.
 */
package com.melsatro.yugai.pxwk;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsatro.yugai.pxwk.http.RequestCallback;
import com.melsatro.yugai.pxwk.util.ApiConfig;
import com.melsatro.yugai.pxwk.util.CountDownButtonHelper;
import com.melsatro.yugai.pxwk.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements TextWatcher {

    private static final String TAG = "RegisterActivity";

    @Override
    int getLayoutId() {
        return R.layout.activity_register;
    }

    @Bind(R.id.et_phone)
    EditText mEtPhone;

    @Bind(R.id.et_verification)
    EditText mEtVerification;

    @Bind(R.id.bt_time)
    Button mBtTime;



    @Bind(R.id.et_password)
    EditText mEtPassword;




    @Bind(R.id.cb_agree)
    CheckBox mCbAgree;

    @Bind(R.id.tv_protocol)
    TextView mTvProtocol;

    @Bind(R.id.bt_register)
    Button mBtRegister;

    @Bind(R.id.iv_password_view)
    ImageView mIvPasswordView;

    @Bind(R.id.iv_clear)
    ImageView mIvClear;

    /**
     * Built in initViews around mBtTime; the code request's failure callbacks stop it again.
     */
    CountDownButtonHelper countDownHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before initViews, which dereferences the bound fields.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        countDownHelper = new CountDownButtonHelper(mBtTime);
        // The activity itself watches all three fields, so afterTextChanged runs after every edit
        // to any of them.
        mEtPhone.addTextChangedListener(this);
        mEtVerification.addTextChangedListener(this);
        mEtPassword.addTextChangedListener(this);
    }

    @OnClick({R.id.bt_time, R.id.bt_register,R.id.iv_clear, R.id.iv_password_view, R.id.tv_protocol})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bt_time:
                // The number is checked before the countdown starts, so an invalid number only
                // shows a toast and neither starts the timer nor sends a request.
                if(mEtPhone.getText() == null || !Utils.isPhoneNumberValid(mEtPhone.getText().toString())){
                    Toast.makeText(this, "请检查手机号码是否正确", Toast.LENGTH_SHORT).show();
                    break;
                }
                // The countdown starts before the request goes out; an abnormal result or a
                // failure makes the callback stop it.
                countDownHelper.start();
                sendVerificationCode();
                break;
            case R.id.iv_clear:
                mEtPassword.setText("");
                break;
            case R.id.iv_password_view:
                // The visible state stores TYPE_TEXT_VARIATION_VISIBLE_PASSWORD alone, exactly as
                // the else branch sets it, so this equality recognises it; the hidden state adds
                // TYPE_CLASS_TEXT and never matches. Each branch also swaps the eye icon and puts
                // the cursor back at the end of the text.
                if(mEtPassword.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD){
                    mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mIvPasswordView.setBackgroundResource(R.mipmap.pxwk_register_et_gone);
                    mEtPassword.setSelection(mEtPassword.getText().length());
                }else {
                    mEtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mIvPasswordView.setBackgroundResource(R.mipmap.pxwk_register_et_visible);
                    mEtPassword.setSelection(mEtPassword.getText().length());
                }
                break;
            case R.id.tv_protocol:
                Intent intent = new Intent(RegisterActivity.this, WebActivity.class);
                intent.putExtra("title","平台协议");
                intent.putExtra("url","http://static.company.example/mobile/agreement.html");
                startActivity(intent);
                break;
            case R.id.bt_register:
                // Registration only proceeds with the agreement box ticked; otherwise a toast asks
                // the user to tick it.
                if(mCbAgree.isChecked()){
                    register();
                }else {
                    Toast.makeText(this, "请勾选同意平台协议", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }



    private void sendVerificationCode(){

        // The phone number is sent under the key Phone; success only logs, because the countdown
        // is already running.
        Utils.OkHttp(ApiConfig.getUrl("SendRegMSGCode"), new RequestCallback() {
            @Override
            public void onSuccee(String message, JSONObject result) {
                Log.i(TAG, "onSuccee: verification code sent");
            }

            @Override
            public void onAbnorma(int code, String message) {
                Toast.makeText(RegisterActivity.this, message, Toast.LENGTH_SHORT).show();
                countDownHelper.stop();
            }

            @Override
            public void onFail() {
                super.onFail();
                countDownHelper.stop();
            }
        }, "Phone",mEtPhone.getText().toString());
    }

    private void register(){
        if(mEtPhone.getText() == null || mEtVerification.getText() == null ||
                mEtPassword == null){
            Toast.makeText(this, "请补全输入框", Toast.LENGTH_SHORT).show();
            return;
        }

        // Phone, password and code are passed as the key and value pairs Phone, Pwd and msgCode.
        Utils.OkHttp(ApiConfig.getUrl("RegByPhone"), new RequestCallback() {
            @Override
            public void onSuccee(String message, JSONObject result) {
                Toast.makeText(RegisterActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                 resultIntent = new Intent();
                try {
                    resultIntent.putExtra("phone",result.getString("user_name"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The caller receives result code 123 with the server's user_name in the phone
                // extra; if user_name is missing, the JSONException is printed and the intent is
                // returned without that extra.
                setResult(123,resultIntent);
                finish();
            }

            @Override
            public void onAbnorma(int code, String message) {
                Toast.makeText(RegisterActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        }, "Phone", mEtPhone.getText().toString(), "Pwd", mEtPassword.getText().toString(),
                "msgCode", mEtVerification.getText().toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * The Editable argument is ignored because both checks reread every field, so the outcome is
     * the same whichever field changed. The clear icon follows the password field alone. The
     * register button is enabled only while phone, code and password are all non-empty, so
     * clearing the password disables it again.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if(mEtPassword.getText().length()>0){
            mIvClear.setVisibility(View.VISIBLE);
        }else {
            mIvClear.setVisibility(View.GONE);
        }
        if(mEtPhone.getText().length() > 0 && mEtVerification.getText().length() > 0
                && mEtPassword.getText().length() > 0){
            mBtRegister.setEnabled(true);
        }else {
            mBtRegister.setEnabled(false);
        }
    }
}
