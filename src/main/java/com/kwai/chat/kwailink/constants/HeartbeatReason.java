/*
 * String labels that name why a heartbeat is sent. The fields are public and not final, so callers
 * can reassign them.
 */
package com.kwai.chat.kwailink.constants;

public class HeartbeatReason {

    public static String online = "online";
    public static String main_not_exist = "main_not_exist";
    public static String foreground = "foreground";
    public static String background = "background";
    public static String network_changed = "network_changed";
    public static String push_token = "push_token";
    public static String routine = "routine";

}
