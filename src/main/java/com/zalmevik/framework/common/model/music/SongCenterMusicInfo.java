/*
 * Song-center music entry extending MusicInfo with three Gson-mapped fields; @Transient keeps them
 * out of the parcel written by SongCenterMusicInfo$$Parcelable.
 */
package com.zalmevik.framework.common.model.music;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;
import org.parceler.Transient;

@Parcel
public class SongCenterMusicInfo extends MusicInfo {

  @Transient
  @SerializedName("singingChorusRoom")
  public MusicChorusInfo singingChorusRoom;

  @Transient
  @SerializedName("musicRecoReason")
  public MusicRecoReason musicRecoReason;

  @Transient
  @SerializedName("wantKara")
  public int wantKara;
}
