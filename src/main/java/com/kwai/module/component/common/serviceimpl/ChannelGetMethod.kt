/*
 * Exposes the release channel as a component service method: call takes a Context and returns what
 * ReleaseChannelManager.getReleaseChannel gives for it.
 */
package com.kwai.module.component.common.serviceimpl

import android.content.Context
import com.kwai.component.serviceloader.method.ServiceMethod
import com.kwai.module.component.common.channel.ReleaseChannelManager
import com.kwai.serviceloader.annotation.ComponentService

@ComponentService
class ChannelGetMethod : ServiceMethod<Context, String> {
    override fun call(context: Context): String {
        return ReleaseChannelManager.getReleaseChannel(context)
    }

}
