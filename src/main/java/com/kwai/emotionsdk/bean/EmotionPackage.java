package com.kwai.emotionsdk.bean;

import java.util.List;

/** A set of emotions submitted to the emoji repository under one key. */
public class EmotionPackage {
    public List<EmotionInfo> mEmotions;
}
