package com.kwai.sun.hisense.util;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.kwai.sun.hisense.ui.record.mp4.RecordFileModel;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import gw.CachePathUtils;

public final class VideoUtil {
    private VideoUtil() {
    }

    /**
     * Joins the recorded segments, in order, into a new MP4 in the video cache folder and returns its path. Each
     * segment's tracks (as the first segment has them) follow on where the previous segment ended.
     */
    public static String concatMp4File(Context context, List<RecordFileModel> segments) throws IOException {
        String path = CachePathUtils.getCacheDir("video_tmp") + "/video_"
                + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".mp4";
        MediaMuxer muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        int[] tracks = null;
        long offsetUs = 0;
        ByteBuffer buffer = ByteBuffer.allocate(1 << 20);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        MediaExtractor extractor = null;
        try {
            for (RecordFileModel segment : segments) {
                extractor = new MediaExtractor();
                extractor.setDataSource(segment.getFilePath());
                if (tracks == null) {
                    tracks = new int[extractor.getTrackCount()];
                    for (int i = 0; i < tracks.length; i++) {
                        tracks[i] = muxer.addTrack(extractor.getTrackFormat(i));
                    }
                    muxer.start();
                }
                long endUs = offsetUs;
                for (int i = 0; i < Math.min(tracks.length, extractor.getTrackCount()); i++) {
                    extractor.selectTrack(i);
                    extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                    while ((info.size = extractor.readSampleData(buffer, 0)) >= 0) {
                        info.offset = 0;
                        info.presentationTimeUs = offsetUs + extractor.getSampleTime();
                        info.flags = extractor.getSampleFlags() & MediaCodec.BUFFER_FLAG_KEY_FRAME;
                        muxer.writeSampleData(tracks[i], buffer, info);
                        endUs = Math.max(endUs, info.presentationTimeUs);
                        extractor.advance();
                    }
                    extractor.unselectTrack(i);
                }
                extractor.release();
                extractor = null;
                offsetUs = Math.max(endUs, offsetUs + segment.getDuration() * 1000);
            }
        } finally {
            if (extractor != null) {
                extractor.release();
            }
            if (tracks != null) {
                muxer.stop();
            }
            muxer.release();
        }
        return path;
    }
}
