/*
 * Stand-in for the clip editor SDK's preview quality figures (com.kwai.video.editorsdk2.PreviewPlayerQosInfo),
 * part of the native engine that is not in src/main/java and no registry serves: frame rate and
 * dropped frames over one stats interval. The stand-in player renders nothing and so makes none.
 */
package com.kwai.video.editorsdk2;

public class PreviewPlayerQosInfo {
    public double renderFps;
    public long droppedFrames;
    public long intervalMs;
}
