package com.kwai.sun.hisense.router.feature;

import com.kwai.sun.hisense.ui.push.helper.PushIntentFactory;
import com.kwai.sun.hisense.ui.record.media.CameraFragment;
import com.kwai.sun.hisense.ui.editor_mv.BrileDexActivity;
import com.kwai.sun.hisense.util.okhttp.CommonHeaders;
import app.wallpaper.WallpaperResourceUtils;
import com.zalmevik.framework.common.model.editor.video_edit.model.SelectedImageInfo;
import com.zalmevik.features.feed.main.feed.picfeed.UserPicTextFragment;
import com.zalmevik.framework.common.tools.hisense.manager.DeviceLevelManager;
import com.kwai.sun.hisense.util.widget.VideoUploadingRecyclerView;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.KwaiIMConstants;
import com.kwai.imsdk.KwaiIMManager;
import app.launcher.DeepLinkState;
import com.kwai.sun.hisense.ui.vip.BuyVipFragment;
import android.Manifest;
import android.app.Activity;
import com.kwai.sun.hisense.ui.login.AvatarUploader;
import androidx.core.app.ActivityCompat;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.text.TextUtils;
import com.kwai.sun.hisense.ui.editor.draft.MVDraftService;
import com.kwai.sun.hisense.ui.editor.lyrics.LyricsActivity;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import app.dropcard.DropCardViewModel;
import com.kwai.hisense.features.usercenter.detail.ui.AddGroupDialog;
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
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.kwai.sun.hisense.ui.chains_produce.ChainsProduceActivity;
import com.zalmevik.components.feed.common.page.AbsPicTextFragment;
import com.zalmevik.features.feed.main.feed.KwaiShareActivity;
import com.zalmevik.components.feed.common.share.ShareInfo;
import com.zalmevik.components.feed.common.share.ShareListener;
import com.zalmevik.feature.apis.common.model.ProfileResponse;
import com.zalmevik.framework.common.model.editor.video_edit.model.GalleryImageInfo;
import com.zalmevik.framework.common.model.editor.video_edit.model.ImportVideoEditData;
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData;
import com.zalmevik.framework.common.model.ktv.FollowJalvoFenUser;
import com.kwai.sun.hisense.ui.model.LogInfo;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.kwai.sun.hisense.ui.imp.download.MusicDownloadManager;
import com.zalmevik.framework.common.model.produce.VideoStyleTemplate;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo;
import com.zalmevik.framework.common.model.userinfo.GroupInfo;
import com.kwai.sun.hisense.ui.mine.ui.GroupApplyDialog;
import com.zalmevik.framework.common.model.userinfo.IdentityCheckModel;
import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState;
import com.zalmevik.framework.common.tools.hisense.util.CommonListener;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.zalmevik.components.feed.common.data.FeedDataCenter;
import com.zalmevik.components.feed.common.model.FeedItems;
import com.zalmevik.features.feed.main.userwork.ui.UserWorkFeedActivity;
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment;
import com.kwai.sun.hisense.ui.editor.draft.DraftService;
import com.kwai.sun.hisense.ui.upload.PostWorkListener;
import app.upload2.UploadController;
import com.kwai.sun.hisense.ui.upload.UploadManager2;
import com.kwai.sun.hisense.ui.upload.UploadTask;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import com.zalmevik.features.feed.main.feed.picfeed.PhotoPreviewFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import duet.api.DuetRoomApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Pair;
import app.init.StartupTracker;
import app.dropcard.VideoLoadTimer;
import feed.model.FeedListResponse;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import ui.clickwrap.OperationWrapper;
import com.didi.drouter.annotation.Service;
import app.bridge6.AppFeatureApi;
import app.analytics.PageInfoProvider;
import draft.DraftServiceApi;
import video.style2.VideoStyleCache;
import app.music2.StannisUtil;
import app.hub.DrabeFenJoiner;
import com.zalmevik.features.feed.main.topic.MusicWorksActivity;
import com.zalmevik.features.social.drabefen.module.drabefen.invite.ui.EditInviteWordDialog;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import app.task3.CacheDirs;
import app.ui.constants.WebUrls;
import com.kwai.sun.hisense.ui.webView.WebViewActivity;
import app.prefs2.AppPreferences;
import app.util8.ThreadUtils2;
import com.kwai.sun.hisense.util.message.notifier.IdentityCheckAction;
import app.eventbus.index.FeedSubscriberIndex;
import com.kwai.sun.hisense.ui.upload.UploadManagerImpl;
import app.account.AccountHolder;
import app.launcher.link.SessionHelper;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.hisense.features.social.im.emotion.ui.EmotionPanelFragment;
import com.kwai.hisense.features.social.im.util.UserAssistHelper;
import app.analytics.KanasReporter;
import app.build.BuildInfo;
import app.network3.ErrorManager;
import app.privacy3.LaunchPrefs;
import app.process2.DeviceIdHelper;
import app.util6.AppContextHolder;
import com.kwai.sun.hisense.util.okhttp.ErrorHandler;
import com.kwai.sun.hisense.ui.feed.HomeFragment;
import app.feed.switchable.Switchable;
import com.velbeno.utility.utils.NetworkUtils;
import app.bitmap.BitmapUtils;
import app.fragments.PermissionRequester;
import com.kwai.hisense.features.social.im.ui.ChatActivity;
import com.kwai.hisense.features.usercenter.detail.ui.UserCenterActivity;
import com.kwai.sun.hisense.util.TeenagerModeManager;
import com.kuaishou.krn.model.LaunchModel;
import com.kwai.sun.hisense.ui.record.KtvPrepareActivity;
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager;
import scorechart.ScoreBitmapRenderer;
import app.ktv.IxreNixView;
import app.share3.ShareHelper;
import com.kwai.sun.hisense.ui.choose_friend.ChooseFriendsActivity;
import com.kwai.sun.hisense.ui.common.FollowHelper;
import com.kwai.sun.hisense.ui.common.SystemConfigHelper;
import com.kwai.sun.hisense.ui.push.helper.PushSdkInitHelper;
import app.launcher.link.AppLinkRouter;
import com.kwai.sun.hisense.ui.launcher.FirstActivity;
import com.kwai.sun.hisense.ui.login.EditUserInfoActivity;
import com.kwai.sun.hisense.ui.login.LoginActivity;
import com.kwai.sun.hisense.ui.login.OneKeyLoginActivity;
import com.kwai.sun.hisense.ui.login.RegisterUserInfoActivity;
import com.kwai.sun.hisense.ui.login.VerifyCodeActivity;
import com.kwai.sun.hisense.ui.login.ThirdPartyLoginPresenter;
import com.kwai.sun.hisense.ui.main.MainActivity;
import com.kwai.sun.hisense.ui.detail.FeedDetailActivity;
import com.kwai.sun.hisense.ui.message.MessageAdapter;
import com.kwai.sun.hisense.ui.moment.MomentEditActivity;
import com.kwai.sun.hisense.ui.welcome.WelcomeActivity;
import android.content.res.Configuration;
import android.view.WindowManager;
import app.bridge6.FeatureFlags;
import editor.ColorAdapterFactory;
import com.kwai.hisense.features.social.im.helper.JsUploaderHelper;
import sellaria.DrabeFenNavigator;
import com.kwai.sun.hisense.ui.record.KtvRecordActivity;
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver;
import com.kwai.sun.hisense.ui.webView.JsShareHandler;
import com.kwai.sun.hisense.ui.webView.model.JsShareParam;
import com.zalmevik.features.feed.main.topic.SearchTopicMusicListFragment;
import app.bridge6.UserProfileProvider;

/**
 * The app's implementation of the shared feature entry points. Only the members that the start
 * path calls do work here (the feature modules' event index, the upload queue, the page a screen
 * shows, the number format for draft file names); each other member stays unsupported until a
 * caller of it comes into the build, and says so when called.
 */
@Service(function = {AppFeatureApi.class}, cache = 2)
public class AppFeatureApiImpl implements AppFeatureApi {
    /** The page that the main screen's tabs last reported (setCurrentPage). */
    @Nullable
    private volatile String currentPage;

    /** The server's maxPickDanmuOverlayMs, once the system config has it (setBarrageConflictThreshold). */
    private volatile int barrageConflictThresholdMs;

    /** The song the feed last said it plays (setPlayingSongName) and when, in elapsedRealtime ms. */
    private volatile String playingSongName = "";
    private volatile long playingSongNameTime;

    @Override
    public @Nullable AbsPicTextFragment findPicTextFragment(@NotNull String key) {
        throw new UnsupportedOperationException("AppFeatureApi.findPicTextFragment");
    }

    @Override
    public void onApplicationReady() {
        throw new UnsupportedOperationException("AppFeatureApi.onApplicationReady");
    }

    @Override
    public int getCountByKey(@Nullable String key) {
        throw new UnsupportedOperationException("AppFeatureApi.getCountByKey");
    }

    @Override
    public @NotNull Fragment createHomeFragment() {
        return new HomeFragment();
    }

    /** The chat's emotion panel: a tab a package, the basic emoji list among them. */
    @Override
    public @NotNull Fragment createEmotionPanelFragment() {
        return EmotionPanelFragment.Companion.newInstance();
    }

    @Override
    public @NotNull Fragment getMineFragment() {
        return new CameraFragment();
    }

    @Override
    public boolean isDebugMode() {
        return BuildInfo.debug;
    }

    @Override
    public void startPublish(@Nullable Context context, @Nullable String musicId, @Nullable String musicName, @Nullable String type, @Nullable String uploadPath, @Nullable Integer index, @Nullable String extParams, @Nullable String text, @Nullable String source, @Nullable String pageName) {
        throw new UnsupportedOperationException("AppFeatureApi.startPublish");
    }

    @Override
    public void addPostWorkListener(@NotNull PostWorkListener listener) {
        throw new UnsupportedOperationException("AppFeatureApi.addPostWorkListener");
    }

    @Override
    public void setChannel(@NotNull String channel) {
        // The sing-chains grab result's prompt (success, or why the grab failed), shown to the user.
        ToastUtil.showToast(channel);
    }

    @Override
    public void openProfile(@Nullable Context context, @Nullable String userId, @Nullable ProfileResponse profile) {
        if (context != null) {
            UserCenterActivity.show(context, userId);
        }
    }

