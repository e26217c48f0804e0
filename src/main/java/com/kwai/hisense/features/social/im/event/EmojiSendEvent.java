/*
 * Event with no fields, so only its type carries information.
 */
package com.kwai.hisense.features.social.im.event;

public class EmojiSendEvent {
    public EmojiSendEvent() {
    }
}
