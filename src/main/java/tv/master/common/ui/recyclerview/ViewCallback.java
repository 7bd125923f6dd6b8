/*
 * Callback that hands a single View to whoever implements onView.
 */
package tv.master.common.ui.recyclerview;

import android.view.View;

public interface ViewCallback {
    void onView(View view);
}
