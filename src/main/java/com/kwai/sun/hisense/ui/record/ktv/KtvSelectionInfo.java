/*
 * Maps mv-param text ids to selection modes; fromMvParam returns HOT for any unknown or null text.
 */
package com.kwai.sun.hisense.ui.record.ktv;

public enum KtvSelectionInfo {

  FULL("complete"), FREE("freeCut"), HOT("hot"), CHAINS("chains");

  public String mMvParamTextId;

  KtvSelectionInfo(String id) {
    mMvParamTextId = id;
  }

  public static KtvSelectionInfo fromMvParam(String mvParamText) {
    for (KtvSelectionInfo value : values()) {
      if (value.mMvParamTextId.equals(mvParamText)) {
        return value;
      }
    }
    return KtvSelectionInfo.HOT;
  }
}
