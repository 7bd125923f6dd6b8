package com.dallevex.keke.ui;

/**
 * Told by {@link BaseViewPager} about a leftward drag past its last page. Distances are in pixels,
 * positive when the finger moved left.
 */
public interface PageDragListener {
    boolean isDragEnabled();

    void onDragStart();

    void onDrag(float distance);

    void onDragEnd(float distance);
}
