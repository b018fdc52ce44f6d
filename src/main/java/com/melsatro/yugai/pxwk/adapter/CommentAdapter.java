/*
 * Shows a task's comments with their content, a floor number, a date, and the author's name and
 * head image. Authors are not looked up per comment. Instead, the Task given to the constructor
 * supplies the name and image of its facilitator and its employer, and each comment's user id is
 * matched against those two.
 */
package com.melsatro.yugai.pxwk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.melsatro.yugai.pxwk.R;
import com.melsatro.yugai.pxwk.entity.Comment;
import com.melsatro.yugai.pxwk.entity.Task;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<Comment> comments;
    /**
     * Supplies the participant ids, names and head images used to label each comment.
     */
    Task task;

    public CommentAdapter(Context context, List<Comment> comments, Task task) {
        this.context = context;
        this.comments = comments;
        this.task = task;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Comment comment = comments.get(position);
        // The cast holds because onCreateViewHolder only creates VH.
        VH vh = (VH) holder;

        vh.mTvContent.setText(comment.getContent());
        // Floors count from the top, starting at one: position 0 shows "1楼".
        vh.mTvFloor.setText((position+1) + "楼");
        // createTime is epoch milliseconds, shown like the main comments' dates.
        vh.mTvTime.setText(new SimpleDateFormat("yyyy/MM/dd").format(new Date(comment.getCreateTime())));

        // Comparing intValue() compares the numbers, not Integer identity. If both ids match, the
        // facilitator branch wins, and a user matching neither leaves the name and image as the
        // holder last had them.
        if (comment.getUserId().intValue() == task.getFacilitatorUid().intValue()) {
            Glide.with(context).load(task.getFacilitatorHeadImg()).into(vh.mIvHead);
            vh.mTvName.setText(task.getFacilitatorName());
        }else if (comment.getUserId().intValue() == task.getEmployerUid().intValue()) {
            Glide.with(context).load(task.getEmployerHeadImg()).into(vh.mIvHead);
            vh.mTvName.setText(task.getEmployerName());
        }

    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    public static class VH extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_head) CircleImageView mIvHead;
        @Bind(R.id.tv_name) TextView mTvName;
        @Bind(R.id.tv_time) TextView mTvTime;
        @Bind(R.id.tv_floor) TextView mTvFloor;
        @Bind(R.id.tv_content) TextView mTvContent;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
