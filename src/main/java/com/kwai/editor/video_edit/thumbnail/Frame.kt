/*
 * Pairs a bitmap with the time in milliseconds it was taken at.
 */
package com.kwai.editor.video_edit.thumbnail

import android.graphics.Bitmap

data class Frame(val timestampMs: Long, val bitmap: Bitmap)
