/*
 * Shows a list of messages in a RecyclerView and lets them be picked for removal when selectMode
 * is on. Each row shows the title with its link tags stripped, a formatted time and a colour that
 * depends on read state. Checkbox state is kept per adapter position in checkedMap, so a row shows
 * the right state when it is bound again. The click and check handlers, the caller-set
 * OnItemSelectListener and selectAll all write to that map. Every handler returns early when no
 * listener is set, so nothing is toggled or reported until setListener is called.
 */
package com.melsatro.yugai.pxwk.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melsatro.yugai.pxwk.R;
import com.melsatro.yugai.pxwk.entity.Message;
import com.melsatro.yugai.pxwk.widget.YGCheckBox;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "MessageAdapter";
    String type;
    boolean selectMode;
    Context context;
    List<Message> messages;
    OnItemSelectListener listener;
    /**
     * Key is the adapter position, not a message. A position with no entry reads as unchecked.
     * Entries are not shifted if the messages list changes.
     */
    Map<Integer, Boolean> checkedMap = new HashMap<>();

    public MessageAdapter(Context context, String type, List<Message> messages, boolean selectMode) {
        this.context = context;
        this.messages = messages;
        this.type = type;
        this.selectMode = selectMode;
    }

    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so the layout_* attributes on the root of
        // item_message are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_message, null, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder hd, final int position) {
        // Marks the holder as not recyclable, so RecyclerView does not reuse it for another
        // position.
        hd.setIsRecyclable(false);
        final VH vh = ((VH) hd);
        Message message = messages.get(position);
        // Removes the literal "<a>" and "</a>" markers and keeps the text between them.
        vh.mTvMessage.setText(message.getTitle().replace("<a>", "").replace("</a>", ""));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        // createTime is read as milliseconds since the epoch and formatted in the device's default
        // time zone.
        String time = sdf.format(new Date(message.getCreateTime()));
        vh.mTvTime.setText(time);
        // Read messages get a muted colour and unread ones the primary text colour.
        if (message.isRead()) {
            vh.mTvMessage.setTextColor(ContextCompat.getColor(context, android.R.color.tab_indicator_text));
        } else {
            vh.mTvMessage.setTextColor(ContextCompat.getColor(context, android.R.color.primary_text_light));
        }
        if (selectMode) {
            vh.mLyRemove.setVisibility(View.VISIBLE);
        } else {
            vh.mLyRemove.setVisibility(View.GONE);
        }
        Log.i(TAG, "onBindViewHolder: " + position + vh.mCbRemove.isChecked());
        // Restores the stored state for this position. Positions never toggled are shown
        // unchecked, so a bound row never keeps a stale state.
        if (checkedMap.containsKey(position)) {
            Log.i(TAG, "onBindViewHolder: " + checkedMap.get(position));
            vh.mCbRemove.setChecked(checkedMap.get(position).booleanValue(), false);
        } else {
            vh.mCbRemove.setChecked(false, false);
        }

        // position is captured as it was at bind time. The state is stored only when a listener is
        // set, and the listener is told first.
        vh.mCbRemove.setOnCheckedChangeListener(new YGCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (listener != null) {
                    listener.onItemCheckedChange(position, vh.mCbRemove.isChecked());
                    checkedMap.put(position, vh.mCbRemove.isChecked());
                }
            }
        });

        // In select mode a tap on the row toggles the checkbox and records the new state directly.
        // Outside select mode it reports the click instead. With no listener the tap does nothing.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (selectMode) {
                        if (vh.mCbRemove.isChecked()) {
                            vh.mCbRemove.setChecked(false, false);
                        } else {
                            vh.mCbRemove.setChecked(true, false);
                        }
                        checkedMap.put(position, vh.mCbRemove.isChecked());
                    } else {
                        listener.onItemClick(position);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Marks every current position as checked, then rebinds all rows so they read the map. The
     * listener is not told about these changes.
     */
    public void selectAll() {
        for (int i=0;i<messages.size();i++){
            checkedMap.put(i,true);
        }
        notifyDataSetChanged();
    }

    public interface OnItemSelectListener {
        void onItemClick(int position);

        void onItemCheckedChange(int position, boolean isChecked);
    }

    static public class VH extends RecyclerView.ViewHolder {
        @Bind(R.id.cb_remove)
        YGCheckBox mCbRemove;
        @Bind(R.id.ly_remove)
        FrameLayout mLyRemove;
        @Bind(R.id.tv_message)
        TextView mTvMessage;
        @Bind(R.id.tv_time)
        TextView mTvTime;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }
}
