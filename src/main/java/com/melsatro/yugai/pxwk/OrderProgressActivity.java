/*
 * Shows the progress of one task passed in through the intent. onCreate fills in the bidding and
 * work deadlines and shows the remaining days and hours for each while they apply. It then asks
 * the server for the employer's bid status records and lists them. The task field is set before
 * loadBidStatus runs; the request callback reads it and writes the records list that feeds the
 * adapter. The options menu opens a help page in WebActivity.
 */
package com.melsatro.yugai.pxwk;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melsatro.yugai.pxwk.adapter.OrderProgressAdapter;
import com.melsatro.yugai.pxwk.entity.Task;
import com.melsatro.yugai.pxwk.http.RequestCallback;
import com.melsatro.yugai.pxwk.util.ApiConfig;
import com.melsatro.yugai.pxwk.util.Utils;
import com.melsatro.yugai.pxwk.widget.NoScrllListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderProgressActivity extends BaseActivity {
    @Bind(R.id.list)
    NoScrllListView mList;
    @Bind(R.id.tv_bid_time)
    TextView mTvBidTime;
    @Bind(R.id.tv_bid_day)
    TextView mTvBidDay;
    @Bind(R.id.tv_bid_hour)
    TextView mTvBidHour;
    @Bind(R.id.ly_bid)
    LinearLayout mLyBid;
    @Bind(R.id.ly_work)
    LinearLayout mLyWork;
    @Bind(R.id.tv_work_time)
    TextView mTvWorkTime;
    @Bind(R.id.tv_work_day)
    TextView mTvWorkDay;
    @Bind(R.id.tv_work_hour)
    TextView mTvWorkHour;
    /**
     * Read from the "task" intent extra in onCreate; it must be non-null there, since its times
     * and demand id are used directly.
     */
    Task task;
    /**
     * Rebuilt on each successful response; each map holds the create_time, operation,
     * user_identity and remark strings.
     */
    List<Map<String,String>> records;
    private static final String TAG = "OrderProgressActivity";

    @Override
    int getLayoutId() {
        return R.layout.activity_order_progress;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // getSerializableExtra returns null when the extra is absent, and the next line would then
        // throw.
        task = (Task) getIntent().getSerializableExtra("task");
        mTvBidTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(task.getBidEndTime())));
        mTvWorkTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(task.getWorkEndTime())));
        // One clock reading serves both countdowns, so they are measured from the same instant.
        long systemTime=System.currentTimeMillis();
        long bid= task.getBidEndTime()-systemTime;
        long work=task.getWorkEndTime()-systemTime;
        Log.i(TAG, "onCreate: "+systemTime+"----------------"+bid+"-------------"+work);
        Log.i(TAG,"onCreate:"+new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(bid)));
        Log.i(TAG,"onCreate:"+new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(work)));
        // The bid countdown shows only while its deadline has not passed and the state is 11;
        // otherwise its whole row is hidden.
        if (bid>=0&&task.getState()==11){
            // Integer division drops remainders. For a bid of 90,000,000 ms, days = 1 and hours =
            // 25 - 24 = 1, and the leftover minutes are discarded.
            long bid_d=bid/(1000*60*60*24);//天
            long bid_h=bid/(1000*60*60)-24*bid_d;//时
            mTvBidDay.setText(bid_d+"");
            mTvBidHour.setText(bid_h+"");
        }else {
            mLyBid.setVisibility(View.GONE);
        }

        // The work countdown shows while its deadline is ahead, unless the state is 14, 15 or 17.
        if (work>=0&&task.getState()!=14&&task.getState()!=15&&task.getState()!=17){
            long work_d=work/(1000*60*60*24);//天
            long work_h=work/(1000*60*60)-24*work_d;//时
            mTvWorkDay.setText(work_d+"");
            mTvWorkHour.setText(work_h+"");
        }else {
            mLyWork.setVisibility(View.GONE);
        }
        // Started last, so the header fields are filled before the records arrive.
        loadBidStatus();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.orderprogress, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the qa item opens the help page; every item is still passed on to the superclass.
        if (item.getItemId()==R.id.qa){
            startActivity(new Intent(this,WebActivity.class).putExtra("title","疑难解答").putExtra("url","http://help.example/qa.html"));
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadBidStatus(){
        // The true flag and the demand_id key/value pair are passed to Utils.JavaHttp along with
        // the callback.
        Utils.JavaHttp(ApiConfig.Url("index/queryEmployerBidStatus"), new RequestCallback() {
            @Override
            public void onSuccee(String msg, JSONObject response) {
                JSONArray jsonArray= null;
                // A missing "list", or a missing key in any element, throws JSONException. That is
                // only printed, so the list gets no new adapter.
                try {
                    jsonArray = response.getJSONArray("list");
                    records = new ArrayList<Map<String, String>>();
                    // An empty array yields an empty records list and an empty adapter.
                    for (int i = 0; i <jsonArray.length() ; i++) {
                        JSONObject obj=jsonArray.getJSONObject(i);
                        Map<String,String> map=new Hashtable<String, String>();
                        map.put("create_time",obj.getString("createTime"));
                        map.put("operation",obj.getString("operation"));
                        map.put("user_identity",obj.getString("userIdentity"));
                        map.put("remark",obj.getString("remark"));
                        records.add(map);
                    }
                    mList.setAdapter(new OrderProgressAdapter(records,OrderProgressActivity.this));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAbnorma(int code, String errorMsg) {
                // Server errors only show their message; the list keeps whatever it showed before.
                Toast.makeText(OrderProgressActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        },true,"demand_id",task.getDemandId()+"");
    }
}
