// Stand-in for the wayne live player SDK's reasons for moving to another stream URL (outside code).
package com.kwai.video.waynelive.datasource;

public enum LiveUrlSwitchReason {
    PLAYER_ERROR, RETRY, MANUAL
}
