/*
 * Writes a FeedItems to an Android Parcel and reads it back, and wraps it so it can travel as a
 * Parcelable. Each object is tagged with an integer identity from an IdentityCollection. An
 * instance already written in the same pass is stored as that identity alone and is read back as
 * the same object. The list follows as a size and then one Serializable FeedInfo per element, and
 * read must consume exactly what write produced, in order.
 */
package com.kwai.sun.hisense.ui.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FeedItems$$Parcelable
    implements Parcelable, ParcelWrapper<FeedItems> {
  private FeedItems feedItems;

  public FeedItems$$Parcelable(FeedItems items) {
    feedItems = items;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(feedItems, parcel, flags, new IdentityCollection());
  }

  /**
   * For a three-element list, the record is the identity int, the int 3, then three serialized
   * FeedInfo objects.
   */
  public static void write(FeedItems items, Parcel parcel, int flags, IdentityCollection identityCollection) {
    int identity = identityCollection.getKey(items);
    if (identity != -1) {
      // already written: only its identity is stored
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityCollection.put(items));
      // A null list is written as size -1 so that read can restore null; an empty list writes 0
      // and comes back as an empty ArrayList.
      if (items.list == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(items.list.size());
        Iterator iterator = items.list.iterator();
        while (iterator.hasNext()) {
          FeedInfo feedInfo = ((FeedInfo) iterator.next());
          parcel.writeSerializable(feedInfo);
        }
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public FeedItems getParcel() {
    return feedItems;
  }

  public static FeedItems read(Parcel parcel, IdentityCollection identityCollection) {
    int identity = parcel.readInt();
    FeedItems items;
    // A known identity means the record is only a back-reference, so nothing more is read for it.
    if (identityCollection.containsKey(identity)) {
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      items = ((FeedItems) identityCollection.get(identity));
    } else {
      // Registers the new object under a freshly reserved key before its list is read, then under
      // the written identity once it is filled, so later references to that identity resolve to
      // this instance.
      int reservation = identityCollection.reserve();
      items = new FeedItems();
      identityCollection.put(reservation, items);
      int size = parcel.readInt();
      ArrayList<FeedInfo> list;
      if (size < 0) {
        list = null;
      } else {
        list = new ArrayList<FeedInfo>(size);
        int i = 0;
        while (i < size) {
          list.add(((FeedInfo) parcel.readSerializable()));
          i++;
        }
      }
      items.list = list;
      identityCollection.put(identity, items);
    }
    return items;
  }

  public static final Parcelable.Creator<FeedItems$$Parcelable> CREATOR = new FeedItemsCreator();


}
