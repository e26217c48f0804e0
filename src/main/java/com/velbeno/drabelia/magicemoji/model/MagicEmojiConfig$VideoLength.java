/*
 * Four video length values, UNSPECIFIED first, with no JSON name mapping on them.
 */
package com.velbeno.drabelia.magicemoji.model;

public enum MagicEmojiConfig$VideoLength {
    UNSPECIFIED,
    NORMAL,
    LONG,
    LONGLONG
}
