/*
 * Retrofit endpoint that fetches an honor medal's details for a target user with a GET request
 * that carries both ids as query parameters, delivered as an RxJava Observable.
 */
package app.feed2;

import com.zalmevik.components.user.common.model.MedalDetailResponse;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MedalDetailApi {
    /**
     * 获取勋章详情
     *
     * @param targetUid 目标用户 ID
     * @param honorMedalId 勋章 ID
     * @return Observable<MedalDetailResponse>
     */
    @GET("/hey-server/api/v1/honorMedal/detail")
    @NotNull
    Observable<MedalDetailResponse> getMedalDetail(
        @Query("targetUid") @NotNull String targetUid,
        @Query("honorMedalId") @NotNull String honorMedalId
    );
}
