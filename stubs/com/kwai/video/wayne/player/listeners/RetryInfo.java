// Stand-in for the wayne vod player SDK's error record (outside code, not served): the error's code
// (what) and detail code (extra), as OnWayneErrorListener hands it on.
package com.kwai.video.wayne.player.listeners;

public class RetryInfo {
    public final int what;
    public final int extra;

    public RetryInfo(int what, int extra) {
        this.what = what;
        this.extra = extra;
    }
}
