package com.kwai.kcmp.core.render.android.adapter;

/**
 * Stand-in for the Kuikly render SDK's listener of a render video view's playback events. The render engine is not
 * rebuilt; the app's player interfaces (media.player) only pass listeners through.
 */
public interface IKRVideoViewListener {
}
