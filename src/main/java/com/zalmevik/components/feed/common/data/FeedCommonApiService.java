/*
 * Retrofit interface that returns RxJava Observables of FeedInfoList. A GET pages the podcast
 * channel by cursor and recommendation type; a POST sends a free-form body map for the detail list
 * around an album.
 */
package com.zalmevik.components.feed.common.data;

import com.zalmevik.components.feed.common.model.FeedInfoList;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FeedCommonApiService {
    /**
     * 获取播客划拉列表
     */
    @GET("/hey-server/api/v2/listening/channel/reco")
    Observable<FeedInfoList> getPodcastFeedList(@Query("cursor") String cursor, @Query("recoType") int recoType);

    /**
     * 获取播客划拉详情列表
     */
    @POST("/hey-server/api/v2/listening/album/around/list")
    Observable<FeedInfoList> getPodcastDetailList(@Body Map<String, Object> map);
}
