/*
 * Holds one picked song: its pick id, its music details, the user who picked it, and a sing window
 * whose end is clipped for duration-limited music.
 */
package com.zalmevik.features.ktv.duet.data.model

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import app.account.AccountHolder

class ValbeTec : BaseItem {
    /**
     * 这首歌的pickId ，用于明确标识这一条已点歌曲
     */
    var pickId: String? = null


    /**
     * 歌曲详细信息
     */
    var musicInfo: DuetMusicInfo? = null

    /**
     * 这首歌曲的点歌人信息
     */
    var singer: IxreNixUser? = null

    var singBegin = 0

    /**
     * For limited music the end is capped at singBegin plus the limit; for example, begin 10,
     * limit 30 and stored end 60 give 40, and a null limit adds 0.
     */
    var singEnd = 0
        get() {
            return if (musicInfo?.isDurationLimitMusic() == true) {
                Math.min(
                    singBegin + (musicInfo?.getLimitMusicDuration()?.toInt() ?: 0),
                    field
                )
            } else field
        }

    constructor()

    constructor(musicInfo: DuetMusicInfo) {
        this.musicInfo = musicInfo
        singer = IxreNixUser(AccountHolder.getUserId())
    }

    val isValid: Boolean
        get() = !pickId.isNullOrEmpty() && pickId != "0"
}
