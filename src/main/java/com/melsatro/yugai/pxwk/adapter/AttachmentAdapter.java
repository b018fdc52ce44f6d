/*
 * Fills a RecyclerView with one icon per entry of the supplied array. Each row's icon is chosen
 * from the entry's file extension, and tapping the icon passes that same entry to Utils.openFile.
 * The array is stored by reference, so its length fixes the item count and each index maps to one
 * row. The constructor also logs every entry at info level.
 */
package com.melsatro.yugai.pxwk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melsatro.yugai.pxwk.R;
import com.melsatro.yugai.pxwk.util.Utils;

public class AttachmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    Context context;
    /**
     * Attachment names or paths, stored as passed. Each one both picks the icon and is the
     * argument to Utils.openFile.
     */
    String[] attachments;

    public AttachmentAdapter(Context context, String[] attachments) {
        this.context = context;
        this.attachments = attachments;
        for (int i = 0; i < attachments.length; i++) {
            Log.i("TAG", "AttachmentAdapter: "+attachments[i]);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AttachmentHolder(LayoutInflater.from(context).inflate(R.layout.item_attachment,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ImageView imageView = ((AttachmentHolder) holder).imageView;
        // file extension, used to pick the icon
        String suffix=attachments[position].substring(attachments[position].lastIndexOf(".")+1,attachments[position].length()).toLowerCase();
        // The suffix is whatever follows the last dot, lowercased; for example "Report.XLSX" gives
        // "xlsx" and the xls icon. A name with no dot makes lastIndexOf return -1, so the whole
        // lowercased name becomes the suffix and normally falls through to the unknown icon.
        if (suffix.equals("jpg")||suffix.equals("jpeg")||suffix.equals("png")){
            imageView.setBackgroundResource(R.mipmap.pxwk_attachment_image);
        }else if (suffix.equals("xls")||suffix.equals("xlsx")){
            imageView.setBackgroundResource(R.mipmap.pxwk_attachment_xls);
        }else if (suffix.equals("ppt")||suffix.equals("pptx")){
            imageView.setBackgroundResource(R.mipmap.pxwk_attachment_ppt);
        }else if (suffix.equals("mp3")||suffix.equals("mid")||suffix.equals("xmf")||suffix.equals("ogg")||suffix.equals("wav")||suffix.equals("3gp")||suffix.equals("mp4")){
            // These audio and video extensions all share the video icon. Matching is exact on the
            // lowercased suffix, so any extension not listed in the chain gets the unknown icon.
            imageView.setBackgroundResource(R.mipmap.pxwk_attachment_video);
        }else if (suffix.equals("pdf")||suffix.equals("pdfx")){
            imageView.setBackgroundResource(R.mipmap.pxwk_attachment_pdf);
        }else if (suffix.equals("doc")||suffix.equals("docx")){
            imageView.setBackgroundResource(R.mipmap.pxwk_attachment_word);
        }else if (suffix.equals("txt")){
            imageView.setBackgroundResource(R.mipmap.pxwk_attachment_txt);
        }else if (suffix.equals("zip")||suffix.equals("rar")){
            imageView.setBackgroundResource(R.mipmap.pxwk_attachment_zip);
        }else{
            imageView.setBackgroundResource(R.mipmap.pxwk_attachment_unknown);
        }

        // A new listener is set on every bind and replaces the holder's previous one. It opens the
        // entry at the position captured when this row was bound.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.openFile(context,attachments[position]);
            }
        });
    }

    @Override
    public int getItemCount() {
        return attachments.length;
    }

    public static class AttachmentHolder extends RecyclerView.ViewHolder{
        ImageView imageView;

        public AttachmentHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image);
        }
    }
}
