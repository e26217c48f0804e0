/*
 * Carries an ActivityInfo through an Android Parcel using the Parceler runtime. The instance
 * method writeToParcel and the CREATOR both hand off to the static write and read, each with a
 * fresh IdentityCollection. write puts an identity int first, and the first time it sees an
 * instance it adds buttonText and then deepLink. read reverses this in the same order. The shared
 * identity map turns an instance seen again into a reference instead of a second copy.
 */
package com.kwai.hisense.framework.model.feed;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class ActivityInfo$$Parcelable implements Parcelable, ParcelWrapper<com.kwai.hisense.framework.model.feed.ActivityInfo> {

  public com.kwai.hisense.framework.model.feed.ActivityInfo activityInfo$$0;

  public ActivityInfo$$Parcelable(com.kwai.hisense.framework.model.feed.ActivityInfo activityInfo$$0) {
    this.activityInfo$$0 = activityInfo$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(activityInfo$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * If this instance is already in the map, only its key is written. Otherwise a new key is
   * written, followed by the two strings.
   */
  public static void write(com.kwai.hisense.framework.model.feed.ActivityInfo activityInfo$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(activityInfo$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // The field order here (buttonText, then deepLink) must match the order of the reads in
      // read, or the fields swap or the parcel becomes misaligned.
      parcel$$1.writeInt(identityMap$$0.put(activityInfo$$1));
      parcel$$1.writeString(activityInfo$$1.buttonText);
      parcel$$1.writeString(activityInfo$$1.deepLink);
    }
  }

  @Override
  public com.kwai.hisense.framework.model.feed.ActivityInfo getParcel() {
    return activityInfo$$0;
  }

  public static final Parcelable.Creator<ActivityInfo$$Parcelable> CREATOR = new Parcelable.Creator<ActivityInfo$$Parcelable>() {
    @Override
    public ActivityInfo$$Parcelable[] newArray(int size) {
      return new ActivityInfo$$Parcelable[size];
    }

    @Override
    public com.kwai.hisense.framework.model.feed.ActivityInfo$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new com.kwai.hisense.framework.model.feed.ActivityInfo$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }
  };

  /**
   * Reads the identity int. A key that is already known returns the stored instance. A new key
   * builds the object and fills in its fields.
   */
  public static com.kwai.hisense.framework.model.feed.ActivityInfo read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // A key that is still reserved means the object is being built at this moment, so a
      // reference back to it cannot be resolved.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (com.kwai.hisense.framework.model.feed.ActivityInfo) identityMap$$1.get(identity$$1);
      }
    } else {
      // Reserves a slot and stores the empty object before reading its fields, so a reference back
      // to it can be detected.
      int reserved$$0 = identityMap$$1.reserve();
      com.kwai.hisense.framework.model.feed.ActivityInfo activityInfo$$2 = new com.kwai.hisense.framework.model.feed.ActivityInfo();
      identityMap$$1.put(reserved$$0, activityInfo$$2);
      activityInfo$$2.buttonText = parcel$$3.readString();
      activityInfo$$2.deepLink = parcel$$3.readString();
      // Registers the finished object under the identity that was read, so later reads of that
      // identity return this same instance.
      identityMap$$1.put(identity$$1, activityInfo$$2);
      return activityInfo$$2;
    }
  }
}
