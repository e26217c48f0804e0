/*
 * Declares one lookup that returns a channel string for a Context.
 */
package com.kwai.module.component.service.interfaces

import android.content.Context

interface IChannelService {
    fun getChannel(context: Context): String
}
