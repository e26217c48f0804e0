/*
 * Plays an audio file by decoding it to 16-bit PCM with AudioDecoder on a background thread and
 * streaming the samples into an AudioTrack. Calls go in this order: setDataSource reads the
 * metadata, sizes the decode buffer and initialises the decoder; prepare builds the track and
 * starts the thread, which idles while paused; then start. The caller and the player thread share
 * the volatile isStop, isPaused and isPlaying flags, and start, pause and the thread's first check
 * all lock on the class object. stop ends the loop, waits for the thread, and then releases the
 * track and the decoder.
 */
package com.sl.whale.audioengine.audioplayer;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;

import com.sl.whale.audioengine.audiodecoder.AudioDecoder;
import com.sl.whale.common.LogUtils;

import java.io.File;

/**
 * 音频播放实现类，使用native方法，即jni解码
 */
public class NativeAudioPlayer extends BaseAudioPlayer {

    private static final String TAG = "NativeAudioPlayer";

    private int bitRate = 64000;
    private int mp3CapacityPerSec = bitRate / 8;
    private long totalCapacity = -1;//需要播放的文件的容量
    private static final int CHANNEL_PER_FRAME = 2;
    private static final int BITS_PER_CHANNEL = 16;
    private static final int BITS_PER_BYTE = 8;
    private int mChannels = 1;//声道，默认为1声道
    private int sampleRateInHz = 48000;//采样率
    private int audioStreamType = AudioManager.STREAM_MUSIC;
    private static int audioFormat = AudioFormat.ENCODING_PCM_16BIT; // 音频编码格式
    private static int channelConfig = AudioFormat.CHANNEL_OUT_STEREO; // 音频输出通道
    /**
     * Static, so every instance shares this value; initMetaData overwrites it before the player
     * thread sizes its arrays from it.
     */
    private static int DECODE_BUFFER_SIZE = 16384;

    private int duration = 0;//持续时间

    private AudioTrack audioTrack;
    /**
     * These flags are written by the caller thread and polled by the player thread, hence
     * volatile; isPaused starts true so a freshly started thread waits for start().
     */
    private volatile boolean isStop = false;
    private volatile boolean isPlaying = false;
    private volatile boolean isPaused = true;
    private Thread playerThread;
    private AudioDecoder decoder;
    private IAudioPlayer.OnCompletionListener onCompletionListener;
    /**
     * Offsets that getCurrentPosition adds to and subtracts from the track's head position;
     * initMetaData resets both to 0.
     */
    private volatile int seekBaseMillsTime = 0;
    private volatile long audioTrackBaseHeadPosition = 0;
    private volatile long pausedTimeMills = 0;

    public NativeAudioPlayer(Context context) {
        super(context);
    }

    /**
     * The decoder must exist before initMetaData runs, because initMetaData returns false when it
     * is null. decoder.init is attempted only when the metadata was read successfully.
     */
    @Override
    public boolean setDataSource(String path) {
        decoder = new AudioDecoder();
        boolean isInit = initMetaData(path);
        if (isInit) {
            isInit = decoder.init(path, 0.2f);
        }

        return isInit;
    }

    @Override
    public int getSampleRate() {
        return 0;
    }

    private boolean initMetaData(String filePath) {
        if (decoder == null) {
            return false;
        }
        // [0]: 采样率, [1]: 声道数, [2]: 时长
        int[] samplerate_channel = new int[3];
        samplerate_channel[0] = 0;
        samplerate_channel[1] = 0;
        samplerate_channel[2] = 0;
        int metaDataResult = decoder.getMusicMetaByPath(filePath, samplerate_channel);

        // A negative result from the native metadata read fails setDataSource, and the decoder is
        // then never initialised.
        if (metaDataResult < 0) {
            return false;
        }

        int _sampleRate = samplerate_channel[0];
        int _channels = samplerate_channel[1];
        totalCapacity = new File(filePath).length();
        duration = samplerate_channel[2];
        LogUtils.d(TAG, "native sampleRate: " + _sampleRate + ", channels: " + _channels +
                ", duration: " + duration);
        // This uses the fixed 48000 Hz output rate, not the file's own rate: 48000 * 2 * 16 / 8 /
        // 2 = 96000, and 96000 * 0.2 gives 19200 shorts per decode buffer.
        DECODE_BUFFER_SIZE = (int)((sampleRateInHz * CHANNEL_PER_FRAME * BITS_PER_CHANNEL / BITS_PER_BYTE / 2) * 0.2);
        initPlayState();
        seekBaseMillsTime = 0;
        audioTrackBaseHeadPosition = 0;
        return true;
    }

