/*
 * Wraps a list of feed items in a Parcelable so it can pass through Android Bundles and Intents.
 * writeToParcel writes the list with writeList, and the Parcel constructor reads it back with
 * readArrayList and FeedInfo's class loader, so the two must stay in step.
 */
package com.zalmevik.components.feed.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class FeedItems extends BaseItem implements Parcelable {
    public List<FeedInfo> list = new ArrayList<>();

    public FeedItems() {
    }

    /**
     * Drafts are dropped while copying into the new list, and a null container gives an empty
     * list; the caller's list itself is not kept.
     */
    public FeedItems(List<FeedInfo> container) {
        if (container != null) {
            for(FeedInfo feedInfo: container){
                if(!feedInfo.isDraft()){
                    list.add(feedInfo);
                }
            }
        }
    }

    public FeedItems(Parcel in) {
        // Replaces the default empty list, so list is null when a null list was written; getSize
        // returns 0 in that case.
        list = in.readArrayList(FeedInfo.class.getClassLoader());
    }

    /**
     * Android looks up this CREATOR field by name to rebuild FeedItems from a Parcel.
     */
    public static final Creator<FeedItems> CREATOR = new Creator<FeedItems>() {
        @Override
        public FeedItems createFromParcel(Parcel in) {
            Object result = PatchProxy.applyOneRefs(in, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
                return (FeedItems) result;
            }
            return new FeedItems(in);
        }

        @Override
        public FeedItems[] newArray(int size) {
            return new FeedItems[size];
        }
    };

    public int getSize() {
        Object result = PatchProxy.apply(null, this, FeedItems.class, "1");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(FeedItems.class) && PatchProxy.applyVoidTwoRefs(dest, flags, this, FeedItems.class, "2")) {
            return;
        }
        dest.writeList(list);
    }


}
