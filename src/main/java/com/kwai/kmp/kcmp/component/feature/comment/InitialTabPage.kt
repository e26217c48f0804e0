/*
 * Supplies the starting tab page index, 2.
 */
package com.kwai.kmp.kcmp.component.feature.comment

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

internal object InitialTabPage : () -> Int {
    override fun invoke(): Int {
        val patchRet = PatchProxy.apply(null, this, InitialTabPage::class.java, "1")
        // A result other than the PatchProxyResult class marker replaces 2 and is cast to Int.
        if (patchRet != PatchProxyResult::class.java) {
            return patchRet as Int
        }
        return 2
    }
}
