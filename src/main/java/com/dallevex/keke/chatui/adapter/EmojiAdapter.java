/*
 * Supplies the cells of an emoji grid: one image per emoji key, looked up in EmojiUtil.EMOJI_MAP,
 * plus a final delete cell. Each call to getView builds a new square ImageView of itemSize and
 * does not reuse convertView.
 */
package com.dallevex.keke.chatui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dallevex.keke.chatui.util.EmojiUtil;

import io.agora.openacall.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class EmojiAdapter extends BaseAdapter {

    /**
     * Held weakly so the adapter does not keep the Context alive; getView uses whatever get()
     * returns at the moment it runs.
     */
    private WeakReference<Context> contextRef;
    private List<String> emojis;
    private int itemSize;

    public EmojiAdapter(Context contextRef, List<String> emojis, int itemSize) {
        this.contextRef = new WeakReference<>(contextRef);
        this.emojis = emojis;
        this.itemSize = itemSize;
    }

    // one extra cell for the delete button
    @Override
    public int getCount() {
        return emojis.size() + 1;
    }

    public String getEmoji(int position) {
        return emojis.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getEmoji(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = new ImageView(contextRef.get());
        // The padding is one eighth of the cell on every side, e.g. itemSize 80 gives 10, which
        // leaves a 60 by 60 area for the image.
        image.setPadding(itemSize / 8, itemSize / 8, itemSize / 8, itemSize / 8);
        image.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
        // The last position equals emojis.size() and is the delete cell, e.g. with 20 emojis it is
        // position 20.
        if (position == getCount() - 1) {
            image.setImageResource(R.drawable.compose_emotion_delete);
        } else {
            String itemEmoji = emojis.get(position);
            // The key must be present in EMOJI_MAP, whose entry's resId gives the drawable.
            image.setImageResource(EmojiUtil.EMOJI_MAP.get(itemEmoji).resId);
        }
        return image;
    }
}
