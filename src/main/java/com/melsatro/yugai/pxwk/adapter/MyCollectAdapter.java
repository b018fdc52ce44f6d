/*
 * Shows a list of orders in a RecyclerView, one row per order with its title, categories, bid
 * count, budget, state name and a state icon. Click and long-click handlers are attached once when
 * a row is inflated. They find the row's position through the item view's tag, which
 * onBindViewHolder sets on every bind, and pass it to the listener set at that time. removeItem
 * changes the shared list and rebinds everything, so the tags follow the shifted positions.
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
import com.melsatro.yugai.pxwk.entity.Order;

import java.util.List;

public class MyCollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The same list object passed in by the caller, so removeItem also changes the caller's list.
     */
    List<Order> orders;
    Context context;

    public MyCollectAdapter(Context context, List<Order> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Handlers are attached once per inflated view. They read the listener fields on each
        // event, so setters called after rows exist still take effect.
        final View itemView = LayoutInflater.from(context).inflate(R.layout.item_collect, null, false);
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    // The tag holds the position from the last bind. A row tapped before its first
                    // bind would have a null tag, and unboxing it would throw.
                    longClickListener.onItemLongClick((Integer) itemView.getTag());
                }
                // Returning true consumes the long press even with no listener set, so no click
                // follows it.
                return true;
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick((Integer) itemView.getTag());
                }
            }
        });
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder hd, int position) {
        Holder holder = (Holder) hd;
        // Stores the position that both handlers read back from the tag.
        holder.itemView.setTag(position);
        Order order = orders.get(position);
        holder.mTvTitle.setText(order.getTitle());
        holder.mTvBidnumber.setText(order.getBidNumber() + "人投标");
        holder.mTvOneSelect.setText(order.getParentTypeName());
        holder.mTvTwoSelect.setText(order.getTypeName());
        holder.mTvOrderState.setText(order.getStateName());
        // intValue drops the fraction, so a budget of 99.9 shows as "99".
        holder.mTvMoney.setText(order.getBudget().intValue() + "");
        // Only states 11 to 19 set an icon. For any other state the default branch clears the
        // icon that a recycled row had.
        switch (order.getState()) {
            case 11:
                holder.mIvOrderState.setBackgroundResource(R.mipmap.pxwk_state_a);
                break;
            case 12:
                holder.mIvOrderState.setBackgroundResource(R.mipmap.pxwk_state_b);
                break;
            case 13:
                holder.mIvOrderState.setBackgroundResource(R.mipmap.pxwk_state_c);
                break;
            case 14:
                holder.mIvOrderState.setBackgroundResource(R.mipmap.pxwk_state_e);
                break;
            case 15:
                holder.mIvOrderState.setBackgroundResource(R.mipmap.pxwk_state_f);
                break;
            case 16:
                holder.mIvOrderState.setBackgroundResource(R.mipmap.pxwk_state_g);
                break;
            case 17:
                holder.mIvOrderState.setBackgroundResource(R.mipmap.pxwk_state_h);
                break;
            case 18:
                holder.mIvOrderState.setBackgroundResource(R.mipmap.pxwk_state_i);
                break;
            case 19:
                holder.mIvOrderState.setBackgroundResource(R.mipmap.pxwk_state_j);
                break;
            default:
                holder.mIvOrderState.setBackgroundResource(0);
                break;
        }

    }


    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Rebinding every row, not only the removed one, refreshes each tag. After removing position
     * 2, the row that was 3 now reports 2.
     */
    public void removeItem(int position) {
        orders.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Left null until setLongClickListener is called. Until then long presses are swallowed
     * silently.
     */
    OnItemLongClickListener longClickListener;

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }

    public void setLongClickListener(OnItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    /**
     * Left null until setClickListener is called. Until then taps are ignored.
     */
    OnItemClickListener clickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.tv_one_select)
        TextView mTvOneSelect;
        @Bind(R.id.tv_two_select)
        TextView mTvTwoSelect;
        @Bind(R.id.iv_order_state)
        ImageView mIvOrderState;
        @Bind(R.id.tv_bidnumber)
        TextView mTvBidnumber;
        @Bind(R.id.tv_money)
        TextView mTvMoney;
        @Bind(R.id.tv_order_state)
        TextView mTvOrderState;
        @Bind(R.id.bt_wait_comment)
        TextView mBtWaitComment;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }
}
