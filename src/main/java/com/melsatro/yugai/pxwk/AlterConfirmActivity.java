/*
 * Confirms a change to the signed-in user's phone number or email, chosen by the "alter_type"
 * extra, using a code passed in the "code" extra. The title follows the alter type, and the OK
 * button is enabled only once the input is longer than five characters. On OK the matching request
 * is sent with the user id, token, code and new value. A successful reply replaces the app-wide
 * UserBean, and the activity then finishes with RESULT_CHANGED and the new user in the "user"
 * extra. A failed reply shows the server message and leaves the screen open so the user can try
 * again.
 */
package com.melsatro.yugai.pxwk;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsatro.yugai.pxwk.http.RequestCallback;
import com.melsatro.yugai.pxwk.entity.UserBean;
import com.melsatro.yugai.pxwk.util.ApiConfig;
import com.melsatro.yugai.pxwk.util.App;
import com.melsatro.yugai.pxwk.util.Utils;

import org.json.JSONObject;

public class AlterConfirmActivity extends BaseActivity {

    /**
     * Returned together with a "user" extra. AlterNameActivity returns the same code, so
     * callers can test for one code.
     */
    public static final int RESULT_CHANGED=3;
    @Bind(R.id.et_text)
    EditText mEtText;
    @Bind(R.id.bt_ok)
    Button mBtOk;

    @Override
    int getLayoutId() {
        return R.layout.activity_alter_confirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The default of 0 matches none of the cases, so the title is left unchanged when the
        // extra is missing. Case 3 is a literal rather than a named constant and sets the password
        // title.
        switch (getIntent().getIntExtra("alter_type", 0)) {
            case UserCenterActivity.ALTER_TYPE_PHONE:
                titleView.setText("修改手机号码");
                break;
            case UserCenterActivity.ALTER_TYPE_EMAIL:
                titleView.setText("修改邮箱");
                break;
            case 3:
                titleView.setText("修改密码");
                break;
        }


        // Only afterTextChanged does any work. Because the check runs only on edits, the button
        // keeps its layout state until the first change.
        mEtText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // At least six characters enable OK: "abcde" (5) disables it and "abcdef" (6)
                // enables it. Length counts chars, so a surrogate pair counts as 2.
                if (s.length() > 5) {
                    mBtOk.setEnabled(true);
                } else {
                    mBtOk.setEnabled(false);
                }
            }
        });
    }

    @OnClick(R.id.bt_ok)
    public void onClick() {
        // Reads alter_type again instead of caching it from onCreate. Type 3 and unknown types
        // send nothing.
        switch (getIntent().getIntExtra("alter_type", 0)) {
            case UserCenterActivity.ALTER_TYPE_PHONE:
                updatePhone();

                break;
            case UserCenterActivity.ALTER_TYPE_EMAIL:
                updateEmail();

                break;
            case 3:

                break;
        }
    }


    /**
     * Sends a request to the SendUpdateSafeEmailMessages endpoint, tagged "user_info". The toast
     * tells the user to confirm the change from their mailbox, yet the returned user is still
     * stored and passed back right away.
     */
    private void updateEmail() {
        Utils.OkHttp("user_info", ApiConfig.getUrl("SendUpdateSafeEmailMessages"), new RequestCallback() {
            @Override
            public void onSuccee(String result, JSONObject data) {
                Toast.makeText(AlterConfirmActivity.this, "请在邮箱中查收并确认修改", Toast.LENGTH_SHORT).show();
                UserBean user = Utils.jsonBean(data, UserBean.class);
                App.getInstance().setUserBean(user);

                // Reuses the inherited intent field as the result carrier for the caller.
                intent=new Intent();
                intent.putExtra("user",user);
                setResult(RESULT_CHANGED,intent);

                finish();
            }

            @Override
            public void onAbnorma(int code, String message) {

                Toast.makeText(AlterConfirmActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        }, "Userid", App.getInstance().getUserBean().getId() + "",
                "token", App.getInstance().getToken(),
                "msgCode", getIntent().getStringExtra("code"),
                "newEmail", mEtText.getText().toString());
    }

    /**
     * Same flow as updateEmail but posts the new value as "newPhone" to the UpdateSafePhone
     * endpoint and shows no success toast.
     */
    private void updatePhone() {
        Utils.OkHttp("user_info", ApiConfig.getUrl("UpdateSafePhone"), new RequestCallback() {
            @Override
            public void onSuccee(String result, JSONObject data) {

                UserBean user = Utils.jsonBean(data, UserBean.class);
                App.getInstance().setUserBean(user);

                intent=new Intent();
                intent.putExtra("user",user);
                setResult(RESULT_CHANGED,intent);

                finish();
            }

            @Override
            public void onAbnorma(int code, String message) {
                Toast.makeText(AlterConfirmActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        }, "Userid",App.getInstance().getUserBean().getId() + "",
                "token",App.getInstance().getToken(),
                "msgCode", getIntent().getStringExtra("code"),
                "newPhone", mEtText.getText().toString());
    }
}
