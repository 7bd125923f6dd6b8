/*
 * Asks ActivityNavigator to open the team-call rules page with a fixed title, starting from
 * EditRoomDialog's activity.
 */
package com.dallevex.keke.module.chatroom.dialogs;

import android.view.View;

import com.dallevex.keke.activity.ActivityNavigator;

class RuleClickListener implements View.OnClickListener {

    final EditRoomDialog outer;

    RuleClickListener(EditRoomDialog outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.openBrowser(outer.getActivity(), "召集令规则 ", "https://rules.example/s/team-call", null);
    }
}
