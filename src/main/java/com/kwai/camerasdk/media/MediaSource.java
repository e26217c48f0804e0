/*
 * Fans media frames out to a list of registered MediaSink objects. Its four methods synchronise on
 * the instance, so adding, removing, checking and publishing through them do not overlap across
 * threads.
 */
package com.kwai.camerasdk.media;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class MediaSource {
  public List<MediaSink> sinks = new ArrayList<>();

  public synchronized void addSink(MediaSink sink) {
    if (PatchProxy.applyVoidOneRefs(sink, this, MediaSource.class, "3")) {
      return;
    }
    // Duplicates are ignored, so a sink receives each frame once.
    if(!sinks.contains(sink)) {
      sinks.add(sink);
    }
  }

  public synchronized boolean hasSinks() {
    Object proxyResult =
        PatchProxy.apply(null, this, MediaSource.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return (Boolean) proxyResult;
    }
    return !sinks.isEmpty();
  }

  public synchronized void publishMediaFrame(MediaData frame) {
    if (PatchProxy.applyVoidOneRefs(frame, this, MediaSource.class, "1")) {
      return;
    }
    // Sinks are called in the order they were added, on the publishing thread, while the lock is
    // held.
    for (MediaSink sink : sinks) {
      sink.onMediaFrame(frame);
    }
  }

  public synchronized void removeSink(MediaSink sink) {
    if (PatchProxy.applyVoidOneRefs(sink, this, MediaSource.class, "4")) {
      return;
    }
    if(sinks.contains(sink)) {
      sinks.remove(sink);
    }
  }
}
