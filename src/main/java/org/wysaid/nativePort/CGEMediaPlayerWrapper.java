/*
 * Picks a concrete player from a type code and forwards each interface call to it; when there is
 * no player, calls do nothing or return false, zero or a {0, 0} size. Types VIDEO and AUDIO both
 * create AudioVideoPlayer with a different boolean argument, SOUND creates SoundPlayer, and any
 * other value leaves mPlayer null. The overloads that take a long wrap a native address in a Java
 * callback that passes the same address back to native code. After release, mPlayer is null, so
 * later calls fall back to the defaults.
 */
package org.wysaid.nativePort;

import org.wysaid.playback.AudioVideoPlayer;
import org.wysaid.playback.SoundPlayer;

public class CGEMediaPlayerWrapper implements CGEMediaPlayerInterface {
    /**
     * Delegate player; null for an unknown type code or after release.
     */
    private CGEMediaPlayerInterface mPlayer;

    public CGEMediaPlayerWrapper(int type, String fileName) {
        mPlayer = null;

        switch (type) {
            case AudioVideoPlayer.TYPE_VIDEO:
                mPlayer = new AudioVideoPlayer(fileName, false);
                break;
            case AudioVideoPlayer.TYPE_AUDIO:
                // Same class as the video case, differing only in the boolean argument.
                mPlayer = new AudioVideoPlayer(fileName, true);
                break;
            case AudioVideoPlayer.TYPE_SOUND:
                mPlayer = new SoundPlayer(fileName);
                break;
        }
    }

    @Override
    public boolean init() {
        // Short-circuits to false for an unknown type, so init fails instead of throwing.
        return mPlayer != null && mPlayer.init();
    }

    @Override
    public void play() {
        if(mPlayer != null) {
            mPlayer.play();
        }
    }

    @Override
    public boolean
    isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    @Override
    public void resume() {
        if(mPlayer != null) {
            mPlayer.resume();
        }
    }

    @Override
    public void pause() {
        if(mPlayer != null) {
            mPlayer.pause();
        }
    }

    @Override
    public void release() {
        if(mPlayer != null) {
            mPlayer.release();
            // Clearing the reference makes a second release and any later call do nothing.
            mPlayer = null;
        }
    }

    @Override
    public void setLooping(boolean isLooping) {
        if(mPlayer != null) {
            mPlayer.setLooping(isLooping);
        }
    }

    @Override
    public boolean isLooping() {
        return mPlayer != null && mPlayer.isLooping();
    }

    @Override
    public void setOnCompleteCallback(OnCompleteCallback callback) {

    }

    @Override
    public void setOnCompleteCallback(final long address) {
        if(mPlayer != null) {
            // The anonymous callback captures address, which is why the parameter is final; when
            // there is no player the address is not registered anywhere.
            mPlayer.setOnCompleteCallback(new OnCompleteCallback() {
                @Override
                public void onComplete() {
                    nativeCallOnComplete(address);
                }
            });
        }
    }

    @Override
    public void setOnErrorCallback(OnErrorCallback callback) {

    }

    @Override
    public void setOnErrorCallback(final long address) {
        if(mPlayer != null) {
            mPlayer.setOnErrorCallback(new OnErrorCallback() {
                @Override
                public void onError(int what, String errMsg) {
                    // Passes what and errMsg to native code unchanged, together with the address
                    // that was registered.
                    nativeCallOnError(address, what, errMsg);
                }
            });
        }
    }

    @Override
    public void setOnPreparedCallback(OnPreparedCallback callback) {

    }

    @Override
    public void setOnPreparedCallback(final long address) {
        if(mPlayer != null) {
            mPlayer.setOnPreparedCallback(new OnPreparedCallback() {
                @Override
                public void onPrepared() {
                    nativeCallOnPrepared(address);
                }
            });
        }
    }

    @Override
    public float getCurrentPosition() {
        return mPlayer != null ? mPlayer.getCurrentPosition() : 0.0f;
    }

    @Override
    public float getDuration() {
        return mPlayer != null ? mPlayer.getDuration() : 0.0f;
    }

    @Override
    public void seekTo(float timeSec) {
        if(mPlayer != null) {
            mPlayer.seekTo(timeSec);
        }
    }

    @Override
    public int getVideoFrame() {
        return mPlayer != null ? mPlayer.getVideoFrame() : 0;
    }

    @Override
    public int[] getVideoSize() {
        // A new {0, 0} array is built on each call, so a caller that changes it does not affect
        // later results.
        int[] videoSize = {0 , 0};
        return mPlayer != null ? mPlayer.getVideoSize() : videoSize;
    }

    @Override
    public boolean hasFirstVideoFrameArrived() {
        return mPlayer != null && mPlayer.hasFirstVideoFrameArrived();
    }

    @Override
    public void render() {
        if(mPlayer != null) {
            mPlayer.render();
        }
    }

    /**
     * Native entry points that receive the address given to the matching setOn...Callback.
     */
    protected native void nativeCallOnComplete(long address);
    protected native void nativeCallOnError(long address, int what, String errMsg);
    protected native void nativeCallOnPrepared(long address);
}
