/*
 * Declares the Retrofit endpoints used during publishing: topic suggestions, an upload prepare and
 * finish pair, reverse location lookup, and music search and cover-music lookup. Retrofit
 * generates the implementation, and each call returns an RxJava Observable. The request runs when
 * that Observable is subscribed. Map bodies are serialized by whatever converter the Retrofit
 * instance is built with.
 */
package com.zalmevik.features.produce.publish.data;

import com.kwai.hisense.framework.model.music.MusicResponse;
import com.zalmevik.framework.common.model.upload.UploadV3Response;
import com.zalmevik.framework.common.model.userinfo.LocationInfo;
import com.kwai.sun.hisense.ui.editor_mv.publish.display.model.TopicSugResponse;
import com.kwai.sun.hisense.ui.upload.model.UploadV3FinishResponse;
import com.kwai.sun.hisense.ui.upload.model.UploadV3VideoParams;

import io.reactivex.Observable;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PublishApiService {

    @POST("/hey-server/api/v1/topic/suggest")
    @NotNull
    Observable<TopicSugResponse> searchTopicSug(@NotNull @Body Map<String, String> params);

    @GET("/hey-server/api/v3/publish/prepare")
    @NotNull
    Observable<UploadV3Response> getUploadSignature();

    @POST("/hey-server/api/v3/publish/finish")
    @NotNull
    Observable<UploadV3FinishResponse> uploadV3VideoFinish(@Body @NotNull UploadV3VideoParams params);

    /**
     * Retrofit leaves a query parameter out of the URL when its value is null, so either
     * coordinate can be omitted.
     */
    @GET("/hey-server/api/v4/location/getLocation")
    @NotNull
    Observable<LocationInfo> getLocation(@Nullable @Query("latitude") String latitude,
                                         @Nullable @Query("longitude") String longitude);

    @POST("/hey-server/api/v3/music/search")
    @NotNull
    Observable<MusicResponse> searchMusic(@NotNull @Body Map<String, Object> params);

    @POST("/hey-server/api/v3/music/findCoverMusic")
    @NotNull
    Observable<MusicResponse> findCoverMusic(@NotNull @Body Map<String, String> params);

}
