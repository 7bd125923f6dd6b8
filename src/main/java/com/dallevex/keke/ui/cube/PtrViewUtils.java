package com.dallevex.keke.ui.cube;

import android.view.View;

/**
 * Base for refresh handlers, with the usual check of the content's scroll position.
 */
public abstract class PtrViewUtils implements PtrHandler {

    /**
     * True when the content can't scroll further up, so a downward pull belongs to the frame.
     */
    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return content != null && !content.canScrollVertically(-1);
    }
}
