/*
 * Response model holding a page of music entries, an AI mixed-work preview and the cursor for the
 * next page.
 */
package com.zalmevik.features.feed.module.aifeed.model

import android.text.TextUtils
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

class AiMixedSoundResponse : BaseItem() {

    var nextCursor: String? = ""

    /**
     * 音乐列表
     */
    var musics: ArrayList<MusicInfo>? = null

    /**
     * 作品
     */
    var userAiMixedItemInfo: AiFeedPreviewModel? = null

    /**
     * False when the cursor is null, empty or "-1".
     */
    val isHasMore: Boolean
        get() = !TextUtils.isEmpty(nextCursor) && "-1" != nextCursor
}
