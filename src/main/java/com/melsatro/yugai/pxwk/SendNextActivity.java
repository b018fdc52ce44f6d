/*
 * Collects the payment-stage, invoice and contract choices for a demand and sends them to the
 * publish or edit endpoint, together with the images and text passed in the launching intent.
 * onCreate binds the views and prefills them from an optional Task extra, then requests the
 * tax-rate text and the user's invoice record. NumberAdapter draws stageCount rows and shares the
 * stageContents array, which keeps typed text when the list is redrawn. publishDemand validates
 * the invoice section and compresses the images on a worker thread before posting. A 403 reply
 * opens a balance dialog whose audit option sets limit to "1" and calls publishDemand again.
 */
package com.melsatro.yugai.pxwk;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsatro.yugai.pxwk.entity.Task;
import com.melsatro.yugai.pxwk.http.RequestCallback;
import com.melsatro.yugai.pxwk.util.ApiConfig;
import com.melsatro.yugai.pxwk.util.App;
import com.melsatro.yugai.pxwk.util.Utils;
import com.melsatro.yugai.pxwk.widget.NoScrllListView;
import com.kyleduo.switchbutton.SwitchButton;
import com.raltalia.mylibrary.IosAlert;
import com.raltalia.mylibrary.IosSheet;
import com.raltalia.mylibrary.OnSheetItemClickListener;
import com.raltalia.mylibrary.SheetCallbacks;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Field names and types must match the assignments in SendNextActivity$$ViewBinder, which writes
 * the fields directly.
 */
public class SendNextActivity extends BaseActivity {

    @Bind(R.id.bt_confirm)
    Button mBtConfirm;
    @Bind(R.id.sb_installment)
    SwitchButton mSbInstallment;
    @Bind(R.id.iv_cut)
    ImageButton mIvCut;
    @Bind(R.id.tv_number)
    TextView mTvNumber;
    @Bind(R.id.iv_add)
    ImageButton mIvAdd;
    @Bind(R.id.rv_number)
    NoScrllListView mRvNumber;
    @Bind(R.id.tv_prompt)
    TextView mTvPrompt;
    @Bind(R.id.tv_proper)
    TextView mTvProper;
    @Bind(R.id.iv_proper)
    TextView mIvProper;
    @Bind(R.id.ly_proper)
    FrameLayout mLyProper;
    @Bind(R.id.tv_common)
    TextView mTvCommon;
    @Bind(R.id.iv_common)
    TextView mIvCommon;
    @Bind(R.id.ly_common)
    FrameLayout mLyCommon;
    @Bind(R.id.iv_invoice)
    ImageView mIvInvoice;
    @Bind(R.id.iv_contract)
    ImageView mIvContract;
    @Bind(R.id.tv_unit)
    TextView mTvUnit;
    @Bind(R.id.et_project)
    EditText mEtProject;
    @Bind(R.id.tv_invoice_type)
    TextView mTvInvoiceType;
    @Bind(R.id.ly_invoice_type)
    LinearLayout mLyInvoiceType;
    @Bind(R.id.tv_personal)
    TextView mTvPersonal;
    @Bind(R.id.sb_invoice)
    SwitchButton mSbInvoice;
    @Bind(R.id.ly_installment)
    LinearLayout mLyInstallment;
    @Bind(R.id.ly_invoice)
    LinearLayout mLyInvoice;
    @Bind(R.id.ly_invoice_prompt)
    LinearLayout mLyInvoicePrompt;
    @Bind(R.id.ly_make)
    LinearLayout mLyMake;
    @Bind(R.id.ly_invoice_info)
    LinearLayout mLyInvoiceInfo;
    @Bind(R.id.iv_more)
    ImageView mIvMore;
    @Bind(R.id.iv_make)
    ImageView mIvMake;
    @Bind(R.id.tv_make)
    TextView mTvMake;
    @Bind(R.id.tv_tax)
    TextView mTvTax;
    @Bind(R.id.et_private_title)
    EditText mEtPrivateTitle;
    @Bind(R.id.et_private_project)
    EditText mEtPrivateProject;
    @Bind(R.id.ly_private_invoice)
    LinearLayout mLyPrivateInvoice;

