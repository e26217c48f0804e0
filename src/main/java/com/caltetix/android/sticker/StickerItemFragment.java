/*
 * Shows one sticker category as a five-column grid and keeps each cell's download, selection and
 * favourite state in step with download and sticker-change events. newInstance stores the category
 * as a parcelable argument and onCreate reads it back. onViewCreated then registers with EventBus
 * and the beauty manager, builds the layout manager, adapter, footer and child listeners, and
 * loads the list through notifyWhenUiResume; onDestroyView and onDestroy undo those registrations.
 * A tap on a sticker not yet downloaded records it in pendingDownloads so later progress events
 * reach that cell's wrapper, and a long press toggles the sticker's favourite entry in the
 * personal material store. The host Activity or parent fragment must implement Callback2.
 */
package com.caltetix.android.sticker;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beauty.sticker.BeautyManagerHolder;

import com.zalmevik.framework.common.tools.modules.base.log.LogManager;
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment;
import com.caltetix.android.download.event.MultiDownloadEvent;
import com.caltetix.android.sticker.base.recycler.RecyclerViewEx;
import com.caltetix.android.sticker.data.PersonalMaterialManager;
import com.caltetix.android.sticker.manager.StickerService;
import com.caltetix.android.sticker.model.BaseEntity;
import com.caltetix.android.sticker.model.StickerEntity;
import com.caltetix.android.sticker.model.StickerResEntity;
import com.caltetix.android.sticker.report.ScrollReportUtils;
import com.caltetix.android.sticker.wrapper.StickerItemWrapper;
import com.kwai.logger.KwaiLog;
import com.kwai.sun.hisense.R;

