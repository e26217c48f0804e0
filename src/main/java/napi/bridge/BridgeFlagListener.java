/*
 * Single-method callback for a changed boolean flag, carrying the KNapi binding annotations.
 */
package napi.bridge;

import com.kwai.kmp.napi.generator.KNapiBindAllInterface;
import com.kwai.kmp.napi.generator.KNapiBindTsInterface;

@KNapiBindAllInterface
@KNapiBindTsInterface
public interface BridgeFlagListener {
    void onFlagChanged(boolean flag);
}
