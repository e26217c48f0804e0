/*
 * Answers yes/no questions about the current room's play mode, scene type and feature switches, by
 * reading the shared `IxreNixManager` instance and config providers afresh on each call, so
 * nothing is cached and no call order is needed. Many mode checks accept a match on either the
 * manager's `playMode` enum or the raw `playMode` in `roomInfo.playModeInfo`, while others compare
 * only the enum. Composite checks build on simpler ones, such as `isStarRoom` on
 * `isVoiceLiveMode`, `isPullScreenMode` on `isSpecialLiveRoom`, and `isSupportedRoomType` on
 * `isSupportedModeId`.
 */
package com.kwai.hisense.live.component.room

import app.bridge6.UserProfileProvider
import app.logging2.Logger2
import app.switchconfig.SwitchConfigManagerImpl
import app.userinfo2.UserInfoProvider
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.module.room.main.ui.LiveRoomActivity
import slide.SlideSwitchConfig
import service.ServiceLocator

/**
 * Checks on the play mode, type and settings of the current room.
 */
object RoomModeChecker {

    /**
     * Log tag for the decision line written by `canUseRoomInStream`.
     */
    const val TAG = "RoomInStream"
    /**
     * Profile config key read by `isRoomInStreamEnabled`, with false as the default when the key
     * is absent.
     */
    const val ROOM_IN_STREAM_KEY = "enableRoomInStream"
    const val GIFT_EFFECT_DISPLAY_KEY = "enableGiftEffectDisplaySetting"

    /**
     * A missing switch reads as false, so the entrance stays off unless the config turns it on.
     */
    fun isExchangeGiftEntranceEnabled(): Boolean {
        return SwitchConfigManagerImpl.getInstance().getBoolean("enableExchangeGiftEntrance", false)
    }

    /**
     * Compares only the enum and ignores the numeric mode in `roomInfo`, unlike `isVoiceLiveMode`.
     */
    fun isSolteZaMode(): Boolean {
        return IxreNixManager.getInstance().playMode == IxreNixPlayMode.GRAB_MIC_MODE
    }

    /**
     * `UNKNOWN` is grouped with the default-like modes, so an unrecognised mode also returns true
     * here.
     */
    fun isDefaultLikeMode(): Boolean {
        return when (IxreNixManager.getInstance().playMode) {
            IxreNixPlayMode.DEFAULT_MODE,
            IxreNixPlayMode.UNKNOWN,
            IxreNixPlayMode.VOICE_LIVE_MODE,
            IxreNixPlayMode.ORDER_SONG_HALL_MODE,
            IxreNixPlayMode.PLAY_COMPANION_MODE,
            IxreNixPlayMode.TEAM_PK_MODE,
            IxreNixPlayMode.KTV_CHORUS_MODE -> true
            else -> false
        }
    }

    /**
     * True if either source names voice live, so the two can disagree and still match. For
     * example, a `playMode` of `DEFAULT_MODE` with `roomInfo` holding the voice-live value gives
     * true.
     */
    fun isVoiceLiveMode(): Boolean {
        val roomManager = IxreNixManager.getInstance()
        // Compares against `.value` because `playModeInfo.playMode` holds the raw number. A null
        // `roomInfo` or `playModeInfo` yields null through the safe calls instead of throwing.
        return roomManager.playMode == IxreNixPlayMode.VOICE_LIVE_MODE
                || roomManager.roomInfo?.playModeInfo?.playMode == IxreNixPlayMode.VOICE_LIVE_MODE.value
    }

    fun isStarRoom(): Boolean {
        val roomManager = IxreNixManager.getInstance()
        // The star flag must be exactly true, so a null `joinConfig` or a null flag gives false.
        return isVoiceLiveMode() && roomManager.joinConfig?.starRoom == true
    }

    /**
     * Same dual-source check as `isVoiceLiveMode`, for `CLOUD_GAME_MODE`.
     */
    fun isZennoRioMode(): Boolean {
        val roomManager = IxreNixManager.getInstance()
        return roomManager.playMode == IxreNixPlayMode.CLOUD_GAME_MODE
                || roomManager.roomInfo?.playModeInfo?.playMode == IxreNixPlayMode.CLOUD_GAME_MODE.value
    }

    fun isVirtualLiveMode(): Boolean {
        val roomManager = IxreNixManager.getInstance()
        return roomManager.playMode == IxreNixPlayMode.VIRTUAL_LIVE_MODE
                || roomManager.roomInfo?.playModeInfo?.playMode == IxreNixPlayMode.VIRTUAL_LIVE_MODE.value
    }

