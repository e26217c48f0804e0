package com.kwai.hisense.features.social.im.ui

/**
 * The entries of a conversation's long-press menu, in the menu's order. [type] is the entry's
 * priority (ConfigItem.getPriority / ChatMenuFunc.funcType) and the "presshold" value of the
 * PRIVATE_MESSAGE_SET report.
 */
enum class FuncList(val type: Int) {
    STICK(1),
    INVISIBLE(2),
    DELETE(3)
}
