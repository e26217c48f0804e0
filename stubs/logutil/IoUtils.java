/*
 * Stand-in for a class of the maker's logging SDK, which is not in src/main/java and no registry serves: closes a stream, ignoring a failure to close.
 */
package logutil;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {
    private IoUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // Nothing more can be done with it.
        }
    }
}
