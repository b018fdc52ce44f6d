/*
 * Shows the comments on a task and lets the task's employer or facilitator post a reply to one
 * comment. onCreate reads the comment list, task, comment id and reply target from the intent,
 * then hands that same list object to CommentAdapter. onClick sends the typed text; on success it
 * appends the returned reply to the shared list and refreshes the adapter. ButterKnife.bind
 * injects the views, so nothing may touch them before that call in onCreate.
 */
package com.melsatro.yugai.pxwk;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsatro.yugai.pxwk.adapter.CommentAdapter;
import com.melsatro.yugai.pxwk.entity.Comment;
import com.melsatro.yugai.pxwk.entity.Task;
import com.melsatro.yugai.pxwk.http.RequestCallback;
import com.melsatro.yugai.pxwk.util.ApiConfig;
import com.melsatro.yugai.pxwk.util.App;
import com.melsatro.yugai.pxwk.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentActivity extends BaseActivity {
    /**
     * The adapter shares this list by reference, so adding to it and then notifying is what makes
     * a new reply appear.
     */
    List<Comment> comments = new ArrayList<>();
    @Bind(R.id.list)
    RecyclerView mList;
    @Bind(R.id.et_text)
    EditText mEtText;
    @Bind(R.id.bt_confirm)
    Button mBtConfirm;

    CommentAdapter adapter;
    @Bind(R.id.ly_ikon)
    FrameLayout mLyIkon;
    Task task;
    /**
     * toUid is the user the reply is addressed to; commentId identifies the comment being answered
     * and is sent with each post.
     */
    String toUid, commentId;

    @Override
    int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // A passed-in list replaces the empty default before the adapter is built; without one the
        // list stays empty and the empty-state layout is shown.
        if (getIntent().hasExtra("list"))
            comments = (List<Comment>) getIntent().getSerializableExtra("list");
        else mLyIkon.setVisibility(View.VISIBLE);

        task = (Task) getIntent().getSerializableExtra("task");
        commentId = getIntent().getStringExtra("comment_id");

        // type picks the recipient: em gives the employer's uid and fa the facilitator's, each
        // turned into a string by concatenation; any other value leaves toUid null.
        if (getIntent().getStringExtra("type").equals("em")) {
            toUid = task.getEmployerUid() + "";
        } else if (getIntent().getStringExtra("type").equals("fa")) {
            toUid = task.getFacilitatorUid() + "";
        }


        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.setAdapter(adapter = new CommentAdapter(this, comments, task));

        mEtText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The confirm button is enabled only while there is text, e.g. deleting the last
                // character disables it again.
                if (mEtText.getText().length() > 0) {
                    mBtConfirm.setEnabled(true);
                } else {
                    mBtConfirm.setEnabled(false);
                }
            }
        });
    }

    @OnClick(R.id.bt_confirm)
    public void onClick() {
        // Only the employer or the facilitator of the task may comment
        if (App.getInstance().getUserBean().getId() == task.getEmployerUid() || App.getInstance().getUserBean().getId() == task.getFacilitatorUid()) {
            // The arguments after the flag are key/value pairs, so the request carries comment_id,
            // content and to_uid; content is read from the field at the moment of the tap.
            Utils.JavaHttp(ApiConfig.Url("comment/saveInnerComment"), new RequestCallback() {
                @Override
                public void onSuccee(String message, JSONObject obj) {
                    try {
                        Comment comment = Utils.jsonBean(obj.getJSONObject("reply"), Comment.class);
                        comments.add(comment);
                        mEtText.setText("");
                        hideInput();
                        // The list now holds at least one reply, so the empty-state layout is
                        // hidden.
                        mLyIkon.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAbnorma(int code, String msg) {
                    Toast.makeText(CommentActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }, true, "comment_id", commentId, "content", mEtText.getText().toString(), "to_uid", toUid);
        } else {
            Toast.makeText(this, "您暂没有评论权限", Toast.LENGTH_SHORT).show();
        }

    }

    private void hideInput() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager.isActive()) {
            inputManager.hideSoftInputFromWindow(mEtText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
