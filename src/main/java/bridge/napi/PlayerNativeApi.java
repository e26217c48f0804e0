/*
 * Declares the full call surface of the player binding. Most calls are setters and lifecycle calls
 * that take primitives or strings. A few take the callback types declared alongside
 * (DoubleMapPredicate, PlayerEventListener, FrameCallback, DoubleValueListener) or Kotlin function
 * types, so the implementation can call back into the caller. Parameters marked @NotNull must not
 * be null; only the session list and some optional strings are @Nullable.
 */
package bridge.napi;

import kotlin.Unit;

import com.kwai.kmp.napi.generator.KNapiBindAllInterface;
import com.kwai.kmp.napi.generator.KNapiBindTsInterface;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import functions.Callback4;
import functions.ComposableFunction6;
import functions.ComposableFunction8;
import kotlin.jvm.functions.Function2;

@KNapiBindAllInterface
@KNapiBindTsInterface
public interface PlayerNativeApi {
  void flush();

  void setSpeed(double value);

  void setVolume(int value);

  void setPitch(double value);

  void setMuted(boolean value);

  void pause();

  void setLive(boolean value);

  void prepare();

  void reset();

  void skipForward();

  int getCurrentPosition();

  void seekTo(int value);

  void refresh();

  void resume();

  void release();

  void onBackground();

  void onForeground();

  void stopAll();

  void clearCache();

  void setCaptionsEnabled(boolean value);

  void closeStream();

  /**
   * Takes the caller's predicate over a Double-to-Double map and returns an int; the predicate
   * must not be null.
   */
  int applyFilter(@NotNull DoubleMapPredicate value);

  /**
   * Takes eleven plain values and then two callbacks. The byte array and all five strings must be
   * non-null, and both callbacks return Unit.
   */
  void configureStream(int value, @NotNull String value2, @NotNull String value3, @NotNull String value4, @NotNull byte[] value5, @NotNull String value6, int count, int count2, int count3, int count4, int count5, @NotNull Callback4<? super String, ? super Integer, ? super Integer, ? super Integer, Unit> getter, @NotNull ComposableFunction6<? super String, ? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Integer, Unit> listener);

  /**
   * Only the string list may be null. The event listener and frame callback are required, and the
   * call reports its outcome as a boolean.
   */
  boolean startSession(@Nullable List<String> value, boolean flag, int count, @NotNull PlayerEventListener value2, @NotNull FrameCallback value3);

  /**
   * Has the same parameters as unregisterListener, and in both the third string may be null.
   */
  void registerListener(@NotNull String value, @NotNull DoubleValueListener value2, @Nullable String value3);

  void unregisterListener(@NotNull String value, @NotNull DoubleValueListener value2, @Nullable String value3);

  void setUserAgent(@NotNull String value);

  void addTag(@NotNull String value, @Nullable String value2);

  void setAutoPlay(boolean value);

  void setHeader(@NotNull String value, @NotNull String value2);

  void setBitrate(int value);

  void setQuality(int value);

  void setRepeatMode(boolean value, int count);

  void setHardwareDecode(boolean value);

  boolean toggleFeature(boolean value);

  void setBufferMode(boolean value, int count);

  void setBufferSize(int value);

  void setFlags(boolean value, boolean value2);

  void setOption(@NotNull String value, @Nullable String value2);

  void setTimeout(int value);

  void writeBuffer(@NotNull byte[] value, int count, int count2);

  int countMatching(@NotNull Function2<? super Integer, ? super String, Integer> value);

  void setLowLatency(boolean value);

  void setAspectRatio(double value);

  void setSource(int value, @Nullable String value2);

  void setVolumeScale(double value);

  boolean isSupported(int value);

  boolean isRangeValid(int start, int end);

  /**
   * Returns boxed Integer arrays rather than int[]; the arrays themselves are marked non-null.
   */
  @NotNull
  Integer[] getTrackList();

  void setFrameCallback(int start, int end, @NotNull ComposableFunction8<? super Integer, ? super byte[], ? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Integer, kotlin.d_2> callback);

  @NotNull
  Integer[][] getTrackMatrix();

  @NotNull
  Integer[] getAvailableRates();

  @NotNull
  Integer[] getSupportedSizes();
}
