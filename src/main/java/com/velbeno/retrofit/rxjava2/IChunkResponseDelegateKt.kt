/*
 * Treats a call as streaming only when it implements IChunkResponseDelegate.
 */
@file:JvmName("IChunkResponseDelegateKt")

package com.velbeno.retrofit.rxjava2

import retrofit2.Call

/**
 * 用来判断是否是一个流式请求的 Call<T>
 */
fun <T> isChunkCall(call: Call<T>): Boolean {
    return call is IChunkResponseDelegate
}
