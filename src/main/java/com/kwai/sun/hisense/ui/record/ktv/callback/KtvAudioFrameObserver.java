/*
 * Singleton observer for audio frames from Stannis. When enabled, it hands recorded vocal frames
 * and playback (BGM) frames to RecordDumpHelper for dumping, and sends mixed frames to the
 * recorder service as decimated 16-bit mono audio at 16000 Hz. register() attaches this instance
 * to Stannis and unregister() detaches it. Each method first asks PatchProxy; when that returns
 * anything other than PatchProxyResult.class (or applyVoid returns true), that result replaces the
 * method body.
 */
package com.kwai.sun.hisense.ui.record.ktv.callback;

import app.recorder.RecorderControl;

import com.zalmevik.component.feature.record.service.ServiceManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.stannis.Stannis;
import com.kwai.video.stannis.observers.AudioFrameObserver;

public class KtvAudioFrameObserver implements AudioFrameObserver {
    public static final int CHANNEL_MONO = 1;
    public static final int SAMPLE_RATE_16K = 16000;
    public static final int SAMPLE_RATE_44100 = 44100;
    public static final int BYTES_PER_SAMPLE = 2;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    public static volatile KtvAudioFrameObserver INSTANCE;
    /**
     * Gates all three frame callbacks; frames arriving while false are ignored.
     */
    public boolean enabled;

    //单例getInstance
    public static final KtvAudioFrameObserver getInstance() {
        // A PatchProxy result other than the PatchProxyResult.class marker is returned in place of
        // the lazily created singleton.
        Object result = PatchProxy.apply(null, null, KtvAudioFrameObserver.class, "1");
        if (result != PatchProxyResult.class) {
            return (KtvAudioFrameObserver) result;
        }

        // Double-checked locking: the unsynchronized check skips the lock once created, and the
        // inner check stops two racing threads from each creating an instance.
        if (INSTANCE == null) {
            synchronized (KtvAudioFrameObserver.class) {
                if (INSTANCE == null) {
                    INSTANCE = new KtvAudioFrameObserver();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Returns this so that enabling can be chained, for example with register().
     */
    public KtvAudioFrameObserver setEnabled(boolean enabled) {
        if (PatchProxy.isSupport(KtvAudioFrameObserver.class)) {
            Object result = PatchProxy.applyOneRefs(enabled, this, KtvAudioFrameObserver.class, "2");
            if (result != PatchProxyResult.class) {
                return (KtvAudioFrameObserver) result;
            }
        }

        this.enabled = enabled;
        // Disabling also stops the vocal and BGM dump, so frames written earlier are not left in
        // an open dump.
        if (!enabled) {
            RecordDumpHelper.INSTANCE.stopDump();
        }

        return this;
    }

    @Override
    public boolean onRecordFrame(byte[] data, int size, int bits, int channels, int samplerate) {
        if (PatchProxy.isSupport(KtvAudioFrameObserver.class)) {
            Object result = PatchProxy.apply(new Object[]{data, size, bits, channels, samplerate}, this,
                    KtvAudioFrameObserver.class, "3");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }

        //写人声
        if (enabled) {
            // Recorded microphone frames are the vocal track.
            RecordDumpHelper.INSTANCE.dumpVocal(data);
        }

        return false;
    }

    @Override
    public boolean onPlaybackFrame(byte[] data, int size, int bits, int channels, int samplerate) {
        if (PatchProxy.isSupport(KtvAudioFrameObserver.class)) {
            Object result = PatchProxy.apply(new Object[]{data, size, bits, channels, samplerate}, this,
                    KtvAudioFrameObserver.class, "4");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }

        //写bgm
        if (enabled) {
            // Playback frames are the background music track.
            RecordDumpHelper.INSTANCE.dumpBgm(data);
        }

        return false;
    }

    @Override
    public boolean onMixedFrame(byte[] data, int size, int bits, int channels, int samplerate) {
        if (PatchProxy.isSupport(KtvAudioFrameObserver.class)) {
            Object result = PatchProxy.apply(new Object[]{data, size, bits, channels, samplerate}, this,
                    KtvAudioFrameObserver.class, "5");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }

        if (enabled) {
            // 按固定步长抽取样本降采样
            int count = (int) (data.length / BYTES_PER_SAMPLE / 5.5125);
            byte[] result = new byte[count * BYTES_PER_SAMPLE];
            for (int i = 0; i < count; i++) {
                // The fractional stride is truncated per index: i = 1 reads source sample (int)
                // 5.5125 = 5 (byte 10), i = 2 reads sample 11 (byte 22); both bytes of each sample
                // are copied so byte order is kept.
                int sampleSrcIndex = (int) (i * 5.5125F) * BYTES_PER_SAMPLE;
                int sampleDstIndex = i * BYTES_PER_SAMPLE;
                result[sampleDstIndex] = data[sampleSrcIndex];
                result[sampleDstIndex + 1] = data[sampleSrcIndex + 1];
            }

            //抽帧后送入录制服务
            RecorderControl service = ServiceManager.Companion.getInstance()
                    .getService(RecorderControl.class);
            // The decimated buffer is declared as 16000 Hz, 1 channel to the recorder service's
            // ASR feed.
            service.feedAsrAudio(result, 16000, 1);
        }

        return false;
    }

    public void register() {
        if (PatchProxy.applyVoid(null, this, KtvAudioFrameObserver.class, "6")) {
            return;
        }
        // Stannis holds a single audio frame observer; registering replaces whatever was set
        // before.
        Stannis.getInstance().registerAudioFrameObserver(this);
    }

    public void unregister() {
        if (PatchProxy.applyVoid(null, this, KtvAudioFrameObserver.class, "7")) {
            return;
        }
        // Passing null clears the observer slot rather than removing this instance specifically.
        Stannis.getInstance().registerAudioFrameObserver(null);
    }
}
