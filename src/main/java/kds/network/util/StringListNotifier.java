package kds.network.util;

import java.util.ArrayList;

/**
 * Default implementation of {@link StringListCallback#onResult}.
 */
public final class StringListNotifier {
    /**
     * Does nothing, so the list is never delivered.
     */
    public static void notifyResult(StringListCallback callback, ArrayList list) {
    }
}