    @Override
    public @Nullable String getCurrentUserId() {
        return AccountHolder.getUserId();
    }

    @Override
    public void followAuthor(@Nullable CompositeDisposable disposable, @Nullable AuthorInfo author, @Nullable CommonListener listener, @Nullable Context context, @Nullable String page, @Nullable String position) {
        // The helper follows, or after its confirmation unfollows, with the author's llsid/itemId/cid.
        FollowHelper.followAuthor(disposable, author, listener, context, page, position);
    }

    @Override
    public @Nullable String formatImageUrl(@Nullable String url, int width, int height) {
        // No image-resizing service is known to the app: the url stays as it is and the image
        // view decodes the picture at its own size.
        return url;
    }

    @Override
    public boolean isLoggedIn() {
        return Boolean.TRUE.equals(AccountHolder.isLoggedIn());
    }

    @Override
    public boolean handleError(@NotNull Throwable throwable, boolean showToast) {
        ErrorManager.handleError(throwable, showToast);
        // ErrorManager deals with exceptions and drops other throwables, which callers then handle.
        return throwable instanceof Exception;
    }

    @Override
    public boolean isTeenagerMode() {
        return TeenagerModeManager.INSTANCE.isTeenagerModeOn();
    }

    @Override
    public void saveMvDraft(@Nullable BrileDexData brileDexData, @NotNull DraftService.IOperateListener listener) {
        // The recorder saves the finished take as a draft before the editor opens: a take with no draft id
        // yet is a new draft (insert gives it an id and moves its files into it); one with an id is updated.
        if (TextUtils.isEmpty(brileDexData.draftId)) {
            MVDraftService.getInstance().insert(brileDexData, listener);
        } else {
            ServiceLocator.INSTANCE.get(DraftServiceApi.class).saveDraft(brileDexData, listener);
        }
    }

    @Override
    public void followUser(@NotNull CompositeDisposable disposable, @NotNull String userId, @NotNull CommonListener listener, @NotNull String page, @NotNull String position, @NotNull String source, @NotNull String llsid, @NotNull String extParams) {
        // page, position and source name the log of the tap, which the callers write themselves.
        FollowHelper.followUser(disposable, userId, listener, llsid, "", extParams);
    }

    @Override
    public @NotNull String formatUrl(@Nullable String url) {
        // The band square's page, with url as its from ("square").
        return DrabeFenNavigator.INSTANCE.buildDetailUrl(url);
    }

    @Override
    public float getMusicVolume(@Nullable MusicInfo musicInfo) {
        // The song's download progress, 0..1 (its callers scale it to a percentage).
        return MusicDownloadManager.getInstance().getTotalDownloadPercent(musicInfo);
    }

    @Override
    public void setMusicLiked(@Nullable MusicInfo musicInfo, boolean liked) {
        MusicDownloadManager.getInstance().onDownloadFailed(musicInfo, liked);
    }

    @Override
    public void observeTabIndex(@Nullable Fragment fragment, @NotNull Function1<? super Integer, Unit> callback) {
        // The main screen publishes the tab it shows; a page inside it hears each switch while its view lives.
        if (fragment != null && fragment.getActivity() instanceof MainActivity) {
            ((MainActivity) fragment.getActivity()).getTabIndexLiveData()
                    .observe(fragment.getViewLifecycleOwner(), callback::invoke);
        }
    }

    @Override
    public void observeTab(@NotNull FragmentActivity activity, int tabIndex) {
        // Nothing in the app says what the main screen shows for a loaded tab: the check is a no-op.
    }

    @Override
    public void attachView(@NotNull View view) {
        // After a logout the floating upload view (createFloatingView) drops the uploads it lists.
        if (view instanceof VideoUploadingRecyclerView) {
            ((VideoUploadingRecyclerView) view).clearItems();
        }
    }

    @Override
    public void openComments(@NotNull Activity activity, @NotNull FeedInfo feed, @NotNull String path) {
        // The comment tab of the detail page, as a message about a comment opens it.
        MessageAdapter.CommentInfo commentInfo = new MessageAdapter.CommentInfo();
        commentInfo.operateType = MessageAdapter.CommentInfo.OP_TYPE_COMMENT;
        FeedDetailActivity.launchWithCloseEvent(activity, new FeedItems(Collections.singletonList(feed)), 0,
                commentInfo, 0, null);
    }

    @Override
    public boolean isNightMode() {
        return ServiceLocator.INSTANCE.get(FeatureFlags.class).isSupported();
    }

    @Override
    public void unfollowUser(@NotNull CompositeDisposable disposable, @NotNull String userId, @NotNull CommonListener listener, @NotNull String page, @NotNull String position, @NotNull String source, @NotNull String llsid, boolean showDialog, int type) {
        // With the dialog the helper first asks the server which confirmation to show (companion
        // tips, cooling-off time, or the plain question); without it the unfollow is sent at once.
        if (showDialog) {
            FollowHelper.queryFollowInfoForActivity(disposable, userId, listener, llsid, "", "", page, position);
        } else {
            FollowHelper.requestUnfollow(disposable, userId, listener, "0", llsid, "", "", page, position);
        }
    }

    @Override
    public void setCurrentPage(@Nullable String page) {
        currentPage = page;
    }

    @Override
    public @NotNull View createFloatingView(@Nullable Context context, @NotNull Fragment fragment) {
        // The uploads strip a feed list shows above its items, as the kwai home list makes it.
        VideoUploadingRecyclerView view = new VideoUploadingRecyclerView(context);
        view.setFragment(fragment);
        return view;
    }

    @Override
    public @NotNull UploadController getUploadController() {
        return new AvatarUploader();
    }

    @Override
    public @NotNull UploadManager2 getUploadManager() {
        return UploadManagerImpl.getInstance();
    }

    @Override
    public @Nullable Boolean isFragmentVisible(@Nullable Fragment fragment) {
        // The pic-text list asks whether its parent is a shown page that names itself (PageInfoProvider).
        return fragment instanceof PageInfoProvider && fragment.isVisible();
    }

    @Override
    public void initApplication(@NotNull Application application) {
        throw new UnsupportedOperationException("AppFeatureApi.initApplication");
    }

    @Override
    public void openPage(@NotNull Context context, @NotNull String url, @NotNull String title, @NotNull String source, int type) {
        // The song card's tap (song id, refer id, llsid, first tab): the song's works page.
        MusicWorksActivity.Companion.start(context, url, title, source, type);
    }

    @Override
    public void publishMoment(@NotNull Context context, @Nullable String text, @NotNull String imagePath) {
        // A web page's share: the moment editor with the text and picture.
        MomentEditActivity.Companion.startWithDraft(context, text, imagePath);
    }

    @Override
    public void publishMomentWithAtUsers(@NotNull Context context, @Nullable String text, @NotNull String imagePath,
            @NotNull ArrayList<String> atUserNames, @NotNull ArrayList<String> atUserIds, @NotNull String topicId,
            @NotNull String topicName) {
        // The same with the mentioned users; the editor takes no topic.
        MomentEditActivity.Companion.startWithAtUsers(context, text, imagePath, atUserNames, atUserIds);
    }

    @Override
    public void jumpToScheme(@NotNull Context context, @Nullable String scheme) {
        if (!TextUtils.isEmpty(scheme)) {
            context.startActivity(AppLinkRouter.createAppLinkIntent(scheme));
        }
    }

    @Override
    public void reportEvent(@Nullable String name) {
        if (name != null) {
            KanasReporter.reportOperationTask(name);
        }
    }

    @Override
    public void flushLogs() {
        JsUploaderHelper.INSTANCE.cancelUpload();
    }

    @Override
    public void logEvent(@Nullable String path) {
        if (path != null) {
            JsUploaderHelper.INSTANCE.startUpload(path);
        }
    }

    @Override
    public boolean isFollowIntroShown() {
        // The follow guide's "shown" mark, which the band page sets after the first follow.
        return AppPreferences.getInstance().getBoolean("KEY_FOLLOW_GUIDE_HAS_SHOWN", false);
    }

    @Override
    public void importVideoForEdit(@NotNull Activity activity, @NotNull ImportVideoEditData importVideoEditData, @NotNull String source) {
        // As the Sing tab's import does; the editor takes no source.
        ServiceLocator.INSTANCE.getService(ColorAdapterFactory.class).openVideoEditor(activity, importVideoEditData);
    }

    @Override
    public void refreshConfig() {
        throw new UnsupportedOperationException("AppFeatureApi.refreshConfig");
    }

    @Override
    public @Nullable Fragment createImagePreviewFragment(@NotNull Activity activity, @NotNull ArrayList<String> paths, int position, boolean editable) {
        return PhotoPreviewFragment.Companion.showInActivity(activity, paths, position, editable);
    }

    @Override
    public void handleDeepLink(@NotNull FragmentActivity activity, @NotNull Uri uri) {
        activity.startActivity(AppLinkRouter.createAppLinkIntent(uri.toString()));
    }

    @Override
    public void previewImages(@NotNull Activity activity, @NotNull ArrayList<String> urls, int index, boolean canSave) {
        PhotoPreviewFragment.Companion.showInActivity(activity, urls, index, canSave);
    }

    @Override
    public @NotNull AudioChunk decodeFrame(@Nullable byte[] data, int index) {
        // The MIDI file's bytes as one chunk (index, the song's length, is not needed to hold them).
        AudioChunk chunk = new AudioChunk();
        chunk.data = data == null ? new byte[0] : data;
        chunk.length = chunk.data.length;
        return chunk;
    }

    @Override
    public @NotNull String buildUrl(@Nullable String base, @Nullable String query, boolean encode) {
        throw new UnsupportedOperationException("AppFeatureApi.buildUrl");
    }

    @Override
    public @NotNull MutableLiveData<List<FollowJalvoFenUser>> getFollowRoomUsersLiveData(@NotNull ViewModelStoreOwner owner) {
        // The owner's drop-card view model holds the followed users who are in a room.
        return new ViewModelProvider(owner).get(DropCardViewModel.class).getRoomUsers();
    }

    @Override
    public @Nullable ArrayList<String> getLyricLines(@NotNull MusicInfo musicInfo) {
        throw new UnsupportedOperationException("AppFeatureApi.getLyricLines");
    }