    private void initPlayState() {
        this.isPlaying = false;
        this.isStop = false;
    }

    /**
     * The thread started here loops on its 10 ms sleep until start() clears isPaused, so prepare
     * must come before start for the thread to exist.
     */
    @Override
    public void prepare() {
        initPlayState();
        initAudioTrack();
        startPlayerThread();
    }

    @Override
    public void pause() {
        // This takes the same class-wide lock as start and the thread's entry check, so the pause
        // flags never interleave with them. Errors thrown by the track are logged and the flags
        // are still set.
        synchronized (NativeAudioPlayer.class) {
            try {
                if (audioTrack != null) {
                    audioTrack.pause();
                }
            } catch (Throwable e) {
                LogUtils.e(TAG, "audioTrack.pause() Throwable : " + e);
            }
            isPaused = true;
            isPlaying = false;
        }
        super.pause();
    }

    @Override
    public void start() {
        synchronized (NativeAudioPlayer.class) {
            try {
                if (audioTrack != null) {
                    audioTrack.play();
                }
            } catch (Throwable e) {
                LogUtils.e(TAG, "audioTrack.play() Throwable : " + e);
            }
            isPlaying = true;
            isPaused = false;
        }
        super.start();
    }

    @Override
    public void stop() {
        // Runs only once per track. A second call, or a call before prepare created the track,
        // skips straight to super.stop().
        if ((!isStop) && audioTrack != null) {
            //标识退出播放

            isPlaying = false;
            isPaused = false;
            isStop = true;
            //等待解码线程结束
            try {
                LogUtils.i(TAG, "join decodeMp3Thread....");
                // The join is skipped when stop is called on the player thread itself, for example
                // from the completion listener, because a thread joining itself would wait
                // forever.
                if (playerThread != null && playerThread != Thread.currentThread()) {
                    playerThread.join();
                    playerThread = null;
                }
                LogUtils.i(TAG, " decodeMp3Thread ended....");
            } catch (Throwable e) {
                e.printStackTrace();
                LogUtils.e(TAG, "playerThread.join() Throwable : " + e);
            }

            // The track is released only after the thread has finished, so the loop no longer
            // writes to it.
            closeAudioTrack();
            destroy();
        }
        super.stop();
    }

    public void destroy(){
        playerThread = null;
        audioTrack = null;
        if(decoder != null){
            decoder.destroy();
            decoder = null;
        }
    }

    @Override
    public int getDuration() {
        return duration;
    }

    @Override
    public int getCurrentPosition() {
        int result = 0;
        try {
            if (audioTrack != null && audioTrack.getState() != AudioTrack.STATE_UNINITIALIZED) {
                // The head position counts frames. For example, 96000 frames at 48000 Hz gives
                // 2000 ms, plus seekBaseMillsTime. Before prepare, or if the track is
                // uninitialised, the result is 0.
                long position = audioTrack.getPlaybackHeadPosition() - audioTrackBaseHeadPosition;
                result = (int) (position * 1000.0f / sampleRateInHz);
                result += seekBaseMillsTime;
            }
        } catch (Throwable e) {
            LogUtils.e(TAG, "getCurrentPosition Throwable : " + e);
        }
        return result;
    }

    @Override
    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * The buffer is the platform minimum for 48 kHz stereo 16-bit output in streaming mode, so
     * writes in the player loop block until space frees up.
     */
    private void initAudioTrack() {
        int minBufSize = AudioTrack.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
        audioTrack = new AudioTrack(audioStreamType, sampleRateInHz, channelConfig, audioFormat, minBufSize, AudioTrack.MODE_STREAM);
    }

