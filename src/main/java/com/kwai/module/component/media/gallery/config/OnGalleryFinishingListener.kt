package com.kwai.module.component.media.gallery.config

import com.kwai.module.component.media.model.QMedia

/**
 * Receives the picked media from DefaultPhotoPickConfig.onPhotoPageFinish; with no listener
 * registered, nothing happens.
 */
interface OnGalleryFinishingListener {

    /**
     * 完成选图
     *
     * @param pickMedias
     */
    fun onFinishing(pickMedias: List<QMedia>)
}
