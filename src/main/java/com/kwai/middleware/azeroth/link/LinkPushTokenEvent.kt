/*
 * Event carrying a single push token string.
 */
package com.kwai.middleware.azeroth.link

import com.kwai.middleware.skywalker.bus.BaseMessageEvent

class LinkPushTokenEvent(val pushToken: String) : BaseMessageEvent()