    @Override
    public void joinDrabeFen(@NotNull Context context, @Nullable AuthorDrabeFenInfo teamInfo, @NotNull Function1<? super Boolean, Unit> callback) {
        // A band card's or web page's "join": the apply dialog, then the apply request.
        DrabeFenJoiner.INSTANCE.showApplyDialog(context, teamInfo, callback::invoke);
    }

    @Override
    public boolean isMusicDownloaded(@NotNull MusicInfo musicInfo, boolean checkLyric) {
        throw new UnsupportedOperationException("AppFeatureApi.isMusicDownloaded");
    }

    @Override
    public @NotNull String getAppVersion() {
        return BuildInfo.versionName;
    }

    @Override
    public @NotNull MutableLiveData<Integer> getFollowRoomCountLiveData(@NotNull ViewModelStoreOwner owner) {
        throw new UnsupportedOperationException("AppFeatureApi.getFollowRoomCountLiveData");
    }

    @Override
    public boolean isFirstLaunch() {
        return LaunchPrefs.isFirstLaunch();
    }

    @Override
    public @NotNull MutableLiveData<Pair<FeedListResponse, Throwable>> getPublishResultLiveData(@NotNull FragmentActivity activity) {
        return VideoLoadTimer.INSTANCE.getResult();
    }

    @Override
    public long getStartupCost() {
        return VideoLoadTimer.INSTANCE.getElapsedMillis();
    }

    @Override
    public void onFirstFeedLoaded() {
        // Scene 2 (privacy accepted) at its last step: 0 init, 1 welcome, 2 main screen, 3 feed.
        StartupTracker.INSTANCE.reportStartup(2, 3);
    }

    @Override
    public long getServerTime() {
        throw new UnsupportedOperationException("AppFeatureApi.getServerTime");
    }

    @Override
    public void openSettings(@NotNull Context context) {
        // The own profile's edit page (the pal card opens it to add a tag or fill in the profile).
        EditUserInfoActivity.start(context, AccountHolder.getUserId(), null);
    }

    @Override
    public @NotNull ArrayList<String> getSearchHistory() {
        throw new UnsupportedOperationException("AppFeatureApi.getSearchHistory");
    }

    @Override
    public void showLoginDialog(@NotNull FragmentActivity activity) {
        throw new UnsupportedOperationException("AppFeatureApi.showLoginDialog");
    }

    @Override
    public void clearUserData() {
        ThirdPartyLoginPresenter.clearUserInfo();
    }

    @Override
    public @NotNull Observable<GalleryImageInfo> compressImage(@NotNull GalleryImageInfo imageInfo) {
        throw new UnsupportedOperationException("AppFeatureApi.compressImage");
    }

    @Override
    public void subscribeDownloadProgress(@NotNull CompositeDisposable disposable, @Nullable String url, int index) {
        throw new UnsupportedOperationException("AppFeatureApi.subscribeDownloadProgress");
    }

    @Override
    public void applyDarkBackground(@NotNull View view) {
        throw new UnsupportedOperationException("AppFeatureApi.applyDarkBackground");
    }

    @Override
    public @NotNull Intent getMainIntent(@NotNull Context context) {
        throw new UnsupportedOperationException("AppFeatureApi.getMainIntent");
    }

    @Override
    public void showShareDialog(@NotNull FragmentManager manager, @NotNull String id, int type, boolean showReport, @NotNull String source) {
        // The share sheet of the top page (the caller's); the server gives the share text for (id, type).
        Activity top = HisenseActivityManager.INSTANCE.getTopActivity();
        if (top == null) {
            return;
        }
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.itemId = id;
        shareInfo.userId = "";
        shareInfo.shareType = type;
        Bundle extras = new Bundle();
        extras.putString("source", source);
        ShareHelper.showShareDialog(top, shareInfo, new HashMap<>(), extras, new ArrayList<>(), null);
    }

    @Override
    public boolean isLyricDownloaded(@NotNull MusicInfo musicInfo, boolean checkFile) {
        throw new UnsupportedOperationException("AppFeatureApi.isLyricDownloaded");
    }

    @Override
    public boolean isRecording() {
        // A work is being exported (its callers refuse to start another recording or import meanwhile).
        return UploadManagerImpl.getInstance().hasExportingTask();
    }

    @Override
    public void openWebPage(@NotNull Context context, @NotNull String url) {
        ServiceLocator.INSTANCE.route("hisense://common/webview").withString("web_view_url", url).navigate(context);
    }

    @Override
    public long getLaunchTime() {
        throw new UnsupportedOperationException("AppFeatureApi.getLaunchTime");
    }

    @Override
    public boolean isVip() {
        return Boolean.TRUE.equals(AccountHolder.isVip());
    }

    @Override
    public void setTestMode(boolean testMode) {
        throw new UnsupportedOperationException("AppFeatureApi.setTestMode");
    }

    @Override
    public @Nullable String getToken() {
        return AccountHolder.getToken();
    }

    @Override
    public void showToast(@NotNull String message, int duration) {
        Toast.makeText(AppContextHolder.getContext(), message, duration).show();
    }

    @Override
    public void logEvent(@NotNull String name, @NotNull Map<String, ? extends Object> params) {
        Map<String, String> values = new HashMap<>();
        for (Map.Entry<String, ? extends Object> entry : params.entrySet()) {
            values.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        KanasReporter.reportCustomStatWithMap(name, values, false);
    }

    @Override
    public @Nullable Boolean isNewUser() {
        throw new UnsupportedOperationException("AppFeatureApi.isNewUser");
    }

    @Override
    public void checkPermission(boolean showDialog, @NotNull Function1<? super Boolean, Unit> callback) {
        throw new UnsupportedOperationException("AppFeatureApi.checkPermission");
    }

    @Override
    public void switchTab(@Nullable FragmentActivity activity, int index) {
        if (activity != null) {
            MainActivity.switchTab(activity, index);
        }
    }

    @Override
    public void setDarkStatusBar(@Nullable Object target, boolean dark) {
        throw new UnsupportedOperationException("AppFeatureApi.setDarkStatusBar");
    }

    @Override
    public boolean isWifiConnected() {
        throw new UnsupportedOperationException("AppFeatureApi.isWifiConnected");
    }

    @Override
    public @Nullable List<VideoStyleTemplate> getPresetTemplates(@NotNull String tag) {
        // The song's video templates after its first, as WelvaTixManager's material request cached them (tag: the song id).
        Pair<String, List<VideoStyleTemplate>> cached = VideoStyleCache.INSTANCE.getCachedStyleThird();
        return cached != null && tag.equals(cached.getFirst()) ? cached.getSecond() : null;
    }

    @Override
    public boolean isHeadsetPlugged() {
        throw new UnsupportedOperationException("AppFeatureApi.isHeadsetPlugged");
    }

    @Override
    public boolean isLowDevice() {
        return DeviceLevelManager.INSTANCE.isLowEndDevice();
    }

    @Override
    public @NotNull ArrayList<BridgeModule> getModules() {
        throw new UnsupportedOperationException("AppFeatureApi.getModules");
    }

    @Override
    public void openDraftBox(@Nullable FragmentActivity activity) {
        throw new UnsupportedOperationException("AppFeatureApi.openDraftBox");
    }

    @Override
    public void blockUser(@NotNull CompositeDisposable disposable, @NotNull String userId, @NotNull CommonListener listener, @NotNull String page, @Nullable String position, @NotNull String source, @NotNull String llsid, @NotNull String extParams) {
        throw new UnsupportedOperationException("AppFeatureApi.blockUser");
    }

    @Override
    public @NotNull String getChannel() {
        // The square's bottle request sends it as forceTopItemId: the item a deep link puts on top.
        String itemId = DeepLinkState.INSTANCE.getForceTopItemId();
        return itemId == null ? "" : itemId;
    }

    @Override
    public void openImageEditor(@NotNull Context context, @Nullable String taskId, @NotNull String source, @NotNull ArrayList<String> paths, @NotNull ArrayList<String> tags, @Nullable String extParams, @NotNull String pageName) {
        throw new UnsupportedOperationException("AppFeatureApi.openImageEditor");
    }

    @Override
    public void runAfterInit(@NotNull Function0<Unit> callback) {
        throw new UnsupportedOperationException("AppFeatureApi.runAfterInit");
    }

    @Override
    public void openChallenge(@NotNull Context context, @NotNull String challengeId, @NotNull String title, @NotNull String source, @NotNull String extParams) {
        throw new UnsupportedOperationException("AppFeatureApi.openChallenge");
    }

    @Override
    public void resetState() {
        // The RTC managers free the local audio engine before they make theirs and when they let it go.
        StannisUtil.clearStannis();
    }

    @Override
    public boolean isMainActivity(@Nullable Activity activity) {
        return activity instanceof MainActivity;
    }

    @Override
    public void openSchema(@NotNull FragmentActivity activity, @NotNull String schema) {
        // A link goes where it points; a popup's key (GIVE_GIFT_POPUP, COIN_NOT_ENOUGH_POPUP) opens the task page.
        if (schema.contains("://")) {
            jumpToScheme(activity, schema);
        } else {
            openWebPage(activity, WebUrls.NEW_TASK_URL + "&from=" + schema);
        }
    }

    @Override
    public void stopAllPlayers() {
        throw new UnsupportedOperationException("AppFeatureApi.stopAllPlayers");
    }

    @Override
    public void openFeed(@NotNull Context context, @NotNull Object feed, @NotNull String source) {
        throw new UnsupportedOperationException("AppFeatureApi.openFeed");
    }

    @Override
    public boolean isAutoPlayEnabled() {
        throw new UnsupportedOperationException("AppFeatureApi.isAutoPlayEnabled");
    }

    @Override
    public void openIxreNix(@NotNull Context context, @NotNull String roomId, @NotNull String source, @NotNull String page, int type, @Nullable String musicId, @Nullable String llsid, @Nullable String extParams) {
        throw new UnsupportedOperationException("AppFeatureApi.openIxreNix");
    }

    @Override
    public void pauseAllAudio() {
        throw new UnsupportedOperationException("AppFeatureApi.pauseAllAudio");
    }

    @Override
    public @NotNull Fragment createMessageFragment() {
        throw new UnsupportedOperationException("AppFeatureApi.createMessageFragment");
    }

    @Override
    public void registerEventBus(@NotNull Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    @Override
    public void setLaunchSource(@NotNull String source) {
        throw new UnsupportedOperationException("AppFeatureApi.setLaunchSource");
    }

    @Override
    public @Nullable AudioChunk getCachedAudio(@NotNull MusicInfo musicInfo) {
        throw new UnsupportedOperationException("AppFeatureApi.getCachedAudio");
    }

    @Override
    public @Nullable List<VideoStyleTemplate> getTemplates(@NotNull String name) {
        // The song's picture templates after its first, as WelvaTixManager's material request cached them (name: the song id).
        Pair<String, List<VideoStyleTemplate>> cached = VideoStyleCache.INSTANCE.getCachedStyleSecond();
        return cached != null && name.equals(cached.getFirst()) ? cached.getSecond() : null;
    }

    @Override
    public void openMusicDetail(@Nullable Context context, long musicId, @Nullable String source, @Nullable String extParams) {
        throw new UnsupportedOperationException("AppFeatureApi.openMusicDetail");
    }

    @Override
    public int getStatusBarHeight() {
        throw new UnsupportedOperationException("AppFeatureApi.getStatusBarHeight");
    }

    @Override
    public @NotNull MutableLiveData<Pair<RadarData, Throwable>> getRadarLiveData(@NotNull FragmentActivity activity) {
        throw new UnsupportedOperationException("AppFeatureApi.getRadarLiveData");
    }

    @Override
    public @NotNull String getPageName(@NotNull Activity activity) {
        // The page a screen shows is its topmost visible fragment when it hosts fragments, else the
        // screen itself.
        if (activity instanceof FragmentActivity) {
            List<Fragment> fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
            for (int i = fragments.size() - 1; i >= 0; i--) {
                Fragment fragment = fragments.get(i);
                if (fragment.isVisible()) {
                    return fragment.getClass().getName();
                }
            }
        }
        return activity.getClass().getName();
    }

    @Override
    public @NotNull ListDialog createListDialog(@NotNull Activity activity, @NotNull List<String> items, @NotNull String title) {
        throw new UnsupportedOperationException("AppFeatureApi.createListDialog");
    }

    @Override
    public void openMusicPlayer(@Nullable Context context, long musicId, @Nullable String source, @Nullable String page, @Nullable String extParams) {
        throw new UnsupportedOperationException("AppFeatureApi.openMusicPlayer");
    }

    @Override
    public @NotNull String encodeText(@NotNull String text) {
        throw new UnsupportedOperationException("AppFeatureApi.encodeText");
    }

    @Override
    public void setBottomNavVisibility(int visibility) {
        throw new UnsupportedOperationException("AppFeatureApi.setBottomNavVisibility");
    }

    @Override
    public boolean isNetworkError(@Nullable Throwable throwable) {
        return ErrorHandler.isNetworkError(throwable);
    }

    @Override
    public void checkLogin(@NotNull FragmentActivity activity, @Nullable Function1<? super Boolean, Unit> callback) {
        throw new UnsupportedOperationException("AppFeatureApi.checkLogin");
    }

    @Override
    public void preloadResources() {
        SystemConfigHelper.getInstance().preloadResources();
    }

    @Override
    public void startBindPhone(@NotNull Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class).putExtra(LoginActivity.KEY_VERIFY_TYPE, "bind"));
    }

