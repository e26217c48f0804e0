/*
 * Declares one method taking an ImageView, a url string, a nullable placeholder Int and an
 * ImageCallback.
 */
package com.kwai.module.component.service.interfaces

import android.widget.ImageView

import com.kwai.common.android.ImageCallback

interface IImageService {

    fun loadImage(imageView: ImageView, url: String, placeholder: Int?, callback: ImageCallback)
}
