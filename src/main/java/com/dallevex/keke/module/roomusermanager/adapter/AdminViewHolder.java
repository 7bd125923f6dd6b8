/*
 * Row for one room admin. bind shows the user's avatar and nickname and sets the delete button's
 * visibility from the item's state, and the adapter supplies the button's click handler.
 */
package com.dallevex.keke.module.roomusermanager.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dallevex.MaiMai.UserInfo;
import com.dallevex.keke.R;
import com.dallevex.keke.ui.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import tv.master.user.AvatarOptions;

public class AdminViewHolder extends RecyclerView.ViewHolder {

    public CircleImageView avatar;
    public TextView nameText;
    public TextView stateText;
    public Button actionButton;

    public AdminViewHolder(View view) {
        super(view);
        avatar = (CircleImageView) view.findViewById(R.id.chat_room_list_users_avatar);
        nameText = (TextView) view.findViewById(R.id.chat_room_list_users_tv);
        stateText = (TextView) view.findViewById(R.id.chat_room_list_users_state);
        actionButton = (Button) view.findViewById(R.id.btn_del);
    }

    public void bind(ListItem item) {
        // Rows without user info are left untouched, so a recycled view keeps what it showed
        // before.
        if (item != null && item != null && item.getUserInfo() != null) {
            UserInfo userInfo = item.getUserInfo();
            if (userInfo != null) {
                // An empty or null avatar URL shows the local placeholder drawable instead of
                // loading an image.
                if (TextUtils.isEmpty(userInfo.sAvatar)) {
                    avatar.setImageResource(R.drawable.icon_personal_unlogin);
                } else {
                    ImageLoader.getInstance().displayImage(userInfo.sAvatar, avatar, AvatarOptions.avatarOptions);
                }

                nameText.setText(userInfo.sNick);

                // state 0 hides the delete button, state 1 shows it
                if (item.getState() == 0) {
                    actionButton.setVisibility(View.GONE);
                } else if (item.getState() == 1) {
                    actionButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