    fun isOfficialLiveMode(): Boolean {
        val roomManager = IxreNixManager.getInstance()
        return roomManager.playMode == IxreNixPlayMode.OFFICIAL_LIVE_MODE
                || roomManager.roomInfo?.playModeInfo?.playMode == IxreNixPlayMode.OFFICIAL_LIVE_MODE.value
    }

    /**
     * Enum only; `isIntimatePkMode` below also accepts the numeric mode from `roomInfo`.
     */
    fun isTeamPkMode(): Boolean {
        return IxreNixManager.getInstance().playMode == IxreNixPlayMode.TEAM_PK_MODE
    }

    fun isIntimatePkMode(): Boolean {
        val roomManager = IxreNixManager.getInstance()
        return roomManager.playMode == IxreNixPlayMode.INTIMATE_PK_MODE
                || roomManager.roomInfo?.playModeInfo?.playMode == IxreNixPlayMode.INTIMATE_PK_MODE.value
    }

    fun isEntertainmentMode(): Boolean {
        val roomManager = IxreNixManager.getInstance()
        return roomManager.playMode == IxreNixPlayMode.ENTERTAINMENT_MODE
                || roomManager.roomInfo?.playModeInfo?.playMode == IxreNixPlayMode.ENTERTAINMENT_MODE.value
    }

    fun isKtvChorusMode(): Boolean {
        val roomManager = IxreNixManager.getInstance()
        return roomManager.playMode == IxreNixPlayMode.KTV_CHORUS_MODE
                || roomManager.roomInfo?.playModeInfo?.playMode == IxreNixPlayMode.KTV_CHORUS_MODE.value
    }

    /** A chorus room singing as a duet (its chorus info's duet flag): the lead singer holds seat 2. */
    fun isDuetMode(): Boolean = isKtvChorusMode() && IxreNixManager.getInstance().roomInfo?.chorusInfo?.duet == true

    /** A chorus room singing with many mics (not as a duet): the chorus singers hold seats 2..10. */
    fun isMultiMicMode(): Boolean = isKtvChorusMode() && IxreNixManager.getInstance().roomInfo?.chorusInfo?.duet != true

    /** The game party room (the protocol's GAME_PARTY play mode). */
    fun isPartyMode(): Boolean = IxreNixManager.getInstance().playMode == IxreNixPlayMode.GAME_MATCH_MODE

    /** The comment list hides with a cleared screen in the cloud-game room, the mode whose screen can be cleared. */
    fun isHideCommentEnabled(): Boolean = isZennoRioMode()

    fun isScreeningPlayMode(): Boolean {
        val roomManager = IxreNixManager.getInstance()
        return roomManager.playMode == IxreNixPlayMode.SCREENING_PLAY_MODE
                || roomManager.roomInfo?.playModeInfo?.playMode == IxreNixPlayMode.SCREENING_PLAY_MODE.value
    }

    fun isEvvaNixMode(): Boolean {
        return IxreNixManager.getInstance().playMode == IxreNixPlayMode.BLIND_DATE_MODE
    }

    fun isCybeVioMode(): Boolean {
        return IxreNixManager.getInstance().playMode == IxreNixPlayMode.PICK_ROOM
    }

    fun isOrderSongOrCompanionMode(): Boolean {
        return when (IxreNixManager.getInstance().playMode) {
            IxreNixPlayMode.ORDER_SONG_HALL_MODE,
            IxreNixPlayMode.PLAY_COMPANION_MODE -> true
            else -> false
        }
    }

    /**
     * A null `roomInfo` returns false before the mode is looked at.
     */
    fun hasBgmMode(): Boolean {
        val room = IxreNixManager.getInstance().roomInfo ?: return false
        // For example, `VOICE_LIVE_MODE` with `bgmMode` 1 gives true, with `bgmMode` 0 gives
        // false, and `DEFAULT_MODE` with `bgmMode` 1 gives false.
        val supported = when (IxreNixManager.getInstance().playMode) {
            IxreNixPlayMode.BLIND_DATE_MODE,
            IxreNixPlayMode.VOICE_LIVE_MODE,
            IxreNixPlayMode.AUCTION_ROOM_MODE,
            IxreNixPlayMode.CLOUD_GAME_MODE,
            IxreNixPlayMode.INTIMATE_PK_MODE,
            IxreNixPlayMode.ENTERTAINMENT_MODE,
            IxreNixPlayMode.GAME_MATCH_MODE,
            IxreNixPlayMode.PICK_ROOM -> true
            else -> false
        }
        return supported && room.bgmMode == 1
    }

    /**
     * Checks `sceneType` rather than play mode. Only 12, 13 and 20 pass, so scene 14 gives false.
     */
    fun isAuctionLikeRoomType(): Boolean {
        return when (IxreNixManager.getInstance().sceneType) {
            12, 13, 20 -> true
            else -> false
        }
    }

