/*
 * Lets the user change a task's description, budget and attached photos in a focusable popup over
 * OrderDetailsActivity. selectedPhotos is the list the photo adapter shows, and
 * handleActivityResult adds to it or replaces it, so the host activity must forward its results
 * here. On confirm, a budget above the task's current price goes to GuaranteeOderActivity along
 * with the draft. Any other budget goes straight to submit(), which uploads the photos as Base64
 * to employer/editDemand. On success, both paths refresh the order screen and dismiss the popup.
 */
package com.melsatro.yugai.pxwk.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.melsatro.yugai.pxwk.GuaranteeOderActivity;
import com.melsatro.yugai.pxwk.OrderDetailsActivity;
import com.melsatro.yugai.pxwk.R;
import com.melsatro.yugai.pxwk.adapter.PhotoAttachmentAdapter;
import com.melsatro.yugai.pxwk.entity.Task;
import com.melsatro.yugai.pxwk.http.RequestCallback;
import com.melsatro.yugai.pxwk.util.ApiConfig;
import com.melsatro.yugai.pxwk.util.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 需求编辑弹窗
 */

public class DemandEditPopup extends PopupWindow implements View.OnClickListener {
    /**
     * Request codes handled in handleActivityResult: 1 appends the returned photo paths to the
     * list, and 2 replaces the whole list.
     */
    public static final int REQUEST_ADD_PHOTOS = 1;
    public static final int REQUEST_REPLACE_PHOTOS = 2;
    EditText detailsEdit;
    EditText budgetEdit;
    Task task;
    RecyclerView photoList;
    PhotoAttachmentAdapter photoAdapter;

    /**
     * Shared with photoAdapter by reference, so changes here show once notifyDataSetChanged runs.
     * submit() reads these paths, and the same list is sent to GuaranteeOderActivity.
     */
    ArrayList<String> selectedPhotos = new ArrayList<>();
    Button confirmButton;
    OrderDetailsActivity orderActivity;
    ImageView closeButton;

