/*
 * Recycled view pool that drops a view holder when the heap for its type is full, telling an
 * optional discard listener, and otherwise resets and stores it. getScrapData lazily creates the
 * ScrapData for each type, so the mScrap.get call in putRecycledView finds an entry.
 */
package androidx.recyclerview.widget;

import app.util3.FeatureSwitch;

import java.util.ArrayList;

public class TKRecyclerViewPool extends RecyclerView.RecycledViewPool {

    public OnViewHolderDiscardListener discardListener;

    public interface OnViewHolderDiscardListener {
        void onViewHolderDiscard(RecyclerView.ViewHolder viewHolder);
    }

    public void clearDiscardListener() {
        discardListener = null;
    }

    public void setDiscardListener(OnViewHolderDiscardListener listener) {
        discardListener = listener;
    }

    @Override
    public void putRecycledView(RecyclerView.ViewHolder scrap) {
        int viewType = scrap.getItemViewType();
        ArrayList<RecyclerView.ViewHolder> scrapHeap = getScrapData(viewType).mScrapHeap;
        final RecyclerView.RecycledViewPool.ScrapData scrapData = mScrap.get(viewType);
        // When the heap is full the holder is not pooled, and the listener hears of it only if
        // that holder is not already in the heap, so putting a stored holder again is not reported
        // as a discard.
        if (scrapData.mMaxScrap <= scrapHeap.size()) {
            if (discardListener != null && !scrapHeap.contains(scrap)) {
                discardListener.onViewHolderDiscard(scrap);
            }
            return;
        }
        // The duplicate check throws only when FeatureSwitch.isSupported() returns true.
        if (FeatureSwitch.isSupported() && scrapHeap.contains(scrap)) {
            throw new IllegalArgumentException("this scrap item already exists");
        }
        scrap.resetInternal();
        scrapHeap.add(scrap);
    }

    private RecyclerView.RecycledViewPool.ScrapData getScrapData(int viewType) {
        RecyclerView.RecycledViewPool.ScrapData scrapData = mScrap.get(viewType);
        if (scrapData == null) {
            scrapData = new RecyclerView.RecycledViewPool.ScrapData();
            mScrap.put(viewType, scrapData);
        }
        return scrapData;
    }
}
