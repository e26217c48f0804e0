package com.kwai.emotionsdk.core.emoji;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds emojis in text: a bracketed emoji code such as "[乖巧]", as the emoji panel inserts it, or
 * a Unicode emoji character.
 */
public final class EmojiRegex {
    private static final Pattern PATTERN = Pattern.compile(
            "\\[[^\\[\\]\\s]{1,8}\\]|[\\x{1F000}-\\x{1FAFF}\\x{2600}-\\x{27BF}]");

    private EmojiRegex() {
    }

    public static Matcher matcher(CharSequence input) {
        return PATTERN.matcher(input);
    }
}
