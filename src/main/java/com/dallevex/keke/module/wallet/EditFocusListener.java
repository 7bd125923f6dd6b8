/*
 * Keeps the adapter's shared amount watcher on the custom-amount EditText only while that field
 * has focus. Gaining focus reports the row's product id to the adapter's listener and then
 * attaches the watcher. Losing focus detaches it, so typing that happens while the field is
 * unfocused never reaches onAmountChanged.
 */
package com.dallevex.keke.module.wallet;

import android.view.View;

import tv.master.common.net.model.RechargeInfo;

class EditFocusListener implements View.OnFocusChangeListener {
    final RechargeAdapter adapter;
    final RechargeInfo info;
    final RechargeAdapter.EditViewHolder holder;

    EditFocusListener(RechargeAdapter adapter, RechargeInfo info, RechargeAdapter.EditViewHolder holder) {
        this.adapter = adapter;
        this.info = info;
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Created lazily and stored on the adapter, so add and remove here and the removal in
        // getView all use the same instance.
        if (adapter.amountWatcher == null) {
            adapter.amountWatcher = adapter.new AmountTextWatcher();
        }

        if (hasFocus) {
            if (adapter.listener != null) {
                adapter.listener.onProductSelected(info.getProductId());
            }
            holder.editText.addTextChangedListener(adapter.amountWatcher);
        } else {
            holder.editText.removeTextChangedListener(adapter.amountWatcher);
        }
    }
}
