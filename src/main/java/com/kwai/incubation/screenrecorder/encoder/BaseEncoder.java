package com.kwai.incubation.screenrecorder.encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.IOException;

/**
 * An Encoder over one MediaCodec: prepare opens the codec named at construction (or the first encoder for the
 * format's mime type when none is named), configures it with the subclass's format and starts it; codec errors
 * go to the callback.
 */
public abstract class BaseEncoder implements Encoder {
  private final String mCodecName;
  private MediaCodec mEncoder;
  private Callback mCallback;

  protected BaseEncoder(String codecName) {
    mCodecName = codecName;
  }

  public abstract MediaFormat createMediaFormat();

  @Override
  public void setCallback(Callback callback) {
    mCallback = callback;
  }

  @Override
  public void prepare() throws IOException {
    MediaFormat format = createMediaFormat();
    mEncoder = mCodecName != null ? MediaCodec.createByCodecName(mCodecName)
        : MediaCodec.createEncoderByType(format.getString(MediaFormat.KEY_MIME));
    try {
      mEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
      mEncoder.start();
    } catch (IllegalStateException | IllegalArgumentException e) {
      if (mCallback != null) {
        mCallback.onError(this, e);
      }
    }
  }

  @Override
  public void stop() {
    if (mEncoder != null) {
      mEncoder.stop();
    }
  }

  @Override
  public void release() {
    if (mEncoder != null) {
      mEncoder.release();
      mEncoder = null;
    }
  }
}
