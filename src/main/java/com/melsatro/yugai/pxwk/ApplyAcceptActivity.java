/*
 * Submits a request for acceptance of a bid. It loads the bid for the "demand_id" extra and shows
 * its price, description, remark and existing attachments. The user can then pick photos and edit
 * the remark before everything is uploaded. loadBidInfo fills bidId and facilitatorId, which
 * submitAcceptance sends later, so a submission relies on the load having finished. Photo paths
 * live in selectedPhotos, which is shared by the photo adapter, onActivityResult and the upload
 * thread. The upload runs on a worker thread and reports 200 or 400 through handler.
 */
package com.melsatro.yugai.pxwk;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsatro.yugai.pxwk.adapter.PhotoAttachmentAdapter;
import com.melsatro.yugai.pxwk.http.RequestCallback;
import com.melsatro.yugai.pxwk.util.ApiConfig;
import com.melsatro.yugai.pxwk.util.Utils;
import com.melsatro.yugai.pxwk.widget.NoScrllListView;
import com.melsatro.yugai.pxwk.widget.YGTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplyAcceptActivity extends BaseActivity {
    @Bind(R.id.tv_money)
    YGTextView mTvMoney;
    @Bind(R.id.tv_explain)
    TextView mTvExplain;
    @Bind(R.id.iv_load)
    ImageView mIvLoad;
    @Bind(R.id.et_text)
    EditText mEtText;
    @Bind(R.id.rv_photos)
    RecyclerView mRvPhotos;
    @Bind(R.id.list)
    NoScrllListView mList;
    @Bind(R.id.bt_confirm)
    Button mBtConfirm;

    /**
     * Created only once the bid loads, with selectedPhotos and a count of 5 minus the existing
     * attachments.
     */
    PhotoAttachmentAdapter photoAdapter;

    /**
     * 请求添加相片
     */
    public static final int REQUEST_ADD_PHOTOS = 1;
    /**
     * 请求更换相片
     */
    public static final int REQUEST_REPLACE_PHOTOS = 2;

    /**
     * Holds one map per existing attachment, keyed id, bid_id and file_src; FileListAdapter reads
     * it, so it must be set before that adapter is attached.
     */
    List<Map<String, String>> attachments;

    @Override
    int getLayoutId() {
        return R.layout.activity_apply_accept;
    }

    ProgressDialog progressDialog;

    String bidId ;

    String facilitatorId ;

    /**
     * Built on the main thread with the activity, so handleMessage runs there and may touch the
     * UI. 200 means the server accepted the upload; 400 means an encoding failure or a server
     * error. Either way the progress dialog closes after the toast.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                Toast.makeText(ApplyAcceptActivity.this, "验收提交成功", Toast.LENGTH_SHORT).show();
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            } else if (msg.what == 400) {
                Toast.makeText(ApplyAcceptActivity.this, "验收提交失败", Toast.LENGTH_SHORT).show();
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The tag records the expand state, 0 for collapsed and 1 for expanded; onClick casts it
        // to Integer, so it must be set before any click.
        mIvLoad.setTag(0);
       loadBidInfo();
    }

    private void loadBidInfo() {
        Utils.JavaHttp(ApiConfig.Url("IndexFacilitatorValidateQuery"), new RequestCallback() {
            @Override
            public void onSuccee(String json, JSONObject jsonObject) {
                try {
                    // Any missing key throws JSONException and jumps to the catch, leaving the
                    // later fields and both adapters unset.
                    JSONObject bid = jsonObject.getJSONObject("bid");
                    mTvMoney.setText(bid.getString("price"));
                    mTvExplain.setText(bid.getString("description"));
                    mEtText.setText(bid.getString("remark"));
                    bidId = bid.getString("bid_id");
                    facilitatorId = bid.getString("facilitator_id");
                    JSONArray jsonArray = jsonObject.getJSONArray("enclosure");
                    // The last argument is 5 minus the existing attachments, so 2 attachments on
                    // the server give 3; the grid has 5 columns.
                    photoAdapter = new PhotoAttachmentAdapter(ApplyAcceptActivity.this,
                            selectedPhotos, new String[0], 5- jsonArray.length());
                    mRvPhotos.setLayoutManager(new StaggeredGridLayoutManager(5,StaggeredGridLayoutManager.VERTICAL));
                    mRvPhotos.setAdapter(photoAdapter);

                    attachments = new ArrayList<>();
                    JSONObject attachment;
                    Map<String, String> map;
                    for(int i = 0;i<jsonArray.length();i++){
                        attachment = jsonArray.getJSONObject(i);
                        map = new HashMap<>();
                        map.put("id", attachment.getString("id"));
                        map.put("bid_id", attachment.getString("bid_id"));
                        map.put("file_src"  , attachment.getString("file_src"));
                        attachments.add(map);
                    }
                    Log.d("ApplyAcceptActivity", attachments.size()+"---------------------------------------------");
                    mList.setAdapter(new FileListAdapter());
                } catch (JSONException e) {
                    // Without the bid's ids there is nothing to submit: the user is told and the
                    // screen closes.
                    e.printStackTrace();
                    Toast.makeText(ApplyAcceptActivity.this, "验收信息加载失败", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onAbnorma(int code, String msg) {
                Toast.makeText(ApplyAcceptActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        },true, "demand_id", getIntent().getStringExtra("demand_id"));
    }

    private void submitAcceptance(){
        // The dialog cannot be cancelled by the user, so it stays until handler gets 200 or 400.
        progressDialog = ProgressDialog.show(this, "提交中...", "请等待...", true, false);
        // Base64 encoding of every photo and the request run on this worker thread, not the main
        // thread.
        new Thread(){
            @Override
            public void run() {
                String url = ApiConfig.Url("IndexFacilitatorValidateApply");
                List<String> files = new ArrayList<>();
                // Photos are encoded in selection order, so the first selected becomes img1.
                for (int i = 0; i < selectedPhotos.size(); i++) {
                    try {
                        files.add(Utils.encodeBase64File(selectedPhotos.get(i)));
                    } catch (Exception e) {
                        // The acceptance is not sent without one of its photos.
                        e.printStackTrace();
                        handler.sendEmptyMessage(400);
                        return;
                    }
                }

                // finish_time is always sent empty. An image slot with no file gets a null name
                // and a null value. With 2 photos, img1 and img2 carry data and img3 to img5 are
                // null pairs, and a sixth or later photo is never sent.
                Utils.JavaHttp(url, new RequestCallback() {
                    @Override
                    public void onSuccee(String json, JSONObject jsonObject) {
                        handler.sendEmptyMessage(200);
                    }

                    @Override
                    public void onAbnorma(int code, String msg) {
                        handler.sendEmptyMessage(400);
                    }
                }, true, "remark", mEtText.getText().toString(),
                        "facilitator_id", facilitatorId,
                        "bid_id", bidId,
                        "employerid", getIntent().getStringExtra("employerid"),
                        "demand_id", getIntent().getStringExtra("demand_id"),
                        "employer_userid", getIntent().getStringExtra("employer_userid"),
                        "finish_time", "",
                        files.size() > 0 ? "img1" : null, files.size() > 0 ? files.get(0) : null,
                        files.size() > 1 ? "img2" : null, files.size() > 1 ? files.get(1) : null,
                        files.size() > 2 ? "img3" : null, files.size() > 2 ? files.get(2) : null,
                        files.size() > 3 ? "img4" : null, files.size() > 3 ? files.get(3) : null,
                        files.size() > 4 ? "img5" : null, files.size() > 4 ? files.get(4) : null);
            }
        }.start();
    }

    /**
     * Holds the paths of photos picked by the user; it is passed to the photo adapter, which is
     * refreshed after each change.
     */
    ArrayList<String> selectedPhotos = new ArrayList<String>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Adding appends to the current selection, while replacing clears it first; a replace with
        // no data empties it entirely.
        if (RESULT_OK == resultCode && REQUEST_ADD_PHOTOS == requestCode) {
            if (data != null) {
                ArrayList<String> tempList = data
                        .getStringArrayListExtra("SELECTED_PHOTOS");

                if (tempList != null)
                    selectedPhotos.addAll(tempList);

                photoAdapter.refresh();
            }
        } else if (RESULT_OK == resultCode && REQUEST_REPLACE_PHOTOS == requestCode) {
            if (data != null) {
                ArrayList<String> tempList = data
                        .getStringArrayListExtra("SELECTED_PHOTOS");

                selectedPhotos.clear();

                if (tempList != null)
                    selectedPhotos.addAll(tempList);

                photoAdapter.refresh();
            } else {
                selectedPhotos.clear();

                photoAdapter.refresh();
            }
        }
    }

    /**
     * Lists the existing attachments as numbered labels starting at 1; their file_src values are
     * stored but not displayed.
     */
    private class FileListAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return attachments.size();
        }

        @Override
        public Object getItem(int i) {
            return attachments.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A row is inflated and its holder stored in the tag only when no recycled view is
            // given; a recycled row reuses its holder.
            if(view == null){
                view = getLayoutInflater().inflate(R.layout.item_file_text, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            }else {
                holder = (ViewHolder) view.getTag();
            }
            holder.mText1.setText("附件"+(i+1));
            return view;
        }
    }
    /**
     * Static, so it holds no reference to the activity; ButterKnife fills mText1 through
     * ApplyAcceptActivity$ViewHolder$$ViewBinder.
     */
    static class ViewHolder {
        @Bind(android.R.id.text1)
        TextView mText1;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @OnClick({R.id.tv_explain, R.id.iv_load, R.id.bt_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_explain:
            case R.id.iv_load:
                // Toggles the explanation: collapsed shows 5 lines with the pxwk_bid_more icon,
                // and expanded shows all lines with the pxwk_bid_little icon.
                if((Integer) mIvLoad.getTag() == 0){
                    mIvLoad.setTag(1);
                    mTvExplain.setMaxLines(Integer.MAX_VALUE);
                    mIvLoad.setBackgroundResource(R.mipmap.pxwk_bid_little);
                }else{
                    mIvLoad.setTag(0);
                    mTvExplain.setMaxLines(5);
                    mIvLoad.setBackgroundResource(R.mipmap.pxwk_bid_more);
                }
                break;
            case R.id.bt_confirm:
                // Nothing here checks that the bid loaded or that photos were chosen; with no
                // photos, all five image slots are sent as null pairs.
                submitAcceptance();
                break;
        }
    }
}
