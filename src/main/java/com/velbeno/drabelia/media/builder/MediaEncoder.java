/*
 * Encodes a buffered video, with an optional mixed audio track, into an MP4 file and reports
 * progress on a 0–1000 scale through the listener in the params. buildVideo points the params at a
 * temporary cache file, runs innerBuildVideo, and then moves the result to the requested output.
 * innerBuildVideo prepares audio through buildAudioFile, which clips, repeats, trims and mixes the
 * background and foreground tracks with SoundBuilder. It then picks an encode config and feeds an
 * MP4Builder frame by frame or through compose. Every stage shares mCurProgress and mIsCanceled:
 * callbacks go through setProgress, the listener's return value sets the cancel flag, and each
 * stage checks that flag before finishing.
 */
package com.velbeno.drabelia.media.builder;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.velbeno.drabelia.media.VideoProcessorSDK;
import com.velbeno.drabelia.media.audio.SoundBuilder;
import com.velbeno.drabelia.media.buffer.NativeBuffer;
import com.velbeno.drabelia.media.buffer.VideoBuffer;
import com.velbeno.drabelia.media.buffer.VideoBufferWithMediaDecoder;
import com.velbeno.drabelia.media.model.EncodeConfig;
import com.velbeno.drabelia.media.util.MediaUtility;
import com.velbeno.drabelia.media.util.VPFileUtils;
import com.velbeno.drabelia.media.util.VPLog;

import java.io.File;
import java.io.IOException;
import java.util.IllegalFormatException;
import java.util.Random;

public class MediaEncoder {
    private static final String LOG_URL = "ks://video_make";

    /**
     * Upper bound of the progress scale; every stage maps its own sub-progress into a slice of
     * 0..1000.
     */
    private static final int MAX_PROGRESS = 1000;
    /**
     * Photo movies with at most this many photos use one reference frame per photo and a lower
     * crf; larger ones use fixed values.
     */
    public static final int PHOTO_MAX_COUNT_FOR_USING_PHOTO_MOVIE_ENCODE_CONFIG = 16;

    private MediaEncoderParams mMediaEncoderParams;

    private EncodeConfig mEncodeConfig;

    /**
     * Last progress value accepted by setProgress; stages snapshot it to know where their slice of
     * the progress range starts.
     */
    int mCurProgress = 0;
    /**
     * Set from the listener's return value in setProgress; once true, no further progress is
     * reported and builders are cancelled instead of finished.
     */
    boolean mIsCanceled = false;
    /**
     * Name prefix for intermediate audio files in the cache directory; files carrying it are
     * deleted after they have been mixed.
     */
    private static final String QSTEMP = "qstemp_";

    public MediaEncoder(MediaEncoderParams mediaEncoderParams) {
        this.mMediaEncoderParams = mediaEncoderParams;
        // The config is fetched once here; innerBuildVideo may later change its codec flag for a
        // given target codec.
        mEncodeConfig = VideoProcessorSDK.getContext().getEncodeConfig();
    }

    public MediaEncoderParams getMediaEncoderParams() {
        return mMediaEncoderParams;
    }

