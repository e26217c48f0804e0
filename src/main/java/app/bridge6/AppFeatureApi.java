package app.bridge6;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelStoreOwner;

import app.audio.buffer.AudioChunk;
import feature.FeatureConfig;
import app.dialog.ListDialog;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.radar.RadarData;

import app.webcache.CachedResponse;
import service.ServiceLocator;
import com.kuaishou.athena.share.ShareChannel;
import app.template.TemplateBundleInfo;
import kotlin.Unit;

import bridge2.BridgeModule;

import com.zalmevik.component.component.player.SimpleAudioFocusHelper;
import com.zalmevik.component.ui.imp.download.ILyricDownloadListener;
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager;
import com.zalmevik.framework.common.ui.ui.im.kpswitch.util.KeyboardUtil;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.components.feed.common.page.AbsPicTextFragment;
import com.zalmevik.components.feed.common.share.ShareInfo;
import com.zalmevik.components.feed.common.share.ShareListener;
import com.zalmevik.feature.apis.common.model.ProfileResponse;
import app.util6.JsonUtils;
import com.zalmevik.framework.common.model.editor.video_edit.model.GalleryImageInfo;
import com.zalmevik.framework.common.model.editor.video_edit.model.ImportVideoEditData;
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData;
import com.zalmevik.framework.common.model.ktv.FollowJalvoFenUser;
import com.kwai.sun.hisense.ui.imp.download.MusicDownloadManager;
import com.kwai.sun.hisense.ui.model.LogInfo;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.zalmevik.features.feed.main.topic.MusicWorksActivity;
import com.zalmevik.components.feed.common.model.FeedItems;
import com.zalmevik.framework.common.model.produce.VideoStyleTemplate;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo;
import com.zalmevik.framework.common.model.userinfo.GroupInfo;
import com.zalmevik.framework.common.model.userinfo.IdentityCheckModel;
import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState;
import com.zalmevik.framework.common.tools.hisense.util.CommonListener;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.ui.editor.draft.DraftService;
import com.kwai.sun.hisense.ui.upload.PostWorkListener;
import app.upload2.UploadController;
import com.kwai.sun.hisense.ui.upload.UploadManager2;
import com.kwai.sun.hisense.ui.upload.UploadTask;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import feed.model.FeedListResponse;

import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ui.clickwrap.OperationWrapper;

/**
 * Feature entry points shared across modules. Reach them through provider.getApi() instead of
 * depending on an implementing class.
 */
public interface AppFeatureApi {
    /**
     * Interface fields are implicitly public static final, so every caller shares this one
     * provider.
     */
    @NotNull
    ApiProvider provider = ApiProvider.INSTANCE;

    @Nullable
    AbsPicTextFragment findPicTextFragment(@NotNull String key);

    void onApplicationReady();

    int getCountByKey(@Nullable String key);

    @NotNull
    Fragment createHomeFragment();

    /** The emoji and sticker panel that comment inputs embed. */
    @NotNull
    Fragment createEmotionPanelFragment();

    /** The camera preview that the music game (MusicPlayingMethodActivity) shows in its camera mode. */
    @NotNull
    Fragment getMineFragment();

    boolean isDebugMode();

    /**
     * Every argument may be null. index is a boxed Integer, so null means "not given", which is
     * distinct from 0.
     */
    void startPublish(@Nullable Context context, @Nullable String musicId, @Nullable String musicName,
            @Nullable String type, @Nullable String uploadPath, @Nullable Integer index, @Nullable String extParams,
            @Nullable String text, @Nullable String source, @Nullable String pageName);

    void addPostWorkListener(@NotNull PostWorkListener listener);

    void setChannel(@NotNull String channel);

    void openProfile(@Nullable Context context, @Nullable String userId, @Nullable ProfileResponse profile);

    @Nullable
    String getCurrentUserId();

    /**
     * Every argument here is nullable, unlike followAuthorWithExtra, which requires a non-null
     * position.
     */
    void followAuthor(@Nullable CompositeDisposable disposable, @Nullable AuthorInfo author,
            @Nullable CommonListener listener, @Nullable Context context, @Nullable String page,
            @Nullable String position);

    @Nullable
    String formatImageUrl(@Nullable String url, int width, int height);

    boolean isLoggedIn();

    /**
     * Hides the soft keyboard of the screen on top, if a view there has the focus (the gift panels
     * call it once their tabs are set up).
     */
    default void hideKeyboard() {
        Activity activity = HisenseActivityManager.INSTANCE.getTopActivity();
        View focused = activity == null ? null : activity.getCurrentFocus();
        KeyboardUtil.hideKeyboard(focused);
    }

    boolean handleError(@NotNull Throwable throwable, boolean showToast);

    /** The view models' one-argument form: the error with its toast. */
    default boolean handleError(@NotNull Throwable throwable) {
        return handleError(throwable, true);
    }

    boolean isTeenagerMode();

    /**
     * Whether the profile that the new user's info page (KRN, UserInfoCollectionHelper) hands back
     * is one: a profile's JSON, or null when the user skipped the page.
     */
    default boolean isSchemeSupported(@NotNull Context context, @NotNull String userId, @Nullable String profile) {
        try {
            return profile == null || JsonUtils.getGson().fromJson(profile, ProfileResponse.class) != null;
        } catch (RuntimeException e) {
            return false;
        }
    }

    void saveMvDraft(@Nullable BrileDexData brileDexData, @NotNull DraftService.IOperateListener listener);

    /**
     * Every argument must be non-null. Compare followUserWithType, which accepts null for all of
     * them.
     */
    void followUser(@NotNull CompositeDisposable disposable, @NotNull String userId, @NotNull CommonListener listener,
            @NotNull String page, @NotNull String position, @NotNull String source, @NotNull String llsid,
            @NotNull String extParams);

