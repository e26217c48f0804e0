/*
 * Retrofit service with one debug GET request that looks up music item info by item id and returns
 * it as an RxJava Observable.
 */
package app.asr.callback;

import com.zalmevik.features.produce.workshop.debug.MusicDataForAsr;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface AsrDebugApi {
    /**
     * Every call sends the fixed Domain-Name header, and the itemId argument is appended as a
     * query parameter.
     */
    @Headers({"Domain-Name: DEBUG_ONLY"})
    @GET("/imv-debug-server/api/tune/itemInfo")
    @NotNull
    Observable<MusicDataForAsr> getMusicItemInfo(@Query("itemId") @NotNull String itemId);
}
