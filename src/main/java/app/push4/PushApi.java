/*
 * Declares Retrofit endpoints of a push service, each returning an RxJava Observable. A GET
 * fetches push data with the enable flag sent as a query parameter, and two POSTs send a string
 * map as the request body to report that a push was shown or clicked.
 */
package app.push4;

import com.zalmevik.features.social.im.service.atlas.model.PushDataResponse;
import com.zalmevik.framework.dataclick.util.okhttp.NONE;

import io.reactivex.Observable;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PushApi {

    @GET("/hey-server/api/v1/push/trigger")
    @NotNull
    Observable<PushDataResponse> fetchTrigger(@Query("enable") boolean enable);

    @POST("/hey-server/api/v1/push/reportShow")
    @NotNull
    Observable<NONE> reportShow(@Body @NotNull Map<String, String> params);

    @POST("/hey-server/api/v1/push/reportClick")
    @NotNull
    Observable<NONE> reportClick(@Body @NotNull Map<String, String> params);
}
