/*
 * On finger-up, marks its row as the adapter's selection and redraws the grid, so that getView
 * applies the highlight and focus to the new row.
 */
package com.dallevex.keke.module.wallet;

import android.view.MotionEvent;
import android.view.View;

class ItemTouchListener implements View.OnTouchListener {
    final RechargeAdapter adapter;
    final int position;

    ItemTouchListener(RechargeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            adapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();
        }

        // Returning false leaves the event to the view itself, so the EditText still takes focus
        // and places its cursor.
        return false;
    }
}
