/*
 * Stands in for the circle-dialog library's input listener (the library is not on Maven Central):
 * called with the typed text when the positive button of an input dialog is pressed.
 */
package com.mylhyl.circledialog.view.listener;

import android.view.View;

public interface OnInputClickListener {
    void onClick(String text, View view);
}
