package com.zalmevik.component.album.model

import android.os.Parcelable
import com.zalmevik.component.album.constants.GalleryMediaType
import java.io.Serializable

/**
 * 多媒体资源基础接口，由具体类型多媒体实现
 *
 * Written in Kotlin so that the Kotlin media classes can override its members as properties; Java
 * callers still see getId/setId, isSelected/setSelected and the rest.
 */
interface BaseGalleryMedia : Parcelable, Serializable {

    /**
     * Id and path are declared non-null for both reading and writing. Implementations must also be
     * both Parcelable and Serializable.
     */
    var id: String
    var path: String
    val durationText: String
    var index: Int
    var isSelected: Boolean
    val mediaType: GalleryMediaType
}
