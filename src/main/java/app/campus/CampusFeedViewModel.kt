/*
 * Loads one page of campus feed items, picks the endpoint from feedType, and re-emits each
 * response as a new FeedInfoList built by a copy helper. The caller sets feedType first, then
 * calls fetchFeeds with an id and a paging cursor. Nothing is subscribed here, so threading and
 * disposal are left to the caller.
 */
package app.campus

import androidx.lifecycle.ViewModel
import com.zalmevik.components.feed.common.model.FeedInfoList
import com.zalmevik.features.social.drabefen.data.DrabeFenDataService
import io.reactivex.Observable
import io.reactivex.functions.Function

class CampusFeedViewModel : ViewModel() {
    /**
     * Selects the endpoint in fetchFeeds: -1002 and -1001 pick fixed lists, -1 makes no request,
     * and any other value is sent as the activity id, for example 42 becomes "42".
     */
    var feedType = -1

    companion object {
        /**
         * The three copy helpers have the same body: a fresh FeedInfoList receives only feedInfos,
         * llsid and nextCursor, wrapped in a single-item Observable so flatMap can emit it.
         */
        private fun copyHotFeeds(feedInfoList: FeedInfoList): Observable<FeedInfoList> {
            //数据拷贝
            val clone = FeedInfoList()
            clone.feedInfos = feedInfoList.feedInfos
            clone.llsid = feedInfoList.llsid
            clone.nextCursor = feedInfoList.nextCursor
            return Observable.just(clone)
        }

        private fun copyNewFeeds(feedInfoList: FeedInfoList): Observable<FeedInfoList> {
            //数据拷贝
            val clone = FeedInfoList()
            clone.feedInfos = feedInfoList.feedInfos
            clone.llsid = feedInfoList.llsid
            clone.nextCursor = feedInfoList.nextCursor
            return Observable.just(clone)
        }

        private fun copyActivityFeeds(feedInfoList: FeedInfoList): Observable<FeedInfoList> {
            //数据拷贝
            val clone = FeedInfoList()
            clone.feedInfos = feedInfoList.feedInfos
            clone.llsid = feedInfoList.llsid
            clone.nextCursor = feedInfoList.nextCursor
            return Observable.just(clone)
        }
    }

    fun fetchFeeds(id: String?, cursor: String?): Observable<FeedInfoList>? {
        return when (feedType) {
            -1002 -> {
                DrabeFenDataService.apiService.campusNewFeeds(id, cursor)
                    .flatMap(Function<FeedInfoList, Observable<FeedInfoList>> { feedInfoList ->
                        copyNewFeeds(feedInfoList)
                    })
            }
            -1001 -> {
                DrabeFenDataService.apiService.campusHotFeeds(id, cursor)
                    .flatMap(Function<FeedInfoList, Observable<FeedInfoList>> { feedInfoList ->
                        copyHotFeeds(feedInfoList)
                    })
            }
            -1 -> {
                // Callers must null-check the result, because feedType stays at its default of -1
                // until it is set.
                null
            }
            else -> {
                DrabeFenDataService.apiService.campusActivityFeeds(id, feedType.toString(), cursor)
                    .flatMap(Function<FeedInfoList, Observable<FeedInfoList>> { feedInfoList ->
                        copyActivityFeeds(feedInfoList)
                    })
            }
        }
    }
}
