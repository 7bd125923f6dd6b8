/*
 * An EditText that lets a ClipListener take over the paste item of the text context menu. With a
 * listener set, paste calls onClip(null) and the normal paste does not run. Every other menu item,
 * or paste without a listener, goes to EditText.
 */
package tv.master.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class ListenEditText extends EditText {

    private ClipListener clipListener;

    public ListenEditText(Context context) {
        super(context);
    }

    public ListenEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClipListener(ClipListener listener) {
        this.clipListener = listener;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        boolean rtn = false;
        // Returning true marks the paste item as handled, so the framework does nothing more with
        // it.
        if (id == android.R.id.paste && clipListener != null) {
            clipListener.onClip(null);
            rtn = true;
        } else {
            rtn = super.onTextContextMenuItem(id);
        }

        return rtn;

    }

    public interface ClipListener {

        /**
         * This class always passes null.
         */
        public void onClip(Object obj);
    }
}
