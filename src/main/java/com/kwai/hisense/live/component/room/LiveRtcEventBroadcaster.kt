/*
 * Fans out each callback that the RTC engine delivers to this single RtcEventListener to every
 * listener held in IxreNixManager's musicQueue, so one registered object stands in for many. Each
 * override first offers its arguments to PatchProxy. A true result ends the call with no listener
 * notified. Otherwise the same arguments go to each queued listener in turn. The class keeps no
 * state: the manager and its queue are looked up again on every event, and delivery is synchronous
 * on the calling thread, so a listener that throws stops delivery to the rest and the exception
 * reaches the caller.
 */
package com.kwai.hisense.live.component.room

import com.kwai.hisense.live.component.controller.model.AudioStatus
import com.kwai.hisense.live.component.controller.model.LiveUserInfo
import com.kwai.hisense.live.component.controller.model.ProgressStreamData
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.robust.PatchProxy
import com.kwai.video.krtc.KWAryaStats
import com.kwai.video.krtc.rtcengine.RtcEngine
import app.audio.RtcEventListener
import audio.stats.AudioVolumeInfo
import audio.stats.ChorusUser
import audio.stats.RemoteAudioStatsInfo
import audio.stats.RtcStatsInfo

/**
 * Forwards every RTC event to all listeners registered with [IxreNixManager].
 */
class LiveRtcEventBroadcaster : RtcEventListener {
    /**
     * Every override here has the same two steps: ask PatchProxy first, then hand the unchanged
     * arguments to each listener in IxreNixManager's musicQueue, in that queue's iteration order.
     * Each method passes PatchProxy its own string key, and no two methods in this class share
     * one.
     */
    override fun onUserRoleChanged(channelId: String?, uid: Int, currentRole: IxreNixUserRole) {
        // Because && short-circuits, a false isSupport means applyVoidThreeRefs is never called
        // and the event always reaches the listeners; delivery is skipped only when both calls
        // return true. The arguments go to PatchProxy in parameter order, channelId, uid,
        // currentRole, so a signature change needs the same change here.
        if (PatchProxy.isSupport(LiveRtcEventBroadcaster::class.java) && PatchProxy.applyVoidThreeRefs(
                channelId,
                uid,
                currentRole,
                this,
                LiveRtcEventBroadcaster::class.java,
                "43"
            )
        ) {
            // Returning here withholds the event from every listener at once; there is no case
            // where only some listeners get it.
            return
        }
        // The manager is fetched per event rather than kept in a field, so listeners added or
        // removed between events are honoured on the next one; with an empty queue the event
        // simply goes nowhere.
        IxreNixManager.getInstance().musicQueue.forEach {
            it.onUserRoleChanged(channelId, uid, currentRole)
        }
    }

    /**
     * Unlike the isSupport-guarded overrides, this one calls applyVoidOneRefs directly, so
     * PatchProxy is consulted on every event and its result alone decides whether listeners run.
     */
    override fun onMusicInfoUpdated(stats: ChorusUser) {
        if (PatchProxy.applyVoidOneRefs(
                stats,
                this,
                LiveRtcEventBroadcaster::class.java,
                "27"
            )
        ) {
            return
        }
        // The same stats reference is passed to each listener, so if one listener alters it, the
        // listeners after it in the queue see the altered object.
        IxreNixManager.getInstance().musicQueue.forEach {
            it.onMusicInfoUpdated(stats)
        }
    }

    /**
     * No isSupport guard here either; the string key passed to PatchProxy is the only thing that
     * tells this call apart from the other one-argument calls in this class.
     */
    override fun onProgressUpdated(data: ProgressStreamData) {
        if (PatchProxy.applyVoidOneRefs(
                data,
                this,
                LiveRtcEventBroadcaster::class.java,
                "32"
            )
        ) {
            return
        }
        IxreNixManager.getInstance().musicQueue.forEach {
            it.onProgressUpdated(data)
        }
    }

