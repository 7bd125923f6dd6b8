package com.dallevex.keke.ui.mainscroll.child;

import android.view.View;

/**
 * A page inside a ScrollableLayout: its scrolling view takes over once the header is scrolled away.
 */
public interface MainScrollChild {

    View getScrollableView();
}
