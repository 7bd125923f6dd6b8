/*
 * Bundles a weakly held view with the property bound to it, plus the binder and converter used to
 * push values into that view. Equality and hash code use only the current view and the property,
 * so a holder built from just a view and property matches the fuller holder registered for the
 * same pair in a map. Once the view is collected, getView returns null and both equality and hash
 * change accordingly.
 */
package com.duowan.ark.databinding;

import com.duowan.ark.binding.Property;

import java.lang.ref.WeakReference;

/**
 * Use a instance of this class to hold all the information needed for binding,
 * this is useful for judging whether the binding is already done.
 * @param <V> Type of view.
 * @param <DataForView> Type of data in the view.
 * @param <DataForBiz> Type of data in business.
 */
public class BindingHolder<V, DataForView, DataForBiz> {
    /**
     * Weak so the holder does not keep the view alive; every caller of getView must handle null.
     */
    private WeakReference<V> mViewRef;
    private Property<DataForBiz> mProperty;
    private DataConverter<? extends DataForView, ? super DataForBiz> mDataConverter;
    private ViewBinder<? super V, DataForView> mViewBinder;

    public BindingHolder(BindingSource<V, DataForView, DataForBiz> source,
                         Property<DataForBiz> property) {
        this(source.getView(), property, source.getViewBinder(), source.getDataConverter());
    }

    public BindingHolder(V view, Property<DataForBiz> property,
                         ViewBinder<? super V, DataForView> viewBinder,
                         DataConverter<? extends DataForView, ? super DataForBiz> converter) {
        mViewRef = new WeakReference<V>(view);
        mProperty = property;
        mViewBinder = viewBinder;
        mDataConverter = converter;

    }

    public BindingHolder(V view, Property<DataForBiz> property) {
        // Binder and converter stay null; this form suits lookups such as unregister, since
        // equality ignores those two fields.
        this(view, property, null, null);
    }

    public V getView() {
        return mViewRef.get();
    }

    public Property<DataForBiz> getProperty() {
        return mProperty;
    }

    public ViewBinder<? super V, DataForView> getViewBinder() {
        return mViewBinder;
    }

    public DataConverter<? extends DataForView, ? super DataForBiz> getDataConverter() {
        return mDataConverter;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BindingHolder that = (BindingHolder) o;
        // Reads the referent once so the null check and equals see the same value; two holders
        // whose views were both collected compare equal when their properties match.
        V view = mViewRef.get();

        if (view != null ?
                !view.equals(that.mViewRef.get())
                : that.mViewRef.get() != null) return false;
        return !(mProperty != null ?
                !mProperty.equals(that.mProperty)
                : that.mProperty != null);

    }

    @Override
    public int hashCode() {
        // Mirrors equals: 31 * viewHash + propertyHash, with 0 for a null part, e.g. view hash 2
        // and property hash 5 give 67.
        V view = mViewRef.get();
        int result = view != null ? view.hashCode() : 0;
        result = 31 * result + (mProperty != null ? mProperty.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("{");
        sb.append("\"mViewRef\":")
                .append(mViewRef);
        sb.append(", \"mProperty\":")
                .append(mProperty);
        sb.append(", \"mViewBinder\":")
                .append(mViewBinder);
        sb.append(", \"mDataConverter\":")
                .append(mDataConverter);
        sb.append('}');
        return sb.toString();
    }
}
