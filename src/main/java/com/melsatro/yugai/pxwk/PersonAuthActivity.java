/*
 * Collects a name, an ID number and two ID-card photos, checks them locally, then posts them with
 * the login token in one multipart request. Photo picking goes through the CameraPhotoUtils
 * singleton. pickPhoto registers a callback, and onActivityResult must pass every result on to it,
 * or the chosen path never arrives. Each picked path is shown in its slot and kept for the confirm
 * checks. When the reply's state_code is "200", the cached user's grrz is set to 1, result 123
 * goes to the caller, and the screen closes.
 */
package com.melsatro.yugai.pxwk;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melsatro.yugai.pxwk.util.ApiConfig;
import com.melsatro.yugai.pxwk.util.App;
import com.melsatro.yugai.pxwk.util.CameraPhotoUtils;
import com.melsatro.yugai.pxwk.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人认证：姓名、身份证号和身份证正反面照片，一次 multipart 请求提交
 */
public class PersonAuthActivity extends BaseActivity {

    private static final String LOG_TAG = PersonAuthActivity.class.getSimpleName();
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.et_id)
    EditText mEtId;
    @Bind(R.id.img1)
    ImageView mImg1;
    @Bind(R.id.img2)
    ImageView mImg2;
    @Bind(R.id.confirm)
    Button mConfirm;
    /**
     * Each path stays null until a photo is picked for that side, and submitting is refused while
     * either is null. Picking again replaces the path.
     */
    String identityObversePath = null;
    String identityReversePath = null;
    /**
     * Shown when confirm is tapped. It is dismissed on every failed check and on both network
     * outcomes.
     */
    private ProgressDialog progressDialog;

    @Override
    int getLayoutId() {
        return R.layout.activity_person_auth;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img1, R.id.img2, R.id.confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img1:
                pickPhoto(mImg1, 1);
                break;
            case R.id.img2:
                pickPhoto(mImg2, 2);
                break;
            case R.id.confirm:
                // The dialog appears before the checks, so every branch below must dismiss it. The
                // false argument makes it non-cancelable, so the user cannot close it by hand.
                progressDialog = ProgressDialog.show(this, "upload...", "请等待...", true, false);
                // The checks run in order: empty fields, then the ID format via Utils.isCard, then
                // the photos. Only the first failing check is reported.
                if (TextUtils.isEmpty(mEtName.getText()) || TextUtils.isEmpty(mEtId.getText())) {
                    Toast.makeText(this, "请补全所有信息", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else if (!Utils.isCard(mEtId.getText().toString())) {
                    Toast.makeText(this, "身份证号码格式不对", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else if (identityObversePath == null || identityReversePath == null) {
                    Toast.makeText(this, "请补全图片", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else {
                    submitCertificate();
                }
                break;
        }
    }

    /**
     * index 1 为身份证正面，2 为反面
     */
    public void pickPhoto(final ImageView imageView, final int index) {
        CameraPhotoUtils.getInstance().selectPhoto(PersonAuthActivity.this, new CameraPhotoUtils.onPhontoCllback() {
            @Override
            public void takePhoto(String path) {
                // The picked file is shown straight away; its path is kept for the later upload.
                Glide.with(PersonAuthActivity.this).load(new File(path)).into(imageView);
                // Any index other than 1 is stored as the reverse side.
                if (index == 1) {
                    identityObversePath = path;
                } else {
                    identityReversePath = path;
                }
            }
        });
    }

    private void submitCertificate() {
        // Both photos are compressed and saved to files while the request is being built, on the
        // thread that handled the confirm tap. Both paths are known to be non-null by this point.
        OkHttpUtils.post()
                .url(ApiConfig.getUrl("SavePersonCertificate"))
                .addParams("token", App.getInstance().getToken())
                .addParams("name", mEtName.getText().toString())
                .addParams("identity_number", mEtId.getText().toString())
                .addFile("identity_obverse", "file1.jpg", Utils.saveBitmapFile(Utils.compressImageFromFile(identityObversePath)))
                .addFile("identity_reverse", "file2.jpg", Utils.saveBitmapFile(Utils.compressImageFromFile(identityReversePath)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.i(LOG_TAG, "onError: 认证失败－－－网络可能有问题");
                        // Every request failure is reported to the user as a timeout.
                        Toast.makeText(PersonAuthActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i(LOG_TAG, "onResponse: " + response);
                        // The dialog is dismissed before parsing, so it closes even when the reply
                        // is not valid JSON.
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // state_code is compared as a string. If "state_code" or "message" is
                            // missing, getString throws a JSONException, which is only printed,
                            // and the screen stays open.
                            if (jsonObject.getString("state_code").equals("200")) {
                                Toast.makeText(PersonAuthActivity.this, "提交申请成功，请等待审核", Toast.LENGTH_LONG).show();
                                // The cached UserBean is updated straight away, so code reading it
                                // from App sees grrz as 1 without reloading.
                                App.getInstance().getUserBean().setGrrz(1);
                                // The caller gets result code 123 with no data intent.
                                setResult(123);
                                finish();
                            } else {
                                Toast.makeText(PersonAuthActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to CameraPhotoUtils, because this screen starts nothing else for
        // a result.
        CameraPhotoUtils.getInstance().onSelected(requestCode, resultCode, data);
    }
}
