/*
 * Records mono 16-bit PCM from the microphone with AudioRecord and feeds each buffer to an
 * AudioEncoder on a background thread. setRecordingFilePath must come first: it stores the output
 * path and builds the AudioRecord through initMetaData. start then initializes the encoder for
 * that path and launches RecordThread, which keeps reading while the volatile isRecording flag is
 * set. stop clears the flag, joins the thread, then releases the AudioRecord and the encoder,
 * copying the encoder's vocal statistics into fields that the getters report afterwards.
 * totalAudioBytes counts captured bytes and drives getDuration and the decibel queries.
 */
package com.kwai.incubation.audioengine.audiorecorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.kwai.incubation.audioengine.audioencoder.AudioEncoder;
import com.kwai.incubation.audioengine.recording.exception.AudioConfigurationException;
import com.kwai.incubation.audioengine.recording.exception.StartRecordingException;
import com.kwai.incubation.common.LogUtils;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class AudioRecorder {

  private static final String TAG = "AudioRecorder";
  public static final int WRITE_FILE_FAIL = 9208911;
  /**
   * Static, so every instance shares it; the fallback in initMetaData lowers it to 16000, and
   * nothing in this class raises it again.
   */
  public static int SAMPLE_RATE_IN_HZ = 48000;
  protected static final int CHANNEL_CONFIGURATION = AudioFormat.CHANNEL_IN_MONO;
  protected static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
  protected static final int AUDIO_BITRATE = (1024 * 1024);
  protected static final int AUDIO_CHANNELS = 1;
  protected String recordingFilePath;
  protected AudioRecord audioRecord;
  protected AudioEncoder audioEncoder;
  private int AUDIO_SOURCE = MediaRecorder.AudioSource.MIC;
  private Thread recordThread;
  /**
   * Set from getMinBufferSize; used both as the AudioRecord buffer size and as the chunk size each
   * read asks for.
   */
  private int bufferSizeInBytes = 0;
  /**
   * Written by the caller's thread in startAudioRecord and stop, and read by the RecordThread
   * loop, hence volatile.
   */
  protected volatile boolean isRecording = false;
  protected long totalAudioBytes = 0;

  /**
   * Hold the last session's statistics, copied from the encoder just before it is destroyed; until
   * then they keep these initial values.
   */
  private double mVocalGain = 1;
  private int mVocalStatsDB = -10;
  private int mVocalActiveDuration = 0;
  private float[] mVocalWaveData = null;
  private float mVocalVolume = 1.0f;

  public double getVocalGain() {
    return mVocalGain;
  }

  public int getVocalStatsDB() {
    return mVocalStatsDB;
  }

  public int getVocalActiveDuration() {
    return mVocalActiveDuration;
  }

  public float[] getVocalWaveData() {
    return mVocalWaveData;
  }

  public float getVocalVolume() {
    return mVocalVolume;
  }

  /**
   * When true, RecordThread also writes raw captured buffers to outputFilePath.
   */
  private boolean debugFileStream = false;
  private FileOutputStream outputStream = null;

  private String outputFilePath = "/sdcard/" + "x" + "recoreded.pcm";

  public int prepare(long startTimeMills, long durationMills) {
    return 0;
  }

  /**
   * Discards any previous AudioRecord and encoder before building a new AudioRecord. Throws
   * AudioConfigurationException only if neither the current rate nor 16000 Hz yields an
   * initialized AudioRecord.
   */
  protected void initMetaData() throws AudioConfigurationException {
    if (audioRecord != null) {
      audioRecord.release();
      audioRecord = null;
    }

    if (audioEncoder != null) {
      audioEncoder.destroy();
      audioEncoder = null;
    }

    try {
      bufferSizeInBytes = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ, CHANNEL_CONFIGURATION,
          AUDIO_FORMAT);
      audioRecord = new AudioRecord(AUDIO_SOURCE, SAMPLE_RATE_IN_HZ, CHANNEL_CONFIGURATION,
          AUDIO_FORMAT, bufferSizeInBytes);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // fall back to 16000 Hz when the device cannot record at the default rate
    if (audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
      try {
        SAMPLE_RATE_IN_HZ = 16000;
        bufferSizeInBytes = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ, CHANNEL_CONFIGURATION,
            AUDIO_FORMAT);
        audioRecord = new AudioRecord(AUDIO_SOURCE, SAMPLE_RATE_IN_HZ, CHANNEL_CONFIGURATION,
            AUDIO_FORMAT, bufferSizeInBytes);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    if (audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
      throw new AudioConfigurationException();
    }
  }

  /**
   * Reuses an existing encoder or creates one, then initializes it with the bitrate, channel
   * count, current sample rate and path. A negative result is an error and skips setAudioEffect,
   * which runs only after a successful init.
   */
  protected int initAudioEncoder(String outputPath) {
    if (audioEncoder == null) {
      audioEncoder = new AudioEncoder();
    }

    int ret = audioEncoder
        .init(AUDIO_BITRATE, AUDIO_CHANNELS, SAMPLE_RATE_IN_HZ, outputPath);
    if (ret < 0) {
      LogUtils.e(TAG, "audio encoder init failed, error code: " + ret);
      return ret;
    }
    setAudioEffect();
    return ret;
  }

  protected void setAudioEffect() {

  }

  /**
   * isRecording is set before the thread starts, so the read loop does not exit at once. Any
   * failure to start the AudioRecord or the thread is reported as StartRecordingException.
   */
  protected void startAudioRecord() throws StartRecordingException {
    if (isRecording) {
      stop();
    }

    totalAudioBytes = 0;
    if (audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
      throw new StartRecordingException();
    }
    try {
      audioRecord.startRecording();
    } catch (Exception e) {
      throw new StartRecordingException();
    }
    isRecording = true;
    recordThread = new Thread(new RecordThread(), "RecordThread");
    try {
      recordThread.start();
    } catch (Exception e) {
      throw new StartRecordingException();
    }
  }

  /**
   * Returns the encoder's negative error code if init fails, -1 if recording could not start, and
   * otherwise the encoder init result.
   */
  public int start() {
    int ret = initAudioEncoder(recordingFilePath);
    if (ret < 0) {
      LogUtils.e(TAG, "initAudioEncoder failed, error code: " + ret);
      return ret;
    }

    try {
      startAudioRecord();
    } catch (StartRecordingException e) {
      e.printStackTrace();
      ret = -1;
    }
    return ret;
  }

  public void stop() {
    try {
      if (audioRecord == null) {
        return;
      }
      // Clearing the flag ends the read loop. join then waits for that loop to finish before
      // releaseAudioRecord frees the objects it reads from and encodes into.
      isRecording = false;
      try {
        if (recordThread != null) {
          recordThread.join();
          recordThread = null;
        }
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
      releaseAudioRecord();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void release() {
    stop();
  }

  /** True from a successful start until stop ends the read loop. */
  public boolean isRecording() {
    return isRecording;
  }

  /**
   * AudioRecorder 本身并不会变采样率
   *
   * @return 一般为48000，设备不支持时为 16000
   */
  public int getRecorderSampleRate() {
    return SAMPLE_RATE_IN_HZ;
  }

  public void enableInEarMonitoring(boolean enable) {

  }

  /**
   * The path is only stored here and used later by start; the AudioRecord is rebuilt right away,
   * and a configuration failure is only printed.
   */
  public void setRecordingFilePath(String recordingFilePath) {
    this.recordingFilePath = recordingFilePath;
    try {
      initMetaData();
    } catch (AudioConfigurationException e) {
      e.printStackTrace();
    }
  }

  private void releaseAudioRecord() {
    if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
      audioRecord.stop();
    }
    audioRecord.release();
    audioRecord = null;
    releaseAudioEncoder();
  }

  /**
   * The encoder half of releaseAudioRecord; a recorder fed from an external device, which has no
   * AudioRecord, releases only this.
   */
  protected void releaseAudioEncoder() {
    // Statistics are read before destroy because the encoder is then dropped; afterwards the
    // getters return these copies.
    if (audioEncoder != null) {
      mVocalWaveData = audioEncoder.getVocalWaveData(1024, 0, 1);
      mVocalVolume = audioEncoder.getVocalVolume();
      mVocalGain = audioEncoder.getVocalGain();
      mVocalActiveDuration = audioEncoder.getVocalActiveDuration();
      mVocalStatsDB = audioEncoder.getVocalStatsDB();


      audioEncoder.destroy();
    }

    audioEncoder = null;
  }

  /**
   * Returns the AudioRecord read result, or 0 when there is no AudioRecord. Only positive counts
   * are added to totalAudioBytes, so negative error codes are passed back without being counted.
   */
  protected int getAudioRecordBuffer(int audioRecordLength,
      byte[] audio_record_buffer) {

    if (audioRecord != null) {
      int readbytes = audioRecord.read(audio_record_buffer, 0, audioRecordLength);
      if (readbytes > 0) {
        totalAudioBytes += readbytes;
      }
      return readbytes;
    }
    return 0;
  }

  class RecordThread implements Runnable {

    public RecordThread() {
    }

    @Override
    public void run() {
      if (debugFileStream) {
        try {
          outputStream = new FileOutputStream(outputFilePath);
        } catch (FileNotFoundException e) {
          e.printStackTrace();
        }
      }
      // Allocated once per run and reused for every read.
      byte[] audioData = new byte[bufferSizeInBytes];
      while (isRecording) {
        int readbytes = getAudioRecordBuffer(bufferSizeInBytes, audioData);
        if (readbytes > 0) {
          if (outputStream != null) {
            try {
              outputStream.write(audioData);
            } catch (IOException e) {
              e.printStackTrace();
            }
          }
          if (audioEncoder != null) {
            // Passing readbytes limits encoding to the filled part of the buffer.
            audioEncoder.encode(audioData, readbytes);
          }
        }
      }
      if (outputStream != null) {
        try {
          outputStream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
        outputStream = null;
      }
    }

  }

  public int getSampleRate() {
    return SAMPLE_RATE_IN_HZ;
  }

  public long getDuration() {
    // Bytes per second are rate times channels times 2 bytes per sample; at 48000 Hz mono, 192000
    // bytes give 192000000 / 96000 = 2000 ms.
    return totalAudioBytes * 1000 / (SAMPLE_RATE_IN_HZ * AUDIO_CHANNELS * 2);
  }

  public double getCurrentDecibel() {
    // Reports 0 until the first bytes have been captured.
    if (audioEncoder == null || totalAudioBytes == 0) {
      return 0;
    }
    return audioEncoder.getCurrentDb();
  }

  public void setAccompanyMode(int fileFormat) {

  }

  public int getCurrentDbLevel() {
    if (audioEncoder == null) {
      return 0;
    }
    double curDb = audioEncoder.getCurrentDb();
    // Maps decibels linearly onto levels, 0.3 dB per step from -30 dB. For example, -15 dB gives
    // ceil(15 / 0.3) = 50 and 0 dB gives 100; values below -30 dB go negative and are clamped to 0
    // below.
    int curLevel = (int) Math.ceil((curDb - -30) / 0.30f);

    if (curLevel < 0 || totalAudioBytes == 0) {
      curLevel = 0;
    }
    LogUtils.d(TAG, "getCurrentDbLevel curDb = " + curDb + ", level = " + curLevel);
    return curLevel;
  }
}
