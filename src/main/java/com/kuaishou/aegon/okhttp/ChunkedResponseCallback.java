/*
 * Callback contract for streamed responses: each received chunk is delivered with its request,
 * protocol, optional content type, status code and URL, plus the chunk bytes as a b_2 value, and
 * the callback may throw CronetExceptionChunkedError.
 */
package com.kuaishou.aegon.okhttp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.aegon.okhttp.impl.CronetExceptionChunkedError;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;

import okio.b_2;

public interface ChunkedResponseCallback {
    void onChunkReceived(@NonNull Request request,
                         @NonNull Protocol httpProtocol,
                         @Nullable MediaType contentType,
                         int httpStatusCode,
                         @NonNull String url,
                         @NonNull b_2 byteString)
            throws CronetExceptionChunkedError;
}
