package com.raltalia.mylibrary;

/**
 * Callback types that each receive the SheetDialog that raised them.
 */
public interface SheetCallbacks {

    interface OnSheetClickListener {
        void onClick(SheetDialog sheet);
    }

    interface OnSheetAltClickListener {
        void onClick(SheetDialog sheet);
    }

    interface OnSheetAction {
        void onSheetAction(SheetDialog sheet);
    }
}
