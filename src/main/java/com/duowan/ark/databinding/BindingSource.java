package com.duowan.ark.databinding;

/**
 * DataBinding target for binding data to a view.
 *
 * @param <V> Some type of view, eg. {@link android.view.View}, {@link android.widget.TextView},
 *            {@link android.widget.Button }, etc.
 * @param <DataForView> Type of data used to update the view.
 * @param <DataForBiz> Type of data used in business.
 */
public interface BindingSource<V, DataForView, DataForBiz>{
    /**
     * Get the view that implement this interface.
     * @return The view.
     */
    V getView();

    /**
     * Get ViewBinder, used for updating the view.
     * @return ViewBinder subclass instance.
     */
    ViewBinder<V, DataForView> getViewBinder();

    /**
     * Get data converter, used for converting the data in business to data used for
     * updating the view.
     * @return DataConverter instance.
     */
    DataConverter<? extends DataForView, ? super DataForBiz> getDataConverter();
}
