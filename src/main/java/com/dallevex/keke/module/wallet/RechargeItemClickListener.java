/*
 * Handles a tap on a grid row. It selects the row, copies the row's cost and product id into
 * RechargeActivity and shows its formatted cost on the recharge button. It then redraws the grid
 * so the highlight moves.
 */
package com.dallevex.keke.module.wallet;

import android.view.View;
import android.widget.AdapterView;

import com.dallevex.keke.utils.FormatUtils;

import tv.master.common.net.model.RechargeInfo;

class RechargeItemClickListener implements AdapterView.OnItemClickListener {
    final RechargeActivity activity;

    RechargeItemClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.adapter != null) {
            activity.adapter.setSelectedPosition(position);
            RechargeInfo info = (RechargeInfo) activity.adapter.getItem(position);
            activity.cost =  info.getCost();
            activity.productId = info.getProductId();
            activity.updateAmount(FormatUtils.formatDecimal(info.getCost()), false);
            // The redraw is needed because setSelectedPosition alone does not refresh the rows.
            activity.adapter.notifyDataSetChanged();
        }
    }
}
