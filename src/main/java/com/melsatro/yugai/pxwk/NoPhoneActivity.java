/*
 * Stands between its caller and SettingPhoneActivity and only passes a success back. Any other
 * outcome leaves this prompt open.
 */
package com.melsatro.yugai.pxwk;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsatro.yugai.pxwk.util.App;

/**
 * 未设置安全手机时的提示：先设置安全手机，设置成功后把结果 3 和新的用户信息交回调用方
 */
public class NoPhoneActivity extends BaseActivity {

    @Bind(R.id.bt_setting)
    Button mBtSetting;

    @Override
    int getLayoutId() {
        return R.layout.activity_no_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // An optional "title" extra replaces the label that BaseActivity put in the title view.
        if (getIntent().hasExtra("title"))
            mTitle.setText(getIntent().getStringExtra("title"));
    }

    @OnClick(R.id.bt_setting)
    public void onClick() {
        // Request code 0 is never checked when the result comes back; only the result code
        // matters.
        mIntent = new Intent(this, SettingPhoneActivity.class);
        startActivityForResult(mIntent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SettingPhoneActivity 绑定成功后返回 3，App 里已是新的用户信息
        if (resultCode == UserCenterActivity.RESULT_REFRESH_USER) {
            // The caller receives the same result code, with the refreshed UserBean under "user".
            setResult(UserCenterActivity.RESULT_REFRESH_USER, new Intent().putExtra("user", App.getInstance().getUserBean()));
            finish();
        }
    }
}
