/*
 * Wraps a UserInteractionInfo as a BaseItem; init copies the constructor argument into a mutable
 * property that callers may later reassign.
 */
package com.zalmevik.feature.api.social.im.event

import com.zalmevik.feature.api.social.im.model.UserInteractionInfo
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

class UserInteractionEvent(userInteractionInfo: UserInteractionInfo) :
    BaseItem() {

    var userInteractionInfo: UserInteractionInfo

    init {
        this.userInteractionInfo = userInteractionInfo
    }
}
