package com.kwai.emotionsdk.bean;

/** Posted when the emotion search page closes. */
public class DestoryEmotionSearchFragmentEvent {
}
