/*
 * Declares a source that emits ThumbnailRequest events as an RxJava Flowable. It is wired to a
 * response listener, an Integer-keyed LruCache of bitmaps and a FrameListener callback.
 */
package app.thumbnail;

import android.graphics.Bitmap;
import android.util.LruCache;

import io.reactivex.Flowable;

import org.jetbrains.annotations.NotNull;

/**
 *     缩略图请求事件与 bitmap 缓存的桥接接口。
 */
public interface ThumbnailSource
{


    void setListener(@NotNull ThumbnailResponse listener);


    @NotNull
    Flowable<ThumbnailRequest> observeEvents();


    void setCache(@NotNull LruCache<Integer, Bitmap> cache);


    void setCallback(@NotNull FrameListener callback);
}
