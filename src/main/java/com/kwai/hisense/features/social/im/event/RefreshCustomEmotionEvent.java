/*
 * Event carrying a list of custom emotions. The list is stored by reference exactly as passed.
 */
package com.kwai.hisense.features.social.im.event;

import com.zalmevik.component.component.emoji.model.EmotionPackage;

import java.util.List;

public class RefreshCustomEmotionEvent {
    public List<EmotionPackage.EmotionInfo> emotionInfo;

    public RefreshCustomEmotionEvent(List<EmotionPackage.EmotionInfo> emotionInfo) {
        this.emotionInfo = emotionInfo;
    }
}
