/*
 * Shows six category tabs above a list of sub-items and looks up service providers for the
 * selected category. onCreate binds the views and fills the list with the first category's titles.
 * A tab tap goes through onClick to selectCategory, which restyles the tabs, sets the shared
 * demandType and swaps the list adapter. A row tap then sends demandType to the facilitator query,
 * and when results come back it opens FacilitatorListActivity with the parsed list. Because
 * demandType is a field shared between these steps, a row tap always queries with the most
 * recently selected tab's type.
 */
package com.melsatro.yugai.pxwk;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsatro.yugai.pxwk.entity.Facilitator;
import com.melsatro.yugai.pxwk.http.RequestCallback;
import com.melsatro.yugai.pxwk.util.ApiConfig;
import com.melsatro.yugai.pxwk.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the list's item click listener in onCreate, so onItemClick below receives
 * every row tap.
 */
public class DemandSortActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @Bind(R.id.iv_1)
    ImageView mIv1;
    @Bind(R.id.tv_1)
    TextView mTv1;
    @Bind(R.id.ly_1)
    FrameLayout mLy1;
    @Bind(R.id.iv_2)
    ImageView mIv2;
    @Bind(R.id.tv_2)
    TextView mTv2;
    @Bind(R.id.ly_2)
    FrameLayout mLy2;
    @Bind(R.id.iv_3)
    ImageView mIv3;
    @Bind(R.id.tv_3)
    TextView mTv3;
    @Bind(R.id.ly_3)
    FrameLayout mLy3;
    @Bind(R.id.iv_4)
    ImageView mIv4;
    @Bind(R.id.tv_4)
    TextView mTv4;
    @Bind(R.id.ly_4)
    FrameLayout mLy4;
    @Bind(R.id.iv_5)
    ImageView mIv5;
    @Bind(R.id.tv_5)
    TextView mTv5;
    @Bind(R.id.ly_5)
    FrameLayout mLy5;
    @Bind(R.id.iv_6)
    ImageView mIv6;
    @Bind(R.id.tv_6)
    TextView mTv6;
    @Bind(R.id.ly_6)
    FrameLayout mLy6;
    @Bind(R.id.list)
    ListView mList;

    /**
     * Replaced on each tab change: onCreate and selectCategory build a new adapter instead of
     * changing the data of the current one.
     */
    ArrayAdapter<String> adapter;
    /**
     * One sub-item array per tab. The effect, design and BIM arrays hold seven titles each,
     * animation and photo hold two each, and other holds one. The list shows one array at a time.
     */
    String[] effectTitles = new String[]{"道路效果图", "桥梁效果图", "隧道效果图", "立交效果图", "园林效果图", "建筑效果图", "规划效果图"};
    String[] designTitles = new String[]{"道路设计图", "桥梁设计图", "隧道设计图", "立交设计图", "园林设计图", "建筑设计图", "规划设计图"};
    String[] bimTitles = new String[]{"道路BIM", "桥梁BIM", "隧道BIM", "立交BIM", "园林BIM", "建筑BIM", "规划BIM"};
    String[] animationTitles = new String[]{"二维动画", "三维动画"};
    String[] photoTitles = new String[]{"航空拍摄", "地面拍摄"};
    String[] otherTitles = new String[]{"其他"};

    /**
     * Created on each row tap and cannot be cancelled by the user, so it stays on screen until a
     * callback dismisses it.
     */
    ProgressDialog progressDialog;
    // Server-side demand type sent with the facilitator query
    int demandType = 9;

    @Override
    int getLayoutId() {
        return R.layout.activity_demand_sort;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before mList is used on the next lines, since every bound field is null until
        // then.
        ButterKnife.bind(this);
        // The initial list matches the first tab: effectTitles here, and demandType starts at 9,
        // the same values selectCategory(1) sets.
        adapter = new ArrayAdapter<String>(this, R.layout.item_demand, effectTitles);
        mList.setAdapter(adapter);
        mList.setOnItemClickListener(this);
    }


    /**
     * Maps each tab id to its position 1 to 6. Any other id matches no case and does nothing.
     */
    @OnClick({R.id.ly_1, R.id.ly_2, R.id.ly_3, R.id.ly_4, R.id.ly_5, R.id.ly_6})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_1:
                selectCategory(1);
                break;
            case R.id.ly_2:
                selectCategory(2);
                break;
            case R.id.ly_3:
                selectCategory(3);
                break;
            case R.id.ly_4:
                selectCategory(4);
                break;
            case R.id.ly_5:
                selectCategory(5);
                break;
            case R.id.ly_6:
                selectCategory(6);
                break;
        }
    }

    // Resets all category tabs, highlights the chosen one and shows its sub-items
    private void selectCategory(int category) {
        // All six tabs are reset first, so only the chosen tab ends up highlighted, whichever tab
        // was highlighted before.
        mLy1.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        mLy2.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        mLy3.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        mLy4.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        mLy5.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        mLy6.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        // Plain icons for every tab. The switch below swaps the chosen tab's icon for its
        // highlighted variant.
        mIv1.setImageResource(R.mipmap.pxwk_sort_chi);
        mIv2.setImageResource(R.mipmap.pxwk_sort_jianzhu);
        mIv3.setImageResource(R.mipmap.pxwk_sort_bim);
        mIv4.setImageResource(R.mipmap.pxwk_sort_duomeiti);
        mIv5.setImageResource(R.mipmap.pxwk_sort_sheying);
        mIv6.setImageResource(R.mipmap.pxwk_sort_other);

        mTv1.setTextColor(ContextCompat.getColor(this, R.color.textcolor3));
        mTv2.setTextColor(ContextCompat.getColor(this, R.color.textcolor3));
        mTv3.setTextColor(ContextCompat.getColor(this, R.color.textcolor3));
        mTv4.setTextColor(ContextCompat.getColor(this, R.color.textcolor3));
        mTv5.setTextColor(ContextCompat.getColor(this, R.color.textcolor3));
        mTv6.setTextColor(ContextCompat.getColor(this, R.color.textcolor3));

        // Each case sets the type that onItemClick sends: tab 1 gives 9, tab 2 gives 10, tab 3
        // gives 11, tab 4 gives 8, tab 5 gives 30 and tab 6 gives 31. For example, tapping the
        // fourth tab lists the two animation titles, and a later row tap queries with demand_type
        // "8". A value outside 1 to 6 leaves demandType and adapter unchanged.
        switch (category) {
            case 1:
                demandType = 9;
                mLy1.setBackgroundColor(Color.parseColor("#e5e5e5"));
                mIv1.setImageResource(R.mipmap.pxwk_sort_chis);
                mTv1.setTextColor(ContextCompat.getColor(this, R.color.textcolor2));
                adapter = new ArrayAdapter<String>(this, R.layout.item_demand, effectTitles);
                break;
            case 2:
                demandType = 10;
                mLy2.setBackgroundColor(Color.parseColor("#e5e5e5"));
                mIv2.setImageResource(R.mipmap.pxwk_sort_jianzhus);
                mTv2.setTextColor(ContextCompat.getColor(this, R.color.textcolor2));
                adapter = new ArrayAdapter<String>(this, R.layout.item_demand, designTitles);
                break;
            case 3:
                demandType = 11;
                mLy3.setBackgroundColor(Color.parseColor("#e5e5e5"));
                mIv3.setImageResource(R.mipmap.pxwk_sort_bims);
                mTv3.setTextColor(ContextCompat.getColor(this, R.color.textcolor2));
                adapter = new ArrayAdapter<String>(this, R.layout.item_demand, bimTitles);
                break;
            case 4:
                demandType = 8;
                mLy4.setBackgroundColor(Color.parseColor("#e5e5e5"));
                mIv4.setImageResource(R.mipmap.pxwk_sort_duomeitis);
                mTv4.setTextColor(ContextCompat.getColor(this, R.color.textcolor2));
                adapter = new ArrayAdapter<String>(this, R.layout.item_demand, animationTitles);
                break;
            case 5:
                demandType = 30;
                mLy5.setBackgroundColor(Color.parseColor("#e5e5e5"));
                mIv5.setImageResource(R.mipmap.pxwk_sort_shengyings);
                mTv5.setTextColor(ContextCompat.getColor(this, R.color.textcolor2));
                adapter = new ArrayAdapter<String>(this, R.layout.item_demand, photoTitles);
                break;
            case 6:
                demandType = 31;
                mLy6.setBackgroundColor(Color.parseColor("#e5e5e5"));
                mIv6.setImageResource(R.mipmap.pxwk_sort_others);
                mTv6.setTextColor(ContextCompat.getColor(this, R.color.textcolor2));
                adapter = new ArrayAdapter<String>(this, R.layout.item_demand, otherTitles);
                break;

        }
        // Reattached on every call, even when the same tab is tapped again.
        mList.setAdapter(adapter);
    }


    /**
     * The row position and id are not read. The request carries only demandType, so every row
     * under one tab runs the same query.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The dialog is indeterminate and not cancelable, so it is up to the callbacks to dismiss
        // it.
        progressDialog = ProgressDialog.show(this, "正在查询...", "请等待...", true, false);
        // Utils.JavaHttp gets the endpoint, the callback, a false flag and one demand_type
        // key/value pair. demandType becomes a string by concatenation, so 10 is sent as "10".
        Utils.JavaHttp(ApiConfig.Url("banner/queryFacilitatorWithSkill"), new RequestCallback() {
            @Override
            public void onSuccee(String msg, JSONObject object) {
                try {
                    List<Facilitator> facilitators = new ArrayList<>();
                    // If the "facilitator" array is missing, JSONException is thrown. The catch
                    // below handles it by dismissing the dialog without showing any message.
                    JSONArray array = object.getJSONArray("facilitator");
                    for (int i = 0; i < array.length(); i++) {
                        // Each array element is mapped to a Facilitator through Utils.jsonBean,
                        // and the list keeps the server's order.
                        facilitators.add(Utils.jsonBean(array.getJSONObject(i), Facilitator.class));
                    }
                    if (facilitators.size() > 0) {
                        progressDialog.dismiss();
                        // The list is passed as a Serializable extra, so the Facilitator objects
                        // must be serializable for the intent to carry them.
                        startActivity(new Intent(DemandSortActivity.this, FacilitatorListActivity.class)
                                .putExtra("facilitators", (Serializable) facilitators));
                    } else {
                        // An empty array ends the query with a toast instead of opening an empty
                        // list.
                        progressDialog.dismiss();
                        Toast.makeText(DemandSortActivity.this, "没有查找到服务商", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onAbnorma(int code, String msg) {
                // Code 500 shows no toast here; onAbnormaData below handles code 500 by reading
                // the body.
                if (code != 500)
                    Toast.makeText(DemandSortActivity.this, msg, Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }

            @Override
            public void onAbnormaData(int code, JSONObject object) {
                // For code 500 the body is still read for a facilitator array. The list opens with
                // the extra find set to "0", and unlike onSuccee it opens even when the array is
                // empty. Other codes are ignored here.
                if (code == 500) {
                    try {
                        List<Facilitator> facilitators = new ArrayList<>();
                        JSONArray array = object.getJSONArray("facilitator");
                        for (int i = 0; i < array.length(); i++) {
                            facilitators.add(Utils.jsonBean(array.getJSONObject(i), Facilitator.class));
                        }
                        startActivity(new Intent(DemandSortActivity.this, FacilitatorListActivity.class)
                                .putExtra("facilitators", (Serializable) facilitators)
                                .putExtra("find", "0"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, false, "demand_type", demandType + "");
    }
}
