/*
 * Holds one group label id that can move through Java serialization, through Gson under the JSON
 * key "id", or through an Android Parcel. The Parcel constructor and writeToParcel must read and
 * write the same single string in the same order.
 */
package com.kwai.imsdk.group;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.Serializable;

public class GroupLabel implements Serializable, Parcelable {

  public static final long serialVersionUID = -1896566458264823261L;

  @SerializedName("id")
  public String mId;

  public GroupLabel(String id) {
    this.mId = id;
  }

  public String getId() {
    return mId;
  }

  public static final Creator<GroupLabel> CREATOR = new Creator<GroupLabel>() {
    @Override
    public GroupLabel createFromParcel(Parcel in) {
      // If the PatchProxy call returns anything other than PatchProxyResult.class, that object
      // becomes the result and the parcel is not read here.
      Object result = PatchProxy.applyOneRefs(in, this, getClass(), "1");
      if (result != PatchProxyResult.class) {
        return (GroupLabel) result;
      }
      return new GroupLabel(in);
    }

    @Override
    public GroupLabel[] newArray(int size) {
      return new GroupLabel[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Reads back the one string that writeToParcel writes, so an id written as null comes back as
   * null.
   */
  public GroupLabel(Parcel in) {
    mId = in.readString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (PatchProxy.isSupport(GroupLabel.class) && PatchProxy.applyVoidTwoRefs(dest, flags, this, GroupLabel.class, "1")) {
      return;
    }
    dest.writeString(mId);
  }
}
