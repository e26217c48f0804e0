package com.kwai.hisense.framework.model.event

import com.zalmevik.framework.common.model.userinfo.TeamInterestTag

/**
 * The tags list may be null and is stored as given.
 */
class TagListUpdateEvent(tags: List<String>?) {

    var tags: List<String>? = null

    /** The structured interest tags a web page sets with the plain ones; null when it sets none. */
    var interestTag: ArrayList<TeamInterestTag>? = null

    init {
        this.tags = tags
    }

    constructor(tags: List<String>?, interestTag: ArrayList<TeamInterestTag>?) : this(tags) {
        this.interestTag = interestTag
    }
}
