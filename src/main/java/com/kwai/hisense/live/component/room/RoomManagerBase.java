package com.kwai.hisense.live.component.room;

import android.text.TextUtils;

import com.kuaishou.tk.api.export.sdk.ElveLiaContainerWrapView;
import com.kwai.hisense.live.data.constants.IxreNixPlayMode;
import com.kwai.hisense.live.data.constants.IxreNixUserRole;
import com.kwai.hisense.live.data.model.JoinRoomConfigInfo;
import com.zalmevik.framework.common.model.ktv.IxreNixUser;
import com.kwai.hisense.live.data.model.RoomInfo;
import com.kwai.hisense.live.data.model.message.RoomInfoMessageModel;
import com.kwai.hisense.live.module.room.playmode.solteza.model.IxreNixSolteZaInfo;
import com.zalmevik.feature.api.ktv.listener.OnIxreNixClosedListener;
import com.zalmevik.feature.api.ktv.listener.OnJoinRoomSuccessListener;
import com.zalmevik.feature.api.ktv.listener.OnRoomPrivacyChangedListener;
import com.zalmevik.feature.api.ktv.listener.OnStartIxreNixListener;
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams;
import com.zalmevik.framework.common.model.ktv.BaseRoomInfo;

import java.util.ArrayList;
import java.util.List;

import androidx.core.util.Consumer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.account.AccountHolder;
import app.audio.IxreNixController;
import app.audio.RtcEventListener;
import app.ktv.ResultCallback;
import app.ktv.room2.RoomListenerManager;
import app.music4.RtcEngineProvider;
import app.util6.JsonUtils;
import app.live.service.RoomViewModelProvider;
import service.ServiceLocator;
import roomlog.Logger2;

/**
 * The live room's session: which room the user is in, the user's role and mic there, the RTC
 * channel, and the listeners that are told when any of these change. One session at a time:
 * joining another room leaves the current one first.
 */
public abstract class RoomManagerBase extends RoomListenerManager {

    @NotNull
    private String roomId = "";
    @Nullable
    private IxreNixLaunchParams launchParams;
    @Nullable
    private RoomInfo roomInfo;
    @Nullable
    private IxreNixUserRole userRole;
    private int rtcType = -1;
    private boolean autoPlay;
    private boolean joined;
    private boolean closing;
    private boolean rtcJoined;
    private boolean reconnecting;
    private boolean micOn;
    private boolean recording;
    private boolean minimized;
    private boolean paused;
    private boolean micLocked;
    private boolean muteAll;
    private int fromSourceType;
    private long startTimestamp;
    private long enterTime;
    @Nullable
    private ElveLiaContainerWrapView loudnessView;
    @Nullable
    private IxreNixController rtcManager;
    @Nullable
    private RoomViewModelProvider player;
    private final List<ResultCallback> memberListeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    @NotNull
    public String getRoomId() {
        return roomId;
    }

    @Nullable
    public IxreNixLaunchParams getLaunchParams() {
        return launchParams;
    }

    /** The scene the room was entered from, as its launch params give it; 0 before a join or when they give none. */
    public int getSceneType() {
        Integer sceneType = launchParams == null ? null : launchParams.getSceneType();
        return sceneType == null ? 0 : sceneType;
    }

    @Nullable
    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    /** The play mode the room info names; UNKNOWN before the room info arrives. */
    @NotNull
    public IxreNixPlayMode getPlayMode() {
        if (roomInfo == null || roomInfo.playModeInfo == null) {
            return IxreNixPlayMode.UNKNOWN;
        }
        return IxreNixPlayMode.Companion.fromValue(roomInfo.playModeInfo.playMode);
    }

    @Nullable
    public IxreNixUserRole getUserRole() {
        return userRole;
    }

    /** The room's join settings, carried in its room info; null before the room info arrives. */
    @Nullable
    public JoinRoomConfigInfo getJoinConfig() {
        return roomInfo == null ? null : roomInfo.joinRoomConfig;
    }

