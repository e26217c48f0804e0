/*
 * Wraps a list of FeedInfo so it can be written to and read back from a Parcel. The list
 * constructor keeps only the items that are not drafts.
 */
package com.kwai.sun.hisense.ui.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class FeedItems extends BaseItem implements Parcelable{
  public List<FeedInfo> list = new ArrayList<>();
  public FeedItems() { }

  public FeedItems(Parcel in) {
    // Reads back what writeToParcel wrote with writeList, using FeedInfo's class loader to rebuild
    // the elements; a list that was written as null reads back as null.
    list = in.readArrayList(FeedInfo.class.getClassLoader());
  }

  public static final Creator<FeedItems> CREATOR = new Creator<FeedItems>() {
    @Override
    public FeedItems createFromParcel(Parcel in) {
      return new FeedItems(in);
    }

    @Override
    public FeedItems[] newArray(int size) {
      return new FeedItems[size];
    }
  };

  public FeedItems(List<FeedInfo> data) {
    if (data != null) {
      for (FeedInfo item : data) {
        // Drafts are dropped, so [draft, a, b] becomes [a, b]; a null input leaves the list empty.
        if (!item.isDraft()) {
          list.add(item);
        }
      }
    }
  }

  public int getSize() {
    // Guards against a null list, such as one restored from a parcel that held null.
    return (list != null) ?  list.size() : 0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeList(list);
  }
}
