/*
 * Facade for the chat feature that other modules call. It builds IM messages of several kinds and
 * creates chat fragments and action dialogs. It exposes per-conversation stores and group
 * notifiers as ShareTargets, and covers drafts, message removal, blocking, muting, following, user
 * lookup and unread state. It also takes care of requests, input panels, permissions, resources
 * and release.
 */
package chatui;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.audio.buffer.ShareParams;
import app.init.InitModule;
import app.share.ShareTarget;
import kotlin.Unit;

import com.zalmevik.component.component.emoji.model.EmotionPackage;
import com.zalmevik.feature.api.social.im.model.AiChatRoomInfo;
import com.zalmevik.feature.api.social.im.model.FeedVideoChorusMsg;
import com.zalmevik.feature.api.social.im.model.FeedVideoMsg;
import com.zalmevik.feature.api.social.im.model.IxreNixMsg;
import com.zalmevik.feature.api.social.im.model.OfficialMsg;
import com.zalmevik.framework.common.model.userinfo.User;
import com.kwai.imsdk.IMessageFactory;
import com.kwai.imsdk.msg.KwaiMsg;

import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function0;

public interface ChatFacade {
    /**
     * Each create*Msg method builds a KwaiMsg for a conversation type and target. The target id
     * and text may be null, but the payload info must not be.
     */
    @NotNull
    KwaiMsg createTextMsg(int conversationType, @Nullable String targetId, @Nullable String text);

    @NotNull
    KwaiMsg createFeedVideoMsg(int conversationType, @Nullable String targetId, @NotNull FeedVideoMsg.FeedVideoMsgInfo info);

    @NotNull
    KwaiMsg createChorusMsg(int conversationType, @Nullable String targetId, @NotNull FeedVideoChorusMsg.FeedVideoMsgInfo info);

    @NotNull
    KwaiMsg createIxreNixMsg(int conversationType, @Nullable String targetId, @NotNull IxreNixMsg.IxreNixMsgInfo info);

    @NotNull
    KwaiMsg createOfficialMsg(int conversationType, @Nullable String targetId, @NotNull OfficialMsg.OfficialMsgInfo info);

    /**
     * Every fragment factory returns a non-null Fragment. The tab variant also takes a silence
     * flag and an unread count.
     */
    @NotNull
    Fragment createMainFragment();

    @NotNull
    Fragment createTabFragment(boolean silence, int unreadCount);

    @NotNull
    Fragment createListFragment(boolean silence);

    @NotNull
    Fragment createSideFragment();

    @NotNull
    Fragment createEmojiFragment(@NotNull EmotionPackage emotionPackage);

    /**
     * Builds the ActionDialog declared in this package from an action type, a title and a text.
     */
    @NotNull
    ActionDialog createActionDialog(int actionType, @NotNull String title, @NotNull String text);

    /**
     * Returns the chat module's InitModule.
     */
    @NotNull
    InitModule getChatConfig();

    void openAiRoom(@NotNull Context context, @NotNull AiChatRoomInfo roomInfo, boolean enter, boolean option);

    void reportEvent(@NotNull String targetId, @NotNull String eventId);

    /**
     * Each store getter returns a non-null ShareTarget for one kind of per-conversation state:
     * top, block, mute, pin, draft or unread.
     */
    @NotNull
    ShareTarget getTopStore();
    @NotNull
    ShareTarget getBlockStore();
    @NotNull
    ShareTarget getMuteStore();
    @NotNull
    ShareTarget getPinStore();
    @NotNull
    ShareTarget getDraftStore();
    @NotNull
    ShareTarget getUnreadStore();

    /** The chat-group notifier actions: leaving a group, a group's members and a group's info changed. */
    @NotNull
    ShareTarget getLeaveChatGroupAction();
    @NotNull
    ShareTarget getChatGroupMemberAction();
    @NotNull
    ShareTarget getChatGroupInfoAction();

    /**
     * Drafts are keyed by target id.
     */
    void saveDraft(@NotNull String targetId, @NotNull String content);

    void removeMessage(@NotNull String msgId);

    @NotNull
    IMessageFactory getMessageFactory();

    void refresh();

    /**
     * isBlocked and isFollowing answer per target id.
     */
    boolean isBlocked(@NotNull String targetId);

    /**
     * Muting is addressed by a sub path, not by a target id.
     */
    void setMuted(@NotNull String subPath, boolean mute);

    boolean isFollowing(@NotNull String targetId);

    void resetState();

    /**
     * May return null when no user is known for the id. updateUser also accepts null.
     */
    @Nullable
    User findUser(@NotNull String targetId);

    void updateUser(@Nullable User user);

    void clearUnread();

    /**
     * The returned Disposable lets the caller cancel the request. The two flags pick the follower
     * form and whether this is a cancel.
     */
    @NotNull
    Disposable sendRequest(@NotNull Context context, @NotNull String targetId, boolean followerForm, boolean cancel);

    /**
     * Shows the facade's fragment in the given manager under the tag.
     */
    void showFragment(@NotNull FragmentManager fragmentManager, @NotNull String tag);

    void registerListener(@NotNull Context type, @NotNull ShareParams shareParams);

    /**
     * errorCallback takes no argument and returns Unit.
     */
    void checkPermission(@NotNull Activity activity, @NotNull String screenshotPermission, @NotNull Function0<Unit> errorCallback);

    @NotNull
    Object getExtras();

    /**
     * The resource mappers turn an int into a drawable or color resource id, as their annotations
     * state.
     */
    @DrawableRes
    int getIconRes(int resId);

    @DrawableRes
    int getBadgeRes(int resId);

    @ColorRes
    int getColorRes(int resId);

    /**
     * The input panel is shown or hidden through the given fragment manager.
     */
    void hideInputPanel(@NotNull FragmentManager fragmentManager);

    void showInputPanel(@NotNull FragmentManager fragmentManager);

    void onRelease();

    /**
     * isSupported is decided per activity, while isEnabled takes no argument.
     */
    boolean isSupported(@NotNull Activity activity);

    boolean isEnabled();

}
