/*
 * Per-button click handler for ListDialog. It parses the button's tag as its index, stores that
 * index as the dialog's selection, and passes it to the builder's listener.
 */
package tv.master.common.ui.dialog;

import android.view.View;
import android.widget.Button;

class ItemClickListener implements View.OnClickListener {
    final ListDialog owner;
    final Button button;

    ItemClickListener(ListDialog l, Button b) {
        owner = l;
        button = b;
    }

    @Override
    public void onClick(View v) {
        if (owner.builder.getListener() != null) {
            // When no listener is set, a click changes nothing, not even selectedIndex.
            owner.selectedIndex = Integer.parseInt(button.getTag().toString());
            owner.builder.getListener().onItemClick(owner, button, owner.selectedIndex);
        }
    }
}
