/*
 * Loads the native library when the class initialises and offers one static call that turns a
 * native handler address into the address returned by nativeCreateEffects. A PatchProxy patch may
 * supply that value instead.
 */
package com.kwai.FaceMagic.nativePort;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class FMEffectParser {
    static {
        FMNativeLibraryLoader.load();
    }

    public native static long nativeCreateEffects(long nativeHandlerAddress);

    public static long createEffect(long nativeAddress) {
        if (PatchProxy.isSupport(FMEffectParser.class)) {
            // A patched result may be any Number, and it is widened or narrowed to long through
            // longValue.
            Object wonderfulApplyForSkipProject = PatchProxy.applyOneRefs(Long.valueOf(nativeAddress), null, FMEffectParser.class, "1");
            if (wonderfulApplyForSkipProject != PatchProxyResult.class) {
                return ((Number) wonderfulApplyForSkipProject).longValue();
            }
        }
        long effectAddress = nativeCreateEffects(nativeAddress);
        return effectAddress;
    }
}
