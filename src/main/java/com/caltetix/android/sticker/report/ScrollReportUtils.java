/*
 * Records which material items are visible in a RecyclerView so they can be reported as shown.
 * attachToRecyclerView must run first: it stores the view and the material type, registers this
 * class as a scroll listener and observes the adapter if one is already set. A report runs when
 * scrolling goes idle, when the adapter calls onChanged, or once after the next layout through
 * observeGlobalLayout. Each report reads the first and last visible positions from a
 * LinearLayoutManager and adds one MaterialShowReportItemData per item to the set
 * MaterialShowReportHelper keeps for the material type. The IScrollReportListener supplies the
 * items and category data, and image loading pauses while a fling settles.
 */
package com.caltetix.android.sticker.report;

import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmevik.framework.common.tools.modules.base.log.LogManager;
import com.caltetix.android.sticker.fresco.ImageFetcher;
import com.caltetix.android.sticker.model.BaseEntity;
import com.caltetix.android.sticker.model.StickerEntity;
import com.caltetix.android.sticker.model.StickerInfo;

import java.util.HashSet;
import java.util.List;

import app.util6.AppContextHolder;

import com.kwai.sun.hisense.util.util.ListUtils;

public class ScrollReportUtils extends RecyclerView.OnScrollListener {

    /**
     * Null until attachToRecyclerView runs; triggerReport checks for null, but observeGlobalLayout
     * needs the view to be set already.
     */
    public RecyclerView recyclerView;
    public IScrollReportListener listener;
    public int materialType;

    public static final String TAG = "ScrollReportUtils";

    /**
     * Supplies data per adapter position: when isNestRecyclerView is true each position yields a
     * list from getReportItemKeys, and otherwise a single item from getReportItemKey; getCatId()
     * and getCategoryName() fill the category fields of every row.
     */
    public interface IScrollReportListener {
        BaseEntity getReportItemKey(int pos);

        String getCatId(int pos);

        Long getCatId();

        String getCategoryName();

        List<BaseEntity> getReportItemKeys(int pos);

        boolean isNestRecyclerView();
    }

    public void setReportListener(IScrollReportListener listener) {
        this.listener = listener;
    }

    public void attachToRecyclerView(@NonNull RecyclerView recyclerView, int type) {
        // In debuggable builds, passing NONE (1) fails at once; other builds accept it, and
        // reports go into type 1's set.
        if (AppContextHolder.isDebuggable() && type == MaterialTypeEnum.MaterialType.NONE) {
            throw new IllegalArgumentException("must set material type");
        }
        this.recyclerView = recyclerView;
        this.recyclerView.addOnScrollListener(this);
        this.materialType = type;
        // Only the adapter present now is observed; an adapter set after this call gets no
        // observer.
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().registerAdapterDataObserver(adapterDataObserver);
        }
    }

    public final BaseEntity getReportItem(int pos) {
        return listener != null ? listener.getReportItemKey(pos) : null;
    }

    public final List<BaseEntity> getReportItems(int pos) {
        return listener != null ? listener.getReportItemKeys(pos) : null;
    }

    public HashSet<MaterialShowReportItemData> getShowReportItems() {
        // The set is looked up by materialType on every add, so instances with the same type write
        // into one shared set.
        return MaterialShowReportHelper.INSTANCE.getReportSet(this.materialType);
    }

    /**
     * Only drops the listener; the scroll listener and adapter observer stay registered, so later
     * reports run but add nothing.
     */
    public void release() {
        clearListener();
    }

    /**
     * Both ends are inclusive: start 2, end 4 visits 2, 3 and 4. With no visible children both
     * positions are -1, so the loop runs once with pos -1.
     */
    public final void reportItemsInRange(int start, int end) {
        for (int pos = start; pos <= end; pos++) {
            // With a null listener each position takes the else branch, where getReportItem
            // returns null and nothing is added.
            if (listener != null && listener.isNestRecyclerView()) {
                List<BaseEntity> items = getReportItems(pos);
                if (!ListUtils.isEmpty(items)) {
                    for (int i = 0; i < items.size(); i++) {
                        BaseEntity item = items.get(i);
                        // Stays empty unless the item is a StickerEntity.
                        String llsid = "";
                        if (item instanceof StickerEntity) {
                            llsid = ((StickerEntity) item).getLlsid();
                        }
                        // Each nested item records the outer position pos, not its index i, so
                        // every item in one row shares that position.
                        getShowReportItems().add(new MaterialShowReportItemData(
                                item.getMaterialId(),
                                String.valueOf(listener.getCatId()),
                                listener.getCategoryName(),
                                pos,
                                item.isDownloadDone(),
                                llsid)
                        );
                    }
                }
            } else {
                BaseEntity reportItem = getReportItem(pos);
                if (reportItem != null) {
                    String llsid = "";
                    if (reportItem instanceof StickerInfo) {
                        llsid = ((StickerInfo) reportItem).getLlsid();
                    }
                    // getCatId() returns a Long, and String.valueOf turns a null id into the text
                    // "null".
                    getShowReportItems().add(new MaterialShowReportItemData(
                            reportItem.getMaterialId(),
                            String.valueOf(listener.getCatId()),
                            listener.getCategoryName(),
                            pos,
                            reportItem.isDownloadDone(),
                            llsid));
                }
            }
        }
    }

    public final void clearListener() {
        this.listener = null;
    }

    /**
     * Reports once after the next layout pass, then removes itself so later layouts do not report
     * again.
     */
    public void observeGlobalLayout() {
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                triggerReport();
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public void triggerReport() {
        // Other layout managers fail this check, so nothing is reported; subclasses such as
        // GridLayoutManager pass it.
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int fstPos = layoutManager.findFirstVisibleItemPosition();
            int lstPos = layoutManager.findLastVisibleItemPosition();
            LogManager.getTaggedLogger(TAG).log("triggerReport, fstPos: " + fstPos + ", lstPos: " + lstPos + "  recyclerViewEx " + recyclerView.getChildCount());
            reportItemsInRange(fstPos, lstPos);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            // Going idle resumes image loading and reports the visible items; dragging also
            // resumes loading, while settling pauses it until the scroll stops or the user drags
            // again.
            case RecyclerView.SCROLL_STATE_IDLE: {
                ImageFetcher.setPauseLoading(false);
                LogManager.getTaggedLogger(TAG).log("onScrollStateChanged  IDLE state ==== ");
                triggerReport();
                break;
            }
            case RecyclerView.SCROLL_STATE_DRAGGING: {
                ImageFetcher.setPauseLoading(false);
                break;
            }
            case RecyclerView.SCROLL_STATE_SETTLING: {
                ImageFetcher.setPauseLoading(true);
                break;
            }
        }
    }

    /**
     * Only onChanged() triggers a report. Every other callback in this observer is empty.
     */
    public RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {

        private void doTriggerReport() {
            triggerReport();
        }

        @Override
        public void onChanged() {
            // hashCode here is the observer's, which tells observer instances apart in the log.
            LogManager.getTaggedLogger(TAG).log(" onChanged ~~~~~~" + hashCode());
            doTriggerReport();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {

        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {

        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {

        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {

        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {

        }
    };

}
