/*
 * Shows the logged-in user's wallet, with the balance, name and avatar from the app's user bean at
 * the top and a pull-to-refresh list of wallet records below, fetched in pages from
 * wallet/queryEmployerWallet. onCreate binds the views, fills the header, hands the records list
 * to the adapter and starts the first load. A refresh, a return from the recharge screen and a
 * load-more all go through loadRecords, which either replaces or extends records and then calls
 * adapter.refresh. The withdraw button opens its screen only after checking for a safe phone and
 * authentication.
 */
package com.melsatro.yugai.pxwk;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melsatro.yugai.pxwk.adapter.WalletAdapter;
import com.melsatro.yugai.pxwk.entity.MyRecord;
import com.melsatro.yugai.pxwk.http.RequestCallback;
import com.melsatro.yugai.pxwk.util.ApiConfig;
import com.melsatro.yugai.pxwk.util.App;
import com.melsatro.yugai.pxwk.util.Utils;
import com.melsatro.yugai.pxwk.widget.PullLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WalletActivity extends BaseActivity implements PullLayout.RefreshListener {

    private static final String TAG = "WalletActivity";

    @Bind(R.id.list)
    RecyclerView mList;

    @Bind(R.id.pull)
    PullLayout mPull;

    @Bind(R.id.iv_head)
    CircleImageView mIvHead;

    @Bind(R.id.tv_name)
    TextView mTvName;

    @Bind(R.id.tv_money_number)
    TextView mTvMoneyNumber;

    @Bind(R.id.tv_credit)
    TextView mTvCredit;

    @Bind(R.id.tv_recharge)
    TextView mTvRecharge;

    @Bind(R.id.tv_withdraw)
    TextView mTvWithdraw;

    WalletAdapter adapter;

    /**
     * Passed to the adapter when it is created. loadRecords clears and fills this same list, then
     * calls adapter.refresh.
     */
    List<MyRecord> records = new ArrayList<>();

    @Override
    int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The pattern keeps exactly two decimals and at least one integer digit, so 5 shows as
        // 5.00 and 1234.5 as 1234.50, with PB appended.
        final DecimalFormat moneyFormat = new DecimalFormat("######0.00");
        mTvMoneyNumber.setText(moneyFormat.format(App.getInstance().getUserBean().getMoney_PB()) + "PB");
        mTvName.setText(App.getInstance().getUserBean().getNckname());
        Glide.with(this).load(App.getInstance().getUserBean().getPortrait_url()).into(mIvHead);
        mList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WalletAdapter(this, records);
        mList.setAdapter(adapter);
        mPull.setOnRefreshListener(this);
        // The header is filled first from the user bean already held. When saveUserInfo reports
        // success, the balance is formatted again from the bean, so a newer value replaces the one
        // shown.
        Utils.saveUserInfo(this, new Utils.SaveUser() {
            @Override
            public void onSuccess() {
                mTvMoneyNumber.setText(moneyFormat.format(App.getInstance().getUserBean().getMoney_PB()) + "PB");
            }
        });
        // First page: offset 0, ten records, replacing the list.
        loadRecords(0, 10, false);
    }

    /**
     * start is the record offset and cnt the page size, both sent as strings. more chooses between
     * appending to records (true) and replacing them (false).
     */
    private void loadRecords(int start, int cnt, final boolean more) {
        Utils.JavaHttp(ApiConfig.Url("wallet/queryEmployerWallet"), new RequestCallback() {
            @Override
            public void onSuccee(String msg, JSONObject jsonObject) {
                Log.i(TAG, "onSuccee: " + jsonObject);
                // The list is cleared here in the callback, not before the request, so the old
                // rows stay visible until a response arrives.
                if (!more) {
                    records.clear();
                }
                try {
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    // An empty page shows "no more data". The adapter is refreshed either way, for a
                    // refresh has cleared the list.
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            records.add(Utils.jsonBean(jsonArray.getJSONObject(i), MyRecord.class));
                        }
                    } else {
                        Toast.makeText(WalletActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
                    }
                    adapter.refresh();
                    mPull.finishRefreshAndLoad();
                } catch (JSONException e) {
                    e.printStackTrace();
                    adapter.refresh();
                    mPull.finishRefreshAndLoad();
                }
            }

            @Override
            public void onAbnorma(int code, String msg) {
                Toast.makeText(WalletActivity.this, msg, Toast.LENGTH_SHORT).show();
                // On an error, a refresh still empties the list while a failed load-more keeps
                // what was shown. The pull layout is released in both cases.
                if (adapter != null) {
                    if (!more) {
                        records.clear();
                    }
                    adapter.refresh();
                }
                mPull.finishRefreshAndLoad();
            }
        }, true, "start", start + "", "cnt", cnt + "");
    }

    @OnClick({R.id.tv_credit, R.id.tv_recharge, R.id.tv_withdraw})
    public void onClick(View view) {
        // Credit opens directly, and recharge opens for a result with request code 0.
        switch (view.getId()) {
            case R.id.tv_credit:
                startActivity(new Intent(this, CreditActivity.class));
                break;
            case R.id.tv_recharge:
                startActivityForResult(new Intent(this, RechargePromptActivity.class), 0);
                break;
            case R.id.tv_withdraw:
                // Withdraw checks for a safe phone first, then for authentication value 0. If
                // either check fails it shows a toast and stays on this screen, and
                // WithdrawActivity starts only when both pass.
                if (App.getInstance().getUserBean().getSafePhone() == null) {
                    Toast.makeText(this, "请先设置安全手机", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (App.getInstance().getUserBean().getAuthentication() == 0) {
                    Toast.makeText(this, "请先进行实名认证", Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(new Intent(this, WithdrawActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request and result codes are ignored, so any return from a screen started for a
        // result reloads the first ten records.
        loadRecords(0, 10, false);
    }

    @Override
    public void onRefresh() {
        loadRecords(0, 10, false);
    }

    @Override
    public void onLoadMore() {
        // The offset is the adapter's current data size, so with 10 records loaded the call asks
        // for start 10, cnt 5 and appends the result.
        loadRecords(adapter.getDataSize(), 5, true);
    }
}
