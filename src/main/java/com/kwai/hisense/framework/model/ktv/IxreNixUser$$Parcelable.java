/*
 * Wraps an IxreNixUser so it can travel through an Android Parcel. writeToParcel and CREATOR each
 * start a fresh IdentityCollection and pass it to the static write and read, which can also be
 * called directly with a shared collection. Each instance is written first as an identity number,
 * and then its fields follow unless that instance was already written. Booleans travel as 1 or 0,
 * the board list travels as a length prefix followed by its elements, and the label, band and tag
 * objects go through Java serialization.
 */
package com.kwai.hisense.framework.model.ktv;

import android.os.Parcel;
import android.os.Parcelable;

import com.kwai.hisense.framework.model.userinfo.AuthorDrabeFenInfo;
import com.kwai.hisense.framework.model.userinfo.UserLabelInfo;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelerRuntimeException;

/**
 * Parcels a IxreNixUser field by field. write and read must keep exactly the same order and types.
 * A new field has to go at the same position in both, or every later read is shifted.
 */
public class IxreNixUser$$Parcelable implements Parcelable, ParcelWrapper<IxreNixUser> {

  /**
   * The wrapped user, returned as is by getParcel and used as the source by writeToParcel.
   */
  public IxreNixUser ixreNixUser$$0;

  public IxreNixUser$$Parcelable(IxreNixUser ixreNixUser$$2) {
    ixreNixUser$$0 = ixreNixUser$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(ixreNixUser$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(IxreNixUser instance, Parcel parcel$$0, int flags,
      IdentityCollection identityMap$$0) {
    // getKey gives -1 for an object not yet seen in this write pass. Any other value means this
    // same instance was already written, so only its number is emitted and read returns the
    // earlier object.
    int identity$$0 = identityMap$$0.getKey(instance);

    if (identity$$0 != -1) {
      parcel$$0.writeInt(identity$$0);
      return;
    }

    // put assigns the instance a new identity and records it before any field is written, and that
    // number is what read later keys the rebuilt object on.
    parcel$$0.writeInt(identityMap$$0.put(instance));

    parcel$$0.writeString(instance.guardMedalUrl);
    parcel$$0.writeString(instance.widget);
    // Booleans become 1 or 0. read treats only 1 as true, so any other stored int decodes as
    // false.
    parcel$$0.writeInt(instance.singer ? 1 : 0);
    parcel$$0.writeInt(instance.gender);
    parcel$$0.writeInt(instance.applied ? 1 : 0);
    parcel$$0.writeInt(instance.singPosition);
    parcel$$0.writeInt(instance.greatRoomOwner ? 1 : 0);
    parcel$$0.writeInt(instance.paidVip ? 1 : 0);
    parcel$$0.writeInt(instance.wealthLevel);
    parcel$$0.writeString(instance.wealthLevelBigIcon);
    // A null list is written as length -1 so that read restores null instead of an empty list. An
    // empty list writes 0 and comes back as an empty list.
    if (instance.boardInfo == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(instance.boardInfo.size());
      for (com.kwai.hisense.framework.model.ktv.UserBoardInfo userBoardInfo$$1 : instance.boardInfo) {
        // Each element goes through writeSerializable, so every UserBoardInfo must be Serializable
        // or writing fails.
        parcel$$0.writeSerializable(userBoardInfo$$1);
      }
    }
    parcel$$0.writeString(instance.skinUrl);
    parcel$$0.writeInt(instance.offline ? 1 : 0);
    parcel$$0.writeInt(instance.imUserType);
    parcel$$0.writeString(instance.showId);
    parcel$$0.writeInt(instance.solteZaCount);
    parcel$$0.writeInt(instance.singing ? 1 : 0);
    parcel$$0.writeString(instance.wealthLevelSmallIcon);
    parcel$$0.writeInt(instance.followStatus);
    parcel$$0.writeInt(instance.newbie ? 1 : 0);
    parcel$$0.writeInt(instance.blackedBy ? 1 : 0);
    // userLabelInfo, drabeFenInfo and userTag are written with Java serialization rather than
    // field by field, so they must be Serializable.
    parcel$$0.writeSerializable(instance.userLabelInfo);
    parcel$$0.writeString(instance.nickName);
    parcel$$0.writeInt(instance.mvp);
    parcel$$0.writeSerializable(instance.drabeFenInfo);
    parcel$$0.writeString(instance.avatar);
    parcel$$0.writeString(instance.userId);
    parcel$$0.writeInt(instance.blacked ? 1 : 0);
    parcel$$0.writeInt(instance.isRoomOwner ? 1 : 0);
    parcel$$0.writeString(instance.mvpDesc);
    parcel$$0.writeSerializable(instance.userTag);
    parcel$$0.writeInt(instance.isRoomManager ? 1 : 0);
    parcel$$0.writeInt(instance.micOpen ? 1 : 0);
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no special content flags are reported.
    return 0;
  }

  @Override
  public IxreNixUser getParcel() {
    return ixreNixUser$$0;
  }

  public static final Parcelable.Creator<IxreNixUser$$Parcelable> CREATOR = new Parcelable.Creator<IxreNixUser$$Parcelable>() {
    @Override
    public IxreNixUser$$Parcelable createFromParcel(Parcel parcel$$3) {
      // Each top-level unparcel gets its own identity map, so identity numbers from separate
      // parcels never collide.
      return new IxreNixUser$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public IxreNixUser$$Parcelable[] newArray(int size) {
      return new IxreNixUser$$Parcelable[size];
    }
  };

  public static IxreNixUser read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
    // The first int is the identity number that write emitted for this instance.
    int identity$$1 = parcel$$4.readInt();

    // An identity already in the map means the object was read earlier in this pass, and that same
    // object is returned. An identity that is only reserved has no finished object behind it, and
    // Parceler treats that as a construction loop.
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable"
            + " and deseralization cannot continue.  This error is most likely due to using "
            + "@ParcelConstructor or @ParcelFactory.");
      }
      return (IxreNixUser) identityMap$$1.get(identity$$1);
    }

