/*
 * Lists strings in reverse order on screen by binding each position to the mirrored data index.
 * Taps on a row's title or its delete icon both go to one static listener, which receives the
 * tapped view and the holder position. The receiver therefore tells the two taps apart by the view
 * and must convert the position back to a data index itself.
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

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "SearchAdapter";
    Context mContext;
    List<String> datas;

    /**
     * Static, so every SearchAdapter instance and holder shares one listener; the last
     * setItemClickListener call wins for all of them, and it must be set before any row is tapped.
     */
    static ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public SearchAdapter(Context mContext, List<String> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextHolder(LayoutInflater.from(mContext).inflate(R.layout.item_search_1, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextHolder textHolder = (TextHolder) holder;
        // Reverses the order: with data [a, b, c], position 0 shows c and position 2 shows a, so
        // the data index is size minus 1 minus position.
        textHolder.title.setText(datas.get(getItemCount() - position - 1));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class TextHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView delete;

        public TextHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            delete = itemView.findViewById(R.id.iv_delete);

            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the on-screen position, not the data index.
                    mItemClickListener.onItemClick(v, getPosition());
                }
            });

            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delete taps use the same callback; only the view passed along separates them
                    // from title taps.
                    mItemClickListener.onItemClick(v, getPosition());
                }
            });

        }
    }
}
