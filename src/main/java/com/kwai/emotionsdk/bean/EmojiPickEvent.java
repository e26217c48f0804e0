package com.kwai.emotionsdk.bean;

import emoji.EmojiItem;

/** Posted when an emoji cell is tapped; the input that receives it inserts the emoji's code. */
public class EmojiPickEvent {
    public final EmojiItem emojiData;

    public EmojiPickEvent(EmojiItem emojiData) {
        this.emojiData = emojiData;
    }
}
