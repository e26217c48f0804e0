/*
 * Holds one background-edit history entry: the current-frame flag, chosen color, frame template,
 * blur radius and background type.
 */
package com.kwai.sun.hisense.ui.new_editor.bg_change

import com.zalmevik.features.feed.main.feed.model.FrameTemplate
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.kwai.sun.hisense.ui.new_editor.model.ResColorModel

/**
 * Every field is a mutable var, so an entry already handed to a history manager can still be
 * changed in place.
 */
data class EditBgHistoryNode(var useCurrentFrame: Boolean,
                            var resColorModel: ResColorModel?,//颜色
                            var frameTemplate: FrameTemplate?,//模板
                            var blurRadius: Float, //模糊
                            var currentType: Int //背景类型，1 颜色
) : BaseItem() {

}
