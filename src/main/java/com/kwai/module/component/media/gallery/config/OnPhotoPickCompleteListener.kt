package com.kwai.module.component.media.gallery.config

import android.app.Activity
import com.kwai.module.component.media.model.QMedia

/**
 * Without one, DefaultPhotoPickConfig.onMediaSelected returns false and default handling proceeds.
 */
interface OnPhotoPickCompleteListener : PhotoPickResult {

    /**
     * 选择完成回调
     *
     * @param activity
     * @param medias
     * @return true，拦截默认处理
     */
    fun onSuccess(activity: Activity, medias: ArrayList<QMedia>): Boolean
}
