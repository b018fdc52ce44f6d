/*
 * Settings screen that shows the app's cache size and offers three actions: opening notification
 * settings, clearing the cache, and deleting every chat conversation after a confirmation sheet.
 * The generated binder fills the fields during onCreate. All three rows feed the one onClick
 * switch, which tells them apart by view id.
 */
package com.melsatro.yugai.pxwk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easemob.chat.EMChatManager;
import com.melsatro.yugai.pxwk.util.DataCleanManager;
import com.raltalia.mylibrary.IosSheet;
import com.raltalia.mylibrary.OnSheetItemClickListener;

public class SettingActivity extends BaseActivity {

    @Bind(R.id.ly_setting)
    RelativeLayout mLySetting;
    @Bind(R.id.tv_size)
    TextView mTvSize;
    @Bind(R.id.ly_cache)
    RelativeLayout mLyCache;
    @Bind(R.id.ly_clear)
    RelativeLayout mLyClear;

    @Override
    int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding has to happen before mTvSize is used on the next step; until then the field is
        // null.
        ButterKnife.bind(this);

        // A failure to measure the cache is only logged, and the label keeps whatever text the
        // layout gives it.
        try {
            mTvSize.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.ly_setting, R.id.ly_cache, R.id.ly_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_setting:
                startActivity(new Intent(this, NotificationSetting.class));
                break;
            case R.id.ly_cache:
                DataCleanManager.clearAllCache(this);
                // The label is set to a fixed zero rather than measured again after clearing.
                mTvSize.setText("0K");
                break;
            case R.id.ly_clear:
                new IosSheet.IosSheetBuilder(this)
                        .setTitle("确定要清空威客本地的所有聊天记录？")
                        .addItem("清空所有聊天记录")
                        .setItemClickListener(new OnSheetItemClickListener() {
                            @Override
                            public void onSheetItemClick(IosSheet iosSheet, int position) {
                                // The sheet has a single item, so position 0 is the only choice
                                // that deletes; dismissing the sheet does nothing.
                                if (position == 0) {
                                    EMChatManager.getInstance().deleteAllConversation();//删除所有会话
                                    Toast.makeText(SettingActivity.this, "清除成功", Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                        .build().show();

                break;
        }
    }

}
