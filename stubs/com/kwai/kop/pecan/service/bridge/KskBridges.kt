// Stand-in for the offline-package SDK's (Kop / pecan) JNI bridge objects: the wrappers that
// KskManager hands to the native engine (not rebuilt), each holding the host's service or callback
// that the native side calls back into.
package com.kwai.kop.pecan.service.bridge

import com.kwai.kop.pecan.service.ILoadCallback
import com.kwai.kop.pecan.service.ILoadSubCallback
import kskservice.AppService
import kskservice.DownloadService
import kskservice.EmbedService
import kskservice.LogService
import kskservice.PreferenceService
import kskservice.PreloadService2
import kskservice.RequestService
import kskservice.StatisticsService
import kskservice.SwitchService

class KskLoadCallback(val callback: ILoadCallback)

class KskLoadSubCallback(val callback: ILoadSubCallback)

class KskAppService(val service: AppService)

class KskStatService(val service: StatisticsService)

class KskLogService(val service: LogService)

class KskSwitchService(val service: SwitchService)

class KskPreferenceService(val service: PreferenceService)

class KskRequestService(val service: RequestService)

class KskDownloadService(val service: DownloadService)

class KskEmbedService(val service: EmbedService)

class KskPreloadService(val service: PreloadService2)

class KskMessageQueue

class KskFileService

class KskAssetSubService

class KskAssetDatabaseService
