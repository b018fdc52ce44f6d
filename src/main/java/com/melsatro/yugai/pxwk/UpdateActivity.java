/*
 * Shows one Version passed in the "version" intent extra: name, description and a download state
 * label. The install action is visible only when the version is not marked new, and tapping it
 * hands the download URL to Utils.showNotify.
 */
package com.melsatro.yugai.pxwk;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsatro.yugai.pxwk.entity.Version;
import com.melsatro.yugai.pxwk.util.Utils;

public class UpdateActivity extends BaseActivity {

    @Bind(R.id.tv_versions)
    TextView mTvVersions;
    @Bind(R.id.tv_state)
    TextView mTvState;
    @Bind(R.id.tv_explain)
    TextView mTvExplain;
    @Bind(R.id.tv_install)
    TextView mTvInstall;

    @Override
    int getLayoutId() {
        return R.layout.activity_update;
    }

    Version version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // The extra is required; without it version is null and isNew throws.
        version = (Version) getIntent().getSerializableExtra("version");
        // isNew true labels the version as downloaded and hides install, so onClick is then
        // unreachable; false shows the not-downloaded label and the install view.
        if (version.isNew()) {
            mTvState.setText("已下载");
            mTvInstall.setVisibility(View.GONE);

        } else {
            mTvState.setText("未下载");
            mTvInstall.setVisibility(View.VISIBLE);
        }
        mTvVersions.setText(version.getVersionName());
        mTvExplain.setText(version.getDescript());
    }


    @OnClick(R.id.tv_install)
    public void onClick() {
        // Passes this activity and the version's download URL to Utils.showNotify.
        Utils.showNotify(this, version.getDownloadUrl());
    }
}
