/*
 * Fetches the sampling ratio list stored under kdsBundleSampleRatio, read with the generic type
 * held by BundleSampleRatioListType.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import sampling.BundleSampleRatio

/**
 * Bundle特征码采样比例值设定
 * 写成对象实现单例
 */
internal object BundleSampleRatioListProvider : (() -> List<BundleSampleRatio>) {

    override fun invoke(): List<BundleSampleRatio> {
        return KrnInternalManager.instance.configHolder.kvStorage?.run {

            // An empty list comes back when storage is absent, when the key is unset, or when
            // getValue returns null.
            getValue<List<BundleSampleRatio>>("kdsBundleSampleRatio", BundleSampleRatioListType().type, emptyList()) ?: emptyList()
        } ?: emptyList()
    }
}
