/*
 * Collects the first half of a demand form, checks it, and passes every field as an extra to
 * SendNextActivity. onCreate fills the form from a Task extra in edit mode, or otherwise from the
 * stored title/details draft. Clicks on the type, the two times and the next button all go through
 * onClick. Photos picked come back through onActivityResult into the photos list, which
 * PhotoAdapter shares. onDestroy writes the draft back unless a task is being edited.
 */
package com.melsatro.yugai.pxwk;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsatro.yugai.pxwk.adapter.PhotoAdapter;
import com.melsatro.yugai.pxwk.entity.Task;
import com.melsatro.yugai.pxwk.util.Utils;
import com.raltalia.mylibrary.IosSheet;
import com.raltalia.mylibrary.OnSheetItemClickListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * First step of publishing a demand: category, budget, title, description, deadlines and up to 5
 * photos. Started with a "task" extra it edits that demand (state 11) instead. SendNextActivity
 * finishes this screen through {@link #instance} once the demand is sent.
 */
public class SendDemandActivity extends BaseActivity {

    /**
     * Set to this screen in every onCreate, so it refers to the most recently created one.
     */
    public static SendDemandActivity instance;

    @Bind(R.id.tv_type)
    TextView mTvType;
    @Bind(R.id.et_budget)
    EditText mEtBudget;
    @Bind(R.id.et_title)
    EditText mEtTitle;
    @Bind(R.id.et_desc)
    EditText mEtDesc;
    @Bind(R.id.tv_bid_time)
    TextView mTvBidTime;
    @Bind(R.id.tv_work_time)
    TextView mTvWorkTime;
    @Bind(R.id.rv_photos)
    RecyclerView mRvPhotos;
    @Bind(R.id.bt_next)
    Button mBtNext;

    // Demand type codes and names, as sent by DemandSortActivity's six categories
    String[] typeCodes = new String[]{"9", "10", "11", "8", "30", "31"};
    /**
     * Parallel to typeCodes by index: one row index picks both the code and the label, so
     * reordering one array without the other mismatches them.
     */
    String[] typeNames = new String[]{"效果图", "设计图", "BIM", "动画", "摄影", "其他"};
    /**
     * Empty means no type is chosen yet; next() refuses to continue until the sheet or an edited
     * task sets it.
     */
    String demandType = "";
    /**
     * While true, the title and description are kept in prefs "title" / "details" when this screen
     * closes. Editing an existing demand never overwrites the draft.
     */
    boolean saveDraftOnExit = true;
    /**
     * Non-null only in edit mode; next() forwards it as the "task" extra only when it is set.
     */
    Task task;
    /**
     * The same list object is handed to photoAdapter, so it is changed in place with clear and
     * addAll and never replaced.
     */
    ArrayList<String> photos = new ArrayList<>();
    PhotoAdapter photoAdapter;
    // The format Utils.showDate yields
    SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d H:mm:ss");

    @Override
    int getLayoutId() {
        return R.layout.activity_send_demand;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        instance = this;
        // Stays empty for a new demand, so the adapter starts with no existing attachments.
        String[] attachments = new String[0];
        if (getIntent().hasExtra("task")) {
            task = (Task) getIntent().getSerializableExtra("task");
            saveDraftOnExit = false;
            mTitle.setText("修改需求");
            // The numeric type becomes the code string; e.g. type 10 gives "10", which matches
            // typeCodes[1], so the local label replaces the server name.
            demandType = task.getType() + "";
            // The server's name is shown first and stays only when the code is not one of the six
            // known ones.
            mTvType.setText(task.getTypeName());
            for (int i = 0; i < typeCodes.length; i++) {
                if (typeCodes[i].equals(demandType)) mTvType.setText(typeNames[i]);
            }
            // intValue drops any fraction, e.g. 1500.75 shows as 1500, which also fits next()'s
            // integer-only budget rule.
            mEtBudget.setText(task.getBudget().intValue() + "");
            mEtTitle.setText(task.getTitle());
            mEtDesc.setText(task.getDesc());
            // Times arrive as epoch milliseconds and are shown in the picker's own pattern, so
            // next() can parse them back.
            mTvBidTime.setText(format.format(new Date(task.getBidEndTime())));
            mTvWorkTime.setText(format.format(new Date(task.getWorkEndTime())));
            // The trailing "|" makes an empty source give no attachments.
            attachments = (task.getPublishFileSrc() + "|").split("\\|");
        } else {
            // New demand: restore the draft that onDestroy saved under the keys "title" and
            // "details".
            mEtTitle.setText(Utils.takeData(this, "title"));
            mEtDesc.setText(Utils.takeData(this, "details"));
        }
        // photos is shared with the adapter, so onActivityResult only needs notifyDataSetChanged
        // to show changes.
        photoAdapter = new PhotoAdapter(this, photos, attachments, 5);
        // Six columns stacked vertically, so thumbnails wrap into rows of six.
        mRvPhotos.setLayoutManager(new StaggeredGridLayoutManager(6, StaggeredGridLayoutManager.VERTICAL));
        mRvPhotos.setAdapter(photoAdapter);
    }

    @OnClick({R.id.tv_type, R.id.tv_bid_time, R.id.tv_work_time, R.id.bt_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_type:
                // Items are added in typeNames order, so the clicked index matches both arrays.
                IosSheet.IosSheetBuilder builder = new IosSheet.IosSheetBuilder(this);
                for (String name : typeNames) builder.addItem(name);
                builder.setItemClickListener(new OnSheetItemClickListener() {
                    @Override
                    public void onSheetItemClick(IosSheet sheet, int which) {
                        // which is the row index; e.g. picking the fourth row (which 3) sets code
                        // "8".
                        demandType = typeCodes[which];
                        mTvType.setText(typeNames[which]);
                    }
                }).build().show();
                break;
            case R.id.tv_bid_time:
                // The picker reports the chosen time as text; it is kept only in the TextView and
                // parsed back in next().
                Utils.showDate(this, new Utils.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(String time) {
                        mTvBidTime.setText(time);
                    }
                });
                break;
            case R.id.tv_work_time:
                Utils.showDate(this, new Utils.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(String time) {
                        mTvWorkTime.setText(time);
                    }
                });
                break;
            case R.id.bt_next:
                next();
                break;
        }
    }

    /**
     * Refuses an empty or wrong field with a message; otherwise hands the form to SendNextActivity.
     */
    private void next() {
        // The first failing check wins, so only one message shows, in form order. The budget must
        // be a positive integer without leading zeros: "200" passes, while "0200", "0", "-5" and
        // "12.5" fail.
        String message = null;
        if (TextUtils.isEmpty(demandType)) message = "请选择需求类型";
        else if (TextUtils.isEmpty(mEtBudget.getText())) message = "请输入预算金额";
        else if (!mEtBudget.getText().toString().matches("[1-9]\\d*")) message = "请输入正确的预算金额";
        else if (TextUtils.isEmpty(mEtTitle.getText().toString().trim())) message = "请输入需求标题";
        else if (TextUtils.isEmpty(mEtDesc.getText().toString().trim())) message = "请输入需求描述";
        else if (TextUtils.isEmpty(mTvBidTime.getText())) message = "请选择投标截止时间";
        else if (TextUtils.isEmpty(mTvWorkTime.getText())) message = "请选择工作截止时间";
        else {
            // Both times are parsed with the same pattern they were shown in; text that does not
            // match throws and asks for a new pick.
            try {
                Date bidEnd = format.parse(mTvBidTime.getText().toString());
                // The bid end must be strictly later than now, and the work end strictly later
                // than the bid end; equal times are refused.
                if (!bidEnd.after(new Date())) message = "投标截止时间必须晚于当前时间";
                else if (!format.parse(mTvWorkTime.getText().toString()).after(bidEnd)) message = "工作截止时间必须晚于投标截止时间";
            } catch (ParseException e) {
                message = "请重新选择时间";
            }
        }
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            return;
        }
        // Values go as strings: the budget as typed, title and description trimmed. invite_uid is
        // copied from this screen's own intent and is null when absent.
        Intent intent = new Intent(this, SendNextActivity.class)
                .putExtra("imgs", photos)
                .putExtra("demand_type", demandType)
                .putExtra("budget", mEtBudget.getText().toString())
                .putExtra("title", mEtTitle.getText().toString().trim())
                .putExtra("desc", mEtDesc.getText().toString().trim())
                .putExtra("invite_uid", getIntent().getStringExtra("invite_uid"))
                .putExtra("bid_end_time", mTvBidTime.getText().toString())
                .putExtra("work_end_time", mTvWorkTime.getText().toString());
        // The presence of this extra is what separates an edit from a new demand.
        if (task != null) intent.putExtra("task", task);
        startActivity(intent);
    }

    /**
     * Code 1 adds the photos picked; code 2 is the pager, which hands back the photos kept.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or pager changes nothing.
        if (resultCode != RESULT_OK) return;
        // A missing intent or extra leaves selection null; for code 2 the list is still cleared,
        // so the adapter then shows no new photos.
        ArrayList<String> selection = data == null ? null : data.getStringArrayListExtra("SELECTED_PHOTOS");
        // The pager returns the whole kept set, so the list is replaced rather than extended; e.g.
        // 4 photos with one removed in the pager gives 3, not 7.
        if (requestCode == 2) photos.clear();
        if ((requestCode == 1 || requestCode == 2) && selection != null) photos.addAll(selection);
        // Runs for any OK result, since the adapter reads the shared list directly.
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Empty fields are saved too, so clearing the form also clears the draft.
        if (saveDraftOnExit) {
            Map<String, String> map = new HashMap<>();
            map.put("title", mEtTitle.getText().toString());
            map.put("details", mEtDesc.getText().toString());
            Utils.saveData(this, map);
        }
        super.onDestroy();
    }
}
