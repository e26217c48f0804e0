/*
 * Retrofit endpoint declarations for a bonus service, each returning an RxJava Observable of NONE:
 * a GET with no arguments, and a POST whose path segment comes from type and whose body is the
 * params map.
 */
package app.bonus.api;

import com.zalmevik.framework.dataclick.util.okhttp.NONE;

import io.reactivex.Observable;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface BonusApi {
    @GET("/hey-server/api/v1/user/showCntBonus/tryGetOne")
    @NotNull
    Observable<NONE> tryGetOne();

    @POST("/hey-server/api/v1/user/showCntBonus/{type}")
    @NotNull
    Observable<NONE> claimBonus(@Path("type") @NotNull String type,
                                @Body @NotNull Map<String, Object> params);
}
