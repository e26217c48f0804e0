/*
 * Mutable wrapper holding one VideoInfoDetail reference, set by its constructor.
 */
package com.kwai.sun.hisense.ui.detail.model;

public class VideoDetailHolder {
    public VideoInfoDetail detail;

    public VideoDetailHolder(VideoInfoDetail detail) {
        this.detail = detail;
    }
}
