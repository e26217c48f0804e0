// Stand-in for the wayne live player SDK's URL switch callback (outside code, not served).
package com.kwai.video.waynelive.datasource;

public interface LiveUrlSwitchListener {
    void onUrlSwitchFail(LiveUrlSwitchReason reason);

    void onUrlSwitchSuccess(LiveUrlSwitchReason reason);
}
