/*
 * Declares the Retrofit calls for generated danmu: submit a request, read its result by generation
 * id, fetch entry information, send preview feedback and cancel. Each method returns an RxJava
 * Observable, so no request is sent until it is subscribed.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.data;

import kotlin.Unit;

import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.DanmuSubmitResponse;

import danmu2.DanmuCancelRequest;
import danmu2.DanmuEntryInfoRequest;
import danmu2.DanmuEntryInfoResponse;
import danmu2.DanmuPreviewFeedbackRequest;
import danmu2.DanmuResultResponse;
import danmu2.DanmuSubmitRequest;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DanmuGenerateApiService {
    /**
     * Emits Unit, so a success carries no data and only completion or error matters to the caller.
     */
    @POST("/hey-server/api/v3/publish/danmuGenerated/cancel")
    @NotNull
    Observable<Unit> cancel(@NotNull @Body DanmuCancelRequest cancelRequest);

    @POST("/hey-server/api/v3/publish/danmuGenerated/entryInfo")
    @NotNull
    Observable<DanmuEntryInfoResponse> entryInfo(@NotNull @Body DanmuEntryInfoRequest request);

    @POST("/hey-server/api/v3/publish/danmuGenerated/previewFeedback")
    @NotNull
    Observable<Unit> previewFeedback(@NotNull @Body DanmuPreviewFeedbackRequest request);

    /**
     * The only GET here, so the id travels as the generationId query parameter instead of in a
     * request body.
     */
    @GET("/hey-server/api/v3/publish/danmuGenerated/result")
    @NotNull
    Observable<DanmuResultResponse> result(@NotNull @Query("generationId") String generationId);

    @POST("/hey-server/api/v3/publish/danmuGenerated/submit")
    @NotNull
    Observable<DanmuSubmitResponse> submit(@NotNull @Body DanmuSubmitRequest request);
}
