/*
 * Callback receiving the IosSheet and the clicked list position.
 */
package com.raltalia.mylibrary;

public interface OnSheetItemClickListener {

    void onSheetItemClick(IosSheet iosSheet, int position);

}
