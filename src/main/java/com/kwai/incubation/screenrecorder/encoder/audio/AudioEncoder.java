/*
 * Audio encoder that passes its config's codec name to the base class and builds its media format
 * from that same config.
 */
package com.kwai.incubation.screenrecorder.encoder.audio;

import android.media.MediaFormat;

import com.kwai.incubation.screenrecorder.encoder.BaseEncoder;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class AudioEncoder extends BaseEncoder{
  public final AudioEncodeConfig mConfig;

  public AudioEncoder(AudioEncodeConfig config) {
    super(config.codecName);
    mConfig = config;
  }

  @Override
  public MediaFormat createMediaFormat() {
    // PatchProxy.apply returns PatchProxyResult.class when it supplies nothing; any other value is
    // returned in place of the config's format.
    Object result = PatchProxy.apply(null, this, AudioEncoder.class, "1");
    if (result != PatchProxyResult.class) {
      return (MediaFormat) result;
    }
    return mConfig.toFormat();
  }
}
