/*
 * Shows a numbered list of payment options in a dialog that slides in from the bottom, with one
 * confirm view that closes it. showDialog builds it through the (Activity, String[]) constructor.
 * That is the only constructor that sets up the window, inflates the layout and fills the list;
 * the others just pass their arguments to Dialog. While the dialog is open the activity is dimmed
 * to 0.6 alpha, and both the confirm click and the dismiss listener set it back to 1.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsatro.yugai.pxwk.R;
import com.melsatro.yugai.pxwk.util.PixelUtils;
import com.melsatro.yugai.pxwk.util.ScreenUtils;

/**
 * 付款方式
 */

public class PayWayDialog extends Dialog {

    private Activity activity;

    public PayWayDialog(Context context) {
        super(context);
    }

    public PayWayDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected PayWayDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    protected PayWayDialog(Activity activity, String[] payWay) {
        super(activity, R.style.payWay_dialog);

        this.activity = activity;
        // Window features must be requested before any content is set, so this runs before
        // setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ff000000")));
        getWindow().setWindowAnimations(R.style.AnimBottom);

        View mView = getLayoutInflater().inflate(R.layout.popu_pay_way, null);
        WindowManager mWManager = this.activity.getWindowManager();
        // Makes the content as wide as the default display, in pixels.
        int screenWidth = mWManager.getDefaultDisplay().getWidth();
        super.setContentView(mView, new ViewGroup.LayoutParams(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT));

        populateOptions(mView, payWay);
    }

    public static void showDialog(Activity activity, String[] options) {
        PayWayDialog dialog = new PayWayDialog(activity, options);
        dialog.show();
    }

    private void populateOptions(View mView, String[] payWay) {
        TextView iknow = (TextView) mView.findViewById(R.id.tv_confirm);
        LinearLayout wayList = (LinearLayout) mView.findViewById(R.id.ll_pay_way_list);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // One params object is shared by every row, giving each a 15dp left margin and bottom
        // margin.
        params.setMargins(PixelUtils.dp2px(15f), 0, 0, PixelUtils.dp2px(15f));

        for (int i = 0; i < payWay.length; i++) {
            TextView tView = new TextView(activity);
            tView.setLayoutParams(params);
            tView.setTextColor(activity.getResources().getColor(R.color.tv_51_51_51));
            // Rows are numbered from 1, so options {A, B} show as 1、A and 2、B. An empty array
            // leaves the list blank.
            tView.setText((i + 1) + "、" + payWay[i]);
            wayList.addView(tView);
        }

        iknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                ScreenUtils.getInstance().setActivityAlpha(activity, 1f);
            }
        });

        // Covers closes that skip the confirm view, such as a touch outside the dialog, so the dim
        // is removed then too.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dismiss();
                ScreenUtils.getInstance().setActivityAlpha(activity, 1f);
            }
        });

        // The dim is applied while the dialog is being built, before show() is called.
        ScreenUtils.getInstance().setActivityAlpha(activity, 0.6f);
        setCanceledOnTouchOutside(true);
    }

}
