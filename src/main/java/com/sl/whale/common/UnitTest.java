/*
 * Loads the engine libraries and forwards a test case number to a native test runner; what each
 * number runs is decided in native code.
 */
package com.sl.whale.common;

import com.kwai.incubation.audioengine.AudioEngineInstance;

public class UnitTest {
    static {
        AudioEngineInstance.loadLibrariesOnce();
    }

    public void runUnitTest(int testCase) {
        nativeRunUnitTest(testCase);
    }

    private native void nativeRunUnitTest(int testCase);
}