    /**
     * A user's followStatus after a follow (true) or an unfollow (false), by the rules of
     * AuthorInfo.follow: UNKNOWN and MY_SELF stay as they are.
     */
    default int resolveFollowStatus(boolean isFollowed, int followStatus) {
        AuthorInfo author = new AuthorInfo();
        author.followStatus = followStatus;
        author.follow(isFollowed);
        return author.followStatus;
    }

    @NotNull
    String formatUrl(@Nullable String url);

    float getMusicVolume(@Nullable MusicInfo musicInfo);

    /**
     * Called when a song's download has failed or is given up: its download records go, so the
     * next start downloads again; liked also drops the lyric's record.
     */
    void setMusicLiked(@Nullable MusicInfo musicInfo, boolean liked);

    void observeTabIndex(@Nullable Fragment fragment, @NotNull Function1<? super Integer, Unit> callback);

    /** Once the home list shows items: the main screen's one-time popup check (tabIndex: the list's tab). */
    void observeTab(@NotNull FragmentActivity activity, int tabIndex);

    /** After a logout: the floating upload view drops the uploads it shows. */
    void attachView(@NotNull View view);

    /** Opens the feed's detail page with its comment panel (path: the file the share maker made). */
    void openComments(@NotNull Activity activity, @NotNull FeedInfo feed, @NotNull String path);

    boolean isNightMode();

    void unfollowUser(@NotNull CompositeDisposable disposable, @NotNull String userId,
            @NotNull CommonListener listener, @NotNull String page, @NotNull String position, @NotNull String source,
            @NotNull String llsid, boolean showDialog, int type);

    void setCurrentPage(@Nullable String page);

    @NotNull
    View createFloatingView(@Nullable Context context, @NotNull Fragment fragment);

    @NotNull
    UploadController getUploadController();

    /**
     * The app's one upload queue, the same instance every call.
     */
    @NotNull
    UploadManager2 getUploadManager();

    /**
     * Returns a boxed Boolean, so null is a third state. Unboxing it directly throws
     * NullPointerException.
     */
    @Nullable
    Boolean isFragmentVisible(@Nullable Fragment fragment);

    void initApplication(@NotNull Application application);

    void openPage(@NotNull Context context, @NotNull String url, @NotNull String title, @NotNull String source,
            int type);

    /** Opens the moment editor with the text and a picture, as a web page's share asks. */
    void publishMoment(@NotNull Context context, @Nullable String text, @NotNull String imagePath);

    /** The same, with the users the moment mentions. */
    void publishMomentWithAtUsers(@NotNull Context context, @Nullable String text, @NotNull String imagePath,
            @NotNull ArrayList<String> atUserNames, @NotNull ArrayList<String> atUserIds, @NotNull String topicId,
            @NotNull String topicName);

    /** Opens the in-app link (scheme) a web page hands over, e.g. to share to an IM friend. */
    void jumpToScheme(@NotNull Context context, @Nullable String scheme);

    /** Hands a downloaded video (its url) of the item to the Kwai ("KWAI") or Douyin ("DOUYIN") share page. */
    void openLink(@NotNull Context context, @Nullable String itemId, @Nullable String url, @NotNull String type);

    void reportEvent(@Nullable String name);

    /** A web page's gallery pick came back empty: the page's pending upload (JsUploaderHelper) is dropped. */
    void flushLogs();

    /** A web page's gallery pick (its first file): the page's pending upload (JsUploaderHelper) starts with it. */
    void logEvent(@Nullable String path);

    /** Whether the follow guide has been shown to the user (a web page asks before showing its own). */
    boolean isFollowIntroShown();

    void importVideoForEdit(@NotNull Activity activity, @NotNull ImportVideoEditData importVideoEditData,
            @NotNull String source);

    void refreshConfig();

    @Nullable
    Fragment createImagePreviewFragment(@NotNull Activity activity, @NotNull ArrayList<String> paths, int position,
            boolean editable);

    void handleDeepLink(@NotNull FragmentActivity activity, @NotNull Uri uri);

    /** Shows the images full screen over the activity, opening on the one at index (canSave: offer saving). */
    void previewImages(@NotNull Activity activity, @NotNull ArrayList<String> urls, int index, boolean canSave);

    /**
     * data may be null, yet the result is never null, so an implementation must still return a
     * chunk.
     */
    @NotNull
    AudioChunk decodeFrame(@Nullable byte[] data, int index);

    /**
     * The result is non-null even when base or query is null.
     */
    @NotNull
    String buildUrl(@Nullable String base, @Nullable String query, boolean encode);

    @NotNull
    MutableLiveData<List<FollowJalvoFenUser>> getFollowRoomUsersLiveData(@NotNull ViewModelStoreOwner owner);

    @Nullable
    ArrayList<String> getLyricLines(@NotNull MusicInfo musicInfo);

    void joinDrabeFen(@NotNull Context context, @Nullable AuthorDrabeFenInfo teamInfo,
            @NotNull Function1<? super Boolean, Unit> callback);

    boolean isMusicDownloaded(@NotNull MusicInfo musicInfo, boolean checkLyric);

    @NotNull
    String getAppVersion();

    @NotNull
    MutableLiveData<Integer> getFollowRoomCountLiveData(@NotNull ViewModelStoreOwner owner);

    boolean isFirstLaunch();

    /**
     * The first feed page that the cold start requests before the home list exists (requested when
     * KEY_COLD_UP_OPT_1 is set): (page, null) or (null, error); the list resets it to (null, null)
     * once it has used it.
     */
    @NotNull
    MutableLiveData<Pair<FeedListResponse, Throwable>> getPublishResultLiveData(@NotNull FragmentActivity activity);

    /** How long the cold start's feed request took, in ms (0 until it has answered). */
    long getStartupCost();

    /** The home list has shown its first feed: the last step of the startup report. */
    void onFirstFeedLoaded();

