/*
 * Retrofit service for the voice endpoints. Each method maps to one HTTP call and returns an
 * RxJava Observable that emits the parsed response. The song-list and upload-result endpoints come
 * in matching pairs under the eval and age paths, with the same query and body shapes. The age
 * group also checks a task by id. A custom client action and a publish-prepare request sit beside
 * them.
 */
package app.network;

import com.zalmevik.framework.common.model.upload.UploadV3Response;
import com.zalmevik.features.common.activities.data.model.ImagePopActionResponse;
import com.zalmevik.features.common.activities.module.sing.model.QuickMusicListResponse;
import com.zalmevik.features.common.activities.module.sing.model.SingResultResponse;
import com.zalmevik.features.common.activities.module.sing.model.SoundTestResultResponse;
import com.zalmevik.features.common.activities.module.sing.model.SoundTestUploadResponse;

import io.reactivex.Observable;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface VoiceApi {
    /* 获取推荐歌曲 */
    @GET("/hey-server/api/v1/voice/eval/recoMusics")
    @NotNull Observable<QuickMusicListResponse> getEvalRecommendedMusics(@Nullable @Query("channelId") String channel,
                                                          @Nullable @Query("cursor") String cursor);
    /**
     * Posts the map as the request body, encoded by the converter the Retrofit instance is built
     * with. Keys and values must both be strings.
     */
    @POST("/hey-server/api/v1/voice/eval/uploadResult")
    @NotNull Observable<SingResultResponse> uploadSingResult(@Body @NotNull Map<String, String> params);


    /* 获取推荐歌曲 */
    @GET("/hey-server/api/v1/voice/age/recoMusics")
    @NotNull Observable<QuickMusicListResponse> getRecommendedMusics(@Nullable @Query("channelId") String channel,
                                                          @Nullable @Query("cursor") String cursor);

    @POST("/hey-server/api/v1/client/custom/action")
    @NotNull Observable<ImagePopActionResponse> postCustomAction(@Body @NotNull Map<String, String> params);

    /**
     * taskId is not nullable here, so a lookup always names a task.
     */
    @GET("/hey-server/api/v1/voice/age/checkTask")
    @NotNull Observable<SoundTestResultResponse> getSoundTestResult(@NotNull @Query("taskId") String taskId);

    /**
     * Same string-map body as uploadSingResult, but under the age path, and the reply parses into
     * a different response type.
     */
    @POST("/hey-server/api/v1/voice/age/uploadResult")
    @NotNull Observable<SoundTestUploadResponse> uploadSoundTestResult(@Body @NotNull Map<String, String> params);

    @GET("/hey-server/api/v3/publish/prepare")
    @NotNull Observable<UploadV3Response> getUploadSignature();
}
