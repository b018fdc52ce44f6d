/*
 * Collects feedback text and up to five photo paths, then uploads them after checking login,
 * content and network. Photo picks come back through onActivityResult into selectedPhotos, and
 * each change to that list is followed by notifyDataSetChanged on the adapter that shows it.
 * submitFeedback shows a blocking progress dialog, encodes the photos on a background thread and
 * posts the request. Results come back as message codes 200 or 400 to the handler, which runs on
 * the main thread to show a toast, dismiss the dialog and, on success, finish the activity.
 */
package com.melsatro.yugai.pxwk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.easemob.easeui.utils.EaseCommonUtils;
import com.melsatro.yugai.pxwk.adapter.PhotoAttachmentAdapter;
import com.melsatro.yugai.pxwk.http.RequestCallback;
import com.melsatro.yugai.pxwk.util.ApiConfig;
import com.melsatro.yugai.pxwk.util.App;
import com.melsatro.yugai.pxwk.util.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity {

    private static final String TAG = "FeedbackActivity";

    /**
     * onActivityResult tells these request codes apart: results for the first are appended to the
     * selection, and results for the second replace it.
     */
    public static final int REQUEST_ADD_PHOTOS = 0x01;
    public static final int REQUEST_REPLACE_PHOTOS = 0x02;

    @Bind(R.id.et_text)
    EditText mEtText;
    @Bind(R.id.rv_photos)
    RecyclerView mRvPhotos;

    PhotoAttachmentAdapter photoAdapter;
    /**
     * Passed to photoAdapter in onCreate; every change to it here is followed by
     * notifyDataSetChanged.
     */
    ArrayList<String> selectedPhotos = new ArrayList<>();
    @Bind(R.id.tv_num)
    TextView mTvNum;
    /**
     * Created in submitFeedback and dismissed only by the handler.
     */
    ProgressDialog progressDialog;

    @Override
    int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.feedback, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        // The checks run in order: login, then no content at all, then whitespace-only text with
        // no photos, then network.
        if (item.getItemId() == R.id.ok) {
            if (App.getInstance().getUserBean()==null){
                Toast.makeText(FeedbackActivity.this, "请登录", Toast.LENGTH_SHORT).show();
            }else if (selectedPhotos.size() <= 0 && mEtText.getText().length() <= 0) {
                Toast.makeText(FeedbackActivity.this, "请输入内容后再提交", Toast.LENGTH_SHORT).show();
            } else if (selectedPhotos.size() == 0 && mEtText.getText().toString().trim().isEmpty()) {
                Toast.makeText(FeedbackActivity.this, "不能输入全空格", Toast.LENGTH_SHORT).show();
            } else if (EaseCommonUtils.isNetWorkConnected(this))
                submitFeedback();
            else {
                Toast.makeText(this, "没有发现网络", Toast.LENGTH_SHORT).show();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    private void submitFeedback() {
        // The last argument, false, makes the dialog non-cancelable, so the user cannot close it
        // during the upload.
        progressDialog = ProgressDialog.show(this, "提交中...", "请等待...", true, false);
        // Decoding and Base64-encoding the images happens off the main thread; every UI update
        // goes back through handler.
        new Thread() {
            @Override
            public void run() {
                String url = ApiConfig.Url("feedback/saveFeedback");
                final List<String> base64 = new ArrayList<>();
                // Photos are encoded in list order, so img1 is the first photo in selectedPhotos.
                for (int i = 0; i < selectedPhotos.size(); i++) {
                    try {
                        Bitmap bitmap = Utils.compressImageFromFile(selectedPhotos.get(i));
                        // An unreadable or removed file decodes to null
                        if (bitmap == null) throw new IOException(selectedPhotos.get(i));
                        base64.add(Utils.bitmapToBase64(bitmap));
                    } catch (Exception e) {
                        // The feedback is not sent without one of its photos.
                        e.printStackTrace();
                        handler.sendEmptyMessage(400);
                        return;
                    }
                }

                // Only the first five encoded images are passed, as img1 to img5. For slots beyond
                // base64.size() both key and value are null; for example, with two photos, img3 to
                // img5 are passed as null pairs.
                Utils.JavaHttp(url, new RequestCallback() {
                    @Override
                    public void onSuccee(String msg, JSONObject jsonObject) {
                        handler.sendEmptyMessage(200);
                    }

                    @Override
                    public void onAbnorma(int code, String msg) {
                        handler.sendEmptyMessage(400);
                    }

                    @Override
                    public void onFail() {
                        super.onFail();
                        handler.sendEmptyMessage(400);
                    }
                },
                        true,
                        "content", mEtText.getText().toString(),
                        base64.size() > 0 ? "img1" : null, base64.size() > 0 ? base64.get(0) : null,
                        base64.size() > 1 ? "img2" : null, base64.size() > 1 ? base64.get(1) : null,
                        base64.size() > 2 ? "img3" : null, base64.size() > 2 ? base64.get(2) : null,
                        base64.size() > 3 ? "img4" : null, base64.size() > 3 ? base64.get(3) : null,
                        base64.size() > 4 ? "img5" : null, base64.size() > 4 ? base64.get(4) : null
                        );

            }
        }.start();
    }

    /**
     * Created on the main thread as a field initializer, so handleMessage runs there even though
     * the upload thread sends the messages.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                Toast.makeText(FeedbackActivity.this, "反馈提交成功", Toast.LENGTH_SHORT).show();
                // finish is inside the isShowing check, so a success closes the screen only while
                // the dialog is still shown.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    finish();
                }
            }else if (msg.what == 400) {
                Toast.makeText(FeedbackActivity.this, "反馈提交失败", Toast.LENGTH_SHORT).show();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }
    };

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are used; a cancelled pick leaves the selection unchanged.
        if (resultCode == Activity.RESULT_OK &&
                requestCode == REQUEST_ADD_PHOTOS) {
            if (data != null) {
                ArrayList<String> pickedPhotos =
                        data.getStringArrayListExtra("SELECTED_PHOTOS");
                // New picks are added after the photos already selected.
                if (pickedPhotos != null)
                    selectedPhotos.addAll(pickedPhotos);
                Log.i(TAG, "onActivityResult: " + selectedPhotos);
                photoAdapter.notifyDataSetChanged();
            }
        } else if (resultCode == Activity.RESULT_OK &&
                requestCode == REQUEST_REPLACE_PHOTOS) {
            if (data != null) {
                ArrayList<String> pickedPhotos =
                        data.getStringArrayListExtra("SELECTED_PHOTOS");
                // The list is emptied first, so whatever the picker returned becomes the whole
                // selection; a result with no data clears all photos.
                selectedPhotos.clear();
                if (pickedPhotos!=null)
                selectedPhotos.addAll(pickedPhotos);

                Log.i(TAG, "onActivityResult: " + selectedPhotos);
                photoAdapter.notifyDataSetChanged();
            } else {
                selectedPhotos.clear();
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        photoAdapter = new PhotoAttachmentAdapter(this, selectedPhotos, new String[0], 5);
        // Photos are laid out in six columns, filling row by row downward.
        mRvPhotos.setLayoutManager(new StaggeredGridLayoutManager(6, StaggeredGridLayoutManager.VERTICAL));
        mRvPhotos.setAdapter(photoAdapter);
        mEtText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Shows how many of 240 characters remain; for example, 15 typed characters shows
                // 225.
                mTvNum.setText("" + (240 - mEtText.getText().length()));
            }
        });
    }
}