    fun isSpecialRoomType(): Boolean {
        return when (IxreNixManager.getInstance().sceneType) {
            0, 5, 8, 14 -> true
            else -> false
        }
    }

    /**
     * A null `roomInfo` gives false even for the modes listed as always true.
     */
    fun isMicQueueEnabled(): Boolean {
        val roomManager = IxreNixManager.getInstance()
        val roomInfo = roomManager.roomInfo ?: return false
        return when (roomManager.playMode) {
            IxreNixPlayMode.DEFAULT_MODE,
            IxreNixPlayMode.ORDER_SONG_HALL_MODE,
            IxreNixPlayMode.PLAY_COMPANION_MODE,
            IxreNixPlayMode.BLIND_DATE_MODE,
            IxreNixPlayMode.AUCTION_ROOM_MODE,
            IxreNixPlayMode.TEAM_PK_MODE,
            IxreNixPlayMode.INTIMATE_PK_MODE,
            IxreNixPlayMode.SCREENING_PLAY_MODE -> true
            // Voice live is the only mode that defers to the room's own `enableMicQueue` flag.
            IxreNixPlayMode.VOICE_LIVE_MODE -> roomInfo.enableMicQueue
            else -> false
        }
    }

    /**
     * The listed modes are excluded, so any other mode, `UNKNOWN` included, returns true.
     */
    fun canUseSeatFeature(): Boolean {
        return when (IxreNixManager.getInstance().playMode) {
            IxreNixPlayMode.VOICE_LIVE_MODE,
            IxreNixPlayMode.VIRTUAL_LIVE_MODE,
            IxreNixPlayMode.PLAY_COMPANION_MODE,
            IxreNixPlayMode.ORDER_SONG_HALL_MODE,
            IxreNixPlayMode.TEAM_PK_MODE -> false
            else -> true
        }
    }

    fun canUseRoomInStream(): Boolean {
        val abEnabled = isRoomInStreamEnabled()
        // For the room owner the result is false whatever the profile flag and slide switch say.
        val isAnchor = IxreNixManager.getInstance().isRoomOwner
        // All three inputs are read into values before being combined, so the log shows each one
        // even when an earlier one is already false.
        val switchEnabled = SlideSwitchConfig.isSlideSwitchOn()
        // For example, enabled, not the owner and switch on gives true; turning the switch off
        // alone gives false.
        val result = abEnabled && !isAnchor && switchEnabled
        Logger2.imLogger.info(
            TAG,
            "canUseRoomInStream: abEnabled=$abEnabled, isRoomOwner=$isAnchor, slideSwitchOn=$switchEnabled, result=$result"
        )
        return result
    }

    fun isRoomInStreamEnabled(): Boolean {
        return ServiceLocator.get(UserProfileProvider::class.java).getConfig(ROOM_IN_STREAM_KEY, false)
    }

    fun isGiftEffectDisplayEnabled(): Boolean {
        return ServiceLocator.get(UserProfileProvider::class.java).getConfig(GIFT_EFFECT_DISPLAY_KEY, false)
    }

    /**
     * Enum comparison only, so `UNKNOWN` and every mode other than these three give true.
     */
    fun isNotVoiceCloudOrVirtualMode(): Boolean {
        val playMode = IxreNixManager.getInstance().playMode
        return playMode != IxreNixPlayMode.VOICE_LIVE_MODE
                && playMode != IxreNixPlayMode.CLOUD_GAME_MODE
                && playMode != IxreNixPlayMode.VIRTUAL_LIVE_MODE
    }

    fun isSupportedRoomType(): Boolean {
        return isSupportedModeId(IxreNixManager.getInstance().sceneType)
    }

    /**
     * Equal inputs pass even when unsupported or both null, so (3, 3) and (null, null) give true.
     * Otherwise both must be supported: (6, 7) gives true, while (6, 8) gives false.
     */
    fun isSameOrBothSupportedMode(currentMode: Int?, targetMode: Int?): Boolean {
        if (currentMode == targetMode) {
            return true
        }
        return isSupportedModeId(currentMode) && isSupportedModeId(targetMode)
    }

    /**
     * All three conditions must hold: the room is in intimate PK mode, it is not auto-play, and
     * the current user is listed as a singer with `singPosition` 2.
     */
    fun isSingingInIntimatePk(): Boolean {
        val roomManager = IxreNixManager.getInstance()
        val roomInfo = roomManager.roomInfo ?: return false
        if (roomManager.playMode != IxreNixPlayMode.INTIMATE_PK_MODE || roomManager.isAutoPlay) {
            return false
        }
        // A null singer list is treated as empty, giving false. A user listed at any other
        // position also gives false.
        return roomInfo.singers.orEmpty().any {
            it.userId == UserInfoProvider.getUserId() && it.singPosition == 2
        }
    }