    /**
     * code is not inspected here, so every value, whether it reports success or failure, is
     * forwarded unchanged; interpreting it is left to each listener.
     */
    override fun onMusicStarted(code: Int) {
        if (PatchProxy.isSupport(LiveRtcEventBroadcaster::class.java) && PatchProxy.applyVoidOneRefs(
                code,
                this,
                LiveRtcEventBroadcaster::class.java,
                "5"
            )
        ) {
            return
        }
        // Listeners see the start event in queue order; one that throws keeps the listeners after
        // it from hearing that music started.
        IxreNixManager.getInstance().musicQueue.forEach {
            it.onMusicStarted(code)
        }
    }

    /**
     * Called without isSupport, like onMusicInfoUpdated and onProgressUpdated, so PatchProxy's
     * result is checked on every song change.
     */
    override fun onSongChanged(stats: RemoteAudioStatsInfo) {
        if (PatchProxy.applyVoidOneRefs(
                stats,
                this,
                LiveRtcEventBroadcaster::class.java,
                "26"
            )
        ) {
            return
        }
        IxreNixManager.getInstance().musicQueue.forEach {
            it.onSongChanged(stats)
        }
    }

    /**
     * Both roles go to PatchProxy and listeners exactly as received; nothing compares them, so a
     * switch where oldRole equals newRole is still delivered.
     */
    override fun onRoleSwitched(oldRole: IxreNixUserRole, newRole: IxreNixUserRole) {
        if (PatchProxy.applyVoidTwoRefs(
                oldRole,
                newRole,
                this,
                LiveRtcEventBroadcaster::class.java,
                "9"
            )
        ) {
            return
        }
        IxreNixManager.getInstance().musicQueue.forEach {
            it.onRoleSwitched(oldRole, newRole)
        }
    }

    /**
     * onJoinedChannel, onRejoin and onLeaveChannel take the same channel, uid and elapsedTime
     * arguments but use distinct PatchProxy keys, so PatchProxy can tell the three events apart.
     */
    override fun onJoinedChannel(channel: String?, uid: Int, elapsedTime: Int) {
        if (PatchProxy.isSupport(LiveRtcEventBroadcaster::class.java) && PatchProxy.applyVoidThreeRefs(
                channel,
                uid,
                elapsedTime,
                this,
                LiveRtcEventBroadcaster::class.java,
                "31"
            )
        ) {
            return
        }
        // A null channel is passed on as null, so each listener's implementation has to accept it.
        IxreNixManager.getInstance().musicQueue.forEach {
            it.onJoinedChannel(channel, uid, elapsedTime)
        }
    }

    override fun onAudioSent(
        channel: String,
        inBandLossRate: Long,
        retransRate: Int
    ) {
        // inBandLossRate is a Long while retransRate is an Int; both are passed on without any
        // range or unit conversion.
        if (PatchProxy.isSupport(LiveRtcEventBroadcaster::class.java) && PatchProxy.applyVoidThreeRefs(
                channel,
                inBandLossRate,
                retransRate,
                this,
                LiveRtcEventBroadcaster::class.java,
                "1"
            )
        ) {
            return
        }
        // channel is non-null in this signature, so listeners always get a real string here,
        // unlike the join and leave callbacks.
        IxreNixManager.getInstance().musicQueue.forEach {
            it.onAudioSent(channel, inBandLossRate, retransRate)
        }
    }

    override fun onRejoin(channel: String?, uid: Int, elapsedTime: Int) {
        if (PatchProxy.isSupport(LiveRtcEventBroadcaster::class.java) && PatchProxy.applyVoidThreeRefs(
                channel,
                uid,
                elapsedTime,
                this,
                LiveRtcEventBroadcaster::class.java,
                "7"
            )
        ) {
            return
        }
        IxreNixManager.getInstance().musicQueue.forEach {
            it.onRejoin(channel, uid, elapsedTime)
        }
    }

    /**
     * rx and tx are forwarded as raw integers with no range check; any meaning given to particular
     * values lives in the listeners.
     */
    override fun onNetworkQuality(rx: Int, tx: Int) {
        if (PatchProxy.isSupport(LiveRtcEventBroadcaster::class.java) && PatchProxy.applyVoidTwoRefs(
                rx,
                tx,
                this,
                LiveRtcEventBroadcaster::class.java,
                "28"
            )
        ) {
            return
        }
        IxreNixManager.getInstance().musicQueue.forEach {
            it.onNetworkQuality(rx, tx)
        }
    }

