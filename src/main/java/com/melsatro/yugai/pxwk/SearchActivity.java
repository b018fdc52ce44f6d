/*
 * Search screen that shows hot keywords and a locally stored search history, and queries the
 * server for facilitators by keyword. Submitted terms are appended to searchHistory, which backs
 * the history adapter, and written as a JSON array to local storage under the key search; onCreate
 * reads that key back. A search result hides the hot, history and top panels behind a list whose
 * rows open a facilitator page. Tags, history entries and the search box all end in
 * searchFacilitators, but only submitSearch records the term.
 */
package com.melsatro.yugai.pxwk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melsatro.yugai.pxwk.http.ItemClickListener;
import com.melsatro.yugai.pxwk.adapter.HomeAdapter;
import com.melsatro.yugai.pxwk.adapter.SearchHistoryAdapter;
import com.melsatro.yugai.pxwk.entity.Facilitator;
import com.melsatro.yugai.pxwk.util.ApiConfig;
import com.melsatro.yugai.pxwk.util.ToastUtils;
import com.melsatro.yugai.pxwk.util.Utils;
import com.melsatro.yugai.pxwk.widget.HotSearchLayout;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.gujun.android.taggroup.TagGroup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @title 搜索页
 */
public class SearchActivity extends Activity implements ItemClickListener, TagGroup.OnTagClickListener {

    private static final String TAG = "SearchActivity";

    @Bind(R.id.et_search)
    EditText mEtSearch;

    @Bind(R.id.tv_cancel)
    TextView mTvCancel;

    @Bind(R.id.lv_hot)
    HotSearchLayout mLvHot;

    @Bind(R.id.ly_top)
    LinearLayout mLyTop;

    @Bind(R.id.list)
    RecyclerView mList;

    @Bind(R.id.tag_group)
    TagGroup mTagGroup;

    @Bind(R.id.ll_hots)
    LinearLayout mLlHots;

    @Bind(R.id.lv_search)
    ListView mLvSearch;
    @Bind(R.id.bt_clear_all)
    Button mBtClearAll;
    @Bind(R.id.ly_history)
    ScrollView mLyHistory;

    /**
     * The same fixed 25 keywords feed both the HotSearchLayout and the TagGroup, and both report
     * taps to onTagClick.
     */
    String[] hotKeywords = {"道路效果图", "桥梁效果图", "隧道效果图", "立交效果图", "园林效果图", "建筑效果图",
            "规划效果图", "道路设计图", "桥梁设计图", "隧道设计图", "立交设计图", "园林设计图", "建筑设计图",
            "规划设计图", "道路BIM", "桥梁BIM", "隧道BIM", "立交BIM", "园林BIM", "建筑BIM", "规划BIM",
            "二维动画", "三维动画", "航空拍摄", "地面拍摄"};

