/*
 * Stand-in for the Yoda web container's record of one bridge call (imported as bridgeresponse), which
 * no registry serves: which call it answers and how long it took.
 */
package bridgeresponse;

import android.os.SystemClock;

public class BridgeResponse {
    public static final Factory factory = new Factory();

    public final String namespace;
    public final String command;
    public final String params;
    public final String callbackId;
    public final long startTime;
    private long endTime;

    public BridgeResponse(String namespace, String command, String params, String callbackId, long startTime) {
        this.namespace = namespace;
        this.command = command;
        this.params = params;
        this.callbackId = callbackId;
        this.startTime = startTime;
    }

    /** Marks the call answered; the first call counts. */
    public void finish() {
        if (endTime == 0) {
            endTime = SystemClock.elapsedRealtime();
        }
    }

    public boolean isFinished() {
        return endTime != 0;
    }

    /** Milliseconds from the call to its answer, or -1 while it is unanswered. */
    public long getCost() {
        return endTime == 0 ? -1 : endTime - startTime;
    }

    public static class Factory {
        public BridgeResponse create(String namespace, String command, String params, String callbackId, long startTime) {
            return new BridgeResponse(namespace, command, params, callbackId, startTime);
        }
    }
}
