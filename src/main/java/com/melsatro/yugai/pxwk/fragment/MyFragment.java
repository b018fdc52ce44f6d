/*
 * Shows the current user's avatar and nickname and routes the profile, order, wallet, settings and
 * about rows. Settings and about work for anyone. The other rows first check for a logged-in user
 * and send guests to login. About opens only after the newest version has been fetched, so that
 * page always starts with a Version extra.
 */
package com.melsatro.yugai.pxwk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melsatro.yugai.pxwk.AboutActivity;
import com.melsatro.yugai.pxwk.MyOrderActivity;
import com.melsatro.yugai.pxwk.R;
import com.melsatro.yugai.pxwk.SettingActivity;
import com.melsatro.yugai.pxwk.UserCenterActivity;
import com.melsatro.yugai.pxwk.WalletActivity;
import com.melsatro.yugai.pxwk.entity.UserBean;
import com.melsatro.yugai.pxwk.entity.Version;
import com.melsatro.yugai.pxwk.http.RequestCallback;
import com.melsatro.yugai.pxwk.util.ApiConfig;
import com.melsatro.yugai.pxwk.util.App;
import com.melsatro.yugai.pxwk.util.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "我的"页：头像昵称（未登录时为登录入口）和个人中心、订单、钱包、设置、关于几个入口
 */
public class MyFragment extends BaseFragment {

    @Bind(R.id.iv_head)
    CircleImageView mIvHead;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.ly_user)
    LinearLayout mLyUser;
    @Bind(R.id.ly_order)
    LinearLayout mLyOrder;
    @Bind(R.id.ly_wallet)
    LinearLayout mLyWallet;
    @Bind(R.id.ly_setting)
    LinearLayout mLySetting;
    @Bind(R.id.ly_about)
    LinearLayout mLyAbout;

    @Override
    int getLayoutId() {
        return R.layout.fragment_my;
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
    public void onResume() {
        super.onResume();
        // 每次回到本页都按当前用户重新填写，登录状态和改过的昵称随之更新
        UserBean userBean = App.getInstance().getUserBean();
        // When logged out, shows the default avatar and the "login/register" text in place of a
        // name.
        if (userBean == null) {
            mIvHead.setImageResource(R.drawable.pxwk_head_default);
            mTvName.setText("登录/注册");
        } else {
            // The placeholder shows while the image loads and stays if the URL cannot be loaded.
            Glide.with(this).load(userBean.getPortrait_url()).placeholder(R.drawable.pxwk_head_default).into(mIvHead);
            mTvName.setText(userBean.getNckname());
        }
    }

    @OnClick({R.id.ly_user, R.id.ly_order, R.id.ly_wallet, R.id.ly_setting, R.id.ly_about})
    public void onClick(View view) {
        // Settings and about need no login.
        switch (view.getId()) {
            case R.id.ly_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                // return rather than break, so the login check below is skipped.
                return;
            case R.id.ly_about:
                openAbout();
                return;
        }
        // 其余入口需要登录
        if (App.getInstance().getUserBean() == null) {
            Utils.toLogini(getActivity());
            return;
        }
        // Only logged-in users reach this second switch.
        switch (view.getId()) {
            case R.id.ly_user:
                // 由 MainActivity 接收结果，退出登录或换头像(9)时刷新各页
                getActivity().startActivityForResult(new Intent(getActivity(), UserCenterActivity.class), 0);
                break;
            case R.id.ly_order:
                // Order and wallet start straight from the fragment and expect no result, unlike
                // the user center.
                startActivity(new Intent(getActivity(), MyOrderActivity.class));
                break;
            case R.id.ly_wallet:
                startActivity(new Intent(getActivity(), WalletActivity.class));
                break;
        }
    }

    /**
     * 取服务器上的最新版本，带给关于页
     */
    private void openAbout() {
        // Nothing opens until the reply arrives; on failure only a toast is shown and the about
        // page stays closed.
        Utils.JavaHttp(ApiConfig.Url("version/queryVersion"), new RequestCallback() {
            @Override
            public void onSuccee(String msg, JSONObject data) {
                try {
                    // Version is Serializable, so it travels in the Intent under the key
                    // "version".
                    Version version = Utils.jsonBean(data.getJSONObject("version"), Version.class);
                    startActivity(new Intent(getActivity(), AboutActivity.class).putExtra("version", version));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAbnorma(int code, String msg) {
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }
        }, false, "is_ios", "0", "app_type", "1");
    }
}
