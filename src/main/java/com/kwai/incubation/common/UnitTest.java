/*
 * Runs a native unit test chosen by an integer case id, after the audio engine's native libraries
 * are loaded once during class initialisation.
 */
package com.kwai.incubation.common;

import com.kwai.incubation.audioengine.AudioEngineInstance;
import com.kwai.robust.PatchProxy;

public class UnitTest {
    static {
        AudioEngineInstance.loadLibrariesOnce();
    }

    public void runUnitTest(int testCase) {
        // The patch hook is consulted only when isSupport allows it.
        if (PatchProxy.isSupport(UnitTest.class) &&
                PatchProxy.applyVoidOneRefs(testCase, this, UnitTest.class, "1")) {
            return;
        }

        nativeRunUnitTest(testCase);
    }

    public final native void nativeRunUnitTest(int caseId);
}
