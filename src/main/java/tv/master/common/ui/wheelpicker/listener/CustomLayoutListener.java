package tv.master.common.ui.wheelpicker.listener;

import android.view.View;

/**
 * Receives a picker's custom layout right after it is inflated, to bind its own buttons.
 */
public interface CustomLayoutListener {

    void customLayout(View v);
}
