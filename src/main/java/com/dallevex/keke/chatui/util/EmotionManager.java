/*
 * Turns taps in emoji grids into edits of one bound EditText. A grid takes the shared listener
 * from getOnItemClickListener. The listener forwards only clicks from an EmojiAdapter to
 * onItemClick, which inserts the tapped markup at the cursor and redraws the whole text with emoji
 * pictures through TextParser. Taps do nothing before bindEditText and after release.
 */
package com.dallevex.keke.chatui.util;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.dallevex.keke.chatui.adapter.EmojiAdapter;

/**
 * Puts a tapped emoji into the bound input box at the cursor; the last cell of a grid deletes the
 * character (or emoji) before the cursor.
 */
public class EmotionManager {

    private EditText editText;

    /**
     * A single listener serves every grid and always points back to this manager.
     */
    private final AdapterView.OnItemClickListener itemClickListener = new EmotionItemClickListener(this);

    public void bindEditText(EditText editText) {
        this.editText = editText;
    }

    public AdapterView.OnItemClickListener getOnItemClickListener() {
        return itemClickListener;
    }

    public void release() {
        editText = null;
    }

    final void onItemClick(EmojiAdapter adapter, int position) {
        // With no bound box, or after release, a tap is ignored.
        if (editText == null) {
            return;
        }
        // The last cell is the delete key. Sending a DEL key event lets the EditText remove
        // whatever lies before the cursor, as the keyboard would.
        if (position == adapter.getCount() - 1) {
            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            return;
        }
        String markup = adapter.getEmoji(position);
        // getSelectionStart gives -1 when the box has no cursor; clamping to 0 inserts at the
        // start.
        int start = Math.max(editText.getSelectionStart(), 0);
        Editable text = editText.getText();
        StringBuilder builder = new StringBuilder(text.toString());
        // The markup is inserted into a plain copy because setText replaces the whole text, and
        // every earlier emoji is parsed again. Example: "hi" with the cursor at 2 becomes
        // "hi:smile:".
        builder.insert(start, markup);
        editText.setText(TextParser.parseEmotion(builder.toString()));
        // setText moves the cursor, so it is put back after the inserted markup: 2 + 7 = 9 in the
        // example.
        editText.setSelection(start + markup.length());
    }

    static class EmotionItemClickListener implements AdapterView.OnItemClickListener {
        final EmotionManager manager;

        EmotionItemClickListener(EmotionManager manager) {
            this.manager = manager;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Clicks from grids backed by other adapters are ignored.
            if (parent.getAdapter() instanceof EmojiAdapter) {
                manager.onItemClick((EmojiAdapter) parent.getAdapter(), position);
            }
        }
    }
}
