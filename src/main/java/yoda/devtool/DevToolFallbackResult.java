/*
 * Dev-tool message that also carries a fallback URL.
 */
package yoda.devtool;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.Nullable;

public final class DevToolFallbackResult extends DevToolMessage {
    @Nullable
    @JvmField
    public final String fallbackUrl;

    public DevToolFallbackResult(@Nullable String str, @Nullable String str2, @Nullable String str3, @Nullable String str4) {
        // The first three arguments go to DevToolMessage with null as its fourth; the fourth
        // argument is kept here as fallbackUrl.
        super(str, str2, str3, null);
        this.fallbackUrl = str4;
    }
}
