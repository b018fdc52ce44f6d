/*
 * Lists the user's system messages, lets a tap mark an unread one as read, and in select mode
 * deletes the checked ones. Every load refills the shared messages list. showMessages then
 * rebuilds the adapter in normal mode, shows either the list or the empty text, and sends the
 * unread count to MainActivity. A read or delete that succeeds triggers a reload, so the screen
 * shows the server's latest reply rather than local edits.
 */
package com.melsatro.yugai.pxwk.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsatro.yugai.pxwk.MainActivity;
import com.melsatro.yugai.pxwk.R;
import com.melsatro.yugai.pxwk.adapter.MessageAdapter;
import com.melsatro.yugai.pxwk.entity.Message;
import com.melsatro.yugai.pxwk.http.RequestCallback;
import com.melsatro.yugai.pxwk.util.ApiConfig;
import com.melsatro.yugai.pxwk.util.App;
import com.melsatro.yugai.pxwk.util.Utils;
import com.melsatro.yugai.pxwk.widget.YGCheckBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统消息页：已读/未读，点一条标为已读；编辑模式下可全选、删除
 */
public class MessageFragment extends BaseFragment implements MessageAdapter.OnItemSelectListener {

    @Bind(R.id.tv_edit)
    TextView mTvEdit;
    @Bind(R.id.rv_list)
    RecyclerView mList;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    @Bind(R.id.ly_operate)
    LinearLayout mLyOperate;
    @Bind(R.id.tv_select_all)
    TextView mTvSelectAll;
    @Bind(R.id.tv_delete)
    TextView mTvDelete;

    /**
     * Passed by reference to every adapter built in setSelectMode, so new data reaches the screen
     * by refilling this list and rebuilding the adapter.
     */
    List<Message> messages = new ArrayList<>();
    MessageAdapter adapter;
    boolean selectMode = false;
    /**
     * 勾选框上的改动和全选记在这里；点行切换的勾选只在行上，删除时再从行上读
     */
    Map<Integer, Boolean> checkedMap = new HashMap<>();

    @Override
    int getLayoutId() {
        return R.layout.fragment_message;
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
        // Builds the first adapter before the load so that taps have an adapter to act on, and
        // hides the delete bar.
        setSelectMode(false);
        loadMessages();
    }

