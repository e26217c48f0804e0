package com.kwai.module.component.touchhelper

import android.content.Context
import android.view.ScaleGestureDetector

/**
 * The pinch detector that the touch helpers hand to their listeners: the platform's scale detector
 * (its API 28 behaviour), under the name the listeners take.
 */
open class ScaleGestureDetectorApi28(context: Context, listener: OnScaleGestureListener) :
    ScaleGestureDetector(context, listener)
