/*
 * Singleton callback taking a NONE response: when invoked it posts a new UpdateSelectedMusicEvent
 * on the default EventBus, then shows a fixed toast message.
 */
package com.kwai.sun.hisense.ui.imp.adapter

import com.zalmevik.framework.common.model.event.UpdateSelectedMusicEvent
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import org.greenrobot.eventbus.EventBus

object MarkMusicPendingAddedAction: Function1<NONE, Unit> {
    override fun invoke(response: NONE) {
        EventBus.getDefault().post(UpdateSelectedMusicEvent())
        ToastUtil.showToast("已添加到已点列表")
    }
}
