/*
 * Lets the user withdraw PB balance. onCreate shows the balance from the cached user and asks the
 * server for the saved bank account. When there is no account, or when the bank row is tapped,
 * WithdrawAccountActivity opens for result, and a RESULT_CHANGED return reloads the account.
 * Confirm checks the amount against the cached balance and that a password was typed. It then
 * posts the withdrawal and refreshes the stored user info before closing.
 */
package com.melsatro.yugai.pxwk;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsatro.yugai.pxwk.http.RequestCallback;
import com.melsatro.yugai.pxwk.util.ApiConfig;
import com.melsatro.yugai.pxwk.util.App;
import com.melsatro.yugai.pxwk.util.Utils;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现：把 PB 余额提到已保存的银行账户，需要支付密码
 */
public class WithdrawActivity extends BaseActivity {

    /**
     * QueryBankInfo 在还没有保存银行账户时返回的状态码
     */
    private static final int NO_BANK = 414;

    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.ly_bank)
    LinearLayout mLyBank;
    @Bind(R.id.tv_bank)
    TextView mTvBank;
    @Bind(R.id.et_amount)
    EditText mEtAmount;
    @Bind(R.id.et_password)
    EditText mEtPassword;
    @Bind(R.id.confirm)
    Button mConfirm;

    @Override
    int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The pattern forces two decimals and at least one integer digit, e.g. 12.5 shows as
        // "12.50PB" and 0.3 as "0.30PB".
        mTvMoney.setText(new DecimalFormat("######0.00").format(App.getInstance().getUserBean().getMoney_PB()) + "PB");
        queryBankInfo();
    }

    private void queryBankInfo() {
        // Parameters follow the callback as alternating names and values, here only the token.
        Utils.OkHttp(ApiConfig.getUrl_W("QueryBankInfo"), new RequestCallback() {
            @Override
            public void onSuccee(String msg, JSONObject jsonObject) {
                try {
                    // A response without a "bank" object or one of its three strings is logged and
                    // leaves the earlier text.
                    JSONObject bank = jsonObject.getJSONObject("bank");
                    // Bank name and card on the first line, the account holder's name on the
                    // second.
                    mTvBank.setText(bank.getString("bankName") + " " + bank.getString("card") + "\n" + bank.getString("name"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAbnorma(int code, String msg) {
                Toast.makeText(WithdrawActivity.this, msg, Toast.LENGTH_SHORT).show();
                // 还没有银行账户时先去填写
                if (code == NO_BANK) {
                    // Request code 0 is not checked on return; any RESULT_CHANGED from the account
                    // screen reloads the account.
                    startActivityForResult(new Intent(WithdrawActivity.this, WithdrawAccountActivity.class), 0);
                }
            }
        }, "token", App.getInstance().getToken());
    }

    @OnClick({R.id.ly_bank, R.id.confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_bank:
                startActivityForResult(new Intent(this, WithdrawAccountActivity.class), 0);
                break;
            case R.id.confirm:
                double amount;
                try {
                    // Empty or non-numeric text throws and is reported as a missing amount.
                    amount = Double.parseDouble(mEtAmount.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(this, "请输入提现金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Compared with the cached balance, not a fresh one; e.g. a balance of 100.00
                // allows 100 but refuses 100.01.
                if (amount > App.getInstance().getUserBean().getMoney_PB()) {
                    Toast.makeText(this, "提现金额不能超过余额", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(mEtPassword.getText())) {
                    Toast.makeText(this, "请输入支付密码", Toast.LENGTH_SHORT).show();
                } else {
                    // The amount is sent as the typed text, not the parsed number, so "50" and
                    // "50.0" reach the server as typed.
                    withdraw();
                }
                break;
        }
    }

    private void withdraw() {
        Utils.OkHttp(ApiConfig.getUrl_W("Withdraw"), new RequestCallback() {
            @Override
            public void onSuccee(String msg, JSONObject jsonObject) {
                Toast.makeText(WithdrawActivity.this, "提现申请成功", Toast.LENGTH_SHORT).show();
                // 余额已变，重新取一次用户信息
                Utils.saveUserInfo(WithdrawActivity.this, new Utils.SaveUser() {
                    @Override
                    public void onSuccess() {
                    }
                });
                finish();
            }

            @Override
            public void onAbnorma(int code, String msg) {
                // The server's message is shown as is, and the form stays open for another try.
                Toast.makeText(WithdrawActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        }, "token", App.getInstance().getToken(), "amount", mEtAmount.getText().toString(), "payPWD", mEtPassword.getText().toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this code reloads; other results, including a plain back press, keep the account
        // shown.
        if (resultCode == WithdrawAccountActivity.RESULT_CHANGED) {
            queryBankInfo();
        }
    }
}
