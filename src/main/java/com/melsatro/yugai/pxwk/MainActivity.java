/*
 * Hosts a four-page ViewPager under a bottom tab bar: tapping a tab moves the pager, and each page
 * change recolors the bar through updateTabSelection. onCreate binds views first, then reports the
 * push registration id to the server and builds the pages. It then asks for storage and camera
 * permissions, registers a broadcast receiver that refreshes the talk page, and runs a weekly
 * update check. onNewIntent and onResume work together so that an intent carrying a page extra
 * opens that page once, and fragments report unread counts back through setMessageCount and
 * setChatCount.
 */
package com.melsatro.yugai.pxwk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsatro.yugai.pxwk.adapter.FragmentsPagerAdapter;
import com.melsatro.yugai.pxwk.fragment.HomeMain;
import com.melsatro.yugai.pxwk.fragment.MessageFragment;
import com.melsatro.yugai.pxwk.fragment.MyFragment;
import com.melsatro.yugai.pxwk.fragment.TalkFragment;
import com.melsatro.yugai.pxwk.http.RequestCallback;
import com.melsatro.yugai.pxwk.util.ApiConfig;
import com.melsatro.yugai.pxwk.util.Utils;
import com.umeng.message.PushAgent;

import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    private static final String TAG = "MainActivity";

    // 底部导航
    @Bind(R.id.mViewPager)
    ViewPager mMViewPager;
    /**
     * These fields are package-private because the binder class in this package writes them
     * directly. They are null until ButterKnife.bind runs in onCreate, and null again after
     * unbind.
     */
    @Bind(R.id.img_home)
    ImageButton mImgHome;
    @Bind(R.id.text_home)
    TextView mTextHome;
    @Bind(R.id.layout_home)
    LinearLayout mLayoutHome;
    @Bind(R.id.img_talk)
    ImageButton mImgTalk;
    @Bind(R.id.text_takl)
    TextView mTextTakl;
    @Bind(R.id.layout_talk)
    RelativeLayout mLayoutTalk;
    @Bind(R.id.img_walk)
    ImageButton mImgWalk;
    @Bind(R.id.text_walk)
    TextView mTextWalk;
    @Bind(R.id.layout_walk)
    RelativeLayout mLayoutWalk;
    @Bind(R.id.img_my)
    ImageButton mImgMy;
    @Bind(R.id.text_my)
    TextView mTextMy;
    @Bind(R.id.layout_my)
    RelativeLayout mLayoutMy;
    @Bind(R.id.tv_message_number)
    TextView mTvMessageNumber;
    @Bind(R.id.tv_chat_number)
    TextView mTvChatNumber;
    @Bind(R.id.tv_my_number)
    TextView mTvMyNumber;

    /**
     * Held apart from the pager because the receiver and onNewIntent call refresh on this same
     * instance, which sits at page index 2.
     */
    TalkFragment talkFragment;
    FragmentsPagerAdapter pagerAdapter;
    //推送的消息
    MessageReceiver messageReceiver;
    /**
     * Broadcasts with this action reach MessageReceiver, and being public lets other classes build
     * such a broadcast.
     */
    public static final String ACTION_MESSAGE = "com.pxwk.message";
    // 权限
    private static final int REQUEST_PERMISSION_CODE = 1;
    /**
     * Only the entry at index 1 is checked in requestStoragePermission. When that one is not
     * granted the whole array is requested, so read and camera access are asked for together with
     * write access.
     */
    private static String[] PERMISSIONS = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA"
    };

    /**
     * 请求sd卡权限
     */
    public static void requestStoragePermission(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity, PERMISSIONS[1]);
        // 没有足够的权限，需要请求权限，那么将会弹出权限提示对话框
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_PERMISSION_CODE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must come before updateTabSelection(0) and anything else that reads the view fields.
        ButterKnife.bind(this);
        String device_token = PushAgent.getInstance(this).getRegistrationId();
        Log.i(TAG, "onCreate: " + device_token);
        uploadDeviceToken(device_token);
        talkFragment = new TalkFragment();
        pagerAdapter = new FragmentsPagerAdapter(getSupportFragmentManager(), new Fragment[]{
                new HomeMain(),
                new MessageFragment(),
                talkFragment,
                new MyFragment()
        });
        mMViewPager.setAdapter(pagerAdapter);
        mMViewPager.addOnPageChangeListener(this);
        // With only four pages, a limit of 4 keeps every created page alive, so no page is torn
        // down for being offscreen and talkFragment stays attached for refresh.
        mMViewPager.setOffscreenPageLimit(4);
        requestStoragePermission(this);
        // The page-change listener fires only on later changes, so the first tab is highlighted
        // directly.
        updateTabSelection(0);

        // 注册消息推送
        registerMessageReceiver();

        // updateTime holds the millisecond time of the last update check. A value of 0 means there
        // has been none yet, so the first launch checks at once.
        SharedPreferences mySetting = getSharedPreferences("MySetting", Context.MODE_PRIVATE);
        long updateTime = mySetting.getLong("updateTime", 0);
        if (updateTime == 0) {
            mySetting.edit().putLong("updateTime", System.currentTimeMillis()).apply();
            Utils.updateApk(this);
        } else if (System.currentTimeMillis() - updateTime > 7 * 24 * 60 * 60 * 1000) {
            // 7*24*60*60*1000 is 604,800,000 ms, which is seven days and still fits in an int. For
            // example, a check stored at 1,000,000,000 ms runs again only once the clock passes
            // 1,604,800,000. The time is recorded before updateApk runs, whatever that call's
            // outcome.
            mySetting.edit().putLong("updateTime", System.currentTimeMillis()).apply();
            Utils.updateApk(this);
        }
    }

    private void uploadDeviceToken(String device_token) {
        // Sends the registration id together with fixed fields, listed as name then value after
        // the boolean flag. A failure message is shown as a toast, while a success message is only
        // logged.
        Utils.JavaHttp(ApiConfig.Url("device/updateDevice"), new RequestCallback() {
            @Override
            public void onSuccee(String message, JSONObject data) {
                Log.d("UmengHelp", message);
            }

            @Override
            public void onAbnorma(int code, String msg) {
                Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        }, true,
                "device_token", device_token,
                "is_ios", "0",
                "app_type", "1",
                "is_online", "1"
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "onResume: ");
        Intent intent = getIntent();
        // Without the extra, the pager stays where it is. A page extra that is not an int falls
        // back to page 0.
        if (intent.hasExtra("page")) {
            int page = intent.getIntExtra("page", 0);
            mMViewPager.setCurrentItem(page, false);
            // Shown once: a later resume keeps the tab the user chose.
            intent.removeExtra("page");
        }
    }

    /**
     * 注册推送消息
     */
    private void registerMessageReceiver() {
        // Registered once in onCreate and unregistered in onDestroy, so the receiver lives as long
        // as this activity instance.
        messageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter(ACTION_MESSAGE);
        registerReceiver(messageReceiver, filter);
    }


    /**
     * 推送的消息
     */
    private class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Guards against a broadcast arriving before talkFragment is assigned; onCreate
            // creates the fragment before registering the receiver.
            if (talkFragment != null) {
                talkFragment.refresh();
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab bar in step with swipes as well as taps, since taps also move the pager
        // through setCurrentItem.
        updateTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 更新导航条
     */
    private void updateTabSelection(int position) {
        //底部选中颜色
        int selectColor = Color.parseColor("#fdc501");
        //底部默认颜色
        int colorBottom = Color.parseColor("#999999");

        // Every tab is first reset to enabled and grey, so only the selected one differs. The
        // selected image is disabled, so its own click listener no longer fires, and a position
        // outside 0 to 3 leaves every tab unselected.
        mImgHome.setEnabled(true);
        mImgTalk.setEnabled(true);
        mImgWalk.setEnabled(true);
        mImgMy.setEnabled(true);

        mTextHome.setTextColor(colorBottom);
        mTextTakl.setTextColor(colorBottom);
        mTextWalk.setTextColor(colorBottom);
        mTextMy.setTextColor(colorBottom);
        // Positions follow the tab order. Position 1 is the talk tab, while the page at index 1 is
        // MessageFragment, and position 2 is the walk tab, showing talkFragment.
        switch (position) {
            case 0:
                mImgHome.setEnabled(false);
                mTextHome.setTextColor(selectColor);
                break;
            case 1:
                mImgTalk.setEnabled(false);
                mTextTakl.setTextColor(selectColor);
                break;
            case 2:
                mImgWalk.setEnabled(false);
                mTextWalk.setTextColor(selectColor);
                break;
            case 3:
                mImgMy.setEnabled(false);
                mTextMy.setTextColor(selectColor);
                break;
        }
    }

    @OnClick({R.id.layout_home, R.id.layout_talk, R.id.layout_walk, R.id.layout_my, R.id.img_home, R.id.img_talk,
            R.id.img_walk,
            R.id.img_my, R.id.text_home, R.id.text_takl, R.id.text_walk, R.id.text_my})
    public void onClick(View v) {
        // A tab's image, text and surrounding layout all map to one page, so a tap anywhere in the
        // tab works. Passing false skips the slide animation.
        switch (v.getId()) {
            case R.id.layout_home:
            case R.id.img_home:
            case R.id.text_home:
                mMViewPager.setCurrentItem(0, false);
                break;
            case R.id.layout_talk:
            case R.id.img_talk:
            case R.id.text_takl:
                mMViewPager.setCurrentItem(1, false);
                break;
            case R.id.layout_walk:
            case R.id.img_walk:
            case R.id.text_walk:
                mMViewPager.setCurrentItem(2, false);
                break;
            case R.id.layout_my:
            case R.id.img_my:
            case R.id.text_my:
                mMViewPager.setCurrentItem(3, false);
                break;
        }
    }

    //双击监听
    private long lastBackPressTime = 0;

    @Override
    public void onBackPressed() {
        // lastBackPressTime starts at 0, so the first press always shows the hint. For example, a
        // press at 10,000 ms records that time. A second press at 11,500 ms is 1,500 ms later and
        // exits, while one at 12,500 ms is 2,500 ms later and only shows the hint again with the
        // new time.
        long nowTime = System.currentTimeMillis();
        if (nowTime - lastBackPressTime > 2000) {
            Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            lastBackPressTime = nowTime;
        } else {
            finish();
            // finish alone would leave the process running, and this ends it right after.
            System.exit(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode rather than requestCode, so any started activity returning
        // RESULT_LOGOUT makes the pager re-query its adapter.
        switch (resultCode) {
            case UserCenterActivity.RESULT_LOGOUT:
                Log.i(TAG, "onActivityResult: ");
                pagerAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onResume reads the page asked for from the intent held.
        setIntent(intent);
        Log.i(TAG, "onNewIntent: -------");
        // The registration id is sent again on every new intent, after which the pages and the
        // talk page are refreshed. talkFragment is non-null here because onCreate assigned it.
        String device_token = PushAgent.getInstance(this).getRegistrationId();
        Log.i(TAG, "onCreate: " + device_token);
        uploadDeviceToken(device_token);
        pagerAdapter.notifyDataSetChanged();
        talkFragment.refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers a destroy that happens before registerMessageReceiver ran.
        if (messageReceiver != null) {
            unregisterReceiver(messageReceiver);
        }
    }

    /**
     * 设置未读消息
     */
    public void setMessageCount(int size) {
        // A count of zero or below hides the badge, while for example 3 shows "3", since size + ""
        // is just its decimal text.
        if (size > 0) {
            mTvMessageNumber.setVisibility(View.VISIBLE);
            mTvMessageNumber.setText(size + "");
        } else {
            mTvMessageNumber.setVisibility(View.GONE);
        }
    }

    /**
     * 设置聊天数量
     */
    public void setChatCount(int size) {
        // Uses the same rule as setMessageCount for the chat badge: a count above 0 shows its
        // number, and anything else hides it.
        if (size > 0) {
            mTvChatNumber.setVisibility(View.VISIBLE);
            mTvChatNumber.setText(size + "");
        } else {
            mTvChatNumber.setVisibility(View.GONE);
        }
    }
}
