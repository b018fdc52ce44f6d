/*
 * Lets the user change either the login password or the payment password, chosen by the
 * "alter_type" extra (3 for login, 4 for payment). onCreate sets the title, length limit and hint
 * for that type. It also watches the text to toggle the clear icon and the confirm button. onClick
 * handles the three bound views; confirm sends the matching request, with the "code" extra as the
 * message code. A successful payment change returns result 123; a successful login change stores
 * the returned user name and password.
 */
package com.melsatro.yugai.pxwk;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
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
import com.melsatro.yugai.pxwk.util.App;
import com.melsatro.yugai.pxwk.util.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayPasswordActivity extends BaseActivity {
    @Bind(R.id.et_password)
    EditText mEtPassword;
    @Bind(R.id.iv_clear)
    ImageView mIvClear;
    @Bind(R.id.iv_password_view)
    ImageView mIvPasswordView;
    @Bind(R.id.bt_confirm)
    Button mBtConfirm;

    @Override
    int getLayoutId() {
        return R.layout.activity_pay_password;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Any other value, including the default 0 when the extra is missing, leaves the title,
        // filter and hint as the layout set them, and confirm then does nothing.
        switch (getIntent().getIntExtra("alter_type",0)){
            case 3:
                mTitle.setText("修改登录密码");
                // LengthFilter stops input beyond 16 characters. The lower bound of 6 is enforced
                // only by the confirm button and Utils.isPass.
                mEtPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
                mEtPassword.setHint("请输入6-16位数登录密码");
                break;
            case 4:
                mTitle.setText("修改支付密码");
                mEtPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                mEtPassword.setHint("请输入6位数支付密码");
                break;
        }
        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length()>0){
                    mIvClear.setVisibility(View.VISIBLE);
                }else {
                    mIvClear.setVisibility(View.GONE);
                }

                // Confirm is enabled from 6 characters on; under the payment filter of 6, that
                // means exactly 6.
                if (s.length()>5){
                    mBtConfirm.setEnabled(true);
                }else {
                    mBtConfirm.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.bt_confirm, R.id.iv_password_view, R.id.iv_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm:
                // The type is read again from the intent on each click rather than stored, and it
                // matches what onCreate used.
                switch (getIntent().getIntExtra("alter_type",0)){
                    case 3:
                        // Login passwords pass through Utils.isPass first; payment passwords go
                        // straight to the request.
                        if (Utils.isPass(mEtPassword.getText().toString())){
                            updateLoginPassword();
                        }else {
                            Toast.makeText(this, "请输入6-16位英数字组合密码", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 4:
                        updatePayPassword();
                        break;
                }
                break;
            case R.id.iv_password_view:
                // 144: visible password text, 129: hidden password text
                if (mEtPassword.getInputType()==InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mIvPasswordView.setBackgroundResource(R.mipmap.pxwk_register_et_gone);
                    // Changing the input type resets the cursor, so it is moved back to the end of
                    // the text.
                    mEtPassword.setSelection(mEtPassword.getText().length());
                } else{
                    mEtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mIvPasswordView.setBackgroundResource(R.mipmap.pxwk_register_et_visible);
                    mEtPassword.setSelection(mEtPassword.getText().length());
                }
                break;
            case R.id.iv_clear:
                // Emptying the text also triggers afterTextChanged, which hides this icon and
                // disables confirm.
                mEtPassword.setText("");
                break;
        }
    }
    private void updatePayPassword(){
        String url= ApiConfig.getUrl("UpdatePay");
        Utils.OkHttp(url, new RequestCallback() {
            @Override
            public void onSuccee(String message, JSONObject response) {
                Toast.makeText(PayPasswordActivity.this, "密码保存成功", Toast.LENGTH_SHORT).show();
                // Result code 123 tells the caller the payment password was saved.
                setResult(123);
                finish();
            }

            @Override
            public void onAbnorma(int code, String errorMsg) {
                Toast.makeText(PayPasswordActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        },"Token", App.getInstance().getToken(),"msgCode",getIntent().getStringExtra("code"),"payPWD",mEtPassword.getText().toString());
    }
    private void updateLoginPassword(){
        String url=ApiConfig.getUrl("UpdatePWD");
        // The old password comes from data saved earlier under "password" and is sent as oldPWD.
        String pass=Utils.takeData(this,"password");
        Utils.OkHttp(url, new RequestCallback() {
            @Override
            public void onSuccee(String message, JSONObject response) {
                try {
                    Map<String,String> map=new HashMap<String, String>();
                    // The stored phone and password are replaced with the values the server
                    // returns, so later reads of "password" get the new one.
                    map.put("phone",response.getString("user_name"));
                    map.put("password",response.getString("user_password"));
                    Utils.saveData(PayPasswordActivity.this,map);
                    Toast.makeText(PayPasswordActivity.this, "密码修改成功", Toast.LENGTH_SHORT).show();
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onAbnorma(int code, String errorMsg) {
                Toast.makeText(PayPasswordActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        },"Userid",App.getInstance().getUserBean().getId()+"","token",App.getInstance().getToken(),"msgCode",getIntent().getStringExtra("code"),"oldPWD",pass,"newPWD",mEtPassword.getText().toString());
    }
}
