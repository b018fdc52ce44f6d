/*
 * Screen shown before an online guarantee payment; it displays the user's authentication state and
 * decides whether payment is allowed. onCreate reads the current UserBean from App and sets the
 * screen first by authentication level. It then overrides that result when a personal or
 * enterprise review is pending. Payment opens GuaranteeOderActivity for a result; a result code of
 * 1 from it is passed on to this screen's caller, and this screen closes.
 */
package com.melsatro.yugai.pxwk;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsatro.yugai.pxwk.util.App;

public class OnlinePayActivity extends BaseActivity {
    @Override
    int getLayoutId() {
        return R.layout.activity_online_pay;
    }

    @Bind(R.id.iv_portrait)
    ImageView mIvPortrait;
    @Bind(R.id.tv_state)
    TextView mTvState;
    @Bind(R.id.bt_payment)
    Button mBtPayment;
    @Bind(R.id.bt_auth)
    Button mBtAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Only level 0 greys out and disables payment and shows the authenticate button. Levels 1
        // and 2 just set the icon and label, and any other value leaves the views unchanged.
        switch (App.getInstance().getUserBean().getAuthentication()) {
            case 0:// 0未认证，1个人，2企业
                mIvPortrait.setBackgroundResource(R.mipmap.pxwk_guarantee_underway);
                mTvState.setText("未认证");
                mBtPayment.setBackgroundColor(Color.parseColor("#b7b7b7"));
                mBtPayment.setEnabled(false);
                mBtAuth.setVisibility(View.VISIBLE);
                break;
            case 1:// 0未认证，1个人，2企业
                mIvPortrait.setBackgroundResource(R.mipmap.pxwk_guarantee_person);
                mTvState.setText("个人认证");
                break;
            case 2:// 0未认证，1个人，2企业
                mIvPortrait.setBackgroundResource(R.mipmap.pxwk_guarantee_enterprise);
                mTvState.setText("企业认证");
                break;
        }
        // 字段：grrz
        // 含义：1认证中，0非认证中
        if (App.getInstance().getUserBean().getGrrz() == 1 || App.getInstance().getUserBean().getQyrz() == 1) { //qyrz 1表示正在审核
            mTvState.setText("认证中");
            mBtPayment.setEnabled(false);
            mBtAuth.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            setResult(resultCode);
            finish();
        }
    }

    @OnClick({R.id.bt_payment, R.id.bt_auth})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_payment:
                startActivityForResult(new Intent(this, GuaranteeOderActivity.class), 0);
                break;
            case R.id.bt_auth:
                startActivity(new Intent(this, SelectTypeActivity.class)
                        .putExtra(SelectTypeActivity.EXTRA_TYPE, SelectTypeActivity.TYPE_AUTH));
                break;
        }
    }
}
