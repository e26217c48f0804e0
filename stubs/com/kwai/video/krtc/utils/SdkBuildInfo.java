/*
 * Stand-in for the KRTC SDK's build information (com.kwai.video.krtc.utils.SdkBuildInfo), not served
 * by any registry. No SDK build is present: the client is named after the SDK, and its version is the
 * one AryaManager reports.
 */
package com.kwai.video.krtc.utils;

public class SdkBuildInfo {
    public static final String clientName = "krtc";
    public static final String clientVersion = "0.0.0";
}
