/*
 * Declares the search backend's HTTP endpoints as a Retrofit interface, which SearchService turns
 * into the implementation it exposes. Each method returns an RxJava Observable typed with the
 * model its response is parsed into. The POST methods take their whole request as a map sent with
 * @Body, so the caller chooses field names and values. The GET methods send no body, and only one
 * of them sends a query parameter.
 */
package app.search.banner;

import com.zalmevik.features.search.newsearch.model.BoardSuggestResponse;
import com.zalmevik.features.search.newsearch.model.GuessSuggestResponse;
import com.zalmevik.features.search.newsearch.model.SearchResultMusicResponse;
import com.zalmevik.features.search.search.model.FeedInfoList;
import com.zalmevik.features.search.search.model.HotQueryResp;
import com.zalmevik.features.search.search.model.SearchResultResp;
import com.zalmevik.features.search.search.model.TopicSugResp;
import com.zalmevik.features.search.search.model.UserInfoList;
import com.zalmevik.framework.common.model.feed.SnackBarData;
import com.zalmevik.framework.common.model.feed.SuggestResponse;
import com.zalmevik.framework.dataclick.util.okhttp.NONE;

import io.reactivex.Observable;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SearchApi {
    /**
     * Music suggest is the only body typed Map<String, String>; the other POST bodies accept
     * Map<String, Object>, so values other than strings can be sent there.
     */
    @POST("/hey-server/api/v3/music/suggest")
    @NotNull
    Observable<SuggestResponse> suggestMusic(@Body @NotNull Map<String, String> map);

    /**
     * clickBanner and reportKaraAbort are typed with NONE instead of a response model, so callers
     * react only to completion or error.
     */
    @POST("/hey-server/api/v2/banner/click")
    @NotNull
    Observable<NONE> clickBanner(@Body @NotNull Map<String, Object> map);

    @POST("/hey-server/api/v3/music/reportKaraAbort")
    @NotNull
    Observable<NONE> reportKaraAbort(@Body @NotNull Map<String, Object> map);

    @POST("/hey-server/api/v1/search/main")
    @NotNull
    Observable<SearchResultResp> searchGeneral(@Body @NotNull Map<String, Object> map);

    @GET("/hey-server/api/v1/star/up/getKtvSnackbar")
    @NotNull
    Observable<SnackBarData> getSnackBarData();

    @POST("/hey-server/api/v1/feed/search")
    @NotNull
    Observable<FeedInfoList> searchFeeds(@Body @NotNull Map<String, Object> map);

    @POST("/hey-server/api/v1/user/search")
    @NotNull
    Observable<UserInfoList> searchUsers(@Body @NotNull Map<String, Object> map);

    @GET("/hey-server/api/v1/topic/challenge/list")
    @NotNull
    Observable<TopicSugResp> getChallengeTopics();

    @GET("/hey-server/api/v1/search/boardSuggest")
    @NotNull
    Observable<BoardSuggestResponse> getBoardSuggest();

    @GET("/hey-server/api/v1/search/getQueries")
    @NotNull
    Observable<HotQueryResp> getHotQueries();

    /**
     * The int becomes the change query parameter; for example getGuessSuggest(2) requests
     * /hey-server/api/v1/search/guessSuggest?change=2.
     */
    @GET("/hey-server/api/v1/search/guessSuggest")
    @NotNull
    Observable<GuessSuggestResponse> getGuessSuggest(@Query("change") int number);

    /**
     * The dubbing search and the v3 music search share SearchResultMusicResponse, so callers can
     * handle results from either path with the same model.
     */
    @POST("/hey-server/api/v1/dubbing/music/search")
    @NotNull
    Observable<SearchResultMusicResponse> searchDubbingMusic(@Body @NotNull Map<String, Object> map);

    @POST("/hey-server/api/v3/music/search")
    @NotNull
    Observable<SearchResultMusicResponse> searchMusic(@Body @NotNull Map<String, Object> map);
}