    long getServerTime();

    void openSettings(@NotNull Context context);

    @NotNull
    ArrayList<String> getSearchHistory();

    void showLoginDialog(@NotNull FragmentActivity activity);

    void clearUserData();

    @NotNull
    Observable<GalleryImageInfo> compressImage(@NotNull GalleryImageInfo imageInfo);

    void subscribeDownloadProgress(@NotNull CompositeDisposable disposable, @Nullable String url, int index);

    void applyDarkBackground(@NotNull View view);

    @NotNull
    Intent getMainIntent(@NotNull Context context);

    void showShareDialog(@NotNull FragmentManager manager, @NotNull String id, int type, boolean showReport,
            @NotNull String source);

    boolean isLyricDownloaded(@NotNull MusicInfo musicInfo, boolean checkFile);

    boolean isRecording();

    void openWebPage(@NotNull Context context, @NotNull String url);

    /** The search song rows' form (musicId, referId, llsid, initTab): the song's page, its works (MusicWorksActivity.start). */
    default void openWebPage(@NotNull Context context, @NotNull String musicId, @NotNull String referId, @NotNull String llsid, int initTab) {
        MusicWorksActivity.Companion.start(context, musicId, referId, llsid, initTab);
    }

    long getLaunchTime();

    boolean isVip();

    /** Whether VIP labels are kept off other users' rows (chirp comments); no setting hides them here. */
    default boolean isVipLabelDisabled() {
        return false;
    }

    void setTestMode(boolean testMode);

    @Nullable
    String getToken();

    void showToast(@NotNull String message, int duration);

    void logEvent(@NotNull String name, @NotNull Map<String, ? extends Object> params);

    /**
     * Nullable Boolean: check for null before unboxing.
     */
    @Nullable
    Boolean isNewUser();

    void checkPermission(boolean showDialog, @NotNull Function1<? super Boolean, Unit> callback);

    void switchTab(@Nullable FragmentActivity activity, int index);

    void setDarkStatusBar(@Nullable Object target, boolean dark);

    boolean isWifiConnected();

    @Nullable
    List<VideoStyleTemplate> getPresetTemplates(@NotNull String tag);

    boolean isHeadsetPlugged();

    boolean isLowDevice();

    @NotNull
    ArrayList<BridgeModule> getModules();

    void openDraftBox(@Nullable FragmentActivity activity);

    /**
     * position may be null here, unlike in followUser.
     */
    void blockUser(@NotNull CompositeDisposable disposable, @NotNull String userId, @NotNull CommonListener listener,
            @NotNull String page, @Nullable String position, @NotNull String source, @NotNull String llsid,
            @NotNull String extParams);

    @NotNull
    String getChannel();

    void openImageEditor(@NotNull Context context, @Nullable String taskId, @NotNull String source,
            @NotNull ArrayList<String> paths, @NotNull ArrayList<String> tags, @Nullable String extParams,
            @NotNull String pageName);

    void runAfterInit(@NotNull Function0<Unit> callback);

    void openChallenge(@NotNull Context context, @NotNull String challengeId, @NotNull String title,
            @NotNull String source, @NotNull String extParams);

    void resetState();

    boolean isMainActivity(@Nullable Activity activity);

    void openSchema(@NotNull FragmentActivity activity, @NotNull String schema);

    void stopAllPlayers();

    void openFeed(@NotNull Context context, @NotNull Object feed, @NotNull String source);

    boolean isAutoPlayEnabled();

    void openIxreNix(@NotNull Context context, @NotNull String roomId, @NotNull String source, @NotNull String page,
            int type, @Nullable String musicId, @Nullable String llsid, @Nullable String extParams);

    void pauseAllAudio();

    @NotNull
    Fragment createMessageFragment();

    /**
     * Registration requires a subscriber, but unregisterEventBus accepts null.
     */
    void registerEventBus(@NotNull Object subscriber);

    void setLaunchSource(@NotNull String source);

    @Nullable
    AudioChunk getCachedAudio(@NotNull MusicInfo musicInfo);

    @Nullable
    List<VideoStyleTemplate> getTemplates(@NotNull String name);

    /**
     * musicId is a long here but a String in startSing and openClip, so convert it before passing
     * it between them.
     */
    void openMusicDetail(@Nullable Context context, long musicId, @Nullable String source, @Nullable String extParams);

    int getStatusBarHeight();

    @NotNull
    MutableLiveData<Pair<RadarData, Throwable>> getRadarLiveData(@NotNull FragmentActivity activity);

    @NotNull
    String getPageName(@NotNull Activity activity);

    @NotNull
    ListDialog createListDialog(@NotNull Activity activity, @NotNull List<String> items, @NotNull String title);

    void openMusicPlayer(@Nullable Context context, long musicId, @Nullable String source, @Nullable String page,
            @Nullable String extParams);

    @NotNull
    String encodeText(@NotNull String text);

    void setBottomNavVisibility(int visibility);

    boolean isNetworkError(@Nullable Throwable throwable);

    void checkLogin(@NotNull FragmentActivity activity, @Nullable Function1<? super Boolean, Unit> callback);

    void preloadResources();

    /** Opens the login page in its bind-phone mode. */
    void startBindPhone(@NotNull Activity activity);

    void joinGroup(@NotNull FragmentActivity activity, boolean join, @NotNull GroupInfo group);

    void reportFeedAction(@NotNull String action, @NotNull String feedId, @Nullable FeedInfo feed, boolean success,
            boolean fromDetail);

    /** Lets the pushes held back by refreshFeed through again (a produce page that finishes). */
    void clearDrafts();

    /** Holds pushes back while a produce page is open (the quick sing page, on a fresh start). */
    void refreshFeed();

    int getNavigationBarHeight();

    @Nullable
    List<VideoStyleTemplate> getStyleTemplates(@NotNull String name);

