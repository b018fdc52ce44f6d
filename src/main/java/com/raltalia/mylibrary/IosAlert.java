/*
 * The CustomDialog is created with the alert, before any content is known. The Builder only
 * gathers settings, and build calls setUp on that dialog. A message becomes a padded, centred
 * TextView when no custom view is given. The positive button accepts either of two listener kinds,
 * both called after the dialog closes.
 */
package com.raltalia.mylibrary;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * An iOS-style alert: a message or the caller's view above a negative and a positive button.
 * Created only through its Builder; show() returns the alert so it can be kept and dismissed.
 */
public class IosAlert {

    private CustomDialog dialog;

    private IosAlert(Context context) {
        dialog = new CustomDialog(context);
    }

    public IosAlert show() {
        dialog.show();
        return this;
    }

    public void dismiss() {
        // Guarded, so dismissing an alert that was never shown or is already closed does nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static class Builder {

        private IosAlert alert;
        private View view;
        private String message, positive, negative;
        /**
         * Only the three-argument setPositiveButton changes this; the two-argument form keeps the
         * default.
         */
        private int positiveColor = SheetStyle.DEFAULT.itemColor();
        private SheetCallbacks.OnSheetClickListener<IosAlert> clickListener;
        private SheetCallbacks.OnSheetAltClickListener<IosAlert> altClickListener;

        /**
         * One alert per Builder; calling build again reruns setUp on the same dialog and replaces
         * its content.
         */
        public Builder(Context context) {
            alert = new IosAlert(context);
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, SheetCallbacks.OnSheetClickListener<IosAlert> listener) {
            this.positive = text;
            this.clickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, int color, SheetCallbacks.OnSheetAltClickListener<IosAlert> listener) {
            this.positive = text;
            this.positiveColor = color;
            this.altClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text) {
            this.negative = text;
            return this;
        }

        public IosAlert build() {
            View content = view;
            // A custom view takes precedence and the message is then ignored; with neither set,
            // the dialog shows only the buttons.
            if (content == null && message != null) {
                Context context = alert.dialog.getContext();
                // 20 dp of padding, e.g. 60 px at density 3.
                int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
                TextView text = new TextView(context);
                text.setText(message);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                text.setTextColor(0xFF333333);
                text.setGravity(Gravity.CENTER);
                text.setPadding(pad, pad, pad, pad);
                content = text;
            }
            alert.dialog.setUp(content, positive, positiveColor, new Runnable() {
                @Override
                public void run() {
                    // The two setPositiveButton overloads don't clear each other's listener, so if
                    // both were used, both run, the plain one first.
                    if (clickListener != null) {
                        clickListener.onClick(alert);
                    }
                    if (altClickListener != null) {
                        altClickListener.onClick(alert);
                    }
                }
            }, negative);
            return alert;
        }
    }
}
