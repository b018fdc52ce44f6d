/*
 * Builds its list once in onCreate, from the extras alone. It parses the publish reply and turns
 * each entry of the "facilitator" array into a Facilitator. It then gives that list and demandId
 * to RecommendAdapter.
 */
package com.melsatro.yugai.pxwk;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melsatro.yugai.pxwk.adapter.RecommendAdapter;
import com.melsatro.yugai.pxwk.entity.Facilitator;
import com.melsatro.yugai.pxwk.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shown after a demand is published. "json" is the whole publish reply, whose "facilitator" array
 * holds the facilitators recommended for the demand "demandId"; each row can be invited or chatted
 * with. "limit" = "1" means the demand was sent for manual review.
 */
public class RecommendActivity extends BaseActivity {

    /**
     * This field hides BaseActivity's mTvTitle of the same name and holds the view with id
     * tv_title. The toolbar title is still reachable through titleView and mTitle.
     */
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_limit)
    TextView mTvLimit;
    @Bind(R.id.rv_list)
    RecyclerView mRvList;

    List<Facilitator> facilitators = new ArrayList<>();

    @Override
    int getLayoutId() {
        return R.layout.activity_recommend;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mTvTitle.setText("需求“" + getIntent().getStringExtra("title") + "”已提交");
        // Any "limit" value other than "1", including a missing one, shows the recommendation
        // prompt.
        if ("1".equals(getIntent().getStringExtra("limit"))) {
            mTvLimit.setText("您的需求正在等待客服审核，审核通过后将发布");
        } else {
            mTvLimit.setText("为您推荐以下服务商，可邀请他们投标");
        }
        try {
            // optJSONArray returns null when the key is missing, and the loop's null check then
            // adds nothing. A malformed element ends in the catch block, but earlier entries are
            // kept. For example, if element 2 of 4 is not an object, elements 0 and 1 remain.
            JSONArray array = new JSONObject(getIntent().getStringExtra("json")).optJSONArray("facilitator");
            for (int i = 0; array != null && i < array.length(); i++) {
                facilitators.add(Utils.jsonBean(array.getJSONObject(i), Facilitator.class));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The adapter is set even after a parse error, so the screen shows whatever was parsed,
        // which may be nothing.
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(new RecommendAdapter(this, facilitators, getIntent().getStringExtra("demandId")));
    }
}
