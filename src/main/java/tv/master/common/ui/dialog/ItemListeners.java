/*
 * Generic callback for a clicked item, receiving its view and its position.
 */
package tv.master.common.ui.dialog;

import android.view.View;

public interface ItemListeners {
    public interface OnItemClickListener<T> {
        public void onItemClick(T item, View view, int position);
    }
}