    SearchHistoryAdapter adapter;
    /**
     * Mirrors searchHistory in the form written to storage; it is rebuilt from the list after each
     * change instead of being edited.
     */
    JSONArray historyJson;
    /**
     * Handed to the adapter in onCreate; every later change to it is followed by
     * notifyDataSetChanged.
     */
    List<String> searchHistory = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean handled = false;
                // Either action id triggers submitSearch; returning true consumes the action,
                // while other actions fall through to the default handling.
                if (actionId == R.id.search || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    try {
                        submitSearch();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handled = true;
                }
                return handled;
            }
        });

        mLvHot.setHots(hotKeywords);
        mTagGroup.setTags(hotKeywords);
        mTagGroup.setOnTagClickListener(this);
        mLvHot.setOnTagClickListener(this);

        adapter = new SearchHistoryAdapter(this, searchHistory);
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.setAdapter(adapter);
        adapter.setClickListener(this);


        //来到本页如果有本地存储，则读取出来
        if (Utils.takeData(this, "search") == null) {
            // Nothing stored yet: start from an empty array and show the hot keyword panel.
            historyJson = new JSONArray();
            mLlHots.setVisibility(View.VISIBLE);
        } else {
            try {
                historyJson = new JSONArray(Utils.takeData(this, "search"));

                //有搜索历史记录
                if (historyJson.length() > 0) {
                    mLlHots.setVisibility(View.GONE);
                    mLyTop.setVisibility(View.VISIBLE);
                    // Entries are loaded in stored order, oldest first, because submitSearch
                    // appends new terms at the end.
                    for (int i = 0; i < historyJson.length(); i++) {
                        searchHistory.add(historyJson.getString(i));
                    }
                    adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        mEtSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Index 2 of getCompoundDrawables is the right-hand drawable; with none set,
                // touches are ignored here.
                Drawable drawableRight = mEtSearch.getCompoundDrawables()[2];
                if (drawableRight != null && motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // A release counts as a tap on the icon when it lands within the drawable's
                    // width left of the right padding. For example, width 600, padding 20 and icon
                    // 40 give x > 540.
                    if (motionEvent.getX() > mEtSearch.getWidth()
                            - mEtSearch.getPaddingRight()
                            - drawableRight.getIntrinsicWidth()) {
                        try {
                            submitSearch();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Returning false lets the EditText still handle the touch itself, such as taking
                // focus and placing the cursor.
                return false;
            }
        });

    }

    /**
     * @mehtod 提交搜索
     */
    private void submitSearch() throws JSONException {
        // An empty box only shows a toast; nothing is recorded or requested.
        if (TextUtils.isEmpty(mEtSearch.getText())) {
            Toast.makeText(this, "请输入内容后再搜索", Toast.LENGTH_SHORT).show();
            return;
        } else {
            //把新搜索项置顶，重复则其他项上移覆盖
            if (searchHistory.contains(mEtSearch.getText().toString())) {
                // Removing the existing copy before appending moves a repeated term to the end,
                // e.g. [a, b, c] plus b becomes [a, c, b].
                searchHistory.remove(mEtSearch.getText().toString());
                searchHistory.add(mEtSearch.getText().toString());
            } else
                searchHistory.add(mEtSearch.getText().toString());

            Gson gson = new Gson();
            // Gson turns the list into a JSON array string, which is parsed back into a JSONArray
            // whose toString is what gets stored.
            historyJson = new JSONArray(gson.toJson(searchHistory));

            //写入本地存储
            Map<String, String> map = new HashMap<>();
            // The whole history replaces the previous value under the key search before the
            // request is sent, so the term stays recorded even if the call fails.
            map.put("search", historyJson.toString());
            Utils.saveData(this, map);

            //查找服务商 发请求
            searchFacilitators(mEtSearch.getText().toString());

            //隐藏首页热搜
            Log.i(TAG, "onTouch: " + mLlHots.getVisibility());
            if (mLlHots.getVisibility() == View.VISIBLE)
                mLlHots.setVisibility(View.GONE);

            //刷新数据
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * @method 查询服务商
     */
    private void searchFacilitators(String key) {
        // Posts the keyword as the key parameter. The response is parsed in the callback, while a
        // network error only shows a toast and leaves the current panels as they are.
        String url = ApiConfig.Url("banner/fuzzyQueryFacilitator");
        OkHttpUtils.post().url(url).addParams("key", key).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response) {
                parseFacilitators(response);
            }

            @Override
            public void onError(Call request, Exception e) {
                Toast.makeText(SearchActivity.this, "网络出现问题", Toast.LENGTH_SHORT).show();
            }

            public void parseFacilitators(String result) {
                try {
                    JSONObject resultJson = new JSONObject(result);
                    final List<Facilitator> facilitators = new ArrayList<>();
                    JSONArray jsonArray;
                    // A response without a facilitator array throws JSONException, which is only
                    // printed, so the panels and the list stay unchanged.
                    jsonArray = resultJson.getJSONArray("facilitator");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        facilitators.add(Utils.jsonBean(jsonArray.getJSONObject(i), Facilitator.class));
                    }

                    // A successful parse swaps the view: hot keywords, top bar and history are
                    // hidden and the result list is shown, even when it is empty.
                    mLlHots.setVisibility(View.GONE);
                    mLyTop.setVisibility(View.GONE);
                    mLyHistory.setVisibility(View.GONE);
                    mLvSearch.setVisibility(View.VISIBLE);
                    mLvSearch.setAdapter(new HomeAdapter(SearchActivity.this, facilitators));
                    // The final facilitators list is captured here, so a tapped row opens
                    // FacilitatorMainAcitvity with the item at the same position.
                    mLvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            startActivity(new Intent(SearchActivity.this, FacilitatorMainAcitvity.class)
                                    .putExtra("facilitator", facilitators.get(position)));
                        }
                    });
                    // Both branches show the server message: a state_code of 500 goes through
                    // ToastUtils, and any other code through a plain Toast.
                    if (resultJson.getString("state_code").equals("500")) {
                        ToastUtils.show(SearchActivity.this, resultJson.getString("message"));
                    } else {
                        Toast.makeText(SearchActivity.this, resultJson.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * @method 点击搜索历史里的某一项
     */
    @Override
    public void onItemClick(View view, int position) {
        Log.i(TAG, "onItemClick: +" + position);

        //点击文本 进行搜索
        if (view instanceof TextView) {
            Log.i(TAG, "onItemClick: 点击");
            // Tapping a history entry searches its text without moving it within the history.
            searchFacilitators(((TextView) view).getText().toString());
        }

        //点击删除 删除对应文本
        if (view instanceof ImageView) {
            Log.i(TAG, "onItemClick: 删除");
            Gson gson = new Gson();
            // The position is counted from the end of searchHistory, so with [a, b, c] position 0
            // removes c and position 2 removes a.
            searchHistory.remove(searchHistory.size() - position - 1);
            adapter.notifyDataSetChanged();
            try {
                // The remaining list is serialized again and written back under the same key, so
                // storage matches what the screen shows.
                historyJson = new JSONArray(gson.toJson(searchHistory));
                Log.i(TAG, "onItemClick: " +historyJson.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Map<String, String> map = new HashMap<>();
            map.put("search", historyJson.toString());
            Utils.saveData(this, map);

            // Removing the last entry brings back the hot keyword panel and hides the history top
            // bar.
            if(searchHistory.size() == 0){
                mLlHots.setVisibility(View.VISIBLE);
                mLyTop.setVisibility(View.GONE);
            }

        }


    }


    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onItemChildClick(View view, int position) {

    }


    @OnClick({R.id.tv_cancel, R.id.bt_clear_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.bt_clear_all:
                // Clear all stores an empty array rather than deleting the key, empties the list
                // and refreshes the adapter, which returns the screen to the hot keyword view.
                mLlHots.setVisibility(View.VISIBLE);
                mLyTop.setVisibility(View.GONE);
                historyJson = new JSONArray();
                Map<String, String> map = new HashMap<>();
                map.put("search", historyJson.toString());
                Utils.saveData(this, map);
                searchHistory.clear();
                adapter.notifyDataSetChanged();
                break;
        }

    }

    @Override
    public void onTagClick(String tag) {
        searchFacilitators(tag);
    }
}
