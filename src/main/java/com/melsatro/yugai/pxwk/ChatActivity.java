/*
 * Keeps a local copy of one conversation's messages and redraws it whenever it may have changed:
 * on resume, when a new message from the partner arrives, and after a send succeeds. The event
 * listener is registered only between onResume and onPause. A message that arrives while the
 * screen is hidden is picked up by the refresh in the next onResume. Refreshes triggered from SDK
 * callbacks are posted with runOnUiThread so that views are only touched on the main thread.
 */
package com.melsatro.yugai.pxwk;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.melsatro.yugai.pxwk.entity.UserBean;
import com.melsatro.yugai.pxwk.util.App;

import java.util.ArrayList;
import java.util.List;

/**
 * 单聊：extra userId（对方）、userName（标题）、userImage（对方头像）、chatType（1 单聊）。
 * 显示期间新到的消息立即显示并记为已读；发出的消息带上对方的名字和头像（toName / toImage）
 */
public class ChatActivity extends BaseActivity implements EMEventListener {

    @Bind(R.id.list)
    RecyclerView mList;
    @Bind(R.id.et_content)
    EditText mEtContent;

    /**
     * userId is the partner's id. It selects the conversation and decides which rows are drawn as
     * the partner's. onEvent and onBindViewHolder call equals on it, so the extra must be present.
     */
    String userId, userImage;
    EMConversation conversation;
    /**
     * This is the list the adapter reads. refresh empties it and refills it from the conversation,
     * but the list object itself is never replaced.
     */
    List<EMMessage> messages = new ArrayList<>();
    /**
     * The adapter reads messages and userId from the enclosing activity, so it needs no data of
     * its own.
     */
    MessageAdapter adapter = new MessageAdapter();

    @Override
    int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        userId = getIntent().getStringExtra("userId");
        userImage = getIntent().getStringExtra("userImage");
        // mTitle is looked up in BaseActivity.onCreate, so this line must come after
        // super.onCreate.
        mTitle.setText(getIntent().getStringExtra("userName"));
        // The conversation is keyed by the partner's id.
        conversation = EMChatManager.getInstance().getConversation(userId);
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is registered before refresh. A message arriving between the two steps then
        // triggers another refresh instead of waiting for the next resume.
        EMChatManager.getInstance().registerEventListener(this);
        refresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // After this line no new-message refresh is posted while the screen is paused.
        EMChatManager.getInstance().unregisterEventListener(this);
    }

    /**
     * 消息在显示着，都算已读
     */
    private void refresh() {
        // Every message in the conversation is marked read, not only the ones that just arrived.
        conversation.markAllMessagesAsRead();
        // Refilling the same list lets notifyDataSetChanged redraw every row from the new
        // contents.
        messages.clear();
        messages.addAll(conversation.getAllMessages());
        adapter.notifyDataSetChanged();
        if (!messages.isEmpty()) {
            // Jumps to the newest message; with 5 messages it scrolls to position 4. The check
            // avoids position -1 when the conversation is empty.
            mList.scrollToPosition(messages.size() - 1);
        }
    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        // Only new-message events sent by this partner cause a refresh. Messages from other
        // senders are not marked read here. The event data is cast to EMMessage for this event
        // type.
        if (event.getEvent() == EMNotifierEvent.Event.EventNewMessage
                && userId.equals(((EMMessage) event.getData()).getFrom())) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
        }
    }

    @OnClick(R.id.bt_send)
    public void onClick(View view) {
        String text = mEtContent.getText().toString().trim();
        // Input made only of spaces trims to an empty string, and nothing is sent.
        if (text.equals("")) {
            return;
        }
        // When no UserBean is held, the message goes out without the sendName and sendImage
        // attributes.
        UserBean user = App.getInstance().getUserBean();
        EMMessage message = new EMMessage(EMChatManager.getInstance().getCurrentUser(), userId, text);
        if (user != null) {
            message.setAttribute("sendName", user.getNckname());
            message.setAttribute("sendImage", user.getPortrait_url());
        }
        message.setAttribute("toName", getIntent().getStringExtra("userName"));
        message.setAttribute("toImage", userImage);
        EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The input is cleared only on success, so after a failed send the text
                        // stays for another try.
                        mEtContent.setText("");
                        refresh();
                    }
                });
            }

            @Override
            public void onError(int code, final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // msg is the SDK's error text; the numeric code is not shown to the user.
                        Toast.makeText(ChatActivity.this, "发送失败：" + msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /**
     * Draws one row per entry in messages. Each row's layout holds a left avatar, a right avatar
     * and the text.
     */
    class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.VH> {
        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VH(LayoutInflater.from(ChatActivity.this).inflate(R.layout.item_chat, parent, false));
        }

        @Override
        public void onBindViewHolder(VH vh, int position) {
            EMMessage message = messages.get(position);
            // 对方的消息在左，自己的在右
            boolean mine = !userId.equals(message.getFrom());
            ((LinearLayout) vh.itemView).setGravity(mine ? Gravity.RIGHT : Gravity.LEFT);
            vh.mTvContent.setText(message.getText());
            vh.mTvContent.setBackgroundColor(mine ? Color.parseColor("#fdc501") : Color.WHITE);
            // Only one avatar is visible in each row. The other is set to GONE, so it takes up no
            // space.
            vh.mIvLeft.setVisibility(mine ? View.GONE : View.VISIBLE);
            vh.mIvRight.setVisibility(mine ? View.VISIBLE : View.GONE);
            UserBean user = App.getInstance().getUserBean();
            // The user's own avatar comes from the current UserBean, and the partner's comes from
            // the userImage extra. When no UserBean is held, a null url is passed. The image goes
            // into whichever avatar view was just made visible.
            Glide.with(ChatActivity.this).load(mine ? (user == null ? null : user.getPortrait_url()) : userImage)
                    .placeholder(R.drawable.pxwk_head_default).into(mine ? vh.mIvRight : vh.mIvLeft);
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        /**
         * The holder finds its three views once, so later binds can reuse them without another
         * lookup.
         */
        class VH extends RecyclerView.ViewHolder {
            ImageView mIvLeft, mIvRight;
            TextView mTvContent;

            VH(View v) {
                super(v);
                mIvLeft = (ImageView) v.findViewById(R.id.iv_left);
                mIvRight = (ImageView) v.findViewById(R.id.iv_right);
                mTvContent = (TextView) v.findViewById(R.id.tv_content);
            }
        }
    }
}
