/*
 * Shows the about screen: an update indicator chosen from a Version passed in by the caller, the
 * installed app's version name, and five tappable rows. The rows open the update screen, two web
 * pages, the feedback screen, or a dialog offering to dial the support number. Views are attached
 * by ButterKnife in onCreate, after the superclass has set the layout returned by getLayoutId. The
 * Version read in onCreate is kept in a field so onClick can pass it on to the update screen.
 */
package com.melsatro.yugai.pxwk;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsatro.yugai.pxwk.entity.Version;
import com.melsatro.yugai.pxwk.widget.YGTextView;

public class AboutActivity extends BaseActivity {

    @Bind(R.id.iv_logo)
    ImageView mIvLogo;
    @Bind(R.id.tv_versions)
    YGTextView mTvVersions;
    @Bind(R.id.layout_imprint)
    LinearLayout mLayoutImprint;
    @Bind(R.id.layout_opinion)
    LinearLayout mLayoutOpinion;
    @Bind(R.id.layout_call)
    LinearLayout mLayoutCall;
    @Bind(R.id.layout_protocol)
    LinearLayout mLayoutProtocol;
    @Bind(R.id.tv_update)
    TextView mTvUpdate;
    @Bind(R.id.iv_update)
    ImageView mIvUpdate;
    @Bind(R.id.layout_update)
    LinearLayout mLayoutUpdate;
    /**
     * Set once in onCreate from the "version" intent extra. It is forwarded unchanged to
     * UpdateActivity.
     */
    Version version;


    @Override
    int getLayoutId() {

        return R.layout.activity_about;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // The caller must supply a Version under "version"; nothing here guards a missing extra.
        // isNew() decides which of the two update indicators is visible, and exactly one of them
        // is shown.
        version = (Version) getIntent().getSerializableExtra("version");
        if (version.isNew()) {
            mTvUpdate.setVisibility(View.VISIBLE);
            mIvUpdate.setVisibility(View.GONE);

        } else {
            mTvUpdate.setVisibility(View.GONE);
            mIvUpdate.setVisibility(View.VISIBLE);
        }


        // Looks up this app's own package with flags 0 to read its versionName. If the lookup
        // throws, info stays null and the label shows an empty string instead.
        PackageManager manager = getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        mTvVersions.setText(info == null ? "" : info.versionName);
    }


    @OnClick({R.id.layout_update, R.id.layout_imprint, R.id.layout_opinion, R.id.layout_call, R.id.layout_protocol})
    public void onClick(View view) {
        // Dispatches on the id of the clicked row. Only the five ids registered by @OnClick can
        // reach this switch.
        switch (view.getId()) {
            case R.id.layout_update:

                // Passes the same Version object on, so the update screen sees what this screen
                // was given.
                startActivity(new Intent(this, UpdateActivity.class).putExtra("version", version));

                break;
            case R.id.layout_imprint:
                // intent is not declared in this class, so it is a field inherited from
                // BaseActivity and reused by each case. WebActivity receives a title and a url
                // extra.
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("title", "版本说明");
                intent.putExtra("url", "http://static.app.example/mobile/copyright.html");
                startActivity(intent);

                break;
            case R.id.layout_opinion:
                startActivity(new Intent(this, FeedbackActivity.class));

                break;
            case R.id.layout_call:

                // The dialog is not cancelable, so the back key and outside taps do nothing; only
                // the two buttons close it.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("联系客服");
                builder.setMessage("客服电话:01234567890");
                builder.setCancelable(false);

                builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call, so no call permission is needed. The request code is 0.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:01234567890"));
                        startActivityForResult(intent, 0);
                        dialog.dismiss();
                    }
                });

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });

                builder.show();

                break;
            case R.id.layout_protocol:
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("title", "平台协议");
                intent.putExtra("url", "http://static.app.example/mobile/agreement.html");
                startActivity(intent);
                break;
        }
    }
}
