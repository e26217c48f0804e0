/*
 * Decides whether a song can use MIDI tuning, based on an experiment group read once from
 * AccountHolder when the object is first used (default 0).
 */
package app.calsavo

import app.account.AccountHolder
import com.zalmevik.framework.common.model.music.MusicInfo

/**
 * MIDI 微调校验。
 * 校验歌曲是否满足 MIDI 微调条件。
 */
object MidiTuneChecker {
    private val midiExpGroup: Int = AccountHolder.resolveInt("midiExpGroup", 0)

    fun isTuneEnabled(): Boolean = midiExpGroup != 0

    fun isGroupTwo(): Boolean = midiExpGroup == 2

    fun isGroupThree(): Boolean = midiExpGroup == 3

    fun canTune(musicInfo: MusicInfo): Boolean {
        if (isTuneEnabled()) {
            return musicInfo.canTuneStrict()
        }
        return musicInfo.canTune()
    }

    fun isScoreTunable(musicInfo: MusicInfo): Boolean {
        if (isGroupThree()) return musicInfo.canTune()
        // Group 3 uses the lenient canTune check. Group 2 accepts only songs that fail the strict
        // check but pass canTuneScore. All other groups return false.
        return isGroupTwo() && !musicInfo.canTuneStrict() && musicInfo.canTuneScore()
    }
}
