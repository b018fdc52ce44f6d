/*
 * Shows and edits the signed-in user's profile. onCreate binds the views and asks
 * Utils.saveUserInfo for fresh data, then showUserInfo renders the UserBean held by App into the
 * name, phone, email and identity rows. The name, phone, email, password and identity rows open
 * other screens with request code 0, and onActivityResult redraws from App's bean when any of them
 * returns. A successful avatar upload sets avatarChanged, which finish turns into result 9. Logout
 * clears stored login data, reports the device offline and signs out of chat before returning
 * RESULT_LOGOUT.
 */
package com.melsatro.yugai.pxwk;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.melsatro.yugai.pxwk.entity.UserBean;
import com.melsatro.yugai.pxwk.http.RequestCallback;
import com.melsatro.yugai.pxwk.util.ApiConfig;
import com.melsatro.yugai.pxwk.util.App;
import com.melsatro.yugai.pxwk.util.CameraPhotoUtils;
import com.melsatro.yugai.pxwk.util.EaseMobHelp;
import com.melsatro.yugai.pxwk.util.Utils;
import com.raltalia.mylibrary.IosSheet;
import com.raltalia.mylibrary.OnSheetItemClickListener;
import com.umeng.message.PushAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.Hashtable;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心
 */
public class UserCenterActivity extends BaseActivity {

    private static final String TAG = "UserCenterActivity";
    /**
     * Result code handed to the caller after a confirmed logout.
     */
    public static final int RESULT_LOGOUT = 9;
    /**
     * Passed as the alter_type extra to AlterSafetyActivity by openSafetySetting.
     */
    public static final int ALTER_TYPE_PHONE = 1;
    public static final int ALTER_TYPE_EMAIL = 2;
    /**
     * A child screen returning this result code makes onActivityResult redraw, preferring its user
     * extra when present.
     */
    public static final int RESULT_REFRESH_USER = 3;
    public static final int ALTER_TYPE_OTHER = 4;
    /**
     * Name given to the multipart file part in uploadHeadImg, whatever the picked file is called.
     */
    public static final String AVATAR_FILE_NAME = "head.jpg";
    /**
     * Set only after a successful avatar upload; finish reads it to choose the result code.
     */
    private boolean avatarChanged = false;

