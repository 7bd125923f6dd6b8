/*
 * Opens a cancelable list dialog when a text message is long-pressed, listing the owning
 * TextMessage's menuItems. A tap on any item is handled by CopyItemClickListener, which copies the
 * builder held here.
 */
package tv.master.module.im.model;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;

import java.util.Arrays;

import tv.master.common.ui.dialog.ListDialog;
import tv.master.module.im.R;

class CopyLongClickListener implements View.OnLongClickListener{
    CopyLongClickListener(TextMessage owner, Context context, SpannableStringBuilder builder) {
        this.owner = owner;
        this.context = context;
        this.builder = builder;
    }

    final TextMessage owner;
    final Context context;
    final SpannableStringBuilder builder;

    @Override
    public boolean onLongClick(View v) {
        new ListDialog.Builder(context)
                .setCancelable(true)
                .setTextColor(R.color.black_light)
                .setCancelable(true)
                .setListener(new CopyItemClickListener(this)).build().setItems(Arrays.asList(this.owner.menuItems)).show();
        // Returning false leaves the long press unconsumed, so the view's own click handling can
        // still run when the finger lifts.
        return false;
    }
}
