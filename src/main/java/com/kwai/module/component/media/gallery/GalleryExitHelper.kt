/*
 * Asks the open picker to close by posting a FinishPhotoPickEvent carrying the config key on the
 * default EventBus.
 */
package com.kwai.module.component.media.gallery

import com.kwai.module.component.media.gallery.config.FinishPhotoPickEvent
import org.greenrobot.eventbus.EventBus

object GalleryExitHelper {
    /**
     * 关闭图片选择页面
     */
    fun closeGallery(configKey: String) {
        EventBus.getDefault().post(FinishPhotoPickEvent(configKey))
    }
}
