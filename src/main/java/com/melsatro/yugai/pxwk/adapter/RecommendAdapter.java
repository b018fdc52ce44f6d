/*
 * Lists recommended facilitators for one demand, showing each one's nickname and head image. The
 * chat button opens ChatActivity for that facilitator. The employ button opens a confirmation
 * dialog, and confirming sends an invite request; the server message from either outcome is shown
 * as a toast. The context is cast to Activity for the dialog, so the adapter must be created with
 * an Activity.
 */
package com.melsatro.yugai.pxwk.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.melsatro.yugai.pxwk.ChatActivity;
import com.melsatro.yugai.pxwk.R;
import com.melsatro.yugai.pxwk.entity.Facilitator;
import com.melsatro.yugai.pxwk.http.RequestCallback;
import com.melsatro.yugai.pxwk.util.ApiConfig;
import com.melsatro.yugai.pxwk.util.App;
import com.melsatro.yugai.pxwk.util.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONObject;

public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<Facilitator> facilitators;
    /**
     * Identifies the demand the invitation is for; it is sent unchanged as demand_id with every
     * invite.
     */
    String demandId;

    public RecommendAdapter(Context context, List<Facilitator> facilitators,String demandId) {
        this.context = context;
        this.facilitators = facilitators;
        this.demandId=demandId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.item_recommend, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        VH viewHolder = (VH) holder;
        final Facilitator facilitator = facilitators.get(i);
        viewHolder.mTvName.setText(facilitator.getNickName());
        // Glide.with(context) ties the asynchronous head-image load to the context's lifecycle.
        Glide.with(context).load(facilitator.getHeadImg()).into(viewHolder.mTvHead);
        viewHolder.mBtChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The user id is turned into a String with +"" before it goes into the Intent, so
                // the receiving activity gets a string extra.
                context.startActivity(new Intent(context,ChatActivity.class)
                .putExtra("userId",facilitator.getUserId()+"").putExtra("userName",facilitator.getNickName())
                .putExtra("userImage",facilitator.getHeadImg()));
            }
        });
        viewHolder.mBtEmploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A context that is not an Activity makes this cast throw ClassCastException. The
                // dialog layout and its confirm and cancel ids are passed last. Only confirm has a
                // case, so cancel sends nothing.
                Utils.showDialog((Activity) context, 300, new Utils.OnDialog() {
                    @Override
                    public void onDialogSelect(@IdRes int id) {
                        switch (id){
                            case R.id.confirm:
                                // The strings after the callback go in name, value order.
                                // employer_name is the logged-in user's nickname from App,
                                // facilitator_uid is the facilitator's id as a string, and
                                // demand_id is this adapter's demand.
                                Utils.JavaHttp(ApiConfig.Url("employer/inviteFacilitator"),new RequestCallback() {
                                    @Override
                                    public void onSuccee(String msg, JSONObject obj) {
                                        Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onAbnorma(int code, final String msg) {
                                        Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
                                    }
                                },true,"employer_name", App.getInstance().getUserBean().getNckname()
                                        ,"facilitator_uid",facilitator.getUserId()+
                                        "","demand_id",demandId);
                                break;
                        }
                    }
                }, R.layout.dialog_employer, R.id.confirm,R.id.cancel);
            }
        });
    }

    @Override
    public int getItemCount() {
        return facilitators.size();
    }

    /**
     * Fields are filled by ButterKnife.bind through RecommendAdapter$VH$$ViewBinder. mTvHead holds
     * the CircleImageView that receives the head image.
     */
    public static class VH extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_head)
        CircleImageView mTvHead;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.bt_employ)
        Button mBtEmploy;
        @Bind(R.id.bt_chat)
        Button mBtChat;

        public VH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