    private static final String TAG = "SendNextActivity";
    /**
     * Non-null only when the intent carries a "task" extra. It selects the edit endpoint, and it
     * adds demand_id and the saved photos to the request.
     */
    Task task = null;
    /**
     * The stage buttons keep this between 2 and 6 when the user changes it, and it starts at 3 for
     * a new demand.
     */
    int stageCount = 3;
    /**
     * Created on the first refreshStageList call and reused after that, so later calls only notify
     * it.
     */
    NumberAdapter numberAdapter;
    // "1" = VAT invoice, "2" = ordinary invoice, "0" = no invoice
    String invoiceType = "1";
    /**
     * companyName and projectName are filled by publishDemand's validation just before sending,
     * and stay empty when the invoice switch is off.
     */
    String companyName = "";
    String projectName = "";
    /**
     * Built only when the invoice record has state 1. The iv_more click checks it for null before
     * showing a popup.
     */
    View invoiceInfoView;
    /**
     * Holds the most recently shown popup, so the popup's confirm button dismisses that one.
     */
    PopupWindow morePopup;
    /**
     * Set from the invoice response's isInvoice flag. Until that response arrives it stays false,
     * which blocks the VAT invoice path in publishDemand.
     */
    boolean invoiceEnabled = false;
    /**
     * Empty for a normal submission and "1" after the user confirms the audit route. It is sent
     * with the request and passed on to RecommendActivity.
     */
    String limit = "";
    /**
     * invoiceState is 1 when the invoice record is usable and 0 while it is under review. Any
     * other value leads to the not-set message.
     */
    int invoiceState;
    /**
     * One slot per stage position, sized for the maximum of 6 stages. Slots that were never filled
     * stay null and show an empty field.
     */
    String[] stageContents = new String[6];
    /**
     * Created in publishDemand and dismissed by every exit of the worker thread and of the request
     * callbacks.
     */
    ProgressDialog progressDialog;

