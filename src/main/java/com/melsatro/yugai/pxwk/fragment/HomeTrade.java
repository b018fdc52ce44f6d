/*
 * Shows the signed-in user's avatar and nickname from the UserBean held by App, and fills three
 * trade figures from the "IndexTradeInfoQuery" endpoint: the bid count, plus the monthly and total
 * amounts with a "PB" suffix. Tapping the avatar, the orders button or the wallet button opens the
 * matching activity. onCreateView binds the views, onViewCreated fills them, and onDestroyView
 * unbinds them. The network callbacks use mTvBidNumber being null as the sign that the view is
 * gone.
 */
package com.melsatro.yugai.pxwk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melsatro.yugai.pxwk.MyOrderActivity;
import com.melsatro.yugai.pxwk.R;
import com.melsatro.yugai.pxwk.UserCenterActivity;
import com.melsatro.yugai.pxwk.WalletActivity;
import com.melsatro.yugai.pxwk.http.RequestCallback;
import com.melsatro.yugai.pxwk.entity.UserBean;
import com.melsatro.yugai.pxwk.util.ApiConfig;
import com.melsatro.yugai.pxwk.util.App;
import com.melsatro.yugai.pxwk.util.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeTrade extends BaseFragment {

    @Bind(R.id.iv_head)
    CircleImageView mIvHead;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.bt_order)
    Button mBtOrder;
    @Bind(R.id.bt_wallet)
    Button mBtWallet;
    @Bind(R.id.tv_bid_number)
    TextView mTvBidNumber;
    @Bind(R.id.tv_month_money)
    TextView mTvMonthMoney;
    @Bind(R.id.tv_sum_money)
    TextView mTvSumMoney;

    @Override
    int getLayoutId() {
        return R.layout.fragment_home_trade;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding before onViewCreated means mIvHead and mTvName are set when the profile is
        // shown.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // set avatar
        UserBean userBean = App.getInstance().getUserBean();
        // Glide loads the avatar from its URL in the background and puts it into the circular
        // image view when it is ready.
        Glide.with(getContext())
                .load(userBean.getPortrait_url())
                .into(mIvHead);
        mTvName.setText(userBean.getNckname());
        // set the other trade info
        loadTradeInfo();

    }

    // 请求网络加载交易信息
    private void loadTradeInfo() {
        String url = ApiConfig.Url("IndexTradeInfoQuery");
        Utils.JavaHttp(url, new RequestCallback() {
            @Override
            public void onSuccee(String msg, JSONObject json) {
                // A reply that comes after the view is gone has nothing to fill.
                if (mTvBidNumber == null) return;
                // A missing key throws at that point, so the fields set before it keep their new
                // text. For example, if "monthPrice" is absent, the bid count is shown while the
                // month and total keep their old text.
                try {
                    mTvBidNumber.setText(json.getString("bidNumber"));
                    mTvMonthMoney.setText(json.getString("monthPrice") + "PB");
                    mTvSumMoney.setText(json.getString("totalPrice") + "PB");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAbnorma(int errorCode, String errorMessage) {
                // Without this check, a late error reply would show a toast using the context of a
                // fragment whose view is already destroyed.
                if (mTvBidNumber == null) return;
                Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        },true);
    }

    @OnClick({R.id.iv_head, R.id.bt_order, R.id.bt_wallet})
    public void onClick(View view) {
        // Each case opens a separate activity with no extras, and the current user is not passed
        // in the intent.
        switch (view.getId()) {
            case R.id.iv_head:
                // 进入个人中心
                startActivity(new Intent(getContext(), UserCenterActivity.class));
                break;
            case R.id.bt_order:
                // 我的订单
                startActivity(new Intent(getContext(), MyOrderActivity.class));
                break;
            case R.id.bt_wallet:
                // 我的钱包
                startActivity(new Intent(getContext(), WalletActivity.class));
                break;
        }
    }
}