    private void closeAudioTrack() {
        try {
            if (audioTrack != null) {
                if (audioTrack.getState() != AudioTrack.STATE_UNINITIALIZED) {
                    audioTrack.release();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtils.e(TAG, "audioTrack.release() Throwable : " + e);
        }
    }


    private void startPlayerThread() {
        playerThread = new Thread(new PlayerThread(), "NativeMp3PlayerThread");
        playerThread.start();
    }

    /**
     * Decode loop. It reads a buffer of samples, treats -2 as "try again", treats any other
     * negative count as end of file, and otherwise writes the samples to the track.
     */
    class PlayerThread implements Runnable {
        private short[] samples;

        @Override
        public void run() {
            // If start() has not yet run, isPlaying is forced false before the loop begins
            // polling.
            synchronized (NativeAudioPlayer.class) {
                if (isPaused) {
                    isPlaying = false;
                }
            }
            try {
                samples = new short[DECODE_BUFFER_SIZE];
                short[] remnant = new short[DECODE_BUFFER_SIZE];
                int[] remnantLenArr = new int[1];
                int readLen = 0;
                while (!isStop) {
                    if(isPaused){
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }
                    // Cleared before each read so that a value left from the previous read is not
                    // mistaken for a new remnant count.
                    remnantLenArr[0] = 0;
                    if(decoder != null){
                        readLen = decoder.readSamples(samples, remnantLenArr);
                    }
                    LogUtils.i(TAG, "Native Mp3 playing...... DECODE_BUFFER_SIZE=" + DECODE_BUFFER_SIZE + ", sample_count=" + readLen + ", isPaused=" + isPaused + ", isStop=" + isStop);
                    // Checked again after the read because stop() may have been called while the
                    // native read was blocking.
                    if (isStop) {
                        break;
                    }
                    if (readLen == -2 || isPaused) {
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }
                    //已经到文件末尾, 应该播放完成
                    if (readLen < 0) {
                        // On end of file the listener fires only if no stop was requested, and
                        // then the loop exits.
                        isPlaying = false;
                        if (!isStop && onCompletionListener != null) {
                            onCompletionListener.onCompletion(NativeAudioPlayer.this);
                        }
                        break;
                    }

                    if (audioTrack != null && (audioTrack.getState() != AudioTrack.STATE_UNINITIALIZED)) {
                        //设置音量
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // Volume is reset to full before every write, using the per-channel
                            // call on platforms older than Lollipop.
                            audioTrack.setVolume(1.0f);
                        } else {
                            audioTrack.setStereoVolume(1.0f, 1.0f);
                        }
                        if(remnantLenArr[0] > 0){
                            int totalLen = remnantLenArr[0] + readLen;
                            short[] totalSamples = new short[totalLen];
                            System.arraycopy(samples, 0, totalSamples, remnantLenArr[0], readLen);
                            audioTrack.write(totalSamples, 0, totalLen);
                        } else {
                            audioTrack.write(samples, 0, readLen);
                        }
                    }
                }

                // This cleanup runs when the loop exits through stop or end of file. It stops the
                // track here, while stop() is the one that releases it.
                if (audioTrack != null) {
                    if (audioTrack.getState() != AudioTrack.STATE_UNINITIALIZED) {
                        try {
                            audioTrack.stop();
                        } catch (Throwable e) {
                            e.printStackTrace();
                            LogUtils.e(TAG, "audioTrack.stop() Throwable : " + e);
                        }
                    }
                }
                // The field is nulled here so that destroy(), when stop() calls it afterwards,
                // skips a second native destroy.
                if(decoder != null){
                    decoder.destroy();
                    decoder = null;
                }
            } catch (Error e) {
                e.printStackTrace();
            }
            samples = null;
        }
    }

    /**
     * The base class is released first, then stop() joins the thread and frees the native
     * resources.
     */
    @Override
    public void release() {
        super.release();
        stop();
    }

    @Override
    public void setOnCompletionListener(IAudioPlayer.OnCompletionListener onCompletionListener) {
        this.onCompletionListener = onCompletionListener;
    }
}
