/*
 * Copies one asset, opened through SplitAssetHelper, into a file, and the stream is closed even
 * when copying fails.
 */
package app.split.util

import android.content.Context
import com.kwai.plugin.dva.split.SplitAssetHelper
import org.apache.commons.io.FileUtils
import java.io.File
import java.io.IOException

object AssetCopier {
    @JvmStatic
    @Throws(IOException::class)
    fun copyAsset(context: Context, assetName: String?, target: File?) {
        val assets = context.assets
        // A null assetName throws here, before any stream opens.
        SplitAssetHelper.open(assets, assetName!!).use { inputStream ->
            FileUtils.copyInputStreamToFile(
                inputStream,
                target
            )
        }
    }
}
