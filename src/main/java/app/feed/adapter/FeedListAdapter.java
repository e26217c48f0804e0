/*
 * Base RecyclerView adapter that owns a mutable FeedInfo list, the hosting Activity and an
 * optional AuthorInfo, and leaves view binding to subclasses. setData, appendData and removeItem
 * change the list and then call a notify method. fillAuthorInfo and followAuthor edit items in
 * place and never notify. setAuthorInfo must run before fillAuthorInfo for the fill to do
 * anything. Methods that consult PatchProxy return early when it takes over the call.
 */
package app.feed.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import app.util6.CollectionUtils2;

@SuppressLint("NotifyDataSetChanged")
public abstract class FeedListAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    public List<FeedInfo> items = new ArrayList<>();
    public Activity activity;
    public AuthorInfo authorInfo;

    public FeedListAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        Object result = PatchProxy.apply(null, this, FeedListAdapter.class, "1");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // items is public and non-final, so it may be reassigned; a null items counts as zero
        // rows.
        return items == null ? 0 : items.size();
    }

    public void setData(List<FeedInfo> data) {
        if (PatchProxy.applyVoidOneRefs(data, this, FeedListAdapter.class, "2")) {
            return;
        }
        items.clear();
        // When CollectionUtils2.isListEmpty reports data as empty, the list stays cleared and the
        // full refresh still runs.
        if (!CollectionUtils2.isListEmpty(data)) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void appendData(List<FeedInfo> data) {
        if (PatchProxy.applyVoidOneRefs(data, this, FeedListAdapter.class, "3")) {
            return;
        }
        if (!CollectionUtils2.isListEmpty(data)) {
            int oldSize = items.size();
            items.addAll(data);
            // Adding to a non-empty list reports only the new range. For example, 10 existing
            // items plus 5 new ones gives notifyItemRangeInserted(10, 5). A first batch added to
            // an empty list triggers a full refresh instead.
            if (oldSize != 0) {
                notifyItemRangeInserted(oldSize, data.size());
            } else {
                notifyDataSetChanged();
            }
        }
    }

    public boolean removeItem(String deleteFeedId) {
        Object result = PatchProxy.applyOneRefs(deleteFeedId, this, FeedListAdapter.class, "4");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        int removePosition = -1;
        for (int i = 0; i < items.size(); i++) {
            FeedInfo feedInfo = items.get(i);
            // deleteFeedId is dereferenced here, so it must be non-null, and only the first item
            // with that id is removed.
            if (feedInfo != null && deleteFeedId.equals(feedInfo.getItemId())) {
                removePosition = i;
                break;
            }
        }
        if (removePosition >= 0) {
            items.remove(removePosition);
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    public List<FeedInfo> getDataList() {
        return items;
    }

    public void fillAuthorInfo() {
        if (PatchProxy.applyVoid(null, this, FeedListAdapter.class, "5")) {
            return;
        }
        if (items != null && !CollectionUtils2.isListEmpty(items) && authorInfo != null) {
            for (FeedInfo feedInfo : items) {
                // Only items with no author receive authorInfo, and existing authors are kept. The
                // same instance is set on every item that gets filled.
                if (feedInfo.getAuthorInfo() == null) {
                    feedInfo.setAuthorInfo(authorInfo);
                }
            }
        }
    }

    public void setAuthorInfo(AuthorInfo authorInfo) {
        this.authorInfo = authorInfo;
    }

    public void followAuthor(String uid, boolean follow) {
        if (PatchProxy.isSupport(FeedListAdapter.class) && PatchProxy.applyVoidTwoRefs(uid, follow, this, FeedListAdapter.class, "6")) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            FeedInfo feedInfo = items.get(i);
            // Every item by that author is updated, not just the first one. Nothing here notifies
            // the adapter.
            if (feedInfo != null && feedInfo.getAuthorInfo() != null && feedInfo.getAuthorInfo().getId().equals(uid)) {
                feedInfo.getAuthorInfo().follow(follow);
            }
        }
    }
}
