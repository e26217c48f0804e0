/*
 * Listener receiving a string key and a BridgeFlagListener with each bridge event, carrying the
 * KNapiBindAllInterface and KNapiBindTsInterface binding annotations.
 */
package napi.bridge;

import com.kwai.kmp.napi.generator.KNapiBindAllInterface;
import com.kwai.kmp.napi.generator.KNapiBindTsInterface;

import org.jetbrains.annotations.NotNull;

@KNapiBindAllInterface
@KNapiBindTsInterface
public interface BridgeEventListener {

    void onBridgeEvent(@NotNull String key, @NotNull BridgeFlagListener flagListener);
}
