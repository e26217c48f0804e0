/*
 * A callback for events identified by a non-null string. Each event carries zero, one or two ints,
 * for example a width and height for a size change, or a min and max for a range change.
 */
package bridge.napi;

import com.kwai.kmp.napi.generator.KNapiBindAllInterface;
import com.kwai.kmp.napi.generator.KNapiBindTsInterface;

import org.jetbrains.annotations.NotNull;

@KNapiBindAllInterface
@KNapiBindTsInterface
public interface PlayerEventListener {
  void onStart(@NotNull String value);

  void onRemoved(@NotNull String value);

  void onMoved(@NotNull String value, int count);

  void onSizeChanged(@NotNull String value, int width, int height);

  void onPropertyInt(@NotNull String value, int count, int count2);

  void onIndexChanged(@NotNull String value, int count);

  void onRangeChanged(@NotNull String value, int min, int max);
}
