package com.kwai.sun.hisense.ui.new_editor.effect

import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.kwai.video.editorsdk2.model.nano.EditorSdk2

open class PreviewCanvasHistoryNode : IModel() {
    var assetTransform: EditorSdk2.AssetTransform? = null
    var lastAssetTransform: EditorSdk2.AssetTransform? = null
    /**
     * Set by applyNode, so it is true when an undo is replayed.
     */
    var isUndo = false
    /**
     * 1 shows the move toast, 2 the scale toast, any other value none.
     */
    var currentType = 0
}
