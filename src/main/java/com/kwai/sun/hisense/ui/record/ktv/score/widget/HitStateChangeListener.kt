/*
 * Callback interface notified with the new value when the hit state switches.
 */
package com.kwai.sun.hisense.ui.record.ktv.score.widget

interface HitStateChangeListener {
    fun onHitChanged(hit:Boolean)
}
