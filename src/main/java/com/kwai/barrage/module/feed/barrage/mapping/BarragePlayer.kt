/*
 * Drives a mix-player controller from barrage events. It keeps a map of cloned voice barrages
 * keyed by comment id, starts newly synced ones, removes ones that are no longer present, and
 * stops or resumes single barrages as mute, enable, view and play states change.
 * onBarrageStateChanged caches the latest statuses, and onVoiceBarragesSynced reads those cached
 * values to decide whether a barrage is resumed or stopped at once. Every player call is skipped
 * while the controller is null.
 */
package com.kwai.barrage.module.feed.barrage.mapping

import android.util.Log
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageState
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.kwai.barrage.module.feed.barrage.viewmodel.BarrageEvents
import com.velbeno.plugin.media.player.WhaleMixPlayController
import java.util.concurrent.ConcurrentHashMap

class BarragePlayer constructor(private var player: WhaleMixPlayController?) : BarrageEvents.BarrageListener {

  private val TAG = "BarragePlayer"
  /**
   * Map size at the last handled state change; sync changes the map without updating this value,
   * so the next state call sees a difference and runs even if every status repeats.
   */
  private var lastSize = 0
  private var playBarrages: ConcurrentHashMap<Long, VoiceBarrage> = ConcurrentHashMap()
  private var enableStatus = BarrageState.EnableStatus.NONE
  private var muteStatus = BarrageState.MuteStatus.NONE
  private var viewStatus = BarrageState.ViewStatus.NONE
  private var playStatus = BarrageState.BarragePlayStatus.NONE

  override fun onVoiceBarrage(barrage: VoiceBarrage) {
    player?.setBarrageOffset(barrage.offsetTime, barrage.commentId)
  }

  /**
   *  ①弹幕播放相关: mute/unMute操作一个标记
   *  ②识别播放相关: stop/start状态操作弹幕 mix
   */
  override fun onBarrageStateChanged(state: BarrageState) {
    if (playBarrages.size != lastSize || enableStatus != state.enableStatus
        || playStatus != state.barragePlayStatus || muteStatus != state.muteStatus
        || viewStatus != state.viewStatus) {
      lastSize = playBarrages.size
      enableStatus = state.enableStatus
      viewStatus = state.viewStatus
      muteStatus = state.muteStatus
      // A global unmute re-applies each barrage's own mute flag, but not while playback is STOP.
      if (state.muteStatus == BarrageState.MuteStatus.UNMUTE
          && state.barragePlayStatus != BarrageState.BarragePlayStatus.STOP) {
        applyMuteState()
      }
      // Runs after the unmute step, so for an invalid state it overrides any resume just done
      // above.
      if (!state.isStatusValid) {
        playBarrages.values.forEach {
          // pathIndex 为 4 的弹幕不在这里停止
          if (it.pathIndex == null || it.pathIndex != 4) {
            player?.stopBarrage(it.commentId)
          }
        }
      }
      // playStatus is compared and cached only here; switching to STOP stops every tracked
      // barrage, including those on path index 4, while other transitions only record the new
      // value.
      if (playStatus != state.barragePlayStatus) {
        when (state.barragePlayStatus) {
          BarrageState.BarragePlayStatus.STOP -> {
            playBarrages.values.forEach {
              player?.stopBarrage(it.commentId)
            }
          }
          else -> {
          }
        }
        playStatus = state.barragePlayStatus
      }
    }
  }

  /**
   * Per-barrage mute flags come from the stored clones, which onVoiceBarragesSynced keeps up to
   * date.
   */
  private fun applyMuteState() {
    playBarrages.values.forEach {
      if (!it.isMute) {
        player?.resumeBarrage(it.commentId)
      } else {
        player?.stopBarrage(it.commentId)
      }
    }

  }

