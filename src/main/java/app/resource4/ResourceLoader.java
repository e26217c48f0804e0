/*
 * Loads from a non-null file path and MixMusicJson with an optional Context, and exposes a
 * separate reset.
 */
package app.resource4;

import android.content.Context;

import json.MixMusicJson;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ResourceLoader {
    void load(@Nullable Context context, @NotNull String filePath, @NotNull MixMusicJson mixMusicJson);

    void reset();
}
