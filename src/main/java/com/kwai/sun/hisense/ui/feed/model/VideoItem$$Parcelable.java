/*
 * Writes a VideoItem to an Android Parcel field by field and reads it back, and wraps it as a
 * Parcelable. An integer identity from an IdentityCollection comes first. An item already written
 * in the same pass is stored as that identity alone, and read returns the same instance for it.
 * Otherwise 24 fields follow in a fixed order that read replays exactly, so write and read must
 * always change together.
 */
package com.kwai.sun.hisense.ui.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.kwai.sun.hisense.ui.editor.draft.DraftInfo;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class VideoItem$$Parcelable
    implements Parcelable, ParcelWrapper<VideoItem> {
  private VideoItem videoItem;

  public VideoItem$$Parcelable(VideoItem item) {
    videoItem = item;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Each top-level write starts a fresh IdentityCollection, so shared identities only span
    // objects written within this one call.
    write(videoItem, parcel, flags, new IdentityCollection());
  }

  public static void write(VideoItem item, Parcel parcel, int flags, IdentityCollection identityCollection) {
    int identity = identityCollection.getKey(item);
    if (identity != -1) {
      // already written: only its identity is stored
      parcel.writeInt(identity);
    } else {
      // put assigns the item a new identity and returns it; that number is the first int of the
      // record and is the key read looks up.
      parcel.writeInt(identityCollection.put(item));
      // Booleans go out as 1 or 0; read treats only 1 as true.
      parcel.writeInt(item.like ? 1 : 0);
      parcel.writeString(item.officialIntroduction);
      parcel.writeInt(item.publicFlag);
      parcel.writeInt(item.isDraft ? 1 : 0);
      parcel.writeString(item.videoId);
      parcel.writeLong(item.likeCount);
      parcel.writeString(item.authorId);
      parcel.writeString(item.title);
      parcel.writeString(item.officialTitle);
      parcel.writeString(item.selectedDate);
      parcel.writeInt(item.follow ? 1 : 0);
      parcel.writeInt(item.authorMvp);
      parcel.writeLong(item.commentCount);
      parcel.writeLong(item.playCount);
      parcel.writeLong(item.shareCount);
      parcel.writeString(item.videoUrl);
      parcel.writeString(item.authorName);
      parcel.writeString(item.videoCover);
      parcel.writeInt(item.width);
      parcel.writeString(item.authorHeadUrl);
      parcel.writeLong(item.playTime);
      parcel.writeString(item.introduction);
      // draftInfo goes through Java serialization instead of field by field, and the matching read
      // casts the result back to DraftInfo.
      parcel.writeSerializable(item.draftInfo);
      parcel.writeInt(item.height);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public VideoItem getParcel() {
    return videoItem;
  }

  public static VideoItem read(Parcel parcel, IdentityCollection identityCollection) {
    int identity = parcel.readInt();
    VideoItem item;
    // An identity already in the collection means this record was only a back-reference, so no
    // fields follow and the earlier instance is returned.
    if (identityCollection.containsKey(identity)) {
      // A still-reserved identity means the object is referenced while it is still being built, so
      // deserialization stops with an exception.
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      item = ((VideoItem) identityCollection.get(identity));
    } else {
      // The empty VideoItem is registered before any field is read, then stored under the written
      // identity at the end so later back-references find it.
      int reservation = identityCollection.reserve();
      item = new VideoItem();
      identityCollection.put(reservation, item);
      // Each read must match the type and position of its write. Reading a long where an int was
      // written would shift every later field.
      boolean like = parcel.readInt() == 1;
      item.like = like;
      String officialIntroduction = parcel.readString();
      item.officialIntroduction = officialIntroduction;
      int publicFlag = parcel.readInt();
      item.publicFlag = publicFlag;
      boolean isDraft = parcel.readInt() == 1;
      item.isDraft = isDraft;
      String videoId = parcel.readString();
      item.videoId = videoId;
      long likeCount = parcel.readLong();
      item.likeCount = likeCount;
      String authorId = parcel.readString();
      item.authorId = authorId;
      String title = parcel.readString();
      item.title = title;
      String officialTitle = parcel.readString();
      item.officialTitle = officialTitle;
      String selectedDate = parcel.readString();
      item.selectedDate = selectedDate;
      boolean follow = parcel.readInt() == 1;
      item.follow = follow;
      int authorMvp = parcel.readInt();
      item.authorMvp = authorMvp;
      long commentCount = parcel.readLong();
      item.commentCount = commentCount;
      long playCount = parcel.readLong();
      item.playCount = playCount;
      long shareCount = parcel.readLong();
      item.shareCount = shareCount;
      String videoUrl = parcel.readString();
      item.videoUrl = videoUrl;
      String authorName = parcel.readString();
      item.authorName = authorName;
      String videoCover = parcel.readString();
      item.videoCover = videoCover;
      int width = parcel.readInt();
      item.width = width;
      String authorHeadUrl = parcel.readString();
      item.authorHeadUrl = authorHeadUrl;
      long playTime = parcel.readLong();
      item.playTime = playTime;
      String introduction = parcel.readString();
      item.introduction = introduction;
      DraftInfo draftInfo = ((DraftInfo) parcel.readSerializable());
      item.draftInfo = draftInfo;
      int height = parcel.readInt();
      item.height = height;
      identityCollection.put(identity, item);
    }
    return item;
  }

  public static final Parcelable.Creator<VideoItem$$Parcelable> CREATOR = new VideoItemCreator();


}
