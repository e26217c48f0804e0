/*
 * Event wrapping a LinkSignal as its data payload.
 */
package com.kwai.middleware.azeroth.link

import com.kwai.middleware.skywalker.bus.BaseMessageEvent
import app.pigeon.LinkSignal

class LinkPullCommandEvent(val data: LinkSignal) : BaseMessageEvent()
