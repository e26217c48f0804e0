/*
 * Wraps a native pose-dance game built from a JSON path and an image path. Every instance method
 * forwards to native code only while the handle is nonzero; getters return false or null
 * otherwise, so calls after release or after a failed create do nothing. Per frame, callers feed a
 * pose buffer through setPose, advance time through updateTime and draw through render. Sound goes
 * the other way: the static playSoundPlay passes an index to one static listener that every
 * instance shares. setPlayAudioListener replaces that listener, and release clears it.
 */
package org.wysaid.nativePort;

import java.nio.FloatBuffer;

public class CGEImageGamePoseDanceWrapper {

    static {
        CGENativeLibraryLoader.load();
    }

    /**
     * Receives the index passed to playSoundPlay.
     */
    public interface PlaySoundListener {
        void playSound(int index);
    }

    private long mNativeAddress;
    /**
     * Static, so one listener serves all instances: the last one set wins, and release on any
     * instance clears it.
     */
    private static PlaySoundListener sPlaySoundListener;

    private static final int EVENT_PLAY_SOUND_POOL = 1;

    public native long nativeCreate(String jsonPath, String imgPath);
    public native void nativeRelease(long nativeAddress);
    public native void nativeInit(long nativeAddress);
    public native void nativeSizeChanged(long nativeAddress, int w, int h);
    public native void nativeUpdateTime(long nativeAddress, float timeStamp);
    public native void nativeClear(long nativeAddress);

    public native boolean nativeCheckNeedPlayBackgroundMusic(long nativeAddress);
    public native String nativeGetBackgroundMusicPath(long nativeAddress);
    public native String[] nativeGetSoundPoolPath(long nativeAddress);
    public native void nativeSetPose(long nativeAddress, FloatBuffer buffer, boolean horizFlip);
    public native void nativeRender(long nativeAddress, int textureID);
    public native void nativePause(long nativeAddress);
    public native void nativeResume(long nativeAddress);

    public CGEImageGamePoseDanceWrapper(String jsonPath, String imgPath) {
        // A 0 result does not throw; the instance then stays inert because every method checks the
        // handle.
        mNativeAddress = nativeCreate(jsonPath, imgPath);
    }

    public void release() {
        if(mNativeAddress != 0) {
            nativeRelease(mNativeAddress);
            mNativeAddress = 0;
        }
        // Cleared even when the handle was already 0, so release always detaches the listener.
        sPlaySoundListener = null;
    }

    public void init() {
        if(mNativeAddress != 0)
            nativeInit(mNativeAddress);
    }

    public void sizeChanged(int w, int h) {
        if(mNativeAddress != 0)
            nativeSizeChanged(mNativeAddress, w, h);
    }

    public void updateTime(float timeStamp) {
        if(mNativeAddress != 0)
            nativeUpdateTime(mNativeAddress, timeStamp);
    }

    public void setPlayAudioListener(PlaySoundListener listener) {
        sPlaySoundListener = listener;
    }

    public void clear() {
        if(mNativeAddress != 0)
            nativeClear(mNativeAddress);
    }

    /**
     * Returns false when there is no native game.
     */
    public boolean checkNeedPlayBackgroundMusic() {
        if(mNativeAddress != 0)
            return nativeCheckNeedPlayBackgroundMusic(mNativeAddress);
        return false;
    }

    /**
     * Returns null when there is no native game, so callers must check for null.
     */
    public String getBackgroundMusicPath() {
        if(mNativeAddress != 0)
            return nativeGetBackgroundMusicPath(mNativeAddress);
        return null;
    }

    /**
     * Returns null, not an empty array, when there is no native game.
     */
    public String[] getSoundPoolPath() {
        if(mNativeAddress != 0)
            return nativeGetSoundPoolPath(mNativeAddress);
        return null;
    }

    /**
     * The buffer goes straight to native code; horzFlip is passed as horizFlip.
     */
    public void setPose(FloatBuffer pose, boolean horzFlip) {
        if(mNativeAddress != 0)
            nativeSetPose(mNativeAddress, pose, horzFlip);
    }

    public void render(int textureID) {
        if(mNativeAddress != 0)
            nativeRender(mNativeAddress, textureID);
    }

    public void pause() {
        if(mNativeAddress != 0)
            nativePause(mNativeAddress);
    }

    public void resume() {
        if(mNativeAddress != 0)
            nativeResume(mNativeAddress);
    }

    /**
     * Public and static, so it runs without an instance; it does nothing when no listener is set
     * or after release.
     */
    public static void playSoundPlay(int index) {
        if(sPlaySoundListener != null) {
            sPlaySoundListener.playSound(index);
        }
    }

}
