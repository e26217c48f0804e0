/*
 * RxJava predicate that passes only thumbnail responses whose bitmap is non-null.
 */
package com.kwai.editor.video_edit.thumbnail

import io.reactivex.functions.Predicate

internal object BitmapPresentFilter : Predicate<ThumbnailResponse> {
    override fun test(it: ThumbnailResponse) = it.bitmap != null
}