    void openUserProfile(@NotNull Activity activity, @NotNull String userId);

    boolean isUploading();

    @Nullable
    ArrayList<String> getMusicTags(@NotNull MusicInfo musicInfo);

    void setStatusBarColor(@NotNull Activity activity, int color);

    void showAvatarStack(@Nullable List<String> urls, @NotNull FrameLayout container, float size);

    int getTabColor(boolean selected, int index);

    @NotNull
    Fragment createDiscoverFragment();

    @Nullable
    CachedResponse getCachedResource(@Nullable Uri uri);

    void onActivityCreated(@NotNull Activity activity);

    void releasePlayer();

    boolean isNetworkAvailable(@Nullable Context context);

    boolean isHighPerformanceDevice();

    /**
     * Nullable Boolean: check for null before unboxing.
     */
    @Nullable
    Boolean getPushEnabled();

    boolean isInLiveRoom();

    void followUserWithType(@Nullable CompositeDisposable disposable, @Nullable String userId,
            @Nullable CommonListener listener, @Nullable String page, @Nullable String position,
            @Nullable String source, @Nullable String llsid, int type, @Nullable String extParams);

    void shareFeed(@NotNull Activity activity, @NotNull FeedInfo feed, @NotNull String source);

    void saveToAlbum(@NotNull Context context, @Nullable ArrayList<String> paths, @NotNull String source);

    void showIdentityCheck(@Nullable IdentityCheckModel model, @Nullable Activity activity);

    @NotNull
    String getDeviceId();

    void openFeedback(@NotNull Context context);

    void setOperation(@NotNull OperationWrapper operation);

    void logout();

    void cancelUpload();

    @NotNull
    ArrayList<Class<? extends Activity>> getActivityClasses();

    void clearCacheFiles();

    boolean isAgreedPrivacy();

    void unregisterEventBus(@Nullable Object subscriber);

    /**
     * Follows a user from a room (roomId is "" outside one). The callback gets true and the server's
     * answer when the follow went through, false and the error when it failed.
     */
    void showConfirmDialog(@Nullable CompositeDisposable disposable, @Nullable String userId, @Nullable String roomId,
            @Nullable Function2<? super Boolean, Object, Unit> callback, @Nullable String llsid,
            @Nullable String itemId, @Nullable String extParams);

    void likeFeed(@Nullable CompositeDisposable disposable, @Nullable String feedId, @Nullable String authorId,
            @Nullable Function2<? super Boolean, Object, Unit> callback, @Nullable String page,
            @Nullable String source, @Nullable String llsid);

    boolean isCurrentOperation(@Nullable OperationWrapper operation);

    void dismissAllDialogs();

    void deleteDraft(@NotNull String id);

    /** Clears the chat draft of the IM group with the given id (after the group is left). */
    void removeDraft(@NotNull String groupId);

    boolean isTablet();

    void setScreenOn(@Nullable Context context, boolean on);

    @NotNull
    String getUserAvatar();

    void openRecordPage(@Nullable FragmentActivity activity, @NotNull String source);

    void setUserId(@NotNull String userId);

    void showUpgradeDialog(@NotNull FragmentActivity activity);

    @NotNull
    Fragment createProfileFragment();

    void startHeadsetService(@NotNull Context context);

    boolean isIgnoringBatteryOptimizations(@Nullable Context context);

    @NotNull
    String getUserName();

    void openRoom(@NotNull FragmentActivity activity, long roomId);

    @Nullable
    SimpleAudioFocusHelper getAudioFocusHelper();

    int getUnreadCount();

    void bindFragment(@NotNull Fragment fragment);

    void openTopic(@NotNull Context context, @Nullable String topicId, @Nullable String title,
            @NotNull String source);

    void openCamera(@Nullable FragmentActivity activity, int requestCode);

    boolean isFileExists(@Nullable String path);

    /**
     * Whether text is a mainland mobile number: 11 digits starting with 1. The zalmevik feed list
     * (fromType 8) asks it of an author's id before it shows the invite or follow controls.
     */
    boolean isValidPhone(@Nullable String text);

    /**
     * mode is a boxed Integer, so null is allowed. requestCode is a primitive and always has a
     * value.
     */
    void startSing(@Nullable Context context, @Nullable String musicId, @Nullable String musicName,
            @Nullable String type, @Nullable String source, @Nullable String page, @Nullable String llsid,
            @Nullable String extParams, @Nullable Integer mode, @Nullable String taskId, int requestCode);

    @NotNull
    Map<String, String> getHeaders();

    void showError(@Nullable Throwable throwable);

    @Nullable
    String getThumbnailUrl(@Nullable String url, int width, int height);

    @NotNull
    AbsPicTextFragment createPicTextFragment(@NotNull String key);

    void loadFollowRoomUsers(@NotNull ViewModelStoreOwner owner, int page);

    /**
     * dp is a boxed Float that may be null. The int result cannot carry fractional pixels.
     */
    int toPixel(@Nullable Float dp);

    boolean isHomeVisible();

    void openVideoEditor(@NotNull Context context, @Nullable String taskId, @NotNull String source,
            @NotNull ArrayList<String> paths, @NotNull ArrayList<String> tags, @Nullable String extParams,
            @NotNull String pageName);

    void onAppBackground();

    @NotNull
    ArrayList<BridgeModule> getExtraModules();

    /**
     * May return null, so callers must check before drawing the bitmap.
     */
    @Nullable
    Bitmap renderBitmap(@NotNull List<? extends RadarData> items, float scale, int width, int height);

    void openClip(@Nullable Context context, @Nullable String musicId, long startTime, long endTime,
            @Nullable String source, @Nullable String page, @Nullable String llsid, @Nullable String extParams,
            @Nullable String taskId);

    @NotNull
    String getFullUrl(@Nullable String path);

