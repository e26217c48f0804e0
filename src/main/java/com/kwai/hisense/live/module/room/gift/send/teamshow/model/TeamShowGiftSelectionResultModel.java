/*
 * Carries the outcome of receiver selection: whether the team-show rule applies, which receivers
 * to show, which are preselected or required, which are eligible for full-mic sending, and the
 * selection mode.
 */
package com.kwai.hisense.live.module.room.gift.send.teamshow.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class TeamShowGiftSelectionResultModel extends BaseItem {
  public boolean appliesTeamShowRule;
  public List<String> visibleReceivers = new ArrayList<>();
  public List<String> defaultSelectedUserIds = new ArrayList<>();
  public List<String> requiredUserIds = new ArrayList<>();
  public List<String> fullMicEligibleUserIds = new ArrayList<>();
  public SelectionMode selectionMode = SelectionMode.EXEMPT;

  public enum SelectionMode {
    EXEMPT,
    FREE,
    REQUIRED_COMPANIONS
  }
}
