package com.kwai.barrage.module.screenrecorder.videoframeloader.media;

import android.annotation.TargetApi;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Helpers for working with MediaExtractor.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class MediaExtractorHelper {
    /**
     * Throws FileNotFoundException when the path cannot be read, so callers get a clear error
     * before MediaExtractor tries to open the file. The caller owns the returned extractor and
     * must release it.
     */
    public static MediaExtractor openExtractor(String videoPath) throws IOException {
        final File videoFile = new File(videoPath);
        if (!videoFile.canRead()) {
            throw new FileNotFoundException("Unable to read " + videoFile);
        }
        final MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(videoFile.toString());
        return extractor;
    }

    public static String getMimeType(MediaFormat format) {
        String mime = format.getString(MediaFormat.KEY_MIME);
        return mime;
    }

    /**
     * Traverses every track of an extractor and selects the very FIRST video
     * track it finds, ignoring others.
     *
     * @return The track index, or -1 if no video track is found.
     */
    public static int selectVideoTrack(MediaExtractor extractor) {
        int numTracks = extractor.getTrackCount();
        for (int i = 0; i < numTracks; i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            if (isVideoFormat(format)) {
                // Only this one track is selected, so later sample reads return data from the
                // video track alone.
                extractor.selectTrack(i);
                return i;
            }
        }
        return -1;
    }

    public static boolean isVideoFormat(MediaFormat format) {
        // Matches on the MIME prefix, e.g. "video/avc" counts as video while "audio/mp4a-latm"
        // does not.
        return getMimeType(format).startsWith("video/");
    }

    /**
     * @return 目标帧时间的前一关键帧时间
     */
    public static long seekBackToSample(MediaExtractor extractor, long startMilli) {
        long realStartTimeUs = -1L;
        // A negative start is clamped to 0 before the first seek.
        long startTimeUs = startMilli < 0 ? 0 : startMilli;
        long sample_time = -1L;
        // step back 0.5s at a time until a sample is found
        while (sample_time == -1L) {
            // SEEK_TO_PREVIOUS_SYNC lands on the sync sample at or before the target.
            // getSampleTime returns -1 when no sample is available there, which keeps the loop
            // going.
            extractor.seekTo(startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            sample_time = extractor.getSampleTime();
            // Each pass moves the target 500000 earlier, e.g. 1200000, then 700000, then 200000.
            startTimeUs = startTimeUs - 500000L;
        }
        realStartTimeUs = sample_time;
        return realStartTimeUs;
    }
}
