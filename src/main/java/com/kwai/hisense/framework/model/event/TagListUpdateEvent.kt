package com.kwai.hisense.framework.model.event

/**
 * The tags list may be null and is stored as given.
 */
class TagListUpdateEvent(tags: List<String>?) {

    var tags: List<String>? = null

    init {
        this.tags = tags
    }
}
