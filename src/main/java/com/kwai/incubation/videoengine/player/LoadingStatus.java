/*
 * Pairs each loading status with a fixed integer code from 0 to 3, and Companion.codeOf reverses
 * the mapping by scanning all constants and returning the first match or Normal, unless a patch
 * proxy supplies the result first.
 */
package com.kwai.incubation.videoengine.player;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public enum LoadingStatus {
    Normal(0),

    Seek(1),

    SeekHitCache(2),

    SeekUnHitCache(3);

    /**
     * Codes are distinct, so codeOf matches at most one constant.
     */
    public final int code;

    public final int getCode() {
        return this.code;
    }

    private LoadingStatus(int code) {
        this.code = code;
    }

    @NotNull
    public static final LoadingStatus.Companion Companion = new LoadingStatus.Companion();

    public static final class Companion {
        @NotNull
        public final LoadingStatus codeOf(int it) {
            // A supported patch overrides the scan unless applyOneRefs returns the
            // PatchProxyResult class sentinel.
            if (PatchProxy.isSupport(Companion.class)) {
                Object patchResult = PatchProxy.applyOneRefs(Integer.valueOf(it), this, Companion.class, "1");
                if (patchResult != PatchProxyResult.class) {
                    return (LoadingStatus)patchResult;
                }
            }

            LoadingStatus[] statuses = LoadingStatus.values();
            Collection matches = (Collection)(new ArrayList());
            LoadingStatus[] candidates = statuses;
            int index = 0;
            int length = statuses.length;

            // Example: 2 collects [SeekHitCache], while 7 collects nothing, so isEmpty() ^ true is
            // false and Normal is returned.
            while(true) {
                if(!(index < length)) {
                    List filtered = (List)matches;
                    // unknown codes fall back to Normal
                    return filtered.isEmpty() ^ true ? (LoadingStatus) CollectionsKt.first(filtered) : LoadingStatus.Normal;
                }

                LoadingStatus status = candidates[index];
                if(status.getCode() == it) {
                    matches.add(status);
                }

                ++index;
            }
        }

        public Companion() {
        }
    }
}
