package com.kwai.video.cache;

/**
 * Stand-in for the video cache SDK's callback record (outside code): what a download session
 * reports. Only the field the app reads is here.
 */
public class AcCallBackInfo {

    /** The session's CDN statistics as a JSON string, or null. */
    public String cdnStatJson;
}
