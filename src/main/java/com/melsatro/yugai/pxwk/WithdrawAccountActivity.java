/*
 * Lets the user set the bank account used for withdrawals: name, card number, bank, bank address,
 * and an SMS code sent to the safe phone. The send button starts a countdown and requests a code
 * through SendMSGCode_SetBankInfo, and either failure callback stops the countdown again. Confirm
 * posts the form to SetBankInfo and, on success, finishes with RESULT_CHANGED. The activity
 * watches its own fields so that confirm becomes enabled once a code has been typed.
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

import com.melsatro.yugai.pxwk.http.RequestCallback;
import com.melsatro.yugai.pxwk.util.ApiConfig;
import com.melsatro.yugai.pxwk.util.App;
import com.melsatro.yugai.pxwk.util.CountDownButtonHelper;
import com.melsatro.yugai.pxwk.util.Utils;

import org.json.JSONObject;

public class WithdrawAccountActivity extends BaseActivity implements TextWatcher {
    private static final String TAG = "WithdrawAccountActivity";

    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.et_bank_number)
    EditText mEtBankNumber;
    @Bind(R.id.et_bank)
    EditText mEtBank;
    @Bind(R.id.et_bank_adds)
    EditText mEtBankAdds;
    @Bind(R.id.et_verification)
    EditText mEtVerification;
    @Bind(R.id.bt_send)
    Button mBtSend;
    @Bind(R.id.confirm)
    Button mConfirm;
    CountDownButtonHelper countDownHelper;

    /**
     * Set only in the SetBankInfo success path, just before finish.
     */
    public static final int RESULT_CHANGED = 1;

    @Override
    int getLayoutId() {
        return R.layout.activity_withdraw_account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The hint shows the safe phone as returned by Utils.subPhone, next to the field where the
        // code sent to it is entered.
        mEtVerification.setHint(Utils.subPhone(App.getInstance().getUserBean().getSafePhone()));
        // All five fields share this one watcher, so an edit in any of them reruns the check in
        // afterTextChanged.
        mEtBank.addTextChangedListener(this);
        mEtVerification.addTextChangedListener(this);
        mEtBankAdds.addTextChangedListener(this);
        mEtBankNumber.addTextChangedListener(this);
        mEtName.addTextChangedListener(this);
        countDownHelper = new CountDownButtonHelper(mBtSend);
    }

    @OnClick({R.id.confirm, R.id.bt_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // Only name, card number, bank and address must be non-empty here. The
                // verification code is not checked and is sent exactly as typed.
                if (Utils.isEmptyEdit(mEtName, mEtBankNumber, mEtBank, mEtBankAdds)) {
                    Toast.makeText(this, "请补全信息", Toast.LENGTH_SHORT).show();
                } else {
                    // On success the caller gets RESULT_CHANGED and the screen closes. On an error
                    // the method only shows a toast, leaving the form and its input in place.
                    Utils.OkHttp(ApiConfig.getUrl_W("SetBankInfo"), new RequestCallback() {
                        @Override
                        public void onSuccee(String msg, JSONObject jsonObject) {
                            Toast.makeText(WithdrawAccountActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                            setResult(RESULT_CHANGED);
                            finish();
                        }

                        @Override
                        public void onAbnorma(int code, String msg) {
                            Toast.makeText(WithdrawAccountActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }, "token", App.getInstance().getToken(),
                            "msgCode", mEtVerification.getText().toString(),
                            "name", mEtName.getText().toString(),
                            "card", mEtBankNumber.getText().toString(),
                            "address", mEtBankAdds.getText().toString(),
                            "bankName", mEtBank.getText().toString());
                }
                break;
            case R.id.bt_send:
                // The countdown begins before any reply arrives. The failure callbacks in
                // sendVerificationCode stop it so the user can ask again.
                countDownHelper.start();
                sendVerificationCode();
                break;
        }
    }

    private void sendVerificationCode() {
        Utils.OkHttp(ApiConfig.getUrl_W("SendMSGCode_SetBankInfo"), new RequestCallback() {
            @Override
            public void onSuccee(String msg, JSONObject jsonObject) {
                Log.i(TAG, "onSuccee: verification code sent");
            }

            @Override
            public void onAbnorma(int code, String msg) {
                Toast.makeText(WithdrawAccountActivity.this, msg, Toast.LENGTH_SHORT).show();
                // Both a reported error and a failed request stop the countdown, while a success
                // lets it run on.
                countDownHelper.stop();
            }

            @Override
            public void onFail() {
                super.onFail();
                countDownHelper.stop();
            }
        }, "Token", App.getInstance().getToken());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // This only enables the button: once the code field has text, any later edit in a watched
        // field enables confirm, and nothing in this class disables it again.
        if (mEtVerification.getText().length() > 0)
            mConfirm.setEnabled(true);
    }
}
