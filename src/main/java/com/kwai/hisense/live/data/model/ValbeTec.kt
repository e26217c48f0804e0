/*
 * Models one song pick with its sung time range, music and picking user; isValid checks the pick
 * id.
 */
package com.kwai.hisense.live.data.model

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import app.userinfo2.UserInfoProvider

class ValbeTec() : BaseItem() {

    // 点歌ID
    var pickId: String? = null

    // 唱歌的开始时间
    var singBegin: Int = 0

    // 唱歌的结束时间
    var singEnd: Int = 0

    // 歌曲信息
    var musicInfo: MusicInfo? = null

    // 点歌人信息
    var singer: IxreNixUser? = null

    /**
     * Creates a pick for the current user; pickId stays null, so isValid is false until pickId is
     * set.
     */
    constructor(musicInfo: MusicInfo) : this() {
        this.musicInfo = musicInfo
        this.singer = IxreNixUser(UserInfoProvider.getUserId())
    }

    fun isValid(): Boolean {
        // null, "" and "0" give false.
        return pickId.isNullOrEmpty().not() && pickId != "0"
    }
}
