/*
 * Renders a vertical timeline of order progress entries, each a map holding "operation" text and a
 * "create_time" millisecond timestamp. getView inflates a fresh row on every call. It then adjusts
 * the connector line and point icon depending on whether the row is the first, the last or the
 * only one.
 */
package com.melsatro.yugai.pxwk.adapter;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsatro.yugai.pxwk.R;
import com.melsatro.yugai.pxwk.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class OrderProgressAdapter extends BaseAdapter {
    List<Map<String, String>> progressItems;
    Context context;

    public OrderProgressAdapter(List<Map<String, String>> progressItems, Context context) {
        this.progressItems = progressItems;
        this.context = context;
    }

    @Override
    public int getCount() {
        return progressItems.size();
    }

    @Override
    public Object getItem(int i) {
        return progressItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The recycled view argument is not used, so every call inflates a new row. Because the
        // root is null, the layout's root parameters are not resolved against a parent.
        View v = LayoutInflater.from(context).inflate(R.layout.item_order_progress,null);
        TextView stateText = (TextView) v.findViewById(R.id.tv_state);
        TextView timeText = (TextView) v.findViewById(R.id.tv_time);
        TextView verticalText = (TextView) v.findViewById(R.id.tv_vertical);
        ImageView imageView = (ImageView) v.findViewById(R.id.iv_point);
        Map<String, String> map = progressItems.get(i);
        if (i==0){
            // With a single entry the connector is hidden entirely and only the first-point icon
            // is shown.
            if (progressItems.size()==1){
                verticalText.setVisibility(View.GONE);
                imageView.setBackgroundResource(R.mipmap.pxwk_progress_first);
            }else {
                // The first and last rows get a 30dp connector, passed to ViewCompat.setTranslationY with opposite
                // signs. Middle rows keep the layout's default.
                verticalText.setHeight(Utils.dip2px(context,30));
                ViewCompat.setTranslationY(verticalText,Utils.dip2px(context,30));
                imageView.setBackgroundResource(R.mipmap.pxwk_progress_first);
            }
        }else if (i==progressItems.size()-1){
            // Last row of a list with two or more entries. No point icon is set here, so it keeps
            // whatever the layout provides.
            verticalText.setHeight(Utils.dip2px(context,30));
            ViewCompat.setTranslationY(verticalText,-Utils.dip2px(context,30));
        }
        // Uses the default time zone and puts literal Chinese unit characters after the year,
        // month and day.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        // create_time must be a decimal string of epoch milliseconds; a missing or non-numeric
        // value makes Long.parseLong throw NumberFormatException.
        Date date = new Date(Long.parseLong(map.get("create_time")));
        timeText.setText(format.format(date));
        stateText.setText(map.get("operation"));
        return v;
    }
}
