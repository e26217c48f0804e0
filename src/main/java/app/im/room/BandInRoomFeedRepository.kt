/*
 * Loads one page of the band-in-room feed for an IM group as an Observable. fetchFeed sends
 * imGroupId, cursor and pageSize as a parameter map, runs the request on the io scheduler and
 * delivers results on the Android main thread. Errors never reach subscribers. Instead,
 * onErrorReturn routes the throwable through fallbackFeedOnError, which applies the
 * emptyFeedOnError mapper and emits a newly built, empty response.
 */
package app.im.room

import com.kwai.hisense.features.social.im.IMDataService
import com.kwai.hisense.features.social.im.module.group.room_status.model.BandInRoomFeedListResponse
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BandInRoomFeedRepository {
   /**
    * By default cursor is 0 and pageSize is 5. Both are placed in the request map as integers,
    * next to the group id string.
    */
   fun fetchFeed(imGroupId: String, cursor: Int = 0, pageSize: Int = 5): Observable<BandInRoomFeedListResponse> {
    if (PatchProxy.isSupport(BandInRoomFeedRepository::class.java)) {
      val patchResult = PatchProxy.applyThreeRefs(imGroupId, Integer.valueOf(cursor), Integer.valueOf(pageSize), this, BandInRoomFeedRepository::class.java, "1")
      if (patchResult !== PatchProxyResult::class.java) {
        return patchResult as Observable<BandInRoomFeedListResponse>
      }
    }
    val map = hashMapOf("imGroupId" to imGroupId, "cursor" to cursor, "pageSize" to pageSize)
    val observable = IMDataService.apiService.getBandInRoomFeedList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    // a failed request yields an empty feed instead of an error
    val fallback: (Throwable) -> BandInRoomFeedListResponse = { emptyFeedOnError(it) }
    // Because onErrorReturn comes after observeOn, the fallback runs on the main thread, and the
    // stream then completes normally with one empty response.
    return observable.onErrorReturn { fallbackFeedOnError(fallback, it) }
  }

   companion object {
    @JvmStatic
    fun fallbackFeedOnError(mapper: (Throwable) -> BandInRoomFeedListResponse, error: Any): BandInRoomFeedListResponse {
      val patchResult = PatchProxy.applyTwoRefsWithListener(mapper, error, null, BandInRoomFeedRepository::class.java, "3")
      if (patchResult !== PatchProxyResult::class.java) {
        return patchResult as BandInRoomFeedListResponse
      }
      // The error is typed Any and cast to Throwable; onErrorReturn always supplies a Throwable.
      val response = mapper.invoke(error as Throwable)
      PatchProxy.onMethodExit(BandInRoomFeedRepository::class.java, "3")
      return response
    }

    @JvmStatic
    fun emptyFeedOnError(error: Throwable): BandInRoomFeedListResponse {
      val patchResult = PatchProxy.applyOneRefsWithListener(error, null, BandInRoomFeedRepository::class.java, "2")
      if (patchResult !== PatchProxyResult::class.java) {
        return patchResult as BandInRoomFeedListResponse
      }
      val response = BandInRoomFeedListResponse()
      PatchProxy.onMethodExit(BandInRoomFeedRepository::class.java, "2")
      return response
    }
  }
}