    /** Whether the signed-in user owns the current room. */
    public boolean isRoomOwner() {
        return userRole == IxreNixUserRole.OWNER;
    }

    /** The current room owner's user id; null before the room info arrives. */
    @Nullable
    public String getHostUserId() {
        return roomInfo == null || roomInfo.owner == null ? null : roomInfo.owner.userId;
    }

    /** The owner check under the name the room's loggers, push handler and players call. */
    public boolean isHost() {
        return isRoomOwner();
    }

    /** Whether the user is one of the current room's admins (its room info lists their ids). */
    public boolean isRoomManager(@Nullable String userId) {
        if (roomInfo == null || roomInfo.adminIds == null || TextUtils.isEmpty(userId)) {
            return false;
        }
        for (Long adminId : roomInfo.adminIds) {
            if (adminId != null && userId.equals(String.valueOf(adminId))) {
                return true;
            }
        }
        return false;
    }

    /** Whether the current room is open to everyone: its privacy type is 0 (or no room info yet). */
    /** The signed-in user manages this room. */
    public boolean isRoomManager() {
        return isRoomManager(AccountHolder.getUserId());
    }

    public boolean isRoomPublic() {
        return roomInfo == null || roomInfo.privacyType == 0;
    }

    public int getRtcType() {
        return rtcType;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** Set while a screen over the room holds its playing (the pay-music gift setting opens with true). */
    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /** True from a successful join answer until the room is left. */
    public boolean isJoined() {
        return joined;
    }

    /** True only while exitRoom is tearing the session down. */
    public boolean isClosing() {
        return closing;
    }

    public boolean isRtcJoined() {
        return rtcJoined;
    }

    public boolean isMicOn() {
        return micOn;
    }

    public boolean isVoiceOn() {
        return micOn;
    }

    /** The user's mic is locked by the room: it stays off until the lock is lifted. */
    public boolean isSilenced() {
        return micLocked;
    }

    public void setLocked(boolean locked) {
        micLocked = locked;
        if (locked) {
            setMicEnabled(false, false);
        }
    }

    /** A room session goes on (entered and not being left), its screen shown or not. */
    public boolean isProcessing() {
        return !TextUtils.isEmpty(roomId) && !closing;
    }

    public boolean isExiting() {
        return closing;
    }

    /**
     * How the room was entered (1: a feed item's head, 2 and 3: a room card, 4: the room feed's
     * slide, 0: elsewhere), set by the screen that opens the room; the page report and the players'
     * leave checks read it.
     */
    public int getFromSourceType() {
        return fromSourceType;
    }

    public void setFromSourceType(int fromSourceType) {
        this.fromSourceType = fromSourceType;
    }

    public int getEnterSource() {
        return fromSourceType;
    }

    public int getFeedSource() {
        return fromSourceType;
    }

    public boolean isMuteAll() {
        return muteAll;
    }

    /** Mutes every voice the room plays (playback volume 0) or gives the volume back. */
    public void setMuteAll(boolean muteAll) {
        if (this.muteAll == muteAll) {
            return;
        }
        this.muteAll = muteAll;
        // The controllers mute and restore the room's playback by setEarMonitor (ZennoRioRtcManager).
        if (rtcManager != null) {
            rtcManager.setEarMonitor(muteAll);
        }
    }

    public boolean isRecording() {
        return recording;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
        if (rtcManager != null) {
            rtcManager.setRecording(recording);
        }
    }

    /**
     * The newest timestamp among the room's pushes handled so far: the push dispatcher drops
     * pushes older than this (0 in a newly entered room).
     */
    public long getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    /** When the current room was entered (ms since the epoch), 0 outside a room. */
    public long getDuration() {
        return enterTime;
    }

    /** The number of users in the room, as its room info counts them. */
    public int getMemberCount() {
        return roomInfo == null ? 0 : roomInfo.allUserCnt;
    }

    /** The number of singer seats the room info gives (0 before it arrives). */
    public int getSeatCount() {
        return roomInfo == null || roomInfo.karaokeRoomInfo == null ? 0 : roomInfo.karaokeRoomInfo.getSeatCount();
    }

    /** The room's play type: the type of its scene info (0 before the room info arrives). */
    public int getRoomPlayType() {
        return roomInfo == null || roomInfo.sceneInfo == null ? 0 : roomInfo.sceneInfo.type;
    }

    /** In a room (entered and not being left): the room's shared view models are handed out. */
    public boolean isOnline() {
        return !TextUtils.isEmpty(roomId) && !closing;
    }

    /** False while the room is reconnecting after the network was lost. */
    public boolean isNetworkOk() {
        return !reconnecting;
    }

    /** True while the room runs on with its screen left (back from the room screen), until it is entered again or left. */
    public boolean isMinimized() {
        return minimized;
    }

    /**
     * The room screen is left while the room goes on (it shows as a floating window): the
     * minimize and floating listeners are told.
     */
    public void onLeaveRoom() {
        if (TextUtils.isEmpty(roomId) || minimized) {
            return;
        }
        setMinimized(true);
        for (OnRoomMinimizeListener listener : getRoomMinimizeListeners()) {
            listener.onRoomMinimize(roomInfo);
        }
    }

    /** The floating-state listeners hear each change (the room screen shown again ends it). */
    public void setMinimized(boolean minimized) {
        if (this.minimized == minimized) {
            return;
        }
        this.minimized = minimized;
        for (OnFloatingStateListener listener : getFloatingStateListeners()) {
            listener.onFloatingState(minimized);
        }
    }

    /**
     * The room's view-model registry (the provider registered for RoomViewModelProvider): the
     * room's screens share their view models through it while the room lasts; null when none is
     * registered.
     */
    @Nullable
    public RoomViewModelProvider getPlayer() {
        if (player == null) {
            player = ServiceLocator.get(RoomViewModelProvider.class);
            if (player != null && !TextUtils.isEmpty(roomId)) {
                player.onStart(roomId);
            }
        }
        return player;
    }

    public void addMemberListener(@NotNull ResultCallback callback) {
        if (!memberListeners.contains(callback)) {
            memberListeners.add(callback);
        }
    }

    public void removeMemberListener(@NotNull ResultCallback callback) {
        memberListeners.remove(callback);
    }

    /**
     * Hands each tick of the room's free-gift countdown (elapsed, total seconds) on to the member
     * listeners: the bottom bars' gift entries show it as their progress.
     */
    protected final ResultCallback memberNotifier = (elapsed, total) -> {
        for (ResultCallback listener : memberListeners) {
            listener.onResult(elapsed, total);
        }
    };

    @Nullable
    public String getLlsid() {
        return launchParams == null ? null : launchParams.getLlsid();
    }

    /** The RTC event listeners, in the order they were added. */
    @NotNull
    public List<RtcEventListener> getMusicQueue() {
        return getRoomStateListeners();
    }

    @Nullable
    public ElveLiaContainerWrapView getLoudnessView() {
        return loudnessView;
    }

    @Nullable
    public IxreNixController getRtcManager() {
        return rtcManager;
    }

    /**
     * Enters the room the params name: leaves any other room first, takes the room's id, RTC type
     * (and the engine for it) and the user's role (owner when the room's user is the signed-in
     * user, else audience), and tells the start listeners. The session counts as joined once the
     * join answer arrives (handleJoinRoomResult).
     */
    public void joinRoom(@NotNull IxreNixLaunchParams params) {
        if (!TextUtils.isEmpty(roomId) && !roomId.equals(params.getRoomId())) {
            exitRoom();
        }
        roomId = params.getRoomId();
        launchParams = params;
        rtcType = params.getRtcType();
        if (rtcManager == null) {
            // The controllers create their engine by resetState(); the room's parts hear of it.
            rtcManager = RtcEngineProvider.INSTANCE.getEngine(rtcType);
            rtcManager.resetState();
            for (OnRtcChangedListener listener : getRtcChangedListeners()) {
                listener.onRtcChanged();
            }
        }
        startTimestamp = 0;
        enterTime = System.currentTimeMillis();
        Logger2.INSTANCE.log("joinRoom roomId:" + roomId + " rtcType:" + rtcType);
        setMinimized(false);
        if (player != null) {
            player.onStart(roomId);
        }
        for (OnStartIxreNixListener listener : getStartIxreNixListeners()) {
            listener.onStartIxreNix(roomId);
        }
        IxreNixUserRole role = TextUtils.equals(params.getRoomUserId(), AccountHolder.getUserId())
                ? IxreNixUserRole.OWNER : IxreNixUserRole.AUDIENCE;
        setUserRole(role);
    }

    /**
     * The join answer for roomId. An answer for a room other than the current one, or one that
     * arrives while the room is being left, is dropped. Otherwise the session is joined, the join
     * listeners are told, and the RTC channel is joined.
     */
    public void handleJoinRoomResult(@Nullable String roomId, @Nullable String applyNonce) {
        if (closing || TextUtils.isEmpty(roomId) || !roomId.equals(this.roomId)) {
            return;
        }
        joined = true;
        BaseRoomInfo info = roomInfo;
        if (info == null) {
            info = new BaseRoomInfo();
            info.roomId = roomId;
        }
        // The answer's singers decide the user's seat; the room screen's view models, made after the start, hear the role.
        updateOwnSeat();
        for (OnUserRoleChangedListener listener : getUserRoleChangedListeners()) {
            listener.onUserRoleChanged(userRole);
        }
        for (OnJoinRoomSuccessListener listener : getJoinRoomSuccessListeners()) {
            listener.onJoinRoomSuccess(info);
        }
        initAndJoinRtc();
    }

    /**
     * Joins the room's RTC channel with the room's token once the room is joined and an RTC
     * controller is present; does nothing when the channel is already joined.
     */
    public void initAndJoinRtc() {
        if (rtcManager == null || rtcJoined || !joined) {
            return;
        }
        String token = roomInfo != null && !TextUtils.isEmpty(roomInfo.rtcToken)
                ? roomInfo.rtcToken
                : (launchParams != null ? launchParams.getRtcToken() : "");
        if (TextUtils.isEmpty(token)) {
            return;
        }
        rtcManager.joinChannel(roomId, token, userRole != null ? userRole : IxreNixUserRole.AUDIENCE);
    }

    /** The RTC channel was joined (or joined again): the reconnect is over. */
    public void onRtcChannelJoined() {
        rtcJoined = true;
        reconnecting = false;
        for (RtcJoinStateChangedListener listener : getRtcJoinStateChangedListeners()) {
            listener.onRtcJoinStateChanged(true);
        }
    }

    public void setReconnecting(boolean reconnecting) {
        this.reconnecting = reconnecting;
    }

    public void setUserRole(@NotNull IxreNixUserRole role) {
        if (role == userRole) {
            return;
        }
        userRole = role;
        for (OnUserRoleChangedListener listener : getUserRoleChangedListeners()) {
            listener.onUserRoleChanged(role);
        }
    }

    /**
     * Turns the user's mic on or off and tells the mic listeners when that changes the state.
     * isFinishing marks a change made while the singing is ending.
     */
    public void setMicEnabled(boolean enabled, boolean isFinishing) {
        if (micOn == enabled) {
            return;
        }
        micOn = enabled;
        // The controllers open the mic by destroy() and close it by release() (ZennoRioPartHandler).
        if (rtcManager != null && enabled) {
            rtcManager.destroy();
        } else if (rtcManager != null) {
            rtcManager.release();
        }
        for (OnMicStateChangedListener listener : getMicStateChangedListeners()) {
            listener.onMicStateChanged(enabled);
        }
    }

    /**
     * The current room's info, made for the room when none has arrived yet; null outside a room.
     */
    @Nullable
    private RoomInfo editableRoomInfo() {
        if (TextUtils.isEmpty(roomId)) {
            return null;
        }
        if (roomInfo == null) {
            roomInfo = new RoomInfo();
            roomInfo.roomId = roomId;
        }
        return roomInfo;
    }

    /**
     * Applies a change pushed for the current room to its room info and tells the room-info
     * listeners; outside a room the change is dropped.
     */
    public void updateRoomInfo(@NotNull Consumer<RoomInfo> change) {
        RoomInfo info = editableRoomInfo();
        if (info == null) {
            return;
        }
        change.accept(info);
        for (OnRoomInfoUpdateListener listener : getRoomInfoUpdateListeners()) {
            listener.onRoomInfoUpdate(info);
        }
    }

    /**
     * A room info push: keeps its title, summary and settings in the room info, tells the
     * play-mode, scene and privacy listeners when it changes those, and the play-mode detail
     * listeners the detail it carries.
     */
    public void updateRoomInfo(@NotNull RoomInfoMessageModel model) {
        RoomInfo info = editableRoomInfo();
        if (info == null) {
            return;
        }
        info.title = model.getTitle();
        info.summary = model.getSummary();
        if (model.getWelcomeText() != null) {
            info.welcomeText = model.getWelcomeText();
        }
        if (model.getCreateType() != null) {
            info.createType = model.getCreateType();
        }
        if (model.getScreenInfo() != null) {
            info.screenInfo = model.getScreenInfo();
        }
        if (model.getHotScore() != null) {
            info.hotScore = model.getHotScore();
        }
        if (model.getPlayModeBackground() != null) {
            info.playModeBackground = model.getPlayModeBackground();
        }
        info.enableMicQueue = model.getEnableMicQueue();
        info.bgmMode = model.getBgmMode();
        info.prileTecMode = model.getPrileTecMode();
        if (model.getPlayModeInfo() != null) {
            applyPlayModeInfo(model.getPlayModeInfo());
        }
        RoomInfo.RoomSceneInfo sceneInfo = model.getSceneInfo();
        if (sceneInfo != null && !sceneInfo.equals(info.sceneInfo)) {
            info.sceneInfo = sceneInfo;
            for (OnRoomSceneInfoChangedListener listener : getRoomSceneInfoChangedListeners()) {
                listener.onRoomSceneInfoChanged(sceneInfo);
            }
        }
        Integer privacyType = model.getPrivacyType();
        if (privacyType != null && privacyType != info.privacyType) {
            info.privacyType = privacyType;
            for (OnRoomPrivacyChangedListener listener : getRoomPrivacyChangedListeners()) {
                listener.onRoomPrivacyChanged(roomId, privacyType);
            }
        }
        for (OnRoomInfoUpdateListener listener : getRoomInfoUpdateListeners()) {
            listener.onRoomInfoUpdate(info);
        }
    }

    /**
     * The room info fetched for the current room takes the place of the one kept: the play-mode
     * detail listeners hear its detail, the play-mode listeners a changed mode, the room-info
     * listeners the new info. Dropped outside a room.
     */
    public void onRoomInfoFetched(@NotNull RoomInfo info) {
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        IxreNixPlayMode lastPlayMode = getPlayMode();
        roomInfo = info;
        IxreNixPlayMode playMode = getPlayMode();
        notifyPlayModeDetail();
        if (playMode != lastPlayMode) {
            for (OnRoomPlayModeChangedListener listener : getRoomPlayModeChangedListeners()) {
                listener.onRoomPlayModeChanged(playMode, lastPlayMode);
            }
        }
        for (OnRoomInfoUpdateListener listener : getRoomInfoUpdateListeners()) {
            listener.onRoomInfoUpdate(info);
        }
    }

    /** The room switched play mode: the play-mode listeners hear the new mode and the last one. */
    public void setPlayMode(@NotNull IxreNixPlayMode playMode, @Nullable String modeName) {
        if (editableRoomInfo() == null) {
            return;
        }
        applyPlayModeInfo(new RoomInfo.RoomPlayModeInfo(playMode.getValue(), modeName, null, true));
    }

    private void applyPlayModeInfo(@NotNull RoomInfo.RoomPlayModeInfo playModeInfo) {
        IxreNixPlayMode lastPlayMode = getPlayMode();
        roomInfo.playModeInfo = playModeInfo;
        IxreNixPlayMode playMode = getPlayMode();
        notifyPlayModeDetail();
        if (playMode == lastPlayMode) {
            return;
        }
        for (OnRoomPlayModeChangedListener listener : getRoomPlayModeChangedListeners()) {
            listener.onRoomPlayModeChanged(playMode, lastPlayMode);
        }
    }

    /**
     * Hands the play mode's detail to the play-mode detail listeners: a grab-mic round as its
     * IxreNixSolteZaInfo, any other mode's detail as the text the room info holds.
     */
    private void notifyPlayModeDetail() {
        IxreNixPlayMode playMode = getPlayMode();
        String detail = roomInfo.playModeInfo == null ? null : roomInfo.playModeInfo.detail;
        Object data = playMode == IxreNixPlayMode.GRAB_MIC_MODE ? JsonUtils.fromJson(detail, IxreNixSolteZaInfo.class) : detail;
        for (OnPlayModeDetailUpdateListener listener : getPlayModeDetailUpdateListeners()) {
            listener.onPlayModeDetailUpdate(playMode, data);
        }
    }

    /**
     * The room's admins are now adminIds: the manager listeners are told when that makes the
     * signed-in user an admin or takes it away.
     */
    public void setAdminIds(@Nullable List<Long> adminIds) {
        RoomInfo info = editableRoomInfo();
        if (info == null || adminIds == null) {
            return;
        }
        String userId = AccountHolder.getUserId();
        boolean wasManager = isRoomManager(userId);
        info.adminIds = new ArrayList<>(adminIds);
        boolean manager = isRoomManager(userId);
        if (manager == wasManager) {
            return;
        }
        for (OnRoomManagerChangedListener listener : getRoomManagerChangedListeners()) {
            listener.onRoomManagerChanged(manager);
        }
    }

    /** The user became one of the room's admins. */
    public void addAdmin(@Nullable String userId) {
        if (TextUtils.isEmpty(userId) || isRoomManager(userId)) {
            return;
        }
        List<Long> adminIds = roomInfo == null || roomInfo.adminIds == null
                ? new ArrayList<>() : new ArrayList<>(roomInfo.adminIds);
        try {
            adminIds.add(Long.valueOf(userId));
        } catch (NumberFormatException e) {
            return;
        }
        setAdminIds(adminIds);
    }

    /** The user is no longer one of the room's admins. */
    public void removeAdmin(@Nullable String userId) {
        if (roomInfo == null || roomInfo.adminIds == null || !isRoomManager(userId)) {
            return;
        }
        List<Long> adminIds = new ArrayList<>();
        for (Long adminId : roomInfo.adminIds) {
            if (adminId != null && !userId.equals(String.valueOf(adminId))) {
                adminIds.add(adminId);
            }
        }
        setAdminIds(adminIds);
    }

    /**
     * The room's guest list: keeps the owner, the users on the mic, the admins and the pseudo
     * singers in the room info, and sets the signed-in user's role from it (a guest while on the
     * mic, else audience; the owner stays owner). Leaving the mic turns the user's mic off.
     */
    public void updateGuestList(@Nullable IxreNixUser owner, @Nullable List<IxreNixUser> singers,
            @Nullable List<Long> adminIds, @Nullable List<Long> pseudoSingerIds) {
        RoomInfo info = editableRoomInfo();
        if (info == null) {
            return;
        }
        if (owner != null) {
            info.owner = owner;
        }
        info.singers = singers == null ? new ArrayList<>() : new ArrayList<>(singers);
        if (pseudoSingerIds != null) {
            info.pseudoSingerIds = new ArrayList<>(pseudoSingerIds);
        }
        setAdminIds(adminIds);
        updateOwnSeat();
        for (OnRoomInfoUpdateListener listener : getRoomInfoUpdateListeners()) {
            listener.onRoomInfoUpdate(info);
        }
    }

    /** The user went up on the mic (an apply or invite was accepted). */
    public void onSingerJoined(@Nullable IxreNixUser user) {
        RoomInfo info = editableRoomInfo();
        if (info == null || user == null || TextUtils.isEmpty(user.userId)) {
            return;
        }
        List<IxreNixUser> singers = info.singers == null ? new ArrayList<>() : new ArrayList<>(info.singers);
        if (!singers.contains(user)) {
            singers.add(user);
        }
        info.singers = singers;
        updateOwnSeat();
    }

    /** The user left the mic (quit, was removed, or left the room). */
    public void onSingerLeft(@Nullable String userId) {
        if (roomInfo == null || roomInfo.singers == null || TextUtils.isEmpty(userId)) {
            return;
        }
        List<IxreNixUser> singers = new ArrayList<>();
        for (IxreNixUser singer : roomInfo.singers) {
            if (singer != null && !userId.equals(singer.userId)) {
                singers.add(singer);
            }
        }
        roomInfo.singers = singers;
        updateOwnSeat();
    }

    /** The room opened or closed the user's mic: only the signed-in user's own mic changes here. */
    public void onUserMicChanged(@Nullable String userId, boolean on) {
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(userId)
                || !userId.equals(AccountHolder.getUserId()) || (on && micLocked)) {
            return;
        }
        setMicEnabled(on, false);
    }