    int integer$$0;
    IxreNixUser IxreNixUser;
    // A slot is reserved and the empty instance is bound to it at once, before any field is read,
    // so a lookup of this slot during field reading finds the object instead of hitting the
    // reserved check.
    int identity$$2 = identityMap$$1.reserve();

    IxreNixUser = new IxreNixUser();
    identityMap$$1.put(identity$$2, IxreNixUser);
    IxreNixUser.guardMedalUrl = parcel$$4.readString();
    IxreNixUser.widget = parcel$$4.readString();
    IxreNixUser.singer = parcel$$4.readInt() == 1;
    IxreNixUser.gender = parcel$$4.readInt();
    IxreNixUser.applied = parcel$$4.readInt() == 1;
    IxreNixUser.singPosition = parcel$$4.readInt();
    IxreNixUser.greatRoomOwner = parcel$$4.readInt() == 1;
    IxreNixUser.paidVip = parcel$$4.readInt() == 1;
    IxreNixUser.wealthLevel = parcel$$4.readInt();
    IxreNixUser.wealthLevelBigIcon = parcel$$4.readString();
    // This is the length prefix for boardInfo. A negative value means the writer held null, and
    // otherwise that many serialized elements follow. For example, 2 reads two elements.
    integer$$0 = parcel$$4.readInt();
    List<com.kwai.hisense.framework.model.ktv.UserBoardInfo> list$$0;
    if (integer$$0 < 0) {
      list$$0 = null;
    } else {
      // The list is presized to the stored count, so adding the elements needs no regrowth.
      list$$0 = new ArrayList<com.kwai.hisense.framework.model.ktv.UserBoardInfo>(integer$$0);
      for (int integer$$2 = 0; integer$$2 < integer$$0; integer$$2++) {
        com.kwai.hisense.framework.model.ktv.UserBoardInfo userBoardInfo$$0;
        userBoardInfo$$0 = (com.kwai.hisense.framework.model.ktv.UserBoardInfo) parcel$$4.readSerializable();
        list$$0.add(userBoardInfo$$0);
      }
    }
    IxreNixUser.boardInfo = list$$0;
    IxreNixUser.skinUrl = parcel$$4.readString();
    IxreNixUser.offline = parcel$$4.readInt() == 1;
    IxreNixUser.imUserType = parcel$$4.readInt();
    IxreNixUser.showId = parcel$$4.readString();
    IxreNixUser.solteZaCount = parcel$$4.readInt();
    IxreNixUser.singing = parcel$$4.readInt() == 1;
    IxreNixUser.wealthLevelSmallIcon = parcel$$4.readString();
    IxreNixUser.followStatus = parcel$$4.readInt();
    IxreNixUser.newbie = parcel$$4.readInt() == 1;
    IxreNixUser.blackedBy = parcel$$4.readInt() == 1;
    IxreNixUser.userLabelInfo = (UserLabelInfo) parcel$$4.readSerializable();
    IxreNixUser.nickName = parcel$$4.readString();
    IxreNixUser.mvp = parcel$$4.readInt();
    IxreNixUser.drabeFenInfo = (AuthorDrabeFenInfo) parcel$$4.readSerializable();
    IxreNixUser.avatar = parcel$$4.readString();
    IxreNixUser.userId = parcel$$4.readString();
    IxreNixUser.blacked = parcel$$4.readInt() == 1;
    IxreNixUser.isRoomOwner = parcel$$4.readInt() == 1;
    IxreNixUser.mvpDesc = parcel$$4.readString();
    IxreNixUser.userTag = (com.kwai.hisense.framework.model.ktv.KtvUserTag) parcel$$4.readSerializable();
    IxreNixUser.isRoomManager = parcel$$4.readInt() == 1;
    IxreNixUser.micOpen = parcel$$4.readInt() == 1;
    // The finished object is stored under the identity number read from the parcel, which matches
    // the number that later back-references from write carry.
    identityMap$$1.put(identity$$1, IxreNixUser);
    return IxreNixUser;
  }
}
