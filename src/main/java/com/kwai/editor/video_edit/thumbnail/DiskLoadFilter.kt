/*
 * RxJava predicate with the same check: keeps only responses carrying a non-null bitmap.
 */
package com.kwai.editor.video_edit.thumbnail

import io.reactivex.functions.Predicate

internal object DiskLoadFilter : Predicate<ThumbnailResponse> {
    override fun test(it: ThumbnailResponse) = it.bitmap != null
}
