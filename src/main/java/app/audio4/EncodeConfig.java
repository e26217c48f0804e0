/*
 * Empty abstract base type that AudioRecorder2's encode-config getter and setter exchange.
 */
package app.audio4;

import com.kwai.kmp.napi.generator.KNapiBindAllClass;

@KNapiBindAllClass
public abstract class EncodeConfig {
}
