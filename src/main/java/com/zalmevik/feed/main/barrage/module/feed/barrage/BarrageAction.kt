/*
 * Source-only annotation for types and classes whose companion defines Int action codes, from
 * NO_ACTION (0) to PICK (3).
 */
package com.zalmevik.feed.main.barrage.module.feed.barrage

@Target(AnnotationTarget.TYPE, AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
annotation class BarrageAction {
    companion object {
        const val NO_ACTION = 0
        const val SEEK = 1
        const val SOLO = 2
        const val PICK = 3
    }
}
