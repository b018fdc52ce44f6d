/*
 * Shows one service provider's profile, passed in the launching intent, and lets a logged-in user
 * mark or unmark that provider as collected from the options menu, open a chat, or send an
 * invitation. onCreate reads the Facilitator extra and fills the views. onCreateOptionsMenu
 * inflates the menu and asks the server whether this provider is already collected, then sets the
 * menu icon and isCollected to match. onOptionsItemSelected sends the opposite of isCollected and
 * flips both the flag and the icon on success. isCollected is the only state the two menu methods
 * share.
 */
package com.melsatro.yugai.pxwk;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.util.CompatUtils;

import com.bumptech.glide.Glide;
import com.melsatro.yugai.pxwk.entity.Facilitator;
import com.melsatro.yugai.pxwk.http.RequestCallback;
import com.melsatro.yugai.pxwk.util.ApiConfig;
import com.melsatro.yugai.pxwk.util.App;
import com.melsatro.yugai.pxwk.util.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class FacilitatorMainAcitvity extends BaseActivity {

    @Bind(R.id.iv_head)
    CircleImageView mIvHead;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_bid_number)
    TextView mTvBidNumber;
    @Bind(R.id.tv_month_money)
    TextView mTvMonthMoney;
    @Bind(R.id.tv_sum_money)
    TextView mTvSumMoney;
    @Bind(R.id.bt_chat)
    Button mBtChat;
    @Bind(R.id.bt_employ)
    Button mBtEmploy;

    /**
     * Read from the "facilitator" extra in onCreate; every later method uses its user id, so the
     * activity needs that extra to be present.
     */
    Facilitator facilitator;
    /**
     * Starts false, so the icon and the next toggle treat the provider as not collected until the
     * server reports is_collected as 1.
     */
    boolean isCollected;

    @Override
    int getLayoutId() {
        return R.layout.activity_facilitator;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before the setText calls below, which use the bound fields.
        ButterKnife.bind(this);
        facilitator = (Facilitator) getIntent().getSerializableExtra("facilitator");
        mTvName.setText(facilitator.getNickName());
        // Appending "" turns the numeric bid count into text; passing an int to setText would be
        // read as a string resource id.
        mTvBidNumber.setText(facilitator.getBidNumber() + "");
        mTvMonthMoney.setText("个人认证");
        mTvSumMoney.setText("保障完成");
        Glide.with(this)
                .load(facilitator.getHeadImg())
                .into(mIvHead);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.orderdetails, menu);
        // Only a logged-in user gets the collected-state query; otherwise the menu keeps the icon
        // it was inflated with.
        if (App.getInstance().getUserBean() != null) {
            Utils.JavaHttp(ApiConfig.Url("banner/querySomeFacilitator"), new RequestCallback() {
                @Override
                public void onSuccee(String msg, JSONObject jsonObject) {
                    try {
                        // Only the value 1 changes anything; any other value leaves the inflated
                        // icon and isCollected false. A missing key throws JSONException, which is
                        // only printed.
                        if (jsonObject.getInt("is_collected") == 1) {
                            menu.findItem(R.id.collect)
                                    .setIcon(CompatUtils.getDrawable(FacilitatorMainAcitvity.this,
                                            R.mipmap.pxwk_order_collect_selected));
                            isCollected = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAbnorma(int resultCode, String msg) {
                    Toast.makeText(FacilitatorMainAcitvity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }, true, "facilitator_uid", facilitator.getUserId() + "");
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        if (item.getItemId() == R.id.collect) {
            // Without a logged-in user the tap opens the login screen and sends nothing.
            if (App.getInstance().getUserBean() == null) {
                startActivity(new Intent(FacilitatorMainAcitvity.this, LoginActivity.class));
            } else {
                Utils.JavaHttp(ApiConfig.Url("banner/collectFacilitatorOrNot"), new RequestCallback() {
                    @Override
                    public void onSuccee(String msg, JSONObject jsonObject) {
                        Toast.makeText(FacilitatorMainAcitvity.this, msg, Toast.LENGTH_SHORT).show();
                        // The flag and icon flip only inside onSuccee, so a rejected request
                        // leaves both as they were.
                        if (isCollected) {
                            isCollected = false;
                            item.setIcon(CompatUtils.getDrawable(FacilitatorMainAcitvity.this,
                                    R.mipmap.pxwk_order_collect_defult));
                        } else {
                            isCollected = true;
                            item.setIcon(CompatUtils.getDrawable(FacilitatorMainAcitvity.this,
                                    R.mipmap.pxwk_order_collect_selected));
                        }
                    }

                    @Override
                    public void onAbnorma(int resultCode, String msg) {
                        Toast.makeText(FacilitatorMainAcitvity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }, true, "facilitator_uid", facilitator.getUserId() + "",
                        "is_collect", isCollected ? "0" : "1");
            }
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * iv_head is bound to this method but has no case in the switch, so tapping it does nothing.
     */
    @OnClick({R.id.iv_head, R.id.bt_chat, R.id.bt_employ})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_chat:
                // Passes the provider's id as text, together with the nickname and head image URL.
                Intent intent = new Intent(this, ChatActivity.class)
                        .putExtra("userId", facilitator.getUserId() + "")
                        .putExtra("userName", facilitator.getNickName())
                        .putExtra("userImage", facilitator.getHeadImg());
                startActivity(intent);
                break;
            case R.id.bt_employ:
                // Inviting requires a logged-in user; otherwise Utils.toLogini is called instead.
                if (App.getInstance().getUserBean() == null){
                    Utils.toLogini(FacilitatorMainAcitvity.this);
                }else if (App.getInstance().getUserBean().getId() == facilitator.getUserId()){
                    Toast.makeText(this, "自己不能邀请自己投标哟~", Toast.LENGTH_SHORT).show();
                }else {
                    // intent is declared in the bt_chat case but is unassigned on this path, so it
                    // must be assigned here before use.
                    intent = new Intent(this, SendDemandActivity.class)
                            .putExtra("invite_uid", facilitator.getUserId() + "");
                    startActivity(intent);
                }
                break;
        }
    }
}
