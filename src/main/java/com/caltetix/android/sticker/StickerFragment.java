/*
 * Runs a sticker picker panel. It inflates the layout and shows a loading state. It then takes
 * category data from the shared preload holder and builds a tabbed pager with one item fragment
 * per category. When a category is found for the current or operation sticker, the pager moves to
 * it. When the beauty manager reports a sticker change, the panel works out at most two slider
 * types for that sticker and labels two text tabs with them. It then drives one seek bar from
 * per-material saved values: a drag pushes progress/100 to the beauty manager, and releasing the
 * bar saves the value. The code needs this order: preloadData and its listener are set before
 * sendPreloadRequest, and stickerResList is filled before initAdapter. onDestroyView clears the
 * list and catIndex and unhooks both listeners.
 */
package com.caltetix.android.sticker;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.account.AccountHolder;
import app.db.StickerPagerAdapter;
import adjust.BodyStickerConfig;
import adjust.StickerResourceManager;
import app.analytics.KanasReporter;
import app.eventbus.AppLogger;
import beauty.sticker.BeautyManagerHolder;
import beauty.sticker.StickerSelection;
import com.kwai.sun.hisense.util.util.ListUtils;
import app.crash.CrashReporter;
import app.fragments.FragmentTransactions;
import app.sticker.guide.StickerGuideHelper;
import app.logging2.Logger2;
import app.util8.NetworkUtils2;
import com.kwai.module.component.common.utils.ResourceUtils;
import app.util8.ThreadUtils2;

import com.google.android.material.tabs.TabLayout;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.tools.modules.base.log.LogManager;
import com.zalmevik.framework.common.ui.ui.view.RSeekBar;
import com.zalmevik.framework.common.ui.ui.view.viewpager.RViewPager;
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment;
import com.caltetix.android.sticker.data.InitPreloadDataManager;
import com.caltetix.android.sticker.data.PreloadStickerData;
import com.caltetix.android.sticker.manager.StickerService;
import com.caltetix.android.sticker.model.RedSpotEntity;
import com.caltetix.android.sticker.model.StickerEntity;
import com.caltetix.android.sticker.model.StickerResEntity;
import com.caltetix.android.sticker.module.IPreloadDataListener;
import com.caltetix.android.sticker.report.MaterialShowReportHelper;
import com.caltetix.android.sticker.view.loading.LoadingStateView;
import com.kwai.common.android.view.ViewUtils;
import com.kwai.sun.hisense.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 表情贴纸界面
 */
