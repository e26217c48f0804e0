/*
 * Retrofit service for the task-center chest. A GET fetches the entrance state and a POST opens a
 * box, and each returns an RxJava Observable of the parsed response.
 */
package app.chest2;

import com.zalmevik.features.common.task.chest.model.ChestEntryResponse;
import com.zalmevik.features.common.task.chest.model.ChestRewardResponse;

import io.reactivex.Observable;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ChestApi {

    @GET("/hey-server/api/v1/task/center/entrance")
    @NotNull
    Observable<ChestEntryResponse> getEntrance();

    @POST("/hey-server/api/v1/task/center/openBox")
    @NotNull
    Observable<ChestRewardResponse> openBox(@NotNull @Body Map<String, Object> params);

}
