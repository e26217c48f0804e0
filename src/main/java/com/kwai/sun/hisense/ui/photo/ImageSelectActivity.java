/*
 * Lets the user pick photos and videos from two pager tabs, one over phone albums and one over
 * gallery images, and returns the picks to the launching activity. launch writes limits and a
 * stash key of a prior selection into the intent; initData reads them, and onCreate binds views
 * before setupPickers builds the tabs, fragments and a horizontal strip of chosen items. Picks
 * from either tab and from the full-screen preview go through addMedia and removeMedia, which keep
 * the strip, the add button and the total duration in step, while selectedList holds the matching
 * SelectedImageInfo records. Finishing stores the result in ObjectStash and returns its key, after
 * any missing remote images are downloaded.
 */
package com.kwai.sun.hisense.ui.photo;

import mediapick.SelectedImageFactory;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;


import com.kwai.sun.hisense.util.util.DisplayUtils;

import com.selnovel.image.ImageLoader;
import com.facebook.imagepipeline.request.ImageRequest;
import com.gyf.immersionbar.ImmersionBar;
import com.zalmevik.component.album.ui.GalleryImageDirPopWindow;
import com.zalmevik.framework.common.model.editor.video_edit.model.GalleryImageInfo;
import com.zalmevik.framework.common.model.editor.video_edit.model.SelectedImageInfo;
import com.kwai.module.component.media.model.QMedia;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.tools.hisense.util.CommonUtil;
import com.kwai.sun.hisense.util.util.DateUtils;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.kwai.hisense.features.record.widget.ReConfirmDialog;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.photo.fragment.FullscreenPickPhotoFragment;
import com.kwai.sun.hisense.ui.photo.fragment.GalleryImageSelectFragment;
import com.kwai.sun.hisense.ui.photo.fragment.LocalImageSelectFragment;
import com.kwai.sun.hisense.util.loader.LocalMedia;

import com.kwai.sun.hisense.util.ObjectStash;

import service.ServiceLocator;

import app.analytics.KanasReporter;

import com.kwai.module.component.common.utils.ResourceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import app.bridge6.AppFeatureApi;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import app.util6.ClickThrottle;
import com.kwai.sun.hisense.util.util.ListUtils;


import app.font2.FontManager;

import app.album.AlbumFolder;

