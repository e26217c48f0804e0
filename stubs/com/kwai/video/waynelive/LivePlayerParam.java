// Stand-in for the wayne live player SDK's build parameters (outside code, not served): the stream id.
package com.kwai.video.waynelive;

public class LivePlayerParam {
    private final String liveStreamId;

    private LivePlayerParam(String liveStreamId) {
        this.liveStreamId = liveStreamId;
    }

    public String getLiveStreamId() {
        return liveStreamId;
    }

    public static class Builder {
        private String liveStreamId;

        public Builder liveStreamId(String liveStreamId) {
            this.liveStreamId = liveStreamId;
            return this;
        }

        public LivePlayerParam build() {
            return new LivePlayerParam(liveStreamId);
        }
    }
}
