/*
 * Generic result callback: success carries typed data plus a cache flag, and failure carries a
 * throwable that may be null.
 */
package com.caltetix.android.sticker.module;

import org.jetbrains.annotations.Nullable;

/**
 * 描述：数据请求结果回调
 *
 */
public interface OnRequestListener<T> {

    void onSuccess(T data, boolean isCache);

    void onFailure(@Nullable Throwable throwable);
}
