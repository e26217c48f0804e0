/*
 * Parcelable holder for a list of FeedInfo that lets feed items cross a Parcel. The list
 * constructor filters out drafts, and the Parcel constructor restores whatever list was written.
 */
package com.zalmevik.feed.main.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class FeedItems extends BaseItem implements Parcelable {

    public List<FeedInfo> list = new ArrayList<>();

    public FeedItems() {}

    public FeedItems(List<FeedInfo> datas) {
        if (datas != null) {
            for (FeedInfo feedInfo: datas){
                // Entries whose isDraft() is true are skipped; a null datas leaves the list empty.
                if(!feedInfo.isDraft()){
                    this.list.add(feedInfo);
                }
            }
        }
    }

    /**
     * Returns 0 for a null list, which a direct assignment to the public field or a parcel holding
     * a null list can leave.
     */
    public int getSize() {
        return list != null ? list.size() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only list is written, and the Parcel constructor reads only list back, so any new field
        // must be added to both in the same order.
        dest.writeList(list);
    }

    public FeedItems(Parcel in) {
        this.list = in.readArrayList(FeedInfo.class.getClassLoader());
    }

    public static final Creator<FeedItems> CREATOR =
            new Creator<FeedItems>() {
                @Override
                public FeedItems createFromParcel(Parcel source) {
                    return new FeedItems(source);
                }

                @Override
                public FeedItems[] newArray(int size) {
                    return new FeedItems[size];
                }
            };
}
