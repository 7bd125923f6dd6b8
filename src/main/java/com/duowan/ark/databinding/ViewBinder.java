package com.duowan.ark.databinding;

/**
 * This abstract class is used to update data to view.
 */
public abstract class ViewBinder<V, DataForView> {

    /**
     * Update data to view.
     * @return true if the view was updated.
     */
    public abstract boolean bindView(V target, DataForView value);
}
