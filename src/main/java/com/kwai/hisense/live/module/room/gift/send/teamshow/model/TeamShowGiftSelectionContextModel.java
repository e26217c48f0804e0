/*
 * Describes the input to choosing gift receivers in a team show. It carries the show stage, how
 * the gift panel was entered, and each seated user's id, seat number, role and offline flag. It
 * also holds the current, host and entry-target user ids.
 */
package com.kwai.hisense.live.module.room.gift.send.teamshow.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class TeamShowGiftSelectionContextModel extends BaseItem {
  public Stage stage;
  public EntryType entryType = EntryType.REGULAR;
  public List<SeatUserModel> seatUsers = new ArrayList<>();
  public String currentUserId;
  public String hostUserId;
  public String entryTargetUserId;

  /**
   * A new context starts in the preparing stage with a regular entry and an empty seat list.
   */
  public TeamShowGiftSelectionContextModel() {
    stage = Stage.PREPARING;
  }

  public enum Stage {
    PREPARING,
    INTERACTING
  }

  public enum EntryType {
    REGULAR,
    PROFILE,
    PROFILE_OFF_MIC,
    EXTERNAL,
    EXEMPT
  }

  public enum SeatRole {
    COMPANION,
    BOSS,
    HOST,
    UNKNOWN
  }

  public static class SeatUserModel extends BaseItem {
    public String userId;
    public int seatNo;
    public SeatRole role = SeatRole.UNKNOWN;
    public boolean offline;
  }
}
