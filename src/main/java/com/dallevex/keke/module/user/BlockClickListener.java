/*
 * Turns a tap into a relation request on the shown user, passing RelationType.BAN with the flag
 * true to UserZoneActivity.requestRelation.
 */
package com.dallevex.keke.module.user;

import android.view.View;

import com.dallevex.MaiMai.RelationType;

class BlockClickListener implements View.OnClickListener {
    final UserZoneActivity activity;

    BlockClickListener(UserZoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestRelation(RelationType.BAN, true);
    }
}
