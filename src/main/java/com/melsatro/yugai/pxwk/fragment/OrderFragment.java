/*
 * Shows the user's demands for one status. On each resume it posts the status to
 * employer/queryMyDemand, refills the shared orders list and notifies the adapter. The status
 * lives in the fragment's arguments, and a tapped row passes its demandId on to the details page.
 */
package com.melsatro.yugai.pxwk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melsatro.yugai.pxwk.OrderDetailsActivity;
import com.melsatro.yugai.pxwk.R;
import com.melsatro.yugai.pxwk.adapter.MyCollectAdapter;
import com.melsatro.yugai.pxwk.entity.Order;
import com.melsatro.yugai.pxwk.http.RequestCallback;
import com.melsatro.yugai.pxwk.util.ApiConfig;
import com.melsatro.yugai.pxwk.util.App;
import com.melsatro.yugai.pxwk.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of "my orders": the user's demands that are ongoing (ING) or finished (OVER). A row
 * opens the demand's details; the list reloads whenever the page comes back.
 */
public class OrderFragment extends BaseFragment implements MyCollectAdapter.OnItemClickListener {

    /**
     * Sent to the server by name, that is "ING" or "OVER".
     */
    public enum OrderStatus {ING, OVER}

    @Bind(R.id.rv_list)
    RecyclerView mRvList;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;

    List<Order> orders = new ArrayList<>();
    MyCollectAdapter adapter;

    /**
     * For the system, which restores the status from the arguments.
     */
    public OrderFragment() {
    }

    /**
     * Puts the status in the arguments rather than a field, because on recreation the system uses
     * the no-argument constructor and only the arguments come back.
     */
    public OrderFragment(OrderStatus status) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("status", status);
        setArguments(bundle);
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // orders is handed to the adapter here; later loads refill this same list and call
        // notifyDataSetChanged instead of building a new adapter.
        adapter = new MyCollectAdapter(getContext(), orders);
        adapter.setClickListener(this);
        mRvList.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, for example after returning from the details page.
        loadOrders();
    }

    private void loadOrders() {
        // Without arguments, the page falls back to ING.
        OrderStatus status = getArguments() == null ? OrderStatus.ING : (OrderStatus) getArguments().getSerializable("status");
        Utils.JavaHttp(ApiConfig.Url("employer/queryMyDemand"), new RequestCallback() {
            @Override
            public void onSuccee(String msg, JSONObject json) {
                try {
                    JSONArray list = json.getJSONArray("list");
                    // The list is cleared only once "list" has been read, so a reply without it
                    // keeps the old rows.
                    orders.clear();
                    for (int i = 0; i < list.length(); i++) {
                        orders.add(Utils.jsonBean(list.getJSONObject(i), Order.class));
                    }
                    adapter.notifyDataSetChanged();
                    // mTvEmpty is null once the view is gone, so the visibility step is skipped
                    // when the reply arrives late.
                    if (mTvEmpty != null) mTvEmpty.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAbnorma(int code, String msg) {
                // Uses the application context, which is still available if the fragment has been
                // detached.
                Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show();
            }
        }, true, "status", status.name());
    }

    @Override
    public void onItemClick(int position) {
        // demandId is already a String and goes to the details page as the extra demand_id.
        startActivity(new Intent(getActivity(), OrderDetailsActivity.class).putExtra("demand_id", orders.get(position).getDemandId() + ""));
    }
}
