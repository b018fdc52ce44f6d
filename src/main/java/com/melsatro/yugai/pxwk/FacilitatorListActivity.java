/*
 * Shows a list built entirely from data the caller passes in. Nothing is fetched or refreshed
 * here.
 */
package com.melsatro.yugai.pxwk;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melsatro.yugai.pxwk.adapter.CollectAdapter;
import com.melsatro.yugai.pxwk.entity.Facilitator;

import java.util.List;

/**
 * Lists the facilitators handed over in "facilitators". With "find" = "0" nothing matched the
 * category and the list holds recommendations instead. A row opens the facilitator's page.
 */
public class FacilitatorListActivity extends BaseActivity {

    @Bind(R.id.tv_prompt)
    TextView mTvPrompt;
    @Bind(R.id.rv_list)
    RecyclerView mRvList;

    @Override
    int getLayoutId() {
        return R.layout.activity_facilitator_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // This is an unchecked cast, so the caller must put a serializable List of Facilitator
        // under this key. If the extra is absent, null is passed on to CollectAdapter.
        List<Facilitator> facilitators = (List<Facilitator>) getIntent().getSerializableExtra("facilitators");
        // The constant is written first so a missing "find" extra counts as "found" and hides the
        // prompt instead of throwing.
        if ("0".equals(getIntent().getStringExtra("find"))) {
            mTvPrompt.setVisibility(View.VISIBLE);
            mTvPrompt.setText("没有找到符合条件的服务商，为您推荐以下服务商");
        } else {
            // GONE rather than INVISIBLE, so the list moves up into the space the prompt would
            // take.
            mTvPrompt.setVisibility(View.GONE);
        }
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(new CollectAdapter(facilitators, this));
    }
}
