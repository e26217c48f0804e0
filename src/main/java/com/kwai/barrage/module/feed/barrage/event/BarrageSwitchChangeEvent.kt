/*
 * Immutable event carrying the new open state of the barrage switch.
 */
package com.kwai.barrage.module.feed.barrage.event

data class BarrageSwitchChangeEvent(val isOpen: Boolean)
