/*
 * An informational screen whose only behaviour is the confirm button.
 */
package com.melsatro.yugai.pxwk;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Tells how to top up the PB balance. Confirming returns RESULT_OK to the caller, which reloads.
 */
public class RechargePromptActivity extends BaseActivity {

    @Override
    int getLayoutId() {
        return R.layout.activity_recharge_prompt;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.bt_confirm)
    public void onClick(View view) {
        // Leaving with Back or the up arrow skips setResult, so in that case the caller sees
        // RESULT_CANCELED.
        setResult(RESULT_OK);
        finish();
    }
}
