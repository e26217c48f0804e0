/*
 * Bus message carrying a new PackageListResponse once the package list updates.
 */
package com.kwai.yoda.offline

import app.webcache.PackageListResponse
import com.kwai.middleware.skywalker.bus.BaseMessageEvent

class OfflinePackageResponseUpdatedEvent(val config: PackageListResponse) : BaseMessageEvent()
