/*
 * Lets Android rebuild FeedItems$$Parcelable. Each parcel is read with its own fresh
 * IdentityCollection and the result is wrapped; newArray returns an array of size null slots.
 */
package com.kwai.sun.hisense.ui.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class FeedItemsCreator implements Parcelable.Creator {

  @Override
  public FeedItems$$Parcelable createFromParcel(Parcel parcel) {
    return createItems(parcel);
  }

  public FeedItems$$Parcelable createItems(Parcel parcel) {
    return new FeedItems$$Parcelable(FeedItems$$Parcelable.read(parcel, new IdentityCollection()));
  }

  @Override
  public FeedItems$$Parcelable[] newArray(int size) {
    return newItemsArray(size);
  }

  public FeedItems$$Parcelable[] newItemsArray(int size) {
    return new FeedItems$$Parcelable[size];
  }
}
