/*
 * Holds the settings for a karaoke lyric and pitch display theme, read from JSON through Gson's
 * serialized names: heights, colors, font sizes, spacings, icon and resource URLs, plus theme
 * metadata such as id, name, sort order and keywords. A record can nest a second instance in
 * visualConfig. flattenedRecordTheme merges the outer metadata onto that nested config, giving a
 * single-level result.
 */
package com.zalmevik.framework.common.model.music

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

/**
 * Each field is nullable and defaults to null, so an absent key simply stays unset. visualConfig
 * holds another instance of this same type, so one record can carry metadata outside and visual
 * settings inside.
 */
data class KtvResourceConfig(
    @SerializedName("expGroup")
    val expGroup: Int? = null,
    @SerializedName("styleId")
    val styleId: String? = null,
    @SerializedName("styleVersion")
    val styleVersion: Int? = null,
    //AI教练盒子高度
    @SerializedName("scoreViewHeight")
    val scoreViewHeight: Int? = null,
    //音高图标高度
    @SerializedName("noteHeight")
    val noteHeight: Int? = null,
    //音高图标填充色
    @SerializedName("noteFillColor")
    val noteFillColor: String? = null,
    //音高图标描边
    @SerializedName("noteStrokeColor")
    val noteStrokeColor: String? = null,
    @SerializedName("noteStrokeWidth")
    val noteStrokeWidth: Int? = null,
    //音高图标激活色
    @SerializedName("noteActiveColor")
    val noteActiveColor: String? = null,
    //音高球图标
    @SerializedName("pitchBallIcon")
    val pitchBallIcon: String? = null,
    //音高球激活图标
    @SerializedName("pitchBallActiviteIcon")
    val pitchBallActiviteIcon: String? = null,
    //音高球大小
    @SerializedName("pitchBallSize")
    val pitchBallSize: SizeConfig? = null,
    //鼓励盒子大小
    @SerializedName("encourageAreaSize")
    val encourageAreaSize: SizeConfig? = null,
    //K区和教练盒子间距
    @SerializedName("scoreToFirstLyricSpacing")
    val scoreToFirstLyricSpacing: Int? = null,
    //歌词激活色
    @SerializedName("singLyricsColor")
    val singLyricsColor: String? = null,
    //歌词非激活色
    @SerializedName("noSingLyricsColor")
    val noSingLyricsColor: String? = null,
    //歌词行间距
    @SerializedName("lyricLineSpacing")
    val lyricLineSpacing: Int? = null,
    //歌词字号
    @SerializedName("lyricFontSize")
    val lyricFontSize: Int? = null,
    //歌词文字高度
    @SerializedName("lyricLineHeight")
    val lyricLineHeight: Int? = null,
    //歌词字重
    @SerializedName("lyricFontWeight")
    val lyricFontWeight: Int? = null,
    //提示词字号
    @SerializedName("prepareLyricFontSize")
    val prepareLyricFontSize: Int? = null,
    //提示词文字高度
    @SerializedName("prepareLyricLineHeight")
    val prepareLyricLineHeight: Int? = null,
    //提示词与文字间距
    @SerializedName("prepareLyricSpacing")
    val prepareLyricSpacing: Int? = null,
    //背景图地址
    @SerializedName("backgoundImageUrl")
    val backgroundImageUrl: String? = null,
    @SerializedName("resourceZipUrl")
    val resourceZipUrl: String? = null,
    @SerializedName("themeId")
    val themeId: String? = null,
    @SerializedName("realThemeId")
    val realThemeId: String? = null,
    @SerializedName("themeName")
    val themeName: String? = null,
    @SerializedName("posTheme")
    val posTheme: String? = null,
    @SerializedName("previewGifUrl")
    val previewGifUrl: String? = null,
    @SerializedName("themeImageUrl")
    val themeImageUrl: String? = null,
    @SerializedName("themeDemoVideoUrl")
    val themeDemoVideoUrl: String? = null,
    @SerializedName("online")
    val online: Boolean? = null,
    @SerializedName("sort")
    val sort: Int? = null,
    @SerializedName("matchKeywords")
    val matchKeywords: List<String>? = null,
    @SerializedName("visualConfig")
    val visualConfig: KtvResourceConfig? = null
) : BaseItem() {
    // Returns a single-level config for a record that splits its metadata from its nested visual
    // settings.
    fun flattenedRecordTheme(): KtvResourceConfig {
        // With no nested config, this same instance comes back unchanged, visual fields and all.
        val nested = visualConfig ?: return this
        // The copy keeps every visual field of the nested config, and any visual fields on the
        // outer record are dropped. For the seven metadata fields, a non-null outer value wins
        // over the nested one. With outer themeId "a" and nested "b", the result has "a". With
        // outer sort null and nested sort 3, it has 3. Clearing visualConfig leaves no further
        // nesting.
        return nested.copy(
            themeId = themeId ?: nested.themeId,
            realThemeId = realThemeId ?: nested.realThemeId,
            themeName = themeName ?: nested.themeName,
            posTheme = posTheme ?: nested.posTheme,
            online = online ?: nested.online,
            sort = sort ?: nested.sort,
            matchKeywords = matchKeywords ?: nested.matchKeywords,
            visualConfig = null
        )
    }
}
