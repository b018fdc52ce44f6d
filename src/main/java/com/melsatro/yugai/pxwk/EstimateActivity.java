/*
 * Shows a task's employer and facilitator ratings and comments, lets the task's employer submit a
 * rating, and opens a reply screen for either comment. onCreate reads the "task" extra, binds the
 * views, fills in names and avatars, then calls loadComments. loadComments queries the server by
 * demand id and toggles each side's views: it depends on whether that side has a comment and, for
 * the employer side, whether the current user is the task's employer. It also stores each
 * comment's id and reply list for onClick to pass on. Submitting a rating and returning from the
 * reply screen both end by calling loadComments again.
 */
package com.melsatro.yugai.pxwk;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melsatro.yugai.pxwk.entity.Comment;
import com.melsatro.yugai.pxwk.entity.Task;
import com.melsatro.yugai.pxwk.http.RequestCallback;
import com.melsatro.yugai.pxwk.util.ApiConfig;
import com.melsatro.yugai.pxwk.util.App;
import com.melsatro.yugai.pxwk.util.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EstimateActivity extends BaseActivity {

    @Bind(R.id.iv_fa_head)
    CircleImageView mIvFaHead;
    @Bind(R.id.tv_fa_name)
    TextView mTvFaName;
    @Bind(R.id.rb_fa_grade)
    RatingBar mRbFaGrade;
    @Bind(R.id.tv_fa_text)
    TextView mTvFaText;
    @Bind(R.id.tv_fa_comment)
    TextView mTvFaComment;
    @Bind(R.id.ly_fa_estimate)
    LinearLayout mLyFaEstimate;
    @Bind(R.id.et_em_text)
    EditText mEtEmText;
    @Bind(R.id.ly_fa_view)
    LinearLayout mLyFaView;
    @Bind(R.id.iv_em_head)
    CircleImageView mIvEmHead;
    @Bind(R.id.tv_em_name)
    TextView mTvEmName;
    @Bind(R.id.rb_em_grade)
    RatingBar mRbEmGrade;
    @Bind(R.id.tv_em_text)
    TextView mTvEmText;
    @Bind(R.id.tv_em_comment)
    TextView mTvEmComment;
    @Bind(R.id.ly_em_estimate)
    LinearLayout mLyEmEstimate;
    @Bind(R.id.ly_em_view)
    LinearLayout mLyEmView;
    @Bind(R.id.bt_confirm)
    Button mBtConfirm;
    @Bind(R.id.ly_fa_text)
    FrameLayout mLyFaText;
    @Bind(R.id.ly_em_text)
    FrameLayout mLyEmText;
    @Bind(R.id.tv_fa_time)
    TextView mTvFaTime;
    @Bind(R.id.tv_em_time)
    TextView mTvEmTime;
    /**
     * Read once in onCreate and used by every request and by the employer-identity check. If the
     * "task" extra is absent, the getter calls in onCreate throw a NullPointerException.
     */
    Task task;
    /**
     * Both reply lists stay null until a loaded comment has a non-null replyList. Each load that
     * finds one builds a new list.
     */
    List<Comment> employerReplies;
    List<Comment> facilitatorReplies;
    /**
     * Taken from the loaded comment's "id". These stay null until that side's comment arrives, and
     * onClick passes them on as "comment_id".
     */
    String facilitatorCommentId;
    String employerCommentId;

    @Override
    int getLayoutId() {
        return R.layout.activity_estimate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any bound field is used below. Without it, the setText and Glide calls would
        // get null views.
        ButterKnife.bind(this);
        task = (Task) getIntent().getSerializableExtra("task");
        Glide.with(this).load(task.getEmployerHeadImg()).into(mIvEmHead);
        Glide.with(this).load(task.getFacilitatorHeadImg()).into(mIvFaHead);
        mTvEmName.setText(task.getEmployerName());
        mTvFaName.setText(task.getFacilitatorName());
        loadComments();
    }

    /**
     * The response object may contain "employerComment" and "facilitatorComment". Each is either
     * null or an object with createTime, star, content, replyNumber, id and an optional replyList.
     */
    private void loadComments() {
        Utils.JavaHttp(ApiConfig.Url("comment/queryMainComment"), new RequestCallback() {
            @Override
            public void onSuccee(String msg, JSONObject object) {
                try {
                    // With no employer comment, the placeholder is shown and the rating, estimate
                    // block and text box are hidden. The inner branch replaces this with an entry
                    // form only for the task's own employer.
                    if (object.isNull("employerComment")) {
                        mLyEmView.setVisibility(View.VISIBLE);
                        mRbEmGrade.setVisibility(View.GONE);
                        mLyEmEstimate.setVisibility(View.GONE);
                        mEtEmText.setVisibility(View.GONE);
                        if (task.getEmployerUid() == App.getInstance().getUserBean().getId()) {
                            mLyEmView.setVisibility(View.GONE);
                            mEtEmText.setVisibility(View.VISIBLE);
                            mRbEmGrade.setVisibility(View.VISIBLE);
                            mBtConfirm.setVisibility(View.VISIBLE);
                            // The rating bar is made editable and starts at 5 stars, so confirming
                            // without touching it submits 5.
                            mRbEmGrade.setIsIndicator(false);
                            mRbEmGrade.setRating(5);
                        }
                    } else {
                        // With an employer comment present, the form and confirm button are hidden
                        // and the saved comment is shown. This is also what replaces the form
                        // after a successful submit and reload.
                        JSONObject employerComment = object.getJSONObject("employerComment");
                        mLyEmView.setVisibility(View.GONE);
                        mBtConfirm.setVisibility(View.GONE);
                        mRbEmGrade.setVisibility(View.VISIBLE);
                        mLyEmEstimate.setVisibility(View.VISIBLE);
                        mEtEmText.setVisibility(View.GONE);
                        // Read-only, as the facilitator's rating, also after this screen's form
                        // made it editable.
                        mRbEmGrade.setIsIndicator(true);
                        // createTime is read as milliseconds since the epoch and shown as
                        // year/month/day in the device's time zone. For example, 0 shows as
                        // 1970/01/01 on a device set to UTC.
                        mTvEmTime.setText(new SimpleDateFormat("yyyy/MM/dd").format(new Date(employerComment.getLong("createTime"))));
                        mRbEmGrade.setRating(employerComment.getInt("star"));
                        mTvEmText.setText(employerComment.getString("content"));
                        mTvEmText.setMovementMethod(new ScrollingMovementMethod());
                        // The label wraps the server's replyNumber in parentheses, so a count of 3
                        // shows as 回复(3).
                        mTvEmComment.setText("回复(" + employerComment.getString("replyNumber") + ")");
                        employerCommentId = employerComment.getString("id");
                        // Each replyList entry is converted to a Comment by Utils.jsonBean. These
                        // lists are what onClick hands to CommentActivity.
                        if (!employerComment.isNull("replyList")) {
                            JSONArray jsonArray = employerComment.getJSONArray("replyList");
                            employerReplies = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                employerReplies.add(Utils.jsonBean(jsonArray.getJSONObject(i), Comment.class));
                            }
                        }
                    }
                    // This screen offers no entry form for the facilitator side. A missing
                    // facilitator comment only shows the placeholder.
                    if (object.isNull("facilitatorComment")) {
                        mLyFaView.setVisibility(View.VISIBLE);
                        mRbFaGrade.setVisibility(View.GONE);
                        mLyFaEstimate.setVisibility(View.GONE);
                    } else {
                        JSONObject facilitatorComment = object.getJSONObject("facilitatorComment");
                        mLyFaView.setVisibility(View.GONE);
                        mRbFaGrade.setVisibility(View.VISIBLE);
                        mLyFaEstimate.setVisibility(View.VISIBLE);
                        mRbFaGrade.setIsIndicator(true);
                        mTvFaTime.setText(new SimpleDateFormat("yyyy/MM/dd").format(new Date(facilitatorComment.getLong("createTime"))));
                        mRbFaGrade.setRating(facilitatorComment.getInt("star"));
                        mTvFaText.setText(facilitatorComment.getString("content"));
                        mTvFaText.setMovementMethod(new ScrollingMovementMethod());
                        mTvFaComment.setText("回复(" + facilitatorComment.getString("replyNumber") + ")");
                        facilitatorCommentId = facilitatorComment.getString("id");
                        if (!facilitatorComment.isNull("replyList")) {
                            JSONArray jsonArray = facilitatorComment.getJSONArray("replyList");
                            facilitatorReplies = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                facilitatorReplies.add(Utils.jsonBean(jsonArray.getJSONObject(i), Comment.class));
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAbnorma(int code, String msg) {
                // For code 414, the task's employer gets the same editable form as in the
                // no-comment case, and any other user only loses the employer rating bar. Every
                // failure, 414 or not, ends with the server's message as a toast.
                if (code == 414) {
                    if (task.getEmployerUid() == App.getInstance().getUserBean().getId()) {
                        mLyEmEstimate.setVisibility(View.GONE);
                        mLyEmView.setVisibility(View.GONE);
                        mEtEmText.setVisibility(View.VISIBLE);
                        mRbEmGrade.setVisibility(View.VISIBLE);
                        mBtConfirm.setVisibility(View.VISIBLE);
                        mRbEmGrade.setIsIndicator(false);
                        mRbEmGrade.setRating(5);
                    }else{
                        mRbEmGrade.setVisibility(View.GONE);
                    }
                }
                Toast.makeText(EstimateActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        }, true, "demand_id", task.getDemandId() + "");
    }

    /**
     * Handles all three clickable views. The dispatch is by view id, matching the listeners that
     * the ViewBinder attaches.
     */
    @OnClick({R.id.bt_confirm, R.id.ly_fa_estimate, R.id.ly_em_estimate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm:
                // Posts the employer's comment with user_role "1". On success the comments are
                // reloaded, which swaps the form for the saved comment.
                Utils.JavaHttp(ApiConfig.Url("comment/saveMainComment"), new RequestCallback() {
                    @Override
                    public void onSuccee(String msg, JSONObject object) {
                        loadComments();
                    }

                    @Override
                    public void onAbnorma(int code, String msg) {
                        Toast.makeText(EstimateActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }, true, "demand_id", task.getDemandId() + "", "facilitator_uid",
                        task.getFacilitatorUid() + "", "facilitator_name",
                        task.getFacilitatorName() + "", "title", task.getTitle(), "employer_uid",
                        task.getEmployerUid() + "", "order_no", task.getOrderNo(),
                        "star", (int) mRbEmGrade.getRating() + "", "content", mEtEmText.getText().toString(),
                        "user_role", "1");
                break;
            case R.id.ly_fa_estimate:
                // Reuses this activity's own intent, so the "task" extra travels along to
                // CommentActivity. comment_id and type are overwritten on every tap, but list is
                // only set when replies exist, so it is removed first. Otherwise one side's
                // replies could remain from an earlier tap on the other side.
                Intent intent = getIntent();
                intent.setClass(EstimateActivity.this, CommentActivity.class);
                intent.putExtra("comment_id", facilitatorCommentId);
                intent.putExtra("type", "fa");
                intent.removeExtra("list");
                // The list extra is attached only when there is at least one reply.
                if (facilitatorReplies != null && facilitatorReplies.size() > 0) {
                    intent.putExtra("list", (Serializable) facilitatorReplies);
                }
                // The request code must stay 0, since onActivityResult only reloads for that code.
                startActivityForResult(intent, 0);
                break;
            case R.id.ly_em_estimate:
                // Mirrors the facilitator case, using the employer's comment id and replies with
                // type "em".
                Intent intent1 = getIntent();
                intent1.setClass(EstimateActivity.this, CommentActivity.class);
                intent1.putExtra("comment_id", employerCommentId);
                intent1.putExtra("type", "em");
                intent1.removeExtra("list");
                if (employerReplies != null && employerReplies.size() > 0) {
                    intent1.putExtra("list", (Serializable) employerReplies);
                }
                startActivityForResult(intent1, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the resultCode is, so reply counts and comments refresh even when the
        // reply screen is simply closed.
        if (requestCode == 0) {
            loadComments();
        }
    }
}
