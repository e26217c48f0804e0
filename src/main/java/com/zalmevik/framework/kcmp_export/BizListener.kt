package com.zalmevik.framework.kcmp_export

/** Hears a Kcmp page change the size of its host, in px; a closing page reports 0 x 0. */
interface BizListener {
    fun onLayoutChange(width: Int, height: Int)
}
