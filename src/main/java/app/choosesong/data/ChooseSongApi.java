/*
 * Declares the Retrofit service for the offline KTV song-picking endpoints. Each method maps to
 * one HTTP call and returns an RxJava Observable of the parsed response, so the request is only
 * made when the Observable is subscribed to. GET methods send their arguments as query parameters,
 * and POST methods send a map as the JSON request body. ChooseSongApiManager builds the working
 * implementation of this interface.
 */
package app.choosesong.data;

import com.zalmevik.features.choosesong.module.newsearch.model.ChooseSongSearchResultMusicResponse;
import com.zalmevik.features.choosesong.module.prepare.model.MusicPickResult;
import com.zalmevik.features.choosesong.module.singlist.model.OfflinePickPickedMusicResponse;
import com.zalmevik.features.choosesong.module.songstation.model.ChooseSongMusicListResponse;
import com.zalmevik.features.choosesong.module.songstation.model.ChooseSongMusicTabResponse;
import com.zalmevik.framework.common.model.feed.SuggestResponse;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.zalmevik.framework.dataclick.util.okhttp.NONE;

import io.reactivex.Observable;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ChooseSongApi {
  /**
   * Cursor pages through the recommendations. Retrofit leaves a null cursor or cid out of the URL
   * instead of sending an empty value.
   */
  @GET("/hey-server/api/v1/offline/ktv/reco")
  @NotNull
  Observable<ChooseSongMusicListResponse> getRecoMusics(@Query("cursor") @Nullable String cursor,
      @Query("cid") @Nullable String cid);

  /**
   * Posts to the same path, with the same body and response type, as searchMusic below, so the two
   * calls behave the same.
   */
  @POST("/hey-server/api/v1/offline/ktv/search")
  @NotNull
  Observable<ChooseSongSearchResultMusicResponse> searchChooseSong(@Body @NotNull Map<String, Object> data);

  @POST("/hey-server/api/v1/offline/ktv/search")
  @NotNull
  Observable<ChooseSongSearchResultMusicResponse> searchMusic(@Body @NotNull Map<String, Object> data);

  /**
   * A detail lookup for one musicId, with llsid and cid passed along as extra query parameters.
   */
  @GET("/hey-server/api/v1/offline/ktv/musicDetail")
  @NotNull
  Observable<MusicInfo> getMusicInfo(@Query("musicId") @Nullable String musicId,
      @Query("llsid") @Nullable String llsid, @Query("cid") @Nullable String cid);

  @GET("/hey-server/api/v1/offline/ktv/tab")
  @NotNull
  Observable<ChooseSongMusicTabResponse> getMusicTab();

  @POST("/hey-server/api/v1/offline/ktv/suggest")
  @NotNull
  Observable<SuggestResponse> getSuggest(@Body @NotNull Map<String, String> data);

  /**
   * The body map is sent as is, and the reply is parsed as a MusicPickResult.
   */
  @POST("/hey-server/api/v1/offline/ktv/valbeTec")
  @NotNull
  Observable<MusicPickResult> valbeTec(@Body @NotNull Map<String, Object> data);

  @POST("/hey-server/api/v1/offline/ktv/unpickMusic")
  @NotNull
  Observable<NONE> unpickMusic(@Body @NotNull Map<String, String> data);

  /**
   * Lists picked songs for one ktvEmceeId, paged by cursor in the same way as getRecoMusics.
   */
  @GET("/hey-server/api/v1/offline/ktv/getPickedMusics")
  @NotNull
  Observable<OfflinePickPickedMusicResponse> getPickedMusics(
      @Query("ktvEmceeId") @Nullable String ktvEmceeId, @Query("cursor") @Nullable String cursor);

}
