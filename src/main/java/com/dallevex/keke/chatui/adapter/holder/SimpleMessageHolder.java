/*
 * Binds a room lock tip into the same item_chat_simple layout used for chat messages. The content
 * is drawn as emoji text in red with a lock icon on its left. A tap reaches the adapter listener
 * only when the message carries an image URL.
 */
package com.dallevex.keke.chatui.adapter.holder;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.ark.app.BaseApp;
import com.dallevex.keke.chatui.adapter.ChatAdapter;
import com.dallevex.keke.chatui.enity.MessageInfo;
import com.dallevex.keke.chatui.widget.GifTextView;

import io.agora.openacall.R;

public class SimpleMessageHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<MessageInfo> {

    GifTextView contentText;
    ChatAdapter.ItemClickListener listener;
    private Handler handler;

    public SimpleMessageHolder(ViewGroup parent, ChatAdapter.ItemClickListener listener, Handler handler) {
        super(parent, R.layout.item_chat_simple);
        contentText = (GifTextView) itemView.findViewById(R.id.chat_item_content_text);
        this.listener = listener;
        this.handler = handler;

    }

    @Override
    public void setData(MessageInfo data) {
        if (data.getContent() != null) {
            contentText.setEmojiText(handler, data.getContent(), false);

            contentText.setVisibility(View.VISIBLE);
            if (data.getImageUrl() != null) {
                contentText.setOnClickListener(new SimpleClickListener(this));
            } else {
                // Cleared so a reused holder does not keep a listener from an earlier row.
                contentText.setOnClickListener(null);
            }

            Drawable drawable = BaseApp.gContext.getResources().getDrawable(R.drawable.ic_chat_room_lock_tip);
            // setCompoundDrawables draws nothing without bounds, so the icon is first sized to its
            // minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            contentText.setCompoundDrawables(drawable, null, null, null);
            // Puts 10 pixels between the lock icon and the text.
            contentText.setCompoundDrawablePadding(10);
            contentText.setTextColor(Color.parseColor("#ff5555"));
        }

    }
}
