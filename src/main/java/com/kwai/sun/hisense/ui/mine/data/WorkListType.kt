/*
 * Source-only annotation grouping the integer codes for kinds of work list. The values skip 0x04.
 */
package com.kwai.sun.hisense.ui.mine.data

@Retention(AnnotationRetention.SOURCE)
annotation class WorkListType {
    companion object {
        const val USER_WORK = 0x01//个人作品
        const val BARRAGE = 0x02
        const val FAVORITE = 0x03//喜欢作品
        const val INVITE_TEAM = 0x05//战队邀请
        const val USER_SCORE = 0x06
        const val USER_REPORT_CHECK = 0x07//待审核作品
        const val FEED_COMMON = 0x08
    }
}