    /**
     * muted is forwarded even when it matches the user's previous state; this class keeps no
     * record to filter repeats.
     */
    override fun onUserMuted(uid: Int, muted: Boolean) {
        if (PatchProxy.isSupport(LiveRtcEventBroadcaster::class.java) && PatchProxy.applyVoidTwoRefs(
                uid,
                muted,
                this,
                LiveRtcEventBroadcaster::class.java,
                "21"
            )
        ) {
            return
        }
        IxreNixManager.getInstance().musicQueue.forEach {
            it.onUserMuted(uid, muted)
        }
    }

    /**
     * speakers is a concrete ArrayList, and the same list instance goes to every listener;
     * infosLength travels beside it unchecked, so nothing here guarantees it equals speakers.size.
     */
    override fun onSpeakersUpdated(
        speakers: ArrayList<AudioVolumeInfo>,
        infosLength: Int
    ) {
        if (PatchProxy.isSupport(LiveRtcEventBroadcaster::class.java) && PatchProxy.applyVoidTwoRefs(
                speakers,
                infosLength,
                this,
                LiveRtcEventBroadcaster::class.java,
                "15"
            )
        ) {
            return
        }
        // A listener that adds to or removes from speakers changes the list the later listeners
        // receive in this same loop.
        IxreNixManager.getInstance().musicQueue.forEach {
            it.onSpeakersUpdated(speakers, infosLength)
        }
    }

    /**
     * muteStatus is an Int code rather than a Boolean and is passed through without decoding.
     */
    override fun onRemoteAudioStats(uid: Int, muteStatus: Int) {
        if (PatchProxy.isSupport(LiveRtcEventBroadcaster::class.java) && PatchProxy.applyVoidTwoRefs(
                uid,
                muteStatus,
                this,
                LiveRtcEventBroadcaster::class.java,
                "11"
            )
        ) {
            return
        }
        IxreNixManager.getInstance().musicQueue.forEach {
            it.onRemoteAudioStats(uid, muteStatus)
        }
    }

    /**
     * Here uid is a String, whereas most other callbacks in this class carry uid as an Int; the
     * value is forwarded unchanged.
     */
    override fun onStreamMessage(uid: String, sendTs: Int) {
        if (PatchProxy.isSupport(LiveRtcEventBroadcaster::class.java) && PatchProxy.applyVoidTwoRefs(
                uid,
                sendTs,
                this,
                LiveRtcEventBroadcaster::class.java,
                "2"
            )
        ) {
            return
        }
        IxreNixManager.getInstance().musicQueue.forEach {
            it.onStreamMessage(uid, sendTs)
        }
    }

    /**
     * The four values go to applyVoidFourRefs in parameter order, audiobitrate, audiotracelevel,
     * iTotalPkg, id, matching the listener call below.
     */
    override fun onRtcStats(audiobitrate: Int, audiotracelevel: Int, iTotalPkg: Int, id: Int) {
        if (PatchProxy.isSupport(LiveRtcEventBroadcaster::class.java) && PatchProxy.applyVoidFourRefs(
                audiobitrate,
                audiotracelevel,
                iTotalPkg,
                id,
                this,
                LiveRtcEventBroadcaster::class.java,
                "18"
            )
        ) {
            return
        }
        IxreNixManager.getInstance().musicQueue.forEach {
            it.onRtcStats(audiobitrate, audiotracelevel, iTotalPkg, id)
        }
    }

    override fun onMusicFinished() {
        // With no arguments, null is passed where the argument array would go, and no isSupport
        // check comes first.
        if (PatchProxy.applyVoid(null, this, LiveRtcEventBroadcaster::class.java, "8")) {
            return
        }
        IxreNixManager.getInstance().musicQueue.forEach {
            it.onMusicFinished()
        }
    }

