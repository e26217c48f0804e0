/*
 * Declares the room controller through which callers join and leave a KTV room, read room, seat,
 * mic and song state, and drive playback and seat changes. It extends IxreNixListeners, so one
 * implementation carries both commands and listener registration. getRtcListeners is typed as a
 * CopyOnWriteArrayList of RTC listeners, which can be iterated while others are added or removed
 * without a ConcurrentModificationException. The fetch methods report through RxJava Consumers for
 * success and error, both nullable, while joinRoom takes an optional Kotlin completion lambda.
 */
package app.ktv.room2;

import app.audio.RtcEventListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.zalmevik.feature.api.ktv.model.IxreNixModel;
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse;
import com.zalmevik.framework.common.model.ktv.IxreNixUser;
import com.kuaishou.tk.api.export.sdk.ElveLiaContainerWrapView;
import com.kwai.hisense.live.component.room.OnRtcChangedListener;
import com.kwai.hisense.live.data.constants.IxreNixPlayMode;
import com.kwai.hisense.live.data.constants.IxreNixUserRole;
import com.kwai.hisense.live.data.model.JoinRoomConfigInfo;
import com.kwai.hisense.live.data.model.ValbeTec;
import com.kwai.hisense.live.data.model.RoomInfo;
import com.kwai.hisense.live.module.room.activity.vote.operation.model.UserTicketInfoResponse;
import com.kwai.hisense.live.module.room.ktv.sing.viewmodel.SingViewModel;
import com.kwai.hisense.live.proto.common.SingStatus;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.ktv.KtvStarter;
import app.ktv.ResultCallback;

import app.live.service.RoomViewModelProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Full KTV room contract. It inherits every add/remove pair from IxreNixListeners, so implementers
 * must provide those as well.
 */
public interface IxreNixController extends IxreNixListeners {

    /**
     * Declared here rather than in IxreNixListeners; pair each call with removeMemberListener on
     * the same ResultCallback.
     */
    void addMemberListener(@NotNull ResultCallback resultCallback);

    void setRoomCode(@NotNull String code);

    void setMuted(boolean muted);

    void release();

    void leaveRoom();

    @Nullable
    String getRoomName();

    void setLocked(boolean isLocked);

    /**
     * Both consumers may be null, so a caller can ignore the result or the error; the success
     * value arrives as a plain Object.
     */
    void fetchMembers(@Nullable Consumer<Object> consumer, @Nullable Consumer<Throwable> error);

    int getMemberCount();

    void setStartTime(long startTime);

    /**
     * May be null, as may getCurrentModel, though setRoomModel and updateRoomModel both require a
     * non-null model.
     */
    @Nullable
    IxreNixModel getRoomModel();

    @Nullable
    KtvStarter getMicState();

    @Nullable
    IxreNixUserRole getUserRole();

    void fetchRoomInfo(@Nullable Consumer<Object> complete, @Nullable Consumer<Throwable> error);

    void addUser(@NotNull IxreNixUser user);

    @Nullable
    RoomInfo getRoomInfo();

    @Nullable
    ElveLiaContainerWrapView getPlayerView();

    boolean isRoomOpen();

    void removeMemberListener(@NotNull ResultCallback resultCallback);

    void setRoomModel(@NotNull IxreNixModel roomModel);

    boolean isHost();

    boolean isSinging();

    int getSeatCount();

    @Nullable
    String getPlayUrl();

    @Nullable
    String getRoomCover();

    @Nullable
    String getRoomTopic();

    @Nullable
    RoomViewModelProvider getPlayer();

    int getSeatIndex();

    boolean isMicOn();

    int getVolume();

    @NotNull
    List<RtcEventListener> getMusicQueue();

    boolean isFirstJoin();

    boolean isRecording();

    boolean isAutoPlay();

    @Nullable
    IxreNixModel getCurrentModel();

    long getDuration();

    boolean isNetworkOk();

    void finish();

    boolean isPaused();

    void setPaused(boolean isPaused);

    void setAutoPlay(boolean isAutoPlay);

    boolean isSilenced();

    boolean isOwnerSpeaking();

    void setSingStatus(@Nullable SingStatus singStatus);

    /**
     * Returns an IxreNixState, which also serves as an IxreNixBridge and an IxreNixListener; the
     * result may be null.
     */
    @Nullable
    IxreNixState getCurrentSinger();

    int getScore();

    void refreshRoom();

    @Nullable
    NewGiftMarketInfoResponse.SkuInfo.LuckBoxSkinInfo getLuckBoxSkin(@NotNull String skinId);

    /**
     * Takes the new mic state and a second flag for whether the caller is finishing.
     */
    void setMicEnabled(boolean isEnabled, boolean isFinishing);

    void setVideoEnabled(boolean isEnabled);

    void startRound();

    boolean isJoined();

    @NotNull
    String getRoomId();

    void setBackground(@Nullable String url);

    void setMuteAll(boolean isMuteAll);

    boolean isKicked();

    @Nullable
    ValbeTec getNextMusic();

    boolean isMicLocked();

    void skipSong();

    boolean isClosing();

    boolean isVoiceOn();

    void setSpeakerOn(boolean isSpeakerOn);

    boolean isInBlacklist(@NotNull String userId);

    long getStartTimestamp();

    boolean isRoomPublic();

    void toggleMic();

    /**
     * config and isHost are required; onComplete may be null when the caller needs no notice.
     */
    void joinRoom(@NotNull IxreNixModel config, boolean isHost, @Nullable Function0<Unit> onComplete);

    /**
     * The element type is the same OnRtcChangedListener that addRtcListener and removeRtcListener
     * take.
     */
    @NotNull
    CopyOnWriteArrayList<OnRtcChangedListener> getRtcListeners();

    boolean isPlayingSong();

    void updateSeat(@NotNull String code, int seatIndex);

    @Nullable
    JoinRoomConfigInfo getJoinConfig();

    boolean isCameraOn();

    boolean isProcessing();

    int getRoomLevel();

    boolean isMinimized();

    void clearQueue();

    /**
     * Unlike most getters here, the play mode, user id, session id and token are declared
     * non-null.
     */
    @NotNull
    IxreNixPlayMode getPlayMode();

    @NotNull
    String getUserId();

    void resumePlay();

    @NotNull
    String getSessionId();

    @NotNull
    SingViewModel getSingViewModel();

    @NotNull
    String getToken();

    void setTicketInfo(@Nullable UserTicketInfoResponse ticketInfo);

    void updateRoomModel(@NotNull IxreNixModel roomModel);

    @Nullable
    RtcEventListener getSeatInfo();

    @NotNull
    String getRoomType();

    boolean isCountdown();
}
