package kop.ksk.bridge

import app.loadmode.ServiceContainer
import com.kwai.kop.internal.ksk.services.KopKskSharedPreferencesService
import com.kwai.kop.model.KopLoadMode
import com.kwai.kop.model.KopLoadTrackListener
import com.kwai.kop.model.KopPreloadSource
import com.kwai.kop.pecan.KskLoadMode
import com.kwai.kop.pecan.KskLoadTrackListener
import com.kwai.kop.pecan.model.KskAsset
import com.kwai.kop.pecan.model.KskSubAsset
import io.reactivex.schedulers.Schedulers
import java.io.File
import kop.bundle.BundleConfig
import kop.bundle.BundleFile
import kop.bundle.BundleRecord
import kopconfig.KopConfig
import kskservice.AppService
import kskservice.DownloadService
import kskservice.EmbedService
import kskservice.LogService
import kskservice.PreloadService2
import kskservice.RequestService
import kskservice.StatisticsService
import kskservice.SwitchService

/**
 * Translates between Kop's models (bundles, load options, config) and the asset engine's (KskAsset,
 * load modes, ServiceContainer) for KskKopBridge and KskProvider.
 */
object KskAssetBridge {

    fun toKop(asset: KskAsset): BundleRecord = toBundleRecord(asset)

    fun toBundleRecord(asset: KskAsset): BundleRecord = BundleRecord().apply {
        bundleId = asset.assetId
        versionCode = asset.versionCode
        versionName = asset.versionName
        path = asset.installDir
        fileSize = asset.fileSize
        url = asset.url
    }

    fun toKop(subAsset: KskSubAsset): BundleFile = BundleFile().apply {
        name = subAsset.name
        file = subAsset.installDir?.let { File(it) }
        isDownloaded = subAsset.isDownloaded
    }

    fun toAssetFromConfig(config: BundleConfig, bizType: String): KskAsset = KskAsset(
        assetId = config.bundleId,
        versionCode = config.versionCode,
        versionName = config.versionName,
        url = config.url,
        md5 = config.md5,
        bizType = bizType,
    )

    fun toAssetFromRecord(record: BundleRecord): KskAsset = KskAsset(
        installDir = record.path ?: "",
        assetId = record.bundleId,
        versionCode = record.versionCode,
        versionName = record.versionName,
        fileSize = record.fileSize,
        url = record.url,
    )

    /** The engine's preload flag is the source's position: cold start 0, foreground 1, test 2. */
    fun toPreloadFlag(source: KopPreloadSource): Int = source.ordinal

    fun toKskLoadMode(mode: KopLoadMode): KskLoadMode = when (mode) {
        KopLoadMode.LOCAL_FIRST -> KskLoadMode.LOCAL_FIRST
        KopLoadMode.LOCAL_ONLY -> KskLoadMode.LOCAL_ONLY
        KopLoadMode.REMOTE_FIRST -> KskLoadMode.AIR_FIRST
    }

    /** The engine reports its stages to the listener Kop's caller handed in. */
    fun toTrackListener(listener: KopLoadTrackListener): KskLoadTrackListener = listener

    /** Unset leaves the choice to the engine (-1); otherwise 1 allows an older cached asset, 0 not. */
    fun toDowngradeFlag(allowDowngrade: Boolean?): Int = when (allowDowngrade) {
        null -> -1
        true -> 1
        false -> 0
    }

    fun toKskConfig(config: KopConfig): ServiceContainer {
        val switchProvider = config.switchConfigProvider
        val builder = ServiceContainer.Builder()
            .setContext(config.context)
            .setNormalIoScheduler(config.normalScheduler ?: Schedulers.io())
            .setHighIoScheduler(config.highScheduler ?: Schedulers.io())
            .setAppService(object : AppService {})
            .setStatisticsService(object : StatisticsService {})
            .setLogService(object : LogService {})
            .setSwitchService(object : SwitchService {
                override fun getBool(key: String, defaultValue: Boolean): Boolean =
                    switchProvider?.getConfig(key, Boolean::class.javaObjectType, defaultValue) ?: defaultValue
            })
            .setRequestService(object : RequestService {})
            .setDownloadService(object : DownloadService {})
            .setEmbedService(object : EmbedService {})
            .setPreloadService(object : PreloadService2 {})
            .setPreferenceService(KopKskSharedPreferencesService(config.prefsProvider!!))
        return builder.build()
    }
}
