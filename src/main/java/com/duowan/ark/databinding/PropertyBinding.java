/*
 * Keeps a static map from each view-property pair to the change handler attached to that property,
 * so registering pushes the current value into the view and later change notifications do the same
 * through a PropertyListener. Every public register overload funnels into the private holder-based
 * register, which validates, replaces any earlier handler for the same pair, subscribes and
 * performs an initial update. Unregister finds the handler by view and property alone and detaches
 * it. updateValue converts a value and hands it to the binder, dropping the binding once the view
 * is gone.
 */
package com.duowan.ark.databinding;

import com.duowan.ark.Ark;
import com.duowan.ark.binding.Property;
import com.duowan.ark.util.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * PropertyBinding is used to bind the property with the view.
 * After bind, whenever the property changed, the view will automatically be updated.
 */
public class PropertyBinding {
    private static final String TAG = "PropertyBinding";
    /**
     * Keys compare by view and property only, so a second register for the same pair replaces the
     * handler stored for the first; no locking is applied to this map.
     */
    private static final Map<BindingHolder, Property.PropChangeHandler> sBindings = new HashMap<>();

    /**
     * Bind the property to a view. The view also needs to implements
     * {@link BindingSource} interface, or register will fail.
     * @param viewSource The BindingSource implement object as the view.
     */
    public static <V, DataForView, DataForBiz> void register(
            BindingSource<V, DataForView, ? super DataForBiz> viewSource,
            Property<DataForBiz> property) {
        register(viewSource.getView(), property,
                viewSource.getViewBinder(), viewSource.getDataConverter());
    }

    /**
     * In addition to the view itself, you can provide a custom data converter.
     */
    public static <V, DataForView, DataForBiz> void register(
            BindingSource<V, DataForView, ? super DataForBiz> viewSource,
            Property<DataForBiz> property,
            DataConverter<? extends DataForView, ? super DataForBiz> converter) {
        register(viewSource.getView(), property, viewSource.getViewBinder(), converter);
    }

    /**
     * Remember to use ViewBinder sub-class for binding, instead of implementing BindingSource.
     */
    public static <V, Data> void register(V view, Property<Data> property,
                                   ViewBinder<? super V, ? super Data> viewBinder) {
        // The identity converter passes the value through unchanged, which is why the binder's
        // data type must accept Data.
        register(view, property, viewBinder, new DataConverter.IdentityConverter<Data>());
    }

    public static <V, DataForView, DataForBiz> void register(V view,
                                   Property<DataForBiz> property,
                                   ViewBinder<? super V, DataForView> viewBinder,
                                   DataConverter<? extends DataForView, ? super DataForBiz> converter) {
        register(new BindingHolder<>(view, property, viewBinder, converter));
    }

    /**
     * Each failed check reports through Ark.crashIfDebug and returns without subscribing or
     * touching the map.
     */
    private static <V, DataForView, DataForBiz> void register(BindingHolder<V, DataForView, DataForBiz> holder) {
        if (holder == null) {
            Ark.crashIfDebug("cannot register because holder is null");
            return;
        }

        if (holder.getView() == null) {
            Ark.crashIfDebug("cannot register because view is null, holder = %s", holder);
            return;
        }

        if (holder.getViewBinder() == null) {
            Ark.crashIfDebug("cannot bind data to view because binder is null, holder = %s", holder);
            return;
        }

        if (holder.getDataConverter() == null) {
            Ark.crashIfDebug("cannot bind data to view because converter is null, holder = %s", holder);
            return;
        }

        final Property<DataForBiz> property = holder.getProperty();

        if (property == null) {
            Ark.crashIfDebug("cannot bind data to view because property is null, holder = %s", holder);
            return;
        }

        // register property handler to receive the notification
        PropertyListener listener = new PropertyListener(holder);
        // Removal by an equal holder finds a handler from an earlier register of the same view and
        // property; detaching it first keeps one handler per pair instead of duplicate updates.
        Property.PropChangeHandler previous = sBindings.remove(holder);
        if (previous != null) {
            property.removePropChangeHandler(previous);
        }
        property.addPropChangeHandler(listener);
        sBindings.put(holder, listener);
        // Initial push so the view shows the property's current value right away rather than only
        // after the next change.
        updateValue(holder, listener, property.getObject());
    }

    /**
     * See also {@link PropertyBinding#register(com.duowan.ark.databinding.BindingSource,
     * com.duowan.ark.binding.Property)}.
     */
    public static void unregister(Object view, Property<?> property) {
        // A lookup holder with null binder and converter; it matches the registered holder because
        // equality ignores those fields.
        unregister(new BindingHolder<>(view, property));
    }

    public static void unregister(BindingHolder<?, ?, ?> holder) {
        if (holder == null) {
            Ark.crashIfDebug("unregister failed because holder is null");
            return;
        }

        // The entry leaves the map before the property check, so a holder with a null property is
        // still removed.
        Property.PropChangeHandler handler = sBindings.remove(holder);
        if (handler == null) {
            Logger.debug(TAG, "unregister failed because handler is null, maybe already unregistered?");
            return;
        }

        Property<?> property = holder.getProperty();
        if (property == null) {
            Logger.debug(TAG, "unregister failed because property is null");
            return;
        }

        property.removePropChangeHandler(handler);
    }

    /**
     * Called once at registration and from PropertyListener on each change; handler is the
     * listener to detach when the view has been collected.
     */
    static <V, DataForView, DataForBiz> void updateValue(
            BindingHolder<V, DataForView, DataForBiz> holder,
            Property.PropChangeHandler<DataForBiz> handler, DataForBiz value) {
        // update target
        V target = holder.getView();
        // View collected: detach this handler from the property and drop the binding instead of
        // updating.
        if (target == null) {
            holder.getProperty().removePropChangeHandler(handler);
            unregister(holder);
            return;
        }

        // A null converter leaves viewValue null, and a null binder skips the update entirely.
        DataForView viewValue = null;
        DataConverter<? extends DataForView, ? super DataForBiz> converter = holder.getDataConverter();
        if (converter != null) {
            viewValue = converter.convert(value);
        }

        ViewBinder<? super V, DataForView> viewBinder = holder.getViewBinder();
        if (viewBinder != null) {
            viewBinder.bindView(target, viewValue);
        }
    }
}
