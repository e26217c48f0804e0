/*
 * Listener for audio clip events; each method receives the audioId that identifies which clip the
 * event concerns.
 */
package com.sl.whale.videoengine.player;

public interface IAudioClipCallback {

    public void onPrepared(int audioId);

    public void onCompletion(int audioId);

    public void onError(int audioId, int bufferDuration);

    public void onProgress(int audioId, int audioDuration);
}
