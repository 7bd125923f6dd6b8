/*
 * Header row above the receptionist section that shows how many speakers the current room has
 * against the receptionist limit; the adapter makes its readme text open the waiting permission
 * tip.
 */
package com.dallevex.keke.module.roomusermanager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dallevex.keke.R;
import com.dallevex.keke.module.chatroom.RoomController;
import com.dallevex.keke.module.roomusermanager.data.UserManagerModule;

import java.util.List;

public class ReceptionistHeaderViewHolder extends RecyclerView.ViewHolder {

    public TextView tipText;
    public TextView readmeText;

    public ReceptionistHeaderViewHolder(View view) {
        super(view);
        tipText = (TextView) view.findViewById(R.id.tx_receptionist_tip);
        readmeText = (TextView) view.findViewById(R.id.tx_receptionist_readme);
    }

    public void bind(ListItem item) {
        if (item != null) {
            List<Long> receptionists = RoomController.getSpeakerUids(UserManagerModule.currentRoom);
            // A null uid list counts as zero, so with two speakers and the default limit the
            // header reads "接待 2/3", and with none it reads "接待 0/3".
            int size = receptionists != null ? receptionists.size() : 0;
            String temp = String.format("接待 %d/%d", size, ListItem.maxReceptionist);
            tipText.setText(temp);
        }
    }
}
