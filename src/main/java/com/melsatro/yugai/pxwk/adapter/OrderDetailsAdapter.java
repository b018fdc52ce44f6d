/*
 * Fills a ListView with one row per bidder on a task, showing name, avatar, bid price, description
 * and, for agents, an invoice sample and company name. Rows are reused through convertView, with
 * the ViewHolder kept in the view's tag. Each bind attaches click handlers for the current bidder.
 * The bid button asks for confirmation and then opens the guarantee screen for a result, the
 * contact button opens a chat and the invoice image opens a photo preview. The single Task passed
 * in decides whether the bid button is hidden, so the same rule applies to every row.
 */
package com.melsatro.yugai.pxwk.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.melsatro.yugai.pxwk.ChatActivity;
import com.melsatro.yugai.pxwk.GuaranteeOderActivity;
import com.melsatro.yugai.pxwk.PreviewPhotoActivity;
import com.melsatro.yugai.pxwk.R;
import com.melsatro.yugai.pxwk.entity.BidPeople;
import com.melsatro.yugai.pxwk.entity.Task;
import com.melsatro.yugai.pxwk.util.Utils;
import com.melsatro.yugai.pxwk.widget.YGTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class OrderDetailsAdapter extends BaseAdapter {
    private static final String TAG = "OrderDetailsAdapter";
    Context context;
    List<BidPeople> bidPeople;
    Task task;

    public OrderDetailsAdapter(Context context, List<BidPeople> bidPeople, Task task) {
        this.context = context;
        this.bidPeople = bidPeople;
        this.task = task;
    }

    @Override
    public int getCount() {
        return bidPeople.size();
    }

    @Override
    public Object getItem(int position) {
        return bidPeople.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and its holder stored in the tag. A reused row takes its holder
        // back from the tag instead.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_details, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BidPeople people = bidPeople.get(position);
        // task is the same for all rows, so this gives the same result for each row. A reused row
        // therefore never needs the button shown again.
        if (task.getIsBid() == 1 || task.getState() == 16 || task.getState() == 17) {
            holder.mTvBid.setVisibility(View.GONE);
        }
        // Handlers are reattached on each getView so they capture the bidder for this position,
        // not the one the reused row showed before.
        holder.mTvBid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // context is cast to Activity, so the adapter must be built with an Activity or
                // this tap throws ClassCastException.
                Utils.showDialog((Activity) context, 0, new Utils.OnDialog() {
                    @Override
                    public void onDialogSelect(@IdRes int which) {
                        // Only the confirm button starts the screen. Request code 0 sends its
                        // result back to the hosting activity's onActivityResult.
                        if (which == R.id.confirm) {
                            ((Activity) context).startActivityForResult(new Intent(context, GuaranteeOderActivity.class).putExtra("bid", people).putExtra("task", task), 0);
                        }
                    }
                }, R.layout.dialog_select_bid, R.id.confirm, R.id.cancel);
            }
        });

        holder.mTvLianxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // userId is turned into a String by concatenation before it is put in the extra.
                context.startActivity(new Intent(context, ChatActivity.class)
                        .putExtra("userId", people.getUserId() + "")
                        .putExtra("userName", people.getUserName())
                        .putExtra("userImage", people.getUserHeadImg()));
            }
        });

        // intValue truncates the price, so 12.5 shows as "12PB".
        holder.mTvBidMoney.setText(people.getPrice().intValue() + "PB");
        holder.mTvBidName.setText(people.getUserName());
        Glide.with(context).load(people.getUserHeadImg()).into(holder.mIvUserHead);
        holder.mEvExplain.setText(people.getDesc());

        // Both branches set visibility, so a reused row from an agent does not keep the coupon
        // block for a non-agent.
        if (people.isAgent()) {
            holder.mLyCoupon.setVisibility(View.VISIBLE);
            Glide.with(context).load(people.getInvoiceSample()).into(holder.mIvInvoice);
            holder.mTvInvoiceName.setText(people.getCompanyName());
        } else {
            holder.mLyCoupon.setVisibility(View.GONE);
        }

        // The handler is attached even when the coupon block is hidden. It passes the same URL
        // that was loaded into the image.
        holder.mIvInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, PreviewPhotoActivity.class).putExtra("url", people.getInvoiceSample()));
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.iv_user_head)
        CircleImageView mIvUserHead;
        @Bind(R.id.tv_bid_name)
        TextView mTvBidName;
        @Bind(R.id.tv_auth)
        TextView mTvAuth;
        @Bind(R.id.tv_bid)
        TextView mTvBid;
        @Bind(R.id.tv_lianxi)
        TextView mTvLianxi;
        @Bind(R.id.tv_bid_money)
        YGTextView mTvBidMoney;
        @Bind(R.id.ev_explain)
        TextView mEvExplain;
        @Bind(R.id.iv_invoice)
        ImageView mIvInvoice;
        @Bind(R.id.tv_invoice_name)
        TextView mTvInvoiceName;
        @Bind(R.id.ly_coupon)
        LinearLayout mLyCoupon;
        @Bind(R.id.ly_bid_descript)
        LinearLayout mLyBidDescript;
        @Bind(R.id.ly_winner)
        LinearLayout mLyWinner;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }
}
