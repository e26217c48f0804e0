/*
 * Immutable pair of a page type and an AuthorInfo, compared field by field.
 */
package com.zalmevik.components.user.common.event

import com.zalmevik.framework.common.model.userinfo.AuthorInfo

data class UpdateFeedUserInfoEvent(val pageType: Int, val authorInfo: AuthorInfo)
