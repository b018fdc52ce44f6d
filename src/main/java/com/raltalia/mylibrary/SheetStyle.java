/*
 * A single-constant enum of three ARGB defaults, read through its accessors by the dialog and
 * sheet code.
 */
package com.raltalia.mylibrary;

/**
 * Colours used by the builders when a caller gives none.
 */
public enum SheetStyle {
    /**
     * Argument order is item, title, cancel; item and cancel hold the same value.
     */
    DEFAULT(0xFF007AFF, 0xFF8F8F8F, 0xFF007AFF);

    private final int itemColor, titleColor, cancelColor;

    SheetStyle(int itemColor, int titleColor, int cancelColor) {
        this.itemColor = itemColor;
        this.titleColor = titleColor;
        this.cancelColor = cancelColor;
    }

    public int itemColor() {
        return itemColor;
    }

    public int titleColor() {
        return titleColor;
    }

    public int cancelColor() {
        return cancelColor;
    }
}
