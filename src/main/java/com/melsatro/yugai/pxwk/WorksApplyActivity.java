/*
 * Shows the newest acceptance application for a demand and lets the employer approve it. onCreate
 * reads the Task extra and uses the "wait" flag to choose between the confirm button and the
 * waiting text. It then asks for one history entry, whose response fills the time, amount, text
 * and attachments and is kept in apply. Confirm opens GuaranteeOderActivity for result, and an OK
 * result is handed up before closing.
 */
package com.melsatro.yugai.pxwk;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsatro.yugai.pxwk.adapter.AttachmentAdapter;
import com.melsatro.yugai.pxwk.entity.ApplyHistory;
import com.melsatro.yugai.pxwk.entity.Task;
import com.melsatro.yugai.pxwk.http.RequestCallback;
import com.melsatro.yugai.pxwk.util.ApiConfig;
import com.melsatro.yugai.pxwk.util.Utils;

import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The facilitator's latest acceptance application for the demand in "task". Unless "wait" is
 * set, approving it goes to GuaranteeOderActivity to pay the facilitator; once that payment went
 * through, this screen closes with a result, so the details reload.
 */
public class WorksApplyActivity extends BaseActivity {

    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.tv_describe)
    TextView mTvDescribe;
    @Bind(R.id.rv_attachment)
    RecyclerView mRvAttachment;
    @Bind(R.id.tv_wait)
    TextView mTvWait;
    @Bind(R.id.bt_confirm)
    Button mBtConfirm;

    /**
     * Read from the "task" extra; loadApply takes its demand id, and confirm falls back to its
     * price.
     */
    Task task;
    /**
     * Null until the history request returns an entry; stays null when the list is empty or
     * parsing fails.
     */
    ApplyHistory apply;

    @Override
    int getLayoutId() {
        return R.layout.activity_works_apply;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        task = (Task) getIntent().getSerializableExtra("task");
        if (getIntent().getBooleanExtra("wait", false)) {
            // Waiting mode hides the confirm button, so onClick cannot be reached.
            mBtConfirm.setVisibility(View.GONE);
            mTvWait.setVisibility(View.VISIBLE);
        } else {
            mTvWait.setVisibility(View.GONE);
        }
        // Six attachment columns; the adapter is set only once the history arrives.
        mRvAttachment.setLayoutManager(new StaggeredGridLayoutManager(6, StaggeredGridLayoutManager.VERTICAL));
        loadApply();
    }

    // The newest application comes first in the history.
    private void loadApply() {
        // start 0 and cnt 1 ask for a single entry from the top of the history.
        Utils.JavaHttp(ApiConfig.Url("index/queryValidateApplyHistory"), new RequestCallback() {
            @Override
            public void onSuccee(String msg, JSONObject json) {
                try {
                    JSONArray list = json.getJSONArray("list");
                    // An empty history keeps apply null and leaves the time, amount and
                    // attachments blank.
                    if (list.length() < 1) {
                        mTvDescribe.setText("暂无验收申请");
                        return;
                    }
                    apply = Utils.jsonBean(list.getJSONObject(0), ApplyHistory.class);
                    // createTime is epoch milliseconds, shown as year-month-day without the time.
                    mTvTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(apply.getCreateTime()));
                    mTvMoney.setText(Utils.saveTwoDouble(apply.getPrice()) + "PB");
                    mTvDescribe.setText(apply.getContent());
                    // e.g. "a.jpg|b.png" gives two attachments, and an empty fileSrc gives none,
                    // because the trailing "|" only adds a trailing empty piece that split drops.
                    mRvAttachment.setAdapter(new AttachmentAdapter(WorksApplyActivity.this, (apply.getFileSrc() + "|").split("\\|")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAbnorma(int code, String message) {
                Toast.makeText(WorksApplyActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        }, true, "demand_id", task.getDemandId() + "", "start", "0", "cnt", "1");
    }

    @OnClick(R.id.bt_confirm)
    public void onClick(View view) {
        // The amount paid is the one applied for; without an application it is the agreed price.
        String pb = Utils.saveTwoDouble(apply != null ? apply.getPrice() : task.getPrice());
        // Request code 0; only the result code is checked on return. The "apply" flag, the amount
        // string and the task go along as extras.
        startActivityForResult(new Intent(this, GuaranteeOderActivity.class)
                .putExtra("apply", true).putExtra("pb", pb).putExtra("task", task), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result keeps this screen open for another try.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
