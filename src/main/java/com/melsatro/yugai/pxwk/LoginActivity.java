/*
 * Drives a login screen with two ways to reach a signed-in session: a name and password sent to
 * the "Login" endpoint, or a third-party authorization through UMShareAPI whose returned id is
 * sent to "OtherLogin". initListeners, run from onCreate after view binding, keeps the login
 * button and clear icons in step with the two fields and wires the keyboard action, while onClick
 * dispatches every bound tap. attemptLogin counts sent requests in failedAttempts; past two, it
 * routes through a captcha dialog that calls attemptLogin again on success. Both routes store the
 * user in App, save login data through Utils.saveData, open MainActivity and finish. conflictMode,
 * read from the launching intent, changes how back and every startActivity behave.
 */
package com.melsatro.yugai.pxwk;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsatro.yugai.pxwk.entity.UserBean;
import com.melsatro.yugai.pxwk.http.RequestCallback;
import com.melsatro.yugai.pxwk.util.ApiConfig;
import com.melsatro.yugai.pxwk.util.App;
import com.melsatro.yugai.pxwk.util.Utils;
import com.melsatro.yugai.pxwk.widget.CaptchaGenerator;
import com.raltalia.mylibrary.CustomDialog;
import com.raltalia.mylibrary.SheetCallbacks;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity {

    private static final String TAG = "LoginActivity";
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.et_password)
    EditText mEtPassword;
    @Bind(R.id.tv_forget)
    TextView mTvForget;
    @Bind(R.id.tv_register)
    TextView mTvRegister;
    @Bind(R.id.bt_login)
    Button mBtLogin;
    @Bind(R.id.iv_weibo)
    ImageView mIvWeibo;
    @Bind(R.id.iv_weixin)
    ImageView mIvWeixin;
    @Bind(R.id.iv_qq)
    ImageView mIvQq;
    @Bind(R.id.iv_clear)
    ImageView mIvClear;
    @Bind(R.id.iv_clear_name)
    ImageView mIvClearName;
    @Bind(R.id.tv_login_prompt)
    TextView mTvLoginPrompt;
    @Bind(R.id.ly_login_prompt)
    LinearLayout mLyLoginPrompt;
    /**
     * Shared by both login routes. Each request replaces it with a new dialog that only that
     * request's callbacks dismiss.
     */
    private ProgressDialog progressDialog;

    /**
     * Set only from the "isConflict" intent extra in initListeners.
     */
    boolean conflictMode = false;
    /**
     * Set when a password login reply reports code 409. Once true, the button and the keyboard
     * action reset failedAttempts to zero before each attempt, so the captcha step is skipped.
     */
    boolean accountLocked = false;

    private UMShareAPI shareApi = null;

    /**
     * Counts requests sent, not failures confirmed by the server. It rises before any reply
     * arrives and is lowered only by a passed captcha.
     */
    private int failedAttempts = 0;


    @Override
    int getLayoutId() {
        return R.layout.activity_login;

    }

    /**
     * Also fetches the UMShareAPI instance that onClick and onActivityResult rely on, so this must
     * run before either can be reached.
     */
    private void initListeners() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        if (getIntent().getBooleanExtra("isConflict", false)) {
            conflictMode = true;
        }
         shareApi = UMShareAPI.get(this);

        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon for the name is shown only while the name has text.
                if (s.length() > 0) {
                    mIvClearName.setVisibility(View.VISIBLE);
                } else {
                    mIvClearName.setVisibility(View.GONE);
                }
                // Each watcher also checks the other field, because either one may be edited last.
                // For example, name "a" with an empty password leaves the button disabled until a
                // password character is typed.
                if (mEtPassword.getText().length() > 0 && s.length() > 0) {
                    mBtLogin.setEnabled(true);
                } else {
                    mBtLogin.setEnabled(false);
                }
            }
        });

        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    mIvClear.setVisibility(View.VISIBLE);
                } else {
                    mIvClear.setVisibility(View.GONE);
                }
                if (s.length() > 0 && mEtName.getText().length() > 0) {
                    Log.i(TAG, "afterTextChanged: ");
                    mBtLogin.setEnabled(true);
                } else {
                    mBtLogin.setEnabled(false);
                }
            }
        });
        mEtPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the custom action id or the GO action. Returning true consumes
                // the action; any other action returns false and keeps the keyboard's default
                // behaviour.
                if (actionId == R.id.login || actionId == EditorInfo.IME_ACTION_GO) {
                    // Mirrors the bt_login branch so both entry points treat a locked account the
                    // same way.
                    if(accountLocked){
                        failedAttempts = 0;
                    }
                    attemptLogin();
                    return true;
                }
                return false;
            }
        });

        this.mEtPassword.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                // A long press shows a non-empty password as plain text. Returning false lets the
                // field's own long-press handling still run.
                if (!TextUtils.isEmpty(LoginActivity.this.mEtPassword.getText()))
                    LoginActivity.this.mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                return false;
            }
        });
        this.mEtPassword.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Every finger lift masks the text again, including the lift that ends a long
                // press, so the password stays readable only while the finger is held down.
                // Returning false leaves the touch to the EditText.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Log.d("LoginActivity", "onTouch: UP");
                    LoginActivity.this.mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                return false;
            }
        });
    }

    private void showCaptchaDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_verification, null);
        final ImageView imageView = (ImageView) dialogView.findViewById(R.id.iv_img);
        final EditText codeInput = (EditText) dialogView.findViewById(R.id.et_verification);
        // The image and the tap-to-refresh both draw from the same CaptchaGenerator instance that
        // the confirm button checks against.
        imageView.setImageBitmap(CaptchaGenerator.getInstance().createBitmap());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageView.setImageBitmap(CaptchaGenerator.getInstance().createBitmap());
            }
        });
        new CustomDialog.Builder(LoginActivity.this)
                .setView(dialogView)
                .setPositiveButton("确定", new SheetCallbacks.OnSheetAltClickListener<CustomDialog>() {
                    @Override
                    public void onClick(CustomDialog dialog) {
                        String code = codeInput.getText().toString();
                        // The typed code is compared with the generator's current code, ignoring
                        // case.
                        if (code.equalsIgnoreCase(CaptchaGenerator.getInstance().getCode())) {
                            Toast.makeText(LoginActivity.this, "验证成功", Toast.LENGTH_SHORT).show();
                            // The decrement lowers the counter from 3 to 2, so the following
                            // attemptLogin passes the > 2 check and sends. That send raises it
                            // back to 3, so every later attempt asks for a captcha again. A wrong
                            // code only redraws the image.
                            failedAttempts--;
                            attemptLogin();
                        } else {
                            Toast.makeText(LoginActivity.this, "验证失败", Toast.LENGTH_SHORT).show();
                            imageView.setImageBitmap(CaptchaGenerator.getInstance().createBitmap());
                        }
                    }
                })
                .setNegativeButton("取消")
                .create()
                .show();
    }

    private void attemptLogin() {

        // Trace: calls made with 0, 1 and 2 each send a request and raise the count. The fourth
        // call sees 3 and shows the captcha instead.
        if (failedAttempts > 2) {
            Toast.makeText(this, "密码失误过多，请输入验证码", Toast.LENGTH_SHORT).show();
            showCaptchaDialog();
        } else {
            String md5 = Utils.MD5(mEtPassword.getText().toString());
            // Keeps the 16 characters at indices 8 through 23 of the uppercased digest. The same
            // string is sent as "pwd" and saved as "password".
            final String hashed = md5.toUpperCase().substring(8, 24);
            Log.d(TAG, "attemptLogin() called");
            // The button is already disabled when a field is empty, but the keyboard action is not
            // gated, so this check covers that path.
            if (mEtName.getText().length() > 0 && mEtPassword.getText().length() > 0) {
                // Only an attempt that is sent counts.
                failedAttempts++;
                // Indeterminate and not cancelable, so it blocks the screen until a callback
                // dismisses it.
                progressDialog = ProgressDialog.show(LoginActivity.this, "Loading...", "请等待...", true, false);
                // After the tag, URL and callback, the request parameters follow as alternating
                // names and values: "loginName" then the name, "pwd" then the hash.
                Utils.OkHttp("user_info", ApiConfig.getUrl("Login"), new RequestCallback() {
                    @Override
                    public void onSuccee(String message, JSONObject jsonObject) {
                        UserBean bean = Utils.jsonBean(jsonObject, UserBean.class);
                        App.getInstance().setUserBean(bean);

                        // The user id is turned into a string by concatenation before being handed
                        // to App.
                        App.getInstance().loginMessage(bean.getId() + "");
                        Map<String, String> map = new HashMap<>();
                        // "escrow" is "no" here and "yes" on the social route. Password login
                        // saves the phone and hash, while social login saves openid and type
                        // instead.
                        map.put("launch", "yes");
                        map.put("escrow", "no");
                        map.put("phone", mEtName.getText().toString());
                        map.put("password", hashed);

                        Utils.saveData(LoginActivity.this, map);
                        // The overridden startActivity runs first and also saves data, but under
                        // different keys. The dialog is dismissed before finish so it does not
                        // outlive the activity.
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        progressDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onAbnorma(int code, String message) {
                        progressDialog.dismiss();
                        Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAbnormaData(int code, JSONObject data) {
                        super.onAbnormaData(code, data);
                        // Neither branch dismisses the progress dialog here.
                        if (code == 409) {
                            accountLocked = true;
                        } else if (code == 400) {
                            try {
                                // The remaining count shown is 5 minus errorCount; for example,
                                // errorCount 2 gives 3. The prompt row is made visible only when
                                // errorCount is non-zero, but its text is set either way. A
                                // missing errorCount throws JSONException, which is printed and
                                // leaves the prompt unchanged.
                                int errorCount = data.getInt("errorCount");
                                if(errorCount!=0){
                                    mLyLoginPrompt.setVisibility(View.VISIBLE);
                                }
                                mTvLoginPrompt.setText("密码输入不正确,您还可以输入"+(5-errorCount)+"次");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFail() {
                        progressDialog.dismiss();
                    }
                }, "loginName", mEtName.getText().toString(), "pwd", hashed);
            } else {
                // Reached from the keyboard path when a field is empty. No request is sent and the
                // counter is not raised.
                Toast.makeText(LoginActivity.this, "请填写用户名和密码", Toast.LENGTH_SHORT).show();
            }
        }

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initListeners, because the listeners read the bound fields,
        // which are null until bind runs.
        ButterKnife.bind(this);
        initListeners();

    }


    /**
     * One handler serves every bound view and branches on the view id.
     */
    @OnClick({R.id.tv_back, R.id.iv_clear_name, R.id.iv_clear, R.id.tv_forget, R.id.tv_register, R.id.bt_login, R.id.iv_weibo, R.id.iv_weixin, R.id.iv_qq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_clear_name:
                mEtName.setText("");
                break;
            case R.id.iv_clear:
                mEtPassword.setText("");
                break;
            case R.id.tv_forget:
                startActivity(new Intent(LoginActivity.this, ForgetActivity.class));
                break;
            case R.id.tv_register:
                mIntent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivityForResult(mIntent, -1);
                break;
            case R.id.bt_login:
                // Same locked-account reset as the keyboard path.
                if(accountLocked){
                    failedAttempts=0;
                }
                attemptLogin();
                break;
            case R.id.iv_weibo:
                // The three social buttons share loginAuthListener. The authorization result
                // reaches it through the forwarding in onActivityResult.
                shareApi.doOauthVerify(this, SHARE_MEDIA.SINA, loginAuthListener);
                break;
            case R.id.iv_weixin:
                shareApi.doOauthVerify(this, SHARE_MEDIA.WEIXIN, loginAuthListener);
                break;
            case R.id.iv_qq:
                shareApi.doOauthVerify(this, SHARE_MEDIA.QQ, loginAuthListener);
                break;
        }
    }

    /**
     * Only shows a toast for each outcome of removing an authorization.
     */
    private UMAuthListener deleteAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Toast.makeText(getApplicationContext(), "delete Authorize succeed", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "delete Authorize fail", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "delete Authorize cancel", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Turns a completed third-party authorization into a server login.
     */
    private UMAuthListener loginAuthListener = new UMAuthListener() {

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Toast.makeText(getApplicationContext(), "验证成功", Toast.LENGTH_SHORT).show();

            if (data != null) {
                Log.i(TAG, "onComplete: " + data);
                String openId = null;
                String plantform = null;
                // A request is sent only if data holds at least one of the three keys. The key
                // actually read depends on the platform: WEIXIN uses unionid, QQ uses openid and
                // SINA uses uid, paired with the names weixin, qq and weibo.
                if (data.containsKey("unionid") || data.containsKey("openid") || data.containsKey("uid")) {
                    if (platform == SHARE_MEDIA.WEIXIN) {
                        openId = data.get("unionid");
                        plantform = "weixin";
                    } else if (platform == SHARE_MEDIA.QQ) {
                        openId = data.get("openid");
                        plantform = "qq";
                    } else if (platform == SHARE_MEDIA.SINA) {
                        openId = data.get("uid");
                        plantform = "weibo";
                    }
                    String url = ApiConfig.getUrl("OtherLogin");
                    progressDialog = ProgressDialog.show(LoginActivity.this, "Loading...", "请等待...", true, false);
                    // Copies are needed because the anonymous callback can capture only
                    // effectively final variables, and openId and plantform are reassigned above.
                    String finalOpenId = openId;
                    String finalPlantform = plantform;
                    Utils.OkHttp("user_info", url, new RequestCallback() {
                        @Override
                        public void onSuccee(String message, JSONObject jsonObject) {
                            UserBean bean = Utils.jsonBean(jsonObject, UserBean.class);
                            App.getInstance().setUserBean(bean);
                            App.getInstance().loginMessage(bean.getId() + "");
                            Map<String, String> map = new HashMap<>();
                            map.put("launch", "yes");
                            map.put("escrow", "yes");
                            map.put("openid", finalOpenId);
                            map.put("type", finalPlantform);
                            // As on the password route, the user is stored in App, the data is
                            // saved, and MainActivity is opened before this screen finishes.
                            Utils.saveData(LoginActivity.this, map);
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            progressDialog.dismiss();
                            finish();

                        }

                        @Override
                        public void onAbnorma(int code, String message) {
                            Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onFail() {
                            // The parent's failure handling runs before the dialog is dismissed.
                            super.onFail();
                            progressDialog.dismiss();
                        }
                    }, "Openid", openId, "otherLoginType", plantform);
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "Authorize fail", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "Authorize cancel", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onBackPressed() {
        // In conflict mode, back opens MainActivity instead of leaving. Because of the
        // startActivity override, that launch also clears the task.
        if (conflictMode) {
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // NEW_TASK with CLEAR_TASK makes the started activity replace every activity in the task,
        // this one included.
        if (conflictMode) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        // Runs on every launch from this screen, including both success routes, writing empty
        // values under "title" and "details" before the activity starts.
        Map<String, String> map = new HashMap<>();
        map.put("title", "");
        map.put("details", "");
        Utils.saveData(LoginActivity.this, map);
        super.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("auth", "on activity re 2");

        // Forwards every result to UMShareAPI so that an authorization started by doOauthVerify
        // can reach loginAuthListener.
        shareApi.onActivityResult(requestCode, resultCode, data);

        Log.d("auth", "on activity re 3");

    }

}
