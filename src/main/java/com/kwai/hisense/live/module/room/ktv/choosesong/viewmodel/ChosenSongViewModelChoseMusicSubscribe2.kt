/*
 * A singleton error callback for a song request shows a failure toast with the throwable's message
 * appended. It returns first, with no toast, when PatchProxy.applyVoidOneRefs returns true.
 */
package com.kwai.hisense.live.module.room.ktv.choosesong.viewmodel

import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.robust.PatchProxy
import kotlin.jvm.internal.Lambda

object ChosenSongViewModelChoseMusicSubscribe2 : Lambda<Unit>(1), Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        if (PatchProxy.applyVoidOneRefs(e, this, ChosenSongViewModelChoseMusicSubscribe2::class.java, "1")) {
            return
        }
        ToastUtil.showToast("点歌失败：${e.message}")
    }
}
