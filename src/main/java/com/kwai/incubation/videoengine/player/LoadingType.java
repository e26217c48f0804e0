/*
 * Marks a loading phase as started or ended.
 */
package com.kwai.incubation.videoengine.player;

public enum LoadingType {
    //开始loading
    LoadingStart,

    //结束loading
    LoadingEnd,
}
