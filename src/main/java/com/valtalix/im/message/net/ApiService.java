/*
 * Retrofit endpoints whose full URL is supplied per call. Both decode a ResponseDTO wrapping a
 * list of strings and emit it as an RxJava Observable.
 */
package com.valtalix.im.message.net;

import com.kwai.modules.middleware.net.dto.ResponseDTO;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {

    @GET
    Observable<ResponseDTO<List<String>>> getByUrl(@Url String url);

    /**
     * The body is sent as given; KeywordBody builds the JSON bodies used here.
     */
    @POST
    Observable<ResponseDTO<List<String>>> postByUrl(@Url String url, @Body RequestBody body);
}
