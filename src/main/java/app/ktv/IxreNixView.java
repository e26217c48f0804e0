/*
 * Contract for a room component hosted in an activity. It builds its fragments and player view,
 * and shows or hides dialogs, panels and bottom sheets through a FragmentManager. It exposes room,
 * song, user and playback state through getters and takes changes through setters. Listeners for
 * join success, join error, privacy change, room closing and start come in add/remove pairs.
 * Incoming bytes arrive through onDataReceived, and launch params drive sendRequest, setRoomModel,
 * updateModel and updateRoom.
 */
package app.ktv;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.init.InitModule;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.google.protobuf.InvalidProtocolBufferException;
import com.zalmevik.feature.api.ktv.listener.OnJoinRoomErrorListener;
import com.zalmevik.feature.api.ktv.listener.OnJoinRoomSuccessListener;
import com.zalmevik.feature.api.ktv.listener.OnIxreNixClosedListener;
import com.zalmevik.feature.api.ktv.listener.OnRoomPrivacyChangedListener;
import com.zalmevik.feature.api.ktv.listener.OnStartIxreNixListener;
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams;
import com.zalmevik.framework.common.model.ktv.BaseRoomInfo;
import com.zalmevik.framework.common.model.ktv.IxreNixUser;

import feed.player.PlayerViewContract;

import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IxreNixView {
    void showDialog(@NotNull FragmentManager fragmentManager, int type, @NotNull String tag);

    void addFragment(@NotNull Fragment fragment);

    /**
     * Each add method here has a matching remove method further down that takes the same listener
     * type; pair them so registrations do not outlive their owner.
     */
    void addJoinErrorListener(@NotNull OnJoinRoomErrorListener listener);

    void addJoinSuccessListener(@NotNull OnJoinRoomSuccessListener listener);

    void addPrivacyListener(@NotNull OnRoomPrivacyChangedListener listener);

    void addRoomClosedListener(@NotNull OnIxreNixClosedListener listener);

    void addStartListener(@NotNull OnStartIxreNixListener listener);

    /**
     * The activity is nullable, so implementations must accept a missing host.
     */
    void attach(@Nullable FragmentActivity activity);

    @NotNull
    Fragment createFragment(@NotNull String tag);

    /**
     * Returns the player view contract for the given context; the NotNull annotation means callers
     * need not null-check it.
     */
    @NotNull
    PlayerViewContract createView(@NotNull Context context);

    void dismissDialog(@NotNull FragmentManager fragmentManager);

    void exitRoom();

    @Nullable
    String getCoverUrl();

    int getCount();

    @NotNull
    String getCurrentSong();

    int getDuration();

    @NotNull
    Object getExtra();

    /**
     * Returns an EventBus subscriber index, which callers can add to an EventBus builder so
     * subscriber methods are found without reflective lookup.
     */
    @NotNull
    SubscriberInfoIndex getEventIndex();

    @NotNull
    Fragment getPanelFragment();

    int getPlayState();

    int getPosition();

    /**
     * Room info here and room state below are both nullable, so callers must check them before
     * use.
     */
    @Nullable
    BaseRoomInfo getRoomInfo();

    int getLevel();

    int getMaxUsers();

    int getMicCount();

    @Nullable
    KtvStarter getRoomState();

    @NotNull
    Object getRoomConfig();

    @NotNull
    String getRoomId();

    @NotNull
    String getRoomName();

    @NotNull
    String getRoomOwnerId();

    int getScore();

    @NotNull
    Fragment getSecondFragment();

    @NotNull
    String getSessionId();

    @NotNull
    String getOwnerName();

    @NotNull
    Fragment getChatFragment();

    @NotNull
    Fragment getSongFragment();

    @NotNull
    String getSubtitle();

    @NotNull
    String getTitle();

    @NotNull
    InitModule getUserState();

    float getVolume();

    void hideDialog(@NotNull FragmentManager fragmentManager);

    void hideLoading();

    void init(@NotNull Application application);

    boolean isActivityShowing(@Nullable Activity activity);

    boolean isConnected();

    boolean isFull();

    boolean isHost();

    boolean isLocked();

    boolean isMicOn();

    boolean isMuted();

    boolean isPlaying();

    boolean isRunning();

    void navigate(@NotNull FragmentActivity activity, @NotNull String first, @NotNull String second);

    /**
     * Parses a protocol buffer payload. Malformed bytes surface as InvalidProtocolBufferException,
     * which callers must catch or propagate.
     */
    void onDataReceived(@NotNull byte[] data) throws InvalidProtocolBufferException;

    void openPanel(@NotNull Context context, @NotNull FragmentManager fragmentManager, @NotNull String tag);

    void refresh();

    void release();

    /**
     * Counterparts of the add methods above; pass the same listener instance that was registered.
     */
    void removeJoinErrorListener(@NotNull OnJoinRoomErrorListener listener);

    void removeJoinSuccessListener(@NotNull OnJoinRoomSuccessListener listener);

    void removePrivacyListener(@NotNull OnRoomPrivacyChangedListener listener);

    void removeRoomClosedListener(@NotNull OnIxreNixClosedListener listener);

    void removeStartListener(@NotNull OnStartIxreNixListener listener);

    void reset();

    /**
     * The completion callback is nullable, so a request may be sent with no follow-up action.
     */
    void sendRequest(@NotNull IxreNixLaunchParams params, boolean flag, @Nullable Function0<Unit> callback);

    void setCover(@Nullable String cover);

    void setEnabled(boolean enabled);

    void setFlags(boolean first, boolean second);

    void setIndex(int index);

    void setMode(int mode);

    void setPitch(int pitch);

    void setProgress(@NotNull String id, int progress);

    void setRecording(boolean recording);

    /**
     * Nullable variant that can take an absent room info, whereas setRoomInfo below requires a
     * non-null value.
     */
    void setRoomInfoData(@Nullable BaseRoomInfo roomInfo);

    void setRoomInfo(@NotNull BaseRoomInfo roomInfo);

    void setRoomModel(@NotNull IxreNixLaunchParams params);

    void setSpeed(float speed);

    void setStatus(int status);

    void setTitle(@Nullable String title);

    void setVisible(boolean visible);

    void showBottomSheet(@NotNull FragmentManager fragmentManager, @NotNull String tag, boolean flag);

    void showFragment(@NotNull FragmentActivity activity, @NotNull String tag);

    void showPanel(@NotNull FragmentManager fragmentManager);

    /**
     * The user is nullable, so the panel may be opened without a selected user.
     */
    void showUserPanel(@NotNull FragmentManager fragmentManager, @Nullable IxreNixUser user);

    void startService(@NotNull Context context);

    void updateModel(@NotNull IxreNixLaunchParams params);

    void updateRoom(@NotNull IxreNixLaunchParams params);
}
