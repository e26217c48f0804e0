/*
 * Gson-mapped response that describes the chest entry, with its progress, visibility, type, icons
 * and the current box. The nested CustomIcon and Box types are filled from the matching JSON
 * objects, and Box adds status and level constants for the int codes it carries.
 */
package com.zalmevik.features.common.task.chest.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class ChestEntryResponse extends BaseItem {
  @SerializedName("progress")
  public int progress;

  @SerializedName("show")
  public boolean show;

  @SerializedName("type")
  public int type;

  @SerializedName("box")
  public Box box;

  @SerializedName("entryType")
  public String entryType;

  @SerializedName("topRightIcon")
  public String topRightIcon;

  @SerializedName("customIcon")
  public CustomIcon customIcon;

  @SerializedName("hasCoinTask")
  public boolean hasCoinTask;

  public static class CustomIcon extends BaseItem {

    @SerializedName("icon")
    public String icon;

    @SerializedName("iconType")
    public int iconType;

    @SerializedName("jumpLink")
    public String jumpLink;
  }

  public static class Box extends BaseItem {
    /**
     * The constants are static but not final, so any code can reassign them.
     */
    public static int STATUS_CAN = 1;
    public static int STATUS_CANNOT = 0;
    public static int STATUS_OPENED = 2;

    public static int LEVEL_SMALL = 1;
    public static int LEVEL_MIDDLE = 2;

    public static int LEVEL_HIGH = 3;

    public static int LEVEL_KARA = 100;
    public static int LEVEL_LEAN_BACK = 101;

    /**
     * The JSON key boxId is read into the field named id.
     */
    @SerializedName("boxId")
    public int id;

    @SerializedName("status")
    public int status;

    @SerializedName("boxToken")
    public String boxToken;

    @SerializedName("needLiveness")
    public int needLiveness;
  }
}
