/*
 * Asks for a verification code sent to the user's safe phone before one of several account
 * changes. onCreate picks the title from the "alter_type" extra and shows the safe phone through
 * Utils.subPhone. The timer button starts a countdown and requests the code. The confirm button
 * passes the typed code to the next screen, chosen by the same extra. When that screen returns
 * RESULT_REFRESH_USER, the result and its data go back to this screen's caller and this screen
 * closes.
 */
package com.melsatro.yugai.pxwk;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsatro.yugai.pxwk.http.RequestCallback;
import com.melsatro.yugai.pxwk.util.ApiConfig;
import com.melsatro.yugai.pxwk.util.App;
import com.melsatro.yugai.pxwk.util.CountDownButtonHelper;
import com.melsatro.yugai.pxwk.util.Utils;

import org.json.JSONObject;

public class AlterSafetyActivity extends BaseActivity {
    @Bind(R.id.tv_phone_number)
    TextView mTvPhoneNumber;
    @Bind(R.id.et_verification)
    EditText mEtVerification;
    @Bind(R.id.bt_time)
    Button mBtTime;
    @Bind(R.id.bt_confirm)
    Button mBtConfirm;
    String verificationCode;
    /**
     * Created at the end of onCreate, after binding, because it wraps mBtTime.
     */
    CountDownButtonHelper countDownHelper;
    @Override
    int getLayoutId() {
        return R.layout.activity_alter_safety;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The four bound view fields are null until this call, so it must come before any of them
        // is used.
        ButterKnife.bind(this);
        // A missing extra reads as 0, and a value matching no case leaves the title unchanged.
        switch (getIntent().getIntExtra("alter_type", 0)){
            case UserCenterActivity.ALTER_TYPE_PHONE:
                mTvTitle.setText("修改手机号码");
                break;
            case UserCenterActivity.ALTER_TYPE_EMAIL:
                mTvTitle.setText("修改邮箱");
                break;
            case 3:
                mTvTitle.setText("修改密码");
                break;
            case 4:
                mTvTitle.setText("支付密码");
                break;
        }

        mTvPhoneNumber.setText(Utils.subPhone(App.getInstance().getUserBean().getSafePhone()));
        mEtVerification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Confirm is enabled only while the code has 3 to 5 characters, so 4 digits enable
                // it while 2 or 6 disable it.
                if(s.length() > 2 && s.length() < 6)
                    mBtConfirm.setEnabled(true);
                else
                    mBtConfirm.setEnabled(false);
            }
        });
        countDownHelper = new CountDownButtonHelper(mBtTime);
    }

    @OnClick({R.id.bt_time, R.id.bt_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_time:
                // The countdown starts before the request is sent, and both error callbacks stop
                // it again.
                countDownHelper.start();
                requestVerificationCode();
                break;
            case R.id.bt_confirm:
                // The code typed is handed on, and the server checks it with the change it allows.
                verificationCode = mEtVerification.getText().toString();
                // Every branch uses request code 0, and onActivityResult checks only the result
                // code.
                int alter = getIntent().getIntExtra("alter_type", 0);
                if(alter == UserCenterActivity.ALTER_TYPE_EMAIL){
                    // The incoming intent is reused, so its extras, alter_type included, travel
                    // with the code to AlterConfirmActivity.
                    mIntent = getIntent();
                    mIntent.setClass(this, AlterConfirmActivity.class);
                    mIntent.putExtra("code", verificationCode);
                    startActivityForResult(mIntent, 0);
                }else if(alter == UserCenterActivity.ALTER_TYPE_PHONE){
                    // For a phone change a fresh intent carries only the code.
                    startActivityForResult(new Intent(this, NewPhoneActivity.class).putExtra("code", verificationCode), 0);
                }else if(alter == 3 || alter == 4){
                    // Types 3 and 4 also reuse the incoming intent, and this screen is then
                    // closed.
                    startActivityForResult(getIntent().putExtra("code", verificationCode).setClass(this, PayPasswordActivity.class), 0);
                    finish();
                }
        break;
    }
    }

    private void requestVerificationCode() {
        // The user is identified by id and token, given as name/value pairs after the callback.
        Utils.OkHttp(ApiConfig.getUrl("SendUpdateSecurityMSGCode"), new RequestCallback() {
            @Override
            public void onSuccee(String message, JSONObject jsonObject) {
                // The code goes to the safe phone alone.
            }

            @Override
            public void onAbnorma(int code, String msg) {
                countDownHelper.stop();
                Toast.makeText(AlterSafetyActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail() {
                super.onFail();
                countDownHelper.stop();
            }
        }, "Userid", "" + App.getInstance().getUserBean().getId(), "Token", App.getInstance().getToken());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_REFRESH_USER is passed up; any other result, a cancel included, keeps this
        // screen open so the code can be entered again.
        if (resultCode == UserCenterActivity.RESULT_REFRESH_USER) {
            setResult(UserCenterActivity.RESULT_REFRESH_USER, data);
            finish();
        }
    }
}