    private void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        // Positions checked in the previous mode must not carry over into a delete.
        checkedMap.clear();
        // 适配器的选择模式在构造时定下，换模式就换一个适配器
        adapter = new MessageAdapter(getActivity(), "system", messages, selectMode);
        adapter.setListener(this);
        mList.setAdapter(adapter);
        mTvEdit.setText(selectMode ? "取消" : "编辑");
        mLyOperate.setVisibility(selectMode ? View.VISIBLE : View.GONE);
    }

    private void loadMessages() {
        // When logged out, this empties the list, zeroes the badge through showMessages and then
        // puts up a login prompt; tapping that prompt opens login through onClick.
        if (App.getInstance().getUserBean() == null) {
            messages.clear();
            showMessages(0);
            mTvEmpty.setText("登录后查看系统消息");
            return;
        }
        // Asks only for the first 100 messages, starting at offset 0.
        Utils.JavaHttp(ApiConfig.Url("message/queryMessage"), new RequestCallback() {
            @Override
            public void onSuccee(String msg, JSONObject json) {
                // A reply that comes after the view is gone has nothing to fill.
                if (mTvEmpty == null) return;
                try {
                    JSONArray list = json.getJSONArray("list");
                    // The list is cleared only after "list" has been read, so a reply without it
                    // keeps the old messages.
                    messages.clear();
                    for (int i = 0; i < list.length(); i++) {
                        messages.add(Utils.jsonBean(list.getJSONObject(i), Message.class));
                    }
                    // A reply without "unread" counts as 0.
                    showMessages(json.optInt("unread"));
                    // Set after showMessages so that a login prompt left by an earlier logged-out
                    // load is replaced.
                    mTvEmpty.setText("暂无消息");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAbnorma(int code, String msg) {
                // Uses the application context, which exists even when the fragment is no longer
                // attached as the reply arrives.
                Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show();
            }
        }, true, "start", "0", "cnt", "100");
    }

    private void showMessages(int unread) {
        // Every reload leaves select mode and drops all checks, for example right after a delete.
        setSelectMode(false);
        mTvEmpty.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
        mTvEdit.setVisibility(messages.isEmpty() ? View.GONE : View.VISIBLE);
        ((MainActivity) getActivity()).setMessageCount(unread);
    }

    @OnClick({R.id.tv_edit, R.id.tv_select_all, R.id.tv_delete, R.id.tv_empty})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                setSelectMode(!selectMode);
                break;
            case R.id.tv_select_all:
                // The map gets every index from 0 to size-1, so rows scrolled off screen also
                // count when deleting.
                adapter.selectAll();
                for (int i = 0; i < messages.size(); i++) {
                    checkedMap.put(i, true);
                }
                break;
            case R.id.tv_delete:
                deleteMessages();
                break;
            case R.id.tv_empty:
                // Acts only when logged out, which is when the empty text is the login prompt.
                if (App.getInstance().getUserBean() == null) {
                    Utils.toLogini(getActivity());
                }
                break;
        }
    }

    private void deleteMessages() {
        // 显示着的行以勾选框为准
        Map<Integer, Boolean> checked = new HashMap<>(checkedMap);
        for (int i = 0; i < mList.getChildCount(); i++) {
            View child = mList.getChildAt(i);
            // A row that is being removed reports position -1 (NO_POSITION), and the range check
            // below drops such keys.
            checked.put(mList.getChildAdapterPosition(child), ((YGCheckBox) child.findViewById(R.id.cb_remove)).isChecked());
        }
        StringBuilder ids = new StringBuilder();
        for (Map.Entry<Integer, Boolean> entry : checked.entrySet()) {
            // Example: with 3 messages and checkedMap {0:true}, visible rows 0 unchecked and 1
            // checked give {0:false, 1:true}, so only message 1's id is sent.
            if (entry.getValue() && entry.getKey() >= 0 && entry.getKey() < messages.size()) {
                // Ids are joined with commas, as in "5,9", in HashMap order rather than list
                // order.
                ids.append(ids.length() > 0 ? "," : "").append(messages.get(entry.getKey()).getId());
            }
        }
        if (ids.length() == 0) {
            Toast.makeText(getActivity(), "请选择要删除的消息", Toast.LENGTH_SHORT).show();
            return;
        }
        Utils.JavaHttp(ApiConfig.Url("message/deleteMessage"), new RequestCallback() {
            @Override
            public void onSuccee(String msg, JSONObject json) {
                Toast.makeText(App.getInstance(), "删除成功", Toast.LENGTH_SHORT).show();
                // The reload also leaves select mode, because showMessages resets it.
                loadMessages();
            }

            @Override
            public void onAbnorma(int code, String msg) {
                Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show();
            }
        }, true, "ids", ids.toString());
    }

    @Override
    public void onItemClick(int position) {
        // A message that is already read is ignored, and no request is sent.
        Message message = messages.get(position);
        if (message.isRead()) {
            return;
        }
        Utils.JavaHttp(ApiConfig.Url("message/readMessage"), new RequestCallback() {
            @Override
            public void onSuccee(String msg, JSONObject json) {
                // 重新取一次，已读状态和未读数都以服务器为准
                loadMessages();
            }

            @Override
            public void onAbnorma(int code, String msg) {
                Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show();
            }
        }, true, "id", message.getId() + "");
    }

    @Override
    public void onItemCheckedChange(int position, boolean isChecked) {
        checkedMap.put(position, isChecked);
    }
}
