/*
 * Bridges an external audio sink and record callbacks to the Stannis engine through one shared
 * instance. start records the format and sizes the byte buffer. Depending on StannisUtil's state,
 * it then keeps the existing setup, rebuilds only the data provider, or rebuilds both the capture
 * pipeline and the provider. The provider's onFetchPcm answers engine requests from the buffer and
 * hands the buffer to the sink whenever it is used up. The pipeline's onDataReady forwards
 * captured PCM and a one-time latency figure to the RecordCallback; the record methods switch AEC
 * recording and vocal-BGM sync on and off.
 */
package app.audio2;

import android.os.Build;
import android.util.Log;

import app.logging2.Logger2;
import app.music2.StannisUtil;
import app.pcm.AudioConverter;
import app.recorder.RecorderControl;

import com.zalmevik.component.feature.record.service.ServiceManager;
import com.zalmevik.framework.common.tools.framework.model.produce.HeadSetChangeEvent;
import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState;
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.stannis.Stannis;
import com.kwai.video.stannis.observers.DataProviderObserver;
import com.kwai.video.stannis.observers.DataReadyObserver;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StannisExternalAudioDevice {
  /**
   * Created eagerly, and the constructor registers it with EventBus, so this object receives
   * headset events from class load onward.
   */
  public static final StannisExternalAudioDevice instance = new StannisExternalAudioDevice();
  /**
   * Stays -100 unless stopRecord runs with auto-mix enabled and replaces it with the rounded
   * auto-mix feature value; each record start resets it.
   */
  public int autoMixOffset = -100;
  public boolean autoMixEnabled = false;
  public AudioSink sink;
  public Stannis stannis;
  /**
   * Holds the bufferLength bytes that go to the sink for refilling and are then copied out to the
   * engine; after a smaller frame size it can be longer than bufferLength.
   */
  public byte[] ringBuffer;
  public volatile int bufferLength;
  /**
   * Byte offset of the next unread byte in ringBuffer; a value of bufferLength or more means the
   * buffer is used up and must be refilled before copying.
   */
  public int readPos;
  public int channelCount;
  public int sampleRate;
  public int frameSize;
  public RecordCallback callback;
  /**
   * False from each record start until the first captured block that has a callback set, which
   * limits the latency report to once per session.
   */
  public boolean playing;
  /**
   * Kept so that a later startDataProvider removes the earlier stream before adding a new one.
   */
  public DataProviderObserver dataProviderObserver;

  public StannisExternalAudioDevice() {
    EventBus.getDefault().register(this);
  }

  public static StannisExternalAudioDevice getInstance() {
    return instance;
  }

  public int getAutoMixOffset() {
    return this.autoMixOffset;
  }

  /**
   * The body runs unless PatchProxy reports the call as handled, and the same guard appears in the
   * other methods; start can be called again with new values.
   */
  public void start(int sampleRate, int channelCount, int frameSize, AudioSink sink) {
    if (!PatchProxy.isSupport(StannisExternalAudioDevice.class) || !PatchProxy.applyVoidFourRefs(sampleRate, channelCount, frameSize, sink, this, StannisExternalAudioDevice.class, "2")) {
      this.stannis = Stannis.getInstance();
      this.sink = sink;
      this.sampleRate = sampleRate;
      this.channelCount = channelCount;
      this.frameSize = frameSize;
      // The ring buffer is reallocated only when the frame size grows, before the length is
      // published, so it always covers bufferLength.
      if (this.ringBuffer == null || this.ringBuffer.length < frameSize) {
        this.ringBuffer = new byte[frameSize];
      }
      this.bufferLength = frameSize;

      // Setting readPos equal to bufferLength marks the buffer empty, so the first onFetchPcm asks
      // the sink for fresh data before copying anything.
      this.readPos = frameSize;
      if (this.stannis.isInited() && StannisUtil.instance != null) {
        // The rate and channel count match the live setup, so the pipeline and the provider are
        // kept as they are.
        if (StannisUtil.instance.matchesState(sampleRate, channelCount)) {
        } else if (StannisUtil.instance.isStateOne()) {
          StannisUtil.instance.count = channelCount;
          StannisUtil.instance.index = sampleRate;
          this.startDataProvider(sampleRate, channelCount);
        } else {
          // Any other state is cleared, and both the capture pipeline and the provider are set up
          // from scratch.
          StannisUtil.clearStannis();
          this.startRecordingPipeline(sampleRate, channelCount);
          this.startDataProvider(sampleRate, channelCount);
        }
      } else {
        // Also taken when Stannis is not initialised or StannisUtil.instance is null, as happens
        // after onEvent nulls it.
        StannisUtil.clearStannis();
        this.startRecordingPipeline(sampleRate, channelCount);
        this.startDataProvider(sampleRate, channelCount);
      }
    }
  }

  public final void startRecordingPipeline(int sampleRate, int channelCount) {
    if (!PatchProxy.isSupport(StannisExternalAudioDevice.class) || !PatchProxy.applyVoidTwoRefs(sampleRate, channelCount, this, StannisExternalAudioDevice.class, "3")) {
      ServiceManager.Companion.getInstance().getService(RecorderControl.class).setAudioOutputTarget("record barrage");
      // After initStannis, the format is stored on the new StannisUtil.instance and Stannis is
      // fetched again, so later calls act on the initialised engine.
      StannisUtil.initStannis(1, 1);
      StannisUtil.instance.index = sampleRate;
      StannisUtil.instance.count = channelCount;
      this.stannis = Stannis.getInstance();
      this.stannis.setBgmPitch(0);
      this.stannis.setRemoteBgmVolume(0.0F);
      this.stannis.setBgmVolume(1.0F);
      this.stannis.setEnableNoiseSuppression(true);
      this.stannis.enableAecDump(true);
      // AEC recording starts disabled; the record methods turn it on with a mode chosen from the
      // headset state.
      this.stannis.enableRecordWithAEC(false, 2);
      this.stannis.setRemoteMixVolume(0.0F);
      // Audio track use is the inverse of the dry-run-disabled flag, and a failure to apply it is
      // logged while setup continues.
      boolean useAudioTrack = !ServiceManager.Companion.getInstance().getService(RecorderControl.class).isAudiotrackDryRunDisabled();

      try {
        this.stannis.enableAudioTrack(useAudioTrack);
      } catch (Exception e) {
        Logger2.INSTANCE.log("StannisExternalAudioDevice", "enableAudioTrack error " + Log.getStackTraceString(e));
      }

      Logger2.INSTANCE.log("StannisExternalAudioDevice", "enableAudiotrack:" + useAudioTrack);
      this.stannis.startPipeline(256, new DataReadyObserver() {
        @Override
        public void onDataReady(int streamId, ByteBuffer buffer, int aframe, int rate, int channels, long timestamp, short flag, int extra) {
          if (PatchProxy.isSupport(this.getClass()) && PatchProxy.applyVoid(new Object[]{streamId, buffer, aframe, rate, channels, timestamp, flag, extra}, this, this.getClass(), "1")) {
          } else {
            // Two bytes per sample per channel, so 441 frames of 2 channels take 1764 bytes from
            // the engine's buffer.
            byte[] pcmData = new byte[2 * aframe * channels];
            buffer.get(pcmData);
            RecordCallback localRecordCallback = StannisExternalAudioDevice.getCallback(StannisExternalAudioDevice.this);
            // Runs once per record session, because the record start methods reset playing and it
            // is set here on the first block that has a callback.
            if (!StannisExternalAudioDevice.isPlaying(StannisExternalAudioDevice.this) && localRecordCallback != null) {
              StannisExternalAudioDevice.setPlaying(StannisExternalAudioDevice.this, true);
              int sinkDelayMs = StannisExternalAudioDevice.getSink(StannisExternalAudioDevice.this) != null ? StannisExternalAudioDevice.getSink(StannisExternalAudioDevice.this).getDelayMs() : 0;
              // Converts readPos from bytes to milliseconds using this pipeline's format; for
              // example, readPos 1024 with 2 channels at 44100 Hz gives 1024000/2/2/44100 ≈ 5.8,
              // truncated to 5 ms.
              int stepTimeMillis = (int) (StannisExternalAudioDevice.getReadPos(StannisExternalAudioDevice.this) * 1000.0D / 2.0D / (double) channelCount / (double) sampleRate);
              int playBackCallbackOffset = StannisExternalAudioDevice.getStannis(StannisExternalAudioDevice.this).getPlayBackCallbackOffset();
              Logger2.INSTANCE.log("StannisExternalAudioDevice", "stepTimeMillis:" + stepTimeMillis + "  playBackCallbackOffset:" + playBackCallbackOffset + "  final：" + (stepTimeMillis - playBackCallbackOffset));
              // Reported latency is the sink delay plus that step time, minus the engine's
              // playback callback offset.
              localRecordCallback.onLatencyChanged(sinkDelayMs + stepTimeMillis - playBackCallbackOffset);
            }

            // Converted data is reported with the block's rate and a channel count of 1; nothing
            // is forwarded once stopRecord clears the callback.
            if (localRecordCallback != null) {
              byte[] convertedData = AudioConverter.convert(pcmData);
              localRecordCallback.onAudioData(convertedData, convertedData.length, rate, 1);
            }

          }
        }
      });
    }
  }

  public final void startDataProvider(int sampleRate, int channelCount) {
    if (!PatchProxy.isSupport(StannisExternalAudioDevice.class) || !PatchProxy.applyVoidTwoRefs(sampleRate, channelCount, this, StannisExternalAudioDevice.class, "4")) {
      // Stream 1 is removed before the new observer is added under the same id, so a restart does
      // not leave an earlier provider attached.
      if (this.dataProviderObserver != null) {
        this.stannis.RemoveRxStream(1);
      }

      this.dataProviderObserver = new DataProviderObserver() {
        @Override
        public void onFetchPcmWithCustomData(int streamId, ByteBuffer buffer, int frames, int channelCount, int sampleRate, long timestamp, int customData, int customLength) {
        }

        @Override
        public void onFetchPcm(int streamId, ByteBuffer buffer, int aframe, int bframe, int channels) {
          if (PatchProxy.isSupport(this.getClass()) && PatchProxy.applyVoid(new Object[]{streamId, buffer, aframe, bframe, channels}, this, this.getClass(), "1")) {
          } else {
            // Bytes requested are frames × channels × 2, and result is put into the engine's
            // buffer even when it holds only silence.
            int length = aframe * channels * 2;
            byte[] result = new byte[length];
            // Without a running sink, the request is answered with zeros and the readPos field is
            // left unchanged.
            if (StannisExternalAudioDevice.getSink(StannisExternalAudioDevice.this) != null && StannisExternalAudioDevice.getSink(StannisExternalAudioDevice.this).isRunning()) {
              // This local readPos is the write offset into result and is separate from the field
              // of the same name.
              int readPos = 0;
              int fill = 0;

              // copy from the ring buffer, refilling it through the sink whenever it has been fully consumed
              for (; length > 0; StannisExternalAudioDevice.advanceReadPos(StannisExternalAudioDevice.this, fill)) {
                int writableSize;
                // Once the readPos field reaches bufferLength, the ring buffer is passed to the
                // sink and reading restarts at offset 0.
                if ((writableSize = StannisExternalAudioDevice.getReadPos(StannisExternalAudioDevice.this)) >= StannisExternalAudioDevice.getBufferLength(StannisExternalAudioDevice.this)) {
                  StannisExternalAudioDevice.getSink(StannisExternalAudioDevice.this).write(StannisExternalAudioDevice.getRingBuffer(StannisExternalAudioDevice.this), StannisExternalAudioDevice.getBufferLength(StannisExternalAudioDevice.this));
                  StannisExternalAudioDevice.setReadPos(StannisExternalAudioDevice.this, 0);
                  writableSize = 0;
                }

                // Copies whichever is smaller, what is still wanted or what is left in the buffer.
                // With bufferLength 1024, readPos 1000 and 100 bytes wanted, 24 bytes are copied,
                // the buffer is refilled, then 76 more are copied, leaving readPos at 76.
                fill = Math.min(length, StannisExternalAudioDevice.getBufferLength(StannisExternalAudioDevice.this) - writableSize);
                System.arraycopy(StannisExternalAudioDevice.getRingBuffer(StannisExternalAudioDevice.this), writableSize, result, readPos, fill);
                length -= fill;
                readPos += fill;
              }

            } else {
              Arrays.fill(result, (byte) 0);
            }

            buffer.put(result);
          }
        }
      };
      this.stannis.AddRxStream(1, this.dataProviderObserver, sampleRate, channelCount);
    }
  }

  @Subscribe(
      threadMode = ThreadMode.MAIN
  )
  public void onEvent(HeadSetChangeEvent event) {
    if (PatchProxy.applyVoidOneRefs(event, this, StannisExternalAudioDevice.class, "8")) {
    } else {
      // Applies only up to Android S, when Bluetooth comes on in the isStateOne state and a sink
      // was given; nulling StannisUtil.instance makes the restart take start's full rebuild
      // branch.
      if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S && event.headsetState == HeadsetState.BLUETOOTH_ON && this.stannis != null && this.stannis.isInited() && StannisUtil.instance != null && StannisUtil.instance.isStateOne() && this.sink != null) {
        StannisUtil.instance = null;
        this.restart();
      }

    }
  }

  public final boolean isHeadsetConnected() {
    Object applyResult = PatchProxy.apply((Object[]) null, this, StannisExternalAudioDevice.class, "9");
    // Counts both wired and Bluetooth headsets as connected, unless a patch supplies the answer.
    return applyResult != PatchProxyResult.class ? (Boolean) applyResult : HeadsetState.WIRED_ON == HeadsetBroadcastReceiver.getHeadsetState() || HeadsetBroadcastReceiver.getHeadsetState() == HeadsetState.BLUETOOTH_ON;
  }

  public void restart() {
    if (PatchProxy.applyVoid((Object[]) null, this, StannisExternalAudioDevice.class, "1")) {
    } else {
      // Does nothing until a start has stored a sink and positive format values; the default
      // starts from the record methods pass a null sink, so they never qualify.
      if (this.sink != null && this.sampleRate > 0 && this.channelCount > 0 && this.frameSize > 0) {
        this.start(this.sampleRate, this.channelCount, this.frameSize, this.sink);
      }

    }
  }

  public void startRecord(RecordCallback callback) {
    if (PatchProxy.applyVoidOneRefs(callback, this, StannisExternalAudioDevice.class, "5")) {
    } else {
      this.callback = callback;
      // Resetting playing lets the first captured block of this session report latency.
      this.playing = false;
      boolean enableAEC = this.isHeadsetConnected() || ServiceManager.Companion.getInstance().getService(RecorderControl.class).isSystemCapabilityEnabled();
      // With no initialised engine, a default setup is made with 44100 Hz, 2 channels, a 1024-byte
      // buffer and no sink, so onFetchPcm answers with silence.
      if (this.stannis == null || !this.stannis.isInited()) {
        this.start(44100, 2, 1024, null);
      }

      this.autoMixEnabled = false;
      this.autoMixOffset = -100;
      // Mode 2 is used when a headset is connected or speaker barrage AEC is disabled by config, and mode 3
      // otherwise.
      this.stannis.enableRecordWithAEC(true, !enableAEC ? 3 : 2);
      this.stannis.startVocalBgmSync((String) null, 0, 0);
    }
  }

  public void startRecordWithAutoMix(RecordCallback callback, boolean autoMixEnabled) {
    if (!PatchProxy.isSupport(StannisExternalAudioDevice.class) || !PatchProxy.applyVoidTwoRefs(callback, autoMixEnabled, this, StannisExternalAudioDevice.class, "6")) {
      this.callback = callback;
      this.playing = false;
      boolean enableAEC = this.isHeadsetConnected() || ServiceManager.Companion.getInstance().getService(RecorderControl.class).isSystemCapabilityEnabled();
      if (this.stannis == null || !this.stannis.isInited()) {
        this.start(44100, 2, 1024, null);
      }

      this.autoMixEnabled = autoMixEnabled;
      // Auto-mix processing is only switched on here; when autoMixEnabled is false, the engine's
      // earlier setting is left unchanged.
      if (autoMixEnabled) {
        this.stannis.setEnableAutoMixProcess(true);
      }

      this.autoMixOffset = -100;
      this.stannis.enableRecordWithAEC(true, !enableAEC ? 3 : 2);
      this.stannis.startVocalBgmSync((String) null, 0, 0);
    }
  }

  public int stopRecord() {
    Object applyResult = PatchProxy.apply((Object[]) null, this, StannisExternalAudioDevice.class, "7");
    if (applyResult != PatchProxyResult.class) {
      return ((Number) applyResult).intValue();
    }
    // Returns 0 when no record is active. Otherwise the callback is cleared first so onDataReady
    // stops forwarding, and the vocal-BGM shift read before sync stops is returned.
    if (this.callback != null) {
      this.callback = null;
      Logger2.INSTANCE.log("StannisExternalAudioDevice", "stopRecordAccFile vocal_offset:" + this.stannis.getVocalBgmShiftMs());
      int vocalBgmShiftMs = this.stannis.getVocalBgmShiftMs();
      if (this.autoMixEnabled) {
        float[][] autoMixFeature = this.stannis.getAutoMixFeature();
        // With auto-mix on, the offset is element [1][0] of the feature array, rounded, so 12.6
        // becomes 13.
        this.autoMixOffset = Math.round(autoMixFeature[1][0]);
      }

      this.stannis.stopVocalBgmSync();
      this.stannis.enableRecordWithAEC(false, 2);
      return vocalBgmShiftMs;
    }
    return 0;
  }

  /**
   * Static accessors through which the anonymous observers read and update this instance's fields.
   */
  public static RecordCallback getCallback(StannisExternalAudioDevice device) {
    return device.callback;
  }

  public static boolean isPlaying(StannisExternalAudioDevice device) {
    return device.playing;
  }

  public static boolean setPlaying(StannisExternalAudioDevice device, boolean value) {
    return device.playing = value;
  }

  public static AudioSink getSink(StannisExternalAudioDevice device) {
    return device.sink;
  }

  public static int getReadPos(StannisExternalAudioDevice device) {
    return device.readPos;
  }

  public static int setReadPos(StannisExternalAudioDevice device, int value) {
    return device.readPos = value;
  }

  public static int advanceReadPos(StannisExternalAudioDevice device, int delta) {
    return device.readPos += delta;
  }

  public static Stannis getStannis(StannisExternalAudioDevice device) {
    return device.stannis;
  }

  public static int getBufferLength(StannisExternalAudioDevice device) {
    return device.bufferLength;
  }

  public static byte[] getRingBuffer(StannisExternalAudioDevice device) {
    return device.ringBuffer;
  }

  /**
   * Receives the ring buffer and bufferLength from onFetchPcm whenever the buffer is used up; its
   * delay is added to the reported latency, and isRunning decides between its data and silence.
   */
  public interface AudioSink {
    void write(byte[] data, int length);

    int getDelayMs();

    boolean isRunning();
  }

  public interface PcmFetchCallback {
    void onFetchPcm2(int streamId, ByteBuffer buffer, int frames, int rate, int channels);
  }

  /**
   * Receives converted capture blocks while recording, and one latency value per record session.
   */
  public interface RecordCallback {
    void onAudioData(byte[] data, int length, int rate, int channels);

    void onLatencyChanged(int latencyMs);
  }
}
