/*
 * Builds the chat list from the chat library's local conversations. refresh keeps the
 * conversations that have messages, sums their unread counts for MainActivity's badge, sorts them
 * and redraws. It runs on every resume and is public, so other code can call it too. When a row is
 * bound, peerAttribute derives the peer's display name and avatar from message attributes, and the
 * row passes them on to ChatActivity.
 */
package com.melsatro.yugai.pxwk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.utils.EaseCommonUtils;
import com.melsatro.yugai.pxwk.ChatActivity;
import com.melsatro.yugai.pxwk.MainActivity;
import com.melsatro.yugai.pxwk.R;
import com.melsatro.yugai.pxwk.util.App;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 聊天页：当前用户的会话，对方的名字和头像取自对方发来消息的 sendName / sendImage
 * （对方还没发过消息时取自己发出消息的 toName / toImage），
 * 显示最后一条消息和未读数，点一行进入聊天
 */
public class TalkFragment extends BaseFragment {

    @Bind(R.id.list)
    RecyclerView mList;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;

    /**
     * Shared with the inner adapter, which reads it directly; refresh refills it in place.
     */
    List<EMConversation> conversations = new ArrayList<>();
    /**
     * Created with the fragment, so it exists before the view and across view recreations.
     */
    ConversationAdapter adapter = new ConversationAdapter();

    @Override
    int getLayoutId() {
        return R.layout.fragment_talk;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mList.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * 重新读取会话列表和未读数
     */
    public void refresh() {
        // Returns while no view is bound, that is before onCreateView or after unbind, and leaves
        // the list and badge unchanged.
        if (mList == null) {
            return;
        }
        conversations.clear();
        int unread = 0;
        // Needs both the app user and a chat login; otherwise the list stays empty and the badge
        // becomes 0.
        if (App.getInstance().getUserBean() != null && EMChatManager.getInstance().getCurrentUser() != null) {
            for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
                // Conversations without messages are skipped, because the sort and the rows read
                // the last message.
                if (conversation.getMsgCount() > 0) {
                    conversations.add(conversation);
                    // Example: unread counts of 2, 0 and 3 give a badge of 5.
                    unread += conversation.getUnreadMsgCount();
                }
            }
        }
        // 最近有消息的会话在前
        Collections.sort(conversations, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                // Putting b before a gives newest first, so times 200 and 100 sort as 200, 100.
                return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
            }
        });
        adapter.notifyDataSetChanged();
        mTvEmpty.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
        ((MainActivity) getActivity()).setChatCount(unread);
    }

    /**
     * 对方最近一条消息上的属性 name；对方没发过消息时取自己最近一条消息上的 own，都没有时为空
     */
    static String peerAttribute(EMConversation conversation, String name, String own) {
        List<EMMessage> messages = conversation.getAllMessages();
        String mine = null;
        for (int i = messages.size() - 1; i >= 0; i--) {
            // Walks back from the end of the list. The first message sent by the peer decides, and
            // if that message lacks the attribute, null comes back without looking at older ones.
            if (messages.get(i).getFrom().equals(conversation.getUserName())) {
                return messages.get(i).getStringAttribute(name, null);
            }
            if (mine == null) {
                // Keeps the first non-null own value found from the end. For example, own values
                // null and then "A" going backwards give "A" when the peer never sent anything.
                mine = messages.get(i).getStringAttribute(own, null);
            }
        }
        return mine;
    }

    class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.VH> {
        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VH(LayoutInflater.from(getActivity()).inflate(R.layout.item_conversation, parent, false));
        }

        @Override
        public void onBindViewHolder(VH vh, int position) {
            final EMConversation conversation = conversations.get(position);
            String name = peerAttribute(conversation, "sendName", "toName");
            // Falls back to the conversation's user name when no message carries a name.
            final String userName = name == null ? conversation.getUserName() : name;
            // May be null, in which case Glide shows the placeholder.
            final String userImage = peerAttribute(conversation, "sendImage", "toImage");
            EMMessage last = conversation.getLastMessage();
            vh.mTvName.setText(userName);
            vh.mTvMessage.setText(EaseCommonUtils.getMessageDigest(last, getActivity()));
            // Shows month-day and time only, with no year, in the device's default time zone; a
            // new formatter is built for each row.
            vh.mTvTime.setText(new SimpleDateFormat("MM-dd HH:mm").format(new Date(last.getMsgTime())));
            int unread = conversation.getUnreadMsgCount();
            vh.mTvUnread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            // The count is written even when it is zero, while the view is hidden.
            vh.mTvUnread.setText(unread + "");
            // Loading through the fragment ties the request to the fragment's lifecycle.
            Glide.with(TalkFragment.this).load(userImage).placeholder(R.drawable.pxwk_head_default).into(vh.mIvHead);
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // userId is the conversation's chat id, and userName and userImage are the
                    // derived values shown in this row.
                    startActivity(new Intent(getActivity(), ChatActivity.class)
                            .putExtra("userId", conversation.getUserName())
                            .putExtra("userName", userName)
                            .putExtra("userImage", userImage));
                }
            });
        }

        @Override
        public int getItemCount() {
            return conversations.size();
        }

        /**
         * Looks up the row's views once, so binding only has to set values.
         */
        class VH extends RecyclerView.ViewHolder {
            ImageView mIvHead;
            TextView mTvName, mTvMessage, mTvTime, mTvUnread;

            VH(View v) {
                super(v);
                mIvHead = (ImageView) v.findViewById(R.id.iv_head);
                mTvName = (TextView) v.findViewById(R.id.tv_name);
                mTvMessage = (TextView) v.findViewById(R.id.tv_message);
                mTvTime = (TextView) v.findViewById(R.id.tv_time);
                mTvUnread = (TextView) v.findViewById(R.id.tv_unread);
            }
        }
    }
}