    override fun onSeekComplete(seekCompleteTimeMills: Int) {
        // seekCompleteTimeMills is forwarded as given; a zero or negative value is not rejected
        // here.
        if (PatchProxy.isSupport(LiveRtcEventBroadcaster::class.java) && PatchProxy.applyVoidOneRefs(
                seekCompleteTimeMills,
                this,
                LiveRtcEventBroadcaster::class.java,
                "33"
            )
        ) {
            return
        }
        IxreNixManager.getInstance().musicQueue.forEach {
            it.onSeekComplete(seekCompleteTimeMills)
        }
    }

    override fun onMusicStopped(delay: Int) {
        // delay is passed through without being acted on; this class never waits or schedules
        // anything itself.
        if (PatchProxy.isSupport(LiveRtcEventBroadcaster::class.java) && PatchProxy.applyVoidOneRefs(
                delay,
                this,
                LiveRtcEventBroadcaster::class.java,
                "17"
            )
        ) {
            return
        }
        IxreNixManager.getInstance().musicQueue.forEach {
            it.onMusicStopped(delay)
        }
    }

    override fun onUserStateChanged(uid: String, state: Int, reason: Int) {
        // state and reason are separate raw Ints; pairing them correctly is up to the listener.
        if (PatchProxy.isSupport(LiveRtcEventBroadcaster::class.java) && PatchProxy.applyVoidThreeRefs(
                uid,
                state,
                reason,
                this,
                LiveRtcEventBroadcaster::class.java,
                "25"
            )
        ) {
            return
        }
        IxreNixManager.getInstance().musicQueue.forEach {
            it.onUserStateChanged(uid, state, reason)
        }
    }

    override fun onPlayerStateChanged(state: Int) {
        if (PatchProxy.isSupport(LiveRtcEventBroadcaster::class.java) && PatchProxy.applyVoidOneRefs(
                state,
                this,
                LiveRtcEventBroadcaster::class.java,
                "16"
            )
        ) {
            return
        }
        IxreNixManager.getInstance().musicQueue.forEach {
            it.onPlayerStateChanged(state)
        }
    }

    override fun onAudioStats(
        totalAudioSamples: Int,
        totalAudioSampleBytes: Int,
        totalAccompanyBytes: Int,
        totalAccompanyHeaderInfoBytes: Int,
        mixedAudioSampleCurrent: Int
    ) {
        // No fixed-arity helper used in this class takes five values, so they are packed into an
        // Any? array, boxing each Int. Because of the && short-circuit, the array is built only
        // when isSupport returns true.
        if (PatchProxy.isSupport(LiveRtcEventBroadcaster::class.java) && PatchProxy.applyVoid(
                arrayOf<Any?>(
                    totalAudioSamples,
                    totalAudioSampleBytes,
                    totalAccompanyBytes,
                    totalAccompanyHeaderInfoBytes,
                    mixedAudioSampleCurrent
                ),
                this,
                LiveRtcEventBroadcaster::class.java,
                "34"
            )
        ) {
            return
        }
        // Listeners receive the five values positionally, so the order here must match the
        // parameter list and the array above.
        IxreNixManager.getInstance().musicQueue.forEach {
            it.onAudioStats(
                totalAudioSamples,
                totalAudioSampleBytes,
                totalAccompanyBytes,
                totalAccompanyHeaderInfoBytes,
                mixedAudioSampleCurrent
            )
        }
    }

    override fun onAudioRouteChanged(routing: Int) {
        // routing is an Int code and is not translated here.
        if (PatchProxy.isSupport(LiveRtcEventBroadcaster::class.java) && PatchProxy.applyVoidOneRefs(
                routing,
                this,
                LiveRtcEventBroadcaster::class.java,
                "22"
            )
        ) {
            return
        }
        IxreNixManager.getInstance().musicQueue.forEach {
            it.onAudioRouteChanged(routing)
        }
    }

    override fun onChannelMediaRelayEvent(
        code: Int,
        channel: String?,
        traceId: String?,
        errorReason: String?
    ) {
        // All three strings may be null and are forwarded as such; errorReason being null says
        // nothing here about code being a success.
        if (PatchProxy.isSupport(LiveRtcEventBroadcaster::class.java) && PatchProxy.applyVoidFourRefs(
                code,
                channel,
                traceId,
                errorReason,
                this,
                LiveRtcEventBroadcaster::class.java,
                "19"
            )
        ) {
            return
        }
        IxreNixManager.getInstance().musicQueue.forEach {
            it.onChannelMediaRelayEvent(code, channel, traceId, errorReason)
        }
    }

