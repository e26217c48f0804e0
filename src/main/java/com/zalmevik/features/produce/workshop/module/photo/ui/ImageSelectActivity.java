/*
 * Runs a paged picker where the user gathers phone album media, featured gallery images, and,
 * depending on flags, AI images or wallpaper items into one ordered selection that is handed back
 * to the caller. Every page fragment reports picks through listener callbacks. These callbacks
 * lead into onInnerSelectMedia and onInnerUnSelectMedia, which keep the horizontal preview strip,
 * the duration summary and the finish button in step. The preview adapter's list and
 * selectedImageInfoArrayList both hold the selection and are shared with the pages, which are
 * refreshed after changes so their marks match. Finishing goes through back and
 * checkAllGalleryImageDownloaded, which may download remote images before finishActivity stores
 * the media and sets the result.
 */
package com.zalmevik.features.produce.workshop.module.photo.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selnovel.image.ImageLoader;
import com.facebook.imagepipeline.request.ImageRequest;
import com.gyf.immersionbar.ImmersionBar;
import com.zalmevik.component.album.ui.GalleryImageDirPopWindow;
import com.zalmevik.features.produce.workshop.common.utils.loader.LocalMedia;
import com.zalmevik.features.produce.workshop.module.wallpaper.ui.WallpaperInfoAdapter;
import com.zalmevik.features.produce.workshop.module.wallpaper.ui.WallpaperPagerFragment;
import com.zalmevik.framework.common.model.editor.video_edit.model.GalleryImageInfo;
import com.zalmevik.framework.common.model.editor.video_edit.model.SelectedImageInfo;
import com.kwai.module.component.media.model.QMedia;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.tools.hisense.util.CommonUtil;
import com.zalmevik.framework.common.tools.hisense.util.util.DateUtils;
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.kwai.hisense.features.record.widget.ReConfirmDialog;
import com.kwai.sun.hisense.R;

import app.album.AlbumFolder;
import app.analytics.KanasReporter;
import app.bridge6.AppFeatureApi;
import app.bridge6.UserProfileProvider;
import d3.y_2;
import display.ScreenUtils;
import drag.ItemDragCallback;
import app.font2.FontManager;
import intents.IntentHelper;
import com.kwai.module.component.common.utils.ResourceUtils;
import selection.SelectedImageFactory;
import service.ServiceLocator;
import app.media2.SelectedImageStore;
import app.media2.SelectedMediaStore;
import app.util6.ClickThrottle;
import app.util6.CollectionUtils2;
import app.util6.ImageUtils;
import app.wallpaper.WallpaperResourceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import net.lucode.hackware.magicindicator.MagicIndicator;
import app.ui.indicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Implements FullscreenPickPhotoFragment.OnPickListener so the fullscreen preview can add or
 * remove items and check the duration limit through the same paths the pages use.
 */
public class ImageSelectActivity extends BaseActivity implements FullscreenPickPhotoFragment.OnPickListener {
  /**
   * Key under which finishActivity puts the stored selection in the result intent.
   */
  public static final String INTENT_RESULT = "result";
  public static final String EXTRA_MUSIC_ID = "music_id";
  public static final String EXTRA_MAX_COUNT = "max_count";
  public static final String EXTRA_NEED_CROP = "need_crop";
  public static final String EXTRA_CROP_WIDTH = "crop_width";
  public static final String EXTRA_CROP_HEIGHT = "crop_height";
  /**
   * Read as seconds: initData multiplies it by 1000, so passing 15 gives a limit of 15000 ms.
   */
  public static final String EXTRA_MAX_DURATION = "max_duration";
  public static final String EXTRA_IS_SHOW_RECONFIRM = "is_show_reconfirm";
  public static final String EXTRA_SELECTED_LIST_ID = "selected_list_id";
  public static final String EXTRA_IS_SHOW_GALLERT_TAB = "show_ai_gallery_tab";
  public static final String EXTRA_AI_IMAGE_INFO_CACHE = "ai_image_info_cache";
  /**
   * Milliseconds that each still image adds to the running total in onInnerIsThreshold and
   * refreshUsedDuration; videos add their own duration instead, so five images count as 10000 ms.
   */
  public static final double IMAGE_DURATION = 2000f;
  /**
   * Not written by startForResult; innerOnPreview reads it from the launching intent, falls back
   * to maxCount, and passes it to the fullscreen preview.
   */
  public static final String EXTRA_PHOTO_NUM = "photo_num";

  /**
   * Page position of the phone album tab, set in initViews: 1 when the AI tab comes first,
   * otherwise 0. Being static, it holds the value written by the most recently built instance.
   */
  public static int INDEX_LOCAL;
  public FullscreenPickPhotoFragment mFullscreenPickPhotoFragment;
  public View selectContainer;
  public ImageView backImageView;
  /**
   * Tab labels, replaced in initViews by one of three sets; its length drives the navigator count,
   * the fragment list capacity and the off-screen page limit.
   */
  public String[] titles = new String[]{"全部", "精选配图"};
  /**
   * Parallel to titles: the value reported for the page at the same position whenever that page is
   * selected.
   */
  public String[] reportTitles;
  public TextView localTitleView;
  public MagicIndicator magicIndicator;
  public RecyclerView mPreviewRecyclerView;
  public TextView tvMaxDuration, tvSumDuration, tvChooseTip, tvTips;

  public TextView tvFinish;
  public ViewPager viewPager;
  public List<Fragment> fragments;
  public y_2 fragmentAdapter;
  public int maxCount;
  public String musicId;
  public List<AlbumFolder> mediaDirs;
  public LocalImageSelectFragment localImageSelectFragment;
  public GalleryImageSelectFragment galleryImageSelectFragment;
  public AlbumFolder curDir;
  public View popAnchor;
  public String mProduceTaskId;
  public WallpaperPagerFragment mWallpaperPagerFragment;

  /**
   * When true, tapping finish first shows a confirmation dialog, and only its confirm button goes
   * on to processFinish.
   */
  public boolean misShowReConfirm;

