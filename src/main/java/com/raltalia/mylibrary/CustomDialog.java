/*
 * Builds the whole dialog in code. setUp stacks an optional content view over a row of equally
 * wide text buttons and installs the result as the content. The Builder collects a view, button
 * texts and a positive listener, and wraps the listener in a Runnable that is handed the dialog.
 * IosAlert reuses setUp with its own colour and listeners, and each setUp call builds a fresh
 * content tree.
 */
package com.raltalia.mylibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A centred dialog: the caller's view above a row of buttons (negative, then positive). Every
 * button closes the dialog; the positive one then runs its action.
 */
public class CustomDialog extends Dialog {

    /**
     * Package-private, so outside this package a dialog comes only from a Builder or from
     * IosAlert.
     */
    CustomDialog(Context context) {
        super(context);
        // Requested in the constructor because window features must be set before any content view
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Builds the content. Also used by IosAlert, which shows its parts through a CustomDialog.
     */
    void setUp(View content, String positive, int positiveColor, final Runnable onPositive, String negative) {
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(10 * density);
        root.setBackground(background);
        // At least three quarters of the screen width, e.g. 810 px on a 1080 px screen; wider
        // content can stretch it further.
        root.setMinimumWidth((int) (context.getResources().getDisplayMetrics().widthPixels * 0.75f));
        if (content != null) {
            root.addView(content);
        }
        LinearLayout buttons = new LinearLayout(context);
        // The negative button always takes the default cancel colour and passes a null action.
        if (negative != null) {
            buttons.addView(button(negative, SheetStyle.DEFAULT.cancelColor(), null, density));
        }
        // With both texts null the button row is empty, and the dialog can only be cancelled.
        if (positive != null) {
            buttons.addView(button(positive, positiveColor, onPositive, density));
        }
        root.addView(buttons);
        setContentView(root);
        // A transparent window background lets the rounded corners of root show through.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private TextView button(String text, int color, final Runnable action, float density) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, (int) (12 * density), 0, (int) (12 * density));
        // Width 0 with weight 1 splits the row evenly: two buttons get half each, and a single
        // button fills it.
        button.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The Runnables built by Builder and IosAlert are never null, so this check
                // matters only for the negative button.
                if (action != null) {
                    action.run();
                }
            }
        });
        return button;
    }

    public static class Builder {

        private Context context;
        private View view;
        private String positive, negative;
        private SheetCallbacks.OnSheetAltClickListener<CustomDialog> positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setPositiveButton(String text, SheetCallbacks.OnSheetAltClickListener<CustomDialog> listener) {
            this.positive = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text) {
            this.negative = text;
            return this;
        }

        public CustomDialog create() {
            // Each create makes a new dialog, so one Builder can produce several.
            final CustomDialog dialog = new CustomDialog(context);
            // The positive colour is always the default item colour here. positiveListener is read
            // when the button is pressed, not when create runs.
            dialog.setUp(view, positive, SheetStyle.DEFAULT.itemColor(), new Runnable() {
                @Override
                public void run() {
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog);
                    }
                }
            }, negative);
            return dialog;
        }
    }
}
