package com.kwai.sun.hisense.ui.new_editor.history

import com.zalmevik.framework.common.model.modules.middleware.model.IModel

/**
 * 历史栈中的节点
 */
open class HistoryNode(val type: HistoryType) : IModel()
