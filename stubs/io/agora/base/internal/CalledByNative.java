// Stand-in for the Agora RTC SDK's marker annotation (outside code, not served): it marks the
// crypto helpers that the SDK's native library calls; the library is not rebuilt.
package io.agora.base.internal;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface CalledByNative {
}
