/*
 * Shows wallet records as rows with a title, an amount, an order number, an invoice marker and a
 * creation time. The time is split into year, month abbreviation, day and clock time.
 * onBindViewHolder fills a Holder from one MyRecord, formats the timestamp once, then cuts the
 * fixed-width string into parts. refresh and getDataSize are thin wrappers for callers that reload
 * the shared record list, which is held by reference.
 */
package com.melsatro.yugai.pxwk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melsatro.yugai.pxwk.R;
import com.melsatro.yugai.pxwk.entity.MyRecord;
import com.melsatro.yugai.pxwk.widget.YGTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WalletAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    private List<MyRecord> records;



    public WalletAdapter(Context context, List<MyRecord> records) {
        this.context = context;
        this.records = records;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with no parent, so the layout root's layout_ parameters are not resolved
        // against the RecyclerView.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_order,null,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Marks the holder as not recyclable, so RecyclerView does not reuse it for another
        // position after it leaves the screen.
        holder.setIsRecyclable(false);
        final Holder item = (Holder) holder;
        MyRecord record = records.get(position);
        item.mTvTitle.setText(record.getTitle());
        item.mTvMoney.setText(record.getPrice());
        // An empty order number calls setTitle with an empty string instead of setText; any other
        // value is shown through setText.
        if (record.getOrderNo().equals("")){
            item.mOrderNumber.setTitle("");
        }else {
            item.mOrderNumber.setText(record.getOrderNo());
        }
        // An isInvoiced value of 0 hides the bill icon; any other value shows it.
        if (record.getIsInvoiced()==0){
            item.mIvBill.setVisibility(View.GONE);
        }else {
            item.mIvBill.setVisibility(View.VISIBLE);
        }

        // Uses the default time zone. The pattern always yields a 19-character string, so the
        // substrings below take indices 0–3 for the year, 5–6 for the month, 8–9 for the day and
        // 11–18 for the clock time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateTime = format.format(new Date(record.getCreateTime()));
        String  year    = dateTime.substring(0, 4);
        String  month   = dateTime.substring(5, 7);
        String  day     = dateTime.substring(8, 10);
        String  time    = dateTime.substring(11, 19);
        item.mTvYear.setText(year);
        item.mTvDay.setText(day);
        item.mDate.setText(time);
        // Maps the two-digit month to an English abbreviation. The pattern only produces 01 to 12,
        // so every formatted month hits a case.
        switch (month) {
            case "01":
                item.mTvMonth.setText("Jan.");
                break;
            case "02":
                item.mTvMonth.setText("Feb.");
                break;
            case "03":
                item.mTvMonth.setText("Mar.");
                break;
            case "04":
                item.mTvMonth.setText("Apr.");
                break;
            case "05":
                item.mTvMonth.setText("May.");
                break;
            case "06":
                item.mTvMonth.setText("Jun.");
                break;
            case "07":
                item.mTvMonth.setText("Jul.");
                break;
            case "08":
                item.mTvMonth.setText("Aug.");
                break;
            case "09":
                item.mTvMonth.setText("Sep.");
                break;
            case "10":
                item.mTvMonth.setText("Oct.");
                break;
            case "11":
                item.mTvMonth.setText("Nov.");
                break;
            case "12":
                item.mTvMonth.setText("Dec.");
                break;
        }
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * Rebinds every row after the caller has changed the record list in place.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return records.size();
    }

    public static class Holder extends RecyclerView.ViewHolder{
        @Bind(R.id.tv_time)
        TextView mDate;
        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.iv_bill)
        ImageView mIvBill;
        @Bind(R.id.tv_money)
        TextView mTvMoney;
        @Bind(R.id.tv_month)
        TextView mTvMonth;
        @Bind(R.id.tv_day)
        TextView mTvDay;
        @Bind(R.id.tv_year)
        TextView mTvYear;
        @Bind(R.id.tv_order_number)
        YGTextView mOrderNumber;
        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
