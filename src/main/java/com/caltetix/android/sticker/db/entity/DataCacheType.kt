/*
 * Gives each kind of cached data a fixed integer code, exposed as the ValueProvider value so a
 * kind can be stored as an Int.
 */
package com.caltetix.android.sticker.db.entity

enum class DataCacheType(override val value: Int) : ValueProvider {

    CHANGE_FACE_TEMPLATES(1),
    MAGIC_CLIP_PHOTO(2),
    TEXTURE_EFFECT(3),
    EMOTICON_DATA(4),
    GRAFFITI_PEN(5),
    LIGHT_3D(6),
    MUSIC_CATEGORY(7),
    HOT_MUSIC(8),
    MUSIC_FEED(9),
    WORDS_STYLE(10),
    FONT(11),        //字体
    RANDOM_TEXT(12), //随机文案
    FAMILY_PHOTO_CATEGORY(13), //合拍模板
    DEFAULT_BEAUTY(14), //默认美颜效果
    EMOTICON_DATA_V2(15);

    companion object
}
