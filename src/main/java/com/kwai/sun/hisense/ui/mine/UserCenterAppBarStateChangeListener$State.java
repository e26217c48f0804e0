/*
 * The three app bar positions tracked by the offset listener: fully open, fully closed, or in
 * between.
 */
package com.kwai.sun.hisense.ui.mine;

public enum UserCenterAppBarStateChangeListener$State {
  EXPANDED,
  COLLAPSED,
  IDLE
}
