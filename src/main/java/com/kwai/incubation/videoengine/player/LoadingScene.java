/*
 * Enumerates loading scenes: normal playback and three seek kinds, each with a cache variant.
 */
package com.kwai.incubation.videoengine.player;

/**
 * 加载场景
 */
public enum LoadingScene {
    Normal,

    SeekLoop,

    SeekDrag,

    SeekComment,

    SeekLoopCache,

    SeekDragCache,

    SeekCommentCache
}