    @Override
    public void joinGroup(@NotNull FragmentActivity activity, boolean join, @NotNull GroupInfo group) {
        // An official group shows its owner application card (QQ and WeChat codes); any other group its QR card, which
        // the user saves to open QQ or WeChat and join.
        if (join) {
            new GroupApplyDialog(activity, group.getQqQrCodeUrl() == null ? "" : group.getQqQrCodeUrl(),
                    group.getWxQrCodeUrl() == null ? "" : group.getWxQrCodeUrl()).show();
        } else {
            new AddGroupDialog(activity, group).show();
        }
    }

    @Override
    public void reportFeedAction(@NotNull String action, @NotNull String feedId, @Nullable FeedInfo feed, boolean success, boolean fromDetail) {
        throw new UnsupportedOperationException("AppFeatureApi.reportFeedAction");
    }

    @Override
    public void clearDrafts() {
        PushIntentFactory.release();
    }

    @Override
    public void refreshFeed() {
        PushIntentFactory.retain();
    }

    @Override
    public int getNavigationBarHeight() {
        throw new UnsupportedOperationException("AppFeatureApi.getNavigationBarHeight");
    }

    @Override
    public @Nullable List<VideoStyleTemplate> getStyleTemplates(@NotNull String name) {
        throw new UnsupportedOperationException("AppFeatureApi.getStyleTemplates");
    }

    @Override
    public void openUserProfile(@NotNull Activity activity, @NotNull String userId) {
        throw new UnsupportedOperationException("AppFeatureApi.openUserProfile");
    }

    @Override
    public boolean isUploading() {
        throw new UnsupportedOperationException("AppFeatureApi.isUploading");
    }

    @Override
    public @Nullable ArrayList<String> getMusicTags(@NotNull MusicInfo musicInfo) {
        throw new UnsupportedOperationException("AppFeatureApi.getMusicTags");
    }

    @Override
    public void setStatusBarColor(@NotNull Activity activity, int color) {
        throw new UnsupportedOperationException("AppFeatureApi.setStatusBarColor");
    }

    @Override
    public void showAvatarStack(@Nullable List<String> urls, @NotNull FrameLayout container, float size) {
        throw new UnsupportedOperationException("AppFeatureApi.showAvatarStack");
    }

    @Override
    public int getTabColor(boolean selected, int index) {
        throw new UnsupportedOperationException("AppFeatureApi.getTabColor");
    }

    @Override
    public @NotNull Fragment createDiscoverFragment() {
        throw new UnsupportedOperationException("AppFeatureApi.createDiscoverFragment");
    }

    @Override
    public @Nullable CachedResponse getCachedResource(@Nullable Uri uri) {
        throw new UnsupportedOperationException("AppFeatureApi.getCachedResource");
    }

    @Override
    public void onActivityCreated(@NotNull Activity activity) {
        throw new UnsupportedOperationException("AppFeatureApi.onActivityCreated");
    }

    @Override
    public void releasePlayer() {
        throw new UnsupportedOperationException("AppFeatureApi.releasePlayer");
    }

    @Override
    public boolean isNetworkAvailable(@Nullable Context context) {
        return NetworkUtils.isNetworkConnected(context != null ? context : AppContextHolder.getContext());
    }

    @Override
    public boolean isHighPerformanceDevice() {
        throw new UnsupportedOperationException("AppFeatureApi.isHighPerformanceDevice");
    }

    @Override
    public @Nullable Boolean getPushEnabled() {
        throw new UnsupportedOperationException("AppFeatureApi.getPushEnabled");
    }

    @Override
    public boolean isInLiveRoom() {
        return ServiceLocator.INSTANCE.get(IxreNixView.class)
                .isActivityShowing(HisenseActivityManager.INSTANCE.getTopActivity());
    }

    @Override
    public void followUserWithType(@Nullable CompositeDisposable disposable, @Nullable String userId, @Nullable CommonListener listener, @Nullable String page, @Nullable String position, @Nullable String source, @Nullable String llsid, int type, @Nullable String extParams) {
        throw new UnsupportedOperationException("AppFeatureApi.followUserWithType");
    }

    @Override
    public void shareFeed(@NotNull Activity activity, @NotNull FeedInfo feed, @NotNull String source) {
        // A grabbed chain-sing slice (source: the list it was grabbed from): its produce page records the slice.
        ChainsProduceActivity.start(activity, feed);
    }

    @Override
    public void saveToAlbum(@NotNull Context context, @Nullable ArrayList<String> paths, @NotNull String source) {
        // The pictures of a picture work (share to Kwai without posting): each is loaded and saved to the gallery.
        if (paths == null) {
            return;
        }
        for (String path : paths) {
            BitmapUtils.INSTANCE.loadBitmap(path, bitmap -> {
                BitmapUtils.INSTANCE.saveToGallery(context, bitmap, saved -> Unit.INSTANCE);
                return Unit.INSTANCE;
            }, null);
        }
    }

    @Override
    public void showIdentityCheck(@Nullable IdentityCheckModel model, @Nullable Activity activity) {
        // A fetched profile's identity-check command: the check dialog, shown on the main thread.
        if (model != null) {
            ThreadUtils2.post(() -> IdentityCheckAction.showDialog(model, activity, 0));
        }
    }

    @Override
    public @NotNull String getDeviceId() {
        return DeviceIdHelper.getDeviceId(AppContextHolder.getContext());
    }

    @Override
    public void openFeedback(@NotNull Context context) {
        throw new UnsupportedOperationException("AppFeatureApi.openFeedback");
    }

    @Override
    public void setOperation(@NotNull OperationWrapper operation) {
        throw new UnsupportedOperationException("AppFeatureApi.setOperation");
    }

    @Override
    public void logout() {
        throw new UnsupportedOperationException("AppFeatureApi.logout");
    }

    @Override
    public void cancelUpload() {
        // Its one caller, the record page as it goes, starts no upload (its take becomes a local draft that the
        // editor uploads; its score is a one-off request): there is none of its own to cancel.
    }

    @Override
    public @NotNull ArrayList<Class<? extends Activity>> getActivityClasses() {
        // The start pages and the recording pages: no pop-up covers them.
        ArrayList<Class<? extends Activity>> classes = new ArrayList<>();
        classes.add(FirstActivity.class);
        classes.add(WelcomeActivity.class);
        classes.add(KtvPrepareActivity.class);
        classes.add(KtvRecordActivity.class);
        return classes;
    }

    @Override
    public void clearCacheFiles() {
        // Storage is tight before a recording: the app's cache directory is emptied (the caller runs off the main thread).
        CacheDirs.clearCache();
    }

    @Override
    public boolean isAgreedPrivacy() {
        return LaunchPrefs.isPrivacyAgreed();
    }

