/*
 * Declares one method, getSplit, through which implementors expose a String.
 */
package com.kwai.sun.hisense.ui.feed.model;

public interface SplitCursor {
  String getSplit();
}
