/*
 * Album display flags: photo is 1, video is 2, and all is their OR, 3, so a single value can carry
 * both.
 */
package com.kwai.module.component.media.model

const val ALBUM_DISPLAY_PHOTO = 1
const val ALBUM_DISPLAY_VIDEO = 1 shl 1
const val ALBUM_DISPLAY_ALL = ALBUM_DISPLAY_PHOTO or ALBUM_DISPLAY_VIDEO

// 注意：用于注解的入参，Int 常量
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD)
annotation class AlbumDisplayType