    /** Whether the user is on the mic, as the room's singer list says. */
    public boolean isSinger(@Nullable String userId) {
        if (roomInfo == null || roomInfo.singers == null || TextUtils.isEmpty(userId)) {
            return false;
        }
        for (IxreNixUser singer : roomInfo.singers) {
            if (singer != null && userId.equals(singer.userId)) {
                return true;
            }
        }
        return false;
    }

    private void updateOwnSeat() {
        if (isRoomOwner()) {
            return;
        }
        boolean onMic = isSinger(AccountHolder.getUserId());
        setUserRole(onMic ? IxreNixUserRole.GUEST : IxreNixUserRole.AUDIENCE);
        if (!onMic) {
            setMicEnabled(false, false);
        }
    }

    /**
     * Leaves the current room: leaves the RTC channel and releases the engine, tells the RTC-join
     * listeners when it was joined and the closed listeners with the room's id, then clears the
     * session.
     */
    public void exitRoom() {
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        String closedRoomId = roomId;
        Logger2.INSTANCE.log("exitRoom roomId:" + closedRoomId);
        closing = true;
        if (rtcManager != null) {
            // The controllers leave the channel by resume() and destroy the engine by pause()
            // (AgoraRtcManager, ZennoRioRtcManager, ZennoRioPartHandler.releaseRtcManager).
            rtcManager.resume();
            rtcManager.pause();
            rtcManager = null;
        }
        if (rtcJoined) {
            rtcJoined = false;
            for (RtcJoinStateChangedListener listener : getRtcJoinStateChangedListeners()) {
                listener.onRtcJoinStateChanged(false);
            }
        }
        for (OnIxreNixClosedListener listener : getIxreNixClosedListeners()) {
            listener.onIxreNixClosed(closedRoomId);
        }
        if (launchParams != null) {
            launchParams.clearContext();
        }
        if (player != null) {
            player.onStop();
            player = null;
        }
        setMinimized(false);
        roomId = "";
        launchParams = null;
        roomInfo = null;
        userRole = null;
        rtcType = -1;
        joined = false;
        reconnecting = false;
        micOn = false;
        micLocked = false;
        muteAll = false;
        startTimestamp = 0;
        enterTime = 0;
        closing = false;
    }
}
