/*
 * Screen for starting a new piece of work: importing music, importing gallery media into the
 * multi-track editor, or recording. start() checks four permissions and then login before the
 * screen opens. onCreate binds views, registers with EventBus, builds the music tabs and fetches
 * guide config in the background. Clicks route to the other-music import, the gallery and editor
 * flow, or recording. An ImportEvent that arrives while the screen is resumed opens recording with
 * the chosen music. onDestroy unregisters, cancels the guide request and dismisses the tip popup.
 */
package com.kwai.sun.hisense.ui.imp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.zalmevik.framework.common.model.editor.video_edit.model.ImportVideoEditData;
import com.zalmevik.framework.common.model.editor.video_edit.model.ImportVideoEntity;
import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.module.component.common.utils.PreferenceUtils;
import com.kwai.module.component.media.gallery.GalleryActivity;
import com.kwai.module.component.media.gallery.config.SelectType;
import com.kwai.module.component.media.gallery.custom.HisensePhotoPickConfigFactory;
import com.kwai.module.component.media.model.QMedia;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.base.activity.BaseFragmentActivity;
import com.kwai.sun.hisense.ui.detail.playback.DetailPlaybackManager;
import com.kwai.sun.hisense.ui.imp.event.ImportEvent;
import com.kwai.sun.hisense.ui.imp.model.GuideResp;
import com.kwai.sun.hisense.ui.imp.view.BubblePopup;
import login.LoginManager;
import com.kwai.sun.hisense.ui.main.TabPagerAdapter;
import com.kwai.sun.hisense.ui.new_editor.multitrack.activity.MultiVideoEditActivity;
import com.kwai.sun.hisense.ui.permission.GrantPermissionActivity;
import com.kwai.sun.hisense.ui.record.KtvRecordActivity;
import com.kwai.sun.hisense.ui.view.viewpager.MyScrollViewPager;
import app.util6.ClickThrottle;
import com.kwai.common.android.StatusBarUtils;
import analytics.events.EventLogger;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.sun.hisense.util.util.DisplayUtils;
import com.kwai.sun.hisense.util.util.WindowUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImportHomeActivity extends BaseFragmentActivity {
    @BindView(R.id.add_iv)
    ImageView mAddIv;
    @BindView(R.id.app_bar)
    protected AppBarLayout mAppBarLayout;
    @BindView(R.id.iv_arrow)
    ImageView mArrowIv;
    @BindView(R.id.magic_indicator)
    protected MagicIndicator mMagicIndicator;
    @BindView(R.id.viewpager)
    protected MyScrollViewPager mViewpager;
    private TabPagerAdapter pagerAdapter;
    /**
     * True only between onResume and onPause. It lets onImportEvent ignore events while the screen
     * is in the background.
     */
    private boolean resumed = false;
    private BubblePopup tipPopup;
    /**
     * Kept so onDestroy can dispose the guide request and stop cacheGuides from running
     * afterwards.
     */
    private Disposable guideDisposable;
    /**
     * Tab titles, in the same order as the fragments built in setupTabs, so tab i shows page i.
     */
    List<String> tabTitles;

    public static void start(Context context) {
        // If any one of camera, audio, read-storage or write-storage permission is missing, the
        // permission screen opens instead. Only when all four are granted does the login check
        // run.
        if (!hasPermission(context, "android.permission.CAMERA") || !hasPermission(context, "android.permission.RECORD_AUDIO") || !hasPermission(context, "android.permission.READ_EXTERNAL_STORAGE") || !hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            GrantPermissionActivity.start(context);
        } else {
            checkLoginAndStart(context);
        }
    }

    private static boolean hasPermission(Context context, String str) {
        // 0 is PackageManager.PERMISSION_GRANTED.
        return ActivityCompat.checkSelfPermission(context, str) == 0;
    }

    public static void checkLoginAndStart(Context context) {
        // If LoginManager.login returns true, the screen opens at once. Otherwise the lambda passed to
        // LoginManager.login is responsible for opening it later.
        if (LoginManager.getInstance().login(context, () -> startAfterLogin(context))) {
            launchActivity(context);
        }
    }

    private static void startAfterLogin(Context context) {
        launchActivity(context);
    }

    private static void launchActivity(Context context) {
        context.startActivity(new Intent(context, ImportHomeActivity.class));
        // A custom open animation can be set only when the caller is an Activity.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_no);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_import_home);
        // Views must be bound before setupTabs and setupTopHead use them, and EventBus
        // registration is what lets onImportEvent receive events.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        com.kwai.sun.hisense.util.util.StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white), true);
        setupTopHead();
        setupTabs();
        loadGuides();
        postInUIHandler(() -> applyStatusBarStyle());
    }

    private void applyStatusBarStyle() {
        StatusBarUtils.setLightMode(this, true);
    }

    private void setupTopHead() {
        View findViewById = findViewById(R.id.top_head);
        // In immersive mode, top_head is sized to the status bar height (0 is VISIBLE) so content
        // sits below the bar. Otherwise it is hidden with 8, which is GONE.
        if (WindowUtils.isImmersive(this)) {
            findViewById.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.getScreenWidth(this), GlobalData.getStatusBarHeight(this)));
            findViewById.setVisibility(0);
            return;
        }
        findViewById.setVisibility(8);
    }

    private void setupTabs() {
        ((TextView) findViewById(R.id.tv_import_video)).getPaint().setFakeBoldText(true);
        ((TextView) findViewById(R.id.tv_start_record)).getPaint().setFakeBoldText(true);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.b(true);
        commonNavigator.setHorizontalFadingEdgeEnabled(true);
        // "pref_ktv_switch" defaults to true. When it is on, there are three tabs: net, clicked
        // and local. When it is off, there is only the local tab.
        boolean defaultBoolean = PreferenceUtils.getDefaultBoolean(this, "pref_ktv_switch", true);
        this.tabTitles = new ArrayList<>();
        if (defaultBoolean) {
            this.tabTitles.add(getResources().getString(R.string.net_music));
            this.tabTitles.add(getResources().getString(R.string.clicked_music));
        }
        this.tabTitles.add(getResources().getString(R.string.local_music));
        commonNavigator.setAdapter(new ImportTabAdapter(tabTitles, mViewpager));
        this.mMagicIndicator.setNavigator(commonNavigator);
        TabPagerAdapter feedPagerAdapter = this.pagerAdapter;
        // The adapter and fragments are created only when none exists yet. A later call only
        // refreshes the existing adapter.
        if (feedPagerAdapter == null) {
            ArrayList<Fragment> arrayList = new ArrayList<>();
            // Fragments are added in the same order as tabTitles above, so tab index and page
            // index match.
            if (defaultBoolean) {
                ImportNetMusicFragment importNetMusicFragment = new ImportNetMusicFragment();
                importNetMusicFragment.setTabType(ImportNetMusicFragment.TYPE_HOT);
                arrayList.add(importNetMusicFragment);
                ImportNetMusicFragment cardMusicFragment = new ImportNetMusicFragment();
                cardMusicFragment.setTabType(ImportNetMusicFragment.TYPE_SELECTED);
                arrayList.add(cardMusicFragment);
            }
            arrayList.add(new ImportLocalMusicFragment());
            this.pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), arrayList);
            // With at most three pages, a limit of 2 keeps every page alive from any position.
            this.mViewpager.setOffscreenPageLimit(2);
            this.mViewpager.setAdapter(this.pagerAdapter);
        } else {
            feedPagerAdapter.notifyDataSetChanged();
        }
        // Old page listeners are cleared before ViewPagerHelper.bind, so the indicator ends up
        // with one binding. Both pager and indicator start on tab 0.
        this.mViewpager.clearOnPageChangeListeners();
        this.mViewpager.setCurrentItem(0);
        this.mMagicIndicator.onPageSelected(0);
        ViewPagerHelper.bind(this.mMagicIndicator, this.mViewpager);
        // The add button and its tip appear only when the KTV switch is on.
        if (defaultBoolean) {
            this.mAddIv.setVisibility(0);
            showImportTip();
            return;
        }
        this.mAddIv.setVisibility(8);
    }

    private void showImportTip() {
        // The tip shows until its first dismissal, since dismissImportTip stores false under
        // "pref_show_import_tip".
        if (PreferenceUtils.getDefaultBoolean(this, "pref_show_import_tip", true)) {
            if (this.tipPopup == null) {
                this.tipPopup = new BubblePopup(this, R.layout.pop_bubble_tip);
                this.tipPopup.setOutsideTouchable(false);
                this.tipPopup.setFocusable(false);
                this.tipPopup.setOnDismissListener(() -> dismissImportTip());
            }
            // The popup is posted to the arrow's queue so it is anchored once the view is
            // attached. The popup itself is created only once per activity.
            this.mArrowIv.post(() -> showArrowTip());
        }
    }

    private void dismissImportTip() {
        PreferenceUtils.setDefaultBoolean(this, "pref_show_import_tip", false);
        // 4 is INVISIBLE, so the arrow keeps its layout space.
        this.mArrowIv.setVisibility(4);
    }

    private void showArrowTip() {
        // The posted call may run after the activity has started finishing, so showing is skipped
        // then.
        if (!isFinishing() && !isDestroyed()) {
            this.tipPopup.showAnchoredTo(this.mArrowIv);
            this.mArrowIv.setVisibility(0);
        }
    }

    @Override
    public String getPageName() {
        return "PUBLISH_MUSIC_CHOICE";
    }

    /**
     * Returns 0 because the layout is set directly by setContentView in onCreate.
     */
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.resumed = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (this.guideDisposable != null) {
            this.guideDisposable.dispose();
        }
        BubblePopup importTipPopup = this.tipPopup;
        if (importTipPopup != null && importTipPopup.isShowing()) {
            this.tipPopup.dismiss();
        }
    }

    /**
     * Handles add_iv, back_btn and back_tv, which ImportHomeActivity_ViewBinding wires to this
     * method.
     */
    @OnClick({2131361874, 2131361930, 2131361932})
    protected void click(View view) {
        // When ClickThrottle.isFastClick returns true, the click is ignored.
        if (!ClickThrottle.isFastClick()) {
            int id = view.getId();
            if (id != R.id.add_iv) {
                if (id == com.kwai.hisense.R.id.back_btn || id == R.id.back_tv) {
                    finish();
                }
            } else {
                // Opening the add screen first dismisses the tip, which also records it as seen
                // through the dismiss listener, and pauses the shared player.
                BubblePopup importTipPopup = this.tipPopup;
                if (importTipPopup != null && importTipPopup.isShowing()) {
                    this.tipPopup.dismiss();
                }
                pausePlayer();
                ImportOtherMusicActivity.start(this);
                EventLogger.logClick("IMPORT_KSONG");
            }
        }
    }

    private void pausePlayer() {
        // Pauses the player held by DetailPlaybackManager before another screen takes over.
        DetailPlaybackManager.getInstance().getPlayer().pause();
    }

    @OnClick({2131362443})
    protected void clickImportVideo() {
        if (!ClickThrottle.isFastClick()) {
            pausePlayer();
            // Opens the gallery in image-and-video mode. The picked list comes back through
            // onMediaPicked.
            GalleryActivity.Companion.start(this, new HisensePhotoPickConfigFactory(SelectType.SELECT_TAB_IMAGE_VIDEO,
                    (activity, list) -> onMediaPicked(activity, list)), null);
        }
    }

    private boolean onMediaPicked(Activity activity, List list) {
        startEditor(list);
        // The gallery activity passed in is finished after the editor launches, so returning goes
        // back to this screen.
        activity.finish();
        return true;
    }

    private void startEditor(List<? extends QMedia> list) {
        ImportVideoEditData videoEditData = new ImportVideoEditData();
        // Picked items become editor entities in pick order, each keeping its path and duration.
        for (QMedia qMedia : list) {
            ImportVideoEntity entity = new ImportVideoEntity();
            entity.videoPath = qMedia.path;
            entity.durationTime = qMedia.duration;
            // Type 1 marks a video and 0 an image. durationTime is the media duration.
            entity.type = !qMedia.isImage() ? ImportVideoEntity.TYPE_VIDEO : ImportVideoEntity.TYPE_PIC;
            videoEditData.videoEntities.add(entity);
        }
        MultiVideoEditActivity.Launcher.launch(this, videoEditData);
    }

    @OnClick({2131362452})
    protected void clickStartRecord() {
        if (!ClickThrottle.isFastClick()) {
            // Records with no music selected.
            KtvRecordActivity.show(this, null);
            EventLogger.logClick("VIDEO_RECORDING");
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The closing animation is set right after finish, pairing with the open animation in
        // launchActivity.
        overridePendingTransition(R.anim.push_bottom_no, R.anim.push_bottom_out);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImportEvent(ImportEvent importEvent) {
        if (this.resumed && importEvent != null) {
            // isAccompany false passes 1 and true passes 0. Events that arrive while paused are
            // dropped, not queued.
            KtvRecordActivity.show(this, importEvent.music, !importEvent.isAccompany() ? 1 : 0);
        }
    }

    private void loadGuides() {
        // Runs the request on the io scheduler and delivers results on the main thread, to
        // cacheGuides on success and printError on failure.
        this.guideDisposable = ApiClient.getInstance().apiService.getGuideResp().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(resp -> cacheGuides(resp),e -> printError(e));
    }

    // Stores the guide config and preloads its images.
    private void cacheGuides(GuideResp guideResp) throws Exception {
        if (guideResp != null) {
            // The whole response is stored as JSON under "edit_new_guide" before any image loads
            // start.
            PreferenceUtils.setDefaultString(this, "edit_new_guide", guideResp.toJson());
            // Null or empty lists are skipped. Each URL in a list is preloaded separately.
            if (guideResp.lycEditGuideSources != null && guideResp.lycEditGuideSources.size() >= 1) {
                for (String str : guideResp.lycEditGuideSources) {
                    Glide.with(this).load(str).preload();
                }
            }
            if (guideResp.picEditGuideSources != null && guideResp.picEditGuideSources.size() >= 1) {
                for (String str2 : guideResp.picEditGuideSources) {
                    Glide.with(this).load(str2).preload();
                }
            }
            // singGuideSources and replaceGuideSources are passed to Glide whole, one load each.
            if (guideResp.singGuideSources != null) {
                Glide.with(this).load(guideResp.singGuideSources).preload();
            }
            if (guideResp.replaceGuideSources != null) {
                Glide.with(this).load(guideResp.replaceGuideSources).preload();
            }
        }
    }

    private static void printError(Throwable th) throws Exception {
        th.printStackTrace();
    }
}
