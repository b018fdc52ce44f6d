/*
 * Shows a grid of upload slots fed by two sources: the attachment names come first, then the local
 * photo paths, and a last slot opens the photo picker until the combined count reaches max_size.
 * Tapping an attachment passes its name to Utils.openFile. Tapping a photo opens the pager with
 * deletion enabled, and tapping the add slot starts the picker. Both launches go through the host
 * activity with request codes 1 (picker) and 2 (pager), so that activity's result handling has to
 * update photoPaths and refresh this adapter.
 */
package com.melsatro.yugai.pxwk.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melsatro.yugai.pxwk.R;
import com.melsatro.yugai.pxwk.util.Utils;

import java.io.File;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPagerActivity;
import me.iwf.photopicker.utils.PhotoPickerIntent;

public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Typed as an Activity rather than a plain Context because both launches call
     * startActivityForResult on it.
     */
    Activity mContext;
    private int max_size;

    private ArrayList<String> photoPaths = new ArrayList<>();
    private String[] attachments;

    public PhotoAdapter(Activity mContext, ArrayList<String> photoPaths, String[] attachments, int max_size) {
        this.mContext = mContext;
        // Keeps the caller's own list, not a copy, so the host can change paths after picker or
        // pager results and then notify this adapter; the pager intent also receives this list.
        this.photoPaths = photoPaths;
        this.max_size = max_size;
        this.attachments = attachments;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(mContext).inflate(R.layout.item_photo, null, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The last position is always the add slot, because getItemCount counts one item beyond
        // the attachments and photos.
        if (position == getItemCount() - 1) {
            // no add button once the maximum is reached: what a recycled holder showed is cleared
            if (position == max_size) {
                // Example: max_size 9 with 3 attachments and 6 photos gives 10 items, so position
                // 9 equals max_size and the slot stays empty.
                Glide.clear(((VH) holder).ivPhoto);
                ((VH) holder).ivPhoto.setImageDrawable(null);
                ((VH) holder).ivPhoto.setOnClickListener(null);
                return;
            }
            Glide.with(mContext)
                    .load(R.mipmap.pxwk_upimg_default)
                    .into(((VH) holder).ivPhoto);
            ((VH) holder).ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPhoto();
                }
            });
        }else if (position >= attachments.length){
            // Photos follow the attachments, so the photo index is the position minus the
            // attachment count: with 2 attachments, position 3 shows photoPaths[1].
            File file = new File(photoPaths.get(position-attachments.length));
            Uri imageUri = Uri.fromFile(file);

            Glide.with(mContext)
                    .load(imageUri)
                    .centerCrop()
                    .thumbnail(0.1f)
                    .placeholder(R.drawable.ic_photo_black_48dp)
                    .error(R.drawable.ic_broken_image_black_48dp)
                    .into(((VH) holder).ivPhoto);

            ((VH) holder).ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, PhotoPagerActivity.class);
                    // The pager gets the photo index, not the adapter position. The listener
                    // captures the position from bind time, so the adapter must be rebound after
                    // either list changes.
                    intent.putExtra("current_item", position-attachments.length);
                    intent.putExtra("photos", photoPaths);
                    intent.putExtra("show_delete", true);
                    mContext.startActivityForResult(intent, 2);
                }
            });
        }else{
            // The type is the text after the last dot, lowercased, so report.PDF maps to pdf; a
            // name with no dot is compared whole.
            String type = attachments[position].substring(attachments[position].lastIndexOf(".") + 1, attachments[position].length()).toLowerCase();
            if (type.equals("jpg") || type.equals("jpeg") || type.equals("png")) {
                Glide.with(mContext).load(R.mipmap.pxwk_attachment_image).into(((VH) holder).ivPhoto);
            } else if (type.equals("xls") || type.equals("xlsx")) {
                Glide.with(mContext).load(R.mipmap.pxwk_attachment_xls).into(((VH) holder).ivPhoto);
            } else if (type.equals("ppt") || type.equals("pptx")) {
                Glide.with(mContext).load(R.mipmap.pxwk_attachment_ppt).into(((VH) holder).ivPhoto);
            } else if (type.equals("mp3") || type.equals("mid") || type.equals("xmf") || type.equals("ogg") || type.equals("wav") || type.equals("3gp") || type.equals("mp4")) {
                // Audio extensions, 3gp and mp4 all share the video icon.
                Glide.with(mContext).load(R.mipmap.pxwk_attachment_video).into(((VH) holder).ivPhoto);
            } else if (type.equals("pdf") || type.equals("pdfx")) {
                Glide.with(mContext).load(R.mipmap.pxwk_attachment_pdf).into(((VH) holder).ivPhoto);
            } else if (type.equals("doc") || type.equals("docx")) {
                Glide.with(mContext).load(R.mipmap.pxwk_attachment_word).into(((VH) holder).ivPhoto);
            } else if (type.equals("txt")) {
                Glide.with(mContext).load(R.mipmap.pxwk_attachment_txt).into(((VH) holder).ivPhoto);
            } else if (type.equals("zip") || type.equals("rar")) {
                Glide.with(mContext).load(R.mipmap.pxwk_attachment_zip).into(((VH) holder).ivPhoto);
            } else {
                Glide.with(mContext).load(R.mipmap.pxwk_attachment_unknown).into(((VH) holder).ivPhoto);
            }
            ((VH) holder).ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The attachment name is passed exactly as given, with no photo offset, since
                    // attachments occupy the leading positions.
                    Utils.openFile(mContext,attachments[position]);
                }
            });
        }
    }

    /**
     * Holds the item image; the v_selected view is hidden once at creation and nothing here shows
     * it again.
     */
    public static class VH extends RecyclerView.ViewHolder {

        private View vSelected;
        private ImageView ivPhoto;

        public VH(View itemView) {
            super(itemView);

            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            vSelected = itemView.findViewById(R.id.v_selected);
            vSelected.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        // The extra item is the add slot, which stays present even when both lists are empty: then
        // the grid holds just position 0.
        return photoPaths.size() + attachments.length+ 1;
    }

    public void selectPhoto() {
        PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
        intent.setShowCamera(true);
        intent.setShowGif(false);
        // Limits the picker to the remaining slots: max_size 9 with 2 attachments and 3 photos
        // lets the user pick 4.
        intent.setPhotoCount(max_size - photoPaths.size() - attachments.length);
        mContext.startActivityForResult(intent, 1);
    }

}
