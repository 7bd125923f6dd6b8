/*
 * Feeds MessageInfo items to a RecyclerView and picks a holder from each item's own type: chat
 * messages get a MessageHolder and room lock tips get a SimpleMessageHolder. Each holder receives
 * the click listener and this adapter's single Handler when it is created. setItemListener must
 * therefore be called before holders are built, or those holders keep a null listener.
 */
package com.dallevex.keke.chatui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.dallevex.keke.chatui.adapter.holder.MessageHolder;
import com.dallevex.keke.chatui.adapter.holder.SimpleMessageHolder;
import com.dallevex.keke.chatui.enity.MessageInfo;

public class ChatAdapter extends com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<MessageInfo> {

    private ItemClickListener itemListener;
    public Handler handler = new Handler();

    public ChatAdapter(Context context) {
        super(context);
    }

    @Override
    public com.jude.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        com.jude.easyrecyclerview.adapter.BaseViewHolder<MessageInfo> holder = null;
        // Any type other than 4112 or 4113 leaves holder null, and that null is what gets
        // returned.
        switch (viewType) {
            // chat message
            case 4112:
                holder = new MessageHolder(parent, itemListener, handler);
                break;
            // room lock tip
            case 4113:
                holder = new SimpleMessageHolder(parent, itemListener, handler);
                break;
        }

        return holder;
    }


    @Override
    public int getViewType(int position) {
        // The view type is the message's stored type, so only messages typed 4112 or 4113 get a
        // holder above.
        return ((MessageInfo) getAllData().get(position)).getType();
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void onItemSelected(int position);

        void onItemClickWithText(View view, int position, String text);
    }

    public void setItemListener(ItemClickListener itemListener) {
        this.itemListener = itemListener;
    }


}
