/*
 * Shows the change history of one demand. onCreate binds the list and attaches an adapter over an
 * initially empty histories list. loadHistory then queries index/queryDemandChangeList with the
 * "demand_id" extra, converts each entry of the reply's changeList array to a History, appends it
 * to that same list and notifies the adapter. A server error is shown as a toast; malformed JSON
 * is only logged, so the list keeps whatever entries were added before the error.
 */
package com.melsatro.yugai.pxwk;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melsatro.yugai.pxwk.adapter.ChangeHistoryAdapter;
import com.melsatro.yugai.pxwk.entity.History;
import com.melsatro.yugai.pxwk.http.RequestCallback;
import com.melsatro.yugai.pxwk.util.ApiConfig;
import com.melsatro.yugai.pxwk.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangeHistoryActivity extends BaseActivity {

    @Bind(R.id.rv_list) RecyclerView mRvList;

    ChangeHistoryAdapter adapter;
    List<History> histories;

    @Override
    int getLayoutId() {
        return R.layout.activity_change_history;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The adapter is created over the histories list that loadHistory later fills, so entries
        // only appear after notifyDataSetChanged.
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        histories = new ArrayList<>();
        adapter = new ChangeHistoryAdapter(this, histories);
        mRvList.setAdapter(adapter);
        loadHistory();
    }

    private void loadHistory() {
        // Sends a single request keyed by the demand_id extra taken from the starting intent.
        // Entries are appended without clearing, so each call adds to what is already shown.
        Utils.JavaHttp(ApiConfig.Url("index/queryDemandChangeList"), new RequestCallback() {
            @Override
            public void onSuccee(String msg, JSONObject jo) {
                try {
                    JSONArray jsonArray = jo.getJSONArray("changeList");
                    // Entries are added in the order the server returns them. If converting one
                    // entry throws a JSONException, the entries before it stay in the list but no
                    // notify follows.
                    for (int i = 0;i < jsonArray.length();i++) histories.add(Utils.jsonBean(jsonArray.getJSONObject(i), History.class));
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAbnorma(int code,String msg) {
                Toast.makeText(ChangeHistoryActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

        }, true, "demand_id", getIntent().getStringExtra("demand_id"));

    }
}
