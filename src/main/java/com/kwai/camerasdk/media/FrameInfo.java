package com.kwai.camerasdk.media;

/**
 * Extra information a recorder listener attaches to a recorded frame
 * (MediaRecorderListener.getVideoFrameInfo); the native recorder reads it, the Java side only
 * hands it on, so it has no members.
 */
public class FrameInfo {
}
