package com.dallevex.keke.chatui.emoji;

import com.dallevex.keke.R;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The emoji the chat offers, keyed by their bare code ("smile" for the markup ":smile:"), in the
 * order the panel shows them.
 */
public class EmojiMap {

    public static final Map<String, Emoji> DATA_MAP;

    static {
        Map<String, Emoji> map = new LinkedHashMap<>();
        put(map, "smile", R.drawable.emoji_smile, "\uD83D\uDE04");
        put(map, "laughing", R.drawable.emoji_laughing, "\uD83D\uDE06");
        put(map, "blush", R.drawable.emoji_blush, "\uD83D\uDE0A");
        put(map, "wink", R.drawable.emoji_wink, "\uD83D\uDE09");
        put(map, "heart_eyes", R.drawable.emoji_heart_eyes, "\uD83D\uDE0D");
        put(map, "kissing_heart", R.drawable.emoji_kissing_heart, "\uD83D\uDE18");
        put(map, "stuck_out_tongue", R.drawable.emoji_stuck_out_tongue, "\uD83D\uDE1B");
        put(map, "sunglasses", R.drawable.emoji_sunglasses, "\uD83D\uDE0E");
        put(map, "open_mouth", R.drawable.emoji_open_mouth, "\uD83D\uDE2E");
        put(map, "cry", R.drawable.emoji_cry, "\uD83D\uDE22");
        put(map, "sob", R.drawable.emoji_sob, "\uD83D\uDE2D");
        put(map, "angry", R.drawable.emoji_angry, "\uD83D\uDE20");
        put(map, "thumbsup", R.drawable.emoji_thumbsup, "\uD83D\uDC4D");
        put(map, "clap", R.drawable.emoji_clap, "\uD83D\uDC4F");
        put(map, "heart", R.drawable.emoji_heart, "\u2764");
        put(map, "fire", R.drawable.emoji_fire, "\uD83D\uDD25");
        DATA_MAP = Collections.unmodifiableMap(map);
    }

    private static void put(Map<String, Emoji> map, String code, int resId, String unicode) {
        map.put(code, new Emoji(code, resId, unicode));
    }

    /**
     * One emoji: its bare code, its picture and the Unicode character it stands for in plain text.
     */
    public static class Emoji {
        public final String code;
        public final int resId;
        public final String unicode;

        Emoji(String code, int resId, String unicode) {
            this.code = code;
            this.resId = resId;
            this.unicode = unicode;
        }

        /**
         * The markup written in messages, e.g. ":smile:".
         */
        public String markup() {
            return ":" + code + ":";
        }
    }
}
