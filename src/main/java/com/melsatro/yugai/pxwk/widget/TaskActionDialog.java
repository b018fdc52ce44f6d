/*
 * Shows a bottom dialog of actions for one task: preview the contract, preview the invoice, open
 * order details, or just close. Each action view dismisses the dialog and then calls the matching
 * ActionListener method. The task's invoice flag, state and contract type decide which entries
 * appear and how the contract entry reads; they are read once, in bindListeners. showDialog
 * returns the dialog so the caller can fill in the rate later with setRate. The activity stays
 * dimmed to 0.6 alpha until the dialog is dismissed.
 */
package com.melsatro.yugai.pxwk.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melsatro.yugai.pxwk.R;
import com.melsatro.yugai.pxwk.entity.Task;
import com.melsatro.yugai.pxwk.util.ScreenUtils;

/**
 * 任务界面 —— dialog
 */

public class TaskActionDialog extends Dialog {

    private Activity activity;
    private Task task;

    public TaskActionDialog(Context context) {
        super(context);
    }

    public TaskActionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected TaskActionDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Only this constructor inflates the layout and binds the views. The listener must be
     * non-null, since each action calls it without a check.
     */
    protected TaskActionDialog(Activity activity, Task task, ActionListener listener) {
        super(activity, R.style.payWay_dialog);

        this.activity = activity;
        this.task = task;
        // Features must be requested before setContentView below.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ff000000")));
        getWindow().setWindowAnimations(R.style.AnimBottom);

        View mView = getLayoutInflater().inflate(R.layout.popu_fapiao_msg, null);
        WindowManager mWManager = activity.getWindowManager();
        int screenWidth = mWManager.getDefaultDisplay().getWidth();
        super.setContentView(mView, new ViewGroup.LayoutParams(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT));

        bindListeners(mView, listener);
    }

    /**
     * Bound in bindListeners, so setRate works only on dialogs made by the (Activity, Task,
     * ActionListener) constructor.
     */
    private TextView rateView;
    private void bindListeners(View view, final ActionListener listener) {
        TextView confirm = (TextView) view.findViewById(R.id.tv_confirm);
        TextView contractView = (TextView) view.findViewById(R.id.tv_preview_contract);
        TextView invoiceView = (TextView) view.findViewById(R.id.tv_preview_invoice);
        TextView orderDetailView = (TextView) view.findViewById(R.id.tv_order_details);
         rateView = (TextView) view.findViewById(R.id.tv_rate);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        contractView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                listener.onContractPreview(view);
            }
        });

        invoiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                listener.onInvoicePreview(view);
            }
        });

        orderDetailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onOrderDetailsClick(v);
            }
        });

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ScreenUtils.getInstance().setActivityAlpha(activity, 1f);
            }
        });

        ScreenUtils.getInstance().setActivityAlpha(activity, 0.6f);

        // Order details start hidden in both branches. With no invoice (flag 0) they stay hidden
        // whatever the task's state.
        if(task.getIsInvoice() == 0){//无需发票
            orderDetailView.setVisibility(View.GONE);
        }else{//需要发票
            orderDetailView.setVisibility(View.GONE);
            // only tasks in state 14 or 15 show the order details entry
            switch (task.getState()){
                case 14:
                case 15:
                    orderDetailView.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }

        }

        // Type 0 is only logged and type 1 keeps the layout's defaults; only type 2 changes the
        // contract entry.
        if(task.getContractType() == 0){
            com.orhanobut.logger.Logger.d("mTask.getContractType() = "+task.getContractType());
        }else if(task.getContractType() == 1){
        }else if(task.getContractType() == 2){//雇主选择私人定制合同
            contractView.setText("雇主选择私人定制合同，请于雇主联系索取合同。");
            contractView.setTextColor(activity.getResources().getColor(R.color.tv_51_51_51));
            // Comes after setOnClickListener above, which makes the view clickable again; in the
            // other order the entry would stay clickable. The listener stays attached.
            contractView.setClickable(false);
        }
    }


    /**
     * Can be called after showDialog returns.
     */
    public void setRate(String rate){
        rateView.setText(rate);
    }

    public static interface ActionListener {

        void onContractPreview(View view);

        void onInvoicePreview(View view);

        void onOrderDetailsClick(View view);
    }

    /**
     * Returns the shown dialog so callers can keep it, for example to call setRate.
     */
    public static TaskActionDialog showDialog(Activity ac, Task task, ActionListener listener) {
        TaskActionDialog dialog = new TaskActionDialog(ac, task, listener);
        dialog.show();
        return dialog;
    }

}
