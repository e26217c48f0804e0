/*
 * Declares the editor operations that callers rely on: a string state they can read and set, an
 * optional config, coordinate mapping, project export with callbacks, timeline markers, audio
 * buffer writes and path resolution.
 */
package app.bridge6;

import app.audio.buffer.PackageStats;
import kotlin.Unit;
import draft.model.DraftSummary;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface VideoEditorBridge {
  @NotNull String getCurrentState();
  void setState(@NotNull String state);

  @Nullable PackageStats getConfig();

  float mapX(float x);
  float mapY(float y);
  /**
   * Maps both coordinates in one call and returns them in a non-null float array.
   */
  @NotNull float[] mapPoint(float x, float y);

  /**
   * onSuccess receives a draft summary, while onError receives a summary together with the
   * failure.
   */
  void exportProject(@NotNull BrileDexData data,
                     @NotNull Function1<? super DraftSummary, Unit> onSuccess,
                     @NotNull Function2<? super DraftSummary, ? super Throwable, Unit> onError);

  void addMarker(@NotNull String label, long timeMicros);

  void writeBuffer(@NotNull byte[] data, int len, int sampleRate);

  /**
   * Accepts a null raw path but must still return a non-null string.
   */
  @NotNull String resolvePath(@Nullable String raw);

}
