/*
 * Lists acceptance applications as rows with a date, a description, a price, an attachment grid
 * and a count saying which application each one is. The count is derived from the row's position
 * and the list size. A completed entry shows a badge, and the count is blanked when that entry is
 * the only one.
 */
package com.melsatro.yugai.pxwk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melsatro.yugai.pxwk.R;
import com.melsatro.yugai.pxwk.entity.ApplyHistory;
import com.melsatro.yugai.pxwk.util.Utils;

import java.text.SimpleDateFormat;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<ApplyHistory> histories;

    public HistoryAdapter(Context context, List<ApplyHistory> histories) {
        this.context = context;
        this.histories = histories;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ApplyHistory history = histories.get(position);
        VH vh = (VH) holder;

        // A new six-column staggered grid replaces any grid left on a recycled holder.
        vh.mRvAttachment.setLayoutManager(new StaggeredGridLayoutManager(6, StaggeredGridLayoutManager.VERTICAL));

        // Shows the date only, with no time of day, unlike the change-history rows.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        vh.mTvTime.setText(format.format(history.getCreateTime()));
        vh.mTvDescribe.setText(history.getContent());
        // Numbering runs backwards from the list size: with three entries, position 0 shows 第3次
        // and position 2 shows 第1次.
        vh.mTvCount.setText("第" + (getItemCount() - position) + "次申请验收");
        vh.mTvMoney.setText(Utils.saveTwoDouble(history.getPrice()) + "PB");
        // The appended pipe makes an empty fileSrc split to no names instead of one empty name.
        vh.mRvAttachment.setAdapter(new AttachmentAdapter(context, (history.getFileSrc() + "|").split("\\|")));

        if (history.isComplete()) {
            vh.mIvComplete.setVisibility(View.VISIBLE);
            // This must come after the count is set above; a completed sole entry shows only the
            // badge and no count.
            if (getItemCount() == 1) {
                vh.mTvCount.setText("");
            }
        }else {
            vh.mIvComplete.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return histories.size();
    }

    static class VH extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_count) TextView mTvCount;
        @Bind(R.id.tv_time) TextView mTvTime;
        @Bind(R.id.tv_money) TextView mTvMoney;
        @Bind(R.id.tv_describe) TextView mTvDescribe;
        @Bind(R.id.rv_attachment) RecyclerView mRvAttachment;
        @Bind(R.id.iv_complete) ImageView mIvComplete;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
