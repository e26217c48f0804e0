package com.kwai.kcmp.core.render.android.adapter;

/**
 * Stand-in for the Kuikly render SDK's image request, which the engine hands to the app's
 * drawable loader (media.player.DrawableLoader). The render engine is not rebuilt.
 */
public class ImageRequest {
}
