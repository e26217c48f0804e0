/*
 * Each invocation builds a new KcmpHelloDemo, returned as a Page.
 */
package com.kwai.kcmp.core.android

import com.kwai.kmp.kcmp.KcmpHelloDemo
import page.Page

public object KcmpHelloDemoFactory : Function0<Page> {
    override fun invoke(): Page = KcmpHelloDemo()
}
