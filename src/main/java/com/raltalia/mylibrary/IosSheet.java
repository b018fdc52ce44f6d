/*
 * Builds and shows a bottom-anchored dialog with an optional title, a list of text items each with
 * its own color, and a cancel row. IosSheetBuilder is the only way to create one: it collects
 * items and colors in parallel lists and writes title, cancel and listener settings into the
 * sheet. build then hands over the lists and applies the title. show creates the list adapter on
 * its first call, stretches the content to the screen width and pins the window to the bottom. An
 * item click goes to the item listener and then, unless disabled, dismisses the dialog, and each
 * dismissal goes to the dismiss listener.
 */
package com.raltalia.mylibrary;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class IosSheet implements DialogInterface.OnDismissListener,
        AdapterView.OnItemClickListener {

    private static final String TAG = "IOSSheet";

    private Context context;
    private AppCompatDialog dialog;
    private TextView titleView, cancelView;
    private ListView listView;
    private View contentView;

    private List<String> items;
    private List<Integer> itemColors;

    private String title;
    private int titleColor;

    private boolean hasTitle;

    private String cancelText;
    private int cancelColor;

    /**
     * True by default; when false, item clicks leave the sheet open.
     */
    private boolean dismissOnItemClick = true;

    private SheetAdapter adapter;

    private OnSheetItemClickListener itemClickListener;
    private OnSheetDismissListener dismissListener;

    /**
     * Private, so sheets come only from IosSheetBuilder. The dialog is registered for dismissal
     * here, and the cancel row closes the sheet through dismiss, which also reaches the dismiss
     * listener.
     */
    private IosSheet(Context context) {
        this.context = context;
        this.dialog = new AppCompatDialog(context, R.style.SheetStyle);
        this.dialog.setOnDismissListener(this);

        LinearLayout rootView = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.layout_ios_sheet, null);
        titleView = (TextView) rootView.findViewById(R.id.title);
        listView = (ListView) rootView.findViewById(R.id.sheetList);
        listView.setOnItemClickListener(this);
        cancelView = (TextView) rootView.findViewById(R.id.cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.contentView = rootView;
    }

    /**
     * Runs only from build, so a title set after build is not applied. A null or empty title hides
     * the title view and clears hasTitle, which show passes to the adapter.
     */
    private void updateTitle() {
        if (title == null || title.isEmpty()) {
            titleView.setVisibility(View.GONE);
            hasTitle = false;
        } else {
            titleView.setText(title);
            titleView.setTextColor(titleColor);
            hasTitle = true;
        }
    }

    /**
     * Called directly by setCancelText, so the cancel row updates immediately, even after build.
     */
    private void updateCancel() {
        cancelView.setText(cancelText);
        cancelView.setTextColor(cancelColor);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissListener != null) {
            dismissListener.onSheetDismiss(this);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (itemClickListener != null) {
            itemClickListener.onSheetItemClick(this, position);
        }
        if (dismissOnItemClick) {
            dismiss();
        }
    }

    /**
     * The adapter is made only on the first call, and hasTitle is read only then; later calls just
     * refresh it. Returns this so calls can be chained.
     */
    public IosSheet show() {
        if (adapter == null) {
            adapter = new SheetAdapter(items, itemColors, hasTitle, context);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Minimum width equals the screen width in pixels, e.g. 1080 on a 1080-px-wide screen, so
        // with bottom gravity the sheet spans the full bottom edge.
        contentView.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.x = 0;
        params.gravity = Gravity.BOTTOM;
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(contentView);
        dialog.show();
        return this;
    }

    /**
     * Does nothing when the dialog is not showing, so a second call is a no-op and the dismiss
     * listener is not fired again.
     */
    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Writes settings straight into the single sheet it created, so repeated build calls return
     * the same instance.
     */
    public static class IosSheetBuilder {

        private IosSheet sheet;
        /**
         * items and itemColors grow together, so index i of one matches index i of the other.
         */
        private List<String> items;
        private List<Integer> itemColors;

        /**
         * Supplies the default colors used by the one-argument addItem, setTitle and
         * setCancelText.
         */
        SheetStyle style = SheetStyle.DEFAULT;

        public IosSheetBuilder(Context context) {
            sheet = new IosSheet(context);
            items = new ArrayList<String>();
            itemColors = new ArrayList<Integer>();
        }

        public IosSheetBuilder setDismissOnItemClick(boolean dismissOnItemClick) {
            sheet.dismissOnItemClick = dismissOnItemClick;
            return this;
        }

        public IosSheetBuilder addItem(String item){
            addItem(item,style.itemColor());
            return this;
        }

        public IosSheetBuilder addItem(String item, int color) {
            items.add(item);
            itemColors.add(color);
            return this;
        }

        public IosSheetBuilder setTitle(String title){
            setTitle(title,style.titleColor());
            return this;
        }

        public IosSheetBuilder setTitle(String title, int color) {
            sheet.title = title;
            sheet.titleColor = color;
            return this;
        }

        public IosSheetBuilder setCancelText(String text){
            setCancelText(text,style.cancelColor());
            return this;
        }

        public IosSheetBuilder setCancelText(String text, int color){
            sheet.cancelText = text;
            sheet.cancelColor = color;
            sheet.updateCancel();
            return this;
        }

        public IosSheetBuilder setItemClickListener(OnSheetItemClickListener listener) {
            sheet.itemClickListener = listener;
            return this;
        }

        public IosSheetBuilder setDismissListener(OnSheetDismissListener listener) {
            sheet.dismissListener = listener;
            return this;
        }

        /**
         * Hands the builder's own lists to the sheet by reference, so items added through this
         * builder later also appear in the sheet's lists.
         */
        public IosSheet build() {
            sheet.items = items;
            sheet.itemColors = itemColors;
            sheet.updateTitle();
            return sheet;
        }

    }

}