  /**
   * 与传入的语音弹幕同步：移除不在列表中的，新增的开始播放，已有的更新静音和 seek 状态
   */
  override fun onVoiceBarragesSynced(barrages: List<VoiceBarrage>) {
    // Tracked clones with no equal element in the incoming list, judged by VoiceBarrage.equals,
    // are removed from the player and from the map by comment id.
    val need2Remove = ArrayList<VoiceBarrage>()
    need2Remove.addAll(playBarrages.values)
    need2Remove.removeAll(barrages)
    need2Remove.forEach {
      player?.removeBarrage(it.commentId)
      playBarrages.remove(it.commentId)
    }
    barrages.forEach {
      // Invalid entries are never started, cached or checked for mute changes.
      if (!it.isValid) {
        return@forEach
      }
      if (!playBarrages.containsKey(it.commentId)) {
        when(it.fromType) {
          VoiceBarrage.FromType.COMMENT, VoiceBarrage.FromType.SHAKE_BARRAGE -> {
            // A null player makes isBuffering() return null rather than false, so resume is not
            // called.
            if (player?.isBuffering() == false) {
              player?.resume()
            }
            Log.i("Align", " Player Type Comment BarrageID ${it.commentId} startTime is ${it.getStartTime()} offsetTime ${it.offsetTime}")
            player?.startCommentPlayback(it.playPath, it.commentId,
                it.getStartTime(), it.duration, false, it.isSelf)
          }
          VoiceBarrage.FromType.BARRAGE -> {
            Log.i("Align", " Player Type Barrage BarrageID ${it.commentId} startTime is ${it.getStartTime()} offsetTime ${it.offsetTime}")
            // 音频的播放逻辑
            if (it.isPlaySeekFlag) {
              player?.startCommentPlayback(it.playPath, it.commentId,
                  it.getStartTime(), it.duration, false, it.isSelf)
            } else {
              player?.startBarragePlayback(it.playPath, it.commentId,
                  it.getStartTime(), it.duration, 1f, it.isSelf)
              // A barrage that arrives while playback is STOP is started and then stopped right
              // away, so it is handed to the player but does not keep playing.
              if (playStatus == BarrageState.BarragePlayStatus.STOP) {
                player?.stopBarrage(it.commentId)
              }

            }
          }
          VoiceBarrage.FromType.LOCAL -> {
            Log.i("Align", " Player Type LOCAL BarrageID ${it.commentId} startTime is ${it.getStartTime(true)} offsetTime ${it.offsetTime}")
            // 音频的播放逻辑
            player?.startLocalPlayback(it.playPath, it.commentId,
                it.getStartTime(true), it.offsetTime, it.duration, it.vocalGain, false)
          }
          else -> {
          }
        }
        // 缓存一份拷贝，外部修改不影响内部的状态缓存
        playBarrages[it.commentId] = it.clone()
      } else {
        // 做下对比逻辑，弹幕状态被修改了，需要呼叫内部的stop还是resume
        val lastBarrage: VoiceBarrage? = playBarrages[it.commentId]
        // lastBarrage is the stored clone, so setting its isMute keeps the cache in step; a newly
        // unmuted barrage resumes only when the cached statuses are UNMUTE, OPEN and OPEN, and
        // otherwise stays stopped until applyMuteState runs.
        if (lastBarrage == null || lastBarrage.isMute != it.isMute) {
          lastBarrage?.isMute = it.isMute
          if (lastBarrage?.isMute == true) {
            player?.stopBarrage(it.commentId)
          } else if (muteStatus == BarrageState.MuteStatus.UNMUTE && enableStatus == BarrageState.EnableStatus.OPEN
            && viewStatus == BarrageState.ViewStatus.OPEN) {
            player?.resumeBarrage(it.commentId)
          }
        }
        // A change in the seek flag restarts the barrage from its start time: LOCAL barrages use
        // local playback, and all other types use comment playback.
        if (lastBarrage?.isPlaySeekFlag != it.isPlaySeekFlag) {
          lastBarrage?.isPlaySeekFlag = it.isPlaySeekFlag
          if (player?.isBuffering() == false) {
            player?.resume()
          }
          if (it.fromType == VoiceBarrage.FromType.LOCAL) {
            Log.i("Align", " Player Type LOCAL BarrageID ${it.commentId} startTime is ${it.getStartTime(true)} offsetTime ${it.offsetTime}")
            player?.startLocalPlayback(it.playPath, it.commentId,
                it.getStartTime(true), it.offsetTime, it.duration, it.vocalGain, false)
          } else {
            Log.i("Align", " Player Type Barrage BarrageID ${it.commentId} startTime is ${it.getStartTime()} offsetTime ${it.offsetTime}")
            player?.startCommentPlayback(it.playPath, it.commentId,
                it.getStartTime(), it.duration, false, it.isSelf)
          }
          // A muted barrage is stopped again right after the restart, so it stays silent.
          if (lastBarrage?.isMute == true) {
            player?.stopBarrage(it.commentId)
          }
        }
      }
    }
  }

  /**
   * Only empties the tracking map; nothing is stopped or removed in the player, and the cached
   * statuses and lastSize are kept.
   */
  fun clear() {
    playBarrages.clear()
  }

}