    /**
     * Same rule as `isSingingInIntimatePk`, applied to `BLIND_DATE_MODE`.
     */
    fun isSingingInEvvaNix(): Boolean {
        val roomManager = IxreNixManager.getInstance()
        val roomInfo = roomManager.roomInfo ?: return false
        if (roomManager.playMode != IxreNixPlayMode.BLIND_DATE_MODE || roomManager.isAutoPlay) {
            return false
        }
        return roomInfo.singers.orEmpty().any {
            it.userId == UserInfoProvider.getUserId() && it.singPosition == 2
        }
    }

    /**
     * Same rule again, applied to `PICK_ROOM`.
     */
    fun isSingingInCybeVio(): Boolean {
        val roomManager = IxreNixManager.getInstance()
        val roomInfo = roomManager.roomInfo ?: return false
        if (roomManager.playMode != IxreNixPlayMode.PICK_ROOM || roomManager.isAutoPlay) {
            return false
        }
        return roomInfo.singers.orEmpty().any {
            it.userId == UserInfoProvider.getUserId() && it.singPosition == 2
        }
    }

    fun isEvvaNixActive(): Boolean {
        val roomInfo = IxreNixManager.getInstance().roomInfo ?: return false
        val evvaNixInfo = roomInfo.evvaNixInfo ?: return false
        // For example, in `BLIND_DATE_MODE` a status of 2 gives true, while a status of 0 or 4
        // gives false.
        val status = evvaNixInfo.status
        // Status must be 1, 2 or 3. A missing roomInfo or evvaNixInfo has already returned false
        // before the mode is checked.
        return isEvvaNixMode() && status in listOf(1, 2, 3)
    }

    /**
     * Takes the mode as an argument instead of reading the manager, so a null argument falls to
     * false.
     */
    fun isSpecialPlayMode(playMode: IxreNixPlayMode?): Boolean {
        return when (playMode) {
            IxreNixPlayMode.BLIND_DATE_MODE,
            IxreNixPlayMode.AUCTION_ROOM_MODE,
            IxreNixPlayMode.ORDER_SONG_HALL_MODE,
            IxreNixPlayMode.PLAY_COMPANION_MODE,
            IxreNixPlayMode.TEAM_PK_MODE -> true
            else -> false
        }
    }

    /** Modes whose screen shows a pulled stream (cloud game, virtual live, official live). */
    fun isPullScreenMode(): Boolean = isSpecialLiveRoom()

    /** Modes whose common screen fills the room: the pulled-stream modes and voice live. */
    fun isFullCommonScreenMode(): Boolean = isPullScreenMode() || isVoiceLiveMode()

    /**
     * A scene laid out with the full common screen (no seat list): the voice-live scene (6), or
     * the current room's scene while its mode fills the screen.
     */
    fun isFullCommonScreenScene(sceneType: Int?): Boolean {
        // A null scene type gives false. Scene 6 gives true for any current room, while any other
        // scene must equal the current room's `sceneType` and also needs a full-screen mode.
        if (sceneType == null) return false
        return sceneType == 6 || (sceneType == IxreNixManager.getInstance().sceneType && isFullCommonScreenMode())
    }

    /** Play modes in which the user on mic plays with others, so leaving affects them. */
    fun isInteractiveMode(): Boolean {
        // The enum is read once for `isSpecialPlayMode` and the `GAME_MATCH_MODE` test. The chorus
        // and intimate PK checks read the manager again and also accept the numeric mode from
        // `roomInfo`.
        val playMode = IxreNixManager.getInstance().playMode
        return isSpecialPlayMode(playMode) || isKtvChorusMode() || isIntimatePkMode()
                || playMode == IxreNixPlayMode.GAME_MATCH_MODE
    }

    /**
     * True if any one of the three dual-source live checks matches.
     */
    fun isSpecialLiveRoom(): Boolean {
        return isZennoRioMode() || isVirtualLiveMode() || isOfficialLiveMode()
    }

    /**
     * A null top activity fails the `is` check, so the result is false.
     */
    fun isLiveRoomActivityTop(): Boolean {
        return HisenseActivityManager.getTopActivity() is LiveRoomActivity
    }

    /**
     * Only these eleven ids pass. For example, 6 gives true, while 8 or null gives false.
     */
    fun isSupportedModeId(modeId: Int?): Boolean {
        return when (modeId) {
            6, 7, 9, 16, 10, 11, 12, 13, 15, 18, 19 -> true
            else -> false
        }
    }
}
