/*
 * Event carrying the name of a loaded native library.
 */
package com.kwai.middleware.azeroth.jni

import com.kwai.middleware.skywalker.bus.BaseMessageEvent

class KwaiLibraryLoadedEvent(val library: String) : BaseMessageEvent()
