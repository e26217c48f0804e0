/*
 * Supplies a custom preview page. getPreviewFragment builds the Fragment for the tapped media
 * within its album and the current selection, and onConfig hands over the callback that the page
 * uses to act.
 */
package com.kwai.module.component.media.gallery.config

import android.app.Activity
import androidx.fragment.app.Fragment
import com.kwai.module.component.media.model.QAlbum
import com.kwai.module.component.media.model.QMedia

/**
 * Desc :创建自定义预览页面
 */
interface PreviewFragmentProvider {

    fun getPreviewFragment(medias: List<QMedia>, selectedMedias: List<QMedia>, media: QMedia, album: QAlbum, activity: Activity): Fragment

    fun onConfig(callback: PreviewPageActionCallback)
}
