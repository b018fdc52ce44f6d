/*
 * Screen for entering or revising a bid on a task. onCreate reads the Task from the "OrderInfo"
 * intent extra, sets up a five-column photo grid over selectedPhotos, then calls loadBidInfo,
 * which requests any existing bid for the task's demand id and fills the money and text fields.
 * The confirm button sends employer id, demand id, quotation and description; on success it toasts
 * the server message and closes the screen. Results from a photo picker come back through
 * onActivityResult, which appends to or replaces selectedPhotos and tells the adapter.
 */
package com.melsatro.yugai.pxwk;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsatro.yugai.pxwk.adapter.PhotoAttachmentAdapter;
import com.melsatro.yugai.pxwk.entity.Task;
import com.melsatro.yugai.pxwk.http.RequestCallback;
import com.melsatro.yugai.pxwk.util.ApiConfig;
import com.melsatro.yugai.pxwk.util.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskBidActivity extends BaseActivity {

    @Bind(R.id.et_money)
    EditText mEtMoney;
    @Bind(R.id.et_text)
    EditText mEtText;
    @Bind(R.id.rv_photos)
    RecyclerView mRvPhotos;
    @Bind(R.id.bt_confirm)
    Button mBtConfirm;
    /**
     * Handed to the adapter in onCreate; onActivityResult only mutates this same list in place
     * (addAll, clear) and then calls notifyPhotosChanged.
     */
    ArrayList<String> selectedPhotos=new ArrayList<String>();
    PhotoAttachmentAdapter photoAdapter;

    /**
     * Request codes checked in onActivityResult: ADD appends the returned photos, REPLACE swaps
     * the whole list for them.
     */
    public static final int REQUEST_ADD_PHOTOS = 1;
    public static final int REQUEST_REPLACE_PHOTOS = 2;

    @Override
    int getLayoutId() {
        return R.layout.activity_task_bid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Must run before loadBidInfo and before any click, since both read task's ids; if the
        // extra is absent task stays null and the getDemandId call in loadBidInfo throws.
        task = (Task) getIntent().getSerializableExtra("OrderInfo");

        photoAdapter = new PhotoAttachmentAdapter(this, selectedPhotos, new String[]{}, 5);
        // Five spans in a vertical staggered grid, so photos wrap onto a new row after every fifth
        // item.
        mRvPhotos.setLayoutManager(new StaggeredGridLayoutManager(5, OrientationHelper.VERTICAL));
        mRvPhotos.setAdapter(photoAdapter);

        loadBidInfo();
    }

    private void loadBidInfo() {
        // Passes demand_id as a name and value pair; the value is stringified with an empty-string
        // prefix.
        Utils.JavaHttp(ApiConfig.Url("IndexFacilitatorBidQuery"), new RequestCallback() {
            @Override
            public void onSuccee(String msg, JSONObject data) {
                try {
                    // If "bid", "Quotation" or "Description" is missing, the JSONException is
                    // printed and the inputs keep whatever they held, empty on first load.
                    JSONObject bid =data.getJSONObject("bid");
                    mEtMoney.setText(bid.getString("Quotation"));
                    mEtText.setText(bid.getString("Description"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Failure is ignored, leaving the form blank for a fresh bid.
            @Override
            public void onAbnorma(int resultCode, String resultMsg) {

            }
        }, true, "demand_id", "" + task.getDemandId());

    }

    ProgressDialog progressDialog;
    Task task;


    @OnClick(R.id.bt_confirm)
    public void onClick() {

        // Quotation and description go out as the raw text of the two inputs, alongside employer
        // and demand ids from the task.
        Utils.JavaHttp(ApiConfig.Url("IndexFacilitatorBid"), new RequestCallback() {
            @Override
            public void onSuccee(String msg, JSONObject data) {
                Toast.makeText(TaskBidActivity.this, msg, Toast.LENGTH_SHORT).show();
                // Closing only on success keeps the entered values on screen after a failure so
                // the user can resubmit.
                finish();
            }

            @Override
            public void onAbnorma(int resultCode, String resultMsg) {
                Toast.makeText(TaskBidActivity.this, resultMsg, Toast.LENGTH_SHORT).show();
            }
        }, true, "employer_userid", "" + task.getEmployerUid(),
                "demand_id", "" + task.getDemandId(),
                "quotation", mEtMoney.getText().toString(),
                "description", mEtText.getText().toString());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Appends the picked paths; a null data intent changes nothing, while a data intent
        // without the extra still triggers a refresh.
        if(resultCode== RESULT_OK&&requestCode==REQUEST_ADD_PHOTOS){
                if(data!=null) {
                    ArrayList<String> photos= data.getStringArrayListExtra("SELECTED_PHOTOS");
                    if(photos!=null){
                        selectedPhotos.addAll(photos);
                    }
                    photoAdapter.notifyPhotosChanged();
                }
        }else if(resultCode== RESULT_OK&&requestCode==REQUEST_REPLACE_PHOTOS){
            if(data!=null) {
                ArrayList<String> photos=data.getStringArrayListExtra("SELECTED_PHOTOS");
                selectedPhotos.clear();
                if(photos!=null){
                    selectedPhotos.addAll(photos);
                }
                photoAdapter.notifyPhotosChanged();
            }else{
                selectedPhotos.clear();
                photoAdapter.notifyPhotosChanged();
            }
        }
    }

    /**
     * Message code 200 shows a success toast and 400 a failure toast; either case dismisses
     * progressDialog only if it exists and is showing, other codes are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                Toast.makeText(TaskBidActivity.this, "反馈提交成功", Toast.LENGTH_SHORT).show();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } else if (msg.what == 400) {
                Toast.makeText(TaskBidActivity.this, "反馈提交失败", Toast.LENGTH_SHORT).show();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

            }
        }
    };
}
