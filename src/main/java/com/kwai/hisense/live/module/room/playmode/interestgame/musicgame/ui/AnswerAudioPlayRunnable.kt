/*
 * Runnable whose run fetches the fragment's game view model afresh, stops its audio, then passes
 * the answer URL to playAudioByType with type 2.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.musicgame.ui

import com.kwai.hisense.live.module.room.playmode.interestgame.musicgame.model.GuessSongQuestionInfo

/**
 * 播放答案音频的任务：先停止当前音频，再播放听歌识曲的答案音频
 */
class AnswerAudioPlayRunnable(
    private val fragment: GuessSongPlayingFragment,
    private val info: GuessSongQuestionInfo
) : Runnable {
    override fun run() {
        GuessSongPlayingFragment.getGameViewModel(fragment).stopAudio()
        // A null listenQuestion yields an empty URL here.
        GuessSongPlayingFragment.getGameViewModel(fragment).playAudioByType(
            info.listenQuestion?.answerAudioUrl ?: "", 2
        )
    }
}
