/*
 * Registers the social IM pages under keys matching their class names. KCMPCoreEntry runs this
 * second, between the comment pages and the room pages.
 */
package com.kwai.kcmp.core.android

import com.kwai.kmp.kcmp.feature.social.im.KcmpImAiReplyContainer
import com.kwai.kmp.kcmp.feature.social.im.PlaceHolderPage
import app.events.PagerContext

@Suppress("ClassName")
public object KCMPCoreEntry__features_social_im {

    fun triggerRegisterPages() {
        PagerContext.registerPage("KcmpImAiReplyContainer") {
            KcmpImAiReplyContainer()
        }
        PagerContext.registerPage("PlaceHolderPage") {
            PlaceHolderPage()
        }
    }
}
