/*
 * Defines the integer codes for each kind of feed list, grouped under an IntDef annotation so lint
 * can check that only these values are passed wherever FeedListType is applied.
 */
package com.zalmevik.feed.main.feed.constants

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

@IntDef(
    FeedListType.NONE,
    FeedListType.FEED_RECOMMEND,
    FeedListType.FEED_FOLLOW_LIST,
    FeedListType.FEED_USER_WORKS,
    FeedListType.FEED_CHAIN,
    FeedListType.FEED_FAVORITE,
    FeedListType.FEED_LIKE,
    FeedListType.FEED_INVITE_TEAM,
    FeedListType.FEED_USER_SCORE,
    FeedListType.FEED_USER_REPORT_CHECK,
)
@Retention(AnnotationRetention.SOURCE)
annotation class FeedListType {
    companion object {
        const val NONE = 0
        const val FEED_RECOMMEND = 1
        const val FEED_FOLLOW_LIST = 2
        const val FEED_USER_WORKS = 3
        const val FEED_CHAIN = 4
        /**
         * The codes are not contiguous because 5 is unused, so code must not treat them as array
         * indexes.
         */
        const val FEED_FAVORITE = 6
        const val FEED_LIKE = 7
        const val FEED_INVITE_TEAM = 8
        const val FEED_USER_SCORE = 9
        const val FEED_USER_REPORT_CHECK = 10
    }
}
