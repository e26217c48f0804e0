/*
 * Tracks a throttle deadline and error message for each URL. recordThrottleState stores a deadline
 * on the elapsed-realtime clock, and checkThrottlingResult reports throttled with that message
 * until the deadline passes. All state lives in one ConcurrentHashMap on a lazily created
 * singleton reached through get().
 */
package com.velbeno.retrofit.throttling.v2;

import android.os.SystemClock;

import java.util.concurrent.ConcurrentHashMap;

public class ThrottlingManagerV2 {

    public static class ThrottlingResult {
        public final boolean throttled;
        public final String message;

        public ThrottlingResult(boolean throttled, String message){
            this.throttled = throttled;
            this.message = message;
        }

    }


    public static class ThrottlingConfigV2 {
        public final long timeoutTimestamp;
        public final String errorMessage;

        public ThrottlingConfigV2(long timeoutTimestamp, String errorMessage){
            this.timeoutTimestamp = timeoutTimestamp;
            this.errorMessage = errorMessage;
        }
    }

    /**
     * put overwrites a URL's entry, and nothing here removes expired entries; they simply read as
     * not throttled.
     */
    public ConcurrentHashMap<String, ThrottlingConfigV2> configMap = new ConcurrentHashMap<>();

    private ThrottlingManagerV2() {
    }

    public static ThrottlingManagerV2 get() {
        return Holder.instance;
    }

    public ThrottlingResult checkThrottlingResult(String url) {
        ThrottlingConfigV2 configV2 = configMap.get(url);
        // Strict comparison: recorded at 1000 with 500 ms, a check at 1499 is throttled, at 1500
        // it is not.
        if(configV2 != null && configV2.timeoutTimestamp > SystemClock.elapsedRealtime()) {
            return new ThrottlingResult(true, configV2.errorMessage);
        }
        // Unknown or expired URLs give an unthrottled result with an empty message.
        return new ThrottlingResult(false, "");

    }


    public void recordThrottleState(String url, long durationMs, String errorMessage) {
        // elapsedRealtime is monotonic, so wall-clock changes neither shorten nor stretch the
        // window.
        ThrottlingConfigV2 config = new ThrottlingConfigV2(SystemClock.elapsedRealtime() + durationMs, errorMessage);
        configMap.put(url, config);
    }


    /**
     * Holder idiom: the JVM creates the instance thread-safely on the first get() call.
     */
    public static class Holder {
        public static final ThrottlingManagerV2 instance = new ThrottlingManagerV2();
    }
}
