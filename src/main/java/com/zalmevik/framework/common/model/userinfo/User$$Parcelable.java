/*
 * Wraps a User so it can cross an Android Parcel: write flattens twelve of its fields in a fixed
 * order and read rebuilds a User by reading them back in that same order, so the two lists must
 * change together. An IdentityCollection travels with each call, so an instance already seen is
 * written or read as just its key rather than again. CREATOR is what Android calls to rebuild the
 * wrapper, and getParcel hands back the wrapped User.
 */
package com.zalmevik.framework.common.model.userinfo;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings({"unchecked","deprecation"})
public class User$$Parcelable
    implements Parcelable, ParcelWrapper<com.zalmevik.framework.common.model.userinfo.User>
{

  public com.zalmevik.framework.common.model.userinfo.User user;

  public User$$Parcelable(com.zalmevik.framework.common.model.userinfo.User user) {
    this.user = user;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(user, parcel, flags, new IdentityCollection());
  }

  public static void write(com.zalmevik.framework.common.model.userinfo.User user, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey gives -1 for a User not yet in identityMap; any other value means it was written
    // earlier into this parcel, so only that key goes out.
    int identity = identityMap .getKey(user);
    if (identity != -1) {
      parcel .writeInt(identity);
    } else {
      // put assigns a new key, written first so read can tell a fresh instance from a
      // back-reference; the booleans go out as 1 or 0.
      parcel .writeInt(identityMap .put(user));
      parcel .writeInt(user.imUserType);
      parcel .writeInt(user.gender);
      parcel .writeString(user.realNickname);
      parcel .writeInt(user.blackedBy ? 1 : 0);
      parcel .writeInt(user.followStatus);
      parcel .writeInt(user.onlineStatus);
      parcel .writeString(user.name);
      parcel .writeInt(user.bandStatus);
      parcel .writeString(user.avatar);
      parcel .writeLong(user.saveTime);
      parcel .writeString(user.userId);
      parcel .writeInt(user.blacked ? 1 : 0);
    }
  }



  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.zalmevik.framework.common.model.userinfo.User getParcel() {
    return user;
  }

  public final static Parcelable.Creator<User$$Parcelable> CREATOR = new Parcelable.Creator<User$$Parcelable>() {


    @Override
    public User$$Parcelable[] newArray(int size) {
      return new User$$Parcelable[size] ;
    }

    @Override
    public User$$Parcelable createFromParcel(Parcel parcel) {
      return new User$$Parcelable(read(parcel, new IdentityCollection()));
    }

  }
  ;

  public static com.zalmevik.framework.common.model.userinfo.User read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel .readInt();
    // A key already in the map is either a finished User to reuse or a reserved slot, which means
    // an instance refers back to itself.
    if (identityMap .containsKey(identity)) {
      if (identityMap .isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((com.zalmevik.framework.common.model.userinfo.User) identityMap .get(identity));
    } else {
      // room, sessionLabel and the other fields not read here keep whatever new User() gives them.
      int key = identityMap .reserve();
      com.zalmevik.framework.common.model.userinfo.User user = new com.zalmevik.framework.common.model.userinfo.User();
      identityMap .put(key, user);
      user.imUserType = parcel .readInt();
      user.gender = parcel .readInt();
      user.realNickname = parcel .readString();
      user.blackedBy = (parcel .readInt() == 1);
      user.followStatus = parcel .readInt();
      user.onlineStatus = parcel .readInt();
      user.name = parcel .readString();
      user.bandStatus = parcel .readInt();
      user.avatar = parcel .readString();
      user.saveTime = parcel .readLong();
      user.userId = parcel .readString();
      user.blacked = (parcel .readInt() == 1);
      // Also stored under the key read from the parcel, so later back-references carrying that key
      // resolve to this instance.
      identityMap .put(identity, user);
      return user;
    }
  }

}
