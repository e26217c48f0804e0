/*
 * Pairs an integer page type with an author's info as one immutable value.
 */
package com.kwai.sun.hisense.ui.mine.event

import com.zalmevik.framework.common.model.userinfo.AuthorInfo

data class UpdateFeedUserInfoEvent(val pageType: Int, val authorInfo: AuthorInfo)
