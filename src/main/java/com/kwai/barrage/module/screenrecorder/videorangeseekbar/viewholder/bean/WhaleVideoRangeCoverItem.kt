/*
 * Holds one cover image as either a local Bitmap or a remote URL string; each one-argument
 * constructor sets its own source and nulls the other, while the no-argument constructor leaves
 * both null.
 */
package com.kwai.barrage.module.screenrecorder.videorangeseekbar.viewholder.bean

import android.graphics.Bitmap
import com.zalmevik.framework.common.model.modules.middleware.model.IModel

class WhaleVideoRangeCoverItem : IModel {
    //local
    var bitmap: Bitmap? = null

    //remote
    var imageUrl: String? = null

    constructor()

    constructor(bitmap: Bitmap?) {
        this.bitmap = bitmap
        this.imageUrl = null
    }

    constructor(imageUrl: String?) {
        this.imageUrl = imageUrl
        this.bitmap = null
    }
}
