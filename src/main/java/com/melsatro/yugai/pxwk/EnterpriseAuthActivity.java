/*
 * Gathers an enterprise certification form and posts it with four photos as a multipart request.
 * The form holds a name, an ID number, enterprise name, phone, license and organization numbers,
 * and two addresses, each made of a picked province/city/county plus typed street text. onCreate
 * parses city.json into provinces, which both address pickers share. The picker callbacks and the
 * pickPhoto callback fill the address and path fields that submitCertificate reads later. Confirm
 * validates the text fields, the ID format and all four photo paths before it submits; a "200"
 * state_code closes the screen with result 123.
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

import cn.qqtheme.framework.picker.AddressPicker;

import com.bumptech.glide.Glide;
import com.melsatro.yugai.pxwk.util.ApiConfig;
import com.melsatro.yugai.pxwk.util.App;
import com.melsatro.yugai.pxwk.util.CameraPhotoUtils;
import com.melsatro.yugai.pxwk.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnterpriseAuthActivity extends BaseActivity {

    private static final String LOG_TAG = EnterpriseAuthActivity.class.getSimpleName();
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.et_id)
    EditText mEtId;
    @Bind(R.id.bt_corporate_address)
    Button mBtCorporateAddress;
    @Bind(R.id.et_corporate_address)
    EditText mEtCorporateAddress;
    @Bind(R.id.bt_enterprise_address)
    Button mBtEnterpriseAddress;
    @Bind(R.id.et_enterprise_address)
    EditText mEtEnterpriseAddress;
    @Bind(R.id.et_enterprise_name)
    EditText mEtEnterpriseName;
    @Bind(R.id.et_enterprise_phone)
    EditText mEtEnterprisePhone;
    @Bind(R.id.et_license_number)
    EditText mEtLicenseNumber;
    @Bind(R.id.et_organization_code)
    EditText mEtOrganizationCode;
    @Bind(R.id.img1)
    ImageView mImg1;
    @Bind(R.id.img2)
    ImageView mImg2;
    @Bind(R.id.img3)
    ImageView mImg3;
    @Bind(R.id.img4)
    ImageView mImg4;
    @Bind(R.id.confirm)
    Button mConfirm;
    /**
     * Filled once in onCreate and shared by both address pickers. Stays empty, or only partly
     * filled, if city.json fails to parse.
     */
    ArrayList<AddressPicker.Province> provinces = new ArrayList<>();
    /**
     * Written only by the corporate picker callback. They stay null until a pick is made, and
     * submitCertificate sends them as they are.
     */
    String corporationProvince, corporationCity, corporationTown;
    String companyProvince, companyCity, companyTown;
    /**
     * Each path stays null until its photo is picked. Index 1 sets identityObversePath, 2
     * identityReversePath, 3 licenseObversePath and 4 licenseReversePath. Confirm requires all
     * four.
     */
    String identityObversePath = null;
    String identityReversePath = null;
    String licenseObversePath = null;
    String licenseReversePath = null;
    /**
     * Replaced on every confirm tap. It is dismissed in each failed validation branch and in both
     * network callbacks.
     */
    private ProgressDialog progressDialog;

    @Override
    int getLayoutId() {
        return R.layout.activity_enterprise_auth;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every @Bind field is null until this call, so nothing before this line may touch the
        // views.
        ButterKnife.bind(this);
        // The text is parsed as a JSON array, and each element is mapped by Utils.jsonBean into an
        // AddressPicker.Province.
        String json = Utils.readText(this, "city.json");
        try {
            JSONArray jsonBeans = new JSONArray(json);
            for (int i = 0; i < jsonBeans.length(); i++) {
                provinces.add(Utils.jsonBean(jsonBeans.getJSONObject(i), AddressPicker.Province.class));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.bt_corporate_address, R.id.bt_enterprise_address, R.id.confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img1:
                // The second argument picks which path field the chosen photo fills; see
                // pickPhoto.
                pickPhoto(mImg1, 1);
                break;
            case R.id.img2:
                pickPhoto(mImg2, 2);
                break;
            case R.id.img3:
                pickPhoto(mImg3, 3);
                break;
            case R.id.img4:
                pickPhoto(mImg4, 4);
                break;
            case R.id.bt_corporate_address:
                // A new picker is built on each tap, so it carries no earlier choice. The selected
                // values live only in the corporation* fields.
                AddressPicker corporatePicker = new AddressPicker(EnterpriseAuthActivity.this, provinces);
                corporatePicker.setSelectedItem("", "北京", "东城");
                corporatePicker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                    @Override
                    public void onAddressPicked(AddressPicker.Province province,
                                                AddressPicker.City city, AddressPicker.County county) {
                        corporationProvince = province.getAreaName();
                        corporationCity = city.getAreaName();
                        corporationTown = county.getAreaName();
                        // Municipalities and special regions: the county level is used as the city
                        switch (province.getAreaName()) {
                            case "北京市":
                            case "天津市":
                            case "重庆市":
                            case "上海市":
                            case "香港":
                            case "澳门":
                            case "台湾":
                                corporationProvince = province.getAreaName();
                                corporationCity = county.getAreaName();
                                corporationTown = "";
                                break;
                        }
                        // The button text joins the three parts, for example "北京市" + "东城" + ""
                        // gives "北京市东城". Confirm tests this text for emptiness, so a corporate
                        // address counts as chosen once this callback has run.
                        mBtCorporateAddress.setText(corporationProvince + corporationCity + corporationTown);
                    }
                });
                corporatePicker.show();
                break;
            case R.id.bt_enterprise_address:
                // Works the same as the corporate branch, but writes the company* fields and
                // mBtEnterpriseAddress.
                AddressPicker enterprisePicker = new AddressPicker(EnterpriseAuthActivity.this, provinces);
                enterprisePicker.setSelectedItem("", "北京", "东城");
                enterprisePicker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                    @Override
                    public void onAddressPicked(AddressPicker.Province province,
                                                AddressPicker.City city, AddressPicker.County county) {
                        companyProvince = province.getAreaName();
                        companyCity = city.getAreaName();
                        companyTown = county.getAreaName();
                        // Municipalities and special regions: the county level is used as the city
                        switch (province.getAreaName()) {
                            case "北京市":
                            case "天津市":
                            case "重庆市":
                            case "上海市":
                            case "香港":
                            case "澳门":
                            case "台湾":
                                companyProvince = province.getAreaName();
                                companyCity = county.getAreaName();
                                companyTown = "";
                                break;
                        }
                        mBtEnterpriseAddress.setText(companyProvince + companyCity + companyTown);
                    }
                });
                enterprisePicker.show();
                break;
            case R.id.confirm:
                // The dialog is indeterminate and cannot be cancelled, so every branch below must
                // dismiss it, either directly or through a network callback.
                progressDialog = ProgressDialog.show(this, "upload...", "请等待...", true, false);
                // Ten fields must be non-empty. The two address buttons count through their text,
                // which is empty until a region has been picked.
                if (TextUtils.isEmpty(mEtName.getText()) || TextUtils.isEmpty(mEtId.getText()) || TextUtils.isEmpty(mBtCorporateAddress.getText()) || TextUtils.isEmpty(mEtCorporateAddress.getText()) || TextUtils.isEmpty(mBtEnterpriseAddress.getText())
                        || TextUtils.isEmpty(mEtEnterpriseAddress.getText()) || TextUtils.isEmpty(mEtEnterprisePhone.getText()) || TextUtils.isEmpty(mEtLicenseNumber.getText())
                        || TextUtils.isEmpty(mEtOrganizationCode.getText()) || TextUtils.isEmpty(mEtEnterpriseName.getText())) {
                    Toast.makeText(this, "请补全所有信息", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else if (!Utils.isCard(mEtId.getText().toString())) {
                    Toast.makeText(this, "身份证号码格式不对", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else if (identityObversePath == null || identityReversePath == null || licenseObversePath == null || licenseReversePath == null) {
                    Toast.makeText(this, "请补全图片", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else {
                    submitCertificate();
                }
                break;
        }
    }

    /**
     * Shows the chosen file in imageView through Glide, then stores its path in the field selected
     * by index. An index outside 1 to 4 still shows the preview but stores no path.
     */
    public void pickPhoto(final ImageView imageView, final int index) {
        CameraPhotoUtils.getInstance().selectPhoto(EnterpriseAuthActivity.this, new CameraPhotoUtils.onPhontoCllback() {
            @Override
            public void takePhoto(String path) {
                Glide.with(EnterpriseAuthActivity.this).load(new File(path)).into(imageView);
                switch (index) {
                    case 1:
                        identityObversePath = path;
                        break;
                    case 2:
                        identityReversePath = path;
                        break;
                    case 3:
                        licenseObversePath = path;
                        break;
                    case 4:
                        licenseReversePath = path;
                        break;
                }
            }
        });
    }

    private void submitCertificate() {
        // The endpoint is looked up by name through ApiConfig.getUrl.
        String url = ApiConfig.getUrl("SaveCompanyCertificate");
        // Sends the token, the text fields and the picked region names as form parameters. Each
        // photo is compressed and saved with Utils while the request is being built, then attached
        // as file1.jpg to file4.jpg under its own part name.
        OkHttpUtils.post()
                .url(url)
                .addParams("token", App.getInstance().getToken())
                .addParams("name", mEtName.getText().toString())
                .addParams("identity_number", mEtId.getText().toString())
                .addParams("corporation_Province", corporationProvince)
                .addParams("corporation_City", corporationCity)
                .addParams("corporation_Town", corporationTown)
                .addParams("corporation_Address", mEtCorporateAddress.getText().toString())
                .addParams("company_Province", companyProvince)
                .addParams("company_City", companyCity)
                .addParams("company_Town", companyTown)
                .addParams("company_Address", mEtEnterpriseAddress.getText().toString())
                .addParams("enterprise_phone", mEtEnterprisePhone.getText().toString())
                .addParams("business_license", mEtLicenseNumber.getText().toString())
                .addParams("organization_code", mEtOrganizationCode.getText().toString())
                .addParams("enterprise_name", mEtEnterpriseName.getText().toString())
                .addFile("identity_obverse", "file1.jpg", Utils.saveBitmapFile(Utils.compressImageFromFile(identityObversePath)))
                .addFile("identity_reverse", "file2.jpg", Utils.saveBitmapFile(Utils.compressImageFromFile(identityReversePath)))
                .addFile("license_obverse", "file3.jpg", Utils.saveBitmapFile(Utils.compressImageFromFile(licenseObversePath)))
                .addFile("license_reverse", "file4.jpg", Utils.saveBitmapFile(Utils.compressImageFromFile(licenseReversePath)))
                .build()
                .execute(new StringCallback() {
                    // The network failure is reported and the dialog dismissed. The form keeps its
                    // contents, so the user can tap confirm again.
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.i(LOG_TAG, "onError: 认证失败－－－网络可能有问题");
                        Toast.makeText(EnterpriseAuthActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i(LOG_TAG, "onResponse: " + response);
                        // The dialog is dismissed before parsing, so it also closes when the body
                        // is not valid JSON.
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // state_code is compared as the string "200". Any other value shows
                            // the server's message field, and the activity stays open.
                            if (jsonObject.getString("state_code").equals("200")) {
                                Toast.makeText(EnterpriseAuthActivity.this, "提交申请成功，请等待审核", Toast.LENGTH_LONG).show();
                                // Sets qyrz to 1 on the in-memory user bean held by App, so other
                                // screens reading it see the change without a reload.
                                App.getInstance().getUserBean().setQyrz(1);
                                // Result code 123 tells the calling screen that the submission was
                                // accepted.
                                setResult(123);
                                finish();
                            } else {
                                Toast.makeText(EnterpriseAuthActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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
        // Every activity result is handed to CameraPhotoUtils.onSelected, the counterpart of the
        // selectPhoto call made in pickPhoto.
        CameraPhotoUtils.getInstance().onSelected(requestCode, resultCode, data);
    }
}
