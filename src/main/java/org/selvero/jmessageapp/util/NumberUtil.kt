package org.selvero.jmessageapp.util

class NumberUtil {
    /**
     * Replaces each ASCII digit 0-9 with the Persian digit of the same value (U+06F0..U+06F9);
     * every other character is kept. Null gives an empty string.
     */
    fun digitsToPersian(text: String?): String {
        if (text == null) return ""
        val builder = StringBuilder(text.length)
        for (c in text) {
            if (c in '0'..'9') builder.append('\u06F0' + (c - '0')) else builder.append(c)
        }
        return builder.toString()
    }
}
