/*
 * Builds the music import home screen: a paged set of song-list tabs with a title indicator, a
 * banner carousel, a search entry and a button that imports videos from the gallery into the video
 * editor. onCreateView binds the views and the view model, and onViewCreated then builds the tabs
 * and starts loading banners, so the view fields must be set before setupTabs runs. Import flows
 * from the button through the recording check, the storage permission dialog and the gallery
 * picker, then back through onActivityResult to openVideoEditor. onResume refreshes the search
 * hint and attaches the shared duet view host and music panel, and onDestroyView dismisses that
 * host.
 */
package com.kwai.sun.hisense.ui.imp;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.analytics.KanasReporter;

import app.task3.EarbackSettings;

import com.zalmevik.component.album.GallerySelectorListener;
import com.zalmevik.component.album.model.BaseGalleryMedia;
import com.zalmevik.component.album.model.GalleryVideoMedia;
import com.zalmevik.component.album.model.SelectGalleryParams;
import com.zalmevik.framework.common.model.Banner;
import com.zalmevik.framework.common.model.editor.video_edit.model.ImportVideoEditData;
import com.zalmevik.framework.common.model.editor.video_edit.model.ImportVideoEntity;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.tools.hisense.manager.splitresource.SplitResourceManager;
import app.fragments.PermissionRequester;
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment;
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.imp.ui.SingBannerViewPager;
import com.kwai.sun.hisense.ui.imp.view.NormalCategoryView;
import music.viewmodel.MusicHomeViewModel;
import com.kwai.sun.hisense.ui.view.viewpager.MyScrollViewPager;

import app.bridge6.FeatureFlags;
import app.bridge6.AppFeatureApi;
import app.bridge6.UserProfileProvider;

import com.kwai.sun.hisense.util.util.DisplayUtils;

import app.resource.split.SplitResourceLoader;

import editor.ColorAdapterFactory;

import app.gallery.GalleryHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;


import service.ServiceLocator;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import com.kwai.sun.hisense.ui.main.TabPagerAdapter;

import app.ktv.ViewHost;

import app.editor.api.MusicPanel;

import kotlin.Unit;

import app.process2.ResourcesHelper;

import app.pellelio.ClickEventReporter;

import app.util6.ClickThrottle;

public class ImportFragment extends BaseFragment {

    public MusicHomeViewModel viewModel;

    public FrameLayout duetEntranceFrame;
    public MyScrollViewPager contentPager;
    public MagicIndicator tabIndicator;
    public SingBannerViewPager bannerPager;

    /**
     * Hint word kept from the last onResume and passed to the search page as "hint_search_word";
     * it is set to "" when no hint word is returned.
     */
    public String searchHint;
    public TextView searchHintView;

    public TabPagerAdapter fragmentAdapter;

    /**
     * Read once, when the fragment is constructed, so a later change of the flag does not alter
     * the tabs of an existing instance.
     */
    public boolean aiMusicEnabled = ServiceLocator.INSTANCE.getService(FeatureFlags.class).isAvailable();

    /**
     * Default three titles; setupTabs swaps in a four-entry array when aiMusicEnabled is set, and
     * selectTabByTitle matches against whichever array is current.
     */
    public String[] tabTitles =  new String[]{"推荐", "热歌", "唱过"};


    @Override
    public boolean isHandleMiniPlayerViewVisible() {
        return true;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_import_home, container, false);

        duetEntranceFrame = view.findViewById(R.id.frame_duet_entrance);
        contentPager = view.findViewById(R.id.viewpager);
        tabIndicator = view.findViewById(R.id.magic_indicator);
        bannerPager = view.findViewById(R.id.view_pager_banner);
        searchHintView = view.findViewById(R.id.text_search_hint);
        view.findViewById(R.id.tv_import).setOnClickListener(this::onImportClick);
        view.findViewById(R.id.vw_search).setOnClickListener(this::onSearchClick);

        // Scoped to this fragment, so the banner data survives configuration changes as long as
        // the fragment does.
        viewModel = new ViewModelProvider(this).get(MusicHomeViewModel.class);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The tabs must exist before observation starts, because updateBanners writes to
        // bannerPager, which setupTabs configures.
        setupTabs();
        observeBanners();