    /**
     * Returns true only if encoding finished without cancellation and the temp file reached the
     * real output path; on any failure the temp file is removed.
     */
    public boolean buildVideo() {
        File temMp4 = null;
        MediaEncoderParams mediaEncoderParams = mMediaEncoderParams;
        try {
            temMp4 = File.createTempFile(mediaEncoderParams.getOutput().getName() + "-"
                    + System.currentTimeMillis(), null, VideoProcessorSDK.getContext().getCacheStorageDirectory());
            // createTempFile is used only to reserve a unique name; the file itself is removed so
            // the builder creates it fresh.
            temMp4.delete();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        final File outputFile = mediaEncoderParams.getOutput();
        // The params keep pointing at the temp file after this call returns, so getOutput reflects
        // the temp path.
        mediaEncoderParams.setOutput(temMp4);

        if (innerBuildVideo()) {
            boolean isRenameSuccess = renameTo(temMp4, outputFile);
            if (isRenameSuccess) {
                return true;
            }
            VideoProcessorSDK.getContext().onEvent(LOG_URL, "make_failed",
                    "reason", "renameTo failed" + 1,
                    "codec", mEncodeConfig.isUse265Encode() ? "hevc" : "264");
        }

        if (temMp4 != null) temMp4.delete();
        return false;
    }

    /**
     * Returns false on any thrown error or on cancellation; only a completed, uncancelled build
     * returns true.
     */
    private boolean innerBuildVideo() {
        // Clears any leftover file at the output path before building.
        mMediaEncoderParams.getOutput().delete();

        long audioFileSize;
        long dt = System.currentTimeMillis();

        int duration;
        MP4Builder build = null;
        try {
            setProgress(50, MAX_PROGRESS);

            int delay = mMediaEncoderParams.getDelay();
            // Length of the result is the per-frame delay times the larger of the requested and
            // buffered frame counts, e.g. delay 40 with 75 frames gives 3000; bitrate below
            // divides by this as milliseconds.
            duration = delay * Math.max(mMediaEncoderParams.getTotalFrameCnt(), mMediaEncoderParams.getBuffer().getCount());

            File audioFile = buildAudioFile(duration);
            audioFileSize = audioFile != null ? audioFile.length() : 0;

            EncodeConfig encodeConfig = mEncodeConfig;
            if (mMediaEncoderParams.isIsPhotoMovie()) {
                encodeConfig = VideoProcessorSDK.getContext().getPhotoMovieEncodeConfig();
                int refCount;
                int crf;

                String x264Params = encodeConfig.getX264Params();
                // x264Params is treated as a format string taking the reference count and crf,
                // e.g. 10 photos give refCount 10 and crf 23, while 20 photos give 4 and 26; a
                // malformed format is logged and the params stay unchanged.
                if (mMediaEncoderParams.getBuffer().getCount() <= PHOTO_MAX_COUNT_FOR_USING_PHOTO_MOVIE_ENCODE_CONFIG) {
                    refCount = mMediaEncoderParams.getBuffer().getCount();
                    crf = 23;
                } else {
                    refCount = 4;
                    crf = 26;
                }

                if (!TextUtils.isEmpty(x264Params)) {
                    try {
                        encodeConfig.setX264Params(String.format(x264Params, refCount, crf));
                    } catch (IllegalFormatException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Any other codec id leaves the config's existing codec choice as it is.
            switch (mMediaEncoderParams.getTargetCodecId()) {
                case 28: // H.264
                    encodeConfig.setUse265Encode(false);
                    break;
                case 1211250229: // HEVC ('H265')
                    encodeConfig.setUse265Encode(true);
                    break;
                default:
                    break;
            }

            // Restarting the timer here makes the reported cost exclude audio preparation.
            dt = System.currentTimeMillis();
            build = new MP4Builder(
                    mMediaEncoderParams.getOutput(),
                    mMediaEncoderParams.getComment(),
                    mMediaEncoderParams.getBuffer().getWidth(),
                    mMediaEncoderParams.getBuffer().getHeight(),
                    delay,
                    encodeConfig,
                    audioFile != null);

            buildVideoByFF(build, mMediaEncoderParams.getBuffer(), audioFile, delay);
            // Cleared so the catch block below does not cancel a builder that has already been
            // finished or cancelled.
            build = null;

            setProgress(MAX_PROGRESS, MAX_PROGRESS);
        } catch (Throwable e) {
            VPLog.e("EncodeAndMux", "build2", e);
            if (build != null) build.cancel();
            long dt2 = System.currentTimeMillis() - dt;
            VideoProcessorSDK.getContext().onEvent(LOG_URL, "make_failed",
                    "file1", mMediaEncoderParams.getOutput(),
                    "cost", dt2,
                    "type", "0",
                    "reason", e.getClass().getName() + ":" + e.getMessage(),
                    "codec", mEncodeConfig.isUse265Encode() ? "hevc" : "264");
            return false;
        }

        // Cancellation is detected only after the build stage returns; the partial output is
        // deleted and false is returned.
        if (mIsCanceled) {
            mMediaEncoderParams.getOutput().delete();
            VideoProcessorSDK.getContext().onEvent(LOG_URL, "make_cancel",
                    "file1", mMediaEncoderParams.getOutput(),
                    "cost", System.currentTimeMillis() - dt,
                    "type", "0",
                    "codec", mEncodeConfig.isUse265Encode() ? ("hevc") : "264");
        } else {
            // Subtracts the audio file size to estimate the video stream alone, e.g. 3,000,000
            // bytes over 3000 ms gives about 7812.5 kbit/s; a zero duration makes the float
            // division yield infinity or NaN rather than throw.
            long videoSize = mMediaEncoderParams.getOutput().length() - audioFileSize;
            float bitrate = videoSize * 8f / 1024f / (duration / 1000f);
            long dt2 = System.currentTimeMillis() - dt;
            VideoProcessorSDK.getContext().onEvent(LOG_URL, "make_success",
                    "file1", mMediaEncoderParams.getOutput(),
                    "size", mMediaEncoderParams.getOutput().length() / 1024f,
                    "bitrate", bitrate,
                    "duration", duration,
                    "cost", dt2,
                    "type", "0",
                    "codec", mEncodeConfig.isUse265Encode() ? ("hevc") : ("264"));
        }
        return !mIsCanceled;
    }

    /**
     * Returns null when neither track is usable; a track is usable only if its path is set, its
     * volume is above zero and its measured duration is positive.
     */
    private File buildAudioFile(int videoDuration) throws IOException {
        String bgPath = mMediaEncoderParams.getAudioBg();
        String fgPath = mMediaEncoderParams.getAudioFg();
        File audioBgFile = null;

        File audioFile = null;

        // The background track is first fitted to the video length, repeated or trimmed as the
        // params allow.
        if (bgPath != null && mMediaEncoderParams.getBgVolume() > 0f && MediaUtility.getAudioDuration(bgPath) > 0) {
            if (mMediaEncoderParams.isAllowBgAudioRepeat()) {
                audioBgFile = repeatAudioIfNeed(new File(bgPath), videoDuration);
            } else {
                audioBgFile = clipAudioIfNeed(new File(bgPath), videoDuration);
            }
            bgPath = audioBgFile.getAbsolutePath();
            audioFile = new File(bgPath);
        }

        if (fgPath != null && mMediaEncoderParams.getFgVolume() > 0f && MediaUtility.getAudioDuration(fgPath) > 0) {
            File audio = new File(fgPath);

            // A positive clip start extracts the chosen range of the foreground into its own temp
            // file before mixing.
            if (mMediaEncoderParams.getAudioFgClipStartTime() > 0L) {
                File audioFg = new File(VideoProcessorSDK.getContext().getCacheStorageDirectory(), QSTEMP + "audio-" + new Random().nextLong() + ".tmp");
                SoundBuilder audioBuilder = new SoundBuilder(audioFg, null);
                audioBuilder.addFile(audio, mMediaEncoderParams.getAudioFgClipStartTime(), mMediaEncoderParams.getAudioFgClipEndTime());
                audioBuilder.finish();

                if (fgPath.startsWith(QSTEMP)) {
                    audio.delete();
                }
                audio = audioFg;
            }

            // With both tracks present they are mixed at their own volumes, and a background temp
            // file made by repeat or clip is deleted afterwards.
            if (!TextUtils.isEmpty(bgPath) && mMediaEncoderParams.getBgVolume() > 0f) {
                audioFile = mixAudios(audio, new File(bgPath), mMediaEncoderParams.getFgVolume(), mMediaEncoderParams.getBgVolume(), videoDuration);
                if (bgPath != null && new File(bgPath).getName().startsWith(QSTEMP)) {
                    new File(bgPath).delete();
                }
            } else {
                // A lone foreground below full volume is mixed with itself at background volume 0
                // just to scale it; at volume 1 or higher it is used unchanged.
                if (mMediaEncoderParams.getFgVolume() < 1) {
                    audioFile = mixAudios(audio, audio, mMediaEncoderParams.getFgVolume(), 0f, videoDuration);
                } else {
                    audioFile = audio;
                }
            }
        } else if (audioBgFile != null) {
            if (mMediaEncoderParams.getBgVolume() < 1) {
                audioFile = mixAudios(audioBgFile, audioBgFile, mMediaEncoderParams.getBgVolume(), 0f, videoDuration);
            }
        }

        return audioFile;
    }

    /**
     * Mixes into a randomly named temp file and always returns that file; on cancellation the
     * builder is cancelled rather than finished.
     */
    private File mixAudios(File audioFg, File audioBg, float fgVolume, float bgVolume, int videoDuration) throws IOException {
        File audioFile = new File(VideoProcessorSDK.getContext().getCacheStorageDirectory(), QSTEMP + "audio-" + new Random().nextLong() + ".tmp");
        SoundBuilder audioBuilder = new SoundBuilder(audioFile, null);
        final int preProgress = mCurProgress;
        audioBuilder.setOnActionCallback(new OnBuildListener() {
            @Override
            public boolean onProgressChanged(int cur, int total) {
                // Mixing advances progress by up to 400 units from where it started, e.g. starting
                // at 50 and halfway through gives 250.
                setProgress(preProgress + (total == 0 ? 0 : cur * 400 / total), MAX_PROGRESS);
                return mIsCanceled;
            }
        });
        audioBuilder.mix(audioFg, audioBg, fgVolume, bgVolume, videoDuration);
        if (mIsCanceled) {
            audioBuilder.cancel();
        } else {
            audioBuilder.finish();
        }
        return audioFile;
    }

    /**
     * 根据buffer计算总帧数，并生成mp4文件
     */
    private void buildVideoByFF(final MP4Builder build, final VideoBuffer buffer, File audioFile, int delay) throws IOException {
        VPLog.v("EncodeAndMux", "use MP4Builder");
        final Bitmap frame;
        final int count = buffer.getCount();

        if (mMediaEncoderParams.getTotalFrameCnt() > count || !(buffer instanceof NativeBuffer)) {
            final int preProgress = mCurProgress;
            // Feeding frames gets half of the remaining range, e.g. from 450 it may reach 725, and
            // the finishing stage gets the rest.
            final int MAX_COMPLETE_PROGRESS = (MAX_PROGRESS - mCurProgress) / 2;
            int totalCnt = Math.max(mMediaEncoderParams.getTotalFrameCnt(), count);
            final int width = buffer.getWidth();
            final int height = buffer.getHeight();
            if (audioFile != null) {
                build.addFile(audioFile, false, true, false, 0, totalCnt * delay);
            }

            // A decoder-backed buffer hands its cache file to the builder instead of individual
            // bitmaps.
            if (buffer instanceof VideoBufferWithMediaDecoder) {
                build.setOnActionCallback(new OnBuildListener() {
                    @Override
                    public boolean onProgressChanged(int cur, int total) {
                        setProgress(preProgress + MAX_COMPLETE_PROGRESS * cur / total, MAX_PROGRESS);
                        return mIsCanceled;
                    }
                });

                build.addFile(buffer.getCacheFile(), true, false, true, 0, totalCnt * delay);
            } else {
                // One bitmap is reused for every frame, so each call to getBitmap overwrites the
                // previous frame's pixels.
                frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                for (int i = 0; i < totalCnt; i++) {
                    // The modulo loops the buffered frames, e.g. 10 buffered frames and 25
                    // requested give frames 0–9, 0–9, 0–4; an empty buffer with a positive
                    // requested count throws here and innerBuildVideo reports failure.
                    buffer.getBitmap(i % count, frame);

                    // Stops feeding; the builder is cancelled below and the caller sees
                    // mIsCanceled and deletes the output.
                    if (mIsCanceled) break;

                    build.addBitmap(frame, 0, false);

                    setProgress(preProgress + (MAX_COMPLETE_PROGRESS * i / totalCnt), MAX_PROGRESS);
                }
            }

            // A new callback is installed before finishing so the finish stage maps its own
            // progress onto the range left after feeding.
            build.setOnActionCallback(new OnBuildListener() {
                private final int startProgress = mCurProgress;
                private final int remainingProgress = MAX_PROGRESS - startProgress;
                @Override
                public boolean onProgressChanged(int cur, int total) {
                    setProgress((total == 0 ? startProgress : startProgress + remainingProgress * cur / total), MAX_PROGRESS);
                    return mIsCanceled;
                }
            });
            if (mIsCanceled) {
                build.cancel();
            } else {
                build.finish();
            }
        } else {
            // buildVideoByFFCompose 中会先对 buffer 做 flush
            buildVideoByFFCompose(build, buffer, audioFile);
        }
    }

    /**
     * The buffer is flushed first with its own progress slice of up to 400 units; composing then
     * maps onto whatever range remains.
     */
    private void buildVideoByFFCompose(final MP4Builder build, final VideoBuffer buffer, File audioFile) throws IOException {
        final int count = buffer.getCount();
        buffer.flush(new VideoBuffer.FlushProgressListener() {
            int preloadProgress = mCurProgress;

            @Override
            public boolean onFlushProgressUpdate(VideoBuffer buffer, long currentFrame, long totalFrames) {
                if (count != 0 && currentFrame != 0 && totalFrames != 0) {
                    // The gain is measured against the buffer count captured before flushing, e.g.
                    // 50 of 100 frames adds 200.
                    setProgress(preloadProgress + (int) (currentFrame * 400.0 / count), MAX_PROGRESS);
                }

                return mIsCanceled;
            }
        });

        final int preProgress = mCurProgress;
        final int composingMaxProgress = MAX_PROGRESS - preProgress;
        build.setOnActionCallback(new OnBuildListener() {
            @Override
            public boolean onProgressChanged(int cur, int total) {
                int step = (total == 0 ? preProgress : preProgress + composingMaxProgress * cur / total);
                setProgress(step, MAX_PROGRESS);
                return mIsCanceled;
            }
        });

        build.compose(buffer, audioFile);
        if (mIsCanceled) {
            build.cancel();
        } else {
            build.finish();
        }
    }

    /**
     * 编码进度(0-1000)
     */
    final void setProgress(int progress, int total) {
        if (mMediaEncoderParams.getOnBuildListener() != null && !mIsCanceled && progress > mCurProgress) {
            mCurProgress = Math.min(Math.max(0, progress), total);
            mIsCanceled = mMediaEncoderParams.getOnBuildListener().onProgressChanged(mCurProgress, total);
        }
    }

    /**
     * Returns the original file when it is not longer than the video; otherwise it writes a copy
     * trimmed to the video length, and falls back to the original if trimming throws.
     */
    private File clipAudioIfNeed(File audioBg, int videoDuration) throws IOException {
        int durationOfAudio = MediaUtility.getAudioDuration(audioBg.getAbsolutePath());
        if (durationOfAudio <= videoDuration) {
            return audioBg;
        }

        File audioFile = File.createTempFile(QSTEMP + audioBg.getName() + System.currentTimeMillis(),
                null, VideoProcessorSDK.getContext().getCacheStorageDirectory());
        SoundBuilder audioBuilder = new SoundBuilder(audioFile, null);
        try {
            audioBuilder.addFile(audioBg, false, true, false, 0, videoDuration);
            audioBuilder.finish();
        } catch (Exception e) {
            e.printStackTrace();
            audioFile.delete();
            audioBuilder.cancel();
            audioFile = audioBg;
        }
        return audioFile;
    }

    /**
     * 根据视频时长计算是否需要重复音频，最后一段裁剪到视频时长
     */
    public static File repeatAudioIfNeed(File audioFile, File audio, int videoDuration) throws IOException {
        int durationOfAudio = MediaUtility.getAudioDuration(audio.getAbsolutePath());
        int repeats = durationOfAudio == 0 ? 0 : (int) Math.ceil(videoDuration * 1f / durationOfAudio);
        if (durationOfAudio <= videoDuration && repeats <= 1) {
            return audio;
        }

        SoundBuilder audioBuilder = new SoundBuilder(audioFile, null);
        try {
            for (int i = 0; i < repeats; i++) {
                if (i == (repeats - 1)) {
                    audioBuilder.addFile(audio, false, true, false, 0, videoDuration - i * durationOfAudio);
                } else {
                    audioBuilder.addFile(audio, false, true, false, 0, 0);
                }
            }
            audioBuilder.finish();
        } catch (Exception e) {
            e.printStackTrace();
            audioFile.delete();
            audioBuilder.cancel();
            audioFile = audio;
        }
        return audioFile;
    }

    /**
     * 根据视频时长计算是否需要重复音频，结果写入缓存目录的临时文件
     */
    public static File repeatAudioIfNeed(File audio, int videoDuration) throws IOException {
        File audioFile = File.createTempFile(QSTEMP + audio.getName() + System.currentTimeMillis(),
                null, VideoProcessorSDK.getContext().getCacheStorageDirectory());
        File file = repeatAudioIfNeed(audioFile, audio, videoDuration);
        return file;
    }

    /**
     * Tries a plain rename first and falls back to copying, as rename can fail across file
     * systems; a failed delete of the source after a successful copy still counts as success.
     */
    private static boolean renameTo(File sourceFile, File targetFile) {
        if (sourceFile.renameTo(targetFile)) {
            return true;
        } else {
            try {
                VPFileUtils.copyFile(sourceFile, targetFile);
                try {
                    sourceFile.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

}
