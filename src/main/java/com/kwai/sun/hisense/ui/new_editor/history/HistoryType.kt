package com.kwai.sun.hisense.ui.new_editor.history

/**
 * Categories of edit history: MANAGER spans every kind of operation, and each other value covers
 * one kind.
 */
enum class HistoryType {
    MANAGER, // 全部的操作
    VIDEO, // 视频
    AUDIO,
    CAPTION, // 字幕
    CAPTION_STICKER, // 贴图
    CAPTION_RECOGNITION, //自动识别字幕
    BG, // 背景
    FILTER, // 滤镜
    RATIO, // 分辨率
    VIDEO_EDIT,
    MANUAL_SUBTITLE_EDITING, // 手动编辑字幕
    PREVIEW_CANVAS_CHANGED
}