import androidx.fragment.app.FragmentPagerAdapter;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ImageSelectActivity extends BaseActivity
        implements FullscreenPickPhotoFragment.PickListener {

    public MagicIndicator magicIndicator;
    public ViewPager viewPager;
    public View ivBack;
    public View popAnchor;
    public RecyclerView recyclerView;
    public TextView tvMaxDuration;
    public TextView tvSumDuration;
    public TextView tvChooseTip;
    public TextView tvExceedTips;
    public TextView tvFinish;
    public View selectContainer;

    /**
     * Adapter of the strip of chosen items; its data list is the QMedia side of the selection and
     * drives the totals, the button count and the order of the returned result.
     */
    public SelectedPreviewAdapter selectedPreviewAdapter;
    /**
     * Read from "max_count" with a default of 1; passed to both tab fragments and used as the
     * fallback "photo_num" for the full-screen preview.
     */
    public int maxCount;
    public String musicId;
    /**
     * Created on the first showAlbumPopup call and reused afterwards.
     */
    public GalleryImageDirPopWindow popWindow;
    /**
     * Album folders delivered by the local tab; null until the first load, and showAlbumPopup
     * returns at once while it is null.
     */
    public List<AlbumFolder> dataList;
    /**
     * Folder shown in the local tab, set only through setFolder.
     */
    public AlbumFolder curAlbum;

    /**
     * Title view of the first tab, captured in getTitleView for index 0; it carries the arrow
     * drawable, and its selected state mirrors whether the album popup is open.
     */
    public TextView tvAlbumTitle;

    public List<Fragment> fragments;
    public FragmentPagerAdapter pagerAdapter;
    /**
     * Default of 720 used when the intent has no "crop_width" or "crop_height".
     */
    public int cropWidth = 720;
    public int cropHeight = 720;
    /**
     * Held in milliseconds: initData multiplies the seconds passed to launch by 1000.
     */
    public double maxDuration;
    /**
     * Sent in the page parameters and in the finish analytics event.
     */
    public String produceTaskId;
    /**
     * Created on the first preview and reused for later ones.
     */
    public FullscreenPickPhotoFragment pickPhotoFragment;
    /**
     * Set when the full-screen preview opens and cleared in closePhotoPreview, so another preview
     * request while one is open is ignored.
     */
    public boolean hasShowFullscreenPick = false;
    public LocalImageSelectFragment localImageSelectFragment;
    public GalleryImageSelectFragment galleryImageSelectFragment;
    public String[] indicatorDataList = {"全部", "精选配图"};

    /**
     * SelectedImageInfo records of the current selection, filled from the stash in initData and
     * handed to both fragments and the preview; the strip adapter holds the matching QMedia items.
     */
    public ArrayList<SelectedImageInfo> selectedList = new ArrayList<>();
    /**
     * Bottom padding of the pager: the big value while the strip shows, the small one when it is
     * empty; both are set in setupPickers.
     */
    public int extraBottomPaddingBig;
    public int extraBottomPaddingSmall;
    /**
     * From "is_show_reconfirm"; when true, the add button asks for confirmation before submitting.
     */
    public boolean isNeedReconform;

    /**
     * Prefers the first folder flagged defaultAlbum, else the first in the list. An empty list
     * sets no folder but still stores the list, so the popup can later open with no folders.
     */
    private void onAlbumsLoaded(List<AlbumFolder> list) {
        dataList = list;
        for (AlbumFolder album : list) {
            if (album.defaultAlbum) {
                setFolder(album);
                return;
            }
        }
        if (list.size() > 0) {
            setFolder(list.get(0));
        }
    }

    /**
     * ClickThrottle drops rapid repeat taps, so a burst of clicks does not run back handling
     * twice.
     */
    private void onBackClick(View v) {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        onBackPressed();
    }

    /**
     * Keeps the pager's last rows clear of the bottom overlay; requestLayout applies the new
     * padding.
     */
    private void updateListBottomPadding(boolean showSelectedContainer) {
        if (showSelectedContainer) {
            viewPager.setPadding(0, 0, 0, extraBottomPaddingBig);
            viewPager.requestLayout();
        } else {
            viewPager.setPadding(0, 0, 0, extraBottomPaddingSmall);
            viewPager.requestLayout();
        }
    }

    /**
     * Redraws both tabs so their selection marks match a change made elsewhere.
     */
    private void refreshViewPagerFragments() {
        localImageSelectFragment.refreshAdapter();
        galleryImageSelectFragment.refreshAdapter();
    }

    /**
     * Must run after onCreate has bound the views, since it uses magicIndicator, viewPager,
     * recyclerView and tvFinish directly.
     */
    @SuppressLint("WrongConstant")
    public final void setupPickers() {
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setIndicatorOnTop(true);
        navigator.setHorizontalFadingEdgeEnabled(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return indicatorDataList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(getResources().getColor(R.color.black_38));
                titleView.setSelectedColor(getResources().getColor(R.color.purple));
                // Only the first tab gets the dropdown arrow and becomes tvAlbumTitle; its tint
                // starts in the active colour because page 0 is shown first.
                if (index == 0) {
                    ResourceUtils.setTextViewRightDrawable(titleView, R.drawable.selector_icon_arrow_select);
                    tvAlbumTitle = titleView;
                    setAlbumTitleColor("#611CDC");
                }

                if (index != 0) {
                    titleView.setPadding(DisplayUtils.dp2px(14.0F), 0, 0, 0);
                }
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                titleView.setText(indicatorDataList[index]);
                titleView.setMaxWidth(DisplayUtils.dp2px(120.0F));
                titleView.setGravity(Gravity.CENTER);
                titleView.setIncludeFontPadding(false);
                titleView.setTag(index);
                // Tapping a tab that is not current switches to it. Tapping the current first tab
                // toggles the album popup, closing it when the title is selected and opening it
                // otherwise; tapping the current second tab does nothing.
                titleView.setOnClickListener(v -> {
                    if (viewPager.getCurrentItem() == index) {
                        if (viewPager.getCurrentItem() == 0) {
                            if (tvAlbumTitle.isSelected()) {
                                if (popWindow != null) {
                                    popWindow.dismiss();
                                }
                            } else {
                                showAlbumPopup();
                            }
                        }
                    } else {
                        viewPager.setCurrentItem(index, true);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator is drawn under the titles.
                return null;
            }
        });
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With isNeedReconform the submit runs only from the dialog's confirm button,
                // which dismisses the dialog first; the dialog is added as a lifecycle observer of
                // this activity before it shows.
                if (isNeedReconform) {
                    ReConfirmDialog reConfirmDialog = new ReConfirmDialog(ImageSelectActivity.this);
                    reConfirmDialog.setTitle("确认替换掉拍摄内容");
                    reConfirmDialog.setCancelableFlag(false);
                    reConfirmDialog.setContent("已拍摄的视频内容将不保存");
                    reConfirmDialog.setConfirmTextColor(R.color.hs_main_theme);
                    reConfirmDialog.setOnConfirmClickListener(() -> {
                        reConfirmDialog.dismiss();
                        onclick();
                    });
                    getLifecycle().addObserver(reConfirmDialog);
                    reConfirmDialog.show();
                } else {
                    onclick();
                }
            }

            private void onclick() {
                submitSelectedMedia();
            }
        });

        magicIndicator.setNavigator(navigator);
        // Both paddings are converted from dp once here; updateListBottomPadding switches between
        // them.
        extraBottomPaddingBig = CommonUtil.dpToPx(160.0F);
        extraBottomPaddingSmall = CommonUtil.dpToPx(56.0F);

        fragments = new ArrayList<>(indicatorDataList.length);
        // The local tab gets the shared selectedList, maxCount, a callback that feeds
        // onAlbumsLoaded, and a listener that routes its selection events into this activity.
        localImageSelectFragment = LocalImageSelectFragment.newInstance(selectedList, maxCount,
                albumList -> ImageSelectActivity.this.onAlbumsLoaded(albumList)
                , new LocalImagePickerAdapter.OnSelectedListener() {
                    @Override
                    public boolean isThreshold() {
                        // Lets the tab refuse another pick once the running total reaches
                        // maxDuration; see checkDurationThreshold.
                        return ImageSelectActivity.this.checkDurationThreshold();
                    }

                    @Override
                    public void onVideoPreview(LocalMedia data) {
                        // The app has no player page for a local video: it opens in the full-screen viewer.
                        ServiceLocator.INSTANCE.get(AppFeatureApi.class).previewImages(ImageSelectActivity.this,
                                new ArrayList<>(Collections.singletonList(data.getPath())), 0, false);
                    }

                    @Override
                    public void onPreview(List<LocalMedia> dataList, ArrayList<SelectedImageInfo> selectList
                            , LocalMedia currentMedia) {
                        showPhotoPreview(dataList, selectList, currentMedia);
                    }

                    // In single-select mode a tap ends the page through addSelectedInfo, returning
                    // only this image.
                    @Override
                    public void onSingleSelect(String path) {
                        SelectedImageInfo selectedImageInfo = new SelectedImageInfo(path);
                        addSelectedInfo(selectedImageInfo);
                    }

                    // Adds to the strip and redraws only the gallery tab, so its marks reflect the
                    // new pick; the local tab raised the event itself.
                    @Override
                    public void onMultiSelect(LocalMedia data) {
                        ImageSelectActivity.this.addMedia(SelectedImageFactory.fromLocalMedia(data)
                                , false, false);
                        galleryImageSelectFragment.refreshAdapter();
                    }

                    // Matching of the item to remove is done by removeMedia, by gallery info or
                    // path.
                    @Override
                    public void onMultiUnSelect(LocalMedia data) {
                        ImageSelectActivity.this.removeMedia(SelectedImageFactory.fromLocalMedia(data));
                    }
                });
        // The gallery tab gets the same shared list and limit, plus musicId.
        galleryImageSelectFragment = GalleryImageSelectFragment.newInstance(selectedList,
                new GalleryPickerAdapter.OnSelectedListener() {
                    @Override
                    public boolean isThreshold() {
                        return ImageSelectActivity.this.checkDurationThreshold();
                    }

                    @Override
                    public void onSingleSelect(GalleryImageInfo galleryImageInfo) {
                        // Wraps the gallery image as a non-local record, so ensureLocalFiles may
                        // download it before the page ends.
                        SelectedImageInfo selectedImageInfo = new SelectedImageInfo(galleryImageInfo);
                        addSelectedInfo(selectedImageInfo);
                    }

                    // Wraps each gallery image as an image LocalMedia whose path is the image URL
                    // and whose extra data is a SelectedImageInfo, so one full-screen preview
                    // serves both tabs and removeMedia can match these items by gallery info.
                    @Override
                    public void onPreview(List<GalleryImageInfo> dataList
                            , ArrayList<SelectedImageInfo> selectList, GalleryImageInfo curGalleryImageInfo) {
                        ArrayList<LocalMedia> preViewList = new ArrayList<>(dataList.size());
                        for (Iterator<GalleryImageInfo> iterator = dataList.iterator(); iterator.hasNext(); ) {
                            GalleryImageInfo item = iterator.next();
                            LocalMedia preItem = new LocalMedia(item.url, "", 0L, 3
                                    , "image", 0L);
                            preItem.setExtraData(new SelectedImageInfo(item));
                            preViewList.add(preItem);
                        }
                        LocalMedia curLocalMedia = new LocalMedia(curGalleryImageInfo.url, "",
                                0L, 3, "image", 0L);
                        curLocalMedia.setExtraData(new SelectedImageInfo(curGalleryImageInfo));
                        showPhotoPreview(preViewList, selectList, curLocalMedia);
                    }

                    // fromGallery is true here so analytics report the gallery position; then the
                    // local tab is redrawn to match.
                    @Override
                    public void onMultiSelect(GalleryImageInfo galleryImageInfo) {
                        ImageSelectActivity.this.addMedia(SelectedImageFactory.toGalleryMedia(
                                new SelectedImageInfo(galleryImageInfo)), false, true);
                        localImageSelectFragment.refreshAdapter();
                    }

                    @Override
                    public void onMultiunSelect(GalleryImageInfo galleryImageInfo) {
                        ImageSelectActivity.this.removeMedia(SelectedImageFactory.toGalleryMedia(
                                new SelectedImageInfo(galleryImageInfo)));
                    }
                }, maxCount, musicId);
        fragments.add(localImageSelectFragment);
        fragments.add(galleryImageSelectFragment);

        // Pages are the two fragments built above in fixed order: local first, gallery second.
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), 1) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };


        // On every page change the popup arrow is deselected and its tint switches between the
        // active colour on page 0 and the dimmed one elsewhere.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                tvAlbumTitle.setSelected(false);
                if (position == 0) {
                    setAlbumTitleColor("#611CDC");
                } else {
                    setAlbumTitleColor("#60000000");
                }
            }
        });
        viewPager.setAdapter(pagerAdapter);

        // Links indicator and pager so page scrolls and title taps stay in step.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.setCurrentItem(0);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Only the first item of the strip gets a 12 dp left inset.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
                if (pos == 0) {
                    outRect.left = CommonUtil.dpToPx(12.0F);
                }
            }
        });
        // Deleting in the strip removes the QMedia, drops the first record in selectedList that
        // matches by local path or by isSameMedia, and posts a redraw of both tabs to the UI
        // handler.
        selectedPreviewAdapter = new SelectedPreviewAdapter(new SelectedPreviewAdapter.onSelectedPreviewListener() {
            @Override
            public void onItemDelete(QMedia media) {
                ImageSelectActivity.this.removeMedia(media);
                Iterator<SelectedImageInfo> iterator = selectedList.iterator();
                while (iterator.hasNext()) {
                    SelectedImageInfo next = iterator.next();
                    if (TextUtils.equals(media.path, next.localPath) || SelectedImageFactory.isSameMedia(next, media)) {
                        iterator.remove();
                        break;
                    }
                }
                ImageSelectActivity.this.postInUIHandler(() -> refreshViewPagerFragments());
            }

            @Override
            public void onItemClick(QMedia data) {
            }

            private void refreshViewPagerFragments() {
                localImageSelectFragment.refreshAdapter();
                galleryImageSelectFragment.refreshAdapter();
            }
        });
        recyclerView.setAdapter(selectedPreviewAdapter);
        ItemTouchHelper helper = new ItemTouchHelper(new DragItemTouchCallback());
        helper.attachToRecyclerView(recyclerView);
        // Restores the selection passed in through selected_list_id into the preview strip.
        // initData must have filled selectedList before this runs. isInit is true so
        // restored items are not logged as new adds.
        if (!ListUtils.isEmpty(selectedList)) {
            for (SelectedImageInfo info : selectedList) {
                addMedia(SelectedImageFactory.toMedia(info), true,
                        info.galleryImageInfo != null);
            }
        }
    }

    /**
     * Opens FullscreenPickPhotoFragment over the whole content view with videos filtered out. The
     * flag is set before any other check, so later calls return at once until closePhotoPreview
     * clears it. "photo_num" comes from the intent, falling back to maxCount.
     */
    public final void showPhotoPreview(List<LocalMedia> dataList, ArrayList<SelectedImageInfo> selectList
            , LocalMedia currentMedia) {
        if (hasShowFullscreenPick) {
            return;
        }
        hasShowFullscreenPick = true;
        if (pickPhotoFragment == null) {
            pickPhotoFragment = new FullscreenPickPhotoFragment();
        }
        if (getIntent() != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("photo_num", getIntent().getIntExtra("photo_num", maxCount));
            pickPhotoFragment.setArguments(bundle);
        }
        // An already attached fragment is neither given new data nor added again.
        if (pickPhotoFragment.isAdded()) {
            return;
        }
        ArrayList<LocalMedia> list = new ArrayList<>();
        for (Iterator<LocalMedia> iterator = dataList.iterator(); iterator.hasNext(); ) {
            LocalMedia item = iterator.next();
            if (!item.isVideo()) {
                list.add(item);
            }
        }
        pickPhotoFragment.setMediaData(list, selectList, currentMedia);
        if (!pickPhotoFragment.isAdded()) {
            // Added on top of android.R.id.content and to the back stack; commitAllowingStateLoss
            // lets the transaction run even after state has been saved.
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.fade_in, 0)
                    .add(android.R.id.content, pickPhotoFragment, "photo_preview")
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Wraps one pick in a new list; because that list is not selectedList, finishWithSelection
     * returns just this item rather than the strip.
     */
    public final void addSelectedInfo(SelectedImageInfo info) {
        ArrayList<SelectedImageInfo> resultList = new ArrayList<>();
        resultList.add(info);
        addSelectedList(resultList);
    }

    /**
     * Finishes at once when ensureLocalFiles reports nothing to download; otherwise finishing
     * waits for the last successful download.
     */
    public final void addSelectedList(ArrayList<SelectedImageInfo> list) {
        //如果有在线图片，则下载到本地再回传出去
        if (ensureLocalFiles(list)) {
            finishWithSelection(list);
        }
    }

    /**
     * Called by the full-screen preview. addMedia runs even for an item already in the strip,
     * which refreshes the counts; only a new item is appended to selectedList and triggers a
     * redraw of both tabs. fromGallery is true when the extra data is a SelectedImageInfo carrying
     * gallery info.
     */
    @Override
    public void onMediaAdded(QMedia media) {
        Object extraData = media.extraData;
        boolean alreadySelected = selectedPreviewAdapter.indexOf(media) != -1;
        ImageSelectActivity.this.addMedia(media, false,
                extraData != null && extraData instanceof SelectedImageInfo &&
                        ((SelectedImageInfo) extraData).galleryImageInfo != null);
        if (alreadySelected) {
            return;
        }
        selectedList.add(SelectedImageFactory.toSelectedImageInfo(media));
        postInUIHandler(() -> refreshViewPagerFragments());
    }

    /**
     * Returns true when nothing needs downloading. Local items, and non-local ones whose localPath
     * file already exists, count as ready. Otherwise it shows a progress dialog, saves each
     * missing image from its gallery URL to its localPath and returns false, leaving
     * finishWithSelection to the download callbacks. Example: two missing images give a counter of
     * 2, then 1, then 0, and the second success finishes the page.
     */
    public final boolean ensureLocalFiles(ArrayList<SelectedImageInfo> selectList) {
        boolean exist = true;
        final ArrayList<SelectedImageInfo> netList = new ArrayList<>();
        final HashSet<String> netUrlLocalPathSet = new HashSet<>();
        for (SelectedImageInfo info : selectList) {
            if (info.isLocal()) {
                continue;
            }
            File localFile = new File(info.localPath);
            if (!localFile.exists()) {
                netList.add(info);
                netUrlLocalPathSet.add(info.galleryImageInfo.url);
            }
        }

        if (netList.size() > 0) {
            // 存在网络配图
            showProgressDialog("图片下载中，请稍候……", false);
            // The counter starts at the number of pending downloads and goes down on each
            // successful result.
            AtomicInteger cursor = new AtomicInteger(netList.size());
            for (SelectedImageInfo netInfo : netList) {
                ImageRequest imageRequest = ImageRequest.fromUri(netInfo.galleryImageInfo.url);
                ImageLoader.saveImage(getApplicationContext(), imageRequest,
                        netInfo.localPath, new ImageLoader.LoadCallback() {
                            @Override
                            public void onError(Throwable cause) {
                                ImageSelectActivity.this.dismissProgressDialog();
                                ToastUtil.showToast("图片下载失败，请重试");
                            }

                            @Override
                            public void onResult(boolean success) {
                                if (success) {
                                    // Only the result that brings the count to zero finishes, so
                                    // the page ends once, after every missing file is saved.
                                    if (cursor.decrementAndGet() == 0) {
                                        ImageSelectActivity.this.dismissProgressDialog();
                                        ImageSelectActivity.this.finishWithSelection(selectList);
                                    }
                                }
                            }
                        });
            }
            return false;
        }
        return exist;
    }

    /**
     * Same path as deleting in the strip: removes the QMedia, drops only the first matching record
     * from selectedList, and posts a redraw of both tabs.
     */
    @Override
    public void onMediaRemoved(QMedia media) {
        ImageSelectActivity.this.removeMedia(media);
        Iterator<SelectedImageInfo> iterator = selectedList.iterator();
        while (iterator.hasNext()) {
            SelectedImageInfo next = iterator.next();
            if (TextUtils.equals(media.path, next.localPath) || SelectedImageFactory.isSameMedia(next, media)) {
                iterator.remove();
                break;
            }
        }
        postInUIHandler(() -> refreshViewPagerFragments());
    }

    /**
     * Does nothing unless the preview is attached; after removing it, reapplies the status bar
     * setup from onCreate and clears hasShowFullscreenPick so a new preview can open.
     */
    public final void closePhotoPreview() {
        if (pickPhotoFragment != null && pickPhotoFragment.isAdded()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.fade_out, 0)
                    .remove(pickPhotoFragment)
                    .commitAllowingStateLoss();
            ImmersionBar.with(this)
                    .statusBarColor(R.color.white)
                    .fitsSystemWindows(true)
                    .autoDarkModeEnable(true)
                    .init();
            hasShowFullscreenPick = false;
        }
    }


    /**
     * For selectedList the returned result is the preview adapter's media list, in its order; any
     * other list is returned as given. The list is put into ObjectStash and only its key goes into
     * the intent under "result", so the caller must read it back from the same store.
     */
    public final void finishWithSelection(ArrayList<SelectedImageInfo> selectList) {
        Intent intent = new Intent();
        List<QMedia> dataList = selectedPreviewAdapter.getDataList();
        // Reference comparison, not equals: only the selectedList object itself uses the strip's
        // order; any other list is converted item by item through toMedia.
        if (selectList != selectedList) {
            dataList = new ArrayList<>();
            for (SelectedImageInfo info : selectList) {
                dataList.add(SelectedImageFactory.toMedia(info));
            }
        }
        String chooseDataListID = ObjectStash.put(this, dataList);
        intent.putExtra("result", chooseDataListID);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Pairs with the transition set in launch when the page opens.
        overridePendingTransition(R.anim.push_bottom_no, R.anim.push_bottom_out);
    }

    @Override
    public Bundle getPageParam() {
        // The produce task id goes into the page parameters only when non-empty; otherwise the
        // base parameters are used.
        if (!TextUtils.isEmpty(produceTaskId)) {
            Bundle bundle = new Bundle();
            bundle.putString("produce_task_id", produceTaskId);
            return bundle;
        }
        return super.getPageParam();
    }

    @Override
    public String getPageName() {
        return "ADD_PHOTO_VIDEO_ALBUM";
    }

    /**
     * Answers the preview's limit check with the same rule the tab listeners use.
     */
    @Override
    public boolean isThreshold() {
        return checkDurationThreshold();
    }


    /**
     * Reads every launch extra. An absent "max_duration" gives 0, and with 0
     * checkDurationThreshold reports the limit reached even for an empty strip, since 0 >= 0.
     * selectedList is cleared before the stored records are added, so earlier contents are
     * dropped.
     */
    @Override
    public void initData(Bundle extras) {
        Intent intent = getIntent();
        maxCount = intent.getIntExtra("max_count", 1);
        musicId = intent.getStringExtra("music_id");
        boolean needCrop = intent.getBooleanExtra("need_crop", false);
        cropWidth = intent.getIntExtra("crop_width", cropWidth);
        cropHeight = intent.getIntExtra("crop_height", cropHeight);
        // Seconds to milliseconds: 12.5 becomes 12500.0.
        maxDuration = 1000 * getIntent().getDoubleExtra("max_duration", 0);
        produceTaskId = getIntent().getStringExtra("produceTaskId");
        isNeedReconform = getIntent().getBooleanExtra("is_show_reconfirm", false);
        String selectListID = getIntent().getStringExtra("selected_list_id");
        // The key from launch is looked up in ObjectStash and its value cast to a list; a null or
        // empty value leaves selectedList empty.
        List<SelectedImageInfo> selectedEdittotList = (List<SelectedImageInfo>) ObjectStash.get(selectListID).getValue();
        selectedList.clear();
        if (selectedEdittotList != null && !selectedEdittotList.isEmpty()) {
            selectedList.addAll(selectedEdittotList);
        }
    }

    /**
     * Sums the strip, videos by their duration and each picture as 2000 ms, and truncates both
     * sides to whole seconds before comparing. Example: maxDuration 10000 with four pictures gives
     * 8 < 10, so false; a fifth picture gives 10 >= 10, so it shows the toast and returns true.
     */
    public final boolean checkDurationThreshold() {
        double sum = 0;
        List<QMedia> dataList = selectedPreviewAdapter.getDataList();
        for (QMedia media : dataList) {
            sum += media.isVideo() ? media.duration : 2000.0;
        }
        if (((int) (sum / 1000)) >= ((int) (maxDuration / 1000))) {
            ToastUtil.showToast("素材时长已超出，无法添加更多素材啦");
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Closes the preview first, then lets the base class handle back.
        closePhotoPreview();

        super.onBackPressed();
    }

    /**
     * Binds views and sets up the status bar before setupPickers, which uses all of these views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_select);
        magicIndicator = findViewById(R.id.magic_indicator);
        viewPager = findViewById(R.id.view_pager);
        ivBack = findViewById(R.id.iv_back);
        popAnchor = findViewById(R.id.pop_anchor);
        recyclerView = findViewById(R.id.recycler_rv);
        tvMaxDuration = findViewById(R.id.tv_max_duration);
        tvSumDuration = findViewById(R.id.tv_sum_duration);
        tvChooseTip = findViewById(R.id.tv_choose_tip);
        tvExceedTips = findViewById(R.id.tv_exceed_tips);
        tvFinish = findViewById(R.id.tv_finish);
        selectContainer = findViewById(R.id.select_container);
        ivBack.setOnClickListener(this::onBackClick);


        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .autoDarkModeEnable(true)
                .init();
        setupPickers();
    }

    /**
     * Forwards permission results to both tab fragments; fragments is built in setupPickers, so
     * this relies on onCreate having run.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (Fragment fragment : fragments) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Appends only when indexOf does not find the media, but always shows the strip, refreshes the
     * total and sets the button label to the adapter count, so three items give "添加(3)". Analytics
     * fire only when isInit is false, with the material type and whether the pick came from the
     * gallery tab or the phone album.
     */
    public void addMedia(QMedia media, boolean isInit, boolean fromGallery) {
        if (selectedPreviewAdapter.indexOf(media) == -1) {
            selectedPreviewAdapter.appendData(media);
        }
        recyclerView.setVisibility(View.VISIBLE);
        updateSumTime();
        tvFinish.setAlpha(1f);
        tvFinish.setText(String.format("添加(%d)", selectedPreviewAdapter.getItemCount()));
        // Queued on the UI thread; the big padding makes room for the strip.
        runOnUiThread(() -> updateListBottomPadding(true));
        if (!isInit) {
            Bundle bundle = new Bundle();
            bundle.putString("material_type", media.isVideo() ? "video" : "picture");
            bundle.putString("pos", fromGallery ? "featured_photo" : "phone_album");
            KanasReporter.reportOperationTaskWithParams("ADD_MATERIAL_BUTTON", bundle);
        }
    }

    /**
     * Removes the first strip item that matches, either by equal galleryImageInfo when both carry
     * a SelectedImageInfo or else by equal path; removePostion is that item's index, used to
     * notify the adapter. With no match the list is unchanged but the button and total are still
     * refreshed.
     */
    public void removeMedia(QMedia media) {
        Iterator<QMedia> iterator = selectedPreviewAdapter.getDataList().iterator();
        int removePostion = -1;
        boolean removed = false;
        while (iterator.hasNext()) {
            removePostion++;
            QMedia next = iterator.next();
            Object extraData = next.extraData;
            if (extraData instanceof SelectedImageInfo) {
                Object media0ExtraData = media.extraData;
                if (media0ExtraData instanceof SelectedImageInfo && Objects.equals(((SelectedImageInfo) extraData).galleryImageInfo,
                        ((SelectedImageInfo) media0ExtraData).galleryImageInfo)) {
                    iterator.remove();
                    removed = true;
                    break;
                }
            }
            if (TextUtils.equals(next.path, media.path)) {
                iterator.remove();
                removed = true;
                break;
            }
        }
        if (removed) {
            selectedPreviewAdapter.notifyItemRemoved(removePostion);
        }
        int itemCount = selectedPreviewAdapter.getItemCount();
        // An empty strip dims the button to half alpha, drops the count from its label and shrinks
        // the pager's bottom padding.
        if (itemCount == 0) {
            tvFinish.setText("添加");
            tvFinish.setAlpha(.5f);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvFinish.getLayoutParams();
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            tvFinish.setLayoutParams(layoutParams);
            runOnUiThread(() -> updateListBottomPadding(false));
        } else {
            tvFinish.setText(String.format("添加(%d)", itemCount));
            tvFinish.setAlpha(1f);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvFinish.getLayoutParams();
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            tvFinish.setLayoutParams(layoutParams);
        }
        updateSumTime();
    }

    /**
     * Does nothing with an empty selection. Otherwise it starts finishing with selectedList
     * itself, so the result follows the strip's order, then reports photo and video counts whether
     * finishing is immediate or waits on downloads.
     */
    public final void submitSelectedMedia() {
        if (ListUtils.isEmpty(selectedList)) {
            return;
        }
        addSelectedList(selectedList);
        List<SelectedImageInfo> dataList = selectedList;
        Bundle bundle = new Bundle();
        int photoCount = 0;
        int videoCount = 0;
        for (SelectedImageInfo media : dataList) {
            // Every record not flagged isVideo counts as a photo.
            if (media.isVideo) {
                videoCount++;
            } else {
                photoCount++;
            }
        }
        bundle.putInt("photo_count", photoCount);
        bundle.putInt("video_count", videoCount);
        bundle.putString("produce_task_id", produceTaskId);
        KanasReporter.reportOperationTaskWithParams("FINISH_ADD_MATERIAL_BUTTON", bundle);
    }

    /**
     * With an empty strip only the choose tip shows. Otherwise the total uses the same rule as
     * checkDurationThreshold and tvMaxDuration shows the total followed by the bracketed maximum.
     * When the whole-second total reaches the limit, the exceed tip shows and the total gets the
     * alert colour; otherwise it gets the normal colour.
     */
    public final void updateSumTime() {
        if (selectedPreviewAdapter.isEmptyData()) {
            tvSumDuration.setVisibility(View.GONE);
            tvChooseTip.setVisibility(View.VISIBLE);

            tvMaxDuration.setVisibility(View.GONE);
            tvExceedTips.setVisibility(View.GONE);
            return;
        }
        double sumDuration = 0;
        for (QMedia media : selectedPreviewAdapter.getDataList()) {
            sumDuration += media.isVideo() ? media.duration : 2000.0;
        }
        tvSumDuration.setVisibility(View.VISIBLE);
        String sum = DateUtils.formatDuration((long) sumDuration);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(
                String.format("%s （作品时长%s）", sum, DateUtils.formatDuration((long) maxDuration)));

        if (((int) (sumDuration / 1000)) >= ((int) (maxDuration / 1000))) {
            tvExceedTips.setVisibility(View.VISIBLE);
            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3D89")),
                    0, sum.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // TypefaceSpan taking a Typeface exists only from API 28, so older devices keep the
            // default font.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                stringBuilder.setSpan(new TypefaceSpan(FontManager.getOswaldMediumFor(getApplicationContext())),
                        0, sum.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // The second span covers the five characters before the closing bracket, the tail
                // of the formatted maximum duration.
                stringBuilder.setSpan(new TypefaceSpan(FontManager.getOswaldRegularFor(getApplicationContext())),
                        stringBuilder.length() - 6, stringBuilder.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        } else {
            tvExceedTips.setVisibility(View.GONE);
            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#1F2A36")),
                    0, sum.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                stringBuilder.setSpan(new TypefaceSpan(FontManager.getOswaldMediumFor(getApplicationContext())),
                        0, sum.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                stringBuilder.setSpan(new TypefaceSpan(FontManager.getOswaldRegularFor(getApplicationContext())),
                        stringBuilder.length() - 6, stringBuilder.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }

        tvMaxDuration.setText(stringBuilder);
        tvMaxDuration.setVisibility(View.VISIBLE);
        tvChooseTip.setVisibility(View.GONE);
    }

    /**
     * Opens the folder dropdown under popAnchor, sized to the pager's height; a popup already
     * showing is not shown again.
     */
    public final void showAlbumPopup() {
        if (dataList == null) {
            return;
        }
        // The popup is created once, with the album list it has at that time. Later folder changes
        // reach it through selectDir in setFolder. No popup opens until albums have loaded.
        if (popWindow == null) {
            popWindow = new GalleryImageDirPopWindow(this, viewPager.getHeight());
            popWindow.setDirs(dataList, curAlbum);
            popWindow.setDirSelectListener(dir -> ImageSelectActivity.this.onAlbumSelected(dir));
            popWindow.setOnDismissListener(this::resetAlbumTitleSelected);
        }
        // The title stays selected while the popup is open; the dismiss listener clears it.
        tvAlbumTitle.setSelected(true);
        if (!popWindow.isShowing()) {
            popWindow.showAsDropDown(popAnchor);
        }
    }

    /**
     * A folder picked in the popup goes through setFolder, the same path as the initial album
     * load.
     */
    private void onAlbumSelected(AlbumFolder dir) {
        setFolder(dir);
    }

    /**
     * Keeps curAlbum, the local tab, the first tab's title text and the popup's checked folder in
     * step; it uses localImageSelectFragment and tvAlbumTitle directly, so setupPickers must have
     * run.
     */
    public final void setFolder(AlbumFolder dir) {
        curAlbum = dir;
        localImageSelectFragment.setCurrentFolder(dir);
        tvAlbumTitle.setText(curAlbum.albumName);
        if (popWindow != null) {
            popWindow.selectDir(dir);
        }
    }

    private void resetAlbumTitleSelected() {
        tvAlbumTitle.setSelected(false);
    }

    /**
     * Any exception, including a colour string that parseColor rejects, is swallowed and leaves
     * the tint as it was.
     */
    public final void setAlbumTitleColor(String color) {
        try {
            TextViewCompat.setCompoundDrawableTintList(tvAlbumTitle, ColorStateList.valueOf(Color.parseColor(color)));
        } catch (Exception ignore) {
        }
    }

    /**
     * totalEditCanUseDuration is in seconds. selectedImageInfoList is a key read back through
     * ObjectStash, not the list itself.
     */
    public static void launch(Activity activity, String musicId, boolean needCrop, int maxChooseCount,
                              int requestCode, int cropWidth, int cropHeight, double totalEditCanUseDuration,
                              String selectedImageInfoList, String produceTaskId, boolean isNeedReconform) {
        // Started for a result under requestCode; the result intent carries an ObjectStash key
        // under "result", written by finishWithSelection.
        Intent intent = new Intent(activity, ImageSelectActivity.class);
        intent.putExtra("music_id", musicId);
        intent.putExtra("max_count", maxChooseCount);
        intent.putExtra("need_crop", needCrop);
        intent.putExtra("crop_width", cropWidth);
        intent.putExtra("crop_height", cropHeight);
        intent.putExtra("max_duration", totalEditCanUseDuration);
        intent.putExtra("is_show_reconfirm", isNeedReconform);
        intent.putExtra("selected_list_id", selectedImageInfoList);
        intent.putExtra("produceTaskId", produceTaskId);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_no);
    }
}
