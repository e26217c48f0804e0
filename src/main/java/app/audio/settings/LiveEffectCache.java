/*
 * Stores per-user progress values for live effect parameters in one MMKV store that is opened
 * lazily on first access. Each parameter has a getter and a setter that build the same key from
 * the effect id, a parameter name and the current account's user id. Values are therefore kept
 * separately per effect and per account. Getters return 0.5 when nothing is stored. Every method
 * first offers its arguments to a hot patch, which may return a replacement result or, for
 * setters, skip the write.
 */
package app.audio.settings;

import app.account.AccountHolder;
import kotlin.Lazy;
import kotlin.LazyKt;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.tencent.mmkv.MMKV;

import org.jetbrains.annotations.NotNull;

public final class LiveEffectCache {
    @NotNull
    public static final LiveEffectCache INSTANCE = new LiveEffectCache();
    /**
     * Kotlin's lazy uses synchronized initialisation by default, so concurrent first calls to
     * getMmkv share one store instead of opening several.
     */
    @NotNull
    public static final Lazy mmkvLazy = LazyKt.lazy(() -> createMmkv());

    /**
     * Opens the store under its fixed id. If a patch returns an instance instead, onMethodExit is
     * reached only on the unpatched path.
     */
    public static final MMKV createMmkv() {
        Object apply = PatchProxy.applyWithListener(null, null, LiveEffectCache.class, "22");
        if (apply != PatchProxyResult.class) {
            return (MMKV) apply;
        }
        MMKV mmkvWithID = MMKV.mmkvWithID("live_effect_adjust_cache_helper");
        PatchProxy.onMethodExit(LiveEffectCache.class, "22");
        return mmkvWithID;
    }

    /**
     * Every getter and setter goes through here, so the store is created on the first read or
     * write.
     */
    public final MMKV getMmkv() {
        Object apply = PatchProxy.apply(null, this, LiveEffectCache.class, "1");
        if (apply != PatchProxyResult.class) {
            return (MMKV) apply;
        }
        return (MMKV) mmkvLazy.getValue();
    }

