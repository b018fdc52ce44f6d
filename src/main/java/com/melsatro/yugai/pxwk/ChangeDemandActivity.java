/*
 * Lets a user edit a published task: its description, amount, photo attachments and an optional
 * installment plan of two to six payment terms. onCreate fills the form from the serialized "task"
 * extra. The installment rows are driven by installmentCount and stayContents, which
 * NumberAdapter, refreshInstallments, onClick and submit all share. Existing attachments live in
 * photoPaths and are trimmed by onDelete; newly picked photos go into photos through
 * onActivityResult. On confirm, an amount above the task price is handed to GuaranteeOderActivity;
 * otherwise the photos are compressed and base64-encoded on a worker thread and posted to
 * employer/editDemand.
 */
package com.melsatro.yugai.pxwk;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsatro.yugai.pxwk.adapter.PhotoAttachmentAdapter;
import com.melsatro.yugai.pxwk.entity.Task;
import com.melsatro.yugai.pxwk.http.RequestCallback;
import com.melsatro.yugai.pxwk.util.ApiConfig;
import com.melsatro.yugai.pxwk.util.Utils;
import com.melsatro.yugai.pxwk.widget.NoScrllListView;
import com.kyleduo.switchbutton.SwitchButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class ChangeDemandActivity extends BaseActivity implements PhotoAttachmentAdapter.OnDeleteListener {

    /**
     * Request codes checked in onActivityResult: ADD appends the returned selection to photos, and
     * REPLACE discards photos and puts the selection in its place.
     */
    public static final int REQUEST_ADD_PHOTOS = 1;
    public static final int REQUEST_REPLACE_PHOTOS = 2;

    Task task;
    PhotoAttachmentAdapter photoAdapter;
    /**
     * Local paths of newly picked photos. submit sends at most the first five, as img1 to img5.
     */
    ArrayList<String> photos = new ArrayList<>();

    @Bind(R.id.et_text) EditText mEtText;
    @Bind(R.id.et_pb) EditText mEtPb;
    @Bind(R.id.rv_photos) RecyclerView mRvPhotos;
    @Bind(R.id.sb_installment) SwitchButton mSbInstallment;
    @Bind(R.id.iv_cut) ImageButton mIvCut;
    @Bind(R.id.tv_number) TextView mTvNumber;
    @Bind(R.id.iv_add) ImageButton mIvAdd;
    @Bind(R.id.rv_number) NoScrllListView mRvNumber;
    @Bind(R.id.ly_installment) LinearLayout mLyInstallment;
    @Bind(R.id.bt_confirm) Button mBtConfirm;

    /**
     * Paths of the task's existing attachments, split from publishFileSrc. onDelete replaces the
     * array with a shorter copy.
     */
    String[] photoPaths;

    @Override
    int getLayoutId() {
        return R.layout.activity_change_demand;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        task = (Task) getIntent().getSerializableExtra("task");
        // Prefills the edited description if there is one, otherwise the original. getDescNew must
        // not return null here.
        mEtText.setText(task.getDescNew().equals("")?task.getDesc():task.getDescNew());
        // Shows the changed price when it is non-zero, otherwise the budget. Both are truncated to
        // whole numbers, so a budget of 99.9 shows as 99.
        mEtPb.setText(task.getChangedPrice().intValue() == 0?task.getBudget().intValue()+"":task.getChangedPrice().intValue()+"" );

        // The trailing pipe makes an empty source produce no entries. "" alone would split into
        // one empty path, but "|" splits into an empty array; "a|b|" still gives ["a","b"].
        photoPaths = (task.getPublishFileSrc() + "|").split("\\|");
        photoAdapter = new PhotoAttachmentAdapter(ChangeDemandActivity.this, photos, photoPaths, 5);
        photoAdapter.setListener(this);
        // Attachments are laid out in a grid of six vertical columns.
        mRvPhotos.setLayoutManager(new StaggeredGridLayoutManager(6, StaggeredGridLayoutManager.VERTICAL));
        mRvPhotos.setAdapter(photoAdapter);
        // The listener is registered before the stage branch calls setChecked(true), so a
        // prefilled plan also makes the installment block visible.
        mSbInstallment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) mLyInstallment.setVisibility(View.VISIBLE);
                else mLyInstallment.setVisibility(View.GONE);
            }
        });
        if (task.isStage()) {
            mSbInstallment.setChecked(true);
            // Each pipe-separated segment fills one stayContents slot, and NumberAdapter later
            // shows them. Only six slots exist, matching the largest count refreshInstallments
            // allows.
            String[] stageTexts = task.getStaysContent().split("\\|");
            installmentCount = task.getStaysNumber();
            for (int i = 0;i<stageTexts.length;i++) stayContents[i] = stageTexts[i];
        }
        refreshInstallments();
    }

    /**
     * Checks that an amount was entered, joins the installment texts, and then either forwards
     * everything to GuaranteeOderActivity or encodes the photos and posts the edit.
     */
    private void submit() {
        if(TextUtils.isEmpty(mEtPb.getText())) {
            Toast.makeText(this, "请输入修改金额", Toast.LENGTH_SHORT).show();
            return;
        }

        StringBuilder builder = new StringBuilder();
        // Reads each installment row's EditText through the tag that NumberAdapter.getView sets on
        // the row. The texts are joined with pipes, so rows "a", "b", "c" become "a|b|c"; the row
        // watcher strips typed pipes, which keeps the separator unambiguous.
        if (mSbInstallment.isChecked()) {
            for (int i = 0; i < installmentCount; i++) {
                View view = mRvNumber.getChildAt(i);
                EditText editText = (EditText) view.getTag();
                if (i == installmentCount - 1) {
                    builder.append(editText.getText().toString());
                } else {
                    builder.append(editText.getText().toString() + "|");
                }
            }
        }

        // The amount is compared as a whole number against the task's price. With a price of 500,
        // an entry of 600 takes the GuaranteeOderActivity path, while 500 or less is posted from
        // here.
        if (Integer.parseInt(mEtPb.getText().toString()) > task.getPrice().intValue()) {
            Intent intent = new Intent(ChangeDemandActivity.this, GuaranteeOderActivity.class);
            intent.putExtra("change", mEtText.getText().toString());
            intent.putExtra("pb", mEtPb.getText().toString());
            intent.putExtra("task", task);
            intent.putExtra("photos", photos);
            intent.putExtra("is_stage", mSbInstallment.isChecked()?"1":"0");
            intent.putExtra("stays_number", installmentCount+"");
            intent.putExtra("stays_content", builder.toString());
            startActivityForResult(intent, 0);
            ChangeDemandActivity.this.finish();
            return;
        }
        // The dialog cannot be cancelled by the user. It is dismissed on each outcome below:
        // unreadable photo, success, server error and failure.
        progressDialog = ProgressDialog.show(ChangeDemandActivity.this, "提交中...", "请等待...", true, false);
        // Compression and base64 encoding run on a separate thread, keeping that work off the UI
        // thread.
        new Thread() {
            @Override public void run() {
                List<String> encodedPhotos = new ArrayList<>();
                for (int i = 0; i < photos.size(); i++) {
                    try {
                        // A photo that cannot be read stops the edit: nothing is sent and the
                        // user is told.
                        Bitmap bitmap = Utils.compressImageFromFile(photos.get(i));
                        // A null bitmap is turned into an exception so it takes the same abort
                        // path as a read error.
                        if (bitmap == null) throw new IOException(photos.get(i));
                        encodedPhotos.add(Utils.bitmapToBase64(bitmap));
                    } catch (Exception e) {
                        if (progressDialog.isShowing()) progressDialog.dismiss();
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override public void run() {
                                Toast.makeText(ChangeDemandActivity.this, "图片读取失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                        return;
                    }
                }

                // Keys and values alternate in the arguments. When there are fewer photos than
                // slots, both the key and the value of each missing slot are null: with two
                // photos, img1 and img2 carry data and img3 to img5 are null pairs. Encoded photos
                // beyond the fifth are not sent.
                Utils.JavaHttp(ApiConfig.Url("employer/editDemand"), new RequestCallback() {
                    @Override
                    public void onSuccee(String msg, JSONObject jo) {
                        if (progressDialog.isShowing()) progressDialog.dismiss();
                        Toast.makeText(ChangeDemandActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                        ChangeDemandActivity.this.finish();
                    }

                    @Override
                    public void onAbnorma(int code,String msg) {
                        if (progressDialog.isShowing()) progressDialog.dismiss();
                        Toast.makeText(ChangeDemandActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                    // After the base handling, only the dialog is dismissed; the screen stays open
                    // so the user can retry.
                    @Override public void onFail() {
                        super.onFail();
                        if (progressDialog.isShowing()) progressDialog.dismiss();
                    }
                }, true, "title", task.getTitle(), "desc", mEtText.getText().toString(),
                        "demand_type", task.getType()+"", "budget", mEtPb.getText().toString(),
                        "demand_id", task.getDemandId()+"",
                        "is_stage", mSbInstallment.isChecked()?"1":"0",
                        "stays_number", installmentCount+"",
                        "stays_content", builder.toString(),
                        encodedPhotos.size() > 0 ? "img1" : null, encodedPhotos.size() > 0 ? encodedPhotos.get(0) : null,
                        encodedPhotos.size() > 1 ? "img2" : null, encodedPhotos.size() > 1 ? encodedPhotos.get(1) : null,
                        encodedPhotos.size() > 2 ? "img3" : null, encodedPhotos.size() > 2 ? encodedPhotos.get(2) : null,
                        encodedPhotos.size() > 3 ? "img4" : null, encodedPhotos.size() > 3 ? encodedPhotos.get(3) : null,
                        encodedPhotos.size() > 4 ? "img5" : null, encodedPhotos.size() > 4 ? encodedPhotos.get(4) : null);
            }
        }.start();
    }

    ProgressDialog progressDialog;

    /**
     * Number of installment rows. It starts at three and is kept between 2 and 6 by the button
     * states that refreshInstallments sets.
     */
    int installmentCount = 3;
    /**
     * Installment texts indexed by row. Slots past installmentCount keep their text, so removing a
     * row and adding it back restores what was typed.
     */
    String[] stayContents = new String[6];

    /**
     * Updates the count label and redraws the rows, creating the adapter on first use. The cut
     * button is disabled at 2 and the add button at 6, which keeps onClick's unchecked increments
     * and decrements inside that range.
     */
    private void refreshInstallments() {
        mTvNumber.setText(installmentCount+"");
        if (numberAdapter == null) mRvNumber.setAdapter(numberAdapter = new NumberAdapter());
        numberAdapter.notifyDataSetChanged();
        if (installmentCount == 2) mIvCut.setEnabled(false);
        else mIvCut.setEnabled(true);
        if (installmentCount == 6) mIvAdd.setEnabled(false);
        else  mIvAdd.setEnabled(true);
    }

    NumberAdapter numberAdapter;

    /**
     * Removes the attachment at position by value, so with duplicate paths the first equal entry
     * goes. A new adapter is built because photoPaths now refers to a new array, and the delete
     * listener is attached to it again.
     */
    @Override public void onDelete(int position) {
        List<String> remaining = new ArrayList<>(Arrays.asList(photoPaths));
        remaining.remove(photoPaths[position]);
        photoPaths = remaining.toArray(new String[0]);
        photoAdapter = new PhotoAttachmentAdapter(ChangeDemandActivity.this, this.photos, photoPaths, 5);
        mRvPhotos.setAdapter(photoAdapter);
        photoAdapter.setListener(this);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks leave the photos unchanged.
        if (resultCode != RESULT_OK) return;

        if (requestCode == REQUEST_ADD_PHOTOS) {
            if (data != null) {
                ArrayList<String> selection = data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (selection != null) photos.addAll(selection);
                photoAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == REQUEST_REPLACE_PHOTOS) {
            if (data != null) {
                ArrayList<String> selection = data.getStringArrayListExtra("SELECTED_PHOTOS");
                // REPLACE always empties photos first; a null selection or missing data leaves no
                // new photos at all.
                photos.clear();
                if (selection != null) photos.addAll(selection);
                photoAdapter.notifyDataSetChanged();
            } else {
                photos.clear();
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.bt_confirm, R.id.iv_cut, R.id.iv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm: submit(); break;
            // No bounds check is needed here because refreshInstallments disables the button at
            // each limit.
            case R.id.iv_cut: installmentCount--; refreshInstallments(); break;
            case R.id.iv_add: installmentCount++; refreshInstallments(); break;
        }
    }

    /**
     * Supplies one editable row per installment; getCount follows installmentCount, so
     * notifyDataSetChanged picks up count changes.
     */
    private class NumberAdapter extends BaseAdapter {

        @Override public int getCount() {
            return installmentCount;
        }

        @Override public Object getItem(int i) {
            return i;
        }

        @Override public long getItemId(int i) {
            return i;
        }

        @Override public View getView(final int i, View view, ViewGroup viewGroup) {
            // A fresh row is inflated on every call and the recycled view is ignored, so a text
            // watcher is never added twice to the same EditText.
            View parent = getLayoutInflater().inflate(R.layout.item_number, null);
            TextView textView = (TextView) parent.findViewById(R.id.tv_number);
            final EditText editText = (EditText) parent.findViewById(R.id.et_text);
            // The first three rows show example payment terms as hints, and rows four to six show
            // a generic prompt.
            switch (i) {
                case 0: editText.setHint("如合同签订后付款30%"); break;
                case 1: editText.setHint("如方案确定后付款30%"); break;
                case 2: editText.setHint("如方案交付验收通过后7天后付款40%"); break;
                case 3: editText.setHint("请填写您期望的付款方式"); break;
                case 4: editText.setHint("请填写您期望的付款方式"); break;
                case 5: editText.setHint("请填写您期望的付款方式"); break;
            }
            // submit reads this tag to reach the row's EditText.
            parent.setTag(editText);
            // The stored text is restored before the watcher is added, so restoring it does not
            // trigger a write-back.
            editText.setText(stayContents[i]);
            editText.addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
                @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                @Override public void afterTextChanged(Editable editable) {
                    // A typed pipe is removed because submit uses it as the separator, so "ab|"
                    // becomes "ab". The setText call runs this watcher once more with clean text,
                    // which stops the loop, and the cursor is moved to the end.
                    if (editable.toString().contains("|")) {
                        editText.setText(editable.toString().replace("|",""));
                        editText.setSelection(editText.getText().length());
                    }
                    // Saves the row's current text under its position so a later redraw or submit
                    // sees it.
                    stayContents[i] = editText.getText().toString();
                }
            });
            textView.setText((i + 1) +"");
            return parent;
        }
    }

}
