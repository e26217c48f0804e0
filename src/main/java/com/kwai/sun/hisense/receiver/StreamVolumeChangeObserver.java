/*
 * Reads, sets and watches the music stream volume. register() installs a receiver for the system
 * volume-change broadcast. When a change for STREAM_MUSIC arrives, the receiver reaches this
 * observer through a weak reference and passes the current volume to the listener. unregister()
 * removes the receiver and drops the listener, and it only acts after register() has succeeded.
 */
package com.kwai.sun.hisense.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.ref.WeakReference;

public class StreamVolumeChangeObserver {

  /**
   * These are the system broadcast action and the intent extra that the receiver uses to keep only
   * volume changes for one stream type.
   */
  public static final String volumeChangedAction = "android.media.VOLUME_CHANGED_ACTION";
  public static final String extraVolumeStreamType = "android.media.EXTRA_VOLUME_STREAM_TYPE";
  public VolumeBroadcastReceiver receiver;
  public Context context;
  public VolumeChangeListener listener;
  public AudioManager audioManager;
  public boolean registered = false;

  public StreamVolumeChangeObserver(Context context) {
    this.context = context;
    // The audio service is taken from the application context, while the receiver is registered on
    // the context passed in here.
    audioManager = (AudioManager) context.getApplicationContext()
        .getSystemService(Context.AUDIO_SERVICE);
  }

  public int getCurrentVolume() {
    Object patchResult = PatchProxy.apply(null, this, StreamVolumeChangeObserver.class, "1");
    if (patchResult != PatchProxyResult.class) {
      return ((Number) patchResult).intValue();
    }
    // Returns -1 when no AudioManager is available; the receiver treats that as no value and does
    // not forward it.
    return audioManager != null ? audioManager.getStreamVolume(
        AudioManager.STREAM_MUSIC) : -1;
  }

  public int getMaxVolume() {
    Object patchResult = PatchProxy.apply(null, this, StreamVolumeChangeObserver.class, "2");
    if (patchResult != PatchProxyResult.class) {
      return ((Number) patchResult).intValue();
    }
    return audioManager != null ? audioManager
        .getStreamMaxVolume(AudioManager.STREAM_MUSIC) : 15;
  }

  public void setVolume(int volume) {
    // The body runs when the patch mechanism doesn't support this class or applyVoidOneRefs
    // returns false. Flag 0 sets the volume without showing system UI or playing a sound.
    if (!(PatchProxy.isSupport(StreamVolumeChangeObserver.class)) ||
        !PatchProxy
            .applyVoidOneRefs(Integer.valueOf(volume), this,
                StreamVolumeChangeObserver.class, "3")) {
      if (audioManager != null) {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
      }
    }
  }

  public VolumeChangeListener getListener() {
    return listener;
  }

  public void setListener(VolumeChangeListener listener) {
    this.listener = listener;
  }

  public void register() {
    if (PatchProxy.applyVoid(null, this, StreamVolumeChangeObserver.class, "4")) {
      return;
    }
    // Each call creates and registers a new receiver and overwrites the reference to any earlier
    // one, so only the latest receiver can be unregistered.
    receiver = new VolumeBroadcastReceiver(this);
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(volumeChangedAction);
    context.registerReceiver(receiver, intentFilter);
    registered = true;
  }

  public void unregister() {
    if (PatchProxy.applyVoid(null, this, StreamVolumeChangeObserver.class, "5")) {
      return;
    }
    if (registered) {
      try {
        context.unregisterReceiver(receiver);
        // The listener is cleared and the flag reset only after unregisterReceiver succeeds; if it
        // throws, the stack trace is printed and the observer stays marked as registered.
        listener = null;
        registered = false;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public static class VolumeBroadcastReceiver extends BroadcastReceiver {

    /**
     * Held weakly so that the registered receiver does not keep the observer reachable; once the
     * observer is collected, broadcasts are ignored.
     */
    public WeakReference<StreamVolumeChangeObserver> observerRef;

    public VolumeBroadcastReceiver(StreamVolumeChangeObserver observer) {
      observerRef = new WeakReference<>(observer);
    }

    /**
     * 当音量改变时，调用onVolumeChanged方法
     */
    @Override
    public void onReceive(Context context, Intent intent) {
      if (PatchProxy.applyVoidTwoRefs(context, intent, this, VolumeBroadcastReceiver.class, "1")) {
        return;
      }
      // 音量改变的action
      String volumeAction = StreamVolumeChangeObserver.volumeChangedAction;
      // 只接收音量改变的广播
      if (volumeAction.equals(intent.getAction())
          && intent.getIntExtra(
          StreamVolumeChangeObserver.extraVolumeStreamType, -1)
          == AudioManager.STREAM_MUSIC) {
        StreamVolumeChangeObserver observer = observerRef.get();
        if (observer == null) {
          return;
        }
        VolumeChangeListener listener = observer.getListener();
        if (listener != null) {
          int streamVolume = observer.getCurrentVolume();
          // Skips the -1 that getCurrentVolume returns when there is no AudioManager.
          if (streamVolume >= 0) {
            listener.onVolumeChanged(streamVolume);
          }
        }
      }
    }
  }

  public interface VolumeChangeListener {

    void onVolumeChanged(int volume);

  }

}
