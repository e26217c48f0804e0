/*
 * Reads a video file's width, height, duration, bitrate and rotation once, in the constructor,
 * through MediaMetadataRetriever, and exposes width, height and rotation through getters. A field
 * keeps its default of 0 when the path is empty, the file does not exist, or the retriever has no
 * value for that key. A non-numeric value makes the valueOf parse throw NumberFormatException.
 * That exception still passes through the finally release and leaves the fields after it at 0.
 */
package com.kwai.barrage.module.screenrecorder.videoframeloader.media;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

public class VideoMetadata {

    private MediaMetadataRetriever retriever;
    private int width = 0;
    private int height = 0;
    private long duration = 0; //(ms)
    private int bitrate = 0; //(bps)
    private int rotation = 0;//角度

    public VideoMetadata(String videoPath) {
        // A null or empty path returns before the retriever is created, so every field stays 0.
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        File video = new File(videoPath);
        if (!video.exists()) {
            return;
        }
        String rotationString;
        String widthString;
        String heightString;
        String durationString;
        String bitrateString;

        retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video.getAbsolutePath());

            widthString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            // extractMetadata returns null for an absent key, and TextUtils.isEmpty covers both
            // null and empty. A missing key therefore leaves its field at 0 instead of failing to
            // parse.
            if (!TextUtils.isEmpty(widthString)) {
                width = Integer.valueOf(widthString);
            }
            heightString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            if (!TextUtils.isEmpty(heightString)) {
                height = Integer.valueOf(heightString);
            }
            durationString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (!TextUtils.isEmpty(durationString)) {
                duration = Long.valueOf(durationString);
            }

            bitrateString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            if (!TextUtils.isEmpty(bitrateString)) {
                bitrate = Integer.valueOf(bitrateString);
            }

            rotationString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);

            if (!TextUtils.isEmpty(rotationString)) {
                // Rotation is the angle in degrees stored in the file, usually 0, 90, 180 or 270.
                rotation = Integer.valueOf(rotationString);
            }
        } finally {
            // The retriever is released here, so it is only used inside this constructor.
            // release() declares IOException on SDK 29 and later; a failed release leaves nothing to do.
            try {
                retriever.release();
            } catch (IOException ignored) {
            }
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotation() {
        return rotation;
    }
}
