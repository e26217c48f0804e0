/*
 * Defines the two allowed page-type integers and an annotation that lets lint flag other Int
 * values.
 */
package com.kwai.sun.hisense.ui.mine.event

import androidx.annotation.IntDef

/**
 * SOURCE retention drops the annotation from compiled classes, so it only acts during checks.
 */
@Retention(AnnotationRetention.SOURCE)
@IntDef(UpdateFeedUserPageType.HOME_FEED_USER_PAGE, UpdateFeedUserPageType.FEED_DETAIL_USER_PAGE)
annotation class UpdateFeedUserPageType {
    companion object {
        const val HOME_FEED_USER_PAGE = 1
        const val FEED_DETAIL_USER_PAGE = 2
    }
}
