package com.kwai.module.component.media.gallery.config

/**
 * @param color 主题色值 # tips: 请使用Color.parseColor() or R.color.xxx
 * @param darkColor 被主题色被分割后的色值 # tips: 请使用Color.parseColor() or R.color.xxx
 */
data class ThemeColor(val color: Int, val darkColor: Int)
