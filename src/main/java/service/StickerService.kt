package service

import com.caltetix.android.sticker.model.StickerData
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The sticker list request (StickerModuleImpl): the list path it names (/hey-server/api/v4/sticker/list) with the
 * parameters of StickerNetConfig.
 */
interface StickerService {
    @GET
    fun getStickerList(@Url url: String, @QueryMap params: Map<String, String>): Observable<StickerData>
}