    public DemandEditPopup(View contentView, int width, int height, Task task, OrderDetailsActivity orderActivity) {
        // The true argument makes the popup focusable, so the EditTexts can take keyboard input.
        super(contentView, width, height, true);

        this.task = task;
        this.orderActivity = orderActivity;


        closeButton = (ImageView) contentView.findViewById(R.id.iv_close);
        detailsEdit = (EditText) contentView.findViewById(R.id.et_details);
        budgetEdit = (EditText) contentView.findViewById(R.id.et_pb);
        photoList = (RecyclerView) contentView.findViewById(R.id.rv_photos);
        confirmButton = (Button) contentView.findViewById(R.id.confirm);
        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        budgetEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clears the field when its only character is 0, so the budget can't start with a
                // zero. Typing 0 into an empty field leaves it empty, while 10 is kept because its
                // length is 2.
                if (editable.length() == 1 && budgetEdit.getText().toString().equals("0"))
                    editable.clear();
            }
        });

        // Lays the photo thumbnails out in six columns, stacked vertically.
        photoList.setLayoutManager(new StaggeredGridLayoutManager(6, StaggeredGridLayoutManager.VERTICAL));
        photoAdapter = new PhotoAttachmentAdapter(orderActivity, selectedPhotos, new String[0], 5);
        photoList.setAdapter(photoAdapter);


    }

    /**
     * Must be called from the host activity's onActivityResult. For the two photo codes only
     * RESULT_OK counts; any other result leaves the list unchanged.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_ADD_PHOTOS) {
            if (data != null) {
                @SuppressWarnings("unchecked")
                ArrayList<String> returnPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                // A missing extra adds nothing, but the adapter is still refreshed.
                if (returnPhotos != null)
                    selectedPhotos.addAll(returnPhotos);
                photoAdapter.notifyDataSetChanged();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_REPLACE_PHOTOS) {
            if (data != null) {
                @SuppressWarnings("unchecked")
                ArrayList<String> returnPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                // Replace clears the list first, so a null extra or null data both end with no
                // photos.
                selectedPhotos.clear();
                if (returnPhotos != null)
                    selectedPhotos.addAll(returnPhotos);
                photoAdapter.notifyDataSetChanged();
            } else {
                selectedPhotos.clear();
                photoAdapter.notifyDataSetChanged();
            }
        }
        // Checked apart from the request code, so any result with this code closes the popup and
        // reloads the order. That includes the request code 0 used for the guarantee launch.
        if (resultCode == GuaranteeOderActivity.EDIT_RESULT_CODE) {
            this.dismiss();
            orderActivity.onRefresh();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                this.dismiss();
                break;
            case R.id.confirm:
                // An empty budget only shows a toast, and nothing is sent.
                if (TextUtils.isEmpty(budgetEdit.getText())) {
                    Toast.makeText(orderActivity, "请输入修改金额", Toast.LENGTH_SHORT).show();
                } else {
                    // The task price is cut to an int before comparing. A price of 100.5 compares
                    // as 100, so a budget of 101 goes to the guarantee screen while 100 submits
                    // directly.
                    if (Integer.parseInt(budgetEdit.getText().toString()) > task.getPrice().intValue()) {
                        // The draft is handed over as extras under change, pb, task and photos,
                        // and the outcome comes back through handleActivityResult.
                        orderActivity.startActivityForResult(new Intent(orderActivity, GuaranteeOderActivity.class)
                                .putExtra("change", detailsEdit.getText().toString())
                                .putExtra("pb", budgetEdit.getText().toString())
                                .putExtra("task", task)
                                .putExtra("photos", selectedPhotos)
                                , 0);

                    } else {
                        submit();
                    }

                }
                break;
        }
    }

    /**
     * Sends the edited demand with a progress dialog shown. Photos are compressed and
     * Base64-encoded one by one. A photo that cannot be read stops the submit, and the user is
     * told.
     */
    private void submit() {
        final ProgressDialog dialog = new ProgressDialog(orderActivity);
        dialog.setTitle("正在提交");
        dialog.setMessage("请稍等...");
        dialog.show();
        String requestUrl = ApiConfig.Url("employer/editDemand");
        List<String> photos = new ArrayList<>();
        for (int i = 0; i < selectedPhotos.size(); i++) {
            try {
                // A photo that cannot be read stops the edit: nothing is sent and the user is told.
                Bitmap bitmap = Utils.compressImageFromFile(selectedPhotos.get(i));
                // A null bitmap is turned into an exception, so the same catch handles unreadable
                // files and encoding errors.
                if (bitmap == null) throw new IOException(selectedPhotos.get(i));
                String base64 = Utils.bitmapToBase64(bitmap);
                photos.add(base64);
            } catch (Exception e) {
                if (dialog.isShowing())
                    dialog.dismiss();
                e.printStackTrace();
                Toast.makeText(orderActivity, "图片读取失败", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // After the callback and a flag, the remaining arguments are key/value pairs. Slots img1
        // to img5 take the first five encoded photos, unused slots pass null as both key and
        // value, and photos past the fifth are not sent.
        Utils.JavaHttp(requestUrl, new RequestCallback() {
            @Override
            public void onSuccee(String message, JSONObject object) {
                // On success the progress dialog closes, the order screen reloads, and then the
                // popup itself is dismissed.
                if (dialog.isShowing())
                    dialog.dismiss();
                Toast.makeText(orderActivity, "修改成功", Toast.LENGTH_SHORT).show();
                orderActivity.onRefresh();
                DemandEditPopup.this.dismiss();
            }

            @Override
            public void onAbnorma(int status, String message) {
                // On a server error the popup stays open with its input, so the user can retry,
                // and the server's message is shown.
                if (dialog.isShowing())
                    dialog.dismiss();
                confirmButton.setEnabled(true);
                Toast.makeText(orderActivity, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail() {
                super.onFail();
                confirmButton.setEnabled(true);
                if (dialog.isShowing())
                    dialog.dismiss();
            }
        },
                true
                , "title", task.getTitle()
                , "desc", detailsEdit.getText().toString()
                , "demand_type", task.getType() + ""
                , "budget", budgetEdit.getText().toString()
                , "demand_id", task.getDemandId() + ""
                , "pay_password", ""
                , photos.size() > 0 ? "img1" : null, photos.size() > 0 ? photos.get(0) : null
                , photos.size() > 1 ? "img2" : null, photos.size() > 1 ? photos.get(1) : null
                , photos.size() > 2 ? "img3" : null, photos.size() > 2 ? photos.get(2) : null
                , photos.size() > 3 ? "img4" : null, photos.size() > 3 ? photos.get(3) : null
                , photos.size() > 4 ? "img5" : null, photos.size() > 4 ? photos.get(4) : null);

    }
}
