/*
 * Immutable event carrying the new open state of the user's barrage switch.
 */
package com.kwai.barrage.module.feed.barrage.event

data class BarrageUserSwitchChangeEvent(val isOpen: Boolean)
