/*
 * Builds a BundleUpdateMock from a BundlePack. The mock holds the business type, a BundleConfig
 * that describes the bundle, and an optional link built from a scheme and the pack's schemePath.
 * When debugging is enabled and the pack lists sub packs, createBundleUpdateMock builds a full
 * config with sub-bundles. Otherwise it builds a lite config from the download URL and md5.
 */
package kop.debug.mock

import kop.bundle.BundleConfig
import kop.bundle.SubBundle
import pack.PackSubBundle
import collections.FileCollections
import com.kwai.kop.debug.KopDebug
import com.kwai.kop.debug.update.api.BundlePack
import com.kwai.kop.model.KopSubDownloadMode

/**
 * Mock Bundle更新信息
 */
public class BundleUpdateMock(
    public val bizType: String,
    public val bundleInfoMock: BundleConfig,
    public val url: String?
) {

    /**
     * Callers use only createBundleUpdateMock. The two config builders are private helpers chosen
     * by it.
     */
    companion object Factory {

        /**
         * The sub pack named "main" supplies the config's files and path, and every other sub pack
         * becomes a SubBundle. If several are named "main", the last one wins.
         */
        private fun createBundleInfo(pack: BundlePack): BundleConfig {
            var mainSubInfo: PackSubBundle? = null
            val subBundleInfoList = mutableListOf<PackSubBundle>()
            for (subInfo in pack.mainSubPack) {
                if (subInfo.name == "main") {
                    mainSubInfo = subInfo
                } else {
                    subBundleInfoList.add(subInfo)
                }
            }
            // The pack must contain a "main" sub pack. Without one, this assertion throws
            // NullPointerException.
            mainSubInfo!!
            val bundleConfig = BundleConfig(
                pack.bundleId,
                pack.versionCode,
                pack.versionName,
                mainSubInfo.files,
                mainSubInfo.path,
                pack.extraInfo
            )
            val subBundles = subBundleInfoList.mapTo(mutableListOf()) { subInfo ->
                SubBundle().apply {
                    this.name = subInfo.name
                    this.files = FileCollections.toFileList(subInfo.files)
                    this.path = subInfo.path
                    // subInfo.mode is an ordinal index into KopSubDownloadMode. A value outside
                    // its range throws an index exception.
                    this.mode = KopSubDownloadMode.values()[subInfo.mode]
                }
            }
            bundleConfig.subBundles = subBundles
            return bundleConfig
        }

        private fun createBundleInfoLite(pack: BundlePack): BundleConfig {
            return BundleConfig(
                pack.bundleId,
                pack.versionCode,
                pack.versionName,
                pack.downloadUrl,
                pack.md5,
                pack.extraInfo
            )
        }

        public fun createBundleUpdateMock(bundlePack: BundlePack, scheme: String?): BundleUpdateMock {
            val debugEnable = KopDebug.isEnabled()
            // A pack with an empty mainSubPack always takes the lite path, even while debugging is
            // enabled.
            val bundleInfo = if (debugEnable && bundlePack.mainSubPack.isNotEmpty()) {
                createBundleInfo(bundlePack)
            } else {
                createBundleInfoLite(bundlePack)
            }
            val schemePath = bundlePack.schemePath
            val url = if (scheme?.isNotEmpty() == true && !schemePath.isNullOrEmpty()) {
                "$scheme://$schemePath"
            } else {
                null
            }
            return BundleUpdateMock(bundlePack.kopBizType, bundleInfo, url)
        }

    }


}
