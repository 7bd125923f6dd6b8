/*
 * Header row above the admin section that shows how many admins the current room has against the
 * admin limit; the adapter makes its readme text open the permission tip.
 */
package com.dallevex.keke.module.roomusermanager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dallevex.keke.R;
import com.dallevex.keke.module.chatroom.RoomController;
import com.dallevex.keke.module.roomusermanager.data.UserManagerModule;

import java.util.List;

public class AdminHeaderViewHolder extends RecyclerView.ViewHolder {

    public TextView tipText;
    public TextView readmeText;

    public AdminHeaderViewHolder(View view) {
        super(view);
        tipText = (TextView) view.findViewById(R.id.tx_admin_tip);
        readmeText = (TextView) view.findViewById(R.id.tx_admin_readme);
    }

    public void bind(ListItem item) {
        if (item != null) {
            List<Long> admins = RoomController.getAdminUids(UserManagerModule.currentRoom);
            // A null uid list counts as zero admins, so the header still renders, for example "管理员
            // 0/2" with the default limit of 2.
            int size = admins != null ? admins.size() : 0;
            String temp = String.format("管理员 %d/%d", size, ListItem.maxAdmin);
            tipText.setText(temp);
        }
    }
}
