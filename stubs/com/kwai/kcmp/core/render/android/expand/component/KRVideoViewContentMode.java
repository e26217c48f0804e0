package com.kwai.kcmp.core.render.android.expand.component;

/**
 * Stand-in for the Kuikly render SDK's video content mode, which the engine passes to the app's
 * video player (media.player.VideoPlayer.setContentMode). The render engine is not rebuilt.
 */
public enum KRVideoViewContentMode {
}
