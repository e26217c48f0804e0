/*
 * A callback that receives change notifications tagged by a non-null string key: a cleared key,
 * int and double changes, a number set with its precision, and an added double.
 */
package bridge.napi;

import com.kwai.kmp.napi.generator.KNapiBindAllInterface;
import com.kwai.kmp.napi.generator.KNapiBindTsInterface;

import org.jetbrains.annotations.NotNull;

@KNapiBindAllInterface
@KNapiBindTsInterface
public interface DoubleValueListener {
  void onCleared(@NotNull String key);

  void onIntChanged(@NotNull String key, int value);

  void onDoubleChanged(@NotNull String key, double value);

  void onNumberSet(@NotNull String key, double value, int precision);

  void onDoubleAdded(@NotNull String key, double value);
}
