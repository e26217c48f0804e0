/*
 * Holds a nullable list of IModel items with a page token and a RefTag, plus an isCache flag that
 * starts false.
 */
package com.kwai.modules.middleware.net.dto

import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.zalmevik.framework.common.ui.middleware.model.tag.RefTag

class ListResultDTO<T : IModel> : IModel() {

    var items: List<T>? = null

    var pageToken: String? = null

    var refTag: RefTag<*>? = null

    /**
     * 是否为缓存数据
     */
    var isCache = false
}
