/*
 * Maps playback times to bitmaps in a 64-entry LRU cache, keyed by mSignKey joined to the time, so
 * a cache serves one signed source at a time. putCacheBitmap and getCacheBitmap both build their
 * key through getCacheKey. A bitmap that has been recycled since it was stored is reported as a
 * miss. Each method first asks PatchProxy, and a result other than the PatchProxyResult.class
 * sentinel is returned in place of the body.
 */
package com.kwai.sun.hisense.ui.editor.cover;

import android.graphics.Bitmap;
import android.util.LruCache;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class BitmapCache implements Cloneable{

    public String mSignKey;
    /**
     * LruCache's default sizeOf counts each entry as 1, so the limit of 64 means 64 bitmaps, with
     * the least recently used one evicted first.
     */
    public volatile LruCache<String, Bitmap> mCurBitmapCache;

    public BitmapCache() {
        mCurBitmapCache = new LruCache<>(64);
    }

    public final String getCacheKey(double time) {
        if (PatchProxy.isSupport(BitmapCache.class)) {
            Object applyOneRefs = PatchProxy.applyOneRefs(Double.valueOf(time), this, BitmapCache.class, "1");
            if (applyOneRefs != PatchProxyResult.class) {
                return (String) applyOneRefs;
            }
        }
        // The double is appended with its Java string form, e.g. key "a" and 1.5 give "a_1.5", and
        // 2 gives "a_2.0"; an unset key gives "null_1.5".
        return mSignKey + "_" + time;
    }

    public void clear() {
        if(PatchProxy.applyVoid(null, this, BitmapCache.class, "5")) return;

        try {
            mCurBitmapCache.evictAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        Object apply = PatchProxy.apply(null, this, BitmapCache.class, "6");
        if (apply != PatchProxyResult.class) {
            return (Object) apply;
        }
        // Object.clone copies fields only, so the clone shares the same LruCache instance and sign
        // key as this cache.
        return super.clone();
    }

    public Bitmap getCacheBitmap(double time) {
        if (PatchProxy.isSupport(BitmapCache.class)) {
            Object applyOneRefs = PatchProxy.applyOneRefs(Double.valueOf(time), this, BitmapCache.class, "2");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Bitmap) applyOneRefs;
            }
        }
        Bitmap bitmap = mCurBitmapCache.get(getCacheKey(time));
        // A recycled bitmap stays in the cache until it is evicted but is never handed out.
        if (bitmap != null && bitmap.isRecycled()) {
            return null;
        }
        return bitmap;
    }

    public void putCacheBitmap(double time, Bitmap bitmap) {
        if(PatchProxy.isSupport(BitmapCache.class)
                && PatchProxy.applyVoidTwoRefs(time, bitmap, this, BitmapCache.class, "3")){
            return;
        }

        // LruCache rejects null values, so a null bitmap is skipped instead of stored.
        if (bitmap != null) {
            mCurBitmapCache.put(getCacheKey(time), bitmap);
        }

    }

    public int size() {
        Object apply = PatchProxy.apply(null, this, BitmapCache.class, "4");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }

        return mCurBitmapCache.size();
    }

}
