/*
 * Fresco controller listener whose only active callback is onFinalImageSet, which copies the final
 * image's width and height into the fragment's level icon layout params and requests a new layout.
 * Every other callback is empty.
 */
package com.kwai.sun.hisense.ui.wealth

import android.graphics.drawable.Animatable
import com.facebook.drawee.controller.ControllerListener
import com.facebook.imagepipeline.image.ImageInfo

// Resizes the level icon to the size of the loaded image
class LevelImageSizeListener(private val fragment: WealthLevelFragment) : ControllerListener<ImageInfo>{
    override fun onSubmit(id: String?, callerContext: Any?) {

    }

    override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
        // With no image info, the icon keeps its current size.
        if (imageInfo == null) return
        fragment.mIvLevel.layoutParams.width = imageInfo.width
        fragment.mIvLevel.layoutParams.height = imageInfo.height
        fragment.mIvLevel.requestLayout()
    }

    override fun onIntermediateImageSet(id: String?, imageInfo: ImageInfo?) {

    }

    override fun onFailure(id: String?, throwable: Throwable?) {

    }

    override fun onIntermediateImageFailed(id: String?, throwable: Throwable?) {

    }

    override fun onRelease(id: String?) {

    }
}
