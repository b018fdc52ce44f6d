/*
 * Callback receiving the IosSheet whose dialog was just dismissed.
 */
package com.raltalia.mylibrary;

public interface OnSheetDismissListener {

    void onSheetDismiss(IosSheet iosSheet);

}
