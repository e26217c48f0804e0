package app.ktv.room2

import com.kwai.hisense.live.component.room.IxreNixManager
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil

/**
 * The room's floating-window moves, taken on the room manager: entering a room (the floating
 * window of a room left earlier gives way to it), leaving it, and turning the current room into
 * its floating window while the user is on another screen (the manager's minimize and floating
 * listeners, RoomFloatManager among them, show it).
 */
object FloatingViewController {

    @JvmStatic
    fun enterRoom(manager: IxreNixManager, params: IxreNixLaunchParams) {
        manager.joinRoom(params)
    }

    @JvmStatic
    fun exitRoom(manager: IxreNixManager) {
        manager.exitRoom()
    }

    @JvmStatic
    fun showFloatingView(manager: IxreNixManager) {
        manager.onLeaveRoom()
    }

    /** The floating window gives way to the room: a minimized room's screen is opened again (which ends its floating state). */
    @JvmStatic
    fun hideFloatingView(manager: IxreNixManager) {
        if (manager.isMinimized) manager.openLiveRoom()
    }

    /** A room action the user may not take here (e.g. an audio effect outside a public room). */
    @JvmStatic
    fun handleNoPermission(manager: IxreNixManager) {
        ToastUtil.showToast("当前房间暂无权限使用")
    }
}
