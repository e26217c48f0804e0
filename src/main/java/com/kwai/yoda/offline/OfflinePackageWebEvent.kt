/*
 * Bus message wrapping one offline package request info entity.
 */
package com.kwai.yoda.offline

import app.offline.db.OfflinePackageRequestInfoEntity
import com.kwai.middleware.skywalker.bus.BaseMessageEvent

class OfflinePackageWebEvent(val info : OfflinePackageRequestInfoEntity) : BaseMessageEvent()
