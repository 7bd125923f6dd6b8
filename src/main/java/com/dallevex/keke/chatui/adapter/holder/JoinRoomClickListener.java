package com.dallevex.keke.chatui.adapter.holder;

import android.view.View;

import com.dallevex.keke.chatui.enity.MessageInfo;
import com.dallevex.keke.router.PlaneRouter;

/**
 * From the join button: passes the full content through PlaneRouter.toHttps, not the shown text that
 * was cut before "http".
 */
class JoinRoomClickListener implements View.OnClickListener {

    final MessageInfo info;
    final MessageHolder holder;

    JoinRoomClickListener(MessageHolder holder, MessageInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        holder.listener.onItemClickWithText(holder.contentText, holder.getDataPosition(), PlaneRouter.toHttps(info.getContent()));

    }
}
