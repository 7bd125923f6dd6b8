package com.dallevex.keke.chatui.util;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.duowan.ark.app.BaseApp;
import com.dallevex.keke.chatui.emoji.EmojiMap;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoji markup in chat text: ":code:" of a known emoji is drawn as its picture, and is turned into
 * its Unicode character for plain text.
 */
public class TextParser {

    public static final Pattern pattern = Pattern.compile(":[a-z0-9_]+:");

    private static final float EMOJI_SIZE_DP = 20f;

    /**
     * The text with every known emoji markup drawn as its picture; other text is left as is.
     */
    public static SpannableString parse(String text) {
        String source = text == null ? "" : text;
        SpannableString spannable = new SpannableString(source);
        Matcher matcher = pattern.matcher(source);
        int size = DensityUtil.dpToPx(BaseApp.gContext, EMOJI_SIZE_DP);
        while (matcher.find()) {
            EmojiMap.Emoji emoji = find(matcher.group());
            if (emoji != null) {
                Drawable drawable = BaseApp.gContext.getResources().getDrawable(emoji.resId);
                drawable.setBounds(0, 0, size, size);
                spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    public static SpannableString toSpannable(String text) {
        return parse(text);
    }

    public static SpannableString parseEmotion(String text) {
        return parse(text);
    }

    /**
     * Known emoji markup replaced by the emoji's Unicode character, e.g. "hi :smile:" gives
     * "hi 😄".
     */
    public static String toPlainText(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        StringBuffer out = new StringBuffer();
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            EmojiMap.Emoji emoji = find(matcher.group());
            matcher.appendReplacement(out, Matcher.quoteReplacement(emoji != null ? emoji.unicode : matcher.group()));
        }
        matcher.appendTail(out);
        return out.toString();
    }

    /**
     * True when the text carries at least one known emoji markup.
     */
    public static boolean isEmojiText(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            if (find(matcher.group()) != null) {
                return true;
            }
        }
        return false;
    }

    private static EmojiMap.Emoji find(String markup) {
        return EmojiMap.DATA_MAP.get(markup.substring(1, markup.length() - 1));
    }
}
