package com.dallevex.keke.chatui.emotion;

import com.dallevex.keke.chatui.util.EmojiUtil;

import java.util.Map;

/**
 * What the emotion panel offers: every emoji markup, in panel order.
 */
public class EmotionData {

    public static final Map<String, com.dallevex.keke.chatui.emoji.EmojiMap.Emoji> EmojiMap = EmojiUtil.EMOJI_MAP;
}
