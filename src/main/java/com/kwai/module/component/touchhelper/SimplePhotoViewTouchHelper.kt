package com.kwai.module.component.touchhelper

/**
 * Scale bounds: at most 4x, at least a quarter.
 */
const val DEFAULT_MAX_SCALE = 4.0f

const val DEFAULT_MIN_SCALE = 0.25f
