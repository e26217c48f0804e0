/*
 * Reads krn_recreate_react_root_view_when_retry from kvStorage, so it is on (true) by default and
 * when storage is null.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import kotlin.jvm.functions.Function0

object IsRecreateReactRootViewWhenRetryEnabled : Function0<Boolean> {
    override fun invoke(): Boolean = KrnInternalManager.instance.configHolder.kvStorage?.getBoolean("krn_recreate_react_root_view_when_retry", true) ?: true
}
