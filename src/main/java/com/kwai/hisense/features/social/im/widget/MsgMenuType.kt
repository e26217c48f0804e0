package com.kwai.hisense.features.social.im.widget

/**
 * The rows of a message's long-press menu (MsgLongClickMenuPopup). Each row item returns its
 * type as its priority, and the menu view reports that value as "detail_presshold" when the row
 * is tapped. Listed in the order the popup builds its rows.
 */
enum class MsgMenuType(val type: Int) {
    ADD(1),
    EDIT(2),
    COPY(3),
    SHARE(4),
    MULTI(5),
    RECALL(6),
    DELETE(7),
    REPORT(8)
}
