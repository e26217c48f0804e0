/*
 * Shows one sticker category as a five-column grid and keeps each cell's download, selection and
 * favourite state in step with outside events. The host activity or parent fragment supplies a
 * FragmentCallback at attach time. onCreate reads the category from the arguments, and
 * onViewCreated wires the scroll reporter, sticker listener, layout, adapter and click handlers
 * before the first data load. Download progress and results arrive as EventBus posts; progress
 * reaches a cell through pendingDownloads, which a tap on a not-yet-downloaded sticker fills. Long
 * presses toggle favourites in the personal material store, which also supplies the "my"
 * category's list.
 */
package com.caltetix.android.sticker;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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

import app.download2.DownloadStateStore;
import app.download2.DownloadStatus;
import app.db.RecyclerPoolHolder;
import app.logging2.Logger2;
import app.sticker.guide.StickerGuideHelper;
import app.util6.AppContextHolder;
import app.util6.JsonUtils;
import display.ScreenUtils;


import com.kwai.sun.hisense.util.util.ListUtils;

import sticker.adapter.ChildViewHolder;

import sticker.adapter.ListViewItemData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MiniStickerFragment extends BaseFragment implements StickerService.OnStickerChangeListener , ScrollReportUtils.IScrollReportListener {

    public static String stickerViewTag = "STICKER_VIEW";
    /**
     * Built once from the static tag; onCreate appends the category name, and getLogTag appends it
     * again on each call.
     */
    public String logTag = "StickerItemFragment" + stickerViewTag;
    public static final String STICKER_DATA_ARG = "sticker_data";
    /**
     * Column count shared by the GridLayoutManager and the spacing maths in createItemDecoration,
     * so both must change together.
     */
    public static final int SPAN_COUNT = 5;
    /**
     * Null when the fragment was made without arguments; updateMyTabData may later replace it with
     * a freshly sorted list from the personal store.
     */
    public StickerResEntity stickerRes;
    @Nullable
    public RecyclerViewEx recyclerView;
    @Nullable
    public StickerListAdapter adapter;
    @Nullable
    public GridLayoutManager layoutManager;
    @Nullable
    public FragmentCallback callback;
    /**
     * Copied from the callback in onViewCreated before setupRecyclerView, because the adapter
     * constructor takes it.
     */
    public int curState;
    /**
     * Keyed by material id and filled on taps of stickers whose download is not done, so progress
     * events can find the cell wrapper to update.
     */
    public HashMap<String, PendingDownload> pendingDownloads = new HashMap<>();
    public ScrollReportUtils scrollReporter;

    /**
     * 点击监听
     */
    private boolean onChildClick(RecyclerViewEx recyclerView, ChildViewHolder childViewHolder) {
        // Items of view type 2 act as a button: in the "my" category they pass the list to the
        // callback for deletion, elsewhere they reapply the sticker the beauty manager reports as
        // selected. Only this branch returns true.
        if (childViewHolder.getItemViewType() == 2) {
            if (isMyCate()) {
                deleteSelectedStickers();
            } else {
                applyDefaultSticker();
            }
            return true;
        }

        if (childViewHolder.getItemData() instanceof StickerEntity) {
            StickerEntity stickerEntity = (StickerEntity) childViewHolder.getItemData();

            LogManager.getTaggedLogger(logTag).debug("OnChildClickListener->" + (stickerEntity.isDownloadDone()) + "->" + (childViewHolder.getWrapper() instanceof StickerItemWrapper));

            // Only stickers still downloading and drawn by a StickerItemWrapper are tracked; a
            // second tap on the same id replaces the earlier entry.
            if (!stickerEntity.isDownloadDone() && childViewHolder.getWrapper() instanceof StickerItemWrapper) {
                pendingDownloads.put(stickerEntity.getMaterialId(), new PendingDownload(childViewHolder.getPosition(), (StickerItemWrapper) childViewHolder.getWrapper()));
                LogManager.getTaggedLogger(logTag).debug("OnChildClickListener->put done->" + stickerEntity.getMaterialId());
            }
        }
        return false;
    }

    /*
     * 长按
     * */
    private boolean onChildLongClick(RecyclerViewEx recyclerView, ChildViewHolder childHolder) {
        // Each early exit still returns true, so a long press on a null holder, a non-zero view
        // type or non-sticker data is consumed without any change.
        if (childHolder == null) {
            return true;
        }

        if (childHolder.getItemViewType() != 0) {
            return true;
        }

        if (!(childHolder.getItemData() instanceof StickerEntity)) {
            return true;
        }

        StickerEntity stickerEntity = (StickerEntity) childHolder.getItemData();
        // Marking the wrapper dirty before the change notification makes the cell redraw with the
        // favour state set just below.
        if (childHolder.getWrapper() instanceof StickerItemWrapper) {
            ((StickerItemWrapper) childHolder.getWrapper()).setDirty(true);
        }
        adapter.notifyDataItemChanged(childHolder.getAdapterPosition());

        // Favouring stores the sticker in the personal store at its version id; unfavouring
        // deletes it unless its download status is 2, in which case the stored entry is kept and
        // only its favour flag is updated.
        if (!stickerEntity.isFavour()) {
            LogManager.getTaggedLogger(logTag).debug("stickerEntity.setFavour(true) " + stickerEntity);
            stickerEntity.setFavour(true);
            saveSticker(stickerEntity);
            checkNewestVersion(stickerEntity);
        } else {
            LogManager.getTaggedLogger(logTag).debug("stickerEntity.setFavour(false) " + stickerEntity);
            stickerEntity.setFavour(false);
            if (stickerEntity.getDownloadStatus() != 2) {
                removeSticker(stickerEntity);
            } else {
                PersonalMaterialManager.getInstance().getMySticker().updateTargetEntityFavourStatus(stickerEntity);
            }
        }

        // Once the tab is no longer reported as all-unfavoured, a full-span item of type 3 at
        // index 0 is removed from the adapter.
        if (!isMyTabAllUnfavoured() && adapter.getDataItemType(0) == 3) {
            adapter.removeItem(0);
        }

        showFavAnimIfNeeded(stickerEntity);

        return true;
    }

    public final void checkNewestVersion(StickerEntity stickerEntity) {
        String showId = stickerEntity.getMaterialId();
        stickerEntity.getNewestVersionId();
    }

    /**
     * With a null entity no arguments are set, so onCreate leaves stickerRes null and most methods
     * fall back to their empty behaviour.
     */
    public static MiniStickerFragment newInstance(StickerResEntity stickerRes) {
        MiniStickerFragment fragment = new MiniStickerFragment();
        if (stickerRes != null) {
            Bundle args = new Bundle();
            args.putParcelable(STICKER_DATA_ARG, stickerRes);
            fragment.setArguments(args);
        }
        return fragment;
    }


    public final void saveSticker(StickerEntity stickerEntity) {
        if (stickerEntity == null) {
            return;
        }
        // The save is skipped when this fragment has no category, even though the stored entry
        // itself does not use stickerRes.
        if (stickerRes == null) {
            return;
        }
        PersonalMaterialManager.getInstance().getMySticker().addOrUpdateSingleData(stickerEntity, stickerEntity.getVersionId());
    }

    public final void removeSticker(StickerEntity stickerEntity) {
        PersonalMaterialManager.getInstance().getMySticker().deleteSingleData(stickerEntity);
    }

    public void setupListeners() {
        // Both lambdas only forward to the private handlers so the handlers can keep their own
        // names and signatures.
        recyclerView.setOnChildClickListener((recyclerView, childViewHolder) -> onChildClick(recyclerView, childViewHolder));
        recyclerView.setOnChildLongClickListener((recyclerViewEx, childViewHolder) -> onChildLongClick(recyclerViewEx, childViewHolder));
    }

    //统计模型的密度
    public final void logModelCounts(List<StickerEntity> stickerEntityList) {
        // Runs only in debuggable builds, since it walks the whole list just to log a
        // distribution.
        if (!AppContextHolder.isDebuggable()) {
            return;
        }

        if (!ListUtils.isEmpty(stickerEntityList)) {
            HashMap<String, Integer> modelCounts = new HashMap<>();
            for (StickerEntity stickerEntity : stickerEntityList) {
                List<String> models = stickerEntity.getModels();
                if (ListUtils.isEmpty(models)) {
                    models = new ArrayList<>();
                }
                // Each sticker's model list becomes a string key such as "[a, b]"; a null or empty
                // list becomes "[]", so stickers without models are counted together.
                String modelString = Arrays.deepToString(models.toArray());
                if (!modelCounts.containsKey(modelString)) {
                    modelCounts.put(modelString, 1);
                } else {
                    Integer count = modelCounts.get(modelString);
                    modelCounts.put(modelString, count + 1);
                }
            }
            // The comparator sorts by count descending and breaks ties by key, so counts {"[a]"=3,
            // "[]"=1} log "[a]" first; it reads modelCounts, which holds every key because putAll
            // copies from it.
            TreeMap<String, Integer> countModelMap = new TreeMap<>((lKey, rKey) -> {
                int byCount = (modelCounts.get(rKey)) - (modelCounts.get(lKey));
                return byCount != 0 ? byCount : lKey.compareTo(rKey);
            });
            countModelMap.putAll(modelCounts);
            // stickerRes is dereferenced here, so this is only reached when a category is present.
            LogManager.getTaggedLogger(logTag).debug(stickerRes.getCateName() + " size :" + stickerRes.getList().size() + " -> " + JsonUtils.getGson().toJson(countModelMap));
        }
    }


    /**
     * 下载结束 更新状态
     *
     * @param validStickerEntity
     * @param downloadStatus     下载状态
     */
    public final void refreshItemStatus(@Nullable StickerEntity validStickerEntity, boolean downloadStatus, boolean isDowningStatus) {
        if (adapter == null) {
            return;
        }
        int size = adapter.getDataCount();
        for (int index = 0; index < size; index++) {
            Object itemData = adapter.getDataItem(index);
            if (itemData instanceof StickerEntity) {
                StickerEntity targetEntity = (StickerEntity) itemData;

                // Outside a download flow, every item's status is reloaded from the download store
                // (2 if downloaded, else 0) and all selection is cleared.
                if (!isDowningStatus) {
                    Boolean isDownload = DownloadStateStore.INSTANCE.isDownloaded(targetEntity.getMaterialId(), 2);
                    targetEntity.setDownloadStatus(Boolean.TRUE.equals(isDownload) ? 2 : 0);
                    targetEntity.setSelected(false);
                    continue;
                }

                // Inside a download flow a null entity clears every selection; otherwise only the
                // matching id keeps selection, set to downloadStatus, and on success it is also
                // marked 2 and its update time refreshed in the personal store.
                if (validStickerEntity == null) {
                    targetEntity.setSelected(false);
                } else if (TextUtils.equals(targetEntity.getMaterialId(), validStickerEntity.getMaterialId())) {
                    if (downloadStatus) {
                        targetEntity.setDownloadStatus(2);
                        // notify status change
                        PersonalMaterialManager.getInstance().getMySticker().updateStickerUpdateTime(targetEntity);
                    }
                    targetEntity.setSelected(downloadStatus);
                } else {
                    targetEntity.setSelected(false);
                }
            }
        }

        // One full data-set change is posted after the loop, because any number of items may have
        // changed.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setupLayoutManager() {
        // Without a category no layout manager is set, so the grid stays unlaid.
        if (stickerRes == null) {
            return;
        }

        layoutManager = new GridLayoutManager(requireContext(), SPAN_COUNT);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
            // Item animations are turned off so that the frequent per-item status notifications
            // redraw in place.
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(null);
            recyclerView.addItemDecoration(createItemDecoration());
        }
    }

    /**
     * 滑动上报
     *
     * @param recyclerView
     * @param tabPos
     * @param reportListener
     */
    public void startScrollReport(RecyclerView recyclerView, int tabPos,
                                  ScrollReportUtils.IScrollReportListener reportListener) {
        // A new reporter is made each time; the previous one is released only in onDestroyView.
        // The tab position and this listener supply the category and item keys for reports.
        scrollReporter = new ScrollReportUtils();
        scrollReporter.attachToRecyclerView(recyclerView, tabPos);
        scrollReporter.setReportListener(reportListener);
        scrollReporter.observeGlobalLayout();
    }

    /**
     * 创建间距
     *
     * @return
     */
    public RecyclerView.ItemDecoration createItemDecoration() {
        // Splits the horizontal gap evenly across five columns and shifts column numbering by one
        // after a full-span item of type 3.
        return new RecyclerView.ItemDecoration() {
            // State kept across getItemOffsets calls; it relies on position 0 being measured
            // before later items so the flag is reset when the first item is not full-span.
            public boolean afterFullSpan = false;

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int itemPosition = parent.getChildLayoutPosition(view);
                int spanCount = SPAN_COUNT;
                // Reads the adapter's type directly, so the adapter must be set before the first
                // layout pass.
                boolean fullSpanItem = (adapter.getItemViewType(itemPosition) == 3);

                if (fullSpanItem) {
                    afterFullSpan = true;
                } else if (itemPosition == 0) {
                    afterFullSpan = false;
                }
                int screenWidth = ScreenUtils.getScreenShortSide();
                int edgeMargin = ScreenUtils.dpToPx(304f); //总间距
                int spacing = ScreenUtils.dpToPx(8f); //竖向间距
                // Worked example: a 1080 px short side with 304 dp equal to 912 px gives oneWid =
                // 168 / 6 = 28 and horinzinal = 28 * 6 / 5 = 33.
                int oneWid = (screenWidth - edgeMargin) / (spanCount + 1); //每个item width
                int horinzinal = oneWid * (spanCount + 1) / spanCount; //横向间距
                // With a full-span item at position 0 every later item is one position ahead, so
                // the column is taken from itemPosition - 1.
                int column = itemPosition % spanCount;
                if (fullSpanItem) {
                    outRect.left = 0;
                    outRect.right = 0;
                } else {
                    if (afterFullSpan) {
                        column = (itemPosition - 1) % spanCount;
                    }
                    // For any column, left + right equals horinzinal; with the numbers above
                    // column 0 gets left 28 and right 5, column 4 gets left 8 and right 25.
                    outRect.left = oneWid * (column + 1) - horinzinal * column;
                    outRect.right = horinzinal * (column + 1) - oneWid * (column + 1);
                }
                outRect.bottom = 0;
                // Full-span items get no insets at all; grid items get the 8 dp spacing only at
                // their top, none at the bottom.
                if (fullSpanItem) {
                    outRect.top = 0;
                } else {
                    outRect.top = spacing;
                }
            }
        };
    }

    public String getLogTag() {
        return logTag + getCateName();
    }

    /**
     * ----------------------------- logic part
     */

    /**
     * 我的分区
     */
    public boolean isMyCate() {
        return stickerRes != null && stickerRes.isMyCateId();
    }

    /**
     * Returns true only for the "my" category with a null or empty list: any favoured sticker
     * returns false at once, and a non-empty list without favourites falls through to the false
     * isTabEmpty. Exceptions are printed and yield false.
     */
    public final boolean isMyTabAllUnfavoured() {
        try {
            if (stickerRes != null && stickerRes.isMyCateId()) {
                boolean isTabEmpty = isMyCate() && ListUtils.isEmpty(stickerRes.getList()); //当前是Favorite Tab 且DataList为空

                if (!ListUtils.isEmpty(stickerRes.getList())) {
                    for (StickerEntity stickerEntity : stickerRes.getList()) {
                        if (stickerEntity.isFavour()) {
                            return false;
                        }
                    }
                }
                return isTabEmpty;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 刷新我的分区数据
     *
     * @return
     */
    public final boolean updateMyTabData() {
        // Reloads the sorted "my" data and reports whether it did, so refreshWhenResumed can skip
        // the generic refresh; the second argument to setDataList is true when the list is empty
        // or the tab is all unfavoured.
        if (isMyCate() && adapter != null) {
            StickerResEntity removeFavourListData = PersonalMaterialManager.getInstance().getMySticker().getSortedStickerMyData();
            stickerRes = removeFavourListData;
            adapter.setDataList(stickerRes.getList(), ListUtils.isEmpty(stickerRes.getList()) || isMyTabAllUnfavoured(),
                    "updateMyTabStatus");
            return true;
        }
        return false;
    }

    @Override
    public Long getCatId() {
        // -1 stands in for the id when no category is set; the int overload returns the same value
        // as a string and ignores its argument.
        return stickerRes != null ? stickerRes.getCateId() : -1L;
    }

    public String getCateName() {
        return stickerRes != null ? stickerRes.getCateName() : "";
    }

    @Override
    public String getCatId(int pd) {
        return String.valueOf(getCatId());
    }

    @Override
    public String getCategoryName() {
        return stickerRes != null ? stickerRes.getCateName() : "";
    }

    /**
     * Wraps the single key in a list, giving an empty list when the position holds no sticker.
     */
    @Override
    public List getReportItemKeys(int position) {
        BaseEntity item = getReportItemKey(position);
        List<BaseEntity> items = new ArrayList<>();
        if (item != null) {
            items.add(item);
        }
        return items;
    }

    @Override
    public BaseEntity getReportItemKey(int position) {
        // Both branches return the StickerEntity at the position or null, whether or not this is
        // the "my" category.
        if (isMyCate()) {
            if (adapter != null) {
                Object item = adapter.getDataItem(position);
                if (item instanceof StickerEntity) {
                    return ((StickerEntity) item);
                }
            }
            return null;
        }
        if (adapter != null) {
            Object item = adapter.getDataItem(position);
            if (item instanceof StickerEntity) {
                return ((StickerEntity) item);
            }
        }
        return null;
    }

    @Override
    public boolean isNestRecyclerView() {
        return false;
    }

    public final void deleteSelectedStickers() {
        if (callback != null && stickerRes != null) {
            // Hands the callback the category's entire current list; no filtering by selection
            // happens here.
            List<StickerEntity> selectedStickers = stickerRes.getList();
            callback.deleteStickers(selectedStickers);
        }
    }

    /*panel恢复时，强制刷新表格
     * boolean refresh 非nest情况下忽略
     * */
    public void refreshWhenResumed(boolean refresh, String tag) {
            // The "my" category is reloaded from the personal store; other categories redraw from
            // their current list, and any exception is logged instead of escaping into the
            // lifecycle call.
            if (updateMyTabData()) {
            } else {
                try {
                    refreshRecyclerData("notifyWhenUIResume->" + tag + "->" + refresh);
                } catch (Exception e) {
                    Logger2.ImLogger.error("MiniStickerFragment", "error->" + Log.getStackTraceString(e));
                }
            }
    }

    /*
     * 刷新表格
     * */
    public void refreshRecyclerData(String logCode) {
        // Also logs the model distribution after each data set, but only in debuggable builds.
        if (adapter != null) {
            adapter.setDataList(stickerRes.getList(),
                    isMyTabAllUnfavoured(), "setRecyclerViewData->" + logCode);
            logModelCounts(stickerRes.getList());
        }
    }

    public void log(String msg) {
        if (!AppContextHolder.isDebuggable()) {
            return;
        }
        KwaiLog.t(getLogTag(), msg);
    }

    /**
     * default sticker
     */
    public final void applyDefaultSticker() {
        // Applies whatever sticker the beauty manager currently reports as selected, turning the
        // reset into a reapply of that choice.
        StickerEntity defaultStickerFace = BeautyManagerHolder.INSTANCE.getManager().getSelectedSticker();
        BeautyManagerHolder.INSTANCE.getManager().applySticker(defaultStickerFace);
    }

    public boolean shouldRegisterEventBus() {
        return true;
    }

    /**
     * Holds the tapped cell's position and wrapper so download progress can be drawn on that cell.
     */
    public class PendingDownload {
        public int position;
        public StickerItemWrapper itemWrapper;

        public PendingDownload(int pos, StickerItemWrapper itemWrapper) {
            this.position = pos;
            this.itemWrapper = itemWrapper;
        }
    }

    public final void showFavAnimIfNeeded(StickerEntity stickerEntity) {
        // Only a sticker that has just become favoured triggers the host's animation; unfavouring
        // shows nothing.
        if (stickerEntity != null && stickerEntity.isFavour()) {
            if (callback != null) {
                callback.showFavAnim();
            }
        }
    }

    /**
     * ----------------------------- life cycle part
     */

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity is preferred over the parent fragment; if neither implements the
        // callback attaching fails, so callback is non-null after this method.
        if (context instanceof FragmentCallback) { //如果Attach activity
            callback = (FragmentCallback) context;
        } else {
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof FragmentCallback) {
                callback = (FragmentCallback) parentFragment;
            }
        }
        if (callback == null) {
            throw new IllegalStateException("Attach Activity or Parent Fragment must implements Callback");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            stickerRes = args.getParcelable(STICKER_DATA_ARG);
            KwaiLog.t(getLogTag(), "onCreate->" + stickerRes);
        }
        // Appends the category name, or a fixed marker when none, so log lines from different
        // category pages can be told apart.
        logTag = logTag + (stickerRes == null ? "sticker empty" : stickerRes.getCateName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogManager.getTaggedLogger(logTag).info("onCreateView end");
        // Inflates with the context's inflater rather than the one passed in; attachToRoot is
        // false because the fragment manager adds the view.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_sticker_item, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // Clears adapter data, releases the scroll reporter and removes the sticker listener,
        // undoing what onViewCreated set up for this view.
        if (adapter != null) {
            adapter.clearData();
        }
        if (scrollReporter != null) {
            scrollReporter.release();
        }
        unregisterStickerListener();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // EventBus registration is tied to the fragment's whole life, while listeners follow the
        // view, so a recreated view does not register twice thanks to the isRegistered check.
        if (shouldRegisterEventBus()) {
            EventBus eventBus = EventBus.getDefault();
            if (eventBus.isRegistered(this)) {
                eventBus.unregister(this);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (shouldRegisterEventBus()) {
            EventBus eventBus = EventBus.getDefault();
            if (!eventBus.isRegistered(this)) {
                eventBus.register(this);
            }
        }
        if (callback != null) {
            curState = callback.getCurState();
        }

        // The recycler view must be found first because every setup step below dereferences it;
        // the adapter must exist before refreshWhenResumed, which does nothing for a null adapter.
        recyclerView = view.findViewById(R.id.rv_sticker);
        startScrollReport(recyclerView, 2, this);
        registerStickerListener();
        setupLayoutManager();
        setupRecyclerView();
        setupListeners();

        refreshWhenResumed(false, "onViewCreated");
    }

    /**
     * ----------------------------- view operation part
     */
    public void setupRecyclerView() {
        LogManager.getTaggedLogger(logTag).debug("setupRecyclerView");
        // Shares a view pool across category pages so cells can be reused between them.
        recyclerView.setRecycledViewPool(RecyclerPoolHolder.INSTANCE.getRecyclerPool());
        adapter = new StickerListAdapter(getContext(), curState, new StickerListAdapter.StickerGroup(getCatId(), getCateName()));
        adapter.highlightEnabled = false;
        recyclerView.setAdapter(adapter);
        //底部footer view
        View footerContentView = LayoutInflater.from(getContext()).inflate(R.layout.item_sticker_footer, null);
        recyclerView.addFooterView(footerContentView);
    }

    public interface FragmentCallback {
        int getCurState();

        void deleteStickers(List<StickerEntity> selectedList);

        void showFavAnim();
    }

    /**
     * ----------------------------- interface part
     */
    public final void registerStickerListener() {
        BeautyManagerHolder.INSTANCE.getManager().addListener(this);
    }

    public final void unregisterStickerListener() {
        BeautyManagerHolder.INSTANCE.getManager().removeListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMultiDownloadEvent(MultiDownloadEvent event) {

        // Ignores events after the activity is gone, events of download types other than 2, and
        // events arriving before the adapter exists.
        if (getActivity() == null || getActivity().isDestroyed() || 2 != event.mDownloadType || adapter == null) {
            return;
        }
        if (!(event.mBaseEntity instanceof StickerEntity)) {
            return;
        }
        StickerEntity entity = (StickerEntity) (event.mBaseEntity);
        // State 0 carries progress: it is drawn only on a cell that was tapped and recorded in
        // pendingDownloads, and nothing else is updated.
        if (0 == event.mDownloadState) {
            LogManager.getTaggedLogger(logTag).debug("download progress: " + event.mDownloadProgress + " " + event.mBaseEntity.getMaterialId() + " " + pendingDownloads.get(event.mBaseEntity.getMaterialId()));
            if (adapter != null && pendingDownloads.get(event.mBaseEntity.getMaterialId()) != null) {
                pendingDownloads.get(event.mBaseEntity.getMaterialId()).itemWrapper.onProgress((int) event.mDownloadProgress);
            }
            return;
        }


        // On state 1 the file presence is checked again before the cell is marked, then the guide
        // is offered, the sticker recorded as shown and saved to the personal store; states 2 and
        // 3 mark it not downloaded.
        if (1 == event.mDownloadState) {
            boolean isDownload =
                    DownloadStatus.INSTANCE.isFileDownloaded(entity.getMaterialId(), 2);
            updateDownloadStatus(entity, isDownload);
            StickerGuideHelper.INSTANCE.showGuideForFragment(getParentFragment());
            StickerGuideHelper.INSTANCE.recordShownSticker(entity.getMaterialId());
            PersonalMaterialManager.getInstance().getMySticker().addOrUpdateSingleData(entity, entity.getVersionId());
        } else if (2 == event.mDownloadState || 3 == event.mDownloadState) {
            updateDownloadStatus(entity, false);
        }
    }

    /**
     * 贴纸下载回调
     */
    @Override
    public void onStickerChangeBegin(boolean addDownloadSticker, StickerEntity changeStickerEntity) {
        // Changes are ignored while the page is hidden, so a hidden page shows stale downloading
        // marks until it refreshes.
        if (changeStickerEntity != null && isFragmentVisible()) {
            updateDownloadingStatus(changeStickerEntity, addDownloadSticker);
            LogManager.getTaggedLogger(logTag).debug("onStickerChangeBegin  !!!  " + changeStickerEntity.getName());
        }
    }

    @Override
    public void onStickerChanged(boolean addSticker, StickerEntity stickerEntity, boolean isDowningStatus) {
        // Nothing to update when the adapter or its list is empty, or while the page is hidden.
        if (adapter == null || ListUtils.isEmpty(adapter.getDataList())) {
            return;
        }

        if (!isFragmentVisible()) {
            return;
        }
        // A sticker without a material id is handled like a null one, clearing every selection.
        if (stickerEntity != null && !TextUtils.isEmpty(stickerEntity.getMaterialId())) {
            if (addSticker) {
                stickerEntity.setDownloadStatus(2);
            }
            refreshItemStatus(stickerEntity, addSticker, isDowningStatus);
        } else { //stickerItem为空的时候去掉勾选
            refreshItemStatus(null, addSticker, isDowningStatus);
        }
        if (AppContextHolder.isDebuggable() && stickerEntity != null) {
            log(" stickerEntity : " + stickerEntity.getName() + "   " + stickerEntity.getMaterialId());
        }

    }

    /**
     * 下载
     */
    public final void updateDownloadStatus(StickerEntity targetEntity, boolean status) {
        if (targetEntity == null || adapter == null) {
            return;
        }
        // The adapter may hold a different object with the same id, so the status is written to
        // the entity found by id while the position comes from indexOfSticker; with no position
        // the data changes but no redraw is posted.
        int adapterPosition = adapter.indexOfSticker(targetEntity);

        // 1. 更新数据 StickerAdapter 中的 StickerEntity 的下载状态
        BaseEntity entityById = adapter.findEntityById(targetEntity.getMaterialId());
        if (entityById != null) {
            entityById.setDownloadStatus(status ? 2 : 0);
        }

        // 2.  更新 UI
        if (adapterPosition >= 0) {
            KwaiLog.n(logTag, "updateDataDownloadStatus   " + targetEntity.getName() + "   catName:" + (stickerRes != null ? stickerRes.getCateName() : ""));
            adapter.notifyItemChanged(adapterPosition);
            LogManager.getTaggedLogger(logTag).debug("sticker download success and notify ui: sticker id:" + targetEntity.getMaterialId() + " sticker name: " + targetEntity.getName());
        }
    }

    /**
     * 下载中的状态
     *
     * @param targetEntity
     * @param status
     */
    public final void updateDownloadingStatus(StickerEntity targetEntity, boolean status) {
        // The adapter is dereferenced without a check, so this must only run after
        // setupRecyclerView.
        List<ListViewItemData> dataList = adapter.getDataList();
        if (ListUtils.isEmpty(dataList)) {
            return;
        }

        int size = adapter.getDataCount();
        for (int index = 0; index < size; index++) {
            Object itemData = (dataList.get(index)).getItemData();
            if (!(itemData instanceof StickerEntity)) {
                continue;
            }
            StickerEntity itemEntity = (StickerEntity) itemData;
            // 点击的
            if (TextUtils.equals(targetEntity.getMaterialId(), itemEntity.getMaterialId())) {
                if (!targetEntity.isDownloadDone()) {
                    itemEntity.setDownloadStatus(1);
                    adapter.notifyItemChanged(index);
                }
                break;
            }
        }
    }


}
