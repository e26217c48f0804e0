/*
 * Bus message carrying the full list of offline package request info entities after they change.
 */
package com.kwai.yoda.offline

import app.offline.db.OfflinePackageRequestInfoEntity
import com.kwai.middleware.skywalker.bus.BaseMessageEvent

class OfflinePackageRequestInfoUpdatedEvent(val info: List<OfflinePackageRequestInfoEntity>) : BaseMessageEvent()