    @Override
    int getLayoutId() {
        return R.layout.activity_send_next;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the listeners below, because the view fields are null until ButterKnife
        // fills them.
        ButterKnife.bind(this);
        // Switching installments on shows the stage editor and hides the prompt, and switching off
        // does the reverse. The prefill's setChecked(true) below goes through this same listener.
        mSbInstallment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mLyInstallment.setVisibility(View.VISIBLE);
                    mTvPrompt.setVisibility(View.GONE);
                } else {
                    mLyInstallment.setVisibility(View.GONE);
                    mTvPrompt.setVisibility(View.VISIBLE);
                }
            }
        });
        mSbInvoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mLyInvoice.setVisibility(View.VISIBLE);
                } else {
                    mLyInvoice.setVisibility(View.GONE);
                }
            }
        });

        // getExtras() is expected to be non-null here, since the later image reading also needs
        // it. A "task" extra means an existing demand is being edited.
        if (getIntent().getExtras().containsKey("task")) {
            task = (Task) getIntent().getExtras().getSerializable("task");
            if (task.isStage()) {
                mSbInstallment.setChecked(true);
                // Stage texts are stored joined by '|'. For example, "30% on signing|70% on
                // delivery" fills slots 0 and 1 and leaves the rest untouched.
                String[] stageTexts = task.getStaysContent().split("\\|");
                stageCount = task.getStaysNumber();
                for (int i = 0; i < stageTexts.length; i++) {
                    stageContents[i] = stageTexts[i];
                }
            }
            // An isInvoice of 0 means no invoice, and 2 means the ordinary invoice. Any other
            // non-zero value keeps the default invoiceType of "1".
            if (task.getIsInvoice() != 0) {
                mSbInvoice.setChecked(true);
                mEtProject.setText(task.getInvoiceTitle());
                if (task.getIsInvoice() == 2) {
                    // performClick goes through the bound listener into onClick. That highlights
                    // the ordinary row and sets invoiceType to "2", exactly as a user tap would.
                    mLyCommon.performClick();
                }
                // contract_type is sent from this label's text, so setting the label is enough to
                // keep the choice.
                if (task.getContractType() == 2) {
                    mTvInvoiceType.setText("私人定制合同");
                    mTvPersonal.setVisibility(View.VISIBLE);
                }
            }
        }
        // Runs after the prefill, so the list shows the loaded stageCount and stage texts. The two
        // requests then update the invoice section when they answer.
        refreshStageList();
        loadTaxRate();
        loadInvoiceInfo();
    }

    /**
     * Lists the same nine ids that the ViewBinder wires to this method.
     */
    @OnClick({R.id.iv_cut, R.id.iv_add, R.id.ly_proper, R.id.ly_common, R.id.iv_invoice, R.id.iv_contract, R.id.bt_confirm, R.id.iv_more, R.id.ly_invoice_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cut:
                // The cut button is disabled at 2 and the add button at 6 in refreshStageList, so
                // taps cannot move the count outside 2 to 6.
                stageCount--;
                refreshStageList();
                break;
            case R.id.iv_add:
                stageCount++;
                refreshStageList();
                break;
            case R.id.ly_proper:
                // Selects the VAT row. The private-invoice block is hidden only when
                // invoiceEnabled is true, and otherwise its visibility is left as it was.
                mTvProper.setTextColor(ContextCompat.getColor(this, R.color.greenText));
                mIvProper.setVisibility(View.VISIBLE);
                mTvCommon.setTextColor(ContextCompat.getColor(this, R.color.text_120));
                mIvCommon.setVisibility(View.GONE);
                if (invoiceEnabled) {
                    mLyPrivateInvoice.setVisibility(View.GONE);
                }
                invoiceType = "1";
                break;
            case R.id.ly_common:
                mTvProper.setTextColor(ContextCompat.getColor(this, R.color.text_120));
                mIvProper.setVisibility(View.GONE);
                mTvCommon.setTextColor(ContextCompat.getColor(this, R.color.greenText));
                mIvCommon.setVisibility(View.VISIBLE);
                // Picking the ordinary row reveals the title and project fields that publishDemand
                // requires for invoiceType "2".
                if (invoiceEnabled) {
                    mLyPrivateInvoice.setVisibility(View.VISIBLE);
                }
                invoiceType = "2";
                break;
            case R.id.iv_invoice:
                // The preview follows the current invoice type.
                if (invoiceType.equals("1")) {
                    startActivity(new Intent(this, PreviewPhotoActivity.class).putExtra("url", "http://static.company.example/walk/images/num/fpvat.jpg"));
                } else if (invoiceType.equals("2")) {
                    startActivity(new Intent(this, PreviewPhotoActivity.class).putExtra("url", "http://static.company.example/walk/images/num/fpgeneral.jpg"));
                }
                break;
            case R.id.iv_contract:
                startActivity(new Intent(this, WebActivity.class).putExtra("title", "威客合同").putExtra("url", "http://static.company.example/walk/contract/contract_mobile.html"));
                break;
            case R.id.bt_confirm:
                publishDemand();
                break;
            case R.id.iv_more:
                if (invoiceInfoView != null) {
                    // A new PopupWindow is made on every click, but it reuses the same
                    // invoiceInfoView. It is focusable and ignores outside touches, so it closes
                    // through its confirm button.
                    morePopup = new PopupWindow(invoiceInfoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                    morePopup.setFocusable(true);
                    morePopup.setOutsideTouchable(false);
                    morePopup.setAnimationStyle(R.style.AlertAnimation);
                    morePopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.ly_invoice_type:
                // Which sheet item is picked changes the label text. publishDemand sends
                // contract_type "1" only when the label equals the first item's text, and "2" for
                // anything else.
                new IosSheet.IosSheetBuilder(this)
                        .addItem("威客标准合同").addItem("私人定制合同")
                        .setItemClickListener(new OnSheetItemClickListener() {
                            @Override
                            public void onSheetItemClick(IosSheet sheet, int which) {
                                if (which == 0) {
                                    mTvInvoiceType.setText("威客标准合同");
                                    mTvPersonal.setVisibility(View.GONE);
                                } else if (which == 1) {
                                    mTvInvoiceType.setText("私人定制合同");
                                    mTvPersonal.setVisibility(View.VISIBLE);
                                }
                            }
                        }).build().show();
                break;
        }
    }

    /**
     * Offers three ways forward after a 403 from publishing: recharge, credit, or audit. Each
     * option opens its target and then dismisses this dialog.
     */
    private void showInsufficientBalanceDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_insufficient_balance, null);
        final IosAlert dialog = new IosAlert.Builder(this)
                .setView(view)
                .setPositiveButton("关闭", ContextCompat.getColor(this, R.color.textcolor2), new SheetCallbacks.OnSheetAltClickListener<IosAlert>() {
                    @Override
                    public void onClick(IosAlert alert) {

                    }
                })
                .build()
                .show();

        // The listeners are attached to the inflated view after the dialog is built, so they can
        // capture the final dialog reference and close it.
        view.findViewById(R.id.tv_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SendNextActivity.this, RechargePromptActivity.class));
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.tv_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SendNextActivity.this, CreditActivity.class));
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.tv_audit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The audit option leads to a second confirmation that resubmits the demand with
                // limit set.
                showCreditConfirmDialog();
                dialog.dismiss();
            }
        });
    }

    /**
     * On confirm, limit becomes "1" and the whole submission runs again with the form as it
     * stands. Cancel leaves limit unchanged.
     */
    private void showCreditConfirmDialog() {
        new IosAlert.Builder(this)
                .setMessage("你申请了人工发布余额不足的需求,\n将由客服审核需求的合法性，\n需要一定的时间，请耐性等候...")
                .setPositiveButton("确定", new SheetCallbacks.OnSheetClickListener<IosAlert>() {
                    @Override
                    public void onClick(IosAlert dialog) {
                        limit = "1";
                        publishDemand();
                    }
                })
                .setNegativeButton("取消")
                .build()
                .show();
    }

    /**
     * Validation failures show a toast and return before the progress dialog appears. After that,
     * the worker thread either sends the request or stops on the first unreadable image.
     */
    private void publishDemand() {
        // stage texts are joined with '|'
        final StringBuilder stays = new StringBuilder();
        // Reads each stage's EditText through the tag that getView set on the row. For example,
        // three stages reading "a", "b" and "c" give "a|b|c", with no trailing separator.
        if (mSbInstallment.isChecked()) {
            for (int i = 0; i < stageCount; i++) {
                // Assumes list child i is the row for stage i. This holds because the list draws
                // all its rows, as its name and the loop over stageCount imply.
                EditText editText = (EditText) mRvNumber.getChildAt(i).getTag();
                Log.i(TAG, "publish: " + editText.getText().toString());
                if (i == stageCount - 1) {
                    stays.append(editText.getText().toString());
                } else {
                    stays.append(editText.getText().toString() + "|");
                }
            }
        }
        if (mSbInvoice.isChecked()) {
            if (invoiceType.equals("2")) {
                // The ordinary invoice requires a bound phone number. A null value and an empty
                // string are both rejected.
                if (App.getInstance().getUserBean().getSafePhone() == null || App.getInstance().getUserBean().getSafePhone().equals("")) {
                    Toast.makeText(this, "请先绑定手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mEtPrivateTitle.getText().toString().isEmpty() || mEtPrivateProject.getText().toString().isEmpty()) {
                    Toast.makeText(this, "请填写你的发票抬头和项目名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                companyName = mEtPrivateTitle.getText().toString();
                projectName = mEtPrivateProject.getText().toString();
            } else {
                // The VAT invoice needs the invoice record to have loaded as enabled with state 1.
                // If queryInvoice has not answered yet, the defaults of false and 0 block it.
                if (!invoiceEnabled || invoiceState != 1) {
                    Toast.makeText(this, "您的增值税发票信息\n暂不可用，请勿选择", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mEtProject.getText().toString().equals("")) {
                    Toast.makeText(this, "请填写你的发票项目名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                // This is the company name that loadInvoiceInfo stored as the tag in the state-1
                // case, and that branch is the only one that sets it.
                companyName = (String) mLyInvoiceInfo.getTag();
                projectName = mEtProject.getText().toString();
            }
        }
        // The final false makes the dialog non-cancelable, so it stays until code dismisses it.
        progressDialog = ProgressDialog.show(SendNextActivity.this, "提交中...", "请等待...", true, false);
        // Images are compressed and Base64-encoded on this thread instead of the main thread. The
        // new images are added first, in the order of the "imgs" list.
        new Thread() {
            @Override
            public void run() {
                final Bundle bundle = getIntent().getExtras();
                final List<String> photos = new ArrayList<>();
                List<String> imgs = (List<String>) bundle.getSerializable("imgs");
                for (int i = 0; i < imgs.size(); i++) {
                    // An image that cannot be read stops the publishing: nothing is sent and the
                    // user is told.
                    try {
                        Bitmap bitmap = Utils.compressImageFromFile(imgs.get(i));
                        // A null bitmap is turned into an exception, so it takes the same failure
                        // path as a read error.
                        if (bitmap == null) throw new IOException(imgs.get(i));
                        photos.add(Utils.bitmapToBase64(bitmap));
                    } catch (Exception e) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(SendNextActivity.this, "图片读取失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                        // Returning here ends the thread before any request is built, so a partial
                        // image set is never sent.
                        return;
                    }
                }

                String url;
                // When editing, the previously saved photo sources are added after the new images.
                if (task != null) {
                    url = ApiConfig.Url("employer/editDemand");
                    // Appending '|' before splitting lets an empty source yield no entries: ""
                    // becomes "|", which splits to an empty array. For example, "a.jpg|b.jpg|"
                    // splits to two entries.
                    String[] savedPhotos = (task.getPublishFileSrc() + "|").split("\\|");
                    for (int i = 0; i < savedPhotos.length; i++) {
                        photos.add(savedPhotos[i]);
                    }
                } else {
                    url = ApiConfig.Url("employer/publishDemand");
                }

                // Only the first five entries of photos are sent, as img1 to img5, so saved photos
                // beyond that count are dropped. Slots without a photo pass a null key and a null
                // value.
                Utils.JavaHttp(url, new RequestCallback() {
                    @Override
                    public void onSuccee(String msg, JSONObject reply) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(SendNextActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                        // saveDraftOnExit is cleared before finishing the earlier form, so that
                        // screen closes without keeping a draft.
                        SendDemandActivity.instance.saveDraftOnExit = false;
                        SendDemandActivity.instance.finish();
                        // Overwrites the stored title and details with empty strings, so the next
                        // new demand starts blank.
                        Map<String, String> map = new HashMap<>();
                        map.put("title", "");
                        map.put("details", "");
                        Utils.saveData(SendNextActivity.this, map);
                        try {
                            // If the reply has no demandId, getString throws, so RecommendActivity
                            // is not started; finish() below still runs.
                            startActivity(new Intent(SendNextActivity.this, RecommendActivity.class)
                                    .putExtra("json", reply.toString())
                                    .putExtra("demandId", reply.getString("demandId"))
                                    .putExtra("title", bundle.getString("title"))
                                    .putExtra("limit", limit));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        finish();
                    }

                    @Override
                    public void onAbnorma(int state, String msg) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // A 403 opens the balance dialog and still shows the server message. Other
                        // codes only show the message.
                        if (state == 403) {
                            showInsufficientBalanceDialog();
                        }
                        Toast.makeText(SendNextActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFail() {
                        // A failed request dismisses the progress dialog and keeps the user on
                        // this screen with the form intact.
                        super.onFail();
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }, true,
                        "user_name", App.getInstance().getUserBean().getNckname(),
                        "demand_type", bundle.getString("demand_type"),
                        "budget", bundle.getString("budget"),
                        "title", bundle.getString("title"),
                        "desc", bundle.getString("desc"),
                        "invite_uid", bundle.getString("invite_uid") == null ? "" : bundle.getString("invite_uid"),
                        "bid_end_time", bundle.getString("bid_end_time"),
                        "work_end_time", bundle.getString("work_end_time"),
                        // With the invoice switched off, is_invoice is sent as "0"; invoiceType
                        // keeps the chosen row for when it is switched on again.
                        "is_invoice", mSbInvoice.isChecked() ? invoiceType : "0",
                        "company_name", companyName,
                        "project_name", projectName,
                        "contract_type", mTvInvoiceType.getText().toString().equals("威客标准合同") ? "1" : "2",
                        "is_stage", mSbInstallment.isChecked() ? "1" : "0",
                        "stays_number", "" + stageCount,
                        "stays_content", stays.toString(),
                        "limit", limit,
                        "demand_id", task == null ? "" : "" + task.getDemandId(),
                        photos.size() > 0 ? "img1" : null, photos.size() > 0 ? photos.get(0) : null,
                        photos.size() > 1 ? "img2" : null, photos.size() > 1 ? photos.get(1) : null,
                        photos.size() > 2 ? "img3" : null, photos.size() > 2 ? photos.get(2) : null,
                        photos.size() > 3 ? "img4" : null, photos.size() > 3 ? photos.get(3) : null,
                        photos.size() > 4 ? "img5" : null, photos.size() > 4 ? photos.get(4) : null);
            }
        }.start();
    }

    /**
     * Fills mTvTax with the server's taxRateContent text. An abnormal reply only shows its
     * message, and the field keeps its layout text.
     */
    private void loadTaxRate() {
        Utils.JavaHttp(ApiConfig.Url("showMessage/showTaxRate"), new RequestCallback() {
            @Override
            public void onSuccee(String msg, JSONObject reply) {
                try {
                    mTvTax.setText(reply.getString("taxRateContent"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAbnorma(int state, String msg) {
                Toast.makeText(SendNextActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        }, false);
    }

    /**
     * Decides which invoice view is shown and sets invoiceEnabled and invoiceState for
     * publishDemand. Only state 1 makes the VAT invoice usable.
     */
    private void loadInvoiceInfo() {
        Utils.JavaHttp(ApiConfig.Url("employer/queryInvoice"), new RequestCallback() {
            @Override
            public void onSuccee(String msg, JSONObject reply) {
                try {
                    // A false isInvoice skips the "invoice" object entirely and shows the not-set
                    // message.
                    invoiceEnabled = reply.getBoolean("isInvoice");
                    if (invoiceEnabled) {
                        JSONObject object = reply.getJSONObject("invoice");
                        invoiceState = object.getInt("state");
                        if (invoiceState == 1) {
                            // The tag carries the company name to publishDemand, and the inflated
                            // popup shows the full record for iv_more.
                            mLyInvoiceInfo.setTag(object.getString("companyName"));
                            invoiceInfoView = getLayoutInflater().inflate(R.layout.pop_invoice_info, null);
                            ((TextView) invoiceInfoView.findViewById(R.id.text1)).setText(object.getString("companyName"));
                            ((TextView) invoiceInfoView.findViewById(R.id.text2)).setText(object.getString("itin"));
                            ((TextView) invoiceInfoView.findViewById(R.id.text3)).setText(object.getString("address"));
                            ((TextView) invoiceInfoView.findViewById(R.id.text4)).setText(object.getString("phone"));
                            ((TextView) invoiceInfoView.findViewById(R.id.text5)).setText(object.getString("bankName"));
                            ((TextView) invoiceInfoView.findViewById(R.id.text6)).setText(object.getString("account"));
                            // The confirm button closes whichever popup morePopup refers to, which
                            // is always the last one shown.
                            invoiceInfoView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (morePopup != null) {
                                        morePopup.dismiss();
                                    }
                                }
                            });
                        } else if (invoiceState == 0) {
                            // State 0 swaps the info row for the make row with the under-review
                            // icon and text.
                            mLyInvoiceInfo.setVisibility(View.GONE);
                            mLyMake.setVisibility(View.VISIBLE);
                            mIvMake.setBackgroundResource(R.mipmap.pxwk_next_shz);
                            mTvMake.setText("您的增值发票正在审核中...");
                        } else {
                            // Any state other than 0 or 1 is treated the same as having no invoice
                            // set.
                            mLyInvoiceInfo.setVisibility(View.GONE);
                            mLyMake.setVisibility(View.VISIBLE);
                            mIvMake.setBackgroundResource(R.mipmap.pxwk_next_wsz);
                            mTvMake.setText("您还未设置增值税发票\n请到示例公司官网设置相关信息~");
                        }
                    } else {
                        mLyInvoiceInfo.setVisibility(View.GONE);
                        mLyMake.setVisibility(View.VISIBLE);
                        mIvMake.setBackgroundResource(R.mipmap.pxwk_next_wsz);
                        mTvMake.setText("您还未设置增值税发票\n请到示例公司官网设置相关信息~");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAbnorma(int state, String msg) {
                // Code 414 is handled as no invoice set up. Any other abnormal reply leaves the
                // layout as it was, without a message.
                if (state == 414) {
                    mLyInvoiceInfo.setVisibility(View.GONE);
                    mLyMake.setVisibility(View.VISIBLE);
                    mIvMake.setBackgroundResource(R.mipmap.pxwk_next_wsz);
                    mTvMake.setText("您还未设置增值税发票\n请到示例公司官网设置相关信息~");
                }
            }
        }, true);
    }

    /**
     * Updates the count text and redraws the rows, then sets the button limits. For example, a
     * count of 2 disables cut, 6 disables add, and 3 enables both.
     */
    private void refreshStageList() {
        mTvNumber.setText(stageCount + "");
        if (numberAdapter == null) {
            numberAdapter = new NumberAdapter();
            mRvNumber.setAdapter(numberAdapter);
        }
        numberAdapter.notifyDataSetChanged();
        if (stageCount == 2) {
            mIvCut.setEnabled(false);
        } else {
            mIvCut.setEnabled(true);
        }

        if (stageCount == 6) {
            mIvAdd.setEnabled(false);
        } else {
            mIvAdd.setEnabled(true);
        }
    }

    /**
     * Produces stageCount rows, and each row edits one slot of stageContents.
     */
    private class NumberAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return stageCount;
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call, ignoring the recycled view, so each row gets
            // exactly one TextWatcher. The EditText is stored as the row's tag for publishDemand.
            view = getLayoutInflater().inflate(R.layout.item_number, null);
            final TextView textView = (TextView) view.findViewById(R.id.tv_number);
            final EditText editText = (EditText) view.findViewById(R.id.et_text);
            // Positions 0 to 2 get sample hints, and positions 3 to 5 share a generic hint. That
            // covers the six possible rows.
            switch (position) {
                case 0:
                    editText.setHint("如合同签订后付款30%");
                    break;
                case 1:
                    editText.setHint("如方案确定后付款30%");
                    break;
                case 2:
                    editText.setHint("如方案交付验收通过后7天后付款40%");
                    break;
                case 3:
                    editText.setHint("请填写您期望的付款方式");
                    break;
                case 4:
                    editText.setHint("请填写您期望的付款方式");
                    break;
                case 5:
                    editText.setHint("请填写您期望的付款方式");
                    break;
            }
            view.setTag(editText);
            // The stored text is restored before the watcher is added, so this setText does not
            // trigger a write back.
            editText.setText(stageContents[position]);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // '|' is the stage separator, so it is not allowed in the text
                    if (s.toString().contains("|")) {
                        // The setText call re-enters afterTextChanged once, but the text no longer
                        // has '|' the second time, so the loop ends. For example, typing "ab|"
                        // becomes "ab" with the cursor at the end.
                        editText.setText(s.toString().replace("|", ""));
                        editText.setSelection(editText.getText().length());
                    }
                    // Saves every edit, so the text survives when changing the count redraws the
                    // list.
                    stageContents[position] = editText.getText().toString();
                }
            });
            // Rows are labelled from 1, so position 0 shows "1".
            textView.setText((position + 1) + "");
            return view;
        }
    }
}
