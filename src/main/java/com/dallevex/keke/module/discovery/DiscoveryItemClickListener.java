/*
 * Click handler for one grid cell that opens the room category for the element's name and type,
 * then reports the click labelled with that name.
 */
package com.dallevex.keke.module.discovery;

import android.app.Activity;
import android.view.View;

import com.dallevex.MaiMai.FoundElem;
import com.dallevex.keke.activity.ActivityNavigator;
import com.dallevex.keke.report.StatisticsHelper;

class DiscoveryItemClickListener implements View.OnClickListener {
    final DiscoveryItemAdapter adapter;
    final FoundElem elem;

    DiscoveryItemClickListener (DiscoveryItemAdapter adapter, FoundElem elem) {
        this.adapter = adapter;
        this.elem = elem;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context must be an Activity, or this cast throws ClassCastException.
        ActivityNavigator.openRoomCategory((Activity)adapter.context2, elem.sName, elem.eType, null);
        StatisticsHelper.getInstance().reportTimesWithLabel("Click/Square/Type", elem.sName);
    }
}
