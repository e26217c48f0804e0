/*
 * Declares an encoder's prepare, stop and release steps and a callback that receives failures
 * along with the failing encoder.
 */
package com.kwai.incubation.screenrecorder.encoder;

import java.io.IOException;

public interface Encoder {
  void setCallback(Callback callback);

  void prepare() throws IOException;

  void stop();

  void release();

  interface Callback {
    void onError(Encoder self, Exception ex);
  }
}