        viewModel.loadBannerList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pairs with the attachView call in onResume, so the shared duet entrance host does not
        // outlive this view.
        ServiceLocator.INSTANCE.getService(ViewHost.class).dismiss();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Alpha drops just below 1 while paused and returns to 1 in onResume.
        duetEntranceFrame.setAlpha(0.99f);
    }

    @Override
    public void onResume() {
        super.onResume();

        SplitResourceManager.Companion.getInstance().preload();

        duetEntranceFrame.setAlpha(1);


        // The child's tag works as a shown-once flag: the show event is reported only the first
        // time a given child view is resumed, because the tag is set to true right after
        // reporting.
        if (duetEntranceFrame.getChildCount() != 0) {
            View childAt = duetEntranceFrame.getChildAt(0);
            if (childAt.getTag() == null) {
                KanasReporter.reportElementShow("CALL_RESPONSE_CARD");
                childAt.setTag(true);
            }
        }

        // Attaches the duet entrance into duetEntranceFrame only when the host is not already
        // ready, so repeated resumes do not attach it again.
        if (!ServiceLocator.INSTANCE.getService(ViewHost.class).isReady()) {
            ServiceLocator.INSTANCE.getService(ViewHost.class).attachView(duetEntranceFrame, null, this);
        }

        // attach runs before launch on every resume, both with the current activity.
        ServiceLocator.INSTANCE.getService(MusicPanel.class).attach(requireActivity());
        ServiceLocator.INSTANCE.getService(MusicPanel.class).launch(requireActivity());

        ServiceLocator.INSTANCE.getService(AppFeatureApi.class).setCurrentPage(getClass().getSimpleName());

        // 30 * 1000 = 30000 is passed to formatDuration (the hint word lookup). When the result is empty, searchHint
        // is cleared so the search page receives "" and only the default hint text is shown.
        String searchText = ServiceLocator.INSTANCE.getService(AppFeatureApi.class).formatDuration(30 * 1000);
        if (!TextUtils.isEmpty(searchText)) {
            searchHint = searchText;
            searchHintView.setText(searchText);
        } else {
            searchHint = "";
            searchHintView.setText(ResourcesHelper.getString(R.string.home_search));
        }
    }


    public final void observeBanners() {
        // Bound to the view lifecycle, so banner updates stop when the view is destroyed and
        // restart with a new view.
        viewModel.getBannerLiveData().observe(getViewLifecycleOwner(), this::updateBanners);
    }

    /**
     * Keeps the titles and the fragment list in the same order: the AI tab, when enabled, comes
     * first in both, so title index i always matches page i.
     */
    public final void setupTabs() {
        //取配置
        if (aiMusicEnabled) {
            tabTitles = new String[]{"AI美音", "推荐", "热歌", "唱过"};
        }

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setHorizontalFadingEdgeEnabled(true);
        commonNavigator.setAdjustMode(false);
        // The navigator asks this adapter for one title view per entry of tabTitles; clicking a
        // title scrolls the pager to that index with animation.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                NormalCategoryView commonPagerTitleView = new NormalCategoryView(context);
                commonPagerTitleView.setText(tabTitles[index]);
                commonPagerTitleView.setTag(index);
                commonPagerTitleView.setItemWidth(index == 4 ? 64 : 54);

                commonPagerTitleView.setOnClickListener(view -> {
                    contentPager.setCurrentItem(index, true);
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator is drawn under the titles.
                return null;
            }
        });
        tabIndicator.setNavigator(commonNavigator);

        // Tab types given to each page: 3 for the AI tab, 1 for the recommended tab, 0 for the hot
        // tab and 2 for the history tab, added in the same order as tabTitles.
        List<Fragment> fragments = new ArrayList<>();
        if (aiMusicEnabled) {
            ImportNetMusicFragment aiFragment = new ImportNetMusicFragment();
            aiFragment.setTabType(3);
            fragments.add(aiFragment);
        }

        ImportNetMusicFragment recoFragment = new ImportNetMusicFragment();
        recoFragment.setTabType(1);
        fragments.add(recoFragment);

        ImportNetMusicFragment hotFragment = new ImportNetMusicFragment();
        hotFragment.setTabType(0);
        fragments.add(hotFragment);

        ImportNetMusicFragment historyFragment = new ImportNetMusicFragment();
        historyFragment.setTabType(2);
        fragments.add(historyFragment);

        // A limit of 3 keeps up to three pages on each side of the current one, which covers all
        // four pages, so they are not torn down while switching tabs.
        contentPager.setOffscreenPageLimit(3);
        fragmentAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments);
        contentPager.setAdapter(fragmentAdapter);

        // Initial indicator position before binding; the setCurrentItem(1) call below then moves
        // both pager and indicator.
        tabIndicator.onPageSelected(0);

        contentPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                // Each selection triggers lazy init on the page, so a page loads only once it is
                // first shown.
                Fragment fragment = fragmentAdapter.getFragment(index);
                if (fragment instanceof BaseLazyInitFragment) {
                    ((BaseLazyInitFragment) fragment).triggerLazyInit();
                }

                // Shifts the index so analytics names stay the same with or without the AI tab.
                // With the AI tab, index 0 gives pos -1 and reports nothing, index 1 gives pos 0
                // and reports "reco_acc". Without it, index 2 gives pos 2 and reports
                // "selected_acc".
                int pos = aiMusicEnabled ? index - 1 : index;
                if (pos == 0) {
                    KanasReporter.reportOperationTask("reco_acc");
                } else if (pos == 1) {
                    KanasReporter.reportOperationTask("hot_acc");
                } else if (pos > 1) {
                    KanasReporter.reportOperationTask("selected_acc");
                }
            }
        });

        ViewPagerHelper.bind(tabIndicator, contentPager);
        // Opens on the second page: the recommended tab when the AI tab is present, otherwise the
        // hot tab.
        contentPager.setCurrentItem(1);

        // Rounds the banner corners with an 8dp radius; setClipToOutline below is needed for the
        // outline to clip the content.
        bannerPager.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                    DisplayUtils.dp2px(8));
            }
        });

        bannerPager.setClipToOutline(true);
        bannerPager.setOnItemClickListener(ImportFragment::onBannerClick);
    }


    /**
     * Non-empty lists size the banner to a 14:5 ratio of screen width minus 40dp. For example,
     * width 1080px with 40dp at 120px gives (1080 - 120) / 14 * 5 = 342 after truncation. An empty
     * list collapses and hides the banner. Only the first banner's id and type are reported as
     * shown.
     */
    private void updateBanners(ArrayList<Banner> banners) {
        if (!banners.isEmpty()) {
            int h = (int) ((DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(40.0f)) / 14.0f * 5.0f);
            setBannerHeight(h);
            bannerPager.setViewData(banners);
            Bundle params = new Bundle();
            params.putString("banner_id", banners.get(0).getBannerId());
            params.putString("activity_type", banners.get(0).getActivityType());
            KanasReporter.reportElementShowWithBundle("ACTIVITY_BANNER_CARD", params);
        } else {
            setBannerHeight(0);
        }
    }

    /**
     * Banners without a link do nothing and report no click; otherwise the link is routed first
     * and the click is reported afterwards.
     */
    public static void onBannerClick(int i, Banner item) {
        if (TextUtils.isEmpty(item.getLink())) {
            return;
        }

        ServiceLocator.INSTANCE.route(item.getLink()).navigate();

        Bundle params = new Bundle();
        params.putString("banner_id", item.getBannerId());
        params.putString("activity_type", item.getActivityType());
        KanasReporter.reportOperationTaskWithParams("ACTIVITY_BANNER_CARD", params);
    }

    private void onImportClick(View view) {
        // Throttles rapid taps so a double tap does not open the permission dialog or gallery
        // twice.
        if (ClickThrottle.isFastClick()) {
            return;
        }

        // In debug mode the import button opens a fixed playing-method route instead of the
        // gallery flow.
        if (ServiceLocator.INSTANCE.getService(AppFeatureApi.class).isDebugMode()) {
            int random = new Random().nextInt() % 2;
            ServiceLocator.INSTANCE.route("hisense://activity/playing_method?gameType=0&level=1&methodType=1").navigate();
            return;
        }

        requestImportPermission();
    }

    private void onSearchClick(View view) {
        if (ClickThrottle.isFastClick()) {
            return;
        }

        openSearch();
    }

    public final void openSearch() {
        // An experiment value of 1 selects the new search page; any other value, including the
        // default 0 when unset, uses the old search page. Both receive the current searchHint.
        if (ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getIntOr("searchHelpExp", 0) == 1) {
            ServiceLocator.INSTANCE.route("hisense://search/new_search").putString("hint_search_word", searchHint).start(requireContext());
        } else {
            ServiceLocator.INSTANCE.route("hisense://search/search").putString("hint_search_word", searchHint).start(requireContext());
        }
    }


    public final void requestImportPermission() {
        final ServiceLocator locator = ServiceLocator.INSTANCE;
        // Import is blocked with a toast while recording is in progress; otherwise the storage
        // permission dialog runs and reports its result to launchAlbumPicker.
        if (locator.getService(AppFeatureApi.class).isRecording()) {
            ToastUtil.showToast(R.string.stop_produce_when_exporting);
        } else {
            PermissionRequester.INSTANCE
                .showFragmentPermissionDialog(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, this, this::launchAlbumPicker);
        }
    }


    /**
     * Returns Unit because the permission callback is a Kotlin function type. When permission is
     * denied nothing happens. When granted, a fresh task id is reported with the entrance click
     * and passed into the gallery parameters, so it can come back as produceTaskId in
     * onActivityResult.
     */
    private Unit launchAlbumPicker(Boolean granted) {
        if (granted) {
            String cid = EarbackSettings.generateTaskId();
            ClickEventReporter.reportImportEntranceButton(cid);
            GalleryHelper.INSTANCE.launchGalleryFromFragment(this, new SelectGalleryParams(
                Integer.MAX_VALUE,
                null,
                0,
                1,
                "PUBLISH_ALBUM_IMPORT",
                cid,
                0,
                ""
            ));
        }
        return Unit.INSTANCE;
    }

    /**
     * The cast assumes the banner's parent supplies margin layout params. A height of 0 also sets
     * GONE, and any other height sets VISIBLE.
     */
    public final void setBannerHeight(int h) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) bannerPager.getLayoutParams();
        lp.height = h;
        bannerPager.setLayoutParams(lp);
        bannerPager.setVisibility(h == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Empty titles and titles not in the current tabTitles are ignored. Because the array depends
     * on aiMusicEnabled, the same title maps to a different index: with the AI tab, the second
     * entry is index 1.
     */
    public void selectTabByTitle(String title) {

        if (TextUtils.isEmpty(title)) {
            return;
        }

        int index = -1;
        for (int i = 0; i < tabTitles.length; i++) {
            if (tabTitles[i].equals(title)) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            return;
        }

        // The current item is compared first, so selecting the tab already shown does not call
        // setCurrentItem again.
        if (contentPager.getCurrentItem() != index) {
            contentPager.setCurrentItem(index);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gallery helper decides whether this result belongs to its picker and calls the
        // listener with the chosen media and the task id.
        GalleryHelper.INSTANCE.handleActivityResult(requestCode, resultCode, data, new GallerySelectorListener() {
            @Override
            public void onGallerySelect(@NonNull ArrayList<BaseGalleryMedia> medias,
                @Nullable String produceTaskId) {
                if (medias.isEmpty()) {
                    return;
                }

                // The import click is reported only when at least one item was chosen.
                ClickEventReporter.reportImportButton();

                ArrayList<String> resourceList = new ArrayList<>();
                resourceList.add("edit_res");
                // The split resource "edit_res" must be loaded before the editor opens. On success
                // the media are forwarded to openVideoEditor; on failure the tip is shown as a
                // toast.
                new SplitResourceLoader(requireActivity(), resourceList, "import_video")
                    .load(
                        () -> forwardMedia(medias, produceTaskId),
                        tip -> showMessage(tip),
                        null
                    );
            }

            @Nullable
            private Unit forwardMedia(@NonNull ArrayList<BaseGalleryMedia> medias, @Nullable final String produceTaskId) {
                openVideoEditor(medias, produceTaskId);
                return null;
            }

            @Nullable
            public static Unit showMessage(final String tip) {
                ToastUtil.showToast(tip);
                return null;
            }
        });
    }

    /**
     * Only video items become editor entries, each with its path, duration and type 1; other media
     * kinds are dropped. The editor is opened even if no entries remain, with the given
     * produceTaskId.
     */
    public final void openVideoEditor(List<BaseGalleryMedia> videos, String produceTaskId) {
        List<ImportVideoEntity> entityList = new ArrayList<>();
        for (BaseGalleryMedia media: videos) {
            if (media instanceof GalleryVideoMedia) {
                ImportVideoEntity entity = new ImportVideoEntity();
                entity.videoPath = media.getPath();
                entity.durationTime = ((GalleryVideoMedia) media).getDuration();
                entity.type = 1;
                entityList.add(entity);
            }
        }

        ImportVideoEditData importVideoEditData = new ImportVideoEditData();
        importVideoEditData.produceTaskId = produceTaskId;
        importVideoEditData.videoEntities.addAll(entityList);
        ServiceLocator.INSTANCE.getService(ColorAdapterFactory.class).openVideoEditor(requireActivity(), importVideoEditData);
    }


}
