/*
 * Shows the skills currently enabled for the account and lets the user open the selection screen
 * to change them. loadSkills fetches the full skill list and keeps the names whose status is 1. It
 * then switches between two states: the list with a confirm button, or an empty-state select
 * panel. It runs once at creation and again whenever the selection screen returns, so the list
 * reflects the latest update.
 */
package com.melsatro.yugai.pxwk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsatro.yugai.pxwk.http.RequestCallback;
import com.melsatro.yugai.pxwk.util.ApiConfig;
import com.melsatro.yugai.pxwk.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 特长管理
 */
public class SkillManageActivity extends BaseActivity {

    @Bind(R.id.layout_select)
    LinearLayout mLayoutSelect;
    @Bind(R.id.list)
    ListView mListView;
    @Bind(R.id.bt_confirm)
    Button mBtConfirm;

    @Override
    int getLayoutId() {
        return R.layout.activity_skill_manage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        loadSkills();
    }

    /**
     * For example, entries with statuses 1, 0, 1 give two names in the list. All zero statuses, or
     * an empty array, show only the select panel.
     */
    private void loadSkills() {
        Utils.JavaHttp(ApiConfig.Url("FacilitatorSkillQuery"), new RequestCallback() {
            @Override
            public void onSuccee(String message, JSONObject data) {
                try {
                    // A missing "list" array or entry field throws JSONException, which is only
                    // logged and leaves the views as they were.
                    JSONArray skills = data.getJSONArray("list");
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < skills.length(); i++) {
                        JSONObject object = skills.getJSONObject(i);
                        if (object.getInt("status") == 1) {
                            list.add(object.getString("TypeName"));
                        }
                    }
                    // Only one state is visible at a time: the list plus the confirm button, or
                    // the select panel alone.
                    if (list.size() > 0) {
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(SkillManageActivity.this, R.layout.item_skill, list);
                        mListView.setAdapter(adapter);

                        mLayoutSelect.setVisibility(View.GONE);
                        mListView.setVisibility(View.VISIBLE);
                        mBtConfirm.setVisibility(View.VISIBLE);
                    } else {
                        mLayoutSelect.setVisibility(View.VISIBLE);
                        mBtConfirm.setVisibility(View.GONE);
                        mListView.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAbnorma(int code, String message) {
                Toast.makeText(SkillManageActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        }, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads whatever the request or result code is, including when the user backs out
        // without saving.
        super.onActivityResult(requestCode, resultCode, data);

        loadSkills();
    }

    @OnClick({R.id.layout_select, R.id.bt_confirm})
    public void onClick(View view) {
        // Both views start the same selection screen with request code 0; the confirm button
        // serves to edit an existing choice.
        switch (view.getId()) {
            case R.id.layout_select:
                mIntent = new Intent(SkillManageActivity.this, SkillSelectActivity.class);
                startActivityForResult(mIntent, 0);
                break;
            case R.id.bt_confirm:
                mIntent = new Intent(SkillManageActivity.this, SkillSelectActivity.class);
                startActivityForResult(mIntent, 0);
                break;
        }
    }
}