    override fun onConnectionLost() {
        // Unguarded like the other no-argument callbacks, passing null for the arguments.
        if (PatchProxy.applyVoid(null, this, LiveRtcEventBroadcaster::class.java, "3")) {
            return
        }
        IxreNixManager.getInstance().musicQueue.forEach {
            it.onConnectionLost()
        }
    }

    override fun onConnectionStateChanged(state: Int, reason: Int) {
        // state and reason reach PatchProxy and listeners in the same order as declared.
        if (PatchProxy.isSupport(LiveRtcEventBroadcaster::class.java) && PatchProxy.applyVoidTwoRefs(
                state,
                reason,
                this,
                LiveRtcEventBroadcaster::class.java,
                "12"
            )
        ) {
            return
        }
        IxreNixManager.getInstance().musicQueue.forEach {
            it.onConnectionStateChanged(state, reason)
        }
    }

    override fun onError(err: Int) {
        // Errors are broadcast like any other event; this class takes no recovery step of its own,
        // so any reaction must come from a listener.
        if (PatchProxy.isSupport(LiveRtcEventBroadcaster::class.java) && PatchProxy.applyVoidOneRefs(
                err,
                this,
                LiveRtcEventBroadcaster::class.java,
                "4"
            )
        ) {
            return
        }
        IxreNixManager.getInstance().musicQueue.forEach {
            it.onError(err)
        }
    }

    override fun onLastmileQuality(quality: Int) {
        // quality is forwarded as received, without any threshold test.
        if (PatchProxy.isSupport(LiveRtcEventBroadcaster::class.java) && PatchProxy.applyVoidOneRefs(
                quality,
                this,
                LiveRtcEventBroadcaster::class.java,
                "24"
            )
        ) {
            return
        }
        IxreNixManager.getInstance().musicQueue.forEach {
            it.onLastmileQuality(quality)
        }
    }

    override fun onLocalPublishFallbackToAudioOnly(isFallbackAudioOnly: Boolean) {
        // Both true and false are delivered, so listeners learn of falling back to audio only and
        // of leaving it.
        if (PatchProxy.isSupport(LiveRtcEventBroadcaster::class.java) && PatchProxy.applyVoidOneRefs(
                isFallbackAudioOnly,
                this,
                LiveRtcEventBroadcaster::class.java,
                "20"
            )
        ) {
            return
        }
        IxreNixManager.getInstance().musicQueue.forEach {
            it.onLocalPublishFallbackToAudioOnly(isFallbackAudioOnly)
        }
    }

    override fun onMediaEngineLoadSuccess() {
        // onMediaEngineLoadSuccess and onMediaEngineStartCallSuccess are separate events with
        // their own keys; this class imposes no order between them and delivers each as it
        // arrives.
        if (PatchProxy.applyVoid(null, this, LiveRtcEventBroadcaster::class.java, "35")) {
            return
        }
        IxreNixManager.getInstance().musicQueue.forEach {
            it.onMediaEngineLoadSuccess()
        }
    }

    override fun onMediaEngineStartCallSuccess() {
        // Same shape as onMediaEngineLoadSuccess: an unguarded applyVoid with a null argument
        // array.
        if (PatchProxy.applyVoid(null, this, LiveRtcEventBroadcaster::class.java, "36")) {
            return
        }
        IxreNixManager.getInstance().musicQueue.forEach {
            it.onMediaEngineStartCallSuccess()
        }
    }

    override fun onNetworkTypeChanged(netType: Int) {
        // netType is forwarded unconverted, guarded by isSupport like the other single-Int
        // callbacks.
        if (PatchProxy.isSupport(LiveRtcEventBroadcaster::class.java) && PatchProxy.applyVoidOneRefs(
                netType,
                this,
                LiveRtcEventBroadcaster::class.java,
                "37"
            )
        ) {
            return
        }
        IxreNixManager.getInstance().musicQueue.forEach {
            it.onNetworkTypeChanged(netType)
        }
    }

