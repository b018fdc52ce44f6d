/*
 * Lists facilitators as rows showing a nickname, a bid count and a head image, and opens a
 * facilitator's main page when a row is tapped. The activity passed in both inflates the rows and
 * starts that page for a result, sending the chosen Facilitator along.
 */
package com.melsatro.yugai.pxwk.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.melsatro.yugai.pxwk.FacilitatorMainAcitvity;
import com.melsatro.yugai.pxwk.R;
import com.melsatro.yugai.pxwk.entity.Facilitator;
import com.melsatro.yugai.pxwk.widget.YGTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * description: 显示推广者的适配器
 */

public class CollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<Facilitator> facilitators;
    Activity activity;

    public CollectAdapter(List<Facilitator> facilitators, Activity activity) {
        this.facilitators = facilitators;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(activity).inflate(R.layout.item_facilitator, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates VH.
        VH vh = (VH) holder;
        final Facilitator facilitator = facilitators.get(position);
        vh.mTvName.setText(facilitator.getNickName());
        vh.mTvNumber.setText(facilitator.getBidNumber() + "笔");
        // Glide loads getHeadImg() into the circular image view.
        Glide.with(activity).load(facilitator.getHeadImg())
                .into(vh.mIvHead);
        // The listener is replaced on each bind, so it always captures the facilitator currently
        // shown in this row.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the page with request code 0, so its result comes back to this activity;
                // the entity travels under the extra key "facilitator".
                activity.startActivityForResult(new Intent(activity, FacilitatorMainAcitvity.class).putExtra("facilitator", facilitator), 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        return facilitators.size();
    }

    public static class VH extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_head) CircleImageView mIvHead;
        @Bind(R.id.tv_name) TextView mTvName;
        @Bind(R.id.tv_number) YGTextView mTvNumber;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
