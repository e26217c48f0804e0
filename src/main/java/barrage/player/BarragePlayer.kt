/*
 * Keeps the audio clips of a WhalePlayer in step with the voice barrages and the barrage state
 * reported by a BarrageController. onVoiceBarragesChanged compares each new list against a map of
 * cached clones keyed by commentId. Clips gone from the list are stopped, new ones are started in
 * a way chosen by their FromType, and cached ones are muted, unmuted or restarted when their mute
 * or seek flag flips. onStateChanged records the enable, view, mute and play statuses that those
 * decisions read, and mutes or unmutes the cached clips as they change. The observer methods first
 * pass the call to PatchProxy and return at once when it reports that it handled it.
 */
package barrage.player

import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageState
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageState.BarragePlayStatus
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageState.EnableStatus
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageState.MuteStatus
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageState.ViewStatus
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.viewmodel.BarrageController
import com.kwai.robust.PatchProxy
import java.util.concurrent.ConcurrentHashMap
import player.WhalePlayer
import app.util6.JsonUtils

/**
 * Every player call uses ?., so with player null the methods still update the cache and statuses
 * but touch no audio; a player assigned later gets no clips for barrages already cached until
 * releaseAll clears the cache or their seek flag flips.
 */
public class BarragePlayer(public var player: WhalePlayer?): BarrageController.Observer {

    /**
     * Size of barrages at the last state that passed the check in onStateChanged; a changed size
     * makes an otherwise identical state run again.
     */
    private var cachedSize: Int = 0
    private val tag = "BarragePlayer"
    /**
     * Clones of the barrages handled so far, keyed by commentId; the clones hold the mute and seek
     * flags as last seen, so the update branch can detect flips even if the caller changes its own
     * objects.
     */
    private val barrages = ConcurrentHashMap<Long, VoiceBarrage>()

    /**
     * Last statuses taken from onStateChanged, all NONE until the first state arrives; mute,
     * enable and view gate unmuting in the update branch, and playStatus decides whether an added
     * BARRAGE clip starts muted.
     */
    private var enableStatus = EnableStatus.NONE
    private var muteStatus = MuteStatus.NONE
    private var viewStatus = ViewStatus.NONE
    private var playStatus = BarragePlayStatus.NONE

    override fun onBarrageUpdated(voiceBarrage: VoiceBarrage) {
        if (PatchProxy.applyVoidOneRefs(voiceBarrage, this, BarragePlayer::class.java, "1")) return;
        // Repositions the clip of this commentId with the start time from getStartTime(true) and
        // its offset; the cached clone is not updated.
        player?.moveAudioTrack(voiceBarrage.getStartTime(true), voiceBarrage.getOffsetTime(), voiceBarrage.commentId)
    }

    public fun releaseAll() {
        if (PatchProxy.applyVoid(null, this, BarragePlayer::class.java, "6")) return;
        // Every cached clip is stopped before the map is cleared; afterwards the next
        // onVoiceBarragesChanged treats every barrage as new and starts it again.
        for (barrage in barrages.values) {
            player?.stopAudioClip(barrage.commentId)
        }
        barrages.clear()
    }

    /**
     * Stops the clips of the barrages whose source (VoiceBarrage.FromType ordinal) is source and
     * drops them from the cache, so the next list change starts them again.
     */
    public fun stopBySource(source: Int) {
        // ConcurrentHashMap iterators are weakly consistent, so removing the current entry inside
        // this loop does not throw.
        for (barrage in barrages.values) {
            if (barrage.fromType.ordinal == source) {
                player?.stopAudioClip(barrage.commentId)
                barrages.remove(barrage.commentId)
            }
        }
    }

    public fun applyMuteState() {
        if (PatchProxy.applyVoid(null, this, BarragePlayer::class.java, "4")) return;
        // Sets each cached clip to the isMute of its cached clone and ignores the enable and view
        // statuses, which onStateChanged applies after calling this.
        for (barrage in barrages.values) {
            if (!barrage.isMute) {
                player?.unMuteAudioClip(barrage.commentId)
            } else {
                player?.muteAudioClip(barrage.commentId)
            }
        }
    }

    override fun onBarrageChanged(voiceBarrage: VoiceBarrage) {
        if (PatchProxy.applyVoidOneRefs(voiceBarrage, this, BarragePlayer::class.java, "2")) return;
        // Only the gain of the running clip changes; the cached clone keeps its old values.
        player?.updateAudioClipGain(voiceBarrage.commentId, voiceBarrage.getVocalGain())
    }

