/*
 * A KwaiConversation subclass that carries a BannerResponse; its constructor sets the maximum Int
 * priority and a fixed target string.
 */
package app.text3

import com.kwai.hisense.features.social.im.module.robot.robotlist.model.BannerResponse
import com.kwai.imsdk.KwaiConversation

class BannerConversation(val response: BannerResponse) : KwaiConversation() {

    init {
        setPriority(Int.MAX_VALUE)
        target = BANNER_TARGET
    }

    companion object {
        const val BANNER_TARGET = "BannerConversation"
    }
}
