/*
 * Runnable that, on each run, looks up the fragment's game view model, stops its audio and then
 * asks it to play the question's answer audio with type 2.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.musicgame.ui

import com.kwai.hisense.live.module.room.playmode.interestgame.musicgame.model.GuessSongQuestionInfo

class AnswerAudioPlayRunnableCopy (
    private val fragment: GuessSongPlayingFragment,
    private val info: GuessSongQuestionInfo
    ) : Runnable {
    override fun run() {
        GuessSongPlayingFragment.getGameViewModel(fragment).stopAudio()
        GuessSongPlayingFragment.getGameViewModel(fragment).playAudioByType(
            info.listenQuestion?.answerAudioUrl ?: "", 2
        )
    }
}
