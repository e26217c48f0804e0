/*
 * Reads the krnEnableUseSafelyLibraryLoader switch from kvStorage, yielding false as default and
 * when storage is null.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import kotlin.jvm.functions.Function0

object EnableUseSafelyLibraryLoader : Function0<Boolean> {
    override fun invoke(): Boolean = KrnInternalManager.instance.configHolder.kvStorage?.getBoolean("krnEnableUseSafelyLibraryLoader", false) ?: false
}
