/*
 * Remembers a scroll state object, an NsrViewConfigProvider built from an initial value, inside
 * composition. The state is saved and restored through the provider's Saver. The factory lambda
 * that creates it is cached in the composer's slot and rebuilt when initial is flagged as changed.
 * That factory, the Saver and an empty inputs array then go to RememberSaveableKt.c, whose result
 * is returned. createScrollState is the factory's body.
 */
package com.kwai.kcmp.compose.foundation;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ScrollKt {
    @Composable
    @NotNull
    public static final NsrViewConfigProvider rememberScrollState(int initial, @Nullable Composer composer, int changed, int mask) {
        if (PatchProxy.isSupport(ScrollKt.class)) {
            Object patchResult = PatchProxy.applyFourRefs(Integer.valueOf(initial), composer, Integer.valueOf(changed), Integer.valueOf(mask), null, ScrollKt.class, "1");
            if (patchResult != PatchProxyResult.class) {
                return (NsrViewConfigProvider) patchResult;
            }
        }

        composer.z(-1140611698);

        // Bit 1 of mask means the caller left initial out, so it falls back to 0.
        if ((mask & 1) != 0) {
            initial = 0;
        }

        if (ComposerKt.L()) {
            ComposerKt.U(-1140611698, changed, -1, "com.kwai.kcmp.compose.foundation.rememberScrollState (Scroll.kt:67)");
        }

        Object[] inputs = {};

        saveable.Saver<NsrViewConfigProvider, ?> saver = NsrViewConfigProvider.Companion.getSaver();

        boolean needsRecompose = false;
        composer.z(-951902324);

        // The remembered factory is recreated when the initial value changed
        int inputChanged = (changed & 0xE) ^ 6;
        if (inputChanged > 4 && composer.E(initial)) {
            needsRecompose = true;
        } else if ((changed & 6) == 4) {
            needsRecompose = true;
        }

        Object value = composer.c0();
        // The factory is also built whenever the slot value from c0 equals Composer.a.a(), not
        // only when initial changed.
        if (needsRecompose || value == Composer.a.a()) {
            // initial is reassigned above, so Java requires this effectively final copy for the
            // lambda to capture.
            final int localInitial = initial;
            value = (Function0<NsrViewConfigProvider>) () -> ScrollKt.createScrollState(localInitial);

            composer.T(value);
        }

        Function0<NsrViewConfigProvider> functionContent = (Function0<NsrViewConfigProvider>) value;
        composer.v();

        // With inputs empty, only the Saver and the cached factory govern what
        // RememberSaveableKt.c returns.
        NsrViewConfigProvider scrollState = RememberSaveableKt.c(
                inputs,
                saver,
                null,
                functionContent,
                composer,
                0,
                4);

        if (ComposerKt.L()) {
            ComposerKt.T();
        }

        composer.v();
        return scrollState;
    }

    /**
     * Builds a fresh NsrViewConfigProvider from initial unless a patch supplies the result.
     * onMethodExit is reached only on the unpatched path.
     */
    public static final NsrViewConfigProvider createScrollState(int initial) {
        if (PatchProxy.isSupport2(ScrollKt.class, "3")) {
            Object patchResult = PatchProxy.applyOneRefsWithListener(Integer.valueOf(initial), null, ScrollKt.class, "3");
            if (patchResult != PatchProxyResult.class) {
                return (NsrViewConfigProvider) patchResult;
            }
        }

        NsrViewConfigProvider nsrViewConfigProvider = new NsrViewConfigProvider(initial);
        PatchProxy.onMethodExit(ScrollKt.class, "3");
        return nsrViewConfigProvider;
    }
}
