/*
 * Shows two choices whose labels and actions depend on the int TYPE extra. For TYPE_AUTH the rows
 * open personal or enterprise authentication. For TYPE_PASSWORD they open AlterSafetyActivity with
 * alter_type 3 or 4. A password change needs a non-null, non-empty safe phone on the app's user
 * bean; without one, the user sees a toast and is sent to phone setup instead. Every screen is
 * started for result with request code 0.
 */
package com.melsatro.yugai.pxwk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsatro.yugai.pxwk.util.App;

public class SelectTypeActivity extends BaseActivity {

    /**
     * 选择类型，认证
     */
    public static final int TYPE_AUTH = 10001;
    /**
     * 选择类型，密码
     */
    public static final int TYPE_PASSWORD = 10002;
    public static final String EXTRA_TYPE = "TYPE";
    /**
     * Read once in onCreate. It is 0 when the extra is absent, which matches neither type
     * constant.
     */
    int mType;

    @Bind(R.id.ly_one)
    RelativeLayout mLyOne;
    @Bind(R.id.ly_two)
    RelativeLayout mLyTwo;
    @Bind(R.id.tv_one)
    TextView mTvOne;
    @Bind(R.id.tv_two)
    TextView mTvTwo;

    @Override
    int getLayoutId() {
        return R.layout.activity_select_type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before the setText calls below, because the bound fields are null
        // until then.
        ButterKnife.bind(this);
        mType = getIntent().getIntExtra(EXTRA_TYPE, 0);
        // Any other value, including the default 0, leaves the row labels unset. Clicks then do
        // nothing, because the inner switches in onClick also match no case.
        switch (mType) {
            case TYPE_AUTH:
                mTvTitle.setText("选择认证类型");
                mTvOne.setText("个人认证");
                mTvTwo.setText("企业认证");
                break;
            case TYPE_PASSWORD:
                mTvTitle.setText("选择修改密码");
                mTvOne.setText("登录密码");
                mTvTwo.setText("支付密码");
                break;
        }
    }

    @OnClick({R.id.ly_one, R.id.ly_two})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_one:
                switch (mType) {
                    case TYPE_AUTH:
                        // Request code 0 is used by every launch on this screen.
                        startActivityForResult(new Intent(this, PersonAuthActivity.class), 0);
                        break;
                    case TYPE_PASSWORD:
                        openAlterSafety(3);
                        break;
                }
                break;
            case R.id.ly_two:
                switch (mType) {
                    case TYPE_AUTH:
                        startActivityForResult(new Intent(this, EnterpriseAuthActivity.class), 0);
                        break;
                    case TYPE_PASSWORD:
                        openAlterSafety(4);
                        break;
                }
                break;
        }
    }

    private void openAlterSafety(int type) {
        // A null and an empty safe phone are both treated as missing. Both branches reuse the
        // inherited mIntent field.
        if (App.getInstance().getUserBean().getSafePhone() != null && !App.getInstance().getUserBean().getSafePhone().equals("")) {
            mIntent = new Intent(this, AlterSafetyActivity.class);
            mIntent.putExtra("alter_type", type);
            startActivityForResult(mIntent, 0);
        } else {
            Toast.makeText(this, "请先认证手机号吗", Toast.LENGTH_SHORT).show();
            mIntent = new Intent(this, SettingPhoneActivity.class);
            startActivityForResult(mIntent, 0);
        }
    }
}
