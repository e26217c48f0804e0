package com.kwai.emotionsdk.bean;

/** Posted when the emotion search page opens. */
public class ShowEmotionSearchFragmentEvent {
}
