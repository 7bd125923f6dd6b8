/*
 * Change handler that forwards each new value, with itself and its holder, to
 * PropertyBinding.updateValue, which may detach it.
 */
package com.duowan.ark.databinding;

import com.duowan.ark.binding.Property;

final class PropertyListener implements Property.PropChangeHandler {
    final BindingHolder mHolder;

    PropertyListener(BindingHolder holder) {
        mHolder = holder;
    }

    @Override
    public void onPropChange(Object value) {
        PropertyBinding.updateValue(mHolder, this, value);
    }
}
