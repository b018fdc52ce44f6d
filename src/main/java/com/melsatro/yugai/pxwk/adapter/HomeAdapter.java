/*
 * Adapts a list of facilitators for a ListView: each row comes from item_facilitator and shows
 * name, bid count and avatar. The list is kept by reference, not copied, so changes to it show
 * after the next notifyDataSetChanged.
 */
package com.melsatro.yugai.pxwk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melsatro.yugai.pxwk.R;
import com.melsatro.yugai.pxwk.entity.Facilitator;

import java.util.List;

/**
 * Facilitator rows for a ListView: avatar, name and number of bids. Clicks are handled by the
 * list's OnItemClickListener.
 */
public class HomeAdapter extends BaseAdapter {

    private Context context;
    private List<Facilitator> facilitators;

    public HomeAdapter(Context context, List<Facilitator> facilitators) {
        this.context = context;
        this.facilitators = facilitators;
    }

    @Override
    public int getCount() {
        return facilitators.size();
    }

    @Override
    public Object getItem(int position) {
        return facilitators.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id follows the row's place rather than the facilitator.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are; every field is set again below, so no value from
        // an earlier row stays.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_facilitator, parent, false);
        }
        // The bid count gets a counting suffix, e.g. 7 shows as "7笔".
        Facilitator facilitator = facilitators.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(facilitator.getNickName());
        ((TextView) convertView.findViewById(R.id.tv_number)).setText(facilitator.getBidNumber() + "笔");
        // Glide loads asynchronously into the recycled ImageView and replaces any earlier request
        // for that view.
        Glide.with(context).load(facilitator.getHeadImg()).into((ImageView) convertView.findViewById(R.id.iv_head));
        return convertView;
    }
}
