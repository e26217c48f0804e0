/*
 * Callback that receives a token string with an integer size.
 */
package com.zalmevik.features.produce.workshop.module.editor_mv.music_effect.ui;

import org.jetbrains.annotations.NotNull;

public interface OnItemProgressListener {
    void onProgress(@NotNull String token, int size);
}
