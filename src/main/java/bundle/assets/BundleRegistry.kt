/*
 * Builds two lists of preset bundles once, when the companion is first touched, by listing asset
 * files under the "bundle" and "bundle_tk" folders and turning each name of the form
 * id_version.ext into a PresetBundle. Only the main list also gets a React framework entry. The
 * initializer reads AppContextHolder, so the app context must be set before any member here is
 * accessed.
 */
package bundle.assets

import app.util8.AppContextHolder
import com.kuaishou.krn.instance.JsFramework
import com.kwai.plugin.dva.split.SplitAssetHelper
import kop.bundle.PresetBundle

class BundleRegistry {
    companion object {
        /**
         * Parsed entries from the "bundle" folder plus the React framework entry; it is an empty
         * list when the asset listing returns null.
         */
        val bundles: List<PresetBundle>
        val tkBundles: List<PresetBundle>

        /**
         * If a name has no "_", both substring calls return the whole name, so the bundleId equals
         * the full file name.
         */
        init {
            // 资源名格式：bundleId_version.扩展名
            bundles = SplitAssetHelper.list(AppContextHolder.getAppContext().assets, "bundle")?.map { asset ->
                val split1 = listOf(asset.substringBeforeLast("_"), asset.substringAfterLast("_"))
                // The text after the last "_" is the version part, so a bundleId may contain "_".
                val split2 = split1[1].split(".")
                // For example, "home_page_12.zip" gives split1 = ["home_page", "12.zip"] and
                // split2 = ["12", "zip"], so the bundleId is "home_page".
                val bundleId = split1[0]
                "$bundleId, ${split1[1]}, ${split2[0]}, ${split2[1]} "
                // toInt throws NumberFormatException when the part before the first "." is not a
                // plain integer, and that failure escapes the companion initializer.
                val version = split2[0].toInt()
                // With version segment 12, versionCode becomes 12 and version becomes "0.0.12", so
                // the version string always has the form 0.0.N.
                PresetBundle(
                    bundleId = bundleId,
                    versionCode = version,
                    version = "0.0.${split2[0]}",
                    assetPath = "bundle/$asset"
                )
            }?.toMutableList()?.apply {
                // 加入 react js framework
                JsFramework.REACT.let { framework ->
                    add(
                        PresetBundle(
                            bundleId = framework.bundleId,
                            versionCode = framework.presetVersionCode,
                            version = framework.presetVersion,
                            assetPath = "${framework.bundleId}.png",
                            enabled = true
                        )
                    )
                }
            } ?: emptyList()

            // The same parsing applies to the "bundle_tk" folder, but no framework entry is added,
            // and the list is empty when the listing returns null.
            tkBundles = SplitAssetHelper.list(AppContextHolder.getAppContext().assets, "bundle_tk")?.map { asset ->
                val split1 = listOf(asset.substringBeforeLast("_"), asset.substringAfterLast("_"))
                val split2 = split1[1].split(".")
                val bundleId = split1[0]
                "$bundleId, ${split1[1]}, ${split2[0]}, ${split2[1]} "
                val version = split2[0].toInt()
                PresetBundle(
                    bundleId = bundleId,
                    versionCode = version,
                    version = "0.0.${split2[0]}",
                    assetPath = "bundle_tk/$asset"
                )
            } ?: emptyList()
        }

        /**
         * This is a public, mutable map from String to Int that nothing here fills in.
         */
        val bundleVersions: HashMap<String, Int> = HashMap<String, Int>()
        private val bundleSizes: HashMap<String, Int> = HashMap<String, Int>()
    }
}