    override fun onRequestToken() {
        // The request carries no data; supplying a token is left to whichever listeners handle it.
        if (PatchProxy.applyVoid(null, this, LiveRtcEventBroadcaster::class.java, "14")) {
            return
        }
        IxreNixManager.getInstance().musicQueue.forEach {
            it.onRequestToken()
        }
    }

    override fun onTokenPrivilegeWillExpire(token: String?) {
        // token may be null and reaches both PatchProxy and the listeners that way; no isSupport
        // check precedes the call.
        if (PatchProxy.applyVoidOneRefs(token, this, LiveRtcEventBroadcaster::class.java, "13")) {
            return
        }
        IxreNixManager.getInstance().musicQueue.forEach {
            it.onTokenPrivilegeWillExpire(token)
        }
    }

    override fun onTranscodingUpdated() {
        // No payload; listeners are only told that an update happened.
        if (PatchProxy.applyVoid(null, this, LiveRtcEventBroadcaster::class.java, "30")) {
            return
        }
        IxreNixManager.getInstance().musicQueue.forEach {
            it.onTranscodingUpdated()
        }
    }

    override fun onWarning(warn: Int) {
        // Warnings travel the same path as errors and are never suppressed here.
        if (PatchProxy.isSupport(LiveRtcEventBroadcaster::class.java) && PatchProxy.applyVoidOneRefs(
                warn,
                this,
                LiveRtcEventBroadcaster::class.java,
                "6"
            )
        ) {
            return
        }
        IxreNixManager.getInstance().musicQueue.forEach {
            it.onWarning(warn)
        }
    }

    override fun onLeaveChannel(channel: String?, uid: Int, elapsedTime: Int) {
        // A null channel is forwarded as null, as in onJoinedChannel and onRejoin.
        if (PatchProxy.isSupport(LiveRtcEventBroadcaster::class.java) && PatchProxy.applyVoidThreeRefs(
                channel,
                uid,
                elapsedTime,
                this,
                LiveRtcEventBroadcaster::class.java,
                "29"
            )
        ) {
            return
        }
        IxreNixManager.getInstance().musicQueue.forEach {
            it.onLeaveChannel(channel, uid, elapsedTime)
        }
    }

    override fun onVolumeChanged(fromUser: Boolean, percent: Float, minVolume: Int) {
        // percent is a Float and minVolume an Int; no clamping is done before they reach
        // listeners.
        if (PatchProxy.isSupport(LiveRtcEventBroadcaster::class.java) && PatchProxy.applyVoidThreeRefs(
                fromUser,
                percent,
                minVolume,
                this,
                LiveRtcEventBroadcaster::class.java,
                "46"
            )
        ) {
            return
        }
        IxreNixManager.getInstance().musicQueue.forEach {
            it.onVolumeChanged(fromUser, percent, minVolume)
        }
    }

    override fun onMusicEvent(
        uid: String?,
        err: Int,
        pts: Long,
        buffered: Int,
        ext: String?,
        index: Int
    ) {
        // Six values are packed into an Any? array in parameter order, with pts boxed as a Long;
        // the array exists only when isSupport is true.
        if (PatchProxy.isSupport(LiveRtcEventBroadcaster::class.java) && PatchProxy.applyVoid(
                arrayOf<Any?>(uid, err, pts, buffered, ext, index),
                this,
                LiveRtcEventBroadcaster::class.java,
                "39"
            )
        ) {
            return
        }
        IxreNixManager.getInstance().musicQueue.forEach {
            // uid and ext may be null and are passed on unchanged alongside the numeric fields.
            it.onMusicEvent(uid, err, pts, buffered, ext, index)
        }
    }

    override fun onUserInfoUpdated(uid: Int, user: LiveUserInfo?) {
        // A null user is still delivered, so listeners receive the uid even when no user info
        // accompanies it.
        if (PatchProxy.isSupport(LiveRtcEventBroadcaster::class.java) && PatchProxy.applyVoidTwoRefs(
                uid,
                user,
                this,
                LiveRtcEventBroadcaster::class.java,
                "10"
            )
        ) {
            return
        }
        IxreNixManager.getInstance().musicQueue.forEach {
            it.onUserInfoUpdated(uid, user)
        }
    }