  /**
   * Packs the options into extras that initData reads back, then starts this screen for a result
   * with a slide-in animation. maxDuration is given in seconds. The task id uses a literal key
   * rather than a constant, so initData must read the same string.
   */
  public static void startForResult(Activity activity, String musicId, boolean isShowCrop, int maxCount,
      int requestCode, int cropWidth, int cropHeight, double maxDuration, String selectedListId, String produceTaskId,
      boolean isShowReconfirm, boolean showAiGalleryTab, String aiImageInfoCache) {
    Intent intent = new Intent(activity, ImageSelectActivity.class);
    intent.putExtra(EXTRA_MUSIC_ID, musicId);
    intent.putExtra(EXTRA_MAX_COUNT, maxCount);
    intent.putExtra(EXTRA_NEED_CROP, isShowCrop);
    intent.putExtra(EXTRA_CROP_WIDTH, cropWidth);
    intent.putExtra(EXTRA_CROP_HEIGHT, cropHeight);
    intent.putExtra(EXTRA_MAX_DURATION, maxDuration);
    intent.putExtra(EXTRA_IS_SHOW_RECONFIRM, isShowReconfirm);
    intent.putExtra(EXTRA_SELECTED_LIST_ID, selectedListId);
    intent.putExtra(EXTRA_IS_SHOW_GALLERT_TAB, showAiGalleryTab);
    intent.putExtra(EXTRA_AI_IMAGE_INFO_CACHE, aiImageInfoCache);
    intent.putExtra("produceTaskId", produceTaskId);
    activity.startActivityForResult(intent, requestCode);
    activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_no);
  }

  public boolean needCrop;
  /**
   * Fallbacks for a missing crop extra, because initData passes the current field values as the
   * defaults.
   */
  public int cropWidth = 720;
  public int cropHeight = 720;

  /**
   * The selection as SelectedImageInfo records, seeded from SelectedImageStore and handed to every
   * page fragment. finishActivity detects the multi-select path by comparing against this exact
   * instance, so the field must not be reassigned.
   */
  public ArrayList<SelectedImageInfo> selectedImageInfoArrayList = new ArrayList<>();
  /**
   * Pager bottom padding in pixels: the expanded value (160dp) while the preview strip holds
   * items, and the collapsed one (56dp) once it empties. Both are set in initViews.
   */
  public int mSelectContainerH;
  public int mSelectContainerCollaspeH;
  /**
   * Duration limit in milliseconds. It is 0 when the extra is missing, and then onInnerIsThreshold
   * reports the limit reached on every check.
   */
  public double maxDuration;

  public AIImageSelectFragment aiImageSelectFragment;

  /**
   * 是否展示AI配图相关的功能Tab
   */
  public boolean showAiGalleryTab;
  public String aiImageInfoJsonString;
  /**
   * Stops innerOnPreview from opening the fullscreen preview twice; only dismissFullScreenPreview
   * clears it.
   */
  public boolean mIsShowFullscreenFragment = false;
  /**
   * Preview strip adapter. Its list feeds the count on the finish button, the duration totals and
   * the order returned for a multi-select finish.
   */
  public SelectedPreviewAdapter mPreviewAdapter;

  public CustomToolBar toolBar;

  /**
   * Read once per instance from the user profile. A value of 1 adds the wallpaper page unless the
   * AI tab is shown, and always makes the pager start on its third page.
   */
  public boolean enableWallpaper =
      ServiceLocator.INSTANCE.get(UserProfileProvider.class).getIntOr("galleryVideoExp", 0) == 1;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Views are looked up here, before initViews attaches listeners to them.
    setContentView(R.layout.activity_image_select);
    magicIndicator = findViewById(R.id.magic_indicator);
    viewPager = findViewById(R.id.view_pager);
    toolBar = findViewById(R.id.tool_bar);
    popAnchor = findViewById(R.id.pop_anchor);
    mPreviewRecyclerView = findViewById(R.id.recycler_rv);
    tvMaxDuration = findViewById(R.id.tv_max_duration);
    tvSumDuration = findViewById(R.id.tv_sum_duration);
    tvChooseTip = findViewById(R.id.tv_choose_tip);
    tvTips = findViewById(R.id.tv_exceed_tips);
    tvFinish = findViewById(R.id.tv_finish);
    selectContainer = findViewById(R.id.select_container);

    backImageView = findViewById(R.id.iv_back);

    // The same status bar setup that dismissFullScreenPreview applies again after the preview
    // closes.
    ImmersionBar.with(this).statusBarColor(R.color.white).fitsSystemWindows(true).autoDarkModeEnable(true).init();
    initViews();
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, 1);
    musicId = getIntent().getStringExtra(EXTRA_MUSIC_ID);
    needCrop = getIntent().getBooleanExtra(EXTRA_NEED_CROP, false);
    cropWidth = getIntent().getIntExtra(EXTRA_CROP_WIDTH, cropWidth);
    cropHeight = getIntent().getIntExtra(EXTRA_CROP_HEIGHT, cropHeight);
    // The extra is in seconds and the field in milliseconds, so 12.5 becomes 12500.
    maxDuration = getIntent().getDoubleExtra(EXTRA_MAX_DURATION, 0) * 1000;
    mProduceTaskId = getIntent().getStringExtra("produceTaskId");
    misShowReConfirm = getIntent().getBooleanExtra(EXTRA_IS_SHOW_RECONFIRM, false);
    showAiGalleryTab = getIntent().getBooleanExtra(EXTRA_IS_SHOW_GALLERT_TAB, false);
    aiImageInfoJsonString = getIntent().getStringExtra(EXTRA_AI_IMAGE_INFO_CACHE);
    String selectedListId = getIntent().getStringExtra(EXTRA_SELECTED_LIST_ID);
    List<SelectedImageInfo> oldListData =
        (List<SelectedImageInfo>) SelectedImageStore.getInstance().get(this, selectedListId);
    // Clearing first means a repeat call replaces the seeded selection instead of doubling it; a
    // missing or empty stored list leaves it empty.
    selectedImageInfoArrayList.clear();
    if (oldListData != null && !oldListData.isEmpty()) {
      selectedImageInfoArrayList.addAll(oldListData);
    }
  }
  @SuppressLint("WrongConstant")
  public final void initViews() {
    toolBar.setMidTitle("配图");
    toolBar.hideNavLeft();
    // Both close controls share a click throttle, so a fast double tap does not run onBackPressed
    // twice.
    toolBar.setNavCloseClickListener(v -> {
      if (ClickThrottle.isShortInterval()) {
        return;
      }
      onBackPressed();
    });

    backImageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (ClickThrottle.isShortInterval()) {
          return;
        }
        onBackPressed();
      }
    });

    toolBar.setVisibility(View.GONE);
    backImageView.setVisibility(View.VISIBLE);
    // Picks the tab set. titles and reportTitles must match the fragment list built below in
    // length and order, because page positions index all three.
    if (showAiGalleryTab) {
      titles = new String[]{
          "歌词AI", "全部", "精选配图"
      };
      reportTitles = new String[]{
          "AI配图", "album", "feature_photo"
      };
      INDEX_LOCAL = 1;
    } else if (enableWallpaper) {
      titles = new String[]{
          "相册", "精选", "动图"
      };
      reportTitles = new String[]{
          "album", "feature_photo", "live_photo"
      };
      INDEX_LOCAL = 0;
    } else {
      titles = new String[]{
          "相册", "精选"
      };
      reportTitles = new String[]{
          "album", "feature_photo"
      };
      INDEX_LOCAL = 0;
    }
    CommonNavigator commonNavigator = new CommonNavigator(this);
    commonNavigator.setIndicatorOnTop(true);
    commonNavigator.setHorizontalFadingEdgeEnabled(true);
    commonNavigator.setAdapter(new CommonNavigatorAdapter() {

      @Override
      public int getCount() {
        return titles.length;
      }

      @Override
      public IPagerTitleView getTitleView(Context context, final int index) {
        ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
        simplePagerTitleView.setNormalColor(getResources().getColor(R.color.black_38));
        simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.purple));
        if (index == INDEX_LOCAL) {
          ResourceUtils.setTextViewRightDrawable(simplePagerTitleView, R.drawable.selector_icon_arrow_select);
          localTitleView = simplePagerTitleView;
          if (showAiGalleryTab) {
            tintTabIndicator("#60000000");
          } else {
            tintTabIndicator("#611CDC");
          }
        }
        int padding = ScreenUtils.dpToPx(14);
        // With the wallpaper flag every label gets left padding; otherwise only the first label
        // sits flush.
        if (enableWallpaper) {
          simplePagerTitleView.setPadding(padding, 0, 0, 0);
        } else if (index != 0) {
          simplePagerTitleView.setPadding(padding, 0, 0, 0);
        }
        simplePagerTitleView.setTextSize(1, 16);
        simplePagerTitleView.setText(titles[index]);
        simplePagerTitleView.setMaxWidth(ScreenUtils.dpToPx(120));
        simplePagerTitleView.setGravity(Gravity.CENTER);
        simplePagerTitleView.setIncludeFontPadding(false);
        simplePagerTitleView.setTag(index);

        // Tapping the current local tab toggles the album directory popup
        simplePagerTitleView.setOnClickListener(v -> {
          // A tap on the tab already shown matters only on the album tab, where the label's
          // selected state tells whether the popup is open. A tap on any other tab scrolls to that
          // page with animation.
          if (viewPager.getCurrentItem() == index) {
            if (viewPager.getCurrentItem() == INDEX_LOCAL) {
              if (localTitleView.isSelected()) {
                if (mDirSelectWindow != null) {
                  mDirSelectWindow.dismiss();
                }
              } else {
                showLocalImageDirs();
              }
            }
          } else {
            viewPager.setCurrentItem(index, true);
          }
        });

        return simplePagerTitleView;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        // No indicator bar is drawn; the only selection cue is the title color transition.
        return null;
      }
    });

    tvFinish.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        if (misShowReConfirm) {
          ReConfirmDialog reConfirmDialog = new ReConfirmDialog(ImageSelectActivity.this);
          reConfirmDialog.setTitle("确认替换掉拍摄内容");
          reConfirmDialog.setDialogCancelable(false);
          reConfirmDialog.setContent("已拍摄的视频内容将不保存");
          reConfirmDialog.setConfirmTextColor(R.color.hs_main_theme);
          reConfirmDialog.setOnConfirmClickListener(() -> {
            reConfirmDialog.dismiss();
            processFinish();
          });
          getLifecycle().addObserver(reConfirmDialog);
          reConfirmDialog.show();
        } else {
          processFinish();
        }
      }
    });

    magicIndicator.setNavigator(commonNavigator);
    mSelectContainerH = CommonUtil.dpToPx(160);
    mSelectContainerCollaspeH = CommonUtil.dpToPx(56);

    fragments = new ArrayList<>(titles.length);
    // When present, the AI page is added first, so it takes position 0 and the album page moves to
    // position 1, matching INDEX_LOCAL.
    if (showAiGalleryTab) {
      aiImageSelectFragment = AIImageSelectFragment.Companion.newInstance(selectedImageInfoArrayList,
          new GalleryPickerAdapter.OnSelectedListener() {
            @Override
            public void onSingleSelect(GalleryImageInfo info) {
              SelectedImageInfo selectedImageInfo = new SelectedImageInfo(info);
              back(selectedImageInfo);
            }

            @Override
            public void onMultiSelect(GalleryImageInfo info) {
              SelectedImageInfo selectedImageInfo = new SelectedImageInfo(info);
              // A multi-select pick only updates the preview strip here; the gallery page is then
              // refreshed so its marks match.
              onInnerSelectMedia(SelectedImageFactory.toGalleryMedia(selectedImageInfo), false, "");
              galleryImageSelectFragment.refreshAdapter();
            }

            @Override
            public void onMultiunSelect(GalleryImageInfo info) {
              SelectedImageInfo selectedImageInfo = new SelectedImageInfo(info);
              onInnerUnSelectMedia(SelectedImageFactory.toGalleryMedia(selectedImageInfo));
              galleryImageSelectFragment.refreshAdapter();
            }

            @Override
            public void onPreview(List<GalleryImageInfo> totalImages, ArrayList<SelectedImageInfo> selectedList,
                GalleryImageInfo clickItem) {
              List<LocalMedia> images = new ArrayList<>(totalImages.size());
              for (GalleryImageInfo image : totalImages) {
                // AI items without a URL are left out of the preview list; the clicked item is
                // wrapped separately below.
                if (TextUtils.isEmpty(image.url)) {
                  continue;
                }
                LocalMedia media = new LocalMedia(image.url, "", 0L, 3, "image", 0L);
                media.setExtraData(new SelectedImageInfo(image));
                images.add(media);
              }
              LocalMedia currentMedia = new LocalMedia(clickItem.url, "", 0L, 3, "image", 0L);
              currentMedia.setExtraData(new SelectedImageInfo(clickItem));
              innerOnPreview(images, selectedList, currentMedia);
            }

            @Override
            public boolean isThreshold() {
              return onInnerIsThreshold();
            }
          }, maxCount, musicId, aiImageInfoJsonString);
      fragments.add(aiImageSelectFragment);
    }

    localImageSelectFragment =
        LocalImageSelectFragment.newInstance(selectedImageInfoArrayList, maxCount,
            dirs -> {
              mediaDirs = dirs;
              for (AlbumFolder dir : dirs) {
                if (dir.defaultAlbum) {
                  onDirChanged(dir);
                  return;
                }
              }
              if (dirs.size() > 0) {
                onDirChanged(dirs.get(0));
              }
            }, new LocalImagePickerAdapter.OnSelectedListener() {
              @Override
              public void onSingleSelect(String path) {
                SelectedImageInfo selectedImageInfo = new SelectedImageInfo(path);
                back(selectedImageInfo);
              }

              @Override
              public void onMultiSelect(LocalMedia model) {
                QMedia selectedMedia = SelectedImageFactory.fromLocalMedia(model);
                onInnerSelectMedia(selectedMedia, false, "phone_album");
                galleryImageSelectFragment.refreshAdapter();
              }

              @Override
              public void onMultiUnSelect(LocalMedia model) {
                QMedia selectedMedia = SelectedImageFactory.fromLocalMedia(model);
                onInnerUnSelectMedia(selectedMedia);
              }

              @Override
              public void onPreview(List<LocalMedia> totalImages, ArrayList<SelectedImageInfo> selectedList,
                  LocalMedia clickItem) {
                innerOnPreview(totalImages, selectedList, clickItem);
              }

              @Override
              public void onVideoPreview(LocalMedia model) {
                // A video tap passes only the path to the app feature API, with no cover URL and
                // zero width and height.
                ServiceLocator.INSTANCE.get(AppFeatureApi.class)
                    .switchTab(ImageSelectActivity.this, model.getPath(), "", 0, 0);
              }

              @Override
              public boolean isThreshold() {
                return onInnerIsThreshold();
              }
            });

    galleryImageSelectFragment =
        GalleryImageSelectFragment.newInstance(selectedImageInfoArrayList, new GalleryPickerAdapter.OnSelectedListener() {
          @Override
          public void onSingleSelect(GalleryImageInfo info) {
            SelectedImageInfo selectedImageInfo = new SelectedImageInfo(info);
            back(selectedImageInfo);
          }

          @Override
          public void onMultiSelect(GalleryImageInfo info) {
            SelectedImageInfo selectedImageInfo = new SelectedImageInfo(info);
            // The pos string feeds only the add report; featured gallery picks report as
            // featured_photo.
            onInnerSelectMedia(SelectedImageFactory.toGalleryMedia(selectedImageInfo), false, "featured_photo");
            if (aiImageSelectFragment != null) {
              aiImageSelectFragment.refreshAdapter();
            }
            localImageSelectFragment.refreshList();
          }

          @Override
          public void onMultiunSelect(GalleryImageInfo info) {
            SelectedImageInfo selectedImageInfo = new SelectedImageInfo(info);
            onInnerUnSelectMedia(SelectedImageFactory.toGalleryMedia(selectedImageInfo));
            if (aiImageSelectFragment != null) {
              aiImageSelectFragment.refreshAdapter();
            }
          }

          @Override
          public void onPreview(List<GalleryImageInfo> totalImages, ArrayList<SelectedImageInfo> selectedList,
              GalleryImageInfo clickItem) {
            List<LocalMedia> images = new ArrayList<>(totalImages.size());
            for (GalleryImageInfo image : totalImages) {
              LocalMedia media = new LocalMedia(image.url, "", 0L, 3, "image", 0L);
              media.setExtraData(new SelectedImageInfo(image));
              images.add(media);
            }
            LocalMedia currentMedia = new LocalMedia(clickItem.url, "", 0L, 3, "image", 0L);
            currentMedia.setExtraData(new SelectedImageInfo(clickItem));
            innerOnPreview(images, selectedList, currentMedia);
          }

          @Override
          public boolean isThreshold() {
            return onInnerIsThreshold();
          }
        }, maxCount, musicId);

    fragments.add(localImageSelectFragment);
    fragments.add(galleryImageSelectFragment);

    // The wallpaper page is built only without the AI tab, so there are never more than three
    // pages.
    if (enableWallpaper && !showAiGalleryTab) {
      mWallpaperPagerFragment = WallpaperPagerFragment.Companion.newInstance(selectedImageInfoArrayList,
          new WallpaperInfoAdapter.OnSelectedListener() {
            @Override
            public void onSingleSelect(GalleryImageInfo imageInfo) {
              back(new SelectedImageInfo(imageInfo));
            }

            @Override
            public void onMultiSelect(GalleryImageInfo info) {
              onInnerSelectMedia(SelectedImageFactory.fromWallpaper(info), false, "live_photo");
              // Each toggle also starts caching the wallpaper resource, and the whole strip
              // redraws when that finishes or fails.
              cacheWallpaperResource(info);
            }

            @Override
            public void onMultiunSelect(GalleryImageInfo info) {
              onInnerUnSelectMedia(SelectedImageFactory.fromWallpaper(info));
              cacheWallpaperResource(info);
            }

            @Override
            public void onPreview(@Nullable GalleryImageInfo item) {
              if (ClickThrottle.isShortInterval()) {
                return;
              }
              if (item == null) {
                return;
              }
              // Items without a video URL have nothing to play, so they are not previewed.
              if (TextUtils.isEmpty(item.videoUrl)) {
                return;
              }
              ServiceLocator.INSTANCE.get(AppFeatureApi.class)
                  .switchTab(ImageSelectActivity.this, item.videoUrl, item.url, item.width, item.height);
            }

            @Override
            public boolean isThreshold() {
              return onInnerIsThreshold();
            }
          },
          maxCount, musicId, "");
      fragments.add(mWallpaperPagerFragment);
    }

    // Pages come straight from the fragments list by position, so its order defines the page
    // order.
    fragmentAdapter = new y_2(getSupportFragmentManager(), 1) {
      @NonNull
      @Override
      public Fragment a(int position) {
        return fragments.get(position);
      }

      @Override
      public int getCount() {
        return fragments.size();
      }
    };

    viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Any page change clears the album label's popup-open state and retints its arrow: one
        // tint on the album page, another everywhere else.
        localTitleView.setSelected(false);
        if (position == INDEX_LOCAL) {
          tintTabIndicator("#611CDC");
        } else {
          tintTabIndicator("#60000000");
        }

        Bundle bundle = new Bundle();
        // reportTitles is indexed by page position, so it needs an entry for every page.
        bundle.putString("switch_to", reportTitles[position]);
        KanasReporter.reportOperationTaskWithParams("SWITCH_TAB_TYPE", bundle);
      }
    });

    viewPager.setAdapter(fragmentAdapter);

    ViewPagerHelper.bind(magicIndicator, viewPager);
    // All pages stay created, so each keeps its state while another page is shown.
    viewPager.setOffscreenPageLimit(titles.length - 1);
    int defaultIndex = 0;
    if (enableWallpaper) {
      defaultIndex = 2;
    }
    viewPager.setCurrentItem(defaultIndex);
    // Selecting the page that is already current raises no page-selected event, so the report for
    // the first page is sent here by hand.
    if (defaultIndex == 0) {
      Bundle bundle = new Bundle();
      bundle.putString("switch_to", reportTitles[defaultIndex]);
      KanasReporter.reportOperationTaskWithParams("SWITCH_TAB_TYPE", bundle);
    }

    mPreviewRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
    mPreviewRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
          @NonNull RecyclerView.State state) {
        // Only the first strip item gets a left gap.
        if (parent.getChildAdapterPosition(view) == 0) {
          outRect.left = CommonUtil.dpToPx(12);
        }
      }
    });
    mPreviewAdapter = new SelectedPreviewAdapter(new SelectedPreviewAdapter.onSelectedPreviewListener() {
      @Override
      public void onItemDelete(QMedia media) {
        // Besides leaving the strip, the item's first matching record, by path or by
        // SelectedImageFactory.isSameMedia, is dropped from selectedImageInfoArrayList. Then all
        // pages refresh through postInUIHandler.
        onInnerUnSelectMedia(media);
        Iterator<SelectedImageInfo> iterator = selectedImageInfoArrayList.iterator();
        while (iterator.hasNext()) {
          SelectedImageInfo item = iterator.next();
          if (TextUtils.equals(media.path, item.localPath)
              || SelectedImageFactory.isSameMedia(item, media)) {
            iterator.remove();
            break;
          }
        }

        postInUIHandler(() -> refreshFragments());

      }

      @Override
      public void onItemClick(QMedia media) {
        Object extraData = media.extraData;
        if (extraData instanceof SelectedImageInfo) {
          SelectedImageInfo info = (SelectedImageInfo) extraData;
          // Only type 1 entries whose download state is -1 restart caching when tapped.
          if (info.galleryImageInfo != null && info.galleryImageInfo.type == 1
              && WallpaperResourceUtils.INSTANCE.getDownloadState(info.galleryImageInfo) == -1) {
            cacheWallpaperResource(info.galleryImageInfo);
          }
        }
      }
    });
    mPreviewRecyclerView.setAdapter(mPreviewAdapter);
    // Attaches ItemDragCallback to the strip. The order of the adapter's list is what a
    // multi-select finish returns.
    ItemTouchHelper itemDragHelper = new ItemTouchHelper(new ItemDragCallback());
    itemDragHelper.attachToRecyclerView(mPreviewRecyclerView);

    // Seeded items are replayed with fromRestore true so no add report is sent. pos follows the
    // same type mapping as elsewhere but goes unused in that case.
    if (!CollectionUtils2.isListEmpty(selectedImageInfoArrayList)) {
      for (SelectedImageInfo selectedImageInfo : selectedImageInfoArrayList) {
        String pos = "phone_album";
        if (selectedImageInfo.galleryImageInfo != null) {
          if (selectedImageInfo.galleryImageInfo.type == 0) {
            pos = "featured_photo";
          } else {
            pos = "live_photo";
          }
        }
        onInnerSelectMedia(SelectedImageFactory.toMedia(selectedImageInfo), true, pos);
      }
    }
  }

  /**
   * Subscribes to the download of this item and redraws the whole strip both on success and on
   * error.
   */
  public final void cacheWallpaperResource(GalleryImageInfo info) {
    WallpaperResourceUtils.INSTANCE.observeDownload(info).subscribe(
        cached -> mPreviewAdapter.notifyDataSetChanged(),
        throwable -> mPreviewAdapter.notifyDataSetChanged());
  }

  /**
   * Opens the fullscreen photo preview over the content and reuses one fragment instance for every
   * opening. Arguments are set on each call; only non-video items go into its list.
   */
  public final void innerOnPreview(
      List<LocalMedia> totalImages, ArrayList<SelectedImageInfo> selectedList, LocalMedia clickItem) {
    // A second request while the preview is open is ignored until dismissFullScreenPreview resets
    // the flag.
    if (mIsShowFullscreenFragment) {
      return;
    }
    mIsShowFullscreenFragment = true;

    if (mFullscreenPickPhotoFragment == null) {
      mFullscreenPickPhotoFragment = new FullscreenPickPhotoFragment();
    }

    if (getIntent() != null) {
      Bundle bundle = new Bundle();
      // With no photo_num extra and maxCount 9, the preview receives 9.
      int constraint = IntentHelper.getIntExtra(getIntent(), EXTRA_PHOTO_NUM, maxCount);
      bundle.putInt(EXTRA_PHOTO_NUM, constraint);
      mFullscreenPickPhotoFragment.setArguments(bundle);
    }

    // If the fragment is still attached, the call ends here with the flag left set.
    if (mFullscreenPickPhotoFragment.isAdded()) {
      return;
    }

    List<LocalMedia> images = new ArrayList<>();
    for (LocalMedia media : totalImages) {
      if (!media.isVideo()) {
        images.add(media);
      }
    }
    mFullscreenPickPhotoFragment.setPreviewData(images, selectedList, clickItem);
    if (!mFullscreenPickPhotoFragment.isAdded()) {
      getSupportFragmentManager()
          .t()
          .y(R.anim.fade_in, 0)
          .g(android.R.id.content, mFullscreenPickPhotoFragment, "photo_preview")
          .k(null)
          .n();
    }
  }

  /**
   * Called when the user checks a photo in the fullscreen preview. Unlike the page callbacks, it
   * also appends to selectedImageInfoArrayList, but only when onInnerSelectMedia actually added
   * the item. A repeat pick or a refused webp file leaves the list unchanged.
   */
  @Override
  public void onPreviewSelectMedia(QMedia media) {
    Object extraData = media.extraData;
    String pos = "phone_album";
    if (extraData != null && extraData instanceof SelectedImageInfo && ((SelectedImageInfo) extraData).galleryImageInfo != null) {
      if (((SelectedImageInfo) extraData).galleryImageInfo.type == 0) {
        pos = "featured_photo";
      } else {
        pos = "live_photo";
      }
    }
    // Recorded before the add so a repeat pick can be told apart from a new one.
    boolean alreadySelected = mPreviewAdapter.indexOfData(media) != -1;
    onInnerSelectMedia(media, false, pos);
    if (alreadySelected || mPreviewAdapter.indexOfData(media) == -1) {
      return;
    }
    selectedImageInfoArrayList.add(SelectedImageFactory.toSelectedImageInfo(media));
    postInUIHandler(() -> {
      if (aiImageSelectFragment != null) {
        aiImageSelectFragment.refreshAdapter();
      }
      localImageSelectFragment.refreshList();
      galleryImageSelectFragment.refreshAdapter();
      if (mWallpaperPagerFragment != null) {
        mWallpaperPagerFragment.refreshListFragments();
      }
    });
  }

  @Override
  public void onPreviewUnSelectMedia(QMedia media) {
    onInnerUnSelectMedia(media);
    Iterator<SelectedImageInfo> iterator = selectedImageInfoArrayList.iterator();
    while (iterator.hasNext()) {
      SelectedImageInfo value = iterator.next();
      if (TextUtils.equals(media.path, value.localPath)
          || SelectedImageFactory.isSameMedia(value, media)) {
        iterator.remove();
        break;
      }

    }
    postInUIHandler(() -> {
      if (aiImageSelectFragment != null) {
        aiImageSelectFragment.refreshAdapter();
      }
      localImageSelectFragment.refreshList();
      galleryImageSelectFragment.refreshAdapter();
      if (mWallpaperPagerFragment != null) {
        mWallpaperPagerFragment.refreshListFragments();
      }
    });
  }

  @Override
  public boolean isThreshold() {
    return onInnerIsThreshold();
  }

  /**
   * Redraws every page's marks from the shared selection; the AI and wallpaper pages are skipped
   * when they were not built.
   */
  private void refreshFragments() {
    if (aiImageSelectFragment != null) {
      aiImageSelectFragment.refreshAdapter();
    }
    localImageSelectFragment.refreshList();
    galleryImageSelectFragment.refreshAdapter();
    if (mWallpaperPagerFragment != null) {
      mWallpaperPagerFragment.refreshListFragments();
    }
  }

  /**
   * Sums the strip in milliseconds, counting images at IMAGE_DURATION and videos at their
   * duration, and compares truncated whole seconds. With maxDuration 15500 the limit is 15: 14000
   * ms gives 14 and passes, while 15000 ms gives 15, shows the toast and returns true.
   */
  public final boolean onInnerIsThreshold() {
    double sumDuration = 0;
    for (QMedia mediaInfo : mPreviewAdapter.getDataList()) {
      double dTime = mediaInfo.isVideo() ? mediaInfo.duration : IMAGE_DURATION;
      sumDuration += dTime;
    }
    if ((int) (sumDuration / 1000) >= (int) (maxDuration / 1000)) {
      ToastUtil.showToast("素材时长已超出，无法添加更多素材啦");
      return true;
    }
    return false;
  }

  /**
   * Adds one item to the preview strip, then refreshes the summary and the finish button. It does
   * not change selectedImageInfoArrayList. Webp files are refused with a toast. An item already in
   * the strip is not added again, but the rest still runs.
   */
  public void onInnerSelectMedia(QMedia media, boolean fromRestore, String pos) {
    if (ImageUtils.isWebpFile(media.path)) {
      ToastUtil.showToast("暂不支持该文件格式");
      return;
    }
    if (mPreviewAdapter.indexOfData(media) == -1) {
      mPreviewAdapter.addData(media);
    }
    mPreviewRecyclerView.setVisibility(View.VISIBLE);
    refreshUsedDuration();
    tvFinish.setAlpha(1f);
    tvFinish.setText(String.format("添加 (%d)", mPreviewAdapter.getItemCount()));
    runOnUiThread(() -> {
      // While the strip holds items, the pager's bottom padding is the expanded container height.
      viewPager.setPadding(0, 0, 0, mSelectContainerH);
      viewPager.requestLayout();
    });
    // Restored items skip the add report, so only user picks are counted.
    if (!fromRestore) {
      Bundle bundle = new Bundle();
      String mediaType = media.isVideo() ? "video" : "picture";
      // A live_photo pos overrides the media type in the report, so wallpaper picks report as
      // live_photo even when they are videos.
      if ("live_photo".equals(pos)) {
        mediaType = "live_photo";
      }
      bundle.putString("material_type", mediaType);
      bundle.putString("pos", pos);
      KanasReporter.reportOperationTaskWithParams("ADD_MATERIAL_BUTTON", bundle);
    }
  }

  /**
   * Removes at most one strip item, scanning in order for the first whose SelectedImageInfo extras
   * hold equal galleryImageInfo values, or else whose path equals the given one. If nothing
   * matches, the list is unchanged, but the button and summary are still refreshed.
   */
  public void onInnerUnSelectMedia(QMedia model) {
    int index = -1, i = -1;
    List<QMedia> dataList = mPreviewAdapter.getDataList();
    for (Iterator<QMedia> iterator = dataList.iterator(); iterator.hasNext(); ) {
      QMedia next = iterator.next();
      i++;
      boolean needDelete = next.extraData instanceof SelectedImageInfo
          && model.extraData instanceof SelectedImageInfo
          && Objects.equals(((SelectedImageInfo) next.extraData).galleryImageInfo,
          ((SelectedImageInfo) model.extraData).galleryImageInfo);
      if (needDelete) {
        index = i;
        iterator.remove();
        break;
      }
      if (TextUtils.equals(model.path, next.path)) {
        index = i;
        iterator.remove();
        break;
      }
    }
    if (index > -1) {
      mPreviewAdapter.notifyItemRemoved(index);
    }
    // An empty strip resets the finish button to its plain label at half opacity and shrinks the
    // pager padding to the collapsed height.
    if (mPreviewAdapter.getItemCount() == 0) {
      tvFinish.setText("添加");
      tvFinish.setAlpha(0.5f);
      ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvFinish.getLayoutParams();
      layoutParams.l = 0;
      tvFinish.setLayoutParams(layoutParams);
      runOnUiThread(() -> {
        viewPager.setPadding(0, 0, 0, mSelectContainerCollaspeH);
        viewPager.requestLayout();
      });
    } else {
      tvFinish.setText(String.format("添加(%d)", mPreviewAdapter.getItemCount()));
      tvFinish.setAlpha(1f);
      ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvFinish.getLayoutParams();
      layoutParams.l = 0;
      tvFinish.setLayoutParams(layoutParams);
    }
    refreshUsedDuration();
  }

  @Override
  public void onSendMedia(List<QMedia> medias, int index) {

  }

  @Override
  public void onBackPressed() {
    // The fullscreen preview is removed first, then the normal back handling runs.
    dismissFullScreenPreview();
    super.onBackPressed();
  }

  /**
   * Removes the preview fragment if it is attached, restores the status bar setup from onCreate,
   * and lets innerOnPreview open the preview again.
   */
  public final void dismissFullScreenPreview() {
    if (mFullscreenPickPhotoFragment != null && mFullscreenPickPhotoFragment.isAdded()) {
      getSupportFragmentManager()
          .t()
          .y(R.anim.fade_out, 0)
          .v(mFullscreenPickPhotoFragment)
          .n();
      ImmersionBar.with(this).statusBarColor(R.color.white).fitsSystemWindows(true).autoDarkModeEnable(true).init();
      mIsShowFullscreenFragment = false;
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Forwards permission results to every page fragment.
    for (Fragment fragment : fragments) {
      fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  /**
   * Does nothing with an empty selection. Otherwise it asks back to return the whole list, then
   * sends the finish report, which goes out even while back is still waiting on downloads.
   */
  public final void processFinish() {
    if (CollectionUtils2.isListEmpty(selectedImageInfoArrayList)) {
      return;
    }
    back(selectedImageInfoArrayList);
    Bundle bundle = new Bundle();
    StringBuilder imageBuilder = new StringBuilder();
    if (CollectionUtils2.isListEmpty(selectedImageInfoArrayList)) {
      imageBuilder.append("_");
    }
    int photoCount = 0;
    int videoCount = 0;
    for (SelectedImageInfo item : selectedImageInfoArrayList) {
      if (item.isVideo) {
        videoCount++;
      } else {
        photoCount++;
      }

      // Each item adds id_type and a comma: a gallery image with id 42 and type 0 adds 42_0, and a
      // non-gallery item adds -1_-1.
      if (item.galleryImageInfo != null) {
        imageBuilder.append(item.galleryImageInfo.id);
        imageBuilder.append("_");
        imageBuilder.append(item.galleryImageInfo.type);
        imageBuilder.append(",");
      } else {
        imageBuilder.append("-1_-1,");
      }
    }
    bundle.putInt("photo_count", photoCount);
    bundle.putInt("video_count", videoCount);
    bundle.putString("image_id", imageBuilder.toString());
    bundle.putString("produce_task_id", mProduceTaskId);
    KanasReporter.reportOperationTaskWithParams("FINISH_ADD_MATERIAL_BUTTON", bundle);
  }

  /**
   * Wraps one pick in a new list. Because that list is not selectedImageInfoArrayList,
   * finishActivity builds the result from it instead of from the strip.
   */
  public final void back(SelectedImageInfo selectedImageInfo) {
    ArrayList<SelectedImageInfo> list = new ArrayList<>();
    list.add(selectedImageInfo);
    back(list);
  }

  /**
   * Finishes right away when nothing is pending. Otherwise checkAllGalleryImageDownloaded either
   * refuses or finishes later from its download callbacks.
   */
  public final void back(ArrayList<SelectedImageInfo> selectedList) {
    if (checkAllGalleryImageDownloaded(selectedList)) {
      finishActivity(selectedList);
    }
  }

  /**
   * Returns true only when every item is local or already on disk at localPath. Pending type 1
   * items block with a toast and return false. Pending type 0 items start downloads and return
   * false; the last successful download then finishes with the same list.
   */
  public final boolean checkAllGalleryImageDownloaded(ArrayList<SelectedImageInfo> selectedList) {
    ArrayList<SelectedImageInfo> unDownloadImages = new ArrayList<>();
    ArrayList<SelectedImageInfo> unDownAnimImages = new ArrayList<>();
    HashSet<String> urlSet = new HashSet<>();
    for (SelectedImageInfo item : selectedList) {
      if (item.isLocal() || new File(item.localPath).exists()) {
        continue;
      }
      GalleryImageInfo imageInfo = item.galleryImageInfo;
      if (imageInfo != null) {
        if (imageInfo.type == 0) {
          unDownloadImages.add(item);
          urlSet.add(item.galleryImageInfo.url);
        }
        if (item.galleryImageInfo.type == 1) {
          unDownAnimImages.add(item);
        }
      }
    }

    if (!unDownAnimImages.isEmpty()) {
      ToastUtil.showToast("素材正在努力下载中");
      return false;
    } else if (unDownloadImages.isEmpty()) {
      return true;
    } else {
      showProgressDialog("图片下载中，请稍候……", false);
      // The counter starts at the number of pending downloads, and each successful download
      // decrements it once.
      AtomicInteger atomicInteger = new AtomicInteger(unDownloadImages.size());
      // With three pending images the counter starts at 3. The third success brings it to 0,
      // closes the progress dialog and finishes. An error closes the dialog and shows a retry
      // toast, leaving the screen open.
      for (SelectedImageInfo item : unDownloadImages) {
        ImageLoader.downloadImage(getApplicationContext(), ImageRequest.fromUri(item.galleryImageInfo.url),
            item.localPath, new ImageLoader.DownloadListener() {
              @Override
              public void onResult(boolean success) {
                if (success) {
                  if (atomicInteger.decrementAndGet() == 0) {
                    dismissProgressDialog();
                    finishActivity(selectedList);
                  }
                }
              }

              @Override
              public void onError(Throwable throwable) {
                dismissProgressDialog();
                ToastUtil.showToast("图片下载失败，请重试");
              }
            });
      }
      return false;
    }
  }

  /**
   * For the multi-select list, the result carries the preview adapter's list in its current order;
   * any other list is returned as given. It is stored through SelectedMediaStore. The extra holds
   * whatever save returns, not the media itself.
   */
  public final void finishActivity(ArrayList<SelectedImageInfo> selectedList) {
    Intent intent = new Intent();
    List<QMedia> dataList = mPreviewAdapter.getDataList();
    if (selectedList != selectedImageInfoArrayList) {
      dataList = new ArrayList<>();
      for (SelectedImageInfo info : selectedList) {
        dataList.add(SelectedImageFactory.toMedia(info));
      }
    }
    intent.putExtra(INTENT_RESULT, SelectedMediaStore.getInstance().save(dataList));
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  public void finish() {
    super.finish();
    overridePendingTransition(R.anim.push_bottom_no, R.anim.push_bottom_out);
  }

  public GalleryImageDirPopWindow mDirSelectWindow;

  /**
   * Does nothing until the folder list has arrived. The popup is built once, sized to the pager
   * height and filled with the folders and current folder of that moment. Later calls only mark
   * the album label selected and show the popup if it is hidden. Its dismiss listener clears that
   * selected state, which the tab click handler reads.
   */
  public final void showLocalImageDirs() {
    if (mediaDirs == null) {
      return;
    }
    if (mDirSelectWindow == null) {
      mDirSelectWindow = new GalleryImageDirPopWindow(this, viewPager.getHeight());
      mDirSelectWindow.setDirs(mediaDirs, curDir);
      mDirSelectWindow.setDirSelectListener(dir -> {
        onDirChanged(dir);
      });
      mDirSelectWindow.setOnDismissListener(() -> {
        localTitleView.setSelected(false);
      });
    }
    localTitleView.setSelected(true);
    if (!mDirSelectWindow.isShowing()) {
      mDirSelectWindow.showAsDropDown(popAnchor);
    }
  }

  /**
   * Points the album page at the folder, shows the folder name on the album tab, and marks the
   * folder in the popup if the popup exists. localTitleView must already be set, which happens
   * once the navigator builds its labels.
   */
  public final void onDirChanged(AlbumFolder dir) {
    curDir = dir;
    localImageSelectFragment.setCurrentDirectory(curDir);
    localTitleView.setText(curDir.albumName);
    if (mDirSelectWindow != null) {
      mDirSelectWindow.selectDir(dir);
    }
  }

  /**
   * Tints the arrow drawable on the album label; any exception here, such as from a bad color
   * string, is swallowed.
   */
  public final void tintTabIndicator(String hexColor) {
    try {
      TextViewCompat.setCompoundDrawableTintList(localTitleView, ColorStateList.valueOf(Color.parseColor(hexColor)));
    } catch (Exception ignore) {
    }
  }

  /**
   * Shows the choose tip while the strip is empty. Otherwise it shows the summed duration beside
   * the maximum, both formatted by DateUtils, and colors the sum by the same whole-second
   * comparison that onInnerIsThreshold uses.
   */
  public final void refreshUsedDuration() {
    if (mPreviewAdapter.isDataEmpty()) {
      tvSumDuration.setVisibility(View.GONE);
      tvChooseTip.setVisibility(View.VISIBLE);
      tvMaxDuration.setVisibility(View.GONE);
      tvTips.setVisibility(View.GONE);
    } else {
      double sumDuration = 0;
      for (QMedia mediaInfo : mPreviewAdapter.getDataList()) {
        double dTime = mediaInfo.isVideo() ? mediaInfo.duration : IMAGE_DURATION;
        sumDuration += dTime;
      }
      tvSumDuration.setVisibility(View.VISIBLE);
      String sumDurationStr = DateUtils.formatMinutesSeconds((long) sumDuration);
      SpannableStringBuilder spannableStringBuilder =
          new SpannableStringBuilder(String.format("%s （作品时长%s）", sumDurationStr,
              DateUtils.formatMinutesSeconds((long) maxDuration)));
      if ((int) (sumDuration / 1000) >= (int) (maxDuration / 1000)) {
        tvTips.setVisibility(View.VISIBLE);
        spannableStringBuilder
            .setSpan(new ForegroundColorSpan(Color.parseColor("#FF3D89")), 0, sumDurationStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // A TypefaceSpan built from a Typeface exists only from Android P, so older versions keep
        // the default font.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
          spannableStringBuilder
              .setSpan(new TypefaceSpan(FontManager.getOswaldMediumFor(getApplicationContext())), 0, sumDurationStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
          // This span covers the five characters just before the final full-width bracket of the
          // formatted text.
          spannableStringBuilder
              .setSpan(new TypefaceSpan(FontManager.getOswaldRegularFor(getApplicationContext())), spannableStringBuilder.length() - 6, spannableStringBuilder.length() - 1,
                  Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
      } else {
        tvTips.setVisibility(View.GONE);
        spannableStringBuilder
            .setSpan(new ForegroundColorSpan(Color.parseColor("#1F2A36")), 0, sumDurationStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
          spannableStringBuilder
              .setSpan(new TypefaceSpan(FontManager.getOswaldMediumFor(getApplicationContext())), 0, sumDurationStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
          spannableStringBuilder
              .setSpan(new TypefaceSpan(FontManager.getOswaldRegularFor(getApplicationContext())), spannableStringBuilder.length() - 6, spannableStringBuilder.length() - 1,
                  Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
      }
      tvMaxDuration.setText(spannableStringBuilder);
      tvMaxDuration.setVisibility(View.VISIBLE);
      tvChooseTip.setVisibility(View.GONE);
    }
  }


  @Override
  public String getPageName() {
    return "ADD_PHOTO_VIDEO_ALBUM";
  }

  @Override
  public Bundle getPageParam() {
    // Adds the produce task id to the page parameters when one was passed; otherwise the base
    // parameters are used.
    if (!TextUtils.isEmpty(mProduceTaskId)) {
      Bundle bundle = new Bundle();
      bundle.putString("produce_task_id", mProduceTaskId);
      return bundle;
    }
    return super.getPageParam();
  }
}
