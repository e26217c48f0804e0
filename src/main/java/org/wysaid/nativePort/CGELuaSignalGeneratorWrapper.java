/*
 * Wraps a native signal generator built from JSON data and a Lua script. create returns null when
 * native creation gives a 0 handle. start, pause, resume, stop, reset and updateTime drive its
 * timing. Audio recognition, triggers and clicks are fed in as events, and getCurrentSignal reads
 * the resulting signal as an int. Only onTriggerDetected checks the handle; the other methods pass
 * it to native code as it stands.
 */
package org.wysaid.nativePort;

public class CGELuaSignalGeneratorWrapper {
    static {
        CGENativeLibraryLoader.load();
    }

    protected native long nativeCreate(String jsonData, String luaScript);
    protected native void nativeUpdateTime(long nativeAddress, float timeStamp);
    protected native void nativeStart(long nativeAddress);
    protected native void nativePause(long nativeAddress);
    protected native void nativeResume(long nativeAddress);
    protected native void nativeStop(long nativeAddress);
    protected native void nativeReset(long nativeAddress);
    protected native void nativeRelease(long nativeAddress);
    protected native int nativeGetCurrentSignal(long nativeAddress);
    protected native void nativeOnSingleAudioRecognized(long nativeAddress, int signal);
    protected native void nativeOnAudioRecognized(long nativeAddress);
    protected native void nativeOnTriggerDetected(long nativeAddress, int signal);
    protected native void nativeOnClick(long nativeAddress);
    protected native void nativeRequestReSendSignal(long nativeAddress);

    /**
     * Set only by create and release; release sets it to 0.
     */
    private long mNativeAddress;

    /**
     * Private, so instances come only from create, which rejects a 0 handle.
     */
    private CGELuaSignalGeneratorWrapper() {
    }

    public static CGELuaSignalGeneratorWrapper create(String jsonData, String luaScript) {
        CGELuaSignalGeneratorWrapper wrapper = new CGELuaSignalGeneratorWrapper();
        // nativeCreate is an instance method, so it runs on the new wrapper before the handle is
        // assigned.
        wrapper.mNativeAddress = wrapper.nativeCreate(jsonData, luaScript);
        return (wrapper.mNativeAddress == 0) ? null: wrapper;
    }

    public void updateTime(float timeStamp) {
        nativeUpdateTime(mNativeAddress, timeStamp);
    }

    public void start() {
        nativeStart(mNativeAddress);
    }

    public void pause() {
        nativePause(mNativeAddress);
    }

    public void resume() {
        nativeResume(mNativeAddress);
    }

    public void stop() {
        nativeStop(mNativeAddress);
    }

    public void reset() {
        nativeReset(mNativeAddress);
    }

    public void release() {
        // The handle is zeroed afterwards, which turns a later onTriggerDetected into a no-op.
        nativeRelease(mNativeAddress);
        mNativeAddress = 0;
    }

    public int getCurrentSignal() {
        return nativeGetCurrentSignal(mNativeAddress);
    }

    /**
     * The argument named what is forwarded as the native signal parameter.
     */
    public void onSingleAudioRecognized(int what) {
        nativeOnSingleAudioRecognized(mNativeAddress, what);
    }

    public void onAudioRecognized() {
        nativeOnAudioRecognized(mNativeAddress);
    }

    public void onTriggerDetected(int trigger_num) {
        // The handle check means a trigger arriving after release is dropped instead of reaching
        // native code.
        if (mNativeAddress != 0) {
            nativeOnTriggerDetected(mNativeAddress, trigger_num);
        }
    }

    public void onClick() {
        nativeOnClick(mNativeAddress);
    }

    public void requestReSendSignal() {
        nativeRequestReSendSignal(mNativeAddress);
    }
}
