package com.velbeno.retrofit.rxjava2

/** Marks a Call<T> whose response arrives as a stream of chunks (see isChunkCall). */
interface IChunkResponseDelegate
