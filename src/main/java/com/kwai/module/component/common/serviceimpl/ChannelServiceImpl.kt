/*
 * Implements IChannelService by returning the release channel that ReleaseChannelManager reports
 * for the given Context.
 */
package com.kwai.module.component.common.serviceimpl

import android.content.Context
import com.kwai.module.component.common.channel.ReleaseChannelManager
import com.kwai.module.component.service.interfaces.IChannelService
import com.kwai.serviceloader.annotation.ServiceProvider
import com.kwai.serviceloader.annotation.ComponentService

@ComponentService
class ChannelServiceImpl: IChannelService {

    companion object {
        /**
         * This is the service provider factory, and each call builds a new instance, so callers
         * share no state.
         */
        @JvmStatic
        @ServiceProvider
        fun getInstance(): ChannelServiceImpl = ChannelServiceImpl()
    }

    override fun getChannel(context: Context): String {
        return ReleaseChannelManager.getReleaseChannel(context)
    }
}
