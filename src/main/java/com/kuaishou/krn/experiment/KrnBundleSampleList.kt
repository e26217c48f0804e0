/*
 * Reads krnBundleSampleList as List<String> using BundleSampleListType; an empty list is the
 * default and the null-storage fallback.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import kotlin.jvm.functions.Function0

object KrnBundleSampleList : Function0<List<String>> {
    override fun invoke(): List<String> = KrnInternalManager.instance.configHolder.kvStorage?.getValue("krnBundleSampleList", BundleSampleListType().type, emptyList<String>()) ?: emptyList()
}
