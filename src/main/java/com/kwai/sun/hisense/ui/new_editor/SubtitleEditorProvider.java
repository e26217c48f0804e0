/*
 * Implemented by anything that can hand out the coordinator used to edit subtitle stickers.
 */
package com.kwai.sun.hisense.ui.new_editor;

import com.kwai.sun.hisense.ui.new_editor.subtitle.SubtitleStickerCoordinator;

/**
 * 可以提供字幕编辑功能的接口
 */
public interface SubtitleEditorProvider {
    SubtitleStickerCoordinator getSubtitleEditor();
}