    @Override
    public void unregisterEventBus(@Nullable Object subscriber) {
        if (subscriber != null && EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    @Override
    public void showConfirmDialog(@Nullable CompositeDisposable disposable, @Nullable String userId, @Nullable String roomId,
            @Nullable Function2<? super Boolean, Object, Unit> callback, @Nullable String llsid,
            @Nullable String itemId, @Nullable String extParams) {
        FollowHelper.followWithRoom(disposable, userId, roomId, new CommonListener() {
            @Override
            public void onSuccess(Object data) {
                if (callback != null) {
                    callback.invoke(true, data);
                }
            }

            @Override
            public void onFailed(Object errorMessage) {
                if (callback != null) {
                    callback.invoke(false, errorMessage);
                }
            }
        }, llsid, itemId, extParams);
    }

    @Override
    public void likeFeed(@Nullable CompositeDisposable disposable, @Nullable String feedId, @Nullable String authorId, @Nullable Function2<? super Boolean, Object, Unit> callback, @Nullable String page, @Nullable String source, @Nullable String llsid) {
        throw new UnsupportedOperationException("AppFeatureApi.likeFeed");
    }

    @Override
    public boolean isCurrentOperation(@Nullable OperationWrapper operation) {
        throw new UnsupportedOperationException("AppFeatureApi.isCurrentOperation");
    }

    @Override
    public void dismissAllDialogs() {
        throw new UnsupportedOperationException("AppFeatureApi.dismissAllDialogs");
    }

    @Override
    public void deleteDraft(@NotNull String id) {
        // A dropped draft's upload, if one runs under its id, stops.
        UploadManagerImpl.getInstance().cancel(id);
    }

    @Override
    public void removeDraft(@NotNull String groupId) {
        KwaiIMManager.getInstance().updateDraft(
                new KwaiConversation(KwaiIMConstants.TargetType.GROUP, groupId), "", null);
    }

    @Override
    public boolean isTablet() {
        int size = AppContextHolder.getContext().getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    @Override
    public void setScreenOn(@Nullable Context context, boolean on) {
        if (context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            if (on) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    @Override
    public @NotNull String getUserAvatar() {
        // The signed-in user's head url from the profile holder ("" while no profile is loaded).
        return ServiceLocator.INSTANCE.get(UserProfileProvider.class).getAvatar();
    }

    @Override
    public void openRecordPage(@Nullable FragmentActivity activity, @NotNull String source) {
        throw new UnsupportedOperationException("AppFeatureApi.openRecordPage");
    }

    @Override
    public void setUserId(@NotNull String userId) {
        throw new UnsupportedOperationException("AppFeatureApi.setUserId");
    }

    @Override
    public void showUpgradeDialog(@NotNull FragmentActivity activity) {
        throw new UnsupportedOperationException("AppFeatureApi.showUpgradeDialog");
    }

    @Override
    public @NotNull Fragment createProfileFragment() {
        throw new UnsupportedOperationException("AppFeatureApi.createProfileFragment");
    }

    @Override
    public void startHeadsetService(@NotNull Context context) {
        throw new UnsupportedOperationException("AppFeatureApi.startHeadsetService");
    }

    @Override
    public boolean isIgnoringBatteryOptimizations(@Nullable Context context) {
        throw new UnsupportedOperationException("AppFeatureApi.isIgnoringBatteryOptimizations");
    }

    @Override
    public @NotNull String getUserName() {
        throw new UnsupportedOperationException("AppFeatureApi.getUserName");
    }

    @Override
    public void openRoom(@NotNull FragmentActivity activity, long roomId) {
        throw new UnsupportedOperationException("AppFeatureApi.openRoom");
    }

    @Override
    public @Nullable SimpleAudioFocusHelper getAudioFocusHelper() {
        // The app's one helper, made in HisenseApplication.onCreate (null before that).
        HisenseApplication app = HisenseApplication.getInstance();
        return app != null ? app.audioFocusHelper : null;
    }

    @Override
    public int getUnreadCount() {
        throw new UnsupportedOperationException("AppFeatureApi.getUnreadCount");
    }

    @Override
    public void bindFragment(@NotNull Fragment fragment) {
        LyricsActivity.startActivity(fragment);
    }

    @Override
    public void openTopic(@NotNull Context context, @Nullable String topicId, @Nullable String title, @NotNull String source) {
        ServiceLocator.INSTANCE.route("hisense://feed/topic_works").withString("topic_name", title == null ? "" : title)
                .withString("refer_id", topicId == null ? "" : topicId).navigate(context);
    }

    @Override
    public void openCamera(@Nullable FragmentActivity activity, int requestCode) {
        throw new UnsupportedOperationException("AppFeatureApi.openCamera");
    }

    @Override
    public boolean isFileExists(@Nullable String path) {
        throw new UnsupportedOperationException("AppFeatureApi.isFileExists");
    }

    @Override
    public boolean isValidPhone(@Nullable String text) {
        return text != null && text.matches("1\\d{10}");
    }

    @Override
    public void startSing(@Nullable Context context, @Nullable String musicId, @Nullable String musicName, @Nullable String type, @Nullable String source, @Nullable String page, @Nullable String llsid, @Nullable String extParams, @Nullable Integer mode, @Nullable String taskId, int requestCode) {
        throw new UnsupportedOperationException("AppFeatureApi.startSing");
    }

    @Override
    public @NotNull Map<String, String> getHeaders() {
        return CommonHeaders.buildCookieParams();
    }

    @Override
    public void showError(@Nullable Throwable throwable) {
        // The framework's ApiError (thrown by ApiResponseConverter, e.g. for the room service) is ErrorManager's.
        if (throwable instanceof com.zalmevik.framework.dataclick.util.okhttp.ApiError) {
            ErrorManager.handleError(throwable);
        } else {
            ErrorHandler.showError(throwable);
        }
    }

    @Override
    public @Nullable String getThumbnailUrl(@Nullable String url, int width, int height) {
        throw new UnsupportedOperationException("AppFeatureApi.getThumbnailUrl");
    }

    @Override
    public @NotNull AbsPicTextFragment createPicTextFragment(@NotNull String key) {
        return new UserPicTextFragment(key);
    }

    @Override
    public void loadFollowRoomUsers(@NotNull ViewModelStoreOwner owner, int page) {
        new ViewModelProvider(owner).get(DropCardViewModel.class).loadRoomUsers(page);
    }

    @Override
    public int toPixel(@Nullable Float dp) {
        throw new UnsupportedOperationException("AppFeatureApi.toPixel");
    }

    @Override
    public boolean isHomeVisible() {
        throw new UnsupportedOperationException("AppFeatureApi.isHomeVisible");
    }

    @Override
    public void openVideoEditor(@NotNull Context context, @Nullable String taskId, @NotNull String source, @NotNull ArrayList<String> paths, @NotNull ArrayList<String> tags, @Nullable String extParams, @NotNull String pageName) {
        throw new UnsupportedOperationException("AppFeatureApi.openVideoEditor");
    }

    @Override
    public void onAppBackground() {
        throw new UnsupportedOperationException("AppFeatureApi.onAppBackground");
    }

    @Override
    public @NotNull ArrayList<BridgeModule> getExtraModules() {
        throw new UnsupportedOperationException("AppFeatureApi.getExtraModules");
    }

    @Override
    public @Nullable Bitmap renderBitmap(@NotNull List<? extends RadarData> items, float scale, int width, int height) {
        // The share card's radar chart (RadarGraphShareHelper): the given score sits in its middle.
        return ScoreBitmapRenderer.INSTANCE.createRadarChart(items, scale, width, height);
    }

    @Override
    public void openClip(@Nullable Context context, @Nullable String musicId, long startTime, long endTime, @Nullable String source, @Nullable String page, @Nullable String llsid, @Nullable String extParams, @Nullable String taskId) {
        // showKtvPrepareActivity's sing page (the song by its id): the callers' item id, tab, mode and task id follow.
        KtvPrepareActivity.show(context, musicId, startTime, endTime, source, page, llsid, extParams);
    }

    @Override
    public @NotNull String getFullUrl(@Nullable String path) {
        throw new UnsupportedOperationException("AppFeatureApi.getFullUrl");
    }

    @Override
    public void onAppForeground() {
        throw new UnsupportedOperationException("AppFeatureApi.onAppForeground");
    }

    @Override
    public boolean isCompressing() {
        throw new UnsupportedOperationException("AppFeatureApi.isCompressing");
    }

    @Override
    public boolean hasPermission() {
        // The earn-coin page opens over the main screen, so a panel there closes first.
        return HisenseActivityManager.INSTANCE.getTopActivity() instanceof MainActivity;
    }

    @Override
    public void reportUser(@NotNull CompositeDisposable disposable, @NotNull String userId, @NotNull CommonListener listener, @NotNull String page, @Nullable String reason, @NotNull String source) {
        // The room user card's report item: the app's user report page for the user, in the room (source).
        Activity top = HisenseActivityManager.INSTANCE.getTopActivity();
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("itemId", source);
        WebViewActivity.start(top, com.velbeno.utility.TextUtils.appendQueryParams(WebUrls.USER_REPORT_URL, params), "");
    }

    @Override
    public boolean isGuestMode() {
        return AccountHolder.isGuest();
    }

    @Override
    public @NotNull String getUserAgent() {
        return HisenseApplication.getInstance().getUserAgent();
    }

    @Override
    public @NotNull String getLocalPath(@Nullable String url) {
        return new SelectedImageInfo().getDownloadedLocalPath(url);
    }

    @Override
    public @Nullable String getLastPage() {
        throw new UnsupportedOperationException("AppFeatureApi.getLastPage");
    }

    @Override
    public @NotNull String getSessionId() {
        throw new UnsupportedOperationException("AppFeatureApi.getSessionId");
    }

    @Override
    public void openMessageCenter(@NotNull FragmentActivity activity) {
        throw new UnsupportedOperationException("AppFeatureApi.openMessageCenter");
    }

    @Override
    public @NotNull String getImagePath(@NotNull GalleryImageInfo imageInfo) {
        return WallpaperResourceUtils.INSTANCE.getLocalPath(imageInfo);
    }

    @Override
    public void startFragmentForResult(@NotNull Fragment fragment, int requestCode, @NotNull String tag) {
        throw new UnsupportedOperationException("AppFeatureApi.startFragmentForResult");
    }

    @Override
    public void showGuide(@Nullable Fragment fragment, @Nullable Function0<Unit> onDismiss) {
        // No guide page exists for the room owner: it is done at once.
        if (onDismiss != null) {
            onDismiss.invoke();
        }
    }

    @Override
    public void playMusic(@NotNull MusicInfo musicInfo) {
        throw new UnsupportedOperationException("AppFeatureApi.playMusic");
    }

    @Override
    public boolean isMusicPlaying() {
        throw new UnsupportedOperationException("AppFeatureApi.isMusicPlaying");
    }

    @Override
    public void requestPermissions(@NotNull String[] permissions, @NotNull BaseActivity activity, boolean showDialog, @NotNull Function0<Unit> onGranted, @NotNull Function1<? super Boolean, Unit> onDenied) {
        // The callers' first block runs when the user cancels the explanation dialog, the second gets
        // whether the permissions were granted; showDialog is the dialog's check of the calling screen.
        PermissionRequester.INSTANCE.showPermissionDialogChecked(permissions, activity, "权限申请", "", showDialog,
                onGranted, onDenied);
    }

    @Override
    public void requestPermission(@NotNull Activity activity, int type) {
        // type is a request code of ui.permission.PermissionHelper; its callers ask 2, the microphone.
        if (type == 2) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, type);
        }
    }

    @Override
    public boolean isAppOnForeground() {
        return HisenseActivityManager.INSTANCE.isForeground();
    }

    @Override
    public int getMvProgress(@NotNull BrileDexData brileDexData, int start, int end) {
        // RecordComponentInitModule asks for the score image when the draft's file is missing.
        return ScoreBitmapRenderer.INSTANCE.renderScoreTemplate(brileDexData, start, end);
    }

    @Override
    public void openChorus(@NotNull Context context, int type, int position, int requestCode, @NotNull String musicId, @NotNull String source, @NotNull String page, @NotNull String llsid, @NotNull String taskId, @Nullable String extParams) {
        // startFeedListPage's page: the works feed (the band page's radar: data type 5, the band's invite feed).
        UserWorkFeedActivity.Companion.launch(context, type, position, requestCode, musicId, source, page, llsid,
                taskId, extParams);
    }

    @Override
    public boolean isLiveEnabled() {
        // The live rooms are part of this app; AbnormalMicDetector checks the room's RTC volumes while this holds.
        return true;
    }

    @Override
    public @Nullable Pair<String, String> chooseOption(@Nullable FragmentActivity activity, @NotNull List<Pair<String, String>> options) {
        // The pairs name KRN pages (bundle id, component name); a KRN activity carries its launch model
        // under the key KrnActivity.start writes.
        if (activity == null) {
            return null;
        }
        LaunchModel model = activity.getIntent().getParcelableExtra("rn_launch_model");
        if (model == null) {
            return null;
        }
        for (Pair<String, String> option : options) {
            if (TextUtils.equals(option.getFirst(), model.getBundleId())
                    && TextUtils.equals(option.getSecond(), model.getComponentName())) {
                return option;
            }
        }
        return null;
    }

    @Override
    public void removeDownload(@NotNull String id) {
        throw new UnsupportedOperationException("AppFeatureApi.removeDownload");
    }

    @Override
    public void setPlayerMuted(boolean muted) {
        // The feed's player (FeedPlayerService, registered for Switchable), muted while a barrage is recorded.
        ServiceLocator.INSTANCE.get(Switchable.class).setMutedState(muted);
    }

    @Override
    public @Nullable String getFragmentTitle(@Nullable Fragment fragment) {
        throw new UnsupportedOperationException("AppFeatureApi.getFragmentTitle");
    }

    @Override
    public boolean isVideoMode() {
        throw new UnsupportedOperationException("AppFeatureApi.isVideoMode");
    }

    @Override
    public @Nullable UploadTask getUploadTask(@NotNull String id) {
        throw new UnsupportedOperationException("AppFeatureApi.getUploadTask");
    }

    @Override
    public @NotNull String getCoverUrl(@Nullable String id) {
        throw new UnsupportedOperationException("AppFeatureApi.getCoverUrl");
    }

    @Override
    public void onActivityResumed(@NotNull Activity activity) {
        throw new UnsupportedOperationException("AppFeatureApi.onActivityResumed");
    }

    @Override
    public void openGroupChat(@NotNull Context context, @Nullable String groupId, @NotNull String source) {
        throw new UnsupportedOperationException("AppFeatureApi.openGroupChat");
    }

    @Override
    public @NotNull String formatDuration(long millis) {
        // The song stations ask for the song the feed published within the last millis ms (their
        // search hint, source "feed_video_word"); "" when none is that recent.
        if (playingSongNameTime == 0L || SystemClock.elapsedRealtime() - playingSongNameTime > millis) {
            return "";
        }
        return playingSongName;
    }

    @Override
    public void openLoginPage(@Nullable Context context) {
        // After the account is revoked: login starts a new task, so Back cannot return to the old one.
        if (context != null) {
            context.startActivity(new Intent(context, OneKeyLoginActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }

    @Override
    public void downloadMusic(@NotNull MusicInfo musicInfo) {
        throw new UnsupportedOperationException("AppFeatureApi.downloadMusic");
    }

    @Override
    public void openSearch(@NotNull FragmentActivity activity, @NotNull String keyword) {
        throw new UnsupportedOperationException("AppFeatureApi.openSearch");
    }

    @Override
    public @NotNull String getLanguage() {
        // The band detail page's route (the pages that call it start it with the band's id).
        return DrabeFenNavigator.INSTANCE.getDetailSchemeUrl();
    }

    @Override
    public void showCommentDialog(@NotNull FragmentManager manager, @NotNull String id, int type, boolean showKeyboard) {
        // The web page's open-vip-panel: the member panel with its rights button.
        openMemberPage(manager, id, type, showKeyboard, null);
    }

    @Override
    public void showFollowHistory(@NotNull Activity activity, boolean show, @NotNull Function0<Unit> callback) {
        throw new UnsupportedOperationException("AppFeatureApi.showFollowHistory");
    }

    @Override
    public @NotNull ArrayList<String> getSelectedOptions() {
        // The IM notice cards' filter (ActivityFilter) reads the same list as the duet invite cards.
        return getExcludedActivities();
    }

    @Override
    public @NotNull HeadsetState getHeadsetState() {
        return HeadsetBroadcastReceiver.getHeadsetState();
    }

    @Override
    public void openFeedDetail(@Nullable Activity activity, @NotNull FeedInfo feed) {
        throw new UnsupportedOperationException("AppFeatureApi.openFeedDetail");
    }

    @Override
    public void openFeedDetail(@Nullable Activity activity, @NotNull FeedItems feedItems, int position, int tab,
            @NotNull String source) {
        if (activity == null || feedItems.list == null) {
            return;
        }
        // The works feed reads the list back from FeedDataCenter under (tab, source).
        FeedDataCenter.INSTANCE.put(tab, source, feedItems.list);
        UserWorkFeedActivity.Companion.launch(activity, position, tab, tab, source, "", source, "0", "", null);
    }

    @Override
    public void dismissLoading(@Nullable Activity activity) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).dismissProgressDialog();
        }
    }

    @Override
    public void openRecorder(@NotNull Activity activity, int videoItemIndex, int sourceFrom, int dataType,
            @NotNull String dataId, @NotNull String listSplitId, @NotNull String fromPageName,
            @NotNull String isShowInviteBtn, @NotNull String feedTitle, @Nullable String bandName) {
        UserWorkFeedActivity.Companion.launch(activity, videoItemIndex, sourceFrom, dataType, dataId, listSplitId,
                fromPageName, isShowInviteBtn, feedTitle, bandName);
    }

    /** The same per-user record the chat's emoji panel keeps its recent emojis in. */
    @Override
    public @NotNull String getRecentEmojis() {
        return UserAssistHelper.INSTANCE.getRecentUsedEmoji();
    }

    @Override
    public void saveRecentEmojis(@NotNull String recentEmojis) {
        UserAssistHelper.INSTANCE.setRecentUsedEmoji(recentEmojis);
    }

    @Override
    public void followAuthorWithExtra(@Nullable CompositeDisposable disposable, @Nullable AuthorInfo author, @Nullable CommonListener listener, @Nullable Context context, @Nullable String page, @NotNull String position, @Nullable String source, @Nullable String llsid, @Nullable String extParams) {
        throw new UnsupportedOperationException("AppFeatureApi.followAuthorWithExtra");
    }

    @Override
    public void openMvEditor(@NotNull Activity activity, @NotNull BrileDexData brileDexData, boolean isDraft, @Nullable String draftUrl) {
        BrileDexActivity.EditLauncher.start(activity, brileDexData, isDraft);
    }

    @Override
    public boolean isEditorAvailable() {
        throw new UnsupportedOperationException("AppFeatureApi.isEditorAvailable");
    }

    @Override
    public void collectMusic(@Nullable MusicInfo musicInfo, boolean collect) {
        throw new UnsupportedOperationException("AppFeatureApi.collectMusic");
    }

    @Override
    public boolean isHeadsetBluetooth() {
        throw new UnsupportedOperationException("AppFeatureApi.isHeadsetBluetooth");
    }

    @Override
    public @NotNull List<TemplateBundleInfo> getTemplateBundles() {
        throw new UnsupportedOperationException("AppFeatureApi.getTemplateBundles");
    }

    @Override
    public boolean isPipMode() {
        throw new UnsupportedOperationException("AppFeatureApi.isPipMode");
    }

    @Override
    public void openMusicClip(@Nullable Context context, @Nullable MusicInfo musicInfo, long startTime, long endTime, @Nullable String source, @Nullable String page, @Nullable String extParams) {
        throw new UnsupportedOperationException("AppFeatureApi.openMusicClip");
    }

    @Override
    public @NotNull Fragment createMusicFragment() {
        throw new UnsupportedOperationException("AppFeatureApi.createMusicFragment");
    }

    @Override
    public void openPlaylist(@NotNull Context context, @NotNull String playlistId, @NotNull String title, @NotNull String source, @NotNull String page, boolean autoPlay) {
        throw new UnsupportedOperationException("AppFeatureApi.openPlaylist");
    }

    @Override
    public void showMoreDialog(@NotNull FragmentManager manager, @Nullable String id, @Nullable String title, @Nullable String type, @Nullable String source, @Nullable String page, @Nullable String llsid, @Nullable String extParams) {
        // A band work's "invite to join" button: band id and name, author, item, llsid, cid, data type.
        EditInviteWordDialog.Companion.showEditRoomNameDialog(manager, id, title, type, source, page, llsid, extParams);
    }

    @Override
    public boolean isPushOpen() {
        throw new UnsupportedOperationException("AppFeatureApi.isPushOpen");
    }

    @Override
    public @NotNull Fragment createFollowFragment() {
        throw new UnsupportedOperationException("AppFeatureApi.createFollowFragment");
    }

    @Override
    public void openImageViewer(@NotNull Context context, @Nullable String url, @Nullable String source, int width, int height) {
        throw new UnsupportedOperationException("AppFeatureApi.openImageViewer");
    }

    @Override
    public void requestRadar(@NotNull Function2<? super RadarData, ? super Unit, Unit> onSuccess, @NotNull Function2<? super Throwable, ? super Unit, Unit> onError) {
        throw new UnsupportedOperationException("AppFeatureApi.requestRadar");
    }

    @Override
    public void showFeedMenu(@NotNull FragmentActivity activity, @NotNull FeedInfo feed) {
        throw new UnsupportedOperationException("AppFeatureApi.showFeedMenu");
    }

    @Override
    public void openGift(@NotNull Context context, @NotNull String giftId, @NotNull String userId, @NotNull String roomId, @NotNull String source, @NotNull String page, @NotNull String extParams) {
        throw new UnsupportedOperationException("AppFeatureApi.openGift");
    }

    @Override
    public void startLocation() {
        throw new UnsupportedOperationException("AppFeatureApi.startLocation");
    }

    @Override
    public boolean isMusicCollected(@NotNull MusicInfo musicInfo) {
        // The chorus song's accompaniment and original vocal, mixed: false when the mix is there already.
        return MusicDownloadManager.getInstance().startLiveResource(musicInfo);
    }

    @Override
    public void setFullScreen(@NotNull Activity activity, boolean fullScreen) {
        throw new UnsupportedOperationException("AppFeatureApi.setFullScreen");
    }

    @Override
    public boolean isActivityAlive(@NotNull Activity activity) {
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    @Override
    public @Nullable String getConfigValue(@Nullable String key) {
        throw new UnsupportedOperationException("AppFeatureApi.getConfigValue");
    }

    @Override
    public void showDrabeFenDialog(@NotNull Context context, @NotNull Fragment fragment, @NotNull AuthorDrabeFenInfo teamInfo, @NotNull Function1<? super Boolean, Unit> callback) {
        throw new UnsupportedOperationException("AppFeatureApi.showDrabeFenDialog");
    }

    @Override
    public void openChat(@NotNull Context context, @NotNull String userId, @NotNull String source) {
        ChatActivity.startActivity(context, userId, source, false);
    }

    @Override
    public void setTabName(@NotNull String tabName) {
        throw new UnsupportedOperationException("AppFeatureApi.setTabName");
    }

    @Override
    public void removePostWorkListener(@NotNull PostWorkListener listener) {
        throw new UnsupportedOperationException("AppFeatureApi.removePostWorkListener");
    }

    @Override
    public @NotNull BaseFragment createWebFragment(@Nullable String url, boolean showTitle, @Nullable String title, @Nullable String source, boolean transparent) {
        throw new UnsupportedOperationException("AppFeatureApi.createWebFragment");
    }

    @Override
    public void openTagPage(@NotNull FragmentActivity activity, @NotNull String tagId, @NotNull String source) {
        throw new UnsupportedOperationException("AppFeatureApi.openTagPage");
    }

    @Override
    public @NotNull ArrayList<String> getHotWords() {
        throw new UnsupportedOperationException("AppFeatureApi.getHotWords");
    }

    @Override
    public void openUserPage(@NotNull FragmentActivity activity, @NotNull String userId) {
        throw new UnsupportedOperationException("AppFeatureApi.openUserPage");
    }

    @Override
    public void startCaptureActivity(@NotNull Context context) {
        throw new UnsupportedOperationException("AppFeatureApi.startCaptureActivity");
    }

    @Override
    public boolean isTabSelected(@Nullable Fragment fragment) {
        throw new UnsupportedOperationException("AppFeatureApi.isTabSelected");
    }

    @Override
    public void setupWindow(@NotNull Window window) {
        throw new UnsupportedOperationException("AppFeatureApi.setupWindow");
    }

    @Override
    public boolean isChildMode() {
        // No child mode exists in the app (nothing turns one on): FeatureFlags reads it once at class init.
        return false;
    }

    @Override
    public void setSourcePage(@NotNull String sourcePage) {
        throw new UnsupportedOperationException("AppFeatureApi.setSourcePage");
    }

    @Override
    public boolean downloadLyric(@NotNull MusicInfo musicInfo, @NotNull ILyricDownloadListener listener) {
        return MusicDownloadManager.getInstance().startLyricDownload(musicInfo, listener);
    }

    @Override
    public void startUpload() {
        throw new UnsupportedOperationException("AppFeatureApi.startUpload");
    }

    @Override
    public @Nullable List<FollowJalvoFenUser> getFollowRoomUsers(@NotNull ViewModelStoreOwner owner) {
        return getFollowRoomUsersLiveData(owner).getValue();
    }

    @Override
    public void showSharePanel(@NotNull Activity activity, @NotNull ShareInfo shareInfo, @NotNull HashMap<String, List<LogInfo>> logInfos, @NotNull Bundle extras, @NotNull List<ShareChannel> channels, @Nullable ShareListener listener) {
        throw new UnsupportedOperationException("AppFeatureApi.showSharePanel");
    }

    @Override
    public void openVideoPage(@NotNull Context context, @NotNull String videoId) {
        throw new UnsupportedOperationException("AppFeatureApi.openVideoPage");
    }

    @Override
    public void onVideoPageCreate() {
        // The background (mini) player must not play over the video page.
        com.kwai.sun.hisense.component.miniplayer.GlobalPlayerManager.Companion.getInstance().pausePlay(false);
    }

    @Override
    public int getMvDuration(@NotNull BrileDexData brileDexData, int start, int end) {
        // RecordComponentInitModule asks for the radar image when the draft's file is missing.
        return ScoreBitmapRenderer.INSTANCE.renderRadarTemplate(brileDexData, start, end);
    }

    @Override
    public void postEvent(@Nullable Object event) {
        if (event != null) {
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void checkUpgrade(@Nullable FragmentActivity activity) {
        throw new UnsupportedOperationException("AppFeatureApi.checkUpgrade");
    }

    @Override
    public void stopLocation() {
        throw new UnsupportedOperationException("AppFeatureApi.stopLocation");
    }

    @Override
    public void updateFollowState(@Nullable CompositeDisposable disposable, @Nullable String userId, @Nullable CommonListener listener, @Nullable String page, @Nullable String position, @Nullable String source, @Nullable String llsid, boolean follow, int type) {
        // The follow with its logged flag and type (FollowHelper.followWithFlag takes the same values in this order).
        FollowHelper.followWithFlag(disposable, userId, listener, page, position, source, llsid, follow, type);
    }

    @Override
    public boolean isAudioFocused() {
        throw new UnsupportedOperationException("AppFeatureApi.isAudioFocused");
    }

    @Override
    public void muteAllSound() {
        throw new UnsupportedOperationException("AppFeatureApi.muteAllSound");
    }

    @Override
    public void resumeAllAudio() {
        throw new UnsupportedOperationException("AppFeatureApi.resumeAllAudio");
    }

    @Override
    public @Nullable OperationWrapper getCurrentOperation() {
        throw new UnsupportedOperationException("AppFeatureApi.getCurrentOperation");
    }

    @Override
    public @Nullable BaseFragment createFeedFragment(@NotNull Object data, boolean showTitle, @Nullable String title, @Nullable String source, @Nullable ArrayList<String> ids, @Nullable String extParams, @Nullable Integer position) {
        throw new UnsupportedOperationException("AppFeatureApi.createFeedFragment");
    }

    @Override
    public boolean isIntentAvailable(@NotNull Context context, @NotNull String action, @Nullable String packageName) {
        throw new UnsupportedOperationException("AppFeatureApi.isIntentAvailable");
    }

    @Override
    public @Nullable String getLaunchSchema() {
        throw new UnsupportedOperationException("AppFeatureApi.getLaunchSchema");
    }

    @Override
    public @NotNull String getPageSource(@NotNull Activity activity) {
        throw new UnsupportedOperationException("AppFeatureApi.getPageSource");
    }

    @Override
    public void setUploading(boolean uploading) {
        throw new UnsupportedOperationException("AppFeatureApi.setUploading");
    }

    @Override
    public void onLoginSuccess() {
        throw new UnsupportedOperationException("AppFeatureApi.onLoginSuccess");
    }

    @Override
    public void openShop(@NotNull Context context, @NotNull String url) {
        throw new UnsupportedOperationException("AppFeatureApi.openShop");
    }

    @Override
    public boolean isSimpleMode() {
        // No simple mode exists in the app (nothing turns one on): FeatureFlags reads it once at class init.
        return false;
    }

    @Override
    public @NotNull ArrayList<Class<? extends Activity>> getIgnoredActivityClasses() {
        // The room's floating window stays off the same pages.
        return getActivityClasses();
    }

    @Override
    public void onLogout() {
        throw new UnsupportedOperationException("AppFeatureApi.onLogout");
    }

    @Override
    public @NotNull List<SubscriberInfoIndex> getEventIndexes() {
        // The feature modules' generated subscriber index; the app's own and the room's are added
        // by HisenseApplication itself.
        List<SubscriberInfoIndex> indexes = new ArrayList<>();
        indexes.add(new FeedSubscriberIndex());
        return indexes;
    }

    @Override
    public void openFeedList(@NotNull Context context, @NotNull Object data, int position, int type, @Nullable String source) {
        throw new UnsupportedOperationException("AppFeatureApi.openFeedList");
    }

    @Override
    public @Nullable Fragment createImageGalleryFragment(@NotNull Activity activity, @NotNull ArrayList<String> paths) {
        return PhotoPreviewFragment.Companion.showInActivity(activity, paths);
    }

    @Override
    public @Nullable String getLastSearchKeyword() {
        throw new UnsupportedOperationException("AppFeatureApi.getLastSearchKeyword");
    }

    @Override
    public @NotNull FeatureConfig getFeatureConfig() {
        throw new UnsupportedOperationException("AppFeatureApi.getFeatureConfig");
    }

    @Override
    public @Nullable BaseFragment createCoverFragment(@NotNull Object data, @Nullable Bitmap cover, @Nullable String title, @Nullable String source, boolean editable, @Nullable Object extra) {
        throw new UnsupportedOperationException("AppFeatureApi.createCoverFragment");
    }

    @Override
    public boolean isCommentEnabled() {
        throw new UnsupportedOperationException("AppFeatureApi.isCommentEnabled");
    }

    /**
     * The main screen's pages that an outside app opens with a "from" or "backurl" extra (its
     * jumpToHomePage): the home feed.
     */
    @Override
    public @NotNull ArrayList<String> getSelectedPaths() {
        ArrayList<String> names = new ArrayList<>();
        names.add(HomeFragment.class.getName());
        return names;
    }

    /** The sing-prepare screen, which the record launchers open with the caller's "backurl". */
    @Override
    public @NotNull String getDeviceModel() {
        return KtvPrepareActivity.class.getName();
    }

    @Override
    public void setBarrageConflictThreshold(int thresholdMs) {
        barrageConflictThresholdMs = thresholdMs;
    }

    @Override
    @NotNull
    public String formatNumber(@Nullable String number) {
        return number == null ? "" : number.trim();
    }

    @Override
    public void share(@NotNull Context context, @NotNull String platform, @NotNull String title, @NotNull String desc,
            @NotNull String imgUrl, @NotNull String type, @NotNull String link) {
        // A web page's share (JsShareHandler) with the KRN page's values; desc is the text it shares.
        JsShareParam param = new JsShareParam();
        param.platform = platform;
        param.title = title;
        param.text = desc;
        param.imageUrl = imgUrl;
        param.type = type;
        param.link = link;
        new JsShareHandler(context, param).shareToPlatform();
    }

    @Override
    public void showMusicReco(@NotNull Context context, long topicId, @Nullable String topicName, @NotNull String source,
            @Nullable String customTitle) {
        // The topic's song list sheet (asked by the topic id), headed by the page's title.
        SearchTopicMusicListFragment.show(context, topicId, topicName, source, customTitle);
    }

    @Override
    public void openMomentDetail(@NotNull Context context, @Nullable String momentId, @Nullable String llsid,
            @Nullable String source, @Nullable String page, @Nullable String extParams, @Nullable String cid,
            @Nullable String expTag, int position, @Nullable String commentId, int type) {
        // A moment is a feed item (its id is the item id): the detail page loads it by that id.
        if (!TextUtils.isEmpty(momentId)) {
            FeedDetailActivity.launchForItemId(context, momentId, page);
        }
    }

    @Override
    public void openFeedDetail(@NotNull Context context, @NotNull String itemId, @Nullable String llsid,
            @Nullable String source, @Nullable String page) {
        FeedDetailActivity.launchForItemId(context, itemId, page);
    }

    @Override
    public void clearUploadQueue() {
        // The uploaded drafts' queue: their audio and info go up, then each local draft is dropped.
        ServiceLocator.INSTANCE.get(DraftServiceApi.class).clearExtraInfo();
    }

    @Override
    public void onAccountChanged() {
        // As after a sign-in or sign-out: the device registers with the push service again for the account now signed in.
        SessionHelper.registerPush();
    }

    @Override
    public void setDebugMode(boolean debugMode) {
        throw new UnsupportedOperationException("AppFeatureApi.setDebugMode");
    }

    @Override
    public void release() {
        // The push held for the signed-in user stops before the log-out clears the token.
        PushSdkInitHelper.stopPush();
    }

    @Override
    public boolean isFeaturePage(@NotNull Activity activity) {
        return getActivityClasses().contains(activity.getClass());
    }

    @Override
    public void setPlayingSongName(@Nullable String name) {
        playingSongName = name == null ? "" : name;
        playingSongNameTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void createPickerFragmentDummy(@NotNull Activity activity) {
        // Nothing to pick: the chat updates the invite's state itself.
    }

    @Override
    public void shareToSystem(@NotNull CompositeDisposable disposable, @NotNull AuthorInfo author,
            @Nullable CommonListener listener, @NotNull Context context, @NotNull String llsid,
            @NotNull String itemId, @NotNull String cid, @NotNull String page, @NotNull String source) {
        FollowHelper.toggleFollow(disposable, author, listener, context, llsid, itemId, cid, page, source);
    }

    @Override
    public void openMemberPage(@NotNull androidx.fragment.app.FragmentManager fm, @NotNull String from, int vipRightType,
            boolean showBtn, @Nullable String showSource) {
        BuyVipFragment.show(fm, from, vipRightType, showBtn, false, showSource);
    }

    @Override
    public @Nullable String getForceTopItemId() {
        return DeepLinkState.INSTANCE.getForceTopItemId();
    }

    @Override
    public @Nullable String getTopMusicId() {
        return DeepLinkState.INSTANCE.getTopMusicId();
    }

    @Override
    public @NotNull ArrayList<String> getExcludedActivities() {
        // The launch and sign-in screens: a card over them would lead away before the user is in.
        ArrayList<String> names = new ArrayList<>();
        names.add(FirstActivity.class.getName());
        names.add(WelcomeActivity.class.getName());
        names.add(LoginActivity.class.getName());
        names.add(OneKeyLoginActivity.class.getName());
        names.add(VerifyCodeActivity.class.getName());
        names.add(RegisterUserInfoActivity.class.getName());
        return names;
    }

    @Override
    public @Nullable String getCurrentFragmentName(@Nullable Activity activity) {
        if (!(activity instanceof MainActivity)) {
            return null;
        }
        Fragment fragment = ((MainActivity) activity).getMainFragment();
        return fragment == null ? null : fragment.getClass().getSimpleName();
    }

    @Override
    public void inviteUser(@NotNull CompositeDisposable disposable, @NotNull String userId, @NotNull String from,
            @NotNull Function2<Object, Throwable, Unit> callback, @NotNull String verificationType,
            @NotNull String verificationToken, @NotNull String verificationAction) {
        Map<String, String> body = new HashMap<>();
        body.put("targetUser", userId);
        body.put("from", from);
        if (!TextUtils.isEmpty(verificationType) && !TextUtils.isEmpty(verificationToken)) {
            body.put("ztIdentityVerificationType", verificationType);
            body.put("ztIdentityVerificationCheckToken", verificationToken);
            body.put("ztIdentityVerificationCheckAction", verificationAction);
        }
        disposable.add(DuetRoomApi.Companion.getService().inviteDuet(new HashMap<>(), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> callback.invoke(true, null), error -> callback.invoke(false, error)));
    }

    @Override
    public boolean shouldBlockInvite() {
        // The live room runs its own invites and holds the microphone.
        return isInLiveRoom();
    }

    @Override
    public void backFromUserTab(@NotNull Activity activity) {
        MainActivity.switchTab(activity, 0);
    }

    @Override
    public void openHome(@NotNull Activity activity) {
        MainActivity.launch(activity);
    }

    @Override
    public void cachePublishedWork(@NotNull String caption, @NotNull String itemId, @Nullable FeedInfo feed, boolean firstWork,
            boolean firstKaraWork) {
        UploadManagerImpl.getInstance().addDanmuWork(caption, itemId, feed, firstWork, firstKaraWork);
    }

    @Override
    public void openEditProfile(@Nullable Context context, @NotNull String userId, @Nullable ProfileResponse profile) {
        if (context != null) {
            EditUserInfoActivity.start(context, userId, profile);
        }
    }

    @Override
    public void openLink(@NotNull Context context, @Nullable String itemId, @Nullable String url, @NotNull String type) {
        Intent intent = new Intent(context, KwaiShareActivity.class);
        intent.putExtra(KwaiShareActivity.SHARE_ITEM_ID, itemId);
        intent.putExtra(KwaiShareActivity.SHARE_VIDEO_URL, url);
        intent.putExtra(KwaiShareActivity.SHARE_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    public void shareLink(@NotNull Activity activity, @NotNull ShareInfo shareInfo,
            @Nullable HashMap<String, List<LogInfo>> logInfos, @NotNull Bundle extras,
            @NotNull List<OperationWrapper> operations, @Nullable ShareListener listener) {
        ShareHelper.showShareDialog(activity, shareInfo, logInfos, extras, operations, listener);
    }

    @Override
    public void openPublish(@NotNull Fragment fragment, int requestCode, @NotNull String tabName) {
        MomentEditActivity.Companion.startForResultFromFragment(fragment, requestCode);
    }

    @Override
    public boolean isMySpacePage() {
        // The main screen's mine tab (index 2) is the own user page.
        Activity top = HisenseActivityManager.INSTANCE.getTopActivity();
        return top instanceof MainActivity && ((MainActivity) top).getCurrentFragmentIndex() == 2;
    }

    @Override
    public @NotNull Intent createIntent(@NotNull Activity activity) {
        return new Intent(activity, ChooseFriendsActivity.class);
    }

    @Override
    public @Nullable String getStyleId() {
        // Nothing in the app sets a default record style; the prepare page then keeps the intent's id.
        return null;
    }

    @Override
    public void setUserTabListener(@Nullable Runnable listener) {
        // The user page only clears it (null on each resume) and nothing reads a user-tab listener: nothing to keep.
    }

    @Override
    public void startSing(@Nullable Context context, @Nullable MusicInfo musicInfo, long feedBegin, long feedEnd,
            @Nullable String taskId) {
        if (context == null || musicInfo == null) {
            return;
        }
        KtvPrepareActivity.startActivityWithMusicInfo(context, musicInfo, feedBegin, feedEnd, null, taskId);
    }

    @Override
    public void showToastMessage(@NotNull Activity activity, @NotNull String key) {
        int id = activity.getResources().getIdentifier(key, "string", activity.getPackageName());
        if (id != 0) {
            Toast.makeText(activity, id, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void addToPlaylist(@NotNull MusicInfo musicInfo) {
        throw new UnsupportedOperationException("AppFeatureApi.addToPlaylist");
    }
}