    override fun onPublishStateChanged(channel: String?, published: Boolean, timestampMills: Long) {
        // timestampMills is a Long and is passed on without comparison to any clock.
        if (PatchProxy.isSupport(LiveRtcEventBroadcaster::class.java) && PatchProxy.applyVoidThreeRefs(
                channel,
                published,
                timestampMills,
                this,
                LiveRtcEventBroadcaster::class.java,
                "41"
            )
        ) {
            return
        }
        IxreNixManager.getInstance().musicQueue.forEach {
            it.onPublishStateChanged(channel, published, timestampMills)
        }
    }

    override fun onVolumeIndication(state: Int, reason: Int) {
        // The parameter names state and reason are forwarded positionally; listeners get them in
        // the same order.
        if (PatchProxy.isSupport(LiveRtcEventBroadcaster::class.java) && PatchProxy.applyVoidTwoRefs(
                state,
                reason,
                this,
                LiveRtcEventBroadcaster::class.java,
                "40"
            )
        ) {
            return
        }
        IxreNixManager.getInstance().musicQueue.forEach {
            it.onVolumeIndication(state, reason)
        }
    }

    override fun onAudioStatusChanged(status: AudioStatus, uid: Int) {
        // status comes first here, unlike most callbacks where uid leads; the listener call keeps
        // this order.
        if (PatchProxy.isSupport(LiveRtcEventBroadcaster::class.java) && PatchProxy.applyVoidTwoRefs(
                status,
                uid,
                this,
                LiveRtcEventBroadcaster::class.java,
                "38"
            )
        ) {
            return
        }
        IxreNixManager.getInstance().musicQueue.forEach {
            it.onAudioStatusChanged(status, uid)
        }
    }

    override fun onLocalVideoStats(stats: KWAryaStats.KWAryaLocalVideoStats, path: Boolean) {
        // stats is non-null in this signature, and the same object goes to every listener.
        if (PatchProxy.isSupport(LiveRtcEventBroadcaster::class.java) && PatchProxy.applyVoidTwoRefs(
                stats,
                path,
                this,
                LiveRtcEventBroadcaster::class.java,
                "44"
            )
        ) {
            return
        }
        IxreNixManager.getInstance().musicQueue.forEach {
            it.onLocalVideoStats(stats, path)
        }
    }

    override fun onJoinSuccess(proto: String?, samplingRate: Int, uid: Int) {
        // proto may be null; samplingRate and uid are forwarded as plain Ints.
        if (PatchProxy.isSupport(LiveRtcEventBroadcaster::class.java) && PatchProxy.applyVoidThreeRefs(
                proto,
                samplingRate,
                uid,
                this,
                LiveRtcEventBroadcaster::class.java,
                "45"
            )
        ) {
            return
        }
        IxreNixManager.getInstance().musicQueue.forEach {
            it.onJoinSuccess(proto, samplingRate, uid)
        }
    }

    override fun onBgmProgressDiff(
        anchorUid: String?,
        localRemoteBgmProgressDiffInfos: Array<RtcEngine.LocalRemoteBgmProgressDiffInfo?>?
    ) {
        // Unguarded by isSupport. The array itself and each of its elements may be null; all pass
        // through unchanged, and every listener gets the same array reference.
        if (PatchProxy.applyVoidTwoRefs(
                anchorUid,
                localRemoteBgmProgressDiffInfos,
                this,
                LiveRtcEventBroadcaster::class.java,
                "42"
            )
        ) {
            return
        }
        IxreNixManager.getInstance().musicQueue.forEach {
            it.onBgmProgressDiff(anchorUid, localRemoteBgmProgressDiffInfos)
        }
    }

    override fun onScoreUpdated(rtcStatsInfo: RtcStatsInfo?) {
        // Called without isSupport; a null rtcStatsInfo is forwarded to listeners as null.
        if (PatchProxy.applyVoidOneRefs(rtcStatsInfo, this, LiveRtcEventBroadcaster::class.java, "23")) {
            return
        }
        IxreNixManager.getInstance().musicQueue.forEach {
            it.onScoreUpdated(rtcStatsInfo)
        }
    }
}
