/*
 * Shows a drop-down list of fixed filter labels under a given view and reports the user's choice,
 * by position, to a MenuSelectListener. Either constructor picks the label set from the MenuType
 * and builds a ListView backed by MenuAdapter. It wraps the list in a PopupWindow a third of the
 * screen wide, shows it at once and registers this object for item clicks and dismissal. A click
 * calls onMenuItemClicked and then dismisses the popup, which in turn calls onMenuDismissed;
 * closing without a choice calls only onMenuDismissed. The popup is already visible when the
 * constructor returns, so the listener can only be attached afterwards with setListener, and until
 * then clicks are ignored.
 */
package com.melsatro.yugai.pxwk.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melsatro.yugai.pxwk.R;

public class FilterPopupMenu implements AdapterView.OnItemClickListener, PopupWindow.OnDismissListener {


    /**
     * Receives click and dismiss events; while it is null, both onItemClick and onDismiss do
     * nothing.
     */
    MenuSelectListener listener;

    public enum MenuType {
        STATE,
        SORT,
        TYPE
    }

    /**
     * Set by either constructor and passed back in both callbacks, so one listener can tell
     * several menus apart.
     */
    MenuType menuType;

    @Override
    public void onDismiss() {
        if (menuType != null && listener != null) {
            listener.onMenuDismissed(menuType);
        }
    }


    public void setListener(MenuSelectListener listener) {

        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // All three must be non-null; without a listener a click neither reports nor closes the
        // popup. Dismissing here fires onDismiss, so the listener sees onMenuItemClicked before
        // onMenuDismissed.
        if (listener != null && menuType != null && popupWindow != null) {
            listener.onMenuItemClicked(menuType, position);
            popupWindow.dismiss();
        }
    }


    public interface MenuSelectListener {
        void onMenuDismissed(MenuType type);

        void onMenuItemClicked(MenuType type, int position);
    }


    /**
     * Builds and shows the menu immediately. SORT's two labels appear in the opposite order from
     * the other constructor, and STATE has two labels here against three there. So the same
     * position means a different label depending on which constructor built the menu.
     */
    public FilterPopupMenu(Activity context, MenuType type, View view, int selectedIndex) {
        this.menuType = type;
        String[] items = null;
        // A null type throws NullPointerException at this switch; every enum constant has a case,
        // so items is never left null.
        switch (type) {
            case STATE:
                items = new String[]{"失效", "有效"};
                break;
            case TYPE:
                items = new String[]{"效果图制作", "施工图设计", "BIM设计", "动画及多媒体", "摄影/摄像"};
                break;
            case SORT:
                items = new String[]{"时间升序", "时间降序"};
                break;
        }
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        ListView listView = new ListView(context);
        listView.setDivider(context.getResources().getDrawable(R.mipmap.pxwk_item_line));
        listView.setAdapter(new MenuAdapter(items, context, selectedIndex));
        // Width is a third of the display width minus 2 px, e.g. 1080 px gives 360 - 2 = 358; the
        // height wraps the list.
        popupWindow = new PopupWindow(listView, display.getWidth() / 3 - 2,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // A background drawable together with the outside-touchable and focusable settings lets a
        // touch outside the popup close it, which routes through onDismiss.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.YGmenu);
        popupWindow.update();
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(view, 0, 0);
        popupWindow.setOnDismissListener(this);
        listView.setOnItemClickListener(this);

    }

    /**
     * Created by either constructor; onItemClick dismisses it after reporting a choice.
     */
    PopupWindow popupWindow;


    /**
     * Same setup as the Activity constructor, but takes the view before the type and uses
     * different STATE labels and SORT order.
     */
    public FilterPopupMenu(Context context, View view, MenuType type, int selectedIndex) {
        this.menuType = type;
        String[] items = null;
        switch (type) {
            case STATE:
                items = new String[]{"综合排序", "金额升序", "金额降序"};
                break;
            case TYPE:
                items = new String[]{"效果图制作", "施工图设计", "BIM设计", "动画及多媒体", "摄影/摄像"};
                break;
            case SORT:
                items = new String[]{"时间降序","时间升序"};
                break;
        }
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        ListView listView = new ListView(context);
        listView.setDivider(context.getResources().getDrawable(R.mipmap.pxwk_item_line));
        listView.setAdapter(new MenuAdapter(items, context, selectedIndex));
        popupWindow = new PopupWindow(listView, display.getWidth() / 3 - 2,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.YGmenu);
        popupWindow.update();
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(view, 0, 0);
        popupWindow.setOnDismissListener(this);
        listView.setOnItemClickListener(this);
    }


    /**
     * Supplies one row per label; getItem and getItemId both return the position, so choices
     * travel as indices rather than label text.
     */
    private class MenuAdapter extends BaseAdapter {
        String[] items;
        Context context;
        int selectedIndex;

        public MenuAdapter(String[] items, Context context, int selectedIndex) {
            this.items = items;
            this.context = context;
            this.selectedIndex = selectedIndex;
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            // Each call inflates a new row without using the passed view, and the layout's root
            // must be a TextView for the cast below. The row at selectedIndex gets a dark gray
            // background; an index outside 0..count-1, such as -1, highlights none.
            View row = LayoutInflater.from(context).inflate(R.layout.item_yg_menu, null);
            if (i == selectedIndex) {
                row.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(context, R.color.darkgray));
            }
            TextView textView = (TextView) row;
            textView.setText(items[i]);
            return row;
        }
    }


}
