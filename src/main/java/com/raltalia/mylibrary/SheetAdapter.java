/*
 * Feeds list rows from two parallel lists matched by position, text and colour; itemColors must be
 * at least as long as items or getView fails. Rows are TextViews built in code and reused through
 * convertView, and only text, colour and background are set again on each bind.
 */
package com.raltalia.mylibrary;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The rows of IosSheet: one centred line per item in its own colour. Without a title the first
 * row carries the sheet's rounded top.
 */
class SheetAdapter extends BaseAdapter {

    private List<String> items;
    private List<Integer> itemColors;
    private boolean hasTitle;
    private Context context;

    SheetAdapter(List<String> items, List<Integer> itemColors, boolean hasTitle, Context context) {
        this.items = items;
        this.itemColors = itemColors;
        this.hasTitle = hasTitle;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because this adapter only ever creates TextViews and has one view type.
        TextView view = (TextView) convertView;
        if (view == null) {
            view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad, pad, pad);
        }
        view.setText(items.get(position));
        view.setTextColor(itemColors.get(position));
        // A new background on every bind, so a recycled view that was row 0 loses its rounded top
        // at any other position.
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        if (position == 0 && !hasTitle) {
            float r = 10 * context.getResources().getDisplayMetrics().density;
            // Radii are x/y pairs clockwise from top-left: both top corners get r and the bottom
            // ones stay square, e.g. r = 30 px at density 3.
            background.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
        }
        view.setBackground(background);
        return view;
    }
}
