/*
 * A singleton one-argument callback takes the room's playing info after a song request and shows a
 * success toast. It returns first, with no toast, when PatchProxy.applyVoidOneRefs returns true.
 */
package com.kwai.hisense.live.module.room.ktv.choosesong.viewmodel

import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.robust.PatchProxy
import kotlin.jvm.internal.Lambda

object ChosenSongViewModelChoseMusicSubscribe1 : Lambda<Unit>(1),
    Function1<RoomInfo.RoomPlayingInfo, Unit> {
    override fun invoke(info: RoomInfo.RoomPlayingInfo) {
        if (PatchProxy.applyVoidOneRefs(info, this, ChosenSongViewModelChoseMusicSubscribe1::class.java, "1")) {
            return
        }
        ToastUtil.showToast("点歌成功")
    }
}
