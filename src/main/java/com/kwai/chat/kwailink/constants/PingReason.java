/*
 * String labels that name why a ping is sent, plus a check for the subset of reasons that need a
 * good ping.
 */
package com.kwai.chat.kwailink.constants;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class PingReason {

    public static String user = "user";
    public static String request_timeout = "request_timeout";
    public static String foreground = "foreground";
    public static String network = "network";
    public static String check_fake_connection = "check_fake_connection";
    public static String sleep = "sleep";

    // 需要 good ping 的场景集合
    public static final Set<String> aggressiveSet = new HashSet<>(Arrays.asList(
            user,
            foreground,
            network,
            sleep
    ));

    /**
     * The set is filled from the field values when the class loads, so a later reassignment of a
     * field does not change it. Null or unknown reasons return false.
     */
    public static boolean isAggressivePing(String pingReason) {
        return aggressiveSet.contains(pingReason);
    }
}
