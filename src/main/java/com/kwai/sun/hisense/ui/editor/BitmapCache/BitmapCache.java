/*
 * Caches bitmaps in an LruCache of up to 64 entries, keyed by mSignKey joined with a speed value.
 */
package com.kwai.sun.hisense.ui.editor.BitmapCache;

import android.graphics.Bitmap;
import android.util.LruCache;

import androidx.annotation.NonNull;

public class BitmapCache implements Cloneable{
    public volatile LruCache<String, Bitmap> lruCache = new LruCache<>(64);
    public String mSignKey;

    public final String buildKey(double speedparam){
        // For mSignKey "clip" and 1.5 the key is "clip_1.5". A null mSignKey gives "null_1.5".
        String key = mSignKey + "_" +speedparam;
        return key;
    }

    public int size(){
        return lruCache.size();
    }

    public Bitmap getCacheBitmap(double speedparam) {
        String key = buildKey(speedparam);
        Bitmap bitmap = lruCache.get(key);
        // A recycled bitmap counts as a miss but stays in the cache.
        if(bitmap == null || bitmap.isRecycled()){
            return null;
        }
        return bitmap;
    }

    public void putCacheBitmap(double speedparam,Bitmap bitmap){
        if(bitmap == null){
            return;
        }
        String key = buildKey(speedparam);
        lruCache.put(key,bitmap);
    }

    public void clear(){
        try{
            lruCache.evictAll();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Makes a shallow copy: the clone shares the same LruCache, so clearing one clears both.
        return super.clone();
    }
}
