// Stand-in for the ClipKit SDK's queued post-production task (outside code, not served): the task's
// info, its listener and its status.
package com.kwai.video.clipkit.post;

import com.kwai.video.clipkit.log.ClipEditExtraInfo;

public class ClipPostTask {
    private final ClipPostInfo clipPostInfo;
    ClipPostListener listener;
    final ClipPostStatus status = new ClipPostStatus();
    ClipEditExtraInfo extraInfo;
    boolean userWaiting;

    public ClipPostTask(ClipPostInfo clipPostInfo, ClipPostListener listener) {
        this.clipPostInfo = clipPostInfo;
        this.listener = listener;
    }

    public ClipPostInfo getClipPostInfo() {
        return clipPostInfo;
    }
}
