/*
 * Pairs two flags: whether a fragment is visible, and whether that state came from a resume or
 * pause lifecycle event rather than another visibility change.
 */
package com.kwai.sun.hisense.ui.base;

public enum FragmentVisibility {
  RESUME_VISIBLE {
    @Override
    boolean isLifecycle() {
      return true;
    }

    @Override
    boolean isVisible() {
      return true;
    }
  },
  
  PAUSE_INVISIBLE {
    @Override
    boolean isLifecycle() {
      return true;
    }

    @Override
    boolean isVisible() {
      return false;
    }
  },
  
  VISIBLE {
    @Override
    boolean isLifecycle() {
      return false;
    }

    @Override
    boolean isVisible() {
      return true;
    }
  },
  
  INVISIBLE {
    @Override
    boolean isLifecycle() {
      return false;
    }

    @Override
    boolean isVisible() {
      return false;
    }
  };
  
  /**
   * True for the RESUME and PAUSE variants, false for the plain ones.
   */
  abstract boolean isLifecycle();
  
  abstract boolean isVisible();
}