import app.db.RecyclerPoolHolder;
import app.download2.DownloadStateStore;
import app.download2.DownloadStatus;
import app.sticker.guide.StickerGuideHelper;
import app.util6.AppContextHolder;
import app.util6.JsonUtils;
import display.ScreenUtils;
import com.kwai.sun.hisense.util.util.ListUtils;
import sticker.adapter.ListViewItemData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StickerItemFragment extends BaseFragment implements StickerService.OnStickerChangeListener, ScrollReportUtils.IScrollReportListener {

    /**
     * Not final: its value at construction time is appended to logTag, and onCreate later appends
     * the category name as well.
     */
    public static String viewTag = "STICKER_VIEW";
    /**
     * Bundle key shared by newInstance, which writes the category, and onCreate, which reads it.
     */
    public static final String stickerDataKey = "sticker_data";
    /**
     * Category shown by this page; for the personal category updateMyTabStatus replaces it with
     * the sorted personal list, so other code should not hold on to the old object.
     */
    public StickerResEntity stickerRes;
    public RecyclerViewEx recyclerView;
    public boolean visible;
    /**
     * Column count of the grid, also used as the full-row span in the span lookup and as the
     * divisor for column math in the item decoration.
     */
    public static final int spanCount = 5;
    public GridLayoutManager layoutManager;
    public StickerListAdapter adapter;

    /**
     * Copied from the callback in onViewCreated before setupRecyclerView passes it to the adapter,
     * so it must be set first.
     */
    public int curState;

    public int position;
    public String logTag = "StickerItemFragment" + viewTag;
    public Callback2 callback;

    /**
     * Keyed by material id and filled by taps on stickers that are not yet downloaded;
     * onMultiDownloadEvent reads it to send progress to the tapped cell. A second tap on the same
     * id replaces the earlier entry.
     */
    public HashMap<String, PendingDownload> pendingDownloads = new HashMap<>();
    public int clickPosition;

    /**
     * Pairs the grid position of a tapped cell with the wrapper that draws its download progress.
     */
    public class PendingDownload {

        public StickerItemWrapper wrapper;
        public int position;

        public PendingDownload(int position, StickerItemWrapper wrapper) {
            this.position = position;
            this.wrapper = wrapper;
        }
    }

    /**
     * Static entry point the span lookup uses to ask whether the personal category has no
     * favourites.
     */
    public static boolean isFavourTabEmptyOf(StickerItemFragment stickerItemFragment) {
        return stickerItemFragment.hasNoFavourites();
    }

    public ScrollReportUtils scrollReporter;
    /**
     * View type 2 is consumed here: in the personal category it hands the whole list to the
     * callback for deletion, elsewhere it applies the selected sticker again. Every other item
     * returns false after the bookkeeping below.
     */
    private final RecyclerViewEx.OnChildClickListener onChildClickListener = (recyclerView, itemViewHolder) -> {
        if (itemViewHolder.getItemViewType() == 2) {
            // 点击的是“删除”
            if (isMyCate()) {
                deleteSelectedStickers();
                return true;
            }

            sendFavourEvent();
            return true;
        }

        // Recorded for every tapped item before its type is checked, so it holds the last tap
        // position even for non-sticker items.
        clickPosition = itemViewHolder.getPosition();
        //下载中设置
        if (itemViewHolder.getItemData() instanceof StickerEntity) {
            StickerEntity stickerEntity = (StickerEntity) itemViewHolder.getItemData();
            LogManager.getTaggedLogger(logTag).debug("OnChildClickListener->" + stickerEntity.isDownloadDone() + "->" + (itemViewHolder.getWrapper() instanceof StickerItemWrapper));
            // Only stickers whose download is not done get a progress entry; downloaded ones need
            // no progress updates.
            if (!stickerEntity.isDownloadDone()) {
                if (itemViewHolder.getWrapper() instanceof StickerItemWrapper) {
                    pendingDownloads.put(stickerEntity.getMaterialId(), new PendingDownload(itemViewHolder.getPosition(), (StickerItemWrapper) itemViewHolder.getWrapper()));
                    LogManager.getTaggedLogger(logTag).debug("OnChildClickListener->put done->" + stickerEntity.getMaterialId());
                }
            }

        }

        return false;
    };


    private final RecyclerViewEx.OnChildLongClickListener onChildLongClickListener =  //处理收藏按钮长按一下出现动画
            (recyclerView, itemViewHolder) -> {

                // Long presses on anything but view type 0 carrying a StickerEntity are consumed
                // without effect.
                if (itemViewHolder == null || itemViewHolder.getItemViewType() != 0) {
                    return true;
                }
                if (!(itemViewHolder.getItemData() instanceof StickerEntity)) {
                    return true;
                }
                StickerEntity stickerEntity = (StickerEntity) itemViewHolder.getItemData();
                if (itemViewHolder.getWrapper() instanceof StickerItemWrapper) {
                    StickerItemWrapper stickerItemWrapper = (StickerItemWrapper) itemViewHolder.getWrapper();
                    stickerItemWrapper.setDirty(true);
                }
                // Marks the wrapper dirty and asks the adapter to redraw this cell before the
                // favour flag is flipped below.
                adapter.notifyDataItemChanged(itemViewHolder.getAdapterPosition());

                // Adding a favourite saves the sticker to the personal store. Removing it deletes
                // the entry unless the status is 2, the value updateDownloadStatus writes for a
                // downloaded file; in that case only the favour flag in the store is updated.
                if (!stickerEntity.isFavour()) {
                    LogManager.getTaggedLogger(logTag).debug("stickerEntity.setFavour(true) " + stickerEntity);
                    stickerEntity.setFavour(true);
                    saveToMySticker(stickerEntity);
                    syncEntityVersion(stickerEntity);
                } else {
                    // 已收藏->取消收藏
                    LogManager.getTaggedLogger(logTag).debug("stickerEntity.setFavour(false) " + stickerEntity);
                    stickerEntity.setFavour(false);
                    if (stickerEntity.getDownloadStatus() != 2) {
                        deleteSingleSticker(stickerEntity);
                    } else {
                        PersonalMaterialManager.getInstance().getMySticker().updateTargetEntityFavourStatus(stickerEntity);
                    }

                }

                // As soon as the personal list holds a favourite, a type-3 item at index 0 is
                // removed; the span lookup gives that type a full row only while there are no
                // favourites.
                if (!hasNoFavourites()) {
                    if (adapter.getDataItemType(0) == 3) {
                        adapter.removeItem(0);
                    }
                }

                showFavAnimIfFavour(stickerEntity);
                return true;
            };

    public void setupChildListeners() {
        recyclerView.setOnChildClickListener(onChildClickListener);
        recyclerView.setOnChildLongClickListener(onChildLongClickListener);
    }

    /**
     * Shows the callback's favourite animation only after the sticker has been set as a favourite,
     * so un-favouriting never triggers it.
     */
    public final void showFavAnimIfFavour(StickerEntity stickerEntity) {
        boolean showFavAnim = callback != null && stickerEntity != null && stickerEntity.isFavour();
        if (showFavAnim) {
            callback.showFavAnim();
        }
    }

    /**
     * Orders keys by descending count, with ties broken by ascending key, so two distinct keys
     * never compare equal and a TreeMap keeps them all. For counts "[a]"=3 and "[]"=5, countB -
     * countA is 2, so "[]" sorts first.
     */
    public static int compareByCount(HashMap map, String a, String b) {

        Integer countA = (Integer) map.get(a);
        Integer countB = (Integer) map.get(b);
        return countB - countA != 0 ? countB - countA : a.compareTo(b);
    }

    /**
     * Debug-only statistics: groups the stickers by their model list rendered as a string,
     * counting a null or empty list as "[]", then logs the groups with the most common first.
     */
    public final void logModelStats(List<StickerEntity> dataList) {
        if (AppContextHolder.isDebuggable() && !ListUtils.isEmpty(dataList)) {
            HashMap<String, Integer> modelCounter = new HashMap<>();
            for (StickerEntity entity : dataList) {
                List<String> model = entity.getModels();
                if (ListUtils.isEmpty(model)) {
                    model = new ArrayList<>();
                }
                String modelStr = Arrays.deepToString(model.toArray());
                if (!modelCounter.containsKey(modelStr)) {
                    modelCounter.put(modelStr, 1);
                } else {
                    modelCounter.put(modelStr, modelCounter.get(modelStr) + 1);
                }
            }

            // The comparator looks both keys up in modelCounter, which holds every key putAll
            // copies in, so no lookup returns null.
            TreeMap<String, Integer> treeMap = new TreeMap<>((a, b) -> compareByCount(modelCounter, a, b));
            treeMap.putAll(modelCounter); // 复制传入的HashMap数据到TreeMap

            LogManager.getTaggedLogger(logTag).debug(stickerRes.getCateName() + " size :" + stickerRes.getList().size() + " -> " + JsonUtils.getGson().toJson(treeMap));
        }
    }

    /**
     * With a null category no arguments are set, stickerRes stays null, and setupLayoutManager
     * returns before creating a layout manager.
     */
    public static StickerItemFragment newInstance(StickerResEntity stickerRes) {
        StickerItemFragment fragment = new StickerItemFragment();
        if (null != stickerRes) {
            Bundle args = new Bundle();
            args.putParcelable(stickerDataKey, stickerRes);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {

        super.onAttach(context);
        // The Activity is checked first and the parent fragment only as a fallback; attaching to a
        // host that implements neither throws immediately.
        if (context instanceof Callback2) {
            callback = (Callback2) context;
        } else {
            Fragment fragment = getParentFragment();
            if (fragment instanceof Callback2) {
                callback = (Callback2) fragment;
            }
        }
        if (null == callback) {
            throw new IllegalStateException("Attach Activity or Parent Fragment must implements Callback");
        }

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (null != args) {
            stickerRes = args.getParcelable(stickerDataKey);
            KwaiLog.t(getFullLogTag(), "onCreate->" + stickerRes);
        }
        // Appends the category name, or an empty string when no arguments were given.
        logTag = logTag + getCateNameSafe();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogManager.getTaggedLogger(logTag).info("onCreateView end");
        // Inflated with the container only for layout parameters; attachToRoot is false because
        // the fragment manager adds the view itself.
        return LayoutInflater.from(getContext())
                .inflate(R.layout.fragment_sticker_item, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration happens in onViewCreated but is removed only here, so a view recreated
        // while the fragment lives finds itself registered and skips registering again.
        if (needEventBus()) {
            EventBus eventBus = EventBus.getDefault();
            if (eventBus.isRegistered(this)) {
                eventBus.unregister(this);
            }
        }

    }

    @Override
    public void onDestroyView() {
        // Clears the adapter, releases the scroll reporter and removes the beauty manager
        // listener, all of which onViewCreated sets up for each view.
        if (null != adapter) {
            adapter.clearData();
        }
        if (scrollReporter != null) {
            scrollReporter.release();
        }
        unregisterStickerChange();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * EventBus delivers this on the main thread, so the adapter and wrappers can be touched
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMultiDownloadEvent(final MultiDownloadEvent downloadEvent) {

        if (this.getActivity() == null || this.getActivity().isDestroyed()) {
            return;
        }

        // Only events whose download type is 2, the same value passed as the material type
        // elsewhere in this class, are handled, and only once an adapter exists.
        if (2 != downloadEvent.mDownloadType || adapter == null || !(downloadEvent.mBaseEntity instanceof StickerEntity)) {
            return;
        }

        StickerEntity stickerEntity = (StickerEntity) downloadEvent.mBaseEntity;
        switch (downloadEvent.mDownloadState) {
            case 0:
                // 更新下载进度
                LogManager.getTaggedLogger(logTag).debug("download progress: " + downloadEvent.mDownloadProgress + " " + downloadEvent.mBaseEntity.getMaterialId() + " " + pendingDownloads.get(downloadEvent.mBaseEntity.getMaterialId()));
                // Progress is forwarded only for material ids that were tapped in this fragment.
                if (adapter != null && pendingDownloads.get(downloadEvent.mBaseEntity.getMaterialId()) != null) {
                    PendingDownload pendingDownload = pendingDownloads.get(downloadEvent.mBaseEntity.getMaterialId());
                    pendingDownload.wrapper.onProgress((int) downloadEvent.mDownloadProgress);
                }
                break;
            // States 2 and 3 both reset the sticker's status to 0.
            case 2:
            case 3:
                updateDownloadStatus(stickerEntity, false);
                break;
            // State 1 checks the file again before setting the status, shows the sticker guide on
            // the parent fragment, records the id as shown, and saves the sticker with its version
            // to the personal store.
            case 1:
                boolean isDownloaded = DownloadStatus.INSTANCE.isFileDownloaded(stickerEntity.getMaterialId(), 2);
                updateDownloadStatus(stickerEntity, isDownloaded);
                StickerGuideHelper guideHelper = StickerGuideHelper.INSTANCE;
                guideHelper.showGuideForFragment(getParentFragment());
                guideHelper.recordShownSticker(stickerEntity.getMaterialId());

                PersonalMaterialManager.getInstance().getMySticker().addOrUpdateSingleData(stickerEntity, stickerEntity.getVersionId());
                break;
        }
    }


    /**
     * 更新对应Sticker的下载状态，并通知UI更新
     *
     * @param target       需要更新的sticker
     * @param isDownloaded 是否下载成功
     */
    public final void updateDownloadStatus(StickerEntity target, boolean isDownloaded) {
        // The status is written to the adapter's own entity found by id, which may be a different
        // object from target; the cell is then redrawn at target's index. A negative index means
        // the sticker is not on this page, so nothing is redrawn.
        if (target == null || adapter == null) {
            return;
        }
        int position = adapter.indexOfSticker(target);
        BaseEntity baseEntity = adapter.findEntityById(target.getMaterialId());
        if (baseEntity != null) {
            baseEntity.setDownloadStatus(isDownloaded ? 2 : 0);
        }
        if (position >= 0) {
            KwaiLog.n(logTag, "updateDataDownloadStatus   " + target.getName() + "   catName:" + (stickerRes == null ? "" : stickerRes.getCateName()));
            adapter.notifyItemChanged(position);
            LogManager.getTaggedLogger(logTag).debug("sticker download success and notify ui: sticker id:" + target.getMaterialId() + " sticker name: " + target.getName());
        }
    }

    /**
     * The panel has moved to this category: the list scrolls to the sticker now applied when this page holds it, and
     * applies it again when asked.
     */
    public void onCategoryLocated(boolean applySticker) {
        // Returns early without scrolling or applying when nothing is applied or the sticker is
        // not in this page, so applySticker only re-applies stickers that belong here.
        StickerEntity current = BeautyManagerHolder.INSTANCE.getManager().getCurrentSticker();
        if (current == null || adapter == null) {
            return;
        }
        int position = adapter.indexOfSticker(current);
        if (position < 0) {
            return;
        }
        if (recyclerView != null) {
            recyclerView.scrollToPosition(position);
        }
        if (applySticker) {
            BeautyManagerHolder.INSTANCE.getManager().applySticker(current);
        }
    }

    /**
     * Skipped before the category is known.
     */
    public final void saveToMySticker(StickerEntity stickerEntity) {
        if (stickerEntity == null || stickerRes == null) {
            return;
        }
        PersonalMaterialManager.getInstance().getMySticker().addOrUpdateSingleData(stickerEntity, stickerEntity.getVersionId());
    }


    /**
     * Applies the manager's selected sticker again; reached from view-type-2 taps outside the
     * personal category.
     */
    public final void sendFavourEvent() {
        StickerEntity lastSticker = BeautyManagerHolder.INSTANCE.getManager().getSelectedSticker();
        BeautyManagerHolder.INSTANCE.getManager().applySticker(lastSticker);
    }


    public void log(String message) {
        if (AppContextHolder.isDebuggable()) {
            KwaiLog.t(getFullLogTag(), message);
        }
    }

    public String getFullLogTag() {
        return logTag + getCateNameSafe();
    }

    /**
     * Hands the whole current list to the callback, which decides what to delete.
     */
    public final void deleteSelectedStickers() {
        if (callback == null || stickerRes == null) {
            return;
        }
        List<StickerEntity> stickerEntityList = stickerRes.getList();
        callback.deleteStickers(stickerEntityList);
    }

    @Override
    public void onStickerChangeBegin(boolean isDownload, StickerEntity latestEntity) {
        if (latestEntity == null || !isFragmentVisible()) {
            return;
        }
        // 设置正在下载状态
        markItemDownloading(latestEntity, isDownload);
        LogManager.getTaggedLogger(logTag).debug("onStickerChangeBegin  !!!  " + latestEntity.getName());
    }

    /**
     * Scans for the first cell with the same material id; it sets status 1 and redraws that cell
     * only if the incoming entity is not done, and in either case stops at that match.
     */
    public final void markItemDownloading(StickerEntity latestEntity, boolean downloading) {
        List<ListViewItemData> dataList = adapter.getDataList();
        if (ListUtils.isEmpty(dataList)) {
            return;
        }

        int length = adapter.getDataCount();
        for (int i = 0; i < length; ++i) {
            ListViewItemData dataItem = dataList.get(i);
            Object item = dataItem.getItemData();
            if (item instanceof StickerEntity) {
                StickerEntity stickerEntity = (StickerEntity) item;
                if (TextUtils.equals(latestEntity.getMaterialId(), stickerEntity.getMaterialId())) {
                    if (!latestEntity.isDownloadDone()) {
                        // 设置正在下载中
                        stickerEntity.setDownloadStatus(1);
                        adapter.notifyItemChanged(i);
                    }
                    break;
                }
            }

        }
    }

    /**
     * Pairs with subscribeStickerChange; onDestroyView calls this so the manager stops calling
     * back into a fragment whose view is gone.
     */
    public final void unregisterStickerChange() {
        BeautyManagerHolder.INSTANCE.getManager().removeListener(this);
    }

    public final void subscribeStickerChange() {
        BeautyManagerHolder.INSTANCE.getManager().addListener(this);
    }

    public final void deleteSingleSticker(StickerEntity stickerEntity) {
        PersonalMaterialManager.getInstance().getMySticker().deleteSingleData(stickerEntity);
    }

    public final void syncEntityVersion(StickerEntity target) {
        String materialId = target.getMaterialId();
        String versionId = target.getNewestVersionId();
    }

    /**
     * Only stores the flag; the visibility checks in this class go through isFragmentVisible.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: curState must be set before setupRecyclerView builds the adapter,
        // recyclerView must be found before the scroll reporter attaches, and the data load runs
        // last because it needs the adapter.
        if (needEventBus()) {
            EventBus eventBus = EventBus.getDefault();
            if (!eventBus.isRegistered(this)) {
                eventBus.register(this);
            }
        }
        if (null != callback) {
            curState = callback.getCurState();
        }
        recyclerView = view.findViewById(R.id.rv_sticker);
        startScrollReport(recyclerView, 2, this);
        subscribeStickerChange();
        setupLayoutManager();
        setupRecyclerView();
        setupChildListeners();
        notifyWhenUiResume(false,"onViewCreated");
    }

    /**
     * For the personal category it reloads the sorted personal list and returns true, so
     * notifyWhenUiResume skips the normal load. An empty list passes true as the adapter's second
     * argument.
     */
    public final boolean updateMyTabStatus() {
        if (isMyCate() && adapter != null) {
            stickerRes = PersonalMaterialManager.getInstance().getMySticker().getSortedStickerMyData();

            adapter.setDataList(stickerRes.getList(), ListUtils.isEmpty(stickerRes.getList()) ? true : hasNoFavourites(), "updateMyTabStatus");
            return true;
        }
        return false;
    }

    /**
     * Pushes the category list to the adapter and logs model statistics in debuggable builds; it
     * does nothing before both the adapter and the category exist.
     */
    public void setRecyclerViewData(String from) {
        if (null != adapter && null != stickerRes) {
            adapter.setDataList(stickerRes.getList(), hasNoFavourites(), "setRecyclerViewData->"+from);

            logModelStats(stickerRes.getList());
        }
    }

    /**
     * With updateData false, every sticker's status is rebuilt from the download store and its
     * selection cleared. With updateData true, only the matching sticker is selected, and when
     * isCheckedFromTabFragment is also true it is marked status 2 and its update time is
     * refreshed. The whole list is redrawn in either case.
     */
    public final void refreshDownloadStatus(StickerEntity stickerEntity, boolean isCheckedFromTabFragment, boolean updateData) {
        if (null == adapter) {
            return;
        }

        int length = adapter.getDataCount();
        for (int i = 0; i < length; ++i) {
            Object object = adapter.getDataItem(i);
            if (object instanceof StickerEntity) {
                StickerEntity stickerSelectedEntity = (StickerEntity) object;
                if (!updateData) {
                    // 置为false，先刷新所有StickerEntity下载状态
                    Boolean isDownloaded = DownloadStateStore.INSTANCE.isDownloaded(stickerSelectedEntity.getMaterialId(), 2);
                    // Boolean.TRUE.equals treats a null answer from the store as not downloaded.
                    stickerSelectedEntity.setDownloadStatus(Boolean.TRUE.equals(isDownloaded) ? 2 : 0);
                    stickerSelectedEntity.setSelected(false);
                } else if (stickerEntity != null && TextUtils.equals(stickerSelectedEntity.getMaterialId(), stickerEntity.getMaterialId())) {
                    if (isCheckedFromTabFragment) {
                        stickerSelectedEntity.setDownloadStatus(2);
                        PersonalMaterialManager.getInstance().getMySticker().updateStickerUpdateTime(stickerSelectedEntity);
                    }
                    stickerSelectedEntity.setSelected(isCheckedFromTabFragment);
                } else {
                    stickerSelectedEntity.setSelected(false);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStickerChanged(boolean isDownloadSuccess, StickerEntity stickerEntity, boolean isCheckedFromTabFragment) {
        // onStickerChanged passes its download-success flag as isCheckedFromTabFragment and its
        // own tab flag as updateData. Nothing happens while the list is empty or the fragment is
        // hidden.
        if (adapter != null && !ListUtils.isEmpty(adapter.getDataList()) && isFragmentVisible()) {

            // A sticker without a material id takes the null path, so with updateData true every
            // sticker is deselected.
            if (stickerEntity != null && !TextUtils.isEmpty(stickerEntity.getMaterialId())) {
                if (isDownloadSuccess) {
                    stickerEntity.setDownloadStatus(2);
                }
                refreshDownloadStatus(stickerEntity, isDownloadSuccess, isCheckedFromTabFragment);
            } else {
                refreshDownloadStatus(null, isDownloadSuccess, isCheckedFromTabFragment);
            }

            if (AppContextHolder.isDebuggable()) {
                if (stickerEntity != null) {
                    log(" stickerEntity : " + stickerEntity.getName() + "   " + stickerEntity.getMaterialId());
                }
            }
        }
    }

    /**
     * The span lookup gives header and footer positions a full row, and gives type 3 a full row
     * only while the personal category has no favourites; every other cell takes one column.
     */
    public void setupLayoutManager() {
        if (stickerRes == null) {
            return;
        }

        layoutManager = new GridLayoutManager(getContext(), spanCount);
        layoutManager.setItemPrefetchEnabled(true);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spanCount = 1;
                if (isFavourTabEmptyOf(StickerItemFragment.this) && adapter.getItemViewType(position) == 3) {
                    spanCount = StickerItemFragment.spanCount; // 独占一行
                }

                if (adapter.isHeaderPosition(position) || adapter.isFooterPosition(position)) {
                    spanCount = StickerItemFragment.spanCount;
                }
                return spanCount;
            }
        });

        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            // A null item animator turns off RecyclerView's change animations, so
            // notifyItemChanged redraws a cell without a cross-fade.
            recyclerView.setItemAnimator(null);
            recyclerView.addItemDecoration(createItemDecoration());
        }
    }

    /**
     * Creates a fresh reporter each time the view is created; onDestroyView releases it.
     */
    public void startScrollReport(RecyclerView recyclerView, int materialType, ScrollReportUtils.IScrollReportListener listener) {
        scrollReporter = new ScrollReportUtils();
        scrollReporter.attachToRecyclerView(recyclerView, materialType);
        scrollReporter.setReportListener(listener);
        scrollReporter.observeGlobalLayout();
    }

    /**
     * Overridable hook; both EventBus registration and unregistration check it.
     */
    public boolean needEventBus() {
        return true;
    }

    public RecyclerView.ItemDecoration createItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            // Kept across calls. It is set when a type-3 item is measured and reset only when
            // position 0 is not a header, so the result depends on the order in which positions
            // are measured.
            public boolean lastWasHeader = false;

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildLayoutPosition(view);
                boolean isHeader = false;

                if (adapter.getItemViewType(position) == 3) {
                    isHeader = true;
                }

                if (isHeader) {
                    lastWasHeader = true; // 记录这是一个头
                } else if (position == 0) { // 如果第一个不是头
                    lastWasHeader = false; // 重置状态
                }

                // Spreads the width left after 304dp across six gaps and gives each column a share
                // of perItemSpace. With a short side of 1080 and dpToPx(304) of 912, itemSpace is
                // 28 and perItemSpace is 33. Column 0 then gets left 28 and right 5, and column 4
                // gets left 8 and right 25.
                final int screenW = ScreenUtils.getScreenShortSide();
                final int itemSpace = (screenW - ScreenUtils.dpToPx(304.0F)) / 6;
                final int divider = ScreenUtils.dpToPx(8.0F);
                final int perItemSpace = itemSpace * 6 / spanCount;
                int column = position % spanCount;

                // 如果是表头，设置左右边距为0
                if (isHeader) {
                    outRect.left = 0;
                    outRect.right = 0;
                } else {
                    // 表头之后的项目，列号要去掉表头所占的位置
                    if (lastWasHeader) {
                        // After a header the columns shift by one, because the header takes
                        // position 0 yet fills a whole row.
                        column = (position - 1) % spanCount;
                    }
                    int nextColumn = column + 1;
                    int offset = itemSpace * nextColumn;
                    // For every column, left plus right equals perItemSpace, so each cell gives up
                    // the same width.
                    outRect.left = offset - column * perItemSpace;
                    outRect.right = perItemSpace * nextColumn - offset;
                }

                outRect.bottom = 0;

                // 设置顶部间距
                if (isHeader) {
                    outRect.top = 0;
                } else {
                    outRect.top = divider;
                }
            }

        };
    }

    public String getCateNameSafe() {
        return stickerRes != null ? stickerRes.getCateName() : "";
    }

    public boolean isMyCate() {
        return stickerRes != null && stickerRes.isMyCateId();
    }

    /**
     * Only the personal category can report true. Any favourite returns false, and a non-empty
     * list without favourites also returns false, so true means an empty personal list. Exceptions
     * are printed and yield false.
     */
    public final boolean hasNoFavourites() {
        try {
            if (stickerRes != null && stickerRes.isMyCateId()) {
                boolean isEmpty = isMyCate() && ListUtils.isEmpty(stickerRes.getList());

                if (!ListUtils.isEmpty(stickerRes.getList())) {
                    for (StickerEntity sticker : stickerRes.getList()) {
                        if (sticker.isFavour()) {
                            return false;
                        }
                    }
                }

                return isEmpty;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public Long getCatId() {
        // -1 when no category was given.
        return stickerRes != null ? stickerRes.getCateId() : -1L;
    }

    /** A category page is one flat grid: each position is one sticker. */
    @Override
    public boolean isNestRecyclerView() {
        return false;
    }

    @Override
    public String getCatId(int pos) {
        // Every position reports the page's category id.
        return String.valueOf(getCatId());
    }

    @Override
    public List<BaseEntity> getReportItemKeys(int pos) {
        // Wraps the single key in a list, empty when the position holds no sticker.
        BaseEntity item = getReportItemKey(pos);
        List<BaseEntity> items = new ArrayList<>();
        if (item != null) {
            items.add(item);
        }
        return items;
    }

    @Override
    public String getCategoryName() {
        return stickerRes != null ? stickerRes.getCateName() : "";
    }

    @Override
    public BaseEntity getReportItemKey(int position) {
        // Returns the sticker at the position, or null for headers, footers and other item types.
        if (isMyCate()) { // 道具中“我的”Tab
            if (adapter != null) {
                Object object = adapter.getDataItem(position);
                if (object instanceof StickerEntity) {
                    return (BaseEntity) object;
                }
            }
        } else {
            if (adapter != null) {
                Object object = adapter.getDataItem(position);
                if (object instanceof StickerEntity) {
                    return (BaseEntity) object;
                }
            }
        }

        return null;
    }

    public void setupRecyclerView() {
        LogManager.getTaggedLogger(logTag).debug("setupRecyclerView");
        // Uses the recycled view pool from RecyclerPoolHolder. A new adapter and footer are built
        // every time the view is created.
        recyclerView.setRecycledViewPool(RecyclerPoolHolder.INSTANCE.getRecyclerPool()); //设置ViewPool
        adapter = new StickerListAdapter(getContext(), curState, new StickerListAdapter.StickerGroup(getCatId(), getCateNameSafe()));
        recyclerView.setAdapter(adapter);

        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.item_sticker_footer, null);
        recyclerView.addFooterView(footerView);

    }

    /**
     * The refreshed flag only goes into the log source string.
     */
    public void notifyWhenUiResume(boolean refreshed, String from) {

        if (!updateMyTabStatus()) {
            setRecyclerViewData("notifyWhenUIResume->"+from+"->"+refreshed);
        }
    }


    /**
     * Forces the scroll reporter to report now.
     */
    public void stopScrollReport() {
        // 触发滚动上报
        if (scrollReporter != null) {
            scrollReporter.triggerReport();
        }
    }

    /**
     * Must be implemented by the host Activity or parent fragment, or onAttach throws. It supplies
     * the state passed to the adapter, handles deletion of the personal list and plays the
     * favourite animation.
     */
    public interface Callback2 {

        int getCurState();

        void deleteStickers(List<StickerEntity> stickerEntityList);

        void showFavAnim();
    }

    /**
     * Does nothing before the view exists, since loading needs the adapter built in onViewCreated.
     */
    public void refreshUi() {
        if (recyclerView == null) {
            return;
        }
        notifyWhenUiResume(true,"refreshUI");


    }
}
