/*
 * Binds Task rows into a RecyclerView. Each holder is an anonymous ViewHolder over item_collect
 * whose click listener is installed once, when the holder is created. onBindViewHolder looks up
 * every view again on each bind. The listener field is read at click time, so
 * setOnItemClickListener works whether it is called before or after rows exist.
 */
package com.melsatro.yugai.pxwk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsatro.yugai.pxwk.R;
import com.melsatro.yugai.pxwk.entity.Task;
import com.melsatro.yugai.pxwk.http.ItemClickListener;

import java.util.List;

/**
 * Task rows: title, bid count, type names, state with its icon, budget. A row click reports the
 * row's position to onItemClick.
 */
public class HomeTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Icons of states 11 to 19.
     */
    private static final int[] STATE_ICONS = {R.mipmap.pxwk_state_a, R.mipmap.pxwk_state_b, R.mipmap.pxwk_state_c,
            R.mipmap.pxwk_state_e, R.mipmap.pxwk_state_f, R.mipmap.pxwk_state_g, R.mipmap.pxwk_state_h,
            R.mipmap.pxwk_state_i, R.mipmap.pxwk_state_j};

    /**
     * Held by reference; changes show after the usual RecyclerView notify calls.
     */
    private List<Task> tasks;
    private Context context;
    private ItemClickListener listener;

    public HomeTaskAdapter(List<Task> tasks, Context context) {
        this.tasks = tasks;
        this.context = context;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_collect, parent, false)) {
        };
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind, so rows that
                // moved report their current index; NO_POSITION, as during removal, is ignored.
                if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Task task = tasks.get(position);
        // Views are looked up on every bind. The budget shows without its fraction, e.g. 2999.9 as
        // 2999.
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.tv_title)).setText(task.getTitle());
        ((TextView) view.findViewById(R.id.tv_bidnumber)).setText(task.getBidNumber() + "人投标");
        ((TextView) view.findViewById(R.id.tv_one_select)).setText(task.getParentTypeName());
        ((TextView) view.findViewById(R.id.tv_two_select)).setText(task.getTypeName());
        ((TextView) view.findViewById(R.id.tv_order_state)).setText(task.getStateName());
        ((TextView) view.findViewById(R.id.tv_money)).setText(task.getBudget().intValue() + "");
        // States 11 to 19 map to indexes 0 to 8, e.g. state 14 uses STATE_ICONS[3]; other states
        // leave the icon view's background as it was.
        if (task.getState() >= 11 && task.getState() <= 19) {
            view.findViewById(R.id.iv_order_state).setBackgroundResource(STATE_ICONS[task.getState() - 11]);
        }
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }
}