    /**
     * These fields are filled by ButterKnife.bind in onCreate and must stay non-private for the
     * binder to assign them.
     */
    @Bind(R.id.iv_head)
    CircleImageView mIvHead;
    @Bind(R.id.ly_head)
    LinearLayout mLyHead;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.ly_name)
    LinearLayout mLyName;
    @Bind(R.id.tv_level)
    TextView mTvLevel;
    @Bind(R.id.ly_level)
    LinearLayout mLyLevel;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.ly_phone)
    LinearLayout mLyPhone;
    @Bind(R.id.tv_email)
    TextView mTvEmail;
    @Bind(R.id.ly_email)
    LinearLayout mLyEmail;
    @Bind(R.id.ly_password)
    LinearLayout mLyPassword;
    /**
     * Its tag carries identity state for onClick: 0 means unverified and the row acts, 1 means
     * verified or under review.
     */
    @Bind(R.id.tv_identity)
    TextView mTvIdentity;
    @Bind(R.id.ly_identity)
    LinearLayout mLyIdentity;
    @Bind(R.id.ly_skill)
    LinearLayout mLySkill;
    @Bind(R.id.bt_exit)
    Button mBtExit;

    /**
     * The layout must contain every id bound in this class, or binding fails as the screen opens.
     */
    @Override
    int getLayoutId() {
        return R.layout.activity_user_center;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before refreshUserInfo, because showUserInfo writes into these fields.
        ButterKnife.bind(this);
        refreshUserInfo();
    }

    /**
     * 刷新用户信息
     */
    private void refreshUserInfo() {
        // Rendering waits for onSuccess and then reads the bean from App, not from the callback,
        // so the views keep their layout defaults until it fires.
        Utils.saveUserInfo(this, new Utils.SaveUser() {
            @Override
            public void onSuccess() {
                showUserInfo(App.getInstance().getUserBean());
            }
        });
    }


    /**
     * 显示个人信息到界面上
     * @param userBean 返回的个人信息
     */
    private void showUserInfo(UserBean userBean) {
        // A null bean, as after logout clears it, closes the screen instead of rendering.
        if (userBean != null) {
            // Loading with the application context keeps this Glide request independent of the
            // activity's lifecycle.
            Glide.with(getApplication())
                    .load(userBean.getPortrait_url())
                    .into(mIvHead);
            mTvName.setText(userBean.getNckname());

            //设置安全设置显示
            if((userBean.getSafePhone() != null && !userBean.getSafePhone().equals(""))) {
                // Set phones go through Utils.subPhone; a null or empty phone, like an empty email
                // below, shows the 立即设置 prompt instead.
                mTvPhone.setText(Utils.subPhone(userBean.getSafePhone()));
            } else {
                mTvPhone.setText("立即设置");
            }

            if ((userBean.getEmail() != null && !userBean.getEmail().equals(""))) {
                mTvEmail.setText(userBean.getEmail());
            } else {
                mTvEmail.setText("立即设置");
            }
            // Authentication 0 leaves the row actionable with tag 0; 1 and 2 hide the arrow and
            // set tag 1; any other value matches no case and keeps the earlier text and tag.
            switch (userBean.getAuthentication()) {
                case 0:
                    mTvIdentity.setText("未认证");
                    mTvIdentity.setTag(0);
                    break;
                case 1:
                    mTvIdentity.setText("个人");
                    findViewById(R.id.iv_identity_to).setVisibility(View.INVISIBLE);
                    mTvIdentity.setTag(1);
                    break;
                case 2:
                    mTvIdentity.setText("企业");
                    findViewById(R.id.iv_identity_to).setVisibility(View.INVISIBLE);
                    mTvIdentity.setTag(1);
                    break;
            }

            // A pending personal or company review overrides the switch: for example,
            // authentication 0 with grrz 1 ends as 认证中 with tag 1, so tapping the row then does
            // nothing.
            if(userBean.getGrrz() == 1 || userBean.getQyrz() == 1){
                mTvIdentity.setText("认证中");
                findViewById(R.id.iv_identity_to).setVisibility(View.INVISIBLE);
                mTvIdentity.setTag(1);
            }

        } else {
            finish();
        }
    }

    @OnClick({R.id.iv_head, R.id.ly_head, R.id.ly_name, R.id.ly_level, R.id.ly_phone, R.id.ly_email, R.id.ly_password, R.id.ly_identity, R.id.ly_skill, R.id.bt_exit})
    public void onClick(View view) {
        // Dispatches on the clicked view's id; the binder routes the same ten ids to this method.
        switch (view.getId()) {
            case R.id.iv_head:
            case R.id.ly_head://更换头像
                // Both the avatar image and its row open the same one-item sheet.
                new IosSheet.IosSheetBuilder(this)
                        .setTitle("更换用户头像")
                        .addItem("选择照片")
                        .setItemClickListener(new OnSheetItemClickListener() {
                            @Override
                            public void onSheetItemClick(IosSheet chooseAvatarSheet, int item) {
                                // Item 0 is the only entry added; the chosen path is uploaded at
                                // once, and onActivityResult passes every activity result to
                                // CameraPhotoUtils.onSelected, the counterpart of this selection.
                                switch (item) {
                                    case 0://选择照片
                                        CameraPhotoUtils.getInstance().selectPhoto(UserCenterActivity.this, new CameraPhotoUtils.onPhontoCllback() {
                                            @Override
                                            public void takePhoto(String imgPath) {
                                                Log.i(TAG, "takePhoto: "+imgPath);
                                                uploadHeadImg(new File(imgPath));//上传图片
                                            }
                                        });
                                        break;
                                }

                            }
                        })
                        .build().show();
                break;
            case R.id.ly_name://修改姓名
                Intent personalData = new Intent(UserCenterActivity.this, AlterNameActivity.class);
                // Request code 0 makes onActivityResult redraw from App's bean whenever the name
                // screen returns, whatever its result code.
                startActivityForResult(personalData,0);
                break;
            case R.id.ly_phone://修改手机，跳转到安全设置界面
                openSafetySetting(ALTER_TYPE_PHONE, "手机设置");
                break;
            case R.id.ly_email://修改邮箱
                openSafetySetting(ALTER_TYPE_EMAIL, "邮箱设置");
                break;
            case R.id.ly_password://修改密码
                Intent alterPassword = new Intent(UserCenterActivity.this, SelectTypeActivity.class);
                alterPassword.putExtra(SelectTypeActivity.EXTRA_TYPE, SelectTypeActivity.TYPE_PASSWORD);
                startActivityForResult(alterPassword, 0);
                break;
            case R.id.ly_identity:
                // Only the unverified state acts; a null tag, left when showUserInfo matched no
                // state, is checked first so the unboxing cast is never reached with it.
                if (mTvIdentity.getTag() != null&&(int)mTvIdentity.getTag()==0) {
                    //判断是否设置了安全手机
                    if (App.getInstance().getUserBean().getSafePhone() != null && !App.getInstance().getUserBean().getSafePhone().equals("")) {
                        Intent identity = new Intent(UserCenterActivity.this, SelectTypeActivity.class);
                        identity.putExtra(SelectTypeActivity.EXTRA_TYPE, SelectTypeActivity.TYPE_AUTH);
                        startActivityForResult(identity, 0);
                    } else {
                        Toast.makeText(UserCenterActivity.this, "请先认证手机号码", Toast.LENGTH_SHORT).show();
                        mIntent = new Intent(this, SettingPhoneActivity.class);
                        startActivityForResult(mIntent, 0);
                    }
                }
                break;
            case R.id.ly_skill:
                Intent skill = new Intent(UserCenterActivity.this, SkillManageActivity.class);//兴趣
                // Started without a request code, so returning from this screen does not trigger a
                // redraw.
                startActivity(skill);
                break;
            case R.id.bt_exit:
                logout();
                break;
        }
    }

    private void openSafetySetting(int alterType, String title) {
        // With a safe phone on file, alterType goes to AlterSafetyActivity; otherwise
        // NoPhoneActivity opens, titled only when title is non-null. App must hold a non-null bean
        // when this runs.
        if (App.getInstance().getUserBean().getSafePhone() != null && !App.getInstance().getUserBean().getSafePhone().equals("")) {
            mIntent = new Intent(this, AlterSafetyActivity.class);
            mIntent.putExtra("alter_type", alterType);
            startActivityForResult(mIntent, 0);
        } else {
            mIntent = new Intent(this, NoPhoneActivity.class);
            if (title != null)
                mIntent.putExtra("title", title);
            startActivityForResult(mIntent, 0);
        }
    }


    /**
     * 退出登录
     */
    private void logout() {
        // Nothing happens until the user confirms in dialog_exit; the cancel id matches no case in
        // this callback.
        Utils.showDialog(this, 220, new Utils.OnDialog() {
            @Override
            public void onDialogSelect(@IdRes int id) {
                switch (id) {
                    case R.id.confirm:
                        // The offline report is sent first, while the bean and stored credentials
                        // are still in place.
                        updateDeviceToken();
                        //设置用户信息为空
                        App.getInstance().setUserBean(null);
                        // Overwrites the stored login flags with no and the phone and password
                        // with empty strings; Hashtable would reject null values, and none are
                        // used here.
                        Map<String, String> data = new Hashtable<>();
                        data.put("launch", "no");
                        data.put("escrow", "no");
                        data.put("phone", "");
                        data.put("password", "");
                        Utils.saveData(UserCenterActivity.this, data);

                        //退出登录
                        EMChatManager.getInstance().logout(new EMCallBack() {//回调
                            // Chat sign-out runs asynchronously, and its errors and progress are
                            // ignored; only success resets the notified state in EaseMobHelp.
                            @Override
                            public void onError(int code, String message) {
                            }
                            @Override
                            public void onProgress(int progress, String status) {
                            }
                            @Override
                            public void onSuccess() {
                                EaseMobHelp.getInstance().restAlreadyNotified();
                            }

                        });

                        // The result is set and the screen finishes right away, without waiting
                        // for the chat sign-out callback.
                        setResult(RESULT_LOGOUT);
                        finish();
                        break;
                }
            }
        }, R.layout.dialog_exit, R.id.confirm, R.id.cancel);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to CameraPhotoUtils first, whatever its request code, so it can act on
        // the photo selection's result.
        CameraPhotoUtils.getInstance().onSelected(requestCode, resultCode, data);

        //需要刷新数据
        if(requestCode==0){
            // Every startActivityForResult call here uses request code 0, so any of those screens
            // returning redraws from App's bean, even when cancelled.
            showUserInfo(App.getInstance().getUserBean());
        }

        // This check runs after the request-code redraw: for example, a child returning 3 with a
        // user extra renders twice, and the extra bean ends on screen without being stored in App.
        switch (resultCode){
            case RESULT_REFRESH_USER://刷新用户数据
                Log.i(TAG, "onActivityResult: 刷新用户信息");
                if(data!=null && data.hasExtra("user")){
                    showUserInfo((UserBean) data.getSerializableExtra("user"));
                }else {
                    showUserInfo(App.getInstance().getUserBean());
                }
                break;

        }
    }

    private void updateDeviceToken() {
        // 上报设备下线
        final String token = PushAgent.getInstance(this).getRegistrationId();
        String api = ApiConfig.Url("device/updateDevice");
        // The trailing arguments are key-value pairs: device_token with the push registration id,
        // is_ios, app_type and is_online set to 0. Success is only logged, and failure shows the
        // server's toast text.
        Utils.JavaHttp(api, new RequestCallback() {
            @Override
            public void onSuccee(String message, JSONObject data) {
                Log.d("UmengHelp", message);
            }

            @Override
            public void onAbnorma(int code, String toast) {
                Toast.makeText(UserCenterActivity.this, toast, Toast.LENGTH_SHORT).show();
            }
        }, true, "device_token", token, "is_ios", "0", "app_type", "1", "is_online", "0");
    }

    @Override
    public void finish() {
        // Result 9 is set only after a successful avatar upload; otherwise any earlier setResult,
        // such as RESULT_LOGOUT, is left as it was.
        if(avatarChanged)
            setResult(9);

        super.finish();
        Log.i(TAG, "finish: ");
    }

    @Override
    public void onBackPressed() {
        Log.i(TAG, "onBackPressed: ");
        // Back goes through the overridden finish, so an avatar change is reported to the caller.
        finish();
    }

    /**
     * 上传头像
     */
    private void uploadHeadImg(File file) {
        String api = ApiConfig.getUrl("UpdateHeadImg");
        // Posts the file as a multipart part named file, with the Token header taken from App.
        OkHttpUtils
                .post()
                .url(api)
                .addHeader("Token", App.getInstance().getToken())
                .addFile("file", AVATAR_FILE_NAME, file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(UserCenterActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i(TAG, "onResponse: "+response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // state_code arrives as a string and is parsed; 200 means success, and
                            // any other code shows the server's message.
                            int code = Integer.parseInt(object.getString("state_code"));
                            if(code==200){
                                Toast.makeText(UserCenterActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                                // Updates the shared bean in App so later renders keep the new
                                // portrait, then flags the change for finish.
                                App.getInstance().getUserBean().setPortrait_url(object.getString("sPath"));
                                avatarChanged = true;
                                Glide.with(UserCenterActivity.this)
                                .load(object.getString("sPath"))
                                        .into(mIvHead);
                            }else{
                                Toast.makeText(UserCenterActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();

                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only logged; the user sees neither a success nor a
                            // failure toast.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent closes this existing instance instead of reusing it; finish runs before
        // super.onNewIntent.
        finish();
        super.onNewIntent(intent);
    }
}