    /**
     * initProgress reaches only the patch hook; when the key is absent, the returned value is 0.5.
     */
    public final float getEqualizerGainProgress(int effectId, float initProgress) {
        if (PatchProxy.isSupport(LiveEffectCache.class)) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(Integer.valueOf(effectId), Float.valueOf(initProgress), this, LiveEffectCache.class, "21");
            if (applyTwoRefs != PatchProxyResult.class) {
                return ((Number) applyTwoRefs).floatValue();
            }
        }
        // For example, effect id 3 and user id u1 give the key 3_equalizer_gain_progress_u1, the
        // same key setEqualizerGainProgress writes.
        return getMmkv().getFloat(effectId + "_equalizer_gain_progress_" + AccountHolder.getUserId(), 0.5F);
    }

    /**
     * Pairs with setOpenSpaceProgress through the key effectId_open_space_progress_userId.
     */
    public final float getOpenSpaceProgress(int effectId, float initProgress) {
        if (PatchProxy.isSupport(LiveEffectCache.class)) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(Integer.valueOf(effectId), Float.valueOf(initProgress), this, LiveEffectCache.class, "13");
            if (applyTwoRefs != PatchProxyResult.class) {
                return ((Number) applyTwoRefs).floatValue();
            }
        }
        return getMmkv().getFloat(effectId + "_open_space_progress_" + AccountHolder.getUserId(), 0.5F);
    }

    /**
     * Pairs with setReverbLengthProgress through the key effectId_reverb_length_progress_userId.
     */
    public final float getReverbLengthProgress(int effectId, float initProgress) {
        if (PatchProxy.isSupport(LiveEffectCache.class)) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(Integer.valueOf(effectId), Float.valueOf(initProgress), this, LiveEffectCache.class, "15");
            if (applyTwoRefs != PatchProxyResult.class) {
                return ((Number) applyTwoRefs).floatValue();
            }
        }
        return getMmkv().getFloat(effectId + "_reverb_length_progress_" + AccountHolder.getUserId(), 0.5F);
    }

    /**
     * Pairs with setReverbSpaceProgress through the key effectId_reverb_space_progress_userId.
     */
    public final float getReverbSpaceProgress(int effectId, float initProgress) {
        if (PatchProxy.isSupport(LiveEffectCache.class)) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(Integer.valueOf(effectId), Float.valueOf(initProgress), this, LiveEffectCache.class, "3");
            if (applyTwoRefs != PatchProxyResult.class) {
                return ((Number) applyTwoRefs).floatValue();
            }
        }
        return getMmkv().getFloat(effectId + "_reverb_space_progress_" + AccountHolder.getUserId(), 0.5F);
    }

    /**
     * Pairs with setReverbTimeProgress through the key effectId_reverb_time_progress_userId.
     */
    public final float getReverbTimeProgress(int effectId, float initProgress) {
        if (PatchProxy.isSupport(LiveEffectCache.class)) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(Integer.valueOf(effectId), Float.valueOf(initProgress), this, LiveEffectCache.class, "9");
            if (applyTwoRefs != PatchProxyResult.class) {
                return ((Number) applyTwoRefs).floatValue();
            }
        }
        return getMmkv().getFloat(effectId + "_reverb_time_progress_" + AccountHolder.getUserId(), 0.5F);
    }

    /**
     * Pairs with setRoomSizeProgress through the key effectId_room_size_progress_userId.
     */
    public final float getRoomSizeProgress(int effectId, float initProgress) {
        if (PatchProxy.isSupport(LiveEffectCache.class)) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(Integer.valueOf(effectId), Float.valueOf(initProgress), this, LiveEffectCache.class, "11");
            if (applyTwoRefs != PatchProxyResult.class) {
                return ((Number) applyTwoRefs).floatValue();
            }
        }
        return getMmkv().getFloat(effectId + "_room_size_progress_" + AccountHolder.getUserId(), 0.5F);
    }

    /**
     * Pairs with setSendTrackGainProgress through the key
     * effectId_send_track_gain_progress_userId.
     */
    public final float getSendTrackGainProgress(int effectId, float initProgress) {
        if (PatchProxy.isSupport(LiveEffectCache.class)) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(Integer.valueOf(effectId), Float.valueOf(initProgress), this, LiveEffectCache.class, "5");
            if (applyTwoRefs != PatchProxyResult.class) {
                return ((Number) applyTwoRefs).floatValue();
            }
        }
        return getMmkv().getFloat(effectId + "_send_track_gain_progress_" + AccountHolder.getUserId(), 0.5F);
    }

    /**
     * Pairs with setSendTrackEqProgress; note the key spelling on the next line.
     */
    public final float getSendTrackEqProgress(int effectId, float initProgress) {
        if (PatchProxy.isSupport(LiveEffectCache.class)) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(Integer.valueOf(effectId), Float.valueOf(initProgress), this, LiveEffectCache.class, "17");
            if (applyTwoRefs != PatchProxyResult.class) {
                return ((Number) applyTwoRefs).floatValue();
            }
        }
        // The key segment is sendtrack with no underscore, unlike send_track_gain. The setter uses
        // the same spelling, so changing only one side would stop stored values being found.
        return getMmkv().getFloat(effectId + "_sendtrack_eq_progress_" + AccountHolder.getUserId(), 0.5F);
    }

    /**
     * Pairs with setTailLevelProgress through the key effectId_tail_level_progress_userId.
     */
    public final float getTailLevelProgress(int effectId, float initProgress) {
        if (PatchProxy.isSupport(LiveEffectCache.class)) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(Integer.valueOf(effectId), Float.valueOf(initProgress), this, LiveEffectCache.class, "19");
            if (applyTwoRefs != PatchProxyResult.class) {
                return ((Number) applyTwoRefs).floatValue();
            }
        }
        return getMmkv().getFloat(effectId + "_tail_level_progress_" + AccountHolder.getUserId(), 0.5F);
    }

    /**
     * Pairs with setEarlyLevelProgress through the key effectId_early_level_progress_userId.
     */
    public final float getEarlyLevelProgress(int effectId, float initProgress) {
        if (PatchProxy.isSupport(LiveEffectCache.class)) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(Integer.valueOf(effectId), Float.valueOf(initProgress), this, LiveEffectCache.class, "7");
            if (applyTwoRefs != PatchProxyResult.class) {
                return ((Number) applyTwoRefs).floatValue();
            }
        }
        return getMmkv().getFloat(effectId + "_early_level_progress_" + AccountHolder.getUserId(), 0.5F);
    }

    /**
     * Writes under the same key its getter reads. The user id is taken at call time, so after an
     * account switch the value lands under the new account.
     */
    public final void setEqualizerGainProgress(int effectId, float progress) {
        if (PatchProxy.isSupport(LiveEffectCache.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(effectId), Float.valueOf(progress), this, LiveEffectCache.class, "20")) {
            return;
        }
        getMmkv().putFloat(effectId + "_equalizer_gain_progress_" + AccountHolder.getUserId(), progress);
    }

    /**
     * Same key as getOpenSpaceProgress, so a later read returns this value.
     */
    public final void setOpenSpaceProgress(int effectId, float progress) {
        if (PatchProxy.isSupport(LiveEffectCache.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(effectId), Float.valueOf(progress), this, LiveEffectCache.class, "12")) {
            return;
        }
        getMmkv().putFloat(effectId + "_open_space_progress_" + AccountHolder.getUserId(), progress);
    }

    /**
     * Same key as getReverbLengthProgress, so a later read returns this value.
     */
    public final void setReverbLengthProgress(int effectId, float progress) {
        if (PatchProxy.isSupport(LiveEffectCache.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(effectId), Float.valueOf(progress), this, LiveEffectCache.class, "14")) {
            return;
        }
        getMmkv().putFloat(effectId + "_reverb_length_progress_" + AccountHolder.getUserId(), progress);
    }

    /**
     * Same key as getReverbSpaceProgress, so a later read returns this value.
     */
    public final void setReverbSpaceProgress(int effectId, float progress) {
        if (PatchProxy.isSupport(LiveEffectCache.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(effectId), Float.valueOf(progress), this, LiveEffectCache.class, "2")) {
            return;
        }
        getMmkv().putFloat(effectId + "_reverb_space_progress_" + AccountHolder.getUserId(), progress);
    }

    /**
     * Same key as getReverbTimeProgress, so a later read returns this value.
     */
    public final void setReverbTimeProgress(int effectId, float progress) {
        if (PatchProxy.isSupport(LiveEffectCache.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(effectId), Float.valueOf(progress), this, LiveEffectCache.class, "8")) {
            return;
        }
        getMmkv().putFloat(effectId + "_reverb_time_progress_" + AccountHolder.getUserId(), progress);
    }

    /**
     * Same key as getRoomSizeProgress, so a later read returns this value.
     */
    public final void setRoomSizeProgress(int effectId, float progress) {
        if (PatchProxy.isSupport(LiveEffectCache.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(effectId), Float.valueOf(progress), this, LiveEffectCache.class, "10")) {
            return;
        }
        getMmkv().putFloat(effectId + "_room_size_progress_" + AccountHolder.getUserId(), progress);
    }

    /**
     * Same key as getSendTrackGainProgress, so a later read returns this value.
     */
    public final void setSendTrackGainProgress(int effectId, float progress) {
        if (PatchProxy.isSupport(LiveEffectCache.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(effectId), Float.valueOf(progress), this, LiveEffectCache.class, "4")) {
            return;
        }
        getMmkv().putFloat(effectId + "_send_track_gain_progress_" + AccountHolder.getUserId(), progress);
    }

    /**
     * Uses the sendtrack spelling, matching getSendTrackEqProgress.
     */
    public final void setSendTrackEqProgress(int effectId, float progress) {
        if (PatchProxy.isSupport(LiveEffectCache.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(effectId), Float.valueOf(progress), this, LiveEffectCache.class, "16")) {
            return;
        }
        getMmkv().putFloat(effectId + "_sendtrack_eq_progress_" + AccountHolder.getUserId(), progress);
    }

    /**
     * Same key as getTailLevelProgress, so a later read returns this value.
     */
    public final void setTailLevelProgress(int effectId, float progress) {
        if (PatchProxy.isSupport(LiveEffectCache.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(effectId), Float.valueOf(progress), this, LiveEffectCache.class, "18")) {
            return;
        }
        getMmkv().putFloat(effectId + "_tail_level_progress_" + AccountHolder.getUserId(), progress);
    }

    /**
     * Same key as getEarlyLevelProgress, so a later read returns this value.
     */
    public final void setEarlyLevelProgress(int effectId, float progress) {
        if (PatchProxy.isSupport(LiveEffectCache.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(effectId), Float.valueOf(progress), this, LiveEffectCache.class, "6")) {
            return;
        }
        getMmkv().putFloat(effectId + "_early_level_progress_" + AccountHolder.getUserId(), progress);
    }
}
