/*
 * Maps a Response wrapper to its body, so a stream of responses becomes a stream of payloads.
 */
package com.velbeno.retrofit.consumer;

import com.velbeno.retrofit.model.Response;

import io.reactivex.functions.Function;

public class ResponseFunction <T> implements Function< Response<T>, T> {

    @Override
    public T apply(Response<T> response) throws Exception {
        return response.body();
    }
}
