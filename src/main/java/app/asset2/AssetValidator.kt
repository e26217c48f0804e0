package app.asset2

import com.kwai.kop.pecan.model.KskAsset

/**
 * 素材有效性验证器。
 */
interface AssetValidator {
    /** 检查素材有效性 */
    fun checkValid(asset: KskAsset): Boolean

    /** 获取最小有效版本 */
    fun getMinVersion(assetId: String): Int
}