public class StickerFragment extends BaseFragment implements
        StickerService.OnStickerChangeListener,
        StickerItemFragment.Callback2, CDeleteStickerFragment.DeleteCallback,
        IPreloadDataListener, ViewPager.OnPageChangeListener {

    public static final String TAG = "StickerFragment";
    public static final int STATE_READY = 1;
    /**
     * Slider type codes. They are kept in primarySliderType and secondarySliderType and written to
     * the seek bar's action_adjust_type tag. They decide the label, which saved value is read or
     * written, and which beauty setter a drag reaches.
     */
    public static final int TYPE_WORD = 100;
    public static final int TYPE_BEAUTY = 101;
    public static final int TYPE_MAKEUP = 102;
    public static final int TYPE_FILTER = 103;
    public static final int TYPE_EFFECT = 104;
    public static final String STICKER_DATA_KEY = "sticker_data";

    /**
     * Custom tab views. initAdapter clears this list and rebuilds it in tab order each time it
     * runs.
     */
    public List<View> tabViews = new ArrayList<>();
    public LoadingStateView loadingStateView;
    public RViewPager viewPager;
    public TabLayout indicator;
    public StickerPagerAdapter pagerAdapter;

    public View rootView;
    public View containerLayout;
    public RSeekBar adjustSeekBar;
    public ViewGroup seekBarLayout;
    public ViewGroup deleteContainer;
    public TextView beautyTextView;
    public TextView makeupTextView;
    /**
     * The last non-null sticker passed to applyStickerChange. The slider tab clicks and the save
     * on release read it, and it stays null until the first change.
     */
    public StickerEntity currentEntity;
    /**
     * Categories taken from preloadData.getRealDataList(). Position i here is pager page i and tab
     * i. onDestroyView sets it to null, so every reader checks it for null or empty first.
     */
    public List<StickerResEntity> stickerResList;
    /**
     * Key under which preloadData stores and returns the selected category. It is also compared
     * with lastState to decide whether a resume has to rebuild the pager.
     */
    public int curState;
    /**
     * Copied from curState after a successful build. resetLastState sets it to -1, so the next
     * processUiResume rebuilds the pager unless curState is also -1.
     */
    public int lastState;
    public PreloadStickerData preloadData;
    /**
     * processUiResume sets this true only when it rebuilt the pager. The posted locate step then
     * reapplies the manager's current sticker.
     */
    public boolean needReload = false;
    /**
     * Selected page index, where -1 means none chosen yet. getDefaultCatIndex searches only while
     * it is -1. Page selection updates it, and onDestroyView resets it so a new view starts from
     * the default again.
     */
    public int catIndex = -1;
    /**
     * Sticker that findStickerIndex matched by material id. getOperationCatIndex hands it to the
     * beauty manager and then clears it.
     */
    public StickerEntity operationSticker;
    public boolean operationPending = false;
    /**
     * Slider types shown on beautyTextView and makeupTextView. secondarySliderType is 0 when only
     * one slider applies.
     */
    public int primarySliderType;
    public int secondarySliderType;
    public PanelListener panelListener;
    /**
     * The hash code is part of the tag, so log lines from different instances can be told apart.
     */
    public String logTag = TAG + hashCode();

    /**
     * The listener is attached before the fragment is added. It then gets open and close events
     * from onStart and onStop, and applied stickers from applyStickerChange.
     */
    public static StickerFragment newInstance(PanelListener listener) {
        StickerFragment stickerFragment = new StickerFragment();
        stickerFragment.setPanelListener(listener);
        return stickerFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_sticker, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All setup runs in one try. Any failure is reported with the user id and stack trace, a
        // toast is shown, and finish() detaches the panel rather than leaving it half built.
        try {
            rootView = view.findViewById(R.id.ll_root_view);
            rootView.setOnClickListener(this::onRootViewClick);

            view.findViewById(R.id.iv_sticker_empty).setOnClickListener(this::onEmptyIconClick);

            containerLayout = view.findViewById(R.id.container_layout);

            viewPager = view.findViewById(R.id.rvp_stick_viewpager);

            indicator = view.findViewById(R.id.siv_sticker_indicator);

            loadingStateView = view.findViewById(R.id.loading_state_view);

            adjustSeekBar = view.findViewById(R.id.rsb_adjust_makeup_adjuster);
            seekBarLayout = view.findViewById(R.id.ll_seekbar);

            beautyTextView = view.findViewById(R.id.tv_adjust_beauty);
            makeupTextView = view.findViewById(R.id.tv_adjust_makeup);
            deleteContainer = view.findViewById(R.id.delete_sticker_fragment_container);

            // Must come after the lookups above, because initSeekBar uses adjustSeekBar and both
            // slider text views straight away.
            initSeekBar();

            loadingStateView.showLoading(true);

            // The listener is registered before sendPreloadRequest. This matters because a cached
            // result is delivered synchronously inside that call, and it would otherwise reach no
            // one.
            preloadData = InitPreloadDataManager.getInstance().getPreloadStickerData();
            preloadData.setPreloadDataListener(this);
            initLoadingListener();

            // Either reuses data that is already loaded or starts a request. The result comes back
            // through onPreloadRequestSuccess or onPreloadRequestFailed.
            sendPreloadRequest();
            Logger2.ImLogger.log(logTag, "onViewCreated end");
        } catch (Throwable t) {
            Map<String, String> map = new HashMap<>();
            map.put("scene", "StickerFragment onViewCreated");
            map.put("stacktrace", Log.getStackTraceString(t));
            map.put("userId", AccountHolder.getUserId());
            KanasReporter.reportCustomStatWithMap("custom_error", map, true);
            CrashReporter.report(t);
            ToastUtil.showToast("暂无法使用贴纸");
            finish();
            Logger2.ImLogger.log(logTag, "sticker create error " + Log.getStackTraceString(t));
        }
    }

    /**
     * Tapping the left label opens its slider type and marks that label selected. The handler
     * below does the same for the right label.
     */
    private void onPrimarySliderClick(View v) {
        showSliderFor(true, primarySliderType);
    }

    private void onSecondarySliderClick(View v) {
        showSliderFor(false, secondarySliderType);
    }

    /**
     * 初始化seekbar
     */
    public final void initSeekBar() {
        // Draws the marker that the show*Slider methods place at the sticker's default value.
        adjustSeekBar.setDrawMostSuitable(true);
        adjustSeekBar.setTag(R.id.report_action_id, "MAKE_UP_SEEK_BUTTON");
        adjustSeekBar.setOnSeekArcChangeListener(new RSeekBar.OnSeekArcChangeListener() {
            @Override
            public String getReportName() {
                // If the report tag is not a String, the cast fails and the method falls back to
                // an empty name.
                try {
                    return (String) adjustSeekBar.getTag(R.id.report_action_id);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return "";
            }

            @Override
            public boolean isNeedCheckReportName() {
                return true;
            }

            @Override
            public void onStartTrackingTouch(RSeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(RSeekBar seekBar, float progress, boolean fromUser) {
                // setProgress calls in the show*Slider methods arrive here with fromUser false.
                // They are ignored, so moving between slider tabs never pushes values to the
                // beauty manager.
                if (!fromUser) {
                    return;
                }
                // The float progress is cut to an int. For example, 37.8 becomes 37, and
                // applyAdjustProgress then sends 0.37f.
                applyAdjustProgress((int) progress);
            }

            @Override
            public void onStopTrackingTouch(RSeekBar seekBar, boolean fromUser) {
                // Saving needs currentEntity, because saveAdjustProgress reads its material id
                // without a null check.
                if (seekBar == null || currentEntity == null) {
                    return;
                }
                int progress = (int) seekBar.getProgressValue();
                saveAdjustProgress(progress);
            }
        });
        beautyTextView.setOnClickListener(this::onPrimarySliderClick);
        makeupTextView.setOnClickListener(this::onSecondarySliderClick);
    }

    public boolean isActivityInvalid() {
        return (getActivity() == null || getActivity().isFinishing());
    }

    /**
     * A tap on the root view, outside the content, closes the panel.
     */
    private void onRootViewClick(View view) {
        finish();
    }

    /**
     * Runs through ThreadUtils2.post from processUiResume, so needReload is read when the task
     * runs, not when it was posted.
     */
    private void locateStickerDelayed(){
        locateOperationSticker(needReload);
    }

    /**
     * Clears any pending operation sticker, then works out the category to show from the stored
     * category id. getOperationCatIndex also applies a matched sticker. If the pager is already
     * built, the matching tab is selected and that page's item fragment is told it was located.
     */
    public final void locateOperationSticker(boolean needApplySticker) {
        operationSticker = null;
        operationPending = false;
        int newIndex = getOperationCatIndex(getCurrentCateIdOrDefault(), getEmptyMaterialId());
        if (newIndex == -1) return;

        catIndex = newIndex;

        // With needApplySticker, the manager's current sticker is replayed through
        // onStickerChanged. Its first argument, true, reaches applyStickerChange as apply, so the
        // panel listener is told about the sticker and the sliders are shown for it.
        StickerEntity prevEntity = BeautyManagerHolder.INSTANCE.getManager().getCurrentSticker();
        if (needApplySticker && prevEntity != null) {
            onStickerChanged(true, prevEntity, true);
        }

        // Before initAdapter has run, only catIndex is updated. The pager picks it up when it is
        // built.
        if (viewPager == null || indicator == null || pagerAdapter == null) {
            return;
        }
        TabLayout.Tab tab = indicator.getTabAt(newIndex);
        if (tab != null) {
            tab.select();
        }

        // If the adapter holds no fragment at that index, no page is notified. Otherwise the page
        // gets onCategoryLocated and is marked visible again.
        StickerItemFragment itemFragment = (StickerItemFragment) pagerAdapter.findFragment(newIndex);
        if (itemFragment != null) {
            itemFragment.onCategoryLocated(needApplySticker);
            // 重新通知当前页可见
            itemFragment.setUserVisibleHint(true);
        }
    }

    /**
     * findStickerIndex skips its material search when this value is empty. Locating then matches a
     * category only and marks no sticker.
     */
    public final String getEmptyMaterialId() {
        return "";
    }

    /**
     * When the panel is shown again, it resumes the data and stops the current page's scroll
     * report. When it is hidden, it records the current page under curState so the next resume can
     * return to it.
     */
    @Override
    @SuppressLint("CheckResult")
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            processUiResume();
            notifyCurrentItemShown();
        } else {
            saveCurrentCategory();
        }
    }

    /**
     * Three cases. No data means a new request, and locating waits for the callback. Data with
     * lastState equal to curState means the pager is kept and only re-located. A changed state
     * means the pager is rebuilt first and the current sticker is reapplied when locating.
     */
    public final void processUiResume() {
        LogManager.getTaggedLogger(logTag).debug("processUiResume->" + lastState + "," + curState);
        if (preloadData == null || containerLayout == null) {
            return;
        }
        List<StickerResEntity> data = preloadData.getResEntities();
        if (ListUtils.isEmpty(data)) {
            sendPreloadRequest();
            return;
        }
        needReload = false;
        if (lastState != curState && !ListUtils.isEmpty(data)) {
            processPreloadSuccess();
            needReload = true;
        }
        ThreadUtils2.post(this::locateStickerDelayed);
    }

    /**
     * Does nothing while a request is in flight, because that request will call back. preloadData
     * must already be set, since it is read without a null check.
     */
    public final void sendPreloadRequest() {
        LogManager.getTaggedLogger(logTag).warn("sendRequest");
        if (!preloadData.isRequesting()) {
            if (preloadData.getRealDataList() != null) {
                onPreloadRequestSuccess(true);
            } else {
                InitPreloadDataManager.getInstance().requestStickerData();
            }
        }
    }

    /**
     * Hook for subclasses. True hides the slider row with gone, and false keeps its space with
     * invisible.
     */
    public boolean shouldShowEmptyView() {
        return true;
    }


    @Override
    public void onPreloadRequestSuccess(boolean isFromCache) {
        Logger2.ImLogger.log(logTag, "get data status is" + "FromCache" + isFromCache + (preloadData == null));
        if (preloadData != null) {
            processPreloadSuccess();
            locateOperationSticker(true);
        } else {
            onPreloadRequestFailed();
        }
    }

    @Override
    public void onPreloadRequestFailed() {
        Logger2.ImLogger.log(logTag, "get data status fail");
        // The error view with retry appears only when no categories are shown yet, so a failed
        // refresh keeps a working list on screen.
        if (ListUtils.isEmpty(stickerResList)) {
            loadingStateView.showErrorWithRetry();
        }

    }

    /**
     * Lets item fragments read the state key through Callback2.
     */
    @Override
    public int getCurState() {
        return curState;
    }

    @Override
    public void onClose() {
        // Refreshes only the item fragments whose isMyCate returns true, after the delete overlay
        // closes.
        if (!ListUtils.isEmpty(getChildFragmentManager().getFragments())) {
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                if (fragment instanceof StickerItemFragment) {
                    StickerItemFragment stickerItemFragment = (StickerItemFragment) fragment;
                    if (stickerItemFragment.isMyCate()) {
                        stickerItemFragment.refreshUi();
                    }
                }
            }
        }
    }

    /**
     * Called from onPageSelected, so swipes are reported as category clicks too. The red-dot flag
     * is read here before updateTabRedDot clears it, which keeps the reported value from before
     * the visit.
     */
    public final void reportCategoryClick(int position) {
        try {
            if (position >= 0 && position < stickerResList.size()) {
                StickerResEntity stickerResEntity = stickerResList.get(position);
                if (stickerResEntity != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("category_name", stickerResEntity.getCateName());
                    RedSpotEntity redSpotEntity = stickerResEntity.getRedSpotEntity();
                    boolean isNeedShowRedDot = preloadData.isNeedShowRedDot(redSpotEntity);
                    bundle.putString("has_red_point", isNeedShowRedDot ? "1" : "0");
                    bundle.putLong("category_id", stickerResEntity.getCateId());
                    KanasReporter.reportOperationTaskWithParams("CATEGORY_BUTTON", bundle);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * currentEntity is updated even when apply is false, but sliders appear only when apply is
     * true and at least one type applies. For example, a sticker whose types are [MAKEUP, BEAUTY]
     * shows both labels, with MAKEUP opened on the seek bar. Any other case hides the row.
     */
    public void applyStickerChange(boolean apply, @Nullable StickerEntity entity) {
        if (entity == null) {
            return;
        }
        currentEntity = entity;
        if (apply) {
            if (panelListener != null) {
                panelListener.onStickerChanged(entity);
            }
        }
        List<Integer> sliderTypes = getSliderTypes(entity);
        int count = sliderTypes.size();
        if (count > 0&&apply) {
            ViewUtils.visibleAll(seekBarLayout, adjustSeekBar);
            if (count == 2) {
                ViewUtils.visibleAll(beautyTextView, makeupTextView);
                primarySliderType = sliderTypes.get(0);
                secondarySliderType = sliderTypes.get(1);
                setSliderLabel(beautyTextView, primarySliderType, entity);
                setSliderLabel(makeupTextView, secondarySliderType, entity);
            } else if (count == 1) {
                ViewUtils.visible(beautyTextView);
                ViewUtils.gone(makeupTextView);
                primarySliderType = sliderTypes.get(0);
                secondarySliderType = 0;
                setSliderLabel(beautyTextView, primarySliderType, entity);
            }
            // Sets the range and opens the primary type's slider, then restyles both labels.
            setupSeekBarRange(entity);
            updateTextColors();
        } else {
            if (shouldShowEmptyView()) {
                ViewUtils.gone(seekBarLayout);
            } else {
                ViewUtils.invisible(seekBarLayout);
            }
        }
    }

    /**
     * The word type always comes first, followed by the types ordered by priority, and only the
     * first two are kept. Example: a word sticker with makeup high and beauty and filter displayed
     * gives [100, 102, 101, 103], trimmed to [100, 102]. subList returns a view backed by res.
     */
    public final List<Integer> getSliderTypes(StickerEntity entity) {
        List<Integer> res = new ArrayList<>();
        if (entity != null) {
            if (entity.isWordSticker()) {
                res.add(TYPE_WORD);
            }
            addSliderTypesByPriority(entity, res);
        }
        return res.size() > 2 ? res.subList(0, 2) : res;
    }

    /**
     * When isNoneValueHigh holds, every displayed type is added in a fixed order: beauty, makeup,
     * filter, effect. Otherwise the one highest-priority type leads.
     */
    public final void addSliderTypesByPriority(StickerEntity entity, List<Integer> list) {
        if (entity.isNoneValueHigh()) {
            addAllSliderTypes(entity, list);
        } else {
            // 根据优先级添加主次滑竿
            addPrioritySliderType(entity, list);
        }
    }

    public final void addAllSliderTypes(StickerEntity entity, List<Integer> list) {
        if (entity.isDisplayBeautySlider()) {
            list.add(TYPE_BEAUTY);
        }
        if (entity.isDisplayMakeUpSlider()) {
            list.add(TYPE_MAKEUP);
        }
        if (entity.isDisplayFilterSlider()) {
            list.add(TYPE_FILTER);
        }
        if (entity.isDisplayStickerEffect()) {
            list.add(TYPE_EFFECT);
        }
    }

    /**
     * The first type that is both high and displayed leads, checked in the order makeup, beauty,
     * filter. Effect needs only to be displayed. If nothing matches, nothing is added. For
     * example, a sticker that displays only the beauty slider but is not beauty-high gets no
     * priority slider at all.
     */
    public final void addPrioritySliderType(@Nullable StickerEntity entity, List<Integer> list) {
        if (entity == null || list == null) {
            return;
        }
        if (entity.isMakeupValueHigh() && entity.isDisplayMakeUpSlider()) {
            list.add(TYPE_MAKEUP);
            addRemainingSliderTypes(entity, list, TYPE_MAKEUP);
        } else if (entity.isBeautyShapeValueHigh() && entity.isDisplayBeautySlider()) {
            list.add(TYPE_BEAUTY);
            addRemainingSliderTypes(entity, list, TYPE_BEAUTY);
        } else if (entity.isFilterValueHigh() && entity.isDisplayFilterSlider()) {
            list.add(TYPE_FILTER);
            addRemainingSliderTypes(entity, list, TYPE_FILTER);
        } else if (entity.isDisplayStickerEffect()) {
            list.add(TYPE_EFFECT);
            addRemainingSliderTypes(entity, list, TYPE_EFFECT);
        }
    }

    /**
     * Adds every other displayed type after the leader, in the order beauty, makeup, filter,
     * effect, without adding the leader twice.
     */
    public final void addRemainingSliderTypes(StickerEntity entity, List<Integer> list, int currentType) {
        if (entity.isDisplayBeautySlider() && currentType != TYPE_BEAUTY) {
            list.add(TYPE_BEAUTY);
        }
        if (entity.isDisplayMakeUpSlider() && currentType != TYPE_MAKEUP) {
            list.add(TYPE_MAKEUP);
        }
        if (entity.isDisplayFilterSlider() && currentType != TYPE_FILTER) {
            list.add(TYPE_FILTER);
        }
        if (entity.isDisplayStickerEffect() && currentType != TYPE_EFFECT) {
            list.add(TYPE_EFFECT);
        }
    }

    /**
     * For the effect type, the particle label wins over the light label. If the sticker displays
     * neither, the text is left as it was.
     */
    public final void setSliderLabel(TextView textView, int type, StickerEntity entity) {
        if (type == TYPE_WORD) {
            textView.setText(R.string.word);
        } else if (type == TYPE_BEAUTY) {
            textView.setText(R.string.beauty_deform);
        } else if (type == TYPE_MAKEUP) {
            textView.setText(R.string.makeup);
        } else if (type == TYPE_FILTER) {
            textView.setText(R.string.filter);
        } else if (type == TYPE_EFFECT) {
            if (entity.isDisplayParticleSlider()) {
                textView.setText(R.string.sticker_particle);
            } else if (entity.isDisplayLightSlider()) {
                textView.setText(R.string.sticker_light);
            }
        }
    }

    /**
     * Both labels share one selector, so only their selected state, set in setSliderTabSelected,
     * tells them apart.
     */
    public final void updateTextColors() {
        ColorStateList beautyAdjustColor = ResourceUtils.getResources().getColorStateList(getTextColorRes());
        beautyTextView.setTextColor(beautyAdjustColor);
        makeupTextView.setTextColor(beautyAdjustColor);
    }

    public int getTextColorRes() {
        return R.color.sticker_adjust_text_color_selector;
    }

    /**
     * The range 0–100 matches the division by 100 in applyAdjustProgress, so the full bar maps to
     * 0.0–1.0.
     */
    public final void setupSeekBarRange(StickerEntity entity) {
        if (adjustSeekBar == null) {
            return;
        }
        adjustSeekBar.setMin(0);
        adjustSeekBar.setMax(100);
        showCurrentSlider(entity, StickerResourceManager.INSTANCE.getAdjustConfig());
    }

    /**
     * Exactly one of the two labels is selected after each call.
     */
    public final void setSliderTabSelected(boolean primarySelected) {
        if (primarySelected) {
            beautyTextView.setSelected(true);
            makeupTextView.setSelected(false);
        } else {
            beautyTextView.setSelected(false);
            makeupTextView.setSelected(true);
        }
    }

    /**
     * Opens the primary type's slider with the left label selected, when a sticker is first
     * applied.
     */
    public final void showCurrentSlider(StickerEntity entity, BodyStickerConfig config) {
        if (primarySliderType == TYPE_BEAUTY) {
            showBeautySlider(true, entity, config);
        } else if (primarySliderType == TYPE_MAKEUP) {
            showMakeupSlider(true, entity, config);
        } else if (primarySliderType == TYPE_FILTER) {
            showFilterSlider(true, entity, config);
        } else if (primarySliderType == TYPE_EFFECT) {
            showEffectSlider(true, entity, config);
        }
    }

    /**
     * Used by the label clicks. It reads currentEntity, so a click needs a sticker to have been
     * applied first.
     */
    public final void showSliderFor(boolean primary, int sliderType) {
        BodyStickerConfig config = StickerResourceManager.INSTANCE.getAdjustConfig();
        if (sliderType == TYPE_BEAUTY) {
            showBeautySlider(primary, currentEntity, config);
        } else if (sliderType == TYPE_MAKEUP) {
            showMakeupSlider(primary, currentEntity, config);
        } else if (sliderType == TYPE_FILTER) {
            showFilterSlider(primary, currentEntity, config);
        } else if (sliderType == TYPE_EFFECT) {
            showEffectSlider(primary, currentEntity, config);
        }
    }

    /**
     * Every show*Slider method follows the same order. It sets the report tag and selects a label.
     * It reads the value saved for the material id, falling back to the sticker's default. It
     * places the default marker and stores the type tag, which later drags and releases read.
     */
    public final void showFilterSlider(boolean primary, StickerEntity entity, BodyStickerConfig config) {
        ViewUtils.visible(adjustSeekBar);
        adjustSeekBar.setTag(R.id.report_action_id, "FILTER_SEEK_BUTTON");
        setSliderTabSelected(primary);
        int progress = config.getFilterValue(entity.getMaterialId(), entity.getFilterDefaultValue());
        adjustSeekBar.setProgress(progress);
        adjustSeekBar.setMostSuitable(entity.getFilterDefaultValue());
        adjustSeekBar.setTag(R.id.action_adjust_type, TYPE_FILTER);
    }

    public final void showEffectSlider(boolean primary, StickerEntity entity, BodyStickerConfig config) {
        ViewUtils.visible(adjustSeekBar);
        adjustSeekBar.setTag(R.id.report_action_id, "EFFECT_SEEK_BUTTON");
        setSliderTabSelected(primary);
        // A light default of -1 means there is none, so the particle default is used. Example:
        // light -1 and particle 60 give 60 as both fallback and marker.
        int defaultValue = entity.getLightDefaultValue() != -1 ? entity.getLightDefaultValue() : entity.getParticleDefaultValue();
        int progress = config.getEffectValue(entity.getMaterialId(), defaultValue);
        adjustSeekBar.setProgress(progress);
        adjustSeekBar.setMostSuitable(defaultValue);
        adjustSeekBar.setTag(R.id.action_adjust_type, TYPE_EFFECT);
    }

    public final void showBeautySlider(boolean primary, StickerEntity entity, BodyStickerConfig config) {
        ViewUtils.visible(adjustSeekBar);
        adjustSeekBar.setTag(R.id.report_action_id, "BEAUTY_SEEK_BUTTON");
        setSliderTabSelected(primary);
        int progress = config.getBeautyShapeValue(entity.getMaterialId(), entity.getBeautyShapeDefaultValue());
        adjustSeekBar.setProgress(progress);
        adjustSeekBar.setMostSuitable(entity.getBeautyShapeDefaultValue());
        adjustSeekBar.setTag(R.id.action_adjust_type, TYPE_BEAUTY);
    }

    public final void showMakeupSlider(boolean primary, StickerEntity entity, BodyStickerConfig config) {
        ViewUtils.visible(adjustSeekBar);
        adjustSeekBar.setTag(R.id.report_action_id, "MAKE_UP_SEEK_BUTTON");
        setSliderTabSelected(primary);
        int progress = config.getMakeupValue(entity.getMaterialId(), entity.getMakeupDefaultValue());
        adjustSeekBar.setProgress(progress);
        adjustSeekBar.setMostSuitable(entity.getMakeupDefaultValue());
        adjustSeekBar.setTag(R.id.action_adjust_type, TYPE_MAKEUP);
    }

    /**
     * The seek bar's type tag decides which value is written. Any tag value other than beauty,
     * makeup or filter is saved as an effect value. If the tag is missing, unboxing it throws, and
     * the exception is caught, so nothing is saved.
     */
    public final void saveAdjustProgress(int progress) {
        BodyStickerConfig config = StickerResourceManager.INSTANCE.getAdjustConfig();
        String materialId = currentEntity.getMaterialId();
        try {
            int adjustType = (int) adjustSeekBar.getTag(R.id.action_adjust_type);
            if (adjustType == TYPE_BEAUTY) {
                config.saveBeautyShapeValue(materialId, progress);
            } else if (adjustType == TYPE_MAKEUP) {
                config.saveMakeupValue(materialId, progress);
            } else if (adjustType == TYPE_FILTER) {
                config.saveFilterValue(materialId, progress);
            } else {
                config.saveEffectValue(materialId, progress);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Each type goes to one beauty setter as a 0–1 fraction: beauty to setSlim, makeup to
     * setRuddy, filter to setWhiten and effect to setSmooth. For example, 45 becomes 0.45f. A
     * missing tag throws on unboxing, and the exception is caught.
     */
    public final void applyAdjustProgress(int progress) {
        if (adjustSeekBar == null) {
            return;
        }
        try {
            int adjustType = (int) adjustSeekBar.getTag(R.id.action_adjust_type);
            switch (adjustType) {
                case TYPE_BEAUTY:
                    BeautyManagerHolder.INSTANCE.getManager().setSlim(progress * 1f / 100);
                    break;
                case TYPE_MAKEUP:
                    BeautyManagerHolder.INSTANCE.getManager().setRuddy(progress * 1f / 100);
                    break;
                case TYPE_FILTER:
                    BeautyManagerHolder.INSTANCE.getManager().setWhiten(progress * 1f / 100);
                    break;
                case TYPE_EFFECT:
                    BeautyManagerHolder.INSTANCE.getManager().setSmooth(progress * 1f / 100);
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * A null entity list or a dead activity shows the empty view and hides the pager. An empty
     * real list shows the empty view only. On success, the pager is built at the default index and
     * the loading view is hidden.
     */
    public final void processPreloadSuccess() {
        LogManager.getTaggedLogger(logTag).debug("processPreloadRequestSuccess");
        if (preloadData.getResEntities() == null || isActivityInvalid()) {
            if (loadingStateView != null) {
                loadingStateView.showEmpty();
            }
            ViewUtils.gone(viewPager);
            AppLogger.INSTANCE.info(logTag, "processPreloadRequestSuccess: failed, sticker mResEntities is empty, showEmptyView,  mCurState:" + curState);
            return;
        }
        stickerResList = preloadData.getRealDataList();
        if (ListUtils.isEmpty(stickerResList)) {
            if (loadingStateView != null) {
                loadingStateView.showEmpty();
            }
            AppLogger.INSTANCE.info(logTag, "processPreloadRequestSuccess   data is empty");
            return;
        }
        ViewUtils.visible(viewPager);

        // Records the state the pager was built for. processUiResume then skips rebuilding until
        // curState changes.
        lastState = curState;
        catIndex = getDefaultCatIndex();
        initAdapter();
        loadingStateView.hide();
        AppLogger.INSTANCE.info(logTag, "processPreloadRequestSuccess   success");
    }

    /**
     * Searches only when the network is connected and categories exist, and applies a matched
     * operation sticker right away. Any negative result becomes 1. For example, when offline
     * catIndex stays -1, so page 1 is returned.
     */
    public final int getOperationCatIndex(long currentCateId, String materialId) {
        LogManager.getTaggedLogger(logTag).debug("getOperationStickerCatIndex->" + currentCateId + "," + materialId);

        int catIndex = -1;
        if (NetworkUtils2.isNetworkConnected() && !ListUtils.isEmpty(stickerResList)) {
            catIndex = findStickerIndex(currentCateId, materialId);
            if (operationSticker != null && catIndex != -1) {
                BeautyManagerHolder.INSTANCE.getManager().applySticker(operationSticker);
                operationSticker = null;
            }
        }

        return catIndex < 0 ? 1 : catIndex;
    }

    /**
     * Returns the position of the first category whose id matches. Inside it, the first sticker
     * with the given material id is stored in operationSticker, marked selected and given download
     * status 2. If no category matches, 0 is returned rather than -1.
     */
    public int findStickerIndex(long cateId, String materialId) {
        int newCatIndex = 0;
        if (!isNeedLocate() || ListUtils.isEmpty(stickerResList)) {
            return newCatIndex;
        }
        for (int i = 0; i < stickerResList.size(); i++) {
            StickerResEntity stickerResEntity = stickerResList.get(i);
            if (cateId == stickerResEntity.getCateId()) {
                if (!TextUtils.isEmpty(materialId) && stickerResEntity.getList() != null) {
                    for (StickerEntity stickerEntity : stickerResEntity.getList()) {
                        if (materialId.equals(stickerEntity.getMaterialId())) {
                            operationSticker = stickerEntity;
                            stickerEntity.setDownloadStatus(2);
                            stickerEntity.setSelected(true);
                            break;
                        }
                    }
                }
                return i;
            }
        }
        return newCatIndex;
    }

    public boolean isNeedLocate() {
        return true;
    }

    /**
     * Only when catIndex is a valid page does the adapter's current item fragment stop its scroll
     * report.
     */
    public final void notifyCurrentItemShown() {
        if (pagerAdapter != null && catIndex >= 0 && catIndex < pagerAdapter.getCount()) {
            Fragment fragment = pagerAdapter.getCurrentFragment();
            if (fragment instanceof StickerItemFragment) {
                StickerItemFragment stickerItemFragment = (StickerItemFragment) fragment;
                stickerItemFragment.stopScrollReport();
            }
        }
    }

    public final void resetLastState() {
        lastState = -1;
    }

    /**
     * Stores the pager's current position under curState. viewPager must exist, because it is read
     * without a null check.
     */
    public final void saveCurrentCategory() {
        if (preloadData != null && viewPager.getCurrentItem() > -1) {
            preloadData.setCurrentCateId(curState, viewPager.getCurrentItem());
        }
    }

    /**
     * Registered in onActivityCreated and removed in onDestroyView, so sticker changes reach only
     * a fragment that has a view.
     */
    public final void registerStickerListener() {
        BeautyManagerHolder.INSTANCE.getManager().addListener(this);
    }

    public final void unregisterStickerListener() {
        BeautyManagerHolder.INSTANCE.getManager().removeListener(this);
    }

    public final void initAdapter() {
        LogManager.getTaggedLogger(logTag).debug("initAdapter");
        // Adapter and page listener are created once per pager view; later calls just replace the
        // data, so the listener is never added twice.
        if (pagerAdapter == null || viewPager.getAdapter() != pagerAdapter) {
            pagerAdapter = new StickerPagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(this);
        }
        // setupWithViewPager recreates the tabs from the adapter. That is why the custom tab views
        // and badges below are applied again on every call.
        indicator.setupWithViewPager(viewPager);
        pagerAdapter.setDataList(stickerResList);
        // When there are at least two categories and the first has id -1000, the pager opens on
        // the second page, whatever catIndex was.
        if (stickerResList.size() >= 2 && stickerResList.get(0).getCateId() == -1000L) {
            catIndex = 1;
        }
        viewPager.setCurrentItem(catIndex);

        tabViews.clear();
        // Gives every tab the custom layout and its title color, and collects the views in tab
        // order.
        for (int i = 0; i < stickerResList.size(); i++) {
            TabLayout.Tab tab = indicator.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.item_tab_sticker_shoot);
                if (tab.getCustomView() != null) {
                    setTabTextColor(tab.getCustomView());
                    tabViews.add(tab.getCustomView());
                }
            }
        }
        updateTabRedDots();
    }

    /**
     * Each tab gets a badge if preloadData says its red spot should show, and loses its badge
     * otherwise.
     */
    public void updateTabRedDots() {
        if (!ListUtils.isEmpty(stickerResList) && indicator != null) {
            for (int i = 0; i < stickerResList.size(); i++) {
                StickerResEntity stickerResEntity = stickerResList.get(i);
                if (stickerResEntity != null) {
                    TabLayout.Tab tab = indicator.getTabAt(i);
                    if (tab != null) {
                        RedSpotEntity spotEntity = stickerResEntity.getRedSpotEntity();
                        boolean needShow = preloadData.isNeedShowRedDot(spotEntity);

                        if (needShow && i < indicator.getTabCount()) {
                            tab.getOrCreateBadge();
                        } else {
                            tab.removeBadge();
                        }
                    }
                }
            }
        }
    }

    /**
     * The custom tab layout must contain android.R.id.text1, or this lookup returns null and
     * setting the color throws.
     */
    public final void setTabTextColor(View customView) {
        TextView titleTextView = customView.findViewById(android.R.id.text1);
        titleTextView.setTextColor(ResourceUtils.getColor(R.color.sticker_title_text_color_selector));
    }

    /**
     * Enables paging, then makes both the error view and the empty view retry through loadData.
     */
    public final void initLoadingListener() {
        setupViewPagerPaging();
        loadingStateView.setLoadingListener(new LoadingStateView.LoadingClickListener() {
            @Override
            public void onErrorViewClicked(View view) {
                LogManager.getTaggedLogger(logTag).debug("onErrorViewClicked");
                loadData();
            }

            @Override
            public void onEmptyViewClicked(View view) {
                LogManager.getTaggedLogger(logTag).debug("onEmptyViewClicked");
                loadData();
            }
        });
    }

    /**
     * Allows swiping and keeps one page on each side alive, so neighbouring item fragments stay
     * created.
     */
    public final void setupViewPagerPaging() {
        if (isActivityInvalid() || viewPager == null) {
            return;
        }
        viewPager.setPagingEnabled(true);
        viewPager.setOffscreenPageLimit(1);
    }

    /**
     * Shows loading and starts a fresh request. The result arrives through the preload listener
     * callbacks.
     */
    public final void loadData() {
        LogManager.getTaggedLogger(logTag).debug("loadData");
        loadingStateView.showLoading(true);
        ViewUtils.visible(viewPager);
        InitPreloadDataManager.getInstance().requestStickerData();
    }

    /**
     * Searches only when catIndex is -1 and categories exist. Example: category ids [-1000, 5, 8]
     * with stored id 8 return 2. With no match, catIndex is returned unchanged, still -1.
     */
    public int getDefaultCatIndex() {
        if (stickerResList == null || stickerResList.isEmpty() || catIndex != -1) {
            return catIndex;
        }
        int index = 0;
        long currentCateId = getCurrentCateIdOrDefault();
        for (StickerResEntity stickerResEntity : stickerResList) {
            if (stickerResEntity.getCateId() == currentCateId) {
                return index;
            }
            index++;
        }
        return catIndex;
    }

    /**
     * Uses the id stored for curState, where -1 means none stored. It then falls back to the first
     * category whose id is not -1000, and finally to -1000. Example: ids [-1000, 5] with nothing
     * stored give 5.
     */
    public Long getCurrentCateIdOrDefault() {
        if (preloadData == null) {
            return -1000L;
        }
        long catId = preloadData.getCurrentCateId(curState);
        if (catId != -1) {
            return catId;
        }
        if (stickerResList != null) {
            for (StickerResEntity stickerResEntity : stickerResList) {
                if (stickerResEntity.getCateId() != -1000) {
                    return stickerResEntity.getCateId();
                }
            }
        }
        return -1000L;
    }

    /**
     * Resets catIndex and the list so a new view starts from the default. It unhooks the preload
     * and sticker listeners so callbacks never reach the destroyed views, then flushes the show
     * report. Any exception, including one from super, is caught.
     */
    @Override
    public void onDestroyView() {
        try {
            catIndex = -1;
            stickerResList = null;
            if (preloadData != null) {
                preloadData.setPreloadDataListener(null);
            }
            unregisterStickerListener();
            MaterialShowReportHelper.INSTANCE.flush(2);
            super.onDestroyView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts receiving sticker changes only once the hosting activity exists.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        registerStickerListener();
        LogManager.getTaggedLogger(logTag).warn("onActivityCreated end");
    }

    /**
     * Hands the current category list to the guide helper, so it can update its red spot entities.
     */
    public void reportStickerResList() {
        StickerGuideHelper.INSTANCE.updateRedSpotEntities(stickerResList);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Reports first, while the red dot still reflects the old state. Then it records the page and
     * clears that tab's dot.
     */
    @Override
    public void onPageSelected(int position) {
        reportCategoryClick(position);
        catIndex = position;
        updateTabRedDot(position);
    }

    /**
     * Removes the tab's badge and saves the category's red-dot status through preloadData. This
     * only happens when the position is valid for both the list and the tab row.
     */
    public final void updateTabRedDot(int position) {
        if (preloadData == null || ListUtils.isEmpty(stickerResList) || position < 0 || position >= stickerResList.size()) {
            return;
        }
        if (indicator == null || indicator.getTabAt(position) == null) {
            return;
        }
        indicator.getTabAt(position).removeBadge();
        preloadData.updateCatRedDotStatus(stickerResList.get(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onStickerChangeBegin(boolean isEmpty, @Nullable StickerEntity entity) {

    }

    /**
     * The first argument is forwarded as apply. The sliders are rebuilt for the entity, and then
     * every item page redraws its selection.
     */
    @Override
    public void onStickerChanged(boolean isEmpty, @Nullable StickerEntity entity, boolean completeDownload) {
        applyStickerChange(isEmpty, entity);
        refreshAllStickerItems();
    }

    /**
     * Refreshes every StickerItemFragment child, including offscreen pages that are still alive.
     */
    public void refreshAllStickerItems() {
        if (!ListUtils.isEmpty(getChildFragmentManager().getFragments())) {
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                if (fragment instanceof StickerItemFragment) {
                    ((StickerItemFragment) fragment).refreshUi();
                }
            }
        }
    }


    private void onEmptyIconClick(View view) {
        onEmptyStickerClick(view);
    }

    /**
     * Clears the selection. It passes the manager's current sticker, wrapped in a
     * StickerSelection, to removeStickerListener and unmarks it. It then unmarks the entry with
     * the same material id in the current page's list, because that list may hold a different
     * object. Finally it asks that page to refresh.
     */
    public void onEmptyStickerClick(View view) {
        BeautyManagerHolder holder = BeautyManagerHolder.INSTANCE;
        StickerEntity currentSticker = holder.getManager().getCurrentSticker();
        if (currentSticker != null) {
            holder.getManager().removeStickerListener(new StickerSelection(currentSticker, null));
            currentSticker.setSelected(false);
        }
        if (ListUtils.isEmpty(stickerResList)) {
            return;
        }
        if (catIndex <= -1 || catIndex >= stickerResList.size()) {
            return;
        }
        Fragment fragment = pagerAdapter.getCurrentFragment();
        if (fragment instanceof StickerItemFragment) {
            StickerItemFragment stickerItemFragment = (StickerItemFragment) fragment;
            StickerResEntity stickerResEntity = stickerItemFragment.stickerRes;
            if (stickerResEntity != null && stickerResEntity.getList() != null) {
                for (StickerEntity stickerEntity : stickerResEntity.getList()) {
                    // When no sticker was current, nothing matches and no entry is unmarked.
                    if (stickerEntity != null && currentSticker != null && stickerEntity.getMaterialId().equals(currentSticker.getMaterialId())) {
                        stickerEntity.setSelected(false);
                        break;
                    }
                }
            }
            stickerItemFragment.notifyWhenUiResume(false, "onEmptyClick");
        }
    }

    /**
     * Reuses a delete fragment already in the activity's manager, found by its tag, or creates one
     * with this panel as callback. It is added into the delete container only if it is not added
     * yet.
     */
    @Override
    public void deleteStickers(List<StickerEntity> deleteList) {
        KanasReporter.reportOperationTask("STICKER_DELETE_BUTTON");
        ViewUtils.visible(deleteContainer);
        CDeleteStickerFragment deleteStickerFragment = (CDeleteStickerFragment) getActivity().getSupportFragmentManager()
                .findFragmentByTag(CDeleteStickerFragment.FRAGMENT_TAG);
        if (deleteStickerFragment == null) {
            deleteStickerFragment = CDeleteStickerFragment.newInstance(deleteList, this);
        }
        if (getActivity() != null && !deleteStickerFragment.isAdded()) {
            FragmentTransactions.addFragmentWithTag(getActivity().getSupportFragmentManager(),
                    deleteStickerFragment, R.id.delete_sticker_fragment_container,
                    CDeleteStickerFragment.FRAGMENT_TAG, true);
        }
    }

    /**
     * The panel counts as open from onStart to onStop, and the listener is told at both points.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (panelListener != null) {
            panelListener.onOpenPanel();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (panelListener != null) {
            panelListener.onClosePanel();
        }
    }

    /**
     * A visible delete overlay gets the first chance to handle back. Otherwise a visible panel
     * closes itself and consumes the event. A hidden panel returns false, so the host handles
     * back.
     */
    @Override
    public boolean onBackPressed() {
        CDeleteStickerFragment deleteStickerFragment = (CDeleteStickerFragment) getActivity()
                .getSupportFragmentManager().findFragmentByTag(CDeleteStickerFragment.FRAGMENT_TAG);
        boolean deleteVisible = false;
        if (deleteStickerFragment != null && !deleteStickerFragment.isHidden()) {
            deleteVisible = true;
        }
        LogManager.getTaggedLogger(logTag).warn("onBackPressed->" + deleteVisible);
        if (deleteVisible) {
            if (deleteStickerFragment.onBackPressed()) {
                return true;
            }
        }
        if (!isHidden()) {
            finish();
            return true;
        }
        return false;
    }

    /**
     * Detaches the fragment tagged TAG from the parent manager with animation. Nothing happens
     * when the fragment is not attached to an activity.
     */
    public final void finish() {
        if (getActivity() != null && isAdded()) {
            FragmentTransactions.detachFragmentAnimated(getParentFragmentManager(), TAG, true);
        }
    }

    public final void setPanelListener(PanelListener panelListener) {
        this.panelListener = panelListener;
    }

    @Override
    public void showFavAnim() {

    }

    /**
     * Receives panel open and close events, and each sticker applied through applyStickerChange
     * when apply is true.
     */
    public interface PanelListener {

        void onOpenPanel();

        void onClosePanel();

        void onStickerChanged(@Nullable StickerEntity entity);
    }
}
