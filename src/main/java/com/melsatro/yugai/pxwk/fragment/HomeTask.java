/*
 * Shows a pull-to-refresh list of tasks loaded from the "IndexTaskQuery" endpoint, narrowed by
 * three filter bars that each open a FilterPopupMenu. Every fetch goes through loadTasks. A first
 * load, refresh or filter change asks for 10 rows from offset 0 and replaces the list, while
 * load-more asks for 5 rows after the rows already shown and appends them. Each filter keeps two
 * fields: an index for the menu and a string sent to the server. Picking the same item a second
 * time clears both. taskList is the adapter's own list, so it is changed in place and then
 * followed by notifyDataSetChanged.
 */
package com.melsatro.yugai.pxwk.fragment;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsatro.yugai.pxwk.OrderDetailsActivity;
import com.melsatro.yugai.pxwk.R;
import com.melsatro.yugai.pxwk.http.ItemClickListener;
import com.melsatro.yugai.pxwk.http.RequestCallback;
import com.melsatro.yugai.pxwk.adapter.HomeTaskAdapter;
import com.melsatro.yugai.pxwk.entity.Task;
import com.melsatro.yugai.pxwk.util.ApiConfig;
import com.melsatro.yugai.pxwk.util.Utils;
import com.melsatro.yugai.pxwk.widget.FilterPopupMenu;
import com.melsatro.yugai.pxwk.widget.PullLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeTask extends BaseFragment implements ItemClickListener, PullLayout.RefreshListener, FilterPopupMenu.MenuSelectListener {

    @Bind(R.id.ly_state)
    LinearLayout mLyState;
    @Bind(R.id.tv_line_one)
    TextView mTvLineOne;
    @Bind(R.id.ly_sort)
    LinearLayout mLySort;
    @Bind(R.id.tv_line_two)
    TextView mTvLineTwo;
    @Bind(R.id.ly_type)
    LinearLayout mLyType;
    @Bind(R.id.list)
    RecyclerView mList;
    @Bind(R.id.pull)
    PullLayout mPull;

    /**
     * The adapter is built over this same list, so the code only clears it and adds to it and
     * never assigns a new list.
     */
    List<Task> taskList = new ArrayList<>();
    HomeTaskAdapter adapter;

    /**
     * Server values for the filters, where an empty string means no filter. loadTasks drops a key
     * only when its value is null, so these empty values are still passed along with their keys.
     */
    String sortParam = "";
    String stateParam = "";
    String typeParam = "";

    /**
     * The position last picked in each menu, or -1 when none is picked. It is handed to
     * FilterPopupMenu when the menu opens and compared with the next pick to detect a repeat tap.
     */
    int sortIndex = -1;
    int stateIndex = -1;
    int typeIndex = -1;

    @Override
    int getLayoutId() {
        return R.layout.fragment_home_task;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here fills the fields before onViewCreated uses mList and mPull.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view fields, and the network callbacks check those fields for null
        // before touching the UI.
        ButterKnife.unbind(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HomeTaskAdapter(taskList, getContext());
        mList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // The first load starts with every filter empty and every index at -1.
        loadTasks(0, 10, sortParam, typeParam, stateParam, false);

        mPull.setOnRefreshListener(this);
    }

    /**
     * The parameter order is sort, parentId, moneySort, but callers pass sortParam, typeParam,
     * stateParam. So typeParam is sent as "parentId" and stateParam as "moneySort". When a value
     * is null, both its key and its value become null.
     */
    private void loadTasks(int startIndex, int count, String sort, String parentId, String moneySort, final boolean isLoadMore){
        String url = ApiConfig.Url("IndexTaskQuery");
        Utils.JavaHttp(url, new RequestCallback(){
            @Override
            public void onSuccee(String msg, JSONObject json) {
                // A reply that comes after the view is gone has nothing to fill.
                if (mPull == null) return;
                try {
                    // getJSONArray throws if "list" is missing, and this happens before the clear,
                    // so a failed refresh keeps the old rows.
                    JSONArray list = json.getJSONArray("list");
                    // A refresh replaces the rows, and a load-more appends after them.
                    if (!isLoadMore){
                        taskList.clear();
                    }
                    for (int i = 0; i < list.length(); i++) {
                        taskList.add(Utils.jsonBean(list.getJSONObject(i), Task.class));
                    }
                    adapter.notifyDataSetChanged();
                    mPull.finishRefreshAndLoad();
                } catch (JSONException e) {
                    e.printStackTrace();
                    adapter.notifyDataSetChanged();
                    mPull.finishRefreshAndLoad();
                }
            }

            @Override
            public void onAbnorma(int errorCode, String errorMessage) {
                if (mPull == null) return;
                Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                if (adapter != null){
                    // A failed refresh leaves the list empty, while a failed load-more keeps what
                    // was already shown.
                    if (!isLoadMore){
                        taskList.clear();
                    }
                    adapter.notifyDataSetChanged();
                    mPull.finishRefreshAndLoad();
                }
            }
        },false, "start", startIndex + "", "cnt", count + "",
                null != sort ? "sort" : null, null != sort ? sort : null,
                null != moneySort ? "moneySort" : null, null != moneySort ? moneySort : null,
                null != parentId ? "parentId" : null, null != parentId ? parentId : null);
    }


    // 点击筛选栏，高亮并弹出对应的筛选菜单
    @OnClick({R.id.ly_state, R.id.ly_sort, R.id.ly_type})
    public void onClick(View view) {
        // Child 0 of each bar must be a TextView, or the cast fails. The label is highlighted and
        // the arrow on child 1 is swapped, then a popup opens anchored to the tapped bar with that
        // filter's current index. Selection and dismissal come back to this fragment through
        // setListener.
        switch (view.getId()) {
            case R.id.ly_state:
                ((TextView) mLyState.getChildAt(0)).setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                mLyState.getChildAt(1).setBackgroundResource(R.mipmap.pxwk_drop_down_white);
                new FilterPopupMenu(getContext(), view, FilterPopupMenu.MenuType.STATE, stateIndex).setListener(this);
                break;
            case R.id.ly_sort:
                ((TextView) mLySort.getChildAt(0)).setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                mLySort.getChildAt(1).setBackgroundResource(R.mipmap.pxwk_drop_down_white);
                new FilterPopupMenu(getContext(), view, FilterPopupMenu.MenuType.SORT, sortIndex).setListener(this);
                break;
            case R.id.ly_type:
                ((TextView) mLyType.getChildAt(0)).setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                mLyType.getChildAt(1).setBackgroundResource(R.mipmap.pxwk_drop_down_white);
                new FilterPopupMenu(getContext(), view, FilterPopupMenu.MenuType.TYPE, typeIndex).setListener(this);
                break;
        }
    }


    // on menu item selected;
    // 更新筛选条件并重新加载任务列表，再次选中同一项则取消该筛选
    @Override
    public void onMenuItemClicked(FilterPopupMenu.MenuType type, int position) {
        // STATE sends position minus one, with position 0 meaning no filter. For example, position
        // 3 gives "2". SORT sends the position unchanged. TYPE maps positions 0 to 4 to fixed
        // codes, so position 3 gives "8". A TYPE position above 4 records the index but leaves
        // typeParam as it was.
        switch (type) {
            case STATE:
                if (stateIndex == position) {
                    stateIndex = -1;
                    stateParam = "";
                } else {
                    if (position == 0){
                        stateParam = "";
                    }else {
                        stateParam = "" + (position - 1);
                    }
                    stateIndex = position;
                }
                break;
            case SORT:
                if (sortIndex == position) {
                    sortIndex = -1;
                    sortParam = "";
                } else {
                    sortParam = "" + position;
                    sortIndex = position;
                }
                break;
            case TYPE:
                if (typeIndex == position) {
                    typeIndex = -1;
                    typeParam = "";
                } else {
                    switch (position){
                        case 0:
                            typeParam = "9";
                            break;
                        case 1:
                            typeParam = "10";
                            break;
                        case 2:
                            typeParam = "11";
                            break;
                        case 3:
                            typeParam = "8";
                            break;
                        case 4:
                            typeParam = "30";
                            break;
                    }
                    typeIndex = position;
                }
                break;
        }
        // Every pick, including one that clears a filter, reloads the first 10 rows with all three
        // current filters.
        loadTasks(0,10,sortParam,typeParam,stateParam,false);
    }

    // on menu dismissed
    @Override
    public void onMenuDismissed(FilterPopupMenu.MenuType type) {
        // Undoes the highlight set in onClick for the bar whose menu closed.
        switch (type) {
            case STATE:
                ((TextView) mLyState.getChildAt(0)).setTextColor(ContextCompat.getColor(getContext(), R.color.darkgray));
                mLyState.getChildAt(1).setBackgroundResource(R.mipmap.pxwk_drop_down_blue);
                break;
            case SORT:
                ((TextView) mLySort.getChildAt(0)).setTextColor(ContextCompat.getColor(getContext(), R.color.darkgray));
                mLySort.getChildAt(1).setBackgroundResource(R.mipmap.pxwk_drop_down_blue);
                break;
            case TYPE:
                ((TextView) mLyType.getChildAt(0)).setTextColor(ContextCompat.getColor(getContext(), R.color.darkgray));
                mLyType.getChildAt(1).setBackgroundResource(R.mipmap.pxwk_drop_down_blue);
                break;
        }
    }

    // 背景颜色的渐变动画
    private void flashBackground(View view) {
        // ofInt alone would interpolate the packed color as a plain integer. ArgbEvaluator instead
        // blends each channel from dark gray to white over 200 ms.
        ObjectAnimator oa = ObjectAnimator.ofInt(view, "backgroundColor", ContextCompat.getColor(getContext(), R.color.darkgray), ContextCompat.getColor(getContext(), R.color.white));
        oa.setEvaluator(new ArgbEvaluator());
        oa.setDuration(200);
        oa.start();
    }

    // 列表item的点击事件,显示单个的任务详情
    @Override
    public void onItemClick(View childView, int postion) {
        Log.d("HomeTask", "postion:" + postion);
        // No details screen is opened while offline; the user sees a toast instead.
        if (!com.easemob.easeui.utils.EaseCommonUtils.isNetWorkConnected(getActivity())) {
            Toast.makeText(getContext(), "网络出现问题", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(getContext(), OrderDetailsActivity.class);
        // The position indexes taskList directly, and the id is passed to the details screen as a
        // string.
        intent.putExtra("demand_id",taskList.get(postion).getDemandId() + "");
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View childView, int postion) {

    }

    @Override
    public void onItemChildClick(View childView, int postion) {

    }



    @Override
    public void onRefresh() {
        // A refresh keeps the current filters and starts again from the first row.
        loadTasks(0,10,sortParam,typeParam,stateParam,false);
    }

    @Override
    public void onLoadMore() {
        // The adapter's item count is used as the offset, so the next request starts after the
        // rows already shown. For example, after 10 rows it asks for rows starting at 10.
        loadTasks(adapter.getItemCount(),5,sortParam,typeParam,stateParam,true);
    }
}
