// Stand-in for the maker's common stream helper (outside code, not served): closes streams without
// letting a failure to close escape.
package com.kwai.common.io;

import java.io.Closeable;
import java.io.IOException;

public final class StreamUtils {
    private StreamUtils() {
    }

    /** Null is allowed; an IOException on close is dropped. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
