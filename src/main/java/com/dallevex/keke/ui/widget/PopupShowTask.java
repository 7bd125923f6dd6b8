/*
 * Refreshes a SearchEditText's suggestion list and then shows its popup just below the field.
 */
package com.dallevex.keke.ui.widget;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;

class PopupShowTask implements Runnable {

    final SearchEditText editText;

    PopupShowTask(SearchEditText editText) {
        this.editText = editText;
    }

    @Override
    public void run() {
        editText.suggestionPopup.refreshList();

        // From API 24 the popup sits at x 0 in the window, with y at the field's bottom edge, so a
        // top of 300 plus a height of 120 gives 420; older versions drop it 40 px under the field.
        if (Build.VERSION.SDK_INT >= 24) {
            int[] location = new int[2];
            editText.getLocationInWindow(location);
            editText.suggestionPopup.showAtLocation(((Activity) editText.context).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + editText.getHeight());
        } else {
            editText. suggestionPopup.showAsDropDown(editText, 0, 40);
        }
    }
}
