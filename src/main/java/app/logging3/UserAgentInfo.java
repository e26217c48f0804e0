/*
 * Gson-mapped holder for one user_agent string; the no-argument constructor goes through the
 * masked constructor, so it leaves userAgent null.
 */
package app.logging3;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UserAgentInfo {
    @SerializedName("user_agent")
    @Nullable
    public String userAgent;

    public UserAgentInfo(@Nullable String userAgent) {
        this.userAgent = userAgent;
    }

    public UserAgentInfo(String str, int mask, DefaultConstructorMarker marker) {
        // Bit 0 of mask marks the argument as omitted, e.g. mask 1 gives null and mask 0 keeps
        // str.
        this((mask & 1) != 0 ? null : str);
    }

    public UserAgentInfo() {
        this(null, 1, null);
    }
}
