/*
 * Gson-mapped response holding four optional lists: rooms and games as MelteLioRoomInfo entries,
 * live types and scene infos as RoomType entries. A list missing from the JSON stays null, and
 * each getter returns its field directly.
 */
package app.roommodel;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.ktv.MelteLioRoomInfo;
import com.zalmevik.framework.common.model.ktv.RoomType;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class RoomSceneResponse {
   @SerializedName("melteLioRooms")
   @Nullable
   public List<? extends MelteLioRoomInfo> melteLioRooms;
   @SerializedName("melteLioGames")
   @Nullable
   public List<? extends MelteLioRoomInfo> melteLioGames;
   @SerializedName("liveTypes")
   @Nullable
   public List<RoomType> liveTypes;
   @SerializedName("sceneInfos")
   @Nullable
   public List<RoomType> sceneInfos;

   @Nullable
   public final List<RoomType> getLiveTypes() {
      return this.liveTypes;
   }

   @Nullable
   public final List<MelteLioRoomInfo> getMelteLioGames() {
      // The wildcard list is cast unchecked to a concrete element type; the same list object is
      // returned, not a copy.
      return (List<MelteLioRoomInfo>)this.melteLioGames;
   }

   @Nullable
   public final List<MelteLioRoomInfo> getMelteLioRooms() {
      return (List<MelteLioRoomInfo>)this.melteLioRooms;
   }

   @Nullable
   public final List<RoomType> getSceneInfos() {
      return this.sceneInfos;
   }
}
