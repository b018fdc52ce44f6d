/*
 * Backs a grid of upload thumbnails with three kinds of cells: attachments first, then picked
 * photos, then one trailing add slot. Every bind reads photoPaths and attachments directly, so
 * positions map by offset: attachment i sits at position i, and photo j sits at attachments.length
 * + j. Tapping the add slot or a photo starts the picker (request code 1) or the pager (request
 * code 2) through the hosting activity, whose results return to that activity. Long-pressing an
 * attachment reports its index through OnDeleteListener, and refresh or notifyPhotosChanged must
 * follow any change to the data so every cell is rebound.
 */
package com.melsatro.yugai.pxwk.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melsatro.yugai.pxwk.BaseActivity;
import com.melsatro.yugai.pxwk.R;
import com.melsatro.yugai.pxwk.util.Utils;

import java.io.File;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPagerActivity;
import me.iwf.photopicker.utils.PhotoPickerIntent;

public class PhotoAttachmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Local file paths of picked photos. The constructor replaces this list with the caller's, so
     * both hold one list object and the caller's edits show after a refresh.
     */
    private ArrayList<String> photoPaths = new ArrayList<>();

    BaseActivity activity;

    /**
     * Cap on attachments plus photos combined. It decides whether the add slot is live and how
     * many more photos the picker may return.
     */
    private int maxCount;

    /**
     * Attachment strings shown before the photos. Only the text after the last dot picks the icon,
     * while the full string is passed to Utils.openFile.
     */
    private String[] attachments;

    /**
     * Optional; while it is null, confirming the delete dialog only dismisses it.
     */
    private OnDeleteListener listener;

    public PhotoAttachmentAdapter(BaseActivity activity, ArrayList<String> photoPaths,
                                  String[] attachments, int maxCount) {
        this.activity = activity;
        this.photoPaths = photoPaths;
        this.maxCount = maxCount;
        this.attachments = attachments;
    }

    public void setListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(LayoutInflater.from(activity)
                .inflate(R.layout.item_photo, null, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The last position is always the add slot, and every earlier position is an attachment or
        // a photo.
        if (position == getItemCount() - 1) {
            // When attachments plus photos already equal maxCount, this slot gets no image or
            // click handler, and what a recycled holder showed is cleared. For example, maxCount 9
            // with 4 attachments and 5 photos puts the slot at position 9.
            if (position != maxCount) {
                // Shows the add artwork; tapping it opens the picker limited to the remaining
                // capacity.
                Glide.with(activity)
                        .load(R.mipmap.pxwk_upimg_default)
                        .into(((PhotoViewHolder) holder).imageView);

                ((PhotoViewHolder) holder).imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openPhotoPicker();
                    }
                });
            } else {
                Glide.clear(((PhotoViewHolder) holder).imageView);
                ((PhotoViewHolder) holder).imageView.setImageDrawable(null);
                ((PhotoViewHolder) holder).imageView.setOnClickListener(null);
            }
            ((PhotoViewHolder) holder).imageView.setOnLongClickListener(null);
        } else {
            // Positions from attachments.length up to the add slot are photos. For example, with 2
            // attachments, position 3 shows photoPaths.get(1). Each branch sets or clears the
            // long-click listener because a recycled holder may still carry an attachment's delete
            // handler.
            if (position >= attachments.length) {
                // Photos are local files, so Glide loads them by file URI. It shows a tenth-size
                // thumbnail first and uses fallback icons while loading or on error.
                Uri uri = Uri.fromFile(new File(photoPaths.get(position - attachments.length)));
                Glide.with(activity)
                        .load(uri)
                        .centerCrop()
                        .thumbnail(0.1f)
                        .placeholder(R.drawable.ic_photo_black_48dp)
                        .error(R.drawable.ic_broken_image_black_48dp)
                        .into(((PhotoViewHolder) holder).imageView);
                ((PhotoViewHolder) holder).imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The pager opens at this photo's index within photoPaths, not at the
                        // adapter position, and receives the whole list with deletion enabled. The
                        // position is captured at bind time, so the adapter must be rebound after
                        // the list changes.
                        Intent intent = new Intent(activity, PhotoPagerActivity.class);
                        intent.putExtra("current_item",
                                position - attachments.length);


                        intent.putExtra("photos", photoPaths);
                        intent.putExtra("show_delete", true);
                        activity.startActivityForResult(intent, 2);
                    }
                });
                ((PhotoViewHolder) holder).imageView.setOnLongClickListener(null);
            } else {
                // The suffix is the text after the last dot, lowercased; for example, "Plan.DOCX"
                // gives "docx". With no dot, lastIndexOf returns -1 and the whole string becomes
                // the suffix, so such a name matches only if it equals a listed suffix.
                String suffix = attachments[position].substring(attachments[position].lastIndexOf(".") + 1,
                        attachments[position].length()).toLowerCase();
                if (suffix.equals("jpg") || suffix.equals("jpeg")||suffix.equals("png")) {// 图片类型
                    Glide.with(activity)
                            .load(R.mipmap.pxwk_attachment_image)
                            .into(((PhotoViewHolder) holder).imageView);
                } else if (suffix.equals("xls") || suffix.equals("xlsx")) {// excel
                    Glide.with(activity)
                            .load(R.mipmap.pxwk_attachment_xls)
                            .into(((PhotoViewHolder) holder).imageView);
                } else if (suffix.equals("ppt") || suffix.equals("pptx")) {// ppt
                    Glide.with(activity)
                            .load(R.mipmap.pxwk_attachment_ppt)
                            .into(((PhotoViewHolder) holder).imageView);
                } else if (suffix.equals("mp3") || suffix.equals("mid") || suffix.equals("xmf") ||
                        suffix.equals("ogg") || suffix.equals("wav") || suffix.equals("3gp") || suffix.equals("mp4")) {// 视频类型
                    Glide.with(activity)
                            .load(R.mipmap.pxwk_attachment_video)
                            .into(((PhotoViewHolder) holder).imageView);
                } else if (suffix.equals("pdf") || suffix.equals("pdfx")) {// pdf
                    Glide.with(activity)
                            .load(R.mipmap.pxwk_attachment_pdf)
                            .into(((PhotoViewHolder) holder).imageView);
                } else if (suffix.equals("doc") || suffix.equals("docx")) {// word
                    Glide.with(activity)
                            .load(R.mipmap.pxwk_attachment_word)
                            .into(((PhotoViewHolder) holder).imageView);
                } else if (suffix.equals("txt")) {// txt
                    Glide.with(activity)
                            .load(R.mipmap.pxwk_attachment_txt)
                            .into(((PhotoViewHolder) holder).imageView);
                } else if (suffix.equals("zip") || suffix.equals("rar")) {// zip
                    Glide.with(activity)
                            .load(R.mipmap.pxwk_attachment_zip)
                            .into(((PhotoViewHolder) holder).imageView);
                } else {// 未知类型
                    Glide.with(activity)
                            .load(R.mipmap.pxwk_attachment_unknown)
                            .into(((PhotoViewHolder) holder).imageView);
                }
                ((PhotoViewHolder) holder).imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the file using the full attachment string, not the suffix.
                        Utils.openFile(activity, attachments[position]);
                    }
                });
                ((PhotoViewHolder) holder).imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // A long press asks for confirmation first. The positive button reports
                        // the attachment index, which equals the adapter position because
                        // attachments come first.
                        new AlertDialog.Builder(activity)
                                .setTitle("删除")
                                .setMessage("是否删除该附件?")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (listener != null) listener.onDelete(position);
                                dialog.dismiss();
                            }
                        }).create().show();
                        // Returning true consumes the long press, so the tap handler that opens
                        // the file does not also run.
                        return true;
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // One cell for each attachment and photo, plus the add slot. An empty adapter still shows
        // one cell, and 2 attachments with 3 photos give 6 cells.
        return photoPaths.size() + attachments.length + 1;
    }

    /**
     * Both refresh methods rebind every cell. A full rebind is needed because the add slot's state
     * and each cell's captured position depend on the counts.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    public void notifyPhotosChanged() {
        notifyDataSetChanged();
    }

    public void openPhotoPicker() {
        PhotoPickerIntent intent = new PhotoPickerIntent(activity);
        intent.setShowCamera(true);
        intent.setShowGif(false);
        // Offers only the remaining capacity; for example, maxCount 9 with 4 photos and 2
        // attachments allows 3 more. Request code 1 separates the picker's result from the pager's
        // code 2.
        intent.setPhotoCount(maxCount - photoPaths.size() - attachments.length);
        activity.startActivityForResult(intent, 1);
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private View selectedView;

        public PhotoViewHolder(View v) {
            super(v);
            imageView = (ImageView) v.findViewById(R.id.iv_photo);
            selectedView = v.findViewById(R.id.v_selected);
            // The layout's selection overlay is hidden once at creation, since these cells have no
            // selection state.
            selectedView.setVisibility(View.GONE);
        }
    }

}
