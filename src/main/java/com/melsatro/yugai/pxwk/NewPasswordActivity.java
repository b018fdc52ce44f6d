/*
 * Final step of resetting a password: the user enters a new one, and it is sent to the
 * FindPWDByPhone endpoint together with the phone number and message code from the Intent extras
 * "phone" and "code". onCreate binds the views before installing the text watcher, because the
 * watcher uses mIvClear and mBtConfirm. The watcher controls whether confirm is enabled and
 * whether the clear icon is visible. onClick handles confirm, clear and the show/hide toggle.
 */
package com.melsatro.yugai.pxwk;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsatro.yugai.pxwk.http.RequestCallback;
import com.melsatro.yugai.pxwk.util.ApiConfig;
import com.melsatro.yugai.pxwk.util.Utils;

import org.json.JSONObject;

public class NewPasswordActivity extends BaseActivity {
    @Override
    int getLayoutId() {
        return R.layout.activity_new_password;
    }

    @Bind(R.id.et_password)
    EditText mEtPassword;
    @Bind(R.id.iv_password_view)
    ImageView mIvPasswordView;
    @Bind(R.id.bt_confirm)
    Button mBtConfirm;
    @Bind(R.id.iv_clear)
    ImageView mIvClear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setupPasswordWatcher();
    }

    private void setupPasswordWatcher() {
        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: after typing 3 characters the clear icon shows but confirm stays
                // disabled. At 6 characters confirm becomes enabled, and clearing back to 0 hides
                // the icon and disables confirm again.
                if (s.length() > 0) {
                    mIvClear.setVisibility(View.VISIBLE);
                } else {
                    mIvClear.setVisibility(View.GONE);
                }
                if (s.length() > 5) {
                    mBtConfirm.setEnabled(true);
                } else {
                    mBtConfirm.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.bt_confirm, R.id.iv_clear, R.id.iv_password_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm:
                // A second length check made at submit time, separate from the threshold the
                // watcher uses to enable the button.
                if (mEtPassword.getText().length() > 4) {
                    resetPassword();
                }
                break;
            case R.id.iv_clear:
                // Setting empty text fires the watcher, which hides this icon and disables
                // confirm.
                mEtPassword.setText("");
                break;
            case R.id.iv_password_view:
                // The input type is compared with the visible-password variation alone, as set in
                // the else branch, so the first tap from any other type switches the field to
                // visible.
                if (mEtPassword.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mIvPasswordView.setBackgroundResource(R.mipmap.pxwk_register_et_gone);
                    // Places the cursor after the last character after the input type changes, so
                    // typing continues at the end.
                    mEtPassword.setSelection(mEtPassword.getText().length());
                } else {
                    mEtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mIvPasswordView.setBackgroundResource(R.mipmap.pxwk_register_et_visible);
                    mEtPassword.setSelection(mEtPassword.getText().length());
                }
                break;
        }
    }

    // 重置密码
    private void resetPassword() {
        Utils.OkHttp(ApiConfig.getUrl("FindPWDByPhone"), new RequestCallback() {
            @Override
            public void onSuccee(String msg, JSONObject data) {
                Toast.makeText(NewPasswordActivity.this, "密码修改成功", Toast.LENGTH_SHORT).show();
                // On success, result code 123 is passed back to the calling activity before this
                // one closes.
                NewPasswordActivity.this.setResult(123);
                finish();
            }

            @Override
            public void onAbnorma(int code, String msg) {
                Toast.makeText(NewPasswordActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        }, "phone", getIntent().getStringExtra("phone"), "newPWD", mEtPassword.getText()
                .toString(), "msgCode", getIntent().getStringExtra("code"));
    }
}
