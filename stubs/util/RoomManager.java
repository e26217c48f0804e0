// Stand-in for the Tachikoma (TK) engine's background runner, util.RoomManager (a shortened name in the outside
// engine, which no registry serves and which is not rebuilt here): runs work off the main thread.
package util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class RoomManager {
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();

    private RoomManager() {
    }

    public static void runInBackground(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }
}
