package yoda.devtool;

import androidx.annotation.Nullable;

/**
 * A message between a page's dev tool and the app, with the four values its subclasses hand to it
 * (DevToolFallbackResult passes null for the last one).
 */
public class DevToolMessage {
    @Nullable
    public final String type;
    @Nullable
    public final String id;
    @Nullable
    public final String data;
    @Nullable
    public final String extra;

    public DevToolMessage(@Nullable String type, @Nullable String id, @Nullable String data, @Nullable String extra) {
        this.type = type;
        this.id = id;
        this.data = data;
        this.extra = extra;
    }
}
