/*
 * Registers one page with PagerContext. Its key adds a Kcmp prefix to the class name, so lookups
 * must use that key.
 */
package com.kwai.kcmp.core.android

import com.kwai.kmp.kcmp.feature.room.redbag.RoomSelectRedBagSkinPanel
import app.events.PagerContext

@Suppress("ClassName")
public object KCMPCoreEntry__features_room_rtc {

    fun triggerRegisterPages() {
        PagerContext.registerPage("KcmpRoomSelectRedBagSkinPanel") {
            RoomSelectRedBagSkinPanel()
        }
    }
}
