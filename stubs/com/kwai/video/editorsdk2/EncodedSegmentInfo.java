// Stand-in for the clip editor SDK's report of one encoded segment of an export (outside code, not
// served): where its bytes lie, how long it plays and whether it is video. The stand-in exporter
// encodes nothing, so none is made.
package com.kwai.video.editorsdk2;

public class EncodedSegmentInfo {
    private final long startByte;
    private final long byteLength;
    private final double segmentDuration;
    private final boolean videoSegment;

    public EncodedSegmentInfo(long startByte, long byteLength, double segmentDuration, boolean videoSegment) {
        this.startByte = startByte;
        this.byteLength = byteLength;
        this.segmentDuration = segmentDuration;
        this.videoSegment = videoSegment;
    }

    public long getStartByte() {
        return startByte;
    }

    public long getByteLength() {
        return byteLength;
    }

    public double getSegmentDuration() {
        return segmentDuration;
    }

    public boolean isVideoSegment() {
        return videoSegment;
    }
}
