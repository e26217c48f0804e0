/*
 * Registers three pages with PagerContext. Each is keyed by its class name and paired with a
 * lambda that constructs the page. KCMPCoreEntry runs this first during its one-time setup.
 */
package com.kwai.kcmp.core.android

import com.kwai.kmp.kcmp.component.feature.comment.KCMPSwiperDemo
import com.kwai.kmp.kcmp.component.feature.comment.KcmpCommentPage
import com.kwai.kmp.kcmp.component.feature.comment.LazyHorizontalGridDemo
import app.events.PagerContext

@Suppress("ClassName")
public object KCMPCoreEntry__components_features_comment {

    fun triggerRegisterPages() {
        PagerContext.registerPage("KCMPSwiperDemo") {
            KCMPSwiperDemo()
        }
        PagerContext.registerPage("KcmpCommentPage") {
            KcmpCommentPage()
        }
        PagerContext.registerPage("LazyHorizontalGridDemo") {
            LazyHorizontalGridDemo()
        }
    }
}
