/*
 * Lists search history strings in reverse order, so the last element of history appears at the
 * top. Both the title text and the delete icon of a row report taps to one ItemClickListener,
 * passing the tapped view and the row's displayed position. The receiver tells the two apart by
 * the view and maps position p back to history index size - 1 - p.
 */
package com.melsatro.yugai.pxwk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsatro.yugai.pxwk.R;
import com.melsatro.yugai.pxwk.http.ItemClickListener;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<String> history;

    private static final String TAG = "SearchAdapter";
    /**
     * This field is static, so every instance shares it, and setting it through one adapter
     * replaces it for all of them.
     */
    static ItemClickListener clickListener;

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public SearchHistoryAdapter(Context context, List<String> history) {
        this.context = context;
        this.history = history;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_search_1, parent, false));
    }

    /**
     * Position 0 reads the last element; for example, with 3 entries, position 0 shows
     * history.get(2).
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // newest entries first
        ((HistoryViewHolder) holder).titleView.setText(history.get(getItemCount() - position - 1));
    }

    @Override
    public int getItemCount() {
        return history.size();
    }

    public static class HistoryViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView deleteView;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            deleteView = (ImageView) itemView.findViewById(R.id.iv_delete);
            // clicks
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getPosition gives the displayed row position, not the index into history.
                    clickListener.onItemClick(v, getPosition());
                }
            });

            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(v, getPosition());
                }
            });

        }
    }
}
