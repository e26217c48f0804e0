/*
 * Callback pair: onSuccess delivers a non-null MusicInfo result, onFail reports failure without
 * details.
 */
package com.kwai.editor;

import com.zalmevik.framework.common.model.music.MusicInfo;

import org.jetbrains.annotations.NotNull;

/**
 * 识别音乐监听
 */
public interface ISongRecognizeListener {

    void onSuccess(@NotNull MusicInfo musicInfo);

    void onFail();

}
