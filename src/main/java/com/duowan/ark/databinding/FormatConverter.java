package com.duowan.ark.databinding;

import android.text.TextUtils;

/**
 * Convert a object to formatted text.
 *
 * @param <E> The type of data in business.
 */
public class FormatConverter<E> implements DataConverter<CharSequence, E> {
    /**
     * Empty format means the text is returned without formatting.
     */
    private String mFormat = "";

    public FormatConverter() {
    }

    public FormatConverter(String format) {
        mFormat = format != null ? format : "";
    }

    @Override
    public CharSequence convert(E value) {
        // Null becomes empty text, a CharSequence is kept as is, anything else uses toString.
        CharSequence text = value == null ? "": (value instanceof CharSequence)
                ? (CharSequence)value: value.toString();
        if (!TextUtils.isEmpty(mFormat)) {
            // The text is the single format argument, e.g. "%s fans" with 12 gives "12 fans".
            text = String.format(mFormat, text);
        }
        return text;
    }
}
