/*
 * A singleton function object taking an Int index; invoking it does nothing.
 */
package com.zalmevik.framework.common.tools.barrage.extension

object CommonExtensionKtSafeListIndex1 : (Int) -> Unit { override fun invoke(index: Int) { }}
