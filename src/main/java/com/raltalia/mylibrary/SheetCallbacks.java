package com.raltalia.mylibrary;

/**
 * Callback types that each receive the dialog (of type D) that raised them.
 */
public interface SheetCallbacks {

    interface OnSheetClickListener<D> {
        void onClick(D sheet);
    }

    interface OnSheetAltClickListener<D> {
        void onClick(D sheet);
    }

    interface OnSheetAction<D> {
        void onSheetAction(D sheet);
    }
}
