/*
 * Process-wide cache that holds one room response and one Parcelable in static fields, shared
 * through INSTANCE. The room entry expires 20000 ms after setCachedRoom stamped it, and expiry is
 * checked lazily on each read. The Parcelable never expires, and clear drops both.
 */
package zalrilin;

import android.os.Parcelable;

import com.kwai.hisense.live.module.room.reco.model.ZalriLinResponse;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ZalriLinCache {

    public static final int CACHE_TIMEOUT_MS = 20000;
    @Nullable
    public static Parcelable cachedParcelable;
    @Nullable
    public static ZalriLinResponse cachedRoom;
    public static long cacheTime;
    @NotNull
    public static final ZalriLinCache INSTANCE = new ZalriLinCache();

    public final void clear() {
        cacheTime = 0L;
        cachedRoom = null;
        cachedParcelable = null;
    }

    @Nullable
    public final ZalriLinResponse getCachedRoom() {
        Object apply = PatchProxy.apply((Object[]) null, this, ZalriLinCache.class, "2");
        if (apply != PatchProxyResult.class) {
            return (ZalriLinResponse) apply;
        }
        // Uses > rather than >=. If the room was stored at time t, a read at t+20000 still returns
        // it and a read at t+20001 clears it. With cacheTime 0 the difference is huge, so the
        // entry reads as expired.
        if (System.currentTimeMillis() - cacheTime > 20000) {
            cachedRoom = null;
            cacheTime = 0L;
        }
        return cachedRoom;
    }

    @Nullable
    public final Parcelable getCachedParcelable() {
        return cachedParcelable;
    }

    public final void setCachedParcelable(@Nullable Parcelable parcelable) {
        cachedParcelable = parcelable;
    }

    public final void setCachedRoom(@Nullable ZalriLinResponse zalriLinResponse) {
        if (PatchProxy.applyVoidOneRefs(zalriLinResponse, this, ZalriLinCache.class, "1")) {
            return;
        }
        cacheTime = System.currentTimeMillis();
        cachedRoom = zalriLinResponse;
    }
}
