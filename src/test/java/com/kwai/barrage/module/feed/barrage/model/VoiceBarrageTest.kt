package com.kwai.barrage.module.feed.barrage.model

import com.kwai.sun.hisense.ui.comment.data.AudioInfo
import com.kwai.sun.hisense.ui.comment.data.DanmuInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VoiceBarrageTest {

    private fun serverBarrage(start: Long, duration: Long, path: Int = 1) = VoiceBarrage().apply {
        fromType = VoiceBarrage.FromType.BARRAGE
        mCommentId = 7L
        barrageInfo = DanmuInfo().apply {
            startTime = start
            pathIndex = path
            audioInfo = AudioInfo().apply { this.duration = duration }
        }
        hasBeenDownLoad = true
        localFilePath = "/cache/7.m4a"
    }

    private fun openState() = BarrageState().apply {
        enableStatus = BarrageState.EnableStatus.OPEN
        viewStatus = BarrageState.ViewStatus.OPEN
    }

    @Test
    fun aDownloadedBarragePlaysFromItsStartUntilTheFadeOutAfterItsEnd() {
        val barrage = serverBarrage(1000, 2000)
        val state = openState()
        assertFalse(barrage.checkIsPlaying(999, state))
        assertTrue(barrage.checkIsPlaying(1000, state))
        assertTrue(barrage.checkIsPlaying(3000 + VoiceBarrage.END_ANIMATION_OFFSET.toLong(), state))
        assertFalse(barrage.checkIsPlaying(3001 + VoiceBarrage.END_ANIMATION_OFFSET.toLong(), state))
        // Not downloaded yet: nothing to play.
        barrage.hasBeenDownLoad = false
        assertFalse(barrage.checkIsPlaying(1500, state))
    }

    @Test
    fun withTheSwitchClosedOnlyThePickedPathStillPlays() {
        val state = openState().apply { enableStatus = BarrageState.EnableStatus.CLOSE }
        assertFalse(serverBarrage(0, 1000, path = 1).checkIsPlaying(500, state))
        assertTrue(serverBarrage(0, 1000, path = 4).checkIsPlaying(500, state))
        // A force-closed view silences even the picked path.
        state.viewStatus = BarrageState.ViewStatus.FORCE_CLOSE
        assertFalse(serverBarrage(0, 1000, path = 4).checkIsPlaying(500, state))
    }

    @Test
    fun aLocalRecordingStartsAtItsOffsetStartAndMatchesItsTemporaryId() {
        val barrage = VoiceBarrage().apply {
            fromType = VoiceBarrage.FromType.LOCAL
            localVoiceInfo = VoiceBarrage.LocalVoiceInfo().apply {
                startTimeMillis = 1000
                offsetTimeMillis = 150
                duration = 800
                tempId = 42
                wavePath = "/rec/42.wav"
            }
        }
        assertEquals(1150, barrage.getStartTime())
        assertEquals(1000, barrage.getStartTime(isFromLocalAudioFile = true))
        assertEquals(1950, barrage.getEndTime())
        assertTrue(barrage.isValid())
        assertEquals(42L, barrage.commentId)
        assertTrue(barrage.contains(42L))
        assertFalse(barrage.isApiCommentIdValid())
    }

    @Test
    fun aBarrageIsClaimedForDownloadOnceWhenItStartsWithinTheLookAhead() {
        val barrage = serverBarrage(5000, 1000).apply { hasBeenDownLoad = false }
        assertFalse(barrage.canDownload(1000, 3000))
        assertTrue(barrage.canDownload(1000, 5000))
        // The first yes marks it as downloading, so it is not handed out twice.
        assertFalse(barrage.canDownload(1000, 5000))
    }
}
