/*
 * Base RecyclerView adapter that keeps an ordered list of FeedInfo items for subclasses to render.
 * The base builds and binds no views, so subclasses must supply holders and binding. The item
 * count follows the list size, and the append, insert and clear methods change that list directly.
 */
package com.kwai.sun.hisense.ui.mine.works;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.kwai.sun.hisense.ui.feed.model.FeedInfo;

import java.util.ArrayList;
import java.util.List;

public class BaseFeedAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    protected Context context;

    protected List<FeedInfo> feedList = new ArrayList<>();

    public BaseFeedAdapter(Context c) {
        context = c;
    }

    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        // Always null here, so a subclass that is attached to a RecyclerView has to override this.
        return null;
    }

    @Override
    public void onBindViewHolder(T holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items rather than throwing.
        return feedList == null ? 0 : feedList.size();
    }

    public void appendFeeds(List<FeedInfo> feeds) {
        // A null argument becomes an empty list, so addAll adds nothing instead of throwing
        // NullPointerException; no notify call follows, so the caller must refresh the view.
        if (feeds == null) {
            feeds = new ArrayList<>();
        }
        feedList.addAll(feeds);
    }

    public void insertFeeds(int index, List<FeedInfo> feeds) {
        if (feeds == null) {
            feeds = new ArrayList<>();
        }
        // The index must be between 0 and the current size, or addAll throws
        // IndexOutOfBoundsException.
        feedList.addAll(index, feeds);
    }

    public void clearFeeds() {
        if (feedList != null) {
            feedList.clear();
        }
    }
}