    void onAppForeground();

    boolean isCompressing();

    boolean hasPermission();

    void reportUser(@NotNull CompositeDisposable disposable, @NotNull String userId, @NotNull CommonListener listener,
            @NotNull String page, @Nullable String reason, @NotNull String source);

    boolean isGuestMode();

    @NotNull
    String getUserAgent();

    @NotNull
    String getLocalPath(@Nullable String url);

    @Nullable
    String getLastPage();

    @NotNull
    String getSessionId();

    void openMessageCenter(@NotNull FragmentActivity activity);

    @NotNull
    String getImagePath(@NotNull GalleryImageInfo imageInfo);

    void startFragmentForResult(@NotNull Fragment fragment, int requestCode, @NotNull String tag);

    void showGuide(@Nullable Fragment fragment, @Nullable Function0<Unit> onDismiss);

    void playMusic(@NotNull MusicInfo musicInfo);

    boolean isMusicPlaying();

    /**
     * onGranted takes no argument, while onDenied receives a Boolean.
     */
    void requestPermissions(@NotNull String[] permissions, @NotNull BaseActivity activity, boolean showDialog,
            @NotNull Function0<Unit> onGranted, @NotNull Function1<? super Boolean, Unit> onDenied);

    /**
     * Asks the runtime permissions that type stands for (the request codes of
     * ui.permission.PermissionHelper: 2 is the microphone). The companion-space entries (avatar
     * preview's relation tip, see_my_view, the relation list's item type 3) call it with 2.
     */
    void requestPermission(@NotNull Activity activity, int type);

    boolean isAppOnForeground();

    /** Whether the app's playback is paused: it pauses its players while it is in the background. */
    default boolean isPlaybackPaused() {
        return !isAppOnForeground();
    }

