/*
 * Event carrying one newly added custom emotion in a public, mutable field.
 */
package com.kwai.hisense.features.social.im.event;

import com.zalmevik.component.component.emoji.model.EmotionPackage;

public class AddNewCustomEmotionEvent {
    public EmotionPackage.EmotionInfo emotionInfo;

    public AddNewCustomEmotionEvent(EmotionPackage.EmotionInfo emotionInfo) {
        this.emotionInfo = emotionInfo;
    }
}
