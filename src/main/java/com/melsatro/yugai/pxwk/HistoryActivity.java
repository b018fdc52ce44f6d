/*
 * Shows the acceptance-application history of one demand, whose id comes from the "demand_id"
 * extra, in a RecyclerView inside a PullLayout. The adapter and the activity share one histories
 * list. loadHistory either replaces that list, on the first load and on pull-to-refresh, or
 * appends to it on load more. It then notifies the adapter and ends the pull gesture.
 */
package com.melsatro.yugai.pxwk;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melsatro.yugai.pxwk.adapter.HistoryAdapter;
import com.melsatro.yugai.pxwk.entity.ApplyHistory;
import com.melsatro.yugai.pxwk.http.RequestCallback;
import com.melsatro.yugai.pxwk.util.ApiConfig;
import com.melsatro.yugai.pxwk.util.Utils;
import com.melsatro.yugai.pxwk.widget.PullLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryActivity extends BaseActivity implements PullLayout.RefreshListener {

    /**
     * Shared by reference with the adapter. It is only changed in place, never reassigned, so the
     * adapter always sees the current items.
     */
    List<ApplyHistory> histories;
    HistoryAdapter adapter;

    @Bind(R.id.rv_list)
    RecyclerView mRvList;
    @Bind(R.id.pull)
    PullLayout mPullLayout;

    @Override
    int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        mRvList.setLayoutManager(new LinearLayoutManager(this));
        histories = new ArrayList<>();
        adapter = new HistoryAdapter(this, histories);
        mRvList.setAdapter(adapter);
        // First page: five items from offset 0, replacing any content.
        loadHistory(0, 5, false);
        mPullLayout.setOnRefreshListener(this);
    }

    /**
     * start is the offset into the server's list and cnt is the page size. append decides whether
     * the page replaces histories or extends it.
     */
    private void loadHistory(final int start, int cnt, final boolean append) {
        Utils.JavaHttp(ApiConfig.Url("index/queryValidateApplyHistory"), new RequestCallback() {
            @Override
            public void onSuccee(String msg, JSONObject json) {
                try {
                    JSONArray jsonArray = json.getJSONArray("list");
                    if (!append) {
                        histories.clear();
                    }
                    // An empty first page replaces the whole screen with an empty-state view. An
                    // empty appended page leaves the list unchanged.
                    if (jsonArray.length() < 1 && !append)
                        setContentView(Utils.getIkonView(HistoryActivity.this, R.mipmap.pxwk_ikon_c, "暂无验收历史", false));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        histories.add(Utils.jsonBean(jsonArray.getJSONObject(i), ApplyHistory.class));
                    }
                    adapter.notifyDataSetChanged();
                    mPullLayout.finishRefreshAndLoad();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAbnorma(int code, String message) {
                Toast.makeText(HistoryActivity.this, message, Toast.LENGTH_SHORT).show();
                // An error during refresh empties the list; an error during load more keeps the
                // items already loaded.
                if (adapter != null) {
                    if (!append) {
                        histories.clear();
                    }
                    adapter.notifyDataSetChanged();
                }
                mPullLayout.finishRefreshAndLoad();
            }
        }, true, "demand_id", getIntent().getStringExtra("demand_id"), "start", start + "", "cnt", cnt + "");
    }

    @Override
    public void onRefresh() {
        loadHistory(0, 5, false);
    }

    @Override
    public void onLoadMore() {
        // The offset is the adapter's current item count. For example, after two pages of five,
        // the next request asks for start 10 and cnt 5.
        loadHistory(adapter.getItemCount(), 5, true);
    }
}
