package com.kwai.emotionsdk.bean;

/** Posted by the emoji panel's delete key; the input removes the character before the cursor. */
public class EmojiDeleteEvent {
}