    /** Whether the device's location service is on (GPS or network provider). */
    default boolean isLocationEnabled() {
        android.location.LocationManager manager = (android.location.LocationManager)
                app.util8.AppContextHolder.getAppContext().getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER));
    }

    int getMvProgress(@NotNull BrileDexData brileDexData, int start, int end);

    void openChorus(@NotNull Context context, int type, int position, int requestCode, @NotNull String musicId,
            @NotNull String source, @NotNull String page, @NotNull String llsid, @NotNull String taskId,
            @Nullable String extParams);

    boolean isLiveEnabled();

    /**
     * The result may be null, so callers must handle the case where no pair is returned.
     */
    @Nullable
    Pair<String, String> chooseOption(@Nullable FragmentActivity activity, @NotNull List<Pair<String, String>> options);

    void removeDownload(@NotNull String id);

    void setPlayerMuted(boolean muted);

    @Nullable
    String getFragmentTitle(@Nullable Fragment fragment);

    boolean isVideoMode();

    @Nullable
    UploadTask getUploadTask(@NotNull String id);

    @NotNull
    String getCoverUrl(@Nullable String id);

    void onActivityResumed(@NotNull Activity activity);

    void openGroupChat(@NotNull Context context, @Nullable String groupId, @NotNull String source);

    @NotNull
    String formatDuration(long millis);

    /**
     * The number as draft file names use it; null gives an empty string.
     */
    @NotNull
    String formatNumber(@Nullable String number);

    void openLoginPage(@Nullable Context context);

    void downloadMusic(@NotNull MusicInfo musicInfo);

    /**
     * Starts a room song's files (MusicDownloadManager.startLiveDownload): false when they are
     * already there, so the caller goes on at once; true while the download runs, its end coming as
     * a DownloadMusicInfoEvent. notReallyStart limits it to the original vocal.
     */
    default boolean downloadMusic(@NotNull MusicInfo musicInfo, boolean notReallyStart) {
        return MusicDownloadManager.getInstance().startLiveDownload(musicInfo, notReallyStart);
    }

    void openSearch(@NotNull FragmentActivity activity, @NotNull String keyword);

    @NotNull
    String getLanguage();

    void showCommentDialog(@NotNull FragmentManager manager, @NotNull String id, int type, boolean showKeyboard);

    void showFollowHistory(@NotNull Activity activity, boolean show, @NotNull Function0<Unit> callback);

    @NotNull
    ArrayList<String> getSelectedOptions();

    @NotNull
    HeadsetState getHeadsetState();

    void openFeedDetail(@Nullable Activity activity, @NotNull FeedInfo feed);

    void followAuthorWithExtra(@Nullable CompositeDisposable disposable, @Nullable AuthorInfo author,
            @Nullable CommonListener listener, @Nullable Context context, @Nullable String page,
            @NotNull String position, @Nullable String source, @Nullable String llsid, @Nullable String extParams);

    void openMvEditor(@NotNull Activity activity, @NotNull BrileDexData brileDexData, boolean isDraft,
            @Nullable String draftUrl);

    boolean isEditorAvailable();

    void collectMusic(@Nullable MusicInfo musicInfo, boolean collect);

    boolean isHeadsetBluetooth();

    @NotNull
    List<TemplateBundleInfo> getTemplateBundles();

    boolean isPipMode();

    void openMusicClip(@Nullable Context context, @Nullable MusicInfo musicInfo, long startTime, long endTime,
            @Nullable String source, @Nullable String page, @Nullable String extParams);

    @NotNull
    Fragment createMusicFragment();

    void openPlaylist(@NotNull Context context, @NotNull String playlistId, @NotNull String title,
            @NotNull String source, @NotNull String page, boolean autoPlay);

    void showMoreDialog(@NotNull FragmentManager manager, @Nullable String id, @Nullable String title,
            @Nullable String type, @Nullable String source, @Nullable String page, @Nullable String llsid,
            @Nullable String extParams);

    boolean isPushOpen();

    @NotNull
    Fragment createFollowFragment();

    void openImageViewer(@NotNull Context context, @Nullable String url, @Nullable String source, int width,
            int height);

    /**
     * Both callbacks take a Unit second argument that carries no data.
     */
    void requestRadar(@NotNull Function2<? super RadarData, ? super Unit, Unit> onSuccess,
            @NotNull Function2<? super Throwable, ? super Unit, Unit> onError);

    void showFeedMenu(@NotNull FragmentActivity activity, @NotNull FeedInfo feed);

    void openGift(@NotNull Context context, @NotNull String giftId, @NotNull String userId, @NotNull String roomId,
            @NotNull String source, @NotNull String page, @NotNull String extParams);

    void startLocation();

    boolean isMusicCollected(@NotNull MusicInfo musicInfo);

    void setFullScreen(@NotNull Activity activity, boolean fullScreen);

    boolean isActivityAlive(@NotNull Activity activity);

    @Nullable
    String getConfigValue(@Nullable String key);

    void showDrabeFenDialog(@NotNull Context context, @NotNull Fragment fragment,
            @NotNull AuthorDrabeFenInfo teamInfo, @NotNull Function1<? super Boolean, Unit> callback);

    void openChat(@NotNull Context context, @NotNull String userId, @NotNull String source);

    void setTabName(@NotNull String tabName);

    void removePostWorkListener(@NotNull PostWorkListener listener);

    @NotNull
    BaseFragment createWebFragment(@Nullable String url, boolean showTitle, @Nullable String title,
            @Nullable String source, boolean transparent);

    void openTagPage(@NotNull FragmentActivity activity, @NotNull String tagId, @NotNull String source);

    @NotNull
    ArrayList<String> getHotWords();

    void openUserPage(@NotNull FragmentActivity activity, @NotNull String userId);

    void startCaptureActivity(@NotNull Context context);

    boolean isTabSelected(@Nullable Fragment fragment);

    void setupWindow(@NotNull Window window);

    boolean isChildMode();

    void setSourcePage(@NotNull String sourcePage);

    boolean downloadLyric(@NotNull MusicInfo musicInfo, @NotNull ILyricDownloadListener listener);

    void startUpload();

    @Nullable
    List<FollowJalvoFenUser> getFollowRoomUsers(@NotNull ViewModelStoreOwner owner);

    void showSharePanel(@NotNull Activity activity, @NotNull ShareInfo shareInfo,
            @NotNull HashMap<String, List<LogInfo>> logInfos, @NotNull Bundle extras,
            @NotNull List<ShareChannel> channels, @Nullable ShareListener listener);

    void openVideoPage(@NotNull Context context, @NotNull String videoId);

    void onVideoPageCreate();

    int getMvDuration(@NotNull BrileDexData brileDexData, int start, int end);

    /**
     * event may be null, unlike the subscriber in registerEventBus.
     */
    void postEvent(@Nullable Object event);

    void checkUpgrade(@Nullable FragmentActivity activity);

    void stopLocation();

    void updateFollowState(@Nullable CompositeDisposable disposable, @Nullable String userId,
            @Nullable CommonListener listener, @Nullable String page, @Nullable String position,
            @Nullable String source, @Nullable String llsid, boolean follow, int type);

    boolean isAudioFocused();

    void muteAllSound();

    void resumeAllAudio();

    @Nullable
    OperationWrapper getCurrentOperation();

    /**
     * position is a boxed Integer, so null is distinct from 0.
     */
    @Nullable
    BaseFragment createFeedFragment(@NotNull Object data, boolean showTitle, @Nullable String title,
            @Nullable String source, @Nullable ArrayList<String> ids, @Nullable String extParams,
            @Nullable Integer position);

    /**
     * packageName may be null. action is required.
     */
    boolean isIntentAvailable(@NotNull Context context, @NotNull String action, @Nullable String packageName);

    @Nullable
    String getLaunchSchema();

    @NotNull
    String getPageSource(@NotNull Activity activity);

    void setUploading(boolean uploading);

    void onLoginSuccess();

    void openShop(@NotNull Context context, @NotNull String url);

    boolean isSimpleMode();

    @NotNull
    ArrayList<Class<? extends Activity>> getIgnoredActivityClasses();

    void onLogout();

    @NotNull
    List<SubscriberInfoIndex> getEventIndexes();

    void openFeedList(@NotNull Context context, @NotNull Object data, int position, int type,
            @Nullable String source);

    @Nullable
    Fragment createImageGalleryFragment(@NotNull Activity activity, @NotNull ArrayList<String> paths);

    @Nullable
    String getLastSearchKeyword();

    @NotNull
    FeatureConfig getFeatureConfig();

    @Nullable
    BaseFragment createCoverFragment(@NotNull Object data, @Nullable Bitmap cover, @Nullable String title,
            @Nullable String source, boolean editable, @Nullable Object extra);

    boolean isCommentEnabled();

    /**
     * Class names of the main screen's fragments that show the back button to the app that
     * opened them (BackButtonManager).
     */
    @NotNull
    ArrayList<String> getSelectedPaths();

    /** Class name of an activity that shows the back button to the app that opened it. */
    @NotNull
    String getDeviceModel();

    /** How far (ms) a picked barrage may overlap another on one path (maxPickDanmuOverlayMs). */
    void setBarrageConflictThreshold(int thresholdMs);

    /**
     * Opens the member (VIP) purchase panel over fm: from and showSource say where it was opened
     * (showSource goes with the buy-click event), vipRightType the right it opens on, showBtn
     * whether the buy button shows.
     */
    void openMemberPage(@NotNull androidx.fragment.app.FragmentManager fm, @NotNull String from, int vipRightType,
                        boolean showBtn, @Nullable String showSource);

    /** A KRN page's share: the platform to share to and what to share (the bridge's "share"). */
    void share(@NotNull Context context, @NotNull String platform, @NotNull String title, @NotNull String desc,
            @NotNull String imgUrl, @NotNull String type, @NotNull String link);

    /** A KRN page's "showMusicReco": the songs recommended for a topic, under the page's own title. */
    void showMusicReco(@NotNull Context context, long topicId, @Nullable String topicName, @NotNull String source,
            @Nullable String customTitle);

    /** Opens a moment (IM cards and replies pass the moment id, the other fields empty). */
    void openMomentDetail(@NotNull Context context, @Nullable String momentId, @Nullable String llsid,
            @Nullable String source, @Nullable String page, @Nullable String extParams, @Nullable String cid,
            @Nullable String expTag, int position, @Nullable String commentId, int type);

    /** Opens a work's detail page by its item id (IM feed cards). */
    void openFeedDetail(@NotNull Context context, @NotNull String itemId, @Nullable String llsid,
            @Nullable String source, @Nullable String page);

    /** Clears the pending upload queue (a recording screen that is finishing). */
    void clearUploadQueue();

    /** The services bound to the signed-in account catch up with the account now signed in (the recording screens call it as they open). */
    void onAccountChanged();

    void setDebugMode(boolean debugMode);

    /** Releases the services held for the signed-in user (before a log-out). */
    void release();

    /** Whether the activity is a feature page that no pop-up notice may cover. */
    boolean isFeaturePage(@NotNull Activity activity);

    /** The feed publishes the name of the song it is playing ("" for none) for the song station's search hint. */
    void setPlayingSongName(@Nullable String name);

    /** A band invite was accepted in the chat. */
    void createPickerFragmentDummy(@NotNull Activity activity);

    /**
     * The user page's follow button (UserProfileViewModel.sendProfileClickEvent): follows or, after
     * a confirmation, unfollows the author, with the page's log fields; the same arguments as
     * ui/common/FollowHelper.toggleFollow.
     */
    void shareToSystem(@NotNull CompositeDisposable disposable, @NotNull AuthorInfo author,
            @Nullable CommonListener listener, @NotNull Context context, @NotNull String llsid,
            @NotNull String itemId, @NotNull String cid, @NotNull String page, @NotNull String source);

    /** The work that the opening deep link asks to put on top of the hot feed (null for none); read once. */
    @Nullable
    String getForceTopItemId();

    /** The song that the opening deep link asks to put on top of the recommended music (null for none); read once. */
    @Nullable
    String getTopMusicId();

    /** Class names (Class.getName) of the activities over which no duet invite card is shown (DuetInviteManager). */
    @NotNull
    ArrayList<String> getExcludedActivities();

    /** Simple class name of the main screen's current fragment in the activity (e.g. "ImportFragment"), null for none. */
    @Nullable
    String getCurrentFragmentName(@Nullable Activity activity);

    /** Whether the current screen state (recording, playing, a pop-up) suppresses duet invite cards. */
    boolean shouldBlockInvite();

    /**
     * Invites userId to a duet (the room server's inviteDuet, as "targetUser" with from, and the
     * identity check's type, token and action when type and token are given); callback hears
     * (true, null) once it went out, (false, error) when it failed.
     */
    void inviteUser(@NotNull io.reactivex.disposables.CompositeDisposable disposable, @NotNull String userId,
            @NotNull String from, @NotNull Function2<Object, Throwable, Unit> callback,
            @NotNull String verificationType, @NotNull String verificationToken, @NotNull String verificationAction);

    /** The user page shown as a tab of the main screen: its close button goes back to the home tab. */
    void backFromUserTab(@NotNull Activity activity);

    /** Opens the main screen (the user page's close button in a host that is neither the main screen nor the user center). */
    void openHome(@NotNull Activity activity);

    /** A work published without the upload queue (the barrage-made work): listed with the finished uploads (UploadManagerImpl.addDanmuWork). */
    void cachePublishedWork(@NotNull String caption, @NotNull String itemId, @Nullable FeedInfo feed, boolean firstWork,
            boolean firstKaraWork);

    /** Opens the editor of the logged-in user's own profile (the user page's edit button), filled from profile when given. */
    void openEditProfile(@Nullable Context context, @NotNull String userId, @Nullable ProfileResponse profile);

    /**
     * The user page's share sheet: the share platforms plus the page's own operations (copy link, block,
     * message...), with the share log and the page's extras (llsid, item_id, relationship).
     */
    void shareLink(@NotNull Activity activity, @NotNull ShareInfo shareInfo, @Nullable HashMap<String, List<LogInfo>> logInfos,
            @NotNull Bundle extras, @NotNull List<OperationWrapper> operations, @Nullable ShareListener listener);

    /** The user page's publish button: opens the moment editor for a result (requestCode) from the given tab name. */
    void openPublish(@NotNull Fragment fragment, int requestCode, @NotNull String tabName);

    /** True when the main screen shows the own user page as its "my space" tab (page name MY_SPACE). */
    boolean isMySpacePage();

    /**
     * Whether the pal square reloads its list from the top when it is shown again. No part of the
     * app asks for that reload, so the square keeps the list it has.
     */
    default boolean needRefreshSquare() {
        return false;
    }

    /**
     * The friend picker that the publish pages' '@' opens (extras "limit", "anim_in", "anim_out");
     * it returns RESULT_OK with the picked users as a JSON list in the "result" extra.
     */
    @NotNull
    Intent createIntent(@NotNull Activity activity);

    /**
     * The record style id the duet prepare page uses when its intent carries none (a number as text);
     * null or empty when none is set.
     */
    @Nullable
    String getStyleId();

    /**
     * The user page (main-tab copy) clears the listener of the user tab with null on each resume.
     */
    void setUserTabListener(@Nullable Runnable listener);

    /**
     * Opens the sing (KTV prepare) page for musicInfo from feedBegin to feedEnd (0, 0 = the whole song);
     * taskId tags the produce task. Callers: the user page's recommend-music card, search music rows.
     */
    void startSing(@Nullable Context context, @Nullable MusicInfo musicInfo, long feedBegin, long feedEnd,
            @Nullable String taskId);

    /**
     * Shows the toast the app keeps for key over activity (the medal list's "room_label": a medal link tapped
     * inside the live room, where the page it names does not open).
     */
    void showToastMessage(@NotNull Activity activity, @NotNull String key);

    /**
     * Opens the feed detail over a list (swipe between its works) at position; tab is the detail tab to open
     * first and source names the list ("TOPIC"). Callers: the user page's works lists, the band topic works.
     */
    void openFeedDetail(@Nullable Activity activity, @NotNull FeedItems feedItems, int position, int tab,
            @NotNull String source);

    /** Closes the loading dialog activity shows (the works tab's empty view action). */
    void dismissLoading(@Nullable Activity activity);

    /**
     * Opens another user's works feed at videoItemIndex; the list was put in FeedDataCenter under (dataType, dataId)
     * (the user page's works lists).
     */
    void openRecorder(@NotNull Activity activity, int videoItemIndex, int sourceFrom, int dataType,
            @NotNull String dataId, @NotNull String listSplitId, @NotNull String fromPageName,
            @NotNull String isShowInviteBtn, @NotNull String feedTitle, @Nullable String bandName);

    /**
     * The current user's recently used emojis, as "code|name" entries joined by "_", most recent
     * first ("" when none were saved).
     */
    @NotNull
    String getRecentEmojis();

    void saveRecentEmojis(@NotNull String recentEmojis);

    /**
     * The room's RTC engine entered (onSoftAecEnabled) or left (onSoftAecDisabled) the karaoke
     * echo-cancel mode. No other part of the app follows that mode: nothing to tell.
     */
    default void onSoftAecEnabled() {
    }

    default void onSoftAecDisabled() {
    }

    /** A room song is about to be mixed into the channel. No other player here needs to make way. */
    default void prepareAudioMixing() {
    }

    /**
     * The DRM keys of a song's tracks, in the order of its mixing paths. No key exchange runs in
     * this app (DrmEffectiveHelper: DRM is not used), so there are none and the tracks are mixed
     * without keys.
     */
    @NotNull
    default ArrayList<String> getDrmKeys(@NotNull MusicInfo musicInfo) {
        return new ArrayList<>();
    }

    /**
     * Runs callback once, when fragment (a preview or picker opened over the caller) is destroyed,
     * i.e. when its host shows the caller again. A null callback drops the one pending for
     * fragment; a null fragment does nothing.
     */
    default void runAfterResume(@Nullable Fragment fragment, @Nullable Function0<Unit> callback) {
        if (fragment == null) {
            return;
        }
        androidx.lifecycle.LifecycleObserver pending = ResumeCallbacks.PENDING.remove(fragment);
        if (pending != null) {
            fragment.getLifecycle().removeObserver(pending);
        }
        if (callback == null) {
            return;
        }
        androidx.lifecycle.LifecycleEventObserver observer = (source, event) -> {
            if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
                ResumeCallbacks.PENDING.remove(fragment);
                callback.invoke();
            }
        };
        ResumeCallbacks.PENDING.put(fragment, observer);
        fragment.getLifecycle().addObserver(observer);
    }

    /** The tag fragment was added under (null for no fragment or none given). */
    @Nullable
    default String getFragmentTag(@Nullable Fragment fragment) {
        return fragment == null ? null : fragment.getTag();
    }

    /** The callbacks runAfterResume keeps until their fragment is destroyed. */
    final class ResumeCallbacks {
        static final java.util.Map<Fragment, androidx.lifecycle.LifecycleObserver> PENDING =
                new java.util.WeakHashMap<>();

        private ResumeCallbacks() {
        }
    }

    /**
     * Whether a live pull stream shows who is speaking, from the speaker list the stream's private
     * data carries; a switch (default off).
     */
    default boolean isLiveActiveSpeakerEnabled() {
        return app.switchconfig.SwitchConfigManagerImpl.getInstance().getBoolean("enableLiveActiveSpeaker", false);
    }

    /** Puts the song on the list that playMusic plays from (the chorus room's song, once its files are there). */
    void addToPlaylist(@NotNull MusicInfo musicInfo);

    /**
     * Class names (Class.getName) of the screens that take the mic for singing of their own (the KTV recorder, the duet
     * room): one coming on top mutes a live room that goes on behind it (KtvAutoSwitchGuard).
     */
    @NotNull
    default ArrayList<String> getRecentSearches() {
        ArrayList<String> names = new ArrayList<>();
        names.add(com.kwai.sun.hisense.ui.record.KtvRecordActivity.class.getName());
        names.add(com.zalmevik.features.ktv.duet.module.room.main.ui.DuetRoomActivity.class.getName());
        return names;
    }

    /** Whether the context is one of those singing screens: the live room behind it is muted already. */
    default boolean isAppInstalled(@NotNull Context context) {
        return getRecentSearches().contains(context.getClass().getName());
    }

    final class ApiProvider {
        public static final ApiProvider INSTANCE = new ApiProvider();

        /**
         * The implementation is looked up on every call and nothing is cached here, so callers may
         * call this repeatedly or keep the result.
         */
        @NotNull
        public final AppFeatureApi getApi() {
            // hot-patch hook; falls through when no patch is installed
            Object result = PatchProxy.apply(null, this, ApiProvider.class, "1");
            // The class object PatchProxyResult.class is the "no patch result" marker. Any other
            // returned value is cast and used as the API.
            if (result != PatchProxyResult.class) {
                return (AppFeatureApi) result;
            }
            // This is the normal path: the registered service is resolved by its interface type.
            return ServiceLocator.INSTANCE.get(AppFeatureApi.class);
        }
    }
}
