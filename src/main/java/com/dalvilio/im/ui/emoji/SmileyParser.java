/*
 * Stateless singleton whose getInstance ignores its context; replaceSmileys returns the text
 * unchanged and turns null into an empty string.
 */
package com.dalvilio.im.ui.emoji;

import android.content.Context;

/**
 * Mood text for display. The emoji panel (EmoGridView) inserts Unicode emoji, which the font
 * draws itself, so no image spans are needed; a mood without text shows as empty.
 */
public class SmileyParser {
    private static final SmileyParser INSTANCE = new SmileyParser();

    public static SmileyParser getInstance(Context context) {
        return INSTANCE;
    }

    public CharSequence replaceSmileys(String text) {
        return text == null ? "" : text;
    }
}
