/*
 * Shows an employer credit summary. On create it requests the loan data and fills in the available
 * amount, the credit limit, and the bill and repayment days. If the request fails, it swaps the
 * credit panel for a prompt; tapping the prompt opens WebActivity with a title and url.
 */
package com.melsatro.yugai.pxwk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsatro.yugai.pxwk.http.RequestCallback;
import com.melsatro.yugai.pxwk.util.ApiConfig;
import com.melsatro.yugai.pxwk.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditActivity extends BaseActivity {
    @Bind(R.id.tv_my_money)
    TextView mTvMyMoney;
    @Bind(R.id.tv_credit_money)
    TextView mTvCreditMoney;
    @Bind(R.id.tv_month)
    TextView mTvMonth;
    @Bind(R.id.tv_day)
    TextView mTvDay;
    @Bind(R.id.tv_yet_day)
    TextView mTvYetDay;
    @Bind(R.id.tv_prompt)
    TextView mTvPrompt;
    @Bind(R.id.ly_prompt)
    LinearLayout mLyPrompt;
    @Bind(R.id.ly_credit)
    LinearLayout mLyCredit;

    @Override
    int getLayoutId() {
        return R.layout.activity_credit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        loadCredit();
    }

    /**
     * The success path writes only into bound views, so it depends on bind having run in onCreate
     * first.
     */
    private void loadCredit() {
        Utils.JavaHttp(ApiConfig.Url("employer/employerLoan"), new RequestCallback() {
            @Override
            public void onSuccee(String message, JSONObject obj) {
                try {
                    // Amounts are shown as the response's strings with PB appended, unparsed, so
                    // any formatting comes from the server.
                    mTvMyMoney.setText(obj.getString("available") + "PB");
                    mTvCreditMoney.setText("信用额度 " + obj.getString("total") + "PB");
                    // billDate and repaymentDate are epoch milliseconds reduced to a two-digit day
                    // of month in the default time zone, e.g. a timestamp on the 5th shows 05
                    // followed by the suffix.
                    mTvDay.setText(new SimpleDateFormat("dd").format(new Date(obj.getLong("billDate"))) + "号");
                    mTvYetDay.setText(new SimpleDateFormat("dd").format(new Date(obj.getLong("repaymentDate"))) + "号");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAbnorma(int code, String des) {
                Toast.makeText(CreditActivity.this, des, Toast.LENGTH_SHORT).show();
                // The credit panel and the prompt are swapped, so only one of them is visible
                // after a failure.
                mLyCredit.setVisibility(View.GONE);
                mLyPrompt.setVisibility(View.VISIBLE);
            }
        }, true);
    }

    @OnClick(R.id.tv_prompt)
    public void onClick() {
        startActivity(new Intent(this, WebActivity.class).putExtra("title", "示例平台").putExtra("url", "https://pay.example"));
    }
}
