package com.kwai.hisense.live.module.room.playmode.teampk.ui

import com.zalmevik.framework.common.model.ktv.IxreNixUser

/**
 * Fits any slot that takes a (IxreNixUser) -> Unit callback while doing nothing.
 */
class PkStatusObserver: Function1<IxreNixUser, Unit>  {

    override fun invoke(user: IxreNixUser) {
        // 不做处理
    }
}