    override fun onVoiceBarragesChanged(voiceBarrages: List<VoiceBarrage>) {
        if (PatchProxy.applyVoidOneRefs(voiceBarrages, this, BarragePlayer::class.java, "5")) return;
        // Stale clips are cached barrages that removeAll finds no equal for in the new list.
        // Example: cache {1,2} and list {2,3} stops and drops 1, then starts 3 as new and checks 2
        // for flag changes.
        val rmList = ArrayList<VoiceBarrage>()
        rmList.addAll(barrages.values)
        rmList.removeAll(voiceBarrages)
        for (barrage in rmList) {
            player?.stopAudioClip(barrage.commentId)
            barrages.remove(barrage.commentId)
        }
        for (barrage in voiceBarrages) {
            // Invalid barrages get no clip and are not cached; one already cached keeps playing,
            // since the removal above only drops barrages missing from the list.
            if (!barrage.isValid()) continue
            if (!barrages.containsKey(barrage.commentId)) {
                val withFateIn = false
                var vocalGain = barrage.getVocalGain()
                when(barrage.fromType){
                    VoiceBarrage.FromType.LOCAL -> {
                        // With auto gain the clip starts at unit gain, and the barrage's own gain
                        // goes to setBarrageAutoEffectVocalGain once the clip is started.
                        if (barrage.localVoiceInfo != null && barrage.localVoiceInfo!!.withAutoGain) {
                            vocalGain = 1.0F
                        }
                        val withFadeIn = false
                        player?.startAudioClipWithFade(barrage.getPlayPath(), barrage.commentId, barrage.getStartTime(true), barrage.getOffsetTime(), barrage.getDuration(),vocalGain,withFadeIn)
                        if (barrage.localVoiceInfo != null && barrage.localVoiceInfo!!.withAutoGain) {
                            player?.let {
                                it.setBarrageAutoEffectVocalGain(barrage.commentId, barrage.getVocalGain())
                            }
                        }
                        // The stored sound effect parameters are sent as JSON to the clip just
                        // started.
                        if (barrage.localVoiceInfo != null) {
                            val localVoiceInfo = barrage.localVoiceInfo
                            val effectParamBean = localVoiceInfo!!.soundEffect
                            if (effectParamBean != null) {
                                player?.let {
                                    it.updateBarrageAudioEffectParam(barrage.commentId, JsonUtils.toJson(effectParamBean.effectParam))
                                }
                            }
                        }
                    }
                    VoiceBarrage.FromType.COMMENT, VoiceBarrage.FromType.SHAKE_BARRAGE -> {
                        // Comment and shake clips resume the player when it is not playing before
                        // the delayed start is requested.
                        if (player != null && !player!!.isPlaying()){
                            player?.play()
                        }
                        player?.startAudioClipWithDelay(barrage.getPlayPath(), barrage.commentId,  barrage.getStartTime(), barrage.getOffsetTime(),
                          barrage.getDuration(),  barrage.getVocalGain(), isFmpInteger = withFateIn,barrage.isSelf)
                    }
                    VoiceBarrage.FromType.BARRAGE -> {
                        // A BARRAGE with the seek flag is started at its offset like a comment;
                        // without it the clip is only added at its start time with no offset, and
                        // it is muted when barrage playback is STOP.
                        if (barrage.isPlaySeekFlag) {
                            player?.startAudioClipWithDelay(barrage.getPlayPath(), barrage.commentId,  barrage.getStartTime(), barrage.getOffsetTime(),
                                barrage.getDuration(),  barrage.getVocalGain(), isFmpInteger = withFateIn,barrage.isSelf)

                            val localVoiceInfo = barrage.localVoiceInfo
                            if (localVoiceInfo != null){
                                val effectParamBean = localVoiceInfo.soundEffect
                                if (effectParamBean != null) {
                                    player?.let {
                                        it.updateBarrageAudioEffectParam(barrage.commentId, JsonUtils.toJson(effectParamBean.effectParam))
                                    }
                                }
                            }
                        } else {
                            player?.addAudioClip(barrage.getPlayPath(), barrage.commentId,
                              barrage.getStartTime(),  barrage.getDuration(), barrage.getVocalGain(),  barrage.isSelf)
                            if (playStatus == BarragePlayStatus.STOP) {
                                player?.muteAudioClip(barrage.commentId)
                            }
                        }
                    }
                    else -> {}
                }
                // Every valid new barrage is cached, including FromTypes that started nothing, so
                // on the next list it goes through the update branch; clone() must not return null
                // here.
                barrages[barrage.commentId] = barrage.clone()!!

            } else { //update
                var cacheBarrage: VoiceBarrage? = barrages[barrage.commentId]
                // Runs when the cached mute flag differs from the incoming one; the cache takes
                // the new value first, so the checks below and later applyMuteState calls see it.
                if (!(cacheBarrage != null && cacheBarrage.isMute == barrage.isMute)) {
                    if (cacheBarrage != null) {
                        cacheBarrage.isMute = barrage.isMute
                    }
                    // Muting always applies, but unmuting needs UNMUTE, an OPEN enable status and
                    // either an OPEN view or a local barrage; otherwise the clip is left as it
                    // was.
                    if (cacheBarrage != null && cacheBarrage.isMute) {
                        player?.muteAudioClip(barrage.commentId)
                    } else if (muteStatus === MuteStatus.UNMUTE && enableStatus === EnableStatus.OPEN
                        && (viewStatus === ViewStatus.OPEN || barrage.isLocal())
                    ) {
                        player?.unMuteAudioClip(barrage.commentId)
                    }
                }
                // A flip of isPlaySeekFlag in either direction restarts the clip: LOCAL barrages
                // go through the fade start with auto gain, others through the delayed start, and
                // both then get their sound effect.
                if (!(cacheBarrage != null && cacheBarrage.isPlaySeekFlag == barrage.isPlaySeekFlag)) {
                    if (cacheBarrage != null) {
                        cacheBarrage.isPlaySeekFlag = barrage.isPlaySeekFlag
                    }
                    if (player != null && !player!!.isPlaying()) {
                        player?.play()
                    }
                    if (barrage.fromType == VoiceBarrage.FromType.LOCAL) {
                        val withFadeyIn = false
                        var vocalGain = barrage.getVocalGain()
                        if (barrage.localVoiceInfo != null && barrage.localVoiceInfo!!.withAutoGain) {
                            vocalGain = 1.0F
                        }
                        player?.startAudioClipWithFade(barrage.getPlayPath(), barrage.commentId, barrage.getStartTime(true), barrage.getOffsetTime(),
                          barrage.getDuration(), vocalGain, withFadeyIn)
                        if (barrage.localVoiceInfo != null) {
                            if (barrage.localVoiceInfo!!.withAutoGain) {
                                player?.let {
                                    it.setBarrageAutoEffectVocalGain(barrage.commentId, barrage.getVocalGain())
                                    // The user gain offset is set only on this restart path, not
                                    // when a LOCAL clip is first started.
                                    it.setBarrageUserEffectVocalGain(barrage.commentId, barrage.getVocalGainOffset())
                                }
                            }

                            val localVoiceInfo = barrage.localVoiceInfo
                            val effectParamBean = localVoiceInfo!!.soundEffect
                            if (effectParamBean != null) {
                                player?.let {
                                    it.updateBarrageAudioEffectParam(barrage.commentId, JsonUtils.toJson(effectParamBean.effectParam))
                                }
                            }
                        }

                    } else {
                        val withFadeyIn = false
                        player?.startAudioClipWithDelay(barrage.getPlayPath(), barrage.commentId,  barrage.getStartTime(), barrage.getOffsetTime(),
                          barrage.getDuration(),  barrage.getVocalGain(), withFadeyIn,  barrage.isSelf)

                        if (barrage.localVoiceInfo != null) {
                            val localVoiceInfo = barrage.localVoiceInfo
                            val effectParamBean = localVoiceInfo!!.soundEffect
                            if (effectParamBean != null) {
                                player?.let {
                                    it.updateBarrageAudioEffectParam(barrage.commentId, JsonUtils.toJson(effectParamBean.effectParam))
                                }
                            }
                        }

                    }
                    // A cached barrage marked mute is muted again after the restart.
                    if (cacheBarrage != null && cacheBarrage.isMute) {
                        player?.muteAudioClip(barrage.commentId)
                    }
                }
            }

        }

    }

