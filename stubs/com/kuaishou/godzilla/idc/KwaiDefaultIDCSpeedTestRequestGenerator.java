/*
 * Stand-in for the Godzilla IDC library's speed-test request maker (outside code, not served): it
 * names the path that a speed test would call on each host. No speed test runs here.
 */
package com.kuaishou.godzilla.idc;

import clientinfo.AppInfoProvider;

public class KwaiDefaultIDCSpeedTestRequestGenerator {
    private final AppInfoProvider appInfo;
    private final String path;

    public KwaiDefaultIDCSpeedTestRequestGenerator(AppInfoProvider appInfo, String path) {
        this.appInfo = appInfo;
        this.path = path;
    }
}
