package com.dallevex.keke.chatui.util;

import com.dallevex.keke.chatui.emoji.EmojiMap;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The emoji keyed by their markup (":smile:"), the form the input box and messages carry.
 */
public class EmojiUtil {

    public static final Map<String, EmojiMap.Emoji> EMOJI_MAP;

    static {
        Map<String, EmojiMap.Emoji> map = new LinkedHashMap<>();
        for (EmojiMap.Emoji emoji : EmojiMap.DATA_MAP.values()) {
            map.put(emoji.markup(), emoji);
        }
        EMOJI_MAP = Collections.unmodifiableMap(map);
    }
}