    override fun onStateChanged(barrageState: BarrageState) {
        if (PatchProxy.applyVoidOneRefs(barrageState, this, BarragePlayer::class.java, "3")) return;
        // Skips the state when the cache size and all four statuses equal the last ones. Example:
        // the same state arriving after a third barrage was cached has size 3 against cachedSize 2
        // and runs again.
        if (barrages.size == cachedSize && this.enableStatus === barrageState.enableStatus && this.playStatus === barrageState.barragePlayStatus
            && this.muteStatus === barrageState.muteStatus && this.viewStatus === barrageState.viewStatus
        ) return

        // playStatus is not copied here; it is compared and updated at the end, so the STOP branch
        // can see the change.
        cachedSize = barrages.size
        enableStatus = barrageState.enableStatus
        viewStatus = barrageState.viewStatus
        muteStatus = barrageState.muteStatus

        // Unmuting runs first, so the muting steps below override it for the clips they cover.
        if (barrageState.muteStatus === MuteStatus.UNMUTE && barrageState.barragePlayStatus != BarragePlayStatus.STOP) {
            applyMuteState()
        }
        // With a state that isStatusValid rejects, every non-local clip is muted and local clips
        // keep their state.
        if (!barrageState.isStatusValid()) {
            for (barrage in barrages.values) {
                if (!barrage.isLocal()) {
                    player?.muteAudioClip(barrage.commentId)
                }
            }
        }
        if (playStatus != barrageState.barragePlayStatus) {
            when (barrageState.barragePlayStatus) {
                // Entering STOP mutes every cached clip, local ones too; leaving STOP unmutes
                // nothing here, which happens only through applyMuteState above when the state is
                // UNMUTE.
                BarragePlayStatus.STOP -> for (barrage in barrages.values) {
                    player?.muteAudioClip(barrage.commentId)
                }
                else ->{}
            }
            // Recorded only after the comparison, so a repeated STOP does not mute again through
            // this branch.
            playStatus = barrageState.barragePlayStatus
        }

    }
}
