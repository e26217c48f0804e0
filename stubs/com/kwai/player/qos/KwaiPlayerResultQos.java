package com.kwai.player.qos;

/**
 * Stand-in for the player SDK's end-of-play quality report (outside code). Only the field the
 * app's reporters read is here.
 */
public class KwaiPlayerResultQos {

    /** The play's video statistics as a JSON string, or null. */
    public String videoStatJson;
}
