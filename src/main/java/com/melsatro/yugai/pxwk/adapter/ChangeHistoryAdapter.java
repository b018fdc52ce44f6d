/*
 * Shows a task's change history as one row per History entry. onCreateViewHolder inflates the row
 * and its holder, then onBindViewHolder fills in the time, remark, budget, an attachment grid
 * built from a pipe-separated file list, and a payment block. That block lists stage lines or
 * shows a one-time note. Stage lines are TextViews added to the holder's LinearLayout at bind
 * time, so both payment branches clear that layout before filling it.
 */
package com.melsatro.yugai.pxwk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melsatro.yugai.pxwk.R;
import com.melsatro.yugai.pxwk.entity.History;
import com.melsatro.yugai.pxwk.util.Utils;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * description: 任务修改历史的适配器
 */

public class ChangeHistoryAdapter extends RecyclerView.Adapter<ChangeHistoryAdapter.VH> {

    Context context;
    List<History> histories;

    public ChangeHistoryAdapter(Context context, List<History> histories) {
        this.context = context;
        this.histories = histories;
    }

    @Override
    public ChangeHistoryAdapter.VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.item_change_history, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {

        History history = histories.get(position);

        // The per-entry number is shown only when the list holds more than one entry; a single
        // entry hides it.
        if (histories.size() > 1) {
            holder.mTvNote.setVisibility(View.VISIBLE);
            holder.mTvNote.setText(history.getNum() + "");
        }else {
            holder.mTvNote.setVisibility(View.GONE);
        }

        // A fresh six-column vertical staggered grid is attached on every bind, replacing the one
        // a recycled holder carried.
        holder.mRvAttachment.setLayoutManager(new StaggeredGridLayoutManager(6, StaggeredGridLayoutManager.VERTICAL));

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        holder.mTvTime.setText(format.format(history.getCreateTime()));
        holder.mTvDescribe.setText(history.getRemark());
        holder.mTvMoney.setText(history.getBudget() + " PB");
        // Appending a pipe before splitting makes an empty fileSrc give an empty array, because
        // "|" splits to nothing, while a plain "" would give one empty name; "a.jpg|b.jpg" still
        // gives two names.
        holder.mRvAttachment.setAdapter(new AttachmentAdapter(context, (history.getFileSrc() + "|").split("\\|")));

        // The separator line shows only when there are file names, which matches a non-empty
        // attachment grid.
        if (!history.getFileSrc().equals("")) {
            holder.mTvPartLine.setVisibility(View.VISIBLE);
        }else {
            holder.mTvPartLine.setVisibility(View.GONE);
        }

        // One LayoutParams instance is shared by every stage TextView added below.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        params.leftMargin = Utils.dip2px(context, 5);
        if (history.isStage()) {
            // Clears stage lines left by a recycled holder before adding new ones, as the
            // one-time branch does.
            holder.mLlPayType.removeAllViews();
            String[] content = history.getStageContent().split("\\|");
            holder.mTvPayType.setText("分期付款方式   " + history.getStageNum() + "期");
            // num counts only non-empty segments, so the numbering stays consecutive: "a||b" gives
            // the lines "1、a" and "2、b".
            for (int i = 0, num = 0; i < content.length; i++) {
                if (content[i].length() != 0) {
                    num ++;
                    TextView textView = new TextView(context);
                    textView.setLayoutParams(params);
                    textView.setText(num + "、" + content[i]);
                    holder.mLlPayType.addView(textView);
                }
            }
        }else {
            holder.mLlPayType.removeAllViews();
            holder.mTvPayType.setText("验收通过后一次性付清");
        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null.
        return histories == null ? 0:histories.size();
    }

    /**
     * Holder whose view fields ButterKnife.bind fills in the constructor.
     */
    static class VH extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_time) TextView mTvTime;
        @Bind(R.id.tv_describe) TextView mTvDescribe;
        @Bind(R.id.tv_note) TextView mTvNote;
        @Bind(R.id.tv_money) TextView mTvMoney;
        @Bind(R.id.rv_attachment) RecyclerView mRvAttachment;
        @Bind(R.id.ll_paytype) LinearLayout mLlPayType;
        @Bind(R.id.tv_paytype) TextView mTvPayType;
        @Bind(R.id.tv_partline) TextView mTvPartLine;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
