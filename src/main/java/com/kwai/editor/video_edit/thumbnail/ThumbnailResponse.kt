/*
 * Pairs a request with its bitmap, which is null when none was produced.
 */
package com.kwai.editor.video_edit.thumbnail

import android.graphics.Bitmap

data class ThumbnailResponse(val request: ThumbnailRequest, var bitmap: Bitmap?)
