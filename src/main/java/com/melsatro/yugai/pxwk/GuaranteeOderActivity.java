/*
 * Confirms an order action that needs a payment password. The intent extras decide which flow
 * runs: editing a demand, submitting an acceptance, or selecting a bidder, and each sends the pay
 * password and an SMS verification code. onCreate reads the Task from the "task" extra, and also
 * the "bid" extra when neither "change" nor "apply" is present, then fills the summary rows.
 * onClick repeats the same extra test to choose the request. The send button starts a countdown
 * and asks for a code, and stops the countdown if that request fails. Each flow closes the screen
 * on success with its own result.
 */
package com.melsatro.yugai.pxwk;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsatro.yugai.pxwk.entity.BidPeople;
import com.melsatro.yugai.pxwk.entity.Task;
import com.melsatro.yugai.pxwk.http.RequestCallback;
import com.melsatro.yugai.pxwk.util.ApiConfig;
import com.melsatro.yugai.pxwk.util.App;
import com.melsatro.yugai.pxwk.util.CountDownButtonHelper;
import com.melsatro.yugai.pxwk.util.Utils;
import com.melsatro.yugai.pxwk.widget.YGPayPass2;
import com.melsatro.yugai.pxwk.widget.YGTextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GuaranteeOderActivity extends BaseActivity {
    /**
     * Result sent back after a successful edit. It differs from the RESULT_OK used after an
     * acceptance, so the caller can tell the two outcomes apart.
     */
    public static final int EDIT_RESULT_CODE = 4660;

    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.pay_password)
    YGPayPass2 mPayPassword;
    @Bind(R.id.et_verification)
    EditText mEtVerification;
    @Bind(R.id.bt_send)
    Button mBtSend;
    @Bind(R.id.bt_pay)
    Button mBtPay;
    @Bind(R.id.bt_recharge)
    Button mBtRecharge;
    @Bind(R.id.text1)
    YGTextView mText1;
    @Bind(R.id.text2)
    YGTextView mText2;
    @Bind(R.id.text3)
    YGTextView mText3;
    @Bind(R.id.text4)
    YGTextView mText4;
    CountDownButtonHelper countDownHelper;
    /**
     * Set only in the bidder-selection flow. It stays null in the change and apply flows, which
     * never reach selectBidder.
     */
    BidPeople bidPeople;
    Task task;
    /**
     * Local paths of photos for the edit flow. They are replaced from the "photos" extra when
     * "change" is present; otherwise the list stays empty and editDemand sends no images.
     */
    ArrayList<String> photos = new ArrayList<>();
    @Override
    int getLayoutId() {
        return R.layout.activity_guarantee_oder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Shows the user's balance, read from the UserBean that App must already hold.
        mTvMoney.setText(App.getInstance().getUserBean().getMoney_PB() + "PB");
        // The hint is set only when a safe phone is known, formatted by Utils.subPhone.
        if (App.getInstance().getUserBean().getSafePhone() != null)
            mEtVerification.setHint(Utils.subPhone(App.getInstance().getUserBean().getSafePhone()));

        task = (Task) getIntent().getSerializableExtra("task");
        if (getIntent().hasExtra("change")) {
            photos = getIntent().getStringArrayListExtra("photos");
            mText1.setText(task.getTitle());
            // Shows the new budget minus the task's current price. For example, a "pb" extra of
            // "500" with a price of 300 shows 200PB. The subtraction runs before the string
            // concatenation, and the extra must be a plain integer string or parseInt throws.
            mText3.setText(Integer.parseInt(getIntent().getStringExtra("pb")) - task.getPrice().intValue() + "PB");
            mText2.setText(task.getOrderNo());
        } else if (getIntent().hasExtra("apply")) {
            mText1.setText("申请验收");
            mText2.setText(task.getOrderNo());
            // The apply flow shows the "pb" extra as given, without parsing it.
            mText3.setText(getIntent().getStringExtra("pb") + "PB");
        } else {
            bidPeople = (BidPeople) getIntent().getSerializableExtra("bid");
            mText2.setText(task.getOrderNo());
            mText1.setText(task.getTitle());
            mText3.setText(bidPeople.getPrice() + "PB");
        }
        // Created last, after ButterKnife has bound mBtSend.
        countDownHelper = new CountDownButtonHelper(mBtSend);
    }

    @OnClick({R.id.bt_recharge, R.id.bt_send, R.id.bt_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_recharge:
                Intent intent = new Intent(GuaranteeOderActivity.this, RechargePromptActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.bt_send:
                // The countdown starts before the request answers. The callbacks in
                // requestValidateCode stop it on any failure so the user can ask again.
                countDownHelper.start();
                requestValidateCode();
                break;
            case R.id.bt_pay:
                // Uses the same extra test as onCreate, so the request always matches what the
                // screen displays.
                if (getIntent().hasExtra("change")) {
                    editDemand();
                } else if (getIntent().hasExtra("apply")) {
                    submitValidation();
                } else
                    selectBidder();
                break;
        }

    }

    private void submitValidation() {
        // On success this returns RESULT_OK and closes. On an error answer it only shows the
        // message and leaves the screen open for another try.
        Utils.JavaHttp(ApiConfig.Url("employer/validateDemand"), new RequestCallback() {
            @Override
            public void onSuccee(String msg, JSONObject json) {
                Toast.makeText(GuaranteeOderActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onAbnorma(int code, String message) {
                Toast.makeText(GuaranteeOderActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        }, true,
                "facilitator_uid", task.getFacilitatorUid() + "",
                "facilitator_name", task.getFacilitatorName(),
                "demand_id", task.getDemandId() + "",
                "operation", "pass",
                "pay_password", mPayPassword.getText(),
                "verification_code", mEtVerification.getText().toString());
    }

    // 选择承接人
    private void selectBidder() {
        // The bid amount, demand id and bidder all come from bidPeople. Success closes without
        // calling setResult, so the caller gets Android's default cancelled result.
        Utils.JavaHttp(ApiConfig.Url("employer/selectBidder"), new RequestCallback() {
            @Override
            public void onSuccee(String msg, JSONObject json) {
                Toast.makeText(GuaranteeOderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onAbnorma(int code, String message) {
                Toast.makeText(GuaranteeOderActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        }, true,
                "bid_budget", bidPeople.getPrice() + "",
                "demand_id", bidPeople.getDemandId() + "",
                "pay_password", mPayPassword.getText(),
                "verification_code", mEtVerification.getText().toString(),
                "facilitator_uid", bidPeople.getUserId() + "",
                "facilitator_name", bidPeople.getUserName());
    }

    private void requestValidateCode() {
        // Success needs no handling here; the countdown on mBtSend just keeps running.
        Utils.JavaHttp(ApiConfig.Url("/facilitator/getValidateCode"), new RequestCallback() {
            @Override
            public void onSuccee(String msg, JSONObject json) {

            }

            // An error answer from the server stops the countdown, so the send button can be
            // pressed again.
            @Override
            public void onAbnorma(int code, String message) {
                Toast.makeText(GuaranteeOderActivity.this, message, Toast.LENGTH_SHORT).show();
                countDownHelper.stop();
            }

            @Override
            public void onFail() {
                super.onFail();
                countDownHelper.stop();
            }
        }, true);
    }

    private void editDemand() {
        // The dialog appears before the photos are processed, because compressing and encoding run
        // here before the request is sent. Every exit below dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(GuaranteeOderActivity.this);
        progressDialog.setTitle("正在提交");
        progressDialog.setMessage("请稍等...");
        progressDialog.show();

        String uri = ApiConfig.Url("employer/editDemand");
        final List<String> encodedPhotos = new ArrayList<>();
        // Photos are encoded in list order, so the first path becomes img1.
        for (int i = 0; i < photos.size(); i++) {
            try {
                // A photo that cannot be read stops the edit: nothing is sent and the user is told.
                Bitmap bitmap = Utils.compressImageFromFile(photos.get(i));
                if (bitmap == null) throw new IOException(photos.get(i));
                encodedPhotos.add(Utils.bitmapToBase64(bitmap));
            } catch (Exception e) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                e.printStackTrace();
                Toast.makeText(GuaranteeOderActivity.this, "图片读取失败", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Image keys are filled only for photos that exist. For example, with two photos, img1 and
        // img2 carry data, while the pairs for img3 to img5 are passed as null name and null
        // value. Only the first five encoded photos are sent.
        Utils.JavaHttp(uri, new RequestCallback() {
            @Override
            public void onSuccee(String msg, JSONObject json) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                Toast.makeText(GuaranteeOderActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                // EDIT_RESULT_CODE, not RESULT_OK, tells the caller that the demand was changed.
                setResult(EDIT_RESULT_CODE);
                finish();
            }

            @Override
            public void onAbnorma(int code, String message) {
                // On an error answer the screen stays open, so the password and code can be
                // corrected and the edit sent again.
                Toast.makeText(GuaranteeOderActivity.this, message, Toast.LENGTH_SHORT).show();
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }

            @Override
            public void onFail() {
                // A failed request only closes the dialog after the base handling and leaves the
                // screen open.
                super.onFail();
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        }, true,
                "title", task.getTitle(),
                "desc", getIntent().getStringExtra("change"),
                "demand_type", task.getType() + "",
                "budget", getIntent().getStringExtra("pb"),
                "demand_id", task.getDemandId() + "",
                "pay_password", mPayPassword.getText(),
                "verification_code", mEtVerification.getText().toString(),
                "is_stage", getIntent().getStringExtra("is_stage"),
                "stays_number", getIntent().getStringExtra("stays_number"),
                "stays_content", getIntent().getStringExtra("stays_content"),
                encodedPhotos.size() > 0 ? "img1" : null, encodedPhotos.size() > 0 ? encodedPhotos.get(0) : null,
                encodedPhotos.size() > 1 ? "img2" : null, encodedPhotos.size() > 1 ? encodedPhotos.get(1) : null,
                encodedPhotos.size() > 2 ? "img3" : null, encodedPhotos.size() > 2 ? encodedPhotos.get(2) : null,
                encodedPhotos.size() > 3 ? "img4" : null, encodedPhotos.size() > 3 ? encodedPhotos.get(3) : null,
                encodedPhotos.size() > 4 ? "img5" : null, encodedPhotos.size() > 4 ? encodedPhotos.get(4) : null
        );
    }
}
