/*
 * Supplies the exposure callback for author-list logging: each author is keyed by its id, so
 * entries sharing an id share one key, and exposure events are ignored.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detailv2.ui

import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener

/**
 * Provides log keys for exposing authors in the list.
 */
class AuthorLogKeyProvider : AutoLogLinearLayoutOnScrollListener.ExposeCallback<AuthorInfo> {
    override fun getExposeKey(info: AuthorInfo): String {
        return info.id
    }

    override fun onExpose(info: AuthorInfo, pos: Int) {
        // no-op
    }
}
