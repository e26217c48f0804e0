/*
 * A single-method test that accepts or rejects a non-null map from Double keys to Double values;
 * PlayerNativeApi.applyFilter takes one.
 */
package bridge.napi;

import com.kwai.kmp.napi.generator.KNapiBindAllInterface;
import com.kwai.kmp.napi.generator.KNapiBindTsInterface;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

@KNapiBindAllInterface
@KNapiBindTsInterface
public interface DoubleMapPredicate {
  boolean accepts(@NotNull Map<Double, Double> value);
}
